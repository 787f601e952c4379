/*
 * Drives the roadside-assistance screen end to end against a local BackendServer and a map test
 * double. A test places the device through Robolectric's LocationManager shadow, starts the app,
 * opens the assistance tab, and waits until the patrol lookup renames the call button. Card taps,
 * spinner choices and dialog buttons are turned into clicks followed by idle(). The test then
 * reads what the server recorded through server.submissions and what the activity started. Other
 * tests switch off the network, the permission grant or location services on their shadows to
 * reach each refusal dialog. One test builds an AssistanceViewModel around a delegating repository
 * to capture the coordinates string it sends.
 */
package com.calmezo.dfw511

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.calmezo.dfw511.TestSupport.currentFragment
import com.calmezo.dfw511.TestSupport.dialogMessage
import com.calmezo.dfw511.TestSupport.idle
import com.calmezo.dfw511.TestSupport.waitFor
import com.calmezo.dfw511.modules.data.repository.AssistanceRepository
import com.calmezo.dfw511.modules.presentation.view.AssistanceViewFragment
import com.calmezo.dfw511.modules.presentation.viewmodel.AssistanceViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Roadside assistance (job 13) and location permission/services (job 19), through the map and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CoordinatesGeocoder::class])
class AssistanceTest {
    /**
     * Each test starts its own server in setUp and stops it in tearDown.
     */
    private lateinit var server: BackendServer
    /**
     * These are getters, not stored values, so each access reaches the current test's application
     * and its LocationManager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before fun setUp() {
        // Robolectric's own Spinner.setSelection reports no selected view; the real one (as on a device) does
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        server = TestSupport.startBackend()
    }
    /**
     * Clearing the property keeps it from reaching other test classes that run later in the same
     * JVM.
     */
    @After fun tearDown() { server.stop(); System.clearProperty("robolectric.useRealSpinnerSelection") }

