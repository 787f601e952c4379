/*
 * Checks the regional-apps tab. openOther taps its bottom item and returns the AppsViewFragment,
 * rows are read from the recycler, and tapRow clicks a row and returns the intent it started. One
 * test lets the grid fill from the local BackendServer and follows taps to sites and deep links.
 * Another makes the server refuse clients. A third cuts the network so nothing is sent. The token
 * lands in shared preferences under SharedDataKeys.TOKEN, which the tests read to tell whether a
 * token call happened.
 */
package com.calmezo.dfw511

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.calmezo.dfw511.TestSupport.currentFragment
import com.calmezo.dfw511.TestSupport.idle
import com.calmezo.dfw511.TestSupport.startApp
import com.calmezo.dfw511.TestSupport.waitFor
import com.calmezo.dfw511.modules.presentation.view.AppsViewFragment
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Other tab (regional apps): grid from the backend stand-in, taps, refused token, offline, local list. */
@RunWith(RobolectricTestRunner::class)
class OtherAppsTest {
    /**
     * Each test starts its own server in setUp and stops it in tearDown.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() { server = TestSupport.startBackend() }
    @After fun tearDown() = server.stop()

    private fun openOther(activity: MainActivity): AppsViewFragment {
        activity.findViewById<View>(R.id.navigation_other).performClick()
        idle()
        return currentFragment(activity) as AppsViewFragment
    }

    private fun grid(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.list)

    /**
     * The !! fails the test if the position has no laid-out view holder.
     */
    private fun row(activity: MainActivity, position: Int) = grid(activity).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * nextStartedActivity consumes the intent, so each tap returns only the intent that tap
     * started.
     */
    private fun tapRow(activity: MainActivity, position: Int): Intent {
        row(activity, position).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun prefs() = BaseApplication.shared().getSharedPreferences()

    @Test
    fun gridFillsFromTheStandInWithIconsAndTapsOpenTheSite() {
        val activity = startApp()
        openOther(activity)
        // Waits for all five records, then idles so their rows are laid out before they are read.
        waitFor("the apps from the stand-in") { grid(activity).adapter!!.itemCount == 5 }
        idle()
        assertEquals("GoCarma", row(activity, 0).findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("NTTA", row(activity, 1).findViewById<TextView>(R.id.titleTextView).text.toString())
        // icons come from /mapi/v1/graphics, which the stand-in only serves with the bearer token
        waitFor("the icons") { (0 until 5).all { row(activity, it).findViewById<ImageView>(R.id.imageView).drawable != null } }

        // A plain view intent is expected for the second row, with its site URL as data.
        val site = tapRow(activity, 1)
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.ntta.org/", site.dataString)
        // GoCarma: its site while the app isn't installed, its deep link once it is
        assertEquals("https://www.gocarma.com/", tapRow(activity, 0).dataString)
        // After the package is installed in the shadow package manager, the same first row opens
        // its deep link instead of its site.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.gocarma.tolling" })
        assertEquals("gocarma://home_screen/", tapRow(activity, 0).dataString)
    }

    @Test
    fun refusedTokenLeavesTheGridEmptyWithoutACrash() {
        // The server refuses client calls, so the token request fails.
        server.refuseClients()
        val activity = startApp()
        val fragment = openOther(activity)
        // token call 401 -> empty token stored -> regionalwebsites 401 -> no records, success still posted
        waitFor("the apps call to end") { fragment.viewModel!!.isSuccess.value == true }
        idle()
        // The token is stored as an empty string, not left absent.
        assertEquals("", prefs().getString(SharedDataKeys.TOKEN, null))
        // The grid stays empty, and the fragment is still current with the activity not finishing,
        // so the failure doesn't crash.
        assertEquals(0, grid(activity).adapter!!.itemCount)
        assertTrue(currentFragment(activity) is AppsViewFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun offlineShowsTheNoInternetDialogAndSendsNothing() {
        val activity = startApp()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is cleared before the tab opens, so the first fetch already sees it offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val fragment = openOther(activity)
        assertEquals(activity.getString(R.string.dialog_msg_no_internet), TestSupport.dialogMessage())
        // The sleep and idle give any background call time to run before the test checks that no
        // token was written.
        Thread.sleep(300)
        idle()
        assertFalse(prefs().contains(SharedDataKeys.TOKEN)) // no token call was made
        // Loading ends without any records reaching the grid.
        assertEquals(false, fragment.viewModel!!.isLoading.value)
        assertEquals(0, grid(activity).adapter!!.itemCount)

        // the bundled list (assets/regional_apps.json) needs no network
        fragment.viewModel!!.fetchAppsItemsFromLocalFile()
        waitFor("the local list") { grid(activity).adapter!!.itemCount == 5 }
        // The local records keep file order: the first site name and the fifth record's URL are
        // checked.
        assertEquals("GoCarma", fragment.viewModel!!.records[0].siteName)
        assertEquals("https://ridetrinitymetro.org/", fragment.viewModel!!.records[4].siteUrl)
    }
}
