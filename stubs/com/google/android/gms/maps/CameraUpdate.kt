// Stand-in for the Play services class com.google.android.gms.maps.CameraUpdate under Robolectric
// (no Play services APK there). Made by CameraUpdateFactory, applied by GoogleMap.moveCamera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float)
