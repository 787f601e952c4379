// Stand-in for the Play services class com.google.android.gms.location.Priority under Robolectric
// (no Play services APK there). Only the constant the app passes.
package com.google.android.gms.location

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}
