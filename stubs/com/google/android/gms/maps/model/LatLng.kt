// Stand-in for the Play services class com.google.android.gms.maps.model.LatLng under Robolectric
// (no Play services APK there). Only the members the app uses.
package com.google.android.gms.maps.model

/** Latitude is clamped to [-90, 90], longitude wrapped into [-180, 180), as in Play services. */
class LatLng(latitude: Double, longitude: Double) {
    @JvmField val latitude: Double = latitude.coerceIn(-90.0, 90.0)
    @JvmField val longitude: Double =
        if (longitude >= -180.0 && longitude < 180.0) longitude
        else ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0

    override fun equals(other: Any?) =
        other is LatLng && other.latitude == latitude && other.longitude == longitude

    override fun hashCode() = 31 * latitude.hashCode() + longitude.hashCode()

    override fun toString() = "lat/lng: ($latitude,$longitude)"
}
