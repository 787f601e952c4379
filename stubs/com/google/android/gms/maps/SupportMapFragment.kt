// Stand-in for the Play services class com.google.android.gms.maps.SupportMapFragment under
// Robolectric (no Play services APK there): a plain light-grey view, and getMapAsync really calls
// back, with one GoogleMap bound to that view.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(0xFFE6E6E6.toInt()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        map = GoogleMap(view)
        waiting.forEach(::deliver)
        waiting.clear()
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    /** Calls back on the main looper once the view exists (and is attached, so it has a size). */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (map == null) waiting += callback else deliver(callback)
    }

    private fun deliver(callback: OnMapReadyCallback) {
        val map = map ?: return
        requireView().post { if (this.map === map) callback.onMapReady(map) }
    }
}
