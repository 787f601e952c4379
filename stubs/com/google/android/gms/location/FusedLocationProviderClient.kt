// Stand-in for the Play services class com.google.android.gms.location.FusedLocationProviderClient
// under Robolectric (no Play services APK there). lastLocation is a real play-services-tasks Task
// holding android.location.LocationManager's last known location (null when there is none);
// getCurrentLocation asks LocationManager for a fresh fix.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** GPS first, then network, fused and passive. Fails with SecurityException without permission. */
    val lastLocation: Task<Location?>
        @SuppressLint("MissingPermission")
        get() = try {
            Tasks.forResult(
                listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.FUSED_PROVIDER, LocationManager.PASSIVE_PROVIDER)
                    .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) })
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }

    /**
     * One fresh fix from the first enabled of GPS, network and fused (priority and token unused);
     * null when none is enabled. Fails with SecurityException without permission.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location?> {
        val result = TaskCompletionSource<Location?>()
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) } ?: return Tasks.forResult(null)
        try {
            locationManager.getCurrentLocation(provider, null, Runnable::run) { result.trySetResult(it) }
        } catch (e: SecurityException) {
            result.trySetException(e)
        }
        return result.task
    }
}
