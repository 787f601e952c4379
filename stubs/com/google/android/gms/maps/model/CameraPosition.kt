// Stand-in for the Play services class com.google.android.gms.maps.model.CameraPosition under
// Robolectric (no Play services APK there). Only the members the app uses: target and zoom.
package com.google.android.gms.maps.model

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
