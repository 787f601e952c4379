// Stand-in for the Play services class com.google.android.gms.maps.UiSettings under Robolectric
// (no Play services APK there). Holds the gesture flags the app sets; nothing reads them but tests.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isRotateGesturesEnabled = true
    var isTiltGesturesEnabled = true
}
