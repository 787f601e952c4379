/*
 * Checks switching the app language through Home's segment control, the change-language screen and
 * the server's stored preference. Activities are launched through ActivityControllers kept in
 * launched, so tearDown can destroy each one. A language switch makes the activity recreate
 * itself. recreatedFrom polls until the controller returns a different instance and then reads
 * texts from the new one. LanguageManager is a singleton, so its current language carries across
 * tests unless a test sets it. server.users() exposes each user's preferences, which are compared
 * before and after a pick.
 */
package com.calmezo.dfw511

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.calmezo.dfw511.TestSupport.currentFragment
import com.calmezo.dfw511.TestSupport.idle
import com.calmezo.dfw511.TestSupport.waitFor
import com.calmezo.dfw511.modules.presentation.view.ChangeLanguageViewFragment
import com.calmezo.dfw511.modules.presentation.view.HomeViewFragment
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LanguageName
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** App language: Home's segment, the change-language screen, the server's preference, Spanish texts. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private lateinit var server: BackendServer
    /**
     * These are controllers still alive; a test that destroys one itself removes it here, so it
     * isn't destroyed twice.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    @Before fun setUp() { server = TestSupport.startBackend() }

    /** LanguageManager outlives a test: destroyed activities take their Home observers off it. */
    @After fun tearDown() {
        launched.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * setup() takes the activity to resumed and visible; idle() then runs whatever it queued.
     */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it; idle() }

    /**
     * Returns null when the id isn't in the current activity's layout.
     */
    private fun ActivityController<MainActivity>.text(id: Int) = get().findViewById<TextView>(id)?.text?.toString()

    /** Runs until recreate() has replaced [old] with a new activity. */
    private fun ActivityController<MainActivity>.recreatedFrom(old: MainActivity): MainActivity {
        // An identity check, because a recreated activity is a new instance replacing the old one.
        waitFor("the activity recreated") { get() !== old }
        idle()
        return get()
    }

    /**
     * first throws if no user has this username; the preference is read from that user's
     * preferences map.
     */
    private fun preferredLanguage(email: String) = server.users().first { it["username"] == email }
        .let { (it["preferences"] as Map<*, *>)["Preferred Language"] }

    /**
     * Waits first for the expected language text and then for a non-empty email, so both profile
     * rows have loaded before the caller acts.
     */
    private fun openProfile(controller: ActivityController<MainActivity>, language: String) {
        controller.get().findViewById<View>(R.id.circleImageView).performClick()
        idle()
        waitFor("the profile's language") { controller.text(R.id.languageValueTextView) == language }
        waitFor("the profile") { !controller.text(R.id.emailValueTextView).isNullOrEmpty() }
    }

    @Test
    fun homeSegmentSwitchesTheAppToSpanishAndTheChoiceSurvivesARestart() {
        val controller = launch()
        val english = controller.get()
        assertEquals("How can we assist you?", controller.text(R.id.titleTextView))
        // Tapping Spanish recreates the activity, and the title, the first menu row and the
        // checked segment all switch.
        english.findViewById<View>(R.id.button_spanish).performClick()
        val spanish = controller.recreatedFrom(english)
        assertEquals("¿Cómo podemos ayudarle?", controller.text(R.id.titleTextView))
        val firstRow = spanish.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Asistencia en carretera", firstRow.findViewById<TextView>(R.id.titleTextView).text)
        assertEquals(R.id.button_spanish, spanish.findViewById<MaterialButtonToggleGroup>(R.id.segment_control).checkedButtonId)

        // a restart, with the process locale back on English: the new activity applies the stored choice
        controller.pause().stop().destroy().also { launched -= it }
        // Both the default locale and the resources configuration go back to English, so only the
        // stored choice can make the new activity Spanish.
        Locale.setDefault(Locale.ENGLISH)
        val res = RuntimeEnvironment.getApplication().resources
        res.updateConfiguration(Configuration(res.configuration).apply { setLocale(Locale.ENGLISH) }, res.displayMetrics)
        val restarted = launch()
        assertEquals("¿Cómo podemos ayudarle?", restarted.text(R.id.titleTextView))
        assertEquals("Asistencia", restarted.get().findViewById<BottomNavigationView>(R.id.navView)
            .menu.findItem(R.id.navigation_assistance).title)
    }

    @Test
    fun inSpanishAssistanceShowsEventTypesAndVehicleAttributesInSpanish() {
        // The language is set before launch, so the first activity already starts in Spanish.
        LanguageManager.getInstance().setLanguage(LanguageName.SPANISH.code, RuntimeEnvironment.getApplication())
        val controller = launch()
        controller.get().findViewById<View>(R.id.navigation_assistance).performClick()
        idle()
        // These are lambdas, so each call looks the views up again on the controller's current
        // activity.
        val fuel = { controller.get().findViewById<Spinner>(R.id.fuelTypeSpinner).adapter }
        val grid = { controller.get().findViewById<RecyclerView>(R.id.list) }
        // Waits for more than one fuel entry, because the first entry is the placeholder, and for
        // at least one event type.
        waitFor("event types and vehicle attributes") { (fuel()?.count ?: 0) > 1 && (grid().adapter?.itemCount ?: 0) > 0 }
        idle()
        // Reads the grid's attached children in layout order.
        val types = (0 until grid().childCount).map { grid().getChildAt(it).findViewById<TextView>(R.id.titleTextView).text.toString() }
        assertEquals(listOf("Llanta Ponchada", "Sin Gasolina", "Batería Descargada", "Falla del Motor",
            "Llaves Dentro del Vehículo", "Otro"), types)
        assertEquals(listOf("Seleccionar", "Gasolina", "Eléctrico", "Híbrido Eléctrico", "Otra"),
            (0 until fuel()!!.count).map { fuel()!!.getItem(it) })
    }

    @Test
    fun changeLanguageScreenChecksTheCurrentLanguageAndAPickReachesTheStandInAndSwitchesTheApp() {
        TestSupport.signedInAs("jane.doe@example.com")
        val controller = launch()
        openProfile(controller, "English")
        controller.get().findViewById<View>(R.id.languageLayout).performClick()
        idle()
        assertTrue(currentFragment(controller.get()) is ChangeLanguageViewFragment)
        val list = controller.get().findViewById<RecyclerView>(R.id.list)
        fun radio(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<RadioButton>(R.id.radioButton)
        // English, the current language, is checked, and Spanish is not.
        assertEquals(listOf(true, false), listOf(radio(0).isChecked, radio(1).isChecked))

        // offline: the no-internet dialog, and nothing changes
        val connectivity = controller.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        radio(1).performClick()
        idle()
        assertEquals(controller.get().getString(R.string.dialog_msg_no_internet), TestSupport.dialogMessage())
        TestSupport.latestDialog()!!.dismiss()
        // While offline, the pick changes nothing: the app language, the checked radio and the
        // server's preference all stay English.
        assertEquals(LanguageName.ENGLISH, LanguageManager.getInstance().getCurrentLanguage())
        assertEquals(listOf(true, false), listOf(radio(0).isChecked, radio(1).isChecked))
        assertEquals("English", preferredLanguage("jane.doe@example.com"))

        shadowOf(connectivity).setActiveNetworkInfo(network)
        radio(1).performClick()
        // Back online, the pick waits for the success dialog, and the server already holds Spanish
        // before OK is tapped.
        waitFor("the success dialog") {
            TestSupport.dialogMessage() == controller.get().getString(R.string.alert_msg_language_updated)
        }
        assertEquals("Spanish", preferredLanguage("jane.doe@example.com"))
        val old = controller.get()
        (TestSupport.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        controller.recreatedFrom(old)
        assertEquals("Perfil", controller.text(R.id.navTitleTextView))
        waitFor("the profile's language") { controller.text(R.id.languageValueTextView) == "Español" }
    }

    @Test
    fun theProfileAppliesTheServersPreferredLanguage() {
        // For this user the server's preference is Spanish, so opening the profile alone sets
        // LanguageManager to Spanish.
        TestSupport.signedInAs("carlos.garcia@example.com")
        val controller = launch()
        openProfile(controller, "Español")
        assertEquals(LanguageName.SPANISH, LanguageManager.getInstance().getCurrentLanguage())
        // back on Home, its observer switches the locale and recreates the activity
        val old = controller.get()
        old.findViewById<View>(R.id.backImageView).performClick()
        controller.recreatedFrom(old)
        assertTrue(currentFragment(controller.get()) is HomeViewFragment)
        assertEquals("¿Cómo podemos ayudarle?", controller.text(R.id.titleTextView))
    }
}
