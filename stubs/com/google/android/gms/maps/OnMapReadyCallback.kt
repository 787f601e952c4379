// Stand-in for the Play services interface com.google.android.gms.maps.OnMapReadyCallback under
// Robolectric (no Play services APK there).
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
