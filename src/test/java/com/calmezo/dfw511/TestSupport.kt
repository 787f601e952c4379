package com.calmezo.dfw511

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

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