    private fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Grants permission, enables GPS and sets a last known location, so the app finds a cached
     * position without waiting for an update.
     */
    private fun deviceAt(latitude: Double, longitude: Double) {
        grantLocation()
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, TestSupport.fix(latitude, longitude))
    }

    /**
     * The disclaimer may not be showing, hence the safe call before dismiss.
     */
    private fun openAssistance(): MainActivity = TestSupport.startApp().also {
        TestSupport.latestDialog()?.dismiss() // the disclaimer
        it.findViewById<View>(R.id.navigation_assistance).performClick()
        idle()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }
    /**
     * The !! fails the test if position i has no view holder, for example when the card isn't laid
     * out.
     */
    private fun MainActivity.card(i: Int) = findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(i)!!.itemView
    private fun MainActivity.tapCard(i: Int) { card(i).performClick(); idle() }
    /**
     * A card counts as selected when its background shares a ConstantState with the orange
     * drawable. getDrawable returns a new Drawable on each call, but drawables from one resource
     * share their constant state, so comparing states works where comparing drawables would not.
     */
    private fun MainActivity.selectedCards() = (0 until 6).filter {
        card(it).findViewById<View>(R.id.cardConstraintLayout).background.constantState ==
            getDrawable(R.drawable.card_corner_radius_background_orange)!!.constantState
    }
    /**
     * getMapAsync delivers the map through a callback; idle() runs it, and the !! fails if it
     * never arrived.
     */
    private fun MainActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (currentFragment(this)!!.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return map!!
    }
    /**
     * This uses the framework AlertDialog, so getButton reads the positive button of the latest
     * dialog.
     */
    private fun clickOk() {
        (TestSupport.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
    /**
     * The call button's title turns into a patrol name only after the lookup succeeds.
     */
    private fun awaitPatrol(activity: MainActivity) =
        waitFor("the patrol") { activity.text(R.id.callButtonTitleTextView) == "Call Metro Roadside Services" }

    @Test
    fun callRequestReachesThePatrolAndOpensTheDialer() {
        deviceAt(32.78, -96.80) // inside the Dallas patrol area
        val activity = openAssistance()
        awaitPatrol(activity)
        // the pin's point, reverse-geocoded, is near the device
        val (lat, lng) = activity.text(R.id.addressTextView).split(", ").map(String::toDouble)
        assertEquals(32.78, lat, 0.05); assertEquals(-96.80, lng, 0.05)

        // Tapping card 0 and then card 5 leaves only card 5 selected, so only one event type is
        // chosen at a time.
        activity.tapCard(0); activity.tapCard(5)
        assertEquals(listOf(5), activity.selectedCards())
        val note = activity.findViewById<EditText>(R.id.comment_text_input_layout)
        assertTrue(note.isShown) // only for the last card
        note.setText("Rear tyre")
        val fuel = activity.findViewById<Spinner>(R.id.fuelTypeSpinner)
        assertEquals(listOf("Select", "Gasoline", "Electric"), (0..2).map { fuel.adapter.getItem(it) })
        // "Select" comes first, so spinner position N is attribute N - 1: Electric (id 2), Blue (6), SUV (16)
        fuel.setSelection(2)
        activity.findViewById<Spinner>(R.id.vehicleColorSpinner).setSelection(2)
        activity.findViewById<Spinner>(R.id.vehicleTypeSpinner).setSelection(3)
        activity.findViewById<EditText>(R.id.phoneNumberInputLayout).setText("2145550100")
        idle()
        activity.tap(R.id.callButtonLayout)

        // single() also asserts that exactly one assistance submission was recorded.
        waitFor("the request") { server.submissions("assistance").isNotEmpty() }
        val request = server.submissions("assistance").single()
        assertEquals("Success", request["status"])
        // log_timestamp and event_type_name are dropped, so the remaining seven fields must match
        // exactly, with ids as Long values.
        assertEquals(mapOf("event_type_id" to 106L, "fuel_type_id" to 2L, "vehicle_color_id" to 6L, "vehicle_type_id" to 16L,
            "patrol_id" to 1L, "phone_number" to "2145550100", "user_info" to "Rear tyre"),
            (request["fields"] as Map<*, *>).filterKeys { it != "log_timestamp" && it != "event_type_name" })
        // The dialer opens with the patrol's number from the lookup, not with the number typed
        // into the form.
        waitFor("the dialer") { shadowOf(activity).peekNextStartedActivity() != null }
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:2145550142", dial.action to dial.dataString)
        // the form is reset
        assertEquals("", activity.text(R.id.phoneNumberInputLayout))
        assertFalse(note.isShown)
        assertEquals(0, fuel.selectedItemPosition)
        assertEquals(emptyList<Int>(), activity.selectedCards())
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp") // tall enough for the expanded sheet's pin to sit over the device
    fun patrolIsLookedUpAtThePinNotAtTheCameraCentre() {
        deviceAt(32.71, -96.80) // in the Dallas area, 0.013 deg north of its edge; the camera centre is 800 px (0.03 deg) south
        // The lookup succeeds only if it was made at the pin's point; the camera centre lies
        // outside the area.
        awaitPatrol(openAssistance())
    }

    @Test
    fun withoutACachedFixAFreshOneIsAskedForAndUsed() {
        grantLocation()
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // No last known location is set here, so the screen has to ask for one.
        val activity = TestSupport.startApp()
        TestSupport.latestDialog()?.dismiss()
        activity.findViewById<View>(R.id.navigation_assistance).performClick()
        // The main looper must settle while no location has arrived. Only after that is a location
        // pushed through simulateLocation, and the patrol must then appear.
        assertTrue("the main looper settles", TestSupport.settles())
        shadowOf(locationManager).simulateLocation(TestSupport.fix(32.78, -96.80))
        awaitPatrol(activity)
    }

    @Test
    fun withoutADialerTheCallShowsAMessage() {
        val activity = TestSupport.startApp()
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent, so there is no dialer and dialPhoneNumber must fall
        // back to a toast naming the number.
        shadowOf(app).checkActivities(true)
        activity.dialPhoneNumber("2145550142")
        assertEquals(activity.getString(R.string.alert_msg_no_dialer, "2145550142"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noPatrolShowsThePanelAndTheSheetMovesPinAndCamera() {
        deviceAt(32.90, -97.04) // outside every patrol area
        val activity = openAssistance()
        waitFor("the no-assistance panel") { activity.findViewById<View>(R.id.noRoadsideAssistanceLayout).isShown }
        assertFalse(activity.findViewById<View>(R.id.callButtonLayout).isShown)

        // expanded: pin at y 200 and the camera 800 px south of the device; collapsed: pin at the map's centre over the device
        val map = activity.map()
        val pin = activity.findViewById<View>(R.id.centerImage)
        // Expanded sheet: the pin is at y 200, and the camera target is south of the device's
        // latitude.
        assertEquals(200f, pin.y); assertTrue(map.cameraPosition.target.latitude < 32.89)
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottomSheet))
        sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        // The behaviour passes through settling before it reports collapsed, so the test polls
        // instead of asserting at once.
        waitFor("collapsed") { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertEquals(32.90, map.cameraPosition.target.latitude, 1e-4)
        // The pin's bottom edge sits at the map's vertical centre. For example, a map 1600 px tall
        // and a pin 100 px tall give y 700, with the pin's bottom at 800.
        assertEquals(activity.findViewById<View>(R.id.map).height / 2f - pin.height, pin.y)
    }

    @Test
    fun locationNeedsPermissionThenLocationServicesAndHomePrintsTheCoordinates() {
        // No permission is granted yet, so Home requests fine location and the assistance tab
        // shows the permission dialog.
        var activity = openAssistance()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), // asked by Home
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(activity.getString(R.string.dialog_msg_location_permission), dialogMessage())
        clickOk()
        val settings = shadowOf(activity).nextStartedActivity
        // OK opens this package's app-details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:com.calmezo.dfw511", settings.action to settings.dataString)

        grantLocation()
        shadowOf(locationManager).setLocationEnabled(false)
        activity = openAssistance()
        assertEquals(activity.getString(R.string.dialog_msg_location_service_disbaled), dialogMessage())
        clickOk()
        // With permission granted but location services off, OK opens the location-source
        // settings; that intent is read from the application's shadow, not the activity's.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)

        deviceAt(32.78, -96.80)
        // Standard output is captured during one start and restored in finally even if startApp
        // throws. -96.80 prints as -96.8 because Double.toString drops the trailing zero.
        val (out, stdout) = ByteArrayOutputStream() to System.out
        System.setOut(PrintStream(out, true))
        try { TestSupport.startApp() } finally { System.setOut(stdout) }
        assertTrue(out.toString().contains("coordinates: 32.78 and -96.8"))
    }

    @Test
    fun callNeedsAnEventTypeAndAConnectionAndShowsTheServersFailure() {
        deviceAt(32.78, -96.80)
        val activity = openAssistance()
        awaitPatrol(activity)
        // With no card selected, tapping call shows the event-type alert.
        activity.tap(R.id.callButtonLayout)
        assertEquals(activity.getString(R.string.alert_msg_event_type), dialogMessage())

        activity.tapCard(0)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // The current network is saved before being cleared, then restored once the no-internet
        // dialog has been checked.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.tap(R.id.callButtonLayout)
        assertEquals(activity.getString(R.string.dialog_msg_no_internet), dialogMessage())
        shadowOf(connectivity).setActiveNetworkInfo(network)

        (currentFragment(activity) as AssistanceViewFragment).viewModel!!.setPatrolId(99) // one the stand-in doesn't know
        activity.tap(R.id.callButtonLayout)
        // The server's error text is shown as the dialog message.
        waitFor("the failure") { dialogMessage() == "patrol_id must name a known patrol" }
        // Only this last attempt reached the server, and it was recorded as a failure. The earlier
        // refused taps sent nothing, and no dialer was started.
        assertEquals(listOf("Failure"), server.submissions("assistance").map { it["status"] })
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun patrolLookupSendsLongitudeThenLatitude() {
        val asked = mutableListOf<String>()
        val real = BaseApplication.repositoryModule.assistanceRepository
        // Delegation with by forwards every repository member to the real one except
        // fetchPatrolsDetails, which records its argument before forwarding.
        val viewModel = AssistanceViewModel(object : AssistanceRepository by real {
            override fun fetchPatrolsDetails(coordinates: String) = real.fetchPatrolsDetails(coordinates.also { asked += it })
        }, BaseApplication.repositoryModule.tokenRepository, app)
        viewModel.fetchPatrolDetailsFromCloudWithToken(32.78, -96.80)
        waitFor("the patrol") { viewModel.patrolDetailsSuccess.value == true }
        // The string is longitude, a space, then latitude, so (32.78, -96.80) becomes "-96.8
        // 32.78".
        assertEquals(listOf("-96.8 32.78"), asked)
        assertEquals("2145550142", viewModel.getRoadsideAssistancePhoneNumber())
    }
}
