package com.calmezo.dfw511

import android.app.Dialog
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/** Test Geocoder (Robolectric's answers per instance; the app makes a new one per lookup): "<lat>, <lng>" rounded to 0.1. */
@Implements(Geocoder::class)
class CoordinatesGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply { setAddressLine(0, "%.1f, %.1f".format(Locale.US, latitude, longitude)) })

    companion object {
        @JvmStatic @Implementation fun isPresent() = true
    }
}

/** Shared steps of the tests: the backend stand-in on the app's port, the app started, waiting. */
object TestSupport {
    fun startBackend(): BackendServer = BackendServer.start(8511)

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            idle(); Thread.sleep(20)
        }
    }

    /** Runs the main looper's due tasks; false when they never run out (work that re-posts itself at once). */
    fun settles(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(10_000) { if (looper.isIdle) return true; looper.runOneTask() }
        return false
    }

    fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis()
    }

    fun startApp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun currentFragment(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogMessage(dialog: Dialog? = latestDialog()): String? =
        dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun signedInAs(email: String) {
        BaseApplication.shared().getSharedPreferences().edit().putString(SharedDataKeys.USER_EMAIL, email).commit()
    }
}
