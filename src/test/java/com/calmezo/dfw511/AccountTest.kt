/*
 * Robolectric tests drive MainActivity through sign-in, the profile screens, logout, account
 * deletion and offline taps, against a BackendServer started fresh for each test. signIn skips the
 * browser: it reads the Auth0 web-auth manager's pending callback by reflection and hands it
 * credentials built around a handmade ID token. Every click is followed by idle(), so navigation
 * and observers have run before a check. The tests read server.users() to prove what was or wasn't
 * written, and read preferences to see what sign-in and logout stored.
 */
package com.calmezo.dfw511

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.calmezo.dfw511.TestSupport.currentFragment
import com.calmezo.dfw511.TestSupport.dialogMessage
import com.calmezo.dfw511.TestSupport.idle
import com.calmezo.dfw511.TestSupport.latestDialog
import com.calmezo.dfw511.TestSupport.startApp
import com.calmezo.dfw511.TestSupport.waitFor
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsModel
import com.calmezo.dfw511.modules.presentation.view.ContactMethodViewFragment
import com.calmezo.dfw511.modules.presentation.view.EditProfileViewFragment
import com.calmezo.dfw511.modules.presentation.view.HomeViewFragment
import com.calmezo.dfw511.modules.presentation.view.ProfileViewFragment
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import java.util.Date

