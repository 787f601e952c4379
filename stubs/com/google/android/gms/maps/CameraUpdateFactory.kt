// Stand-in for the Play services class com.google.android.gms.maps.CameraUpdateFactory under
// Robolectric (no Play services APK there). Only the member the app calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom)
}
