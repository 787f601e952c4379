/*
 * Runs the app under Robolectric against a local BackendServer and checks the start screen and its
 * navigation. Each test starts its own server in setUp and stops it in tearDown. A test gets a
 * resumed MainActivity from TestSupport.startApp, clicks views, then calls idle() so queued
 * main-looper work runs before it asks TestSupport.currentFragment which screen is showing. The
 * disclaimer is found by its fragment tag in the current fragment's child fragment manager, so a
 * null lookup means no disclaimer is showing.
 */
package com.calmezo.dfw511

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.calmezo.dfw511.TestSupport.currentFragment
import com.calmezo.dfw511.TestSupport.idle
import com.calmezo.dfw511.TestSupport.startApp
import com.calmezo.dfw511.modules.presentation.view.AppsViewFragment
import com.calmezo.dfw511.modules.presentation.view.AssistanceViewFragment
import com.calmezo.dfw511.modules.presentation.view.DisclaimerDialogFragment
import com.calmezo.dfw511.modules.presentation.view.FeedbackViewFragment
import com.calmezo.dfw511.modules.presentation.view.HomeViewFragment
import com.calmezo.dfw511.modules.presentation.view.ReportViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: BackendServer

    @Before fun setUp() { server = TestSupport.startBackend() }
    @After fun tearDown() = server.stop()

    /**
     * The !! fails the test if no fragment is current; a null result from the tag lookup means the
     * disclaimer is not showing.
     */
    private fun disclaimer(activity: MainActivity) = currentFragment(activity)!!.childFragmentManager
        .findFragmentByTag("DisclaimerDialog") as DisclaimerDialogFragment?

    private fun menuList(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.list)

    @Test
    fun startShowsHomeWithMenuRowsAndBottomBar() {
        val activity = startApp()
        assertTrue(currentFragment(activity) is HomeViewFragment)
        // Home shows four menu rows and a five-item bottom bar with the home item selected.
        assertEquals(4, menuList(activity).adapter!!.itemCount)
        val navView = activity.findViewById<BottomNavigationView>(R.id.navView)
        assertEquals(5, navView.menu.size())
        assertEquals(R.id.navigation_home, navView.selectedItemId)
    }

    @Test
    fun disclaimerShowsOnceUntilDoNotShowAgainIsSubmitted() {
        val first = startApp()
        val dialog = disclaimer(first)!!
        // Submitting without ticking the box only dismisses the dialog for this activity.
        dialog.requireView().findViewById<Button>(R.id.submitButton).performClick()
        idle()
        assertNull(disclaimer(first))
        // not ticked: a new activity shows it again
        val second = startApp()
        disclaimer(second)!!.requireView().apply {
            findViewById<CheckBox>(R.id.checkBoxDoNotShow).isChecked = true
            findViewById<Button>(R.id.submitButton).performClick()
        }
        idle()
        // After the box is ticked and submitted, a third activity finds no disclaimer, so the
        // choice outlives the activity that made it.
        assertNull(disclaimer(startApp()))
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val activity = startApp()
        // The first row opens the assistance screen; the home item then brings the menu list back
        // so the fourth row can be tapped.
        menuList(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(currentFragment(activity) is AssistanceViewFragment)
        activity.findViewById<View>(R.id.navigation_home).performClick()
        idle()
        menuList(activity).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        assertTrue(currentFragment(activity) is AppsViewFragment)
    }

    @Test
    fun reportAndFeedbackNeedAStoredEmail() {
        val activity = startApp()
        activity.findViewById<View>(R.id.navigation_report).performClick()
        idle()
        // With no stored email, tapping report keeps Home showing and opens the access-denied
        // dialog, which is dismissed before the next step.
        assertTrue(currentFragment(activity) is HomeViewFragment)
        assertEquals(activity.getString(R.string.msg_access_denied), TestSupport.dialogMessage())
        TestSupport.latestDialog()!!.dismiss()

        // Once an email is stored, the report and feedback tabs both open, and the bottom bar is
        // still present.
        TestSupport.signedInAs("jane.doe@example.com")
        activity.findViewById<View>(R.id.navigation_report).performClick()
        idle()
        assertTrue(currentFragment(activity) is ReportViewFragment)
        activity.findViewById<View>(R.id.navigation_feedback).performClick()
        idle()
        assertTrue(currentFragment(activity) is FeedbackViewFragment)
        assertNotNull(activity.findViewById(R.id.navView))
    }
}