/** Jobs 7-12 and their offline checks: sign-in through the Auth0 SDK's callback, then the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Started in setUp and stopped in tearDown; its users() list records what the app actually
     * wrote.
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so each read goes to the preferences where sign-in stores the user keys and logout
     * removes them.
     */
    private val prefs get() = BaseApplication.shared().getSharedPreferences()
    private fun text(a: MainActivity, id: Int) = view<TextView>(a, id).text.toString()
    /**
     * Looks ids up inside the fragment now in front, so a shared id such as backImageView finds
     * the visible screen's view.
     */
    private fun <T : View> view(a: MainActivity, id: Int): T = currentFragment(a)!!.requireView().findViewById(id)
    /**
     * Idling after the click runs queued main-thread work, such as navigation and observers,
     * before the caller checks anything.
     */
    private fun tap(a: MainActivity, id: Int) { view<View>(a, id).performClick(); idle() }
    /**
     * Waits for the newest dialog to show exactly this message, then presses its positive button,
     * which success dialogs act on.
     */
    private fun okDialog(message: String) {
        waitFor(message) { dialogMessage() == message }
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
    }
    private val cm get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Saved when going offline and put back when going online; it is null until the first
     * setOnline(false), so an earlier setOnline(true) leaves no network.
     */
    private var network: NetworkInfo? = null
    private fun setOnline(online: Boolean) {
        if (!online) network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(if (online) network else null)
    }

    @Before fun setUp() {
        server = TestSupport.startBackend()
        // a browser, so that WebAuthProvider.start goes on to the hosted login
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
    }
    @After fun tearDown() = server.stop()

    /**
     * Drains the queue of started activities until nextStartedActivity returns null and keeps only
     * login intents, so each call sees just what was started since the last call.
     */
    private fun loginIntents(a: MainActivity) = generateSequence { shadowOf(a).nextStartedActivity }
        .filter { it.hasExtra("com.auth0.android.EXTRA_AUTHORIZE_URI") }.toList()

    private fun idToken(claims: String): String {
        val b64 = { s: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray()) }
        // A header with alg none, the claims exactly as given and a fixed third segment; "not
        // json" therefore yields a token whose payload can't be parsed.
        return b64("""{"alg":"none","typ":"JWT"}""") + "." + b64(claims) + ".c2ln"
    }

    /** Taps Home's Sign in and answers the SDK's callback as its hosted login would; returns the login URI. */
    @Suppress("UNCHECKED_CAST")
    private fun signIn(a: MainActivity, claims: String = """{"sub":"auth0|abc123","email":"jane.doe@example.com"}"""): Uri {
        tap(a, R.id.button_sign_in)
        val started = loginIntents(a).single()
        // Reads the SDK's internal manager and its private pending callback by reflection, so this
        // depends on the SDK's internal names.
        val manager = WebAuthProvider::class.java.getMethod("getManagerInstance\$auth0_release").invoke(null)!!
        val callback = manager.javaClass.getDeclaredField("callback").apply { isAccessible = true }
            .get(manager) as Callback<Credentials, AuthenticationException>
        // Answers as a successful login: access token "at", type Bearer, no refresh token, and
        // expiry one hour (3,600,000 ms) from now.
        callback.onSuccess(Credentials(idToken(claims), "at", "Bearer", null, Date(System.currentTimeMillis() + 3_600_000), "openid profile email"))
        idle()
        return started.getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI")!!
    }

    /**
     * Waits for the badge initials, then for the first name and a non-empty contact method, so
     * both loads are finished before the test reads the profile.
     */
    private fun openProfile(a: MainActivity, badge: String = "JD", firstName: String = "Jane"): MainActivity {
        waitFor("badge $badge") { text(a, R.id.circleViewText) == badge }
        tap(a, R.id.circleImageView)
        assertTrue(currentFragment(a) is ProfileViewFragment)
        waitFor("profile") { text(a, R.id.firstNameValueTextView) == firstName && text(a, R.id.contactMethodValueTextView).isNotEmpty() }
        return a
    }

    @Test
    fun signInStoresTheUserAndShowsTheWelcomeBar() {
        val a = startApp()
        val uri = signIn(a)
        assertEquals(listOf("openid profile email", "login", "en"), listOf("scope", "prompt", "ui_locales").map { uri.getQueryParameter(it) })
        assertEquals("dfw511", Uri.parse(uri.getQueryParameter("redirect_uri")).scheme)
        assertEquals("jane.doe@example.com", prefs.getString(SharedDataKeys.USER_EMAIL, null))
        assertEquals("auth0|abc123", prefs.getString(SharedDataKeys.USER_ID, null))
        waitFor("profile success") { a.isProfileSuccess.value == true }
        waitFor("welcome") { text(a, R.id.welcomeTextView) == "Welcome, Jane!" }
        assertEquals("JD", text(a, R.id.circleViewText))
        assertEquals(View.GONE, view<View>(a, R.id.button_sign_in).visibility)
        for (tab in listOf(R.id.navigation_assistance, R.id.navigation_report, R.id.navigation_feedback, R.id.navigation_other)) {
            a.findViewById<View>(tab).performClick(); idle()
            assertEquals("JD", text(a, R.id.circleViewText))
        }
    }

    @Test
    fun aBadIdTokenLeavesTheUserSignedOut() {
        val a = startApp()
        signIn(a, "not json")
        // After a bad token the email key holds an empty string and is not removed, hence "" and
        // not null.
        assertEquals("", prefs.getString(SharedDataKeys.USER_EMAIL, null))
        a.findViewById<View>(R.id.navigation_report).performClick(); idle()
        assertEquals(a.getString(R.string.msg_access_denied), dialogMessage())
    }

    @Test
    fun profileShowsTheStandInsUser() {
        val a = openProfile(startApp().also { signIn(it) })
        assertEquals(listOf("Doe", "jane.doe@example.com", "2145550101", "English", "Email"),
            listOf(R.id.lastNameValueTextView, R.id.emailValueTextView, R.id.phoneValueTextView,
                R.id.languageValueTextView, R.id.contactMethodValueTextView).map { text(a, it) })
    }

    @Test
    fun editProfileSavesAndProfileShowsTheChange() {
        val a = openProfile(startApp().also { signIn(it) })
        tap(a, R.id.imageView)
        assertTrue(currentFragment(a) is EditProfileViewFragment)
        assertEquals(listOf("Jane", "Doe", "jane.doe@example.com", "2145550101"), listOf(R.id.firstNameValueTextView,
            R.id.lastNameValueTextView, R.id.emailValueTextView, R.id.phoneValueTextView).map { text(a, it) })
        // setText fires the fragment's text watcher, which copies the new phone into the request
        // that save sends.
        view<EditText>(a, R.id.phoneValueTextView).setText("2145559999")
        tap(a, R.id.saveButton)
        // Pressing OK pops back to Profile, which must fetch again before the new phone can
        // appear.
        okDialog(a.getString(R.string.alert_msg_profile_updated))
        assertTrue(currentFragment(a) is ProfileViewFragment)
        waitFor("new phone on Profile") { text(a, R.id.phoneValueTextView) == "2145559999" }
    }

    @Test
    fun editFormIsValidatedInOrderBeforeAnythingIsSent() {
        val a = openProfile(startApp().also { signIn(it) })
        tap(a, R.id.imageView)
        // Each step is ((field, text), expected message); validation reports the first failing
        // check in the order first name, last name, email, email format, phone.
        val steps = listOf(
            R.id.firstNameValueTextView to "" to R.string.alert_msg_first_name_required,
            R.id.firstNameValueTextView to "Janet" to R.string.alert_msg_last_name_required,
            R.id.lastNameValueTextView to "Doe" to R.string.alert_msg_email_required,
            R.id.emailValueTextView to "jane@" to R.string.alert_msg_enter_valid_email,
            R.id.emailValueTextView to "janet@example.com" to R.string.alert_msg_phone_number_required)
        // Only the first name stays filled; each step then fills the field the previous message
        // named, e.g. step three sets last name "Doe", and email is reported next.
        for (id in listOf(R.id.lastNameValueTextView, R.id.emailValueTextView, R.id.phoneValueTextView)) view<EditText>(a, id).setText("")
        for ((edit, message) in steps) {
            view<EditText>(a, edit.first).setText(edit.second)
            tap(a, R.id.saveButton)
            assertEquals(a.getString(message), dialogMessage())
            latestDialog()!!.dismiss()
        }
        // The first name was edited to Janet, yet the server still holds Jane, so no failed save
        // was sent.
        assertEquals("Jane", server.users()[0]["first_name"])
    }

    @Test
    fun contactMethodToggleIsSentAndShownOnProfile() {
        val a = openProfile(startApp().also { signIn(it) })
        tap(a, R.id.contactMethodLayout)
        assertTrue(currentFragment(a) is ContactMethodViewFragment)
        val list = view<RecyclerView>(a, R.id.list)
        // A row counts as checked when its icon's drawable state matches ic_checkbox.
        val checked = { row: Int -> list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.imageView)
            .drawable.constantState == a.getDrawable(R.drawable.ic_checkbox)!!.constantState }
        assertEquals(listOf(true, false), listOf(checked(0), checked(1)))
        // Tapping the Text row sends the change at once; its confirmation dialog has to be
        // dismissed.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle()
        okDialog(a.getString(R.string.alert_msg_contact_method_updated))
        assertTrue(checked(1))
        tap(a, R.id.backImageView)
        waitFor("Email, Text on Profile") { text(a, R.id.contactMethodValueTextView) == "Email, Text" }
    }

    @Test
    fun logoutForgetsTheUserAndGatesReportAgain() {
        val a = openProfile(startApp().also { signIn(it) })
        tap(a, R.id.logoutButton)
        assertTrue(currentFragment(a) is HomeViewFragment)
        for (key in listOf(SharedDataKeys.USER_EMAIL, SharedDataKeys.NICKNAME, SharedDataKeys.FIRST_NAME)) assertNull(prefs.getString(key, null))
        assertEquals(View.VISIBLE, view<View>(a, R.id.button_sign_in).visibility)
        a.findViewById<View>(R.id.navigation_feedback).performClick(); idle()
        assertEquals(a.getString(R.string.msg_access_denied), dialogMessage())
    }

    /**
     * The delete button stays disabled until the confirmation checkbox is ticked; both states are
     * asserted before the request goes out.
     */
    private fun confirmDelete(a: MainActivity) {
        tap(a, R.id.deleteAccountButton)
        val dialog = latestDialog()!!
        val delete = dialog.findViewById<Button>(R.id.positiveButton)
        assertFalse(delete.isEnabled)
        dialog.findViewById<CheckBox>(R.id.checkbox_understand).performClick()
        assertTrue(delete.isEnabled)
        delete.performClick(); idle()
    }

    /**
     * Walks three server answers in order, signing in a different user for each.
     */
    @Test
    fun deleteAnswers200Then201ThenOther() {
        val a = openProfile(startApp().also { signIn(it) })
        // 200: the success dialog's OK logs out
        confirmDelete(a)
        // After a 200 the success dialog's OK logs out, and the user is gone from the server.
        okDialog(a.getString(R.string.alert_msg_delete_user_successfully))
        assertTrue(currentFragment(a) is HomeViewFragment)
        assertNull(prefs.getString(SharedDataKeys.USER_EMAIL, null))
        assertTrue(server.users().none { it["user_id"] == "auth0|abc123" })
        // 201 (no such user): straight logout
        signIn(a, """{"sub":"auth0|gone","email":"sam.lee@example.com"}""")
        openProfile(a, "SL", "Sam")
        confirmDelete(a)
        waitFor("logout") { currentFragment(a) is HomeViewFragment && prefs.getString(SharedDataKeys.USER_EMAIL, null) == null }
        // other: the server's message, still signed in
        signIn(a, """{"email":"sam.lee@example.com"}""")
        openProfile(a, "SL", "Sam")
        confirmDelete(a)
        waitFor("server message") { dialogMessage() == "user_id is required" }
        assertEquals("sam.lee@example.com", prefs.getString(SharedDataKeys.USER_EMAIL, null))
    }

    @Test
    fun initialsSkipAnEmptyName() =
        assertEquals("J", ProfileDetailsModel(1, "jane", "Jane", "", "jane@example.com", "2145550101", false).getNickName())

    @Test
    fun offlineTapsShowTheNoInternetDialogAndSendNothing() {
        val a = startApp()
        // A snapshot compared at the end: no offline tap may change the server's users.
        val users = server.users()
        // Dismissing the previous dialog first makes dialogMessage report this tap's dialog.
        val offlineTap = { id: Int ->
            latestDialog()?.dismiss()
            view<View>(a, id).performClick(); idle()
            assertEquals(a.getString(R.string.dialog_msg_no_internet), dialogMessage())
        }
        setOnline(false)
        offlineTap(R.id.button_sign_in)
        // Offline, Sign in shows the dialog and starts no login.
        assertTrue(loginIntents(a).isEmpty())
        setOnline(true)
        openProfile(a.also { signIn(it) })
        tap(a, R.id.contactMethodLayout)
        setOnline(false)
        offlineTap(R.id.parentLayout)
        tap(a, R.id.backImageView)
        offlineTap(R.id.deleteAccountButton)
        offlineTap(R.id.contactMethodLayout)
        tap(a, R.id.imageView)
        offlineTap(R.id.saveButton)
        // Two backs: from the edit screen to Profile, then from Profile to Home, where the avatar
        // is tapped offline.
        tap(a, R.id.backImageView); tap(a, R.id.backImageView)
        offlineTap(R.id.circleImageView)
        assertTrue(currentFragment(a) is HomeViewFragment)
        assertEquals(users, server.users())
    }
}
