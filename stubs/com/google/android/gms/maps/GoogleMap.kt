// Stand-in for the Play services class com.google.android.gms.maps.GoogleMap under Robolectric
// (no Play services APK there). Draws nothing; keeps the camera, answers projections on the size
// of the SupportMapFragment's view, and calls the camera-idle listener after each camera move.
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class GoogleMap internal constructor(private val view: View) {

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    private var camera = CameraPosition(LatLng(0.0, 0.0), 0f)
    private var idleListener: OnCameraIdleListener? = null
    private var idlePending = false

    val uiSettings = UiSettings()
    var isMyLocationEnabled = false

    val cameraPosition: CameraPosition
        get() = camera

    val projection: Projection
        get() = Projection(camera, view.width, view.height)

    /** Moves at once; the idle listener set at the time it runs is called once, posted. */
    fun moveCamera(update: CameraUpdate) {
        camera = CameraPosition(update.target, update.zoom)
        if (idlePending) return
        idlePending = true
        view.post {
            idlePending = false
            idleListener?.onCameraIdle()
        }
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }
}
