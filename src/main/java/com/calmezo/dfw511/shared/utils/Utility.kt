package com.calmezo.dfw511.shared.utils

import android.content.Context
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Patterns
import com.calmezo.dfw511.formatDate
import java.io.IOException
import java.time.LocalDateTime
import java.util.Locale

class Utility private constructor() {

    /**
     * The current local time, e.g. "2024-05-01 14:03:09"; taken anew on every read.
     */
    val currentDateFormatted: String
        get() = LocalDateTime.now().formatDate("yyyy-MM-dd HH:mm:ss")

    fun isValidEmail(email: String): Boolean =
        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * True when the active network runs over Wi-Fi, cellular or Ethernet.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * The first address line found for the point, or an empty string when the geocoder finds
     * nothing or fails. Blocks while the geocoder works.
     */
    @Suppress("DEPRECATION")
    fun reverseGeocode(context: Context, latitude: Double, longitude: Double): String {
        return try {
            Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()?.getAddressLine(0) ?: ""
        } catch (e: IOException) {
            println("reverseGeocode: $e")
            ""
        } catch (e: IllegalArgumentException) {
            println("reverseGeocode: $e")
            ""
        }
    }

    companion object {
        private val instance = Utility()

        fun shared(): Utility = instance
    }
}
