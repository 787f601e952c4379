// Stand-in for the Play services class com.google.android.gms.location.LocationServices under
// Robolectric (no Play services APK there). Only the member the app calls.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
