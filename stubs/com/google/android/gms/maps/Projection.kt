// Stand-in for the Play services class com.google.android.gms.maps.Projection under Robolectric
// (no Play services APK there). Web-Mercator maths: the world is 256 * 2^zoom px wide, the camera
// target sits at the centre of a width x height px view. Like the real one, a snapshot of the
// camera at the time GoogleMap.projection was read.
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh

class Projection internal constructor(camera: CameraPosition, private val width: Int, private val height: Int) {
    private val worldSize = 256.0 * Math.pow(2.0, camera.zoom.toDouble())
    private val centreX = worldX(camera.target)
    private val centreY = worldY(camera.target)

    fun toScreenLocation(location: LatLng): Point {
        var dx = worldX(location) - centreX
        // take the shorter way round the world
        if (dx > worldSize / 2) dx -= worldSize else if (dx < -worldSize / 2) dx += worldSize
        return Point((width / 2.0 + dx).roundToInt(), (height / 2.0 + worldY(location) - centreY).roundToInt())
    }

    fun fromScreenLocation(point: Point): LatLng {
        val x = centreX + point.x - width / 2.0
        val y = centreY + point.y - height / 2.0
        val latitude = Math.toDegrees(atan(sinh(PI * (1 - 2 * y / worldSize))))
        return LatLng(latitude, x / worldSize * 360.0 - 180.0)
    }

    private fun worldX(location: LatLng) = (location.longitude + 180.0) / 360.0 * worldSize

    private fun worldY(location: LatLng): Double {
        val s = sin(Math.toRadians(location.latitude)).coerceIn(-0.9999, 0.9999)
        return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * worldSize
    }
}
