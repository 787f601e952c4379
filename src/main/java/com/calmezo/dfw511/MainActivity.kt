/*
 * Hosts the app's bottom-navigation shell and its browser login. On creation it applies the stored
 * language to the resources, builds a profile view model from the application's repositories,
 * creates the Auth0 account and binds the view model's loading and success LiveData. The Report
 * and Feedback tabs, both from the bar and from navigateToFragment, open only when shared
 * preferences hold a non-empty user email; otherwise an alert dialog is shown. A successful login
 * writes the email and other user keys to those preferences, which unlocks those tabs, then asks
 * the view model to fetch the profile and its preferences. logout removes the email again and
 * returns to Home.
 */
package com.calmezo.dfw511

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.calmezo.dfw511.databinding.ActivityMainBinding
import com.calmezo.dfw511.modules.data.model.parsable.UserInfoResponse
import com.calmezo.dfw511.modules.presentation.viewmodel.ProfileViewModel
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LocalizedString
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.Locale

class MainActivity : FragmentActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var account: Auth0
    private lateinit var viewModel: ProfileViewModel
    /**
     * Starts false and is only ever set to true, through postValue in the success observer, so
     * once a profile fetch succeeds it stays true for this activity instance.
     */
    private val _isProfileSuccess = MutableLiveData<Boolean>(false)
    val isProfileSuccess: LiveData<Boolean>
        get() = _isProfileSuccess

    var isDisclaimerShown: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding is inflated so the layout's strings resolve in the chosen
        // language rather than the device default.
        setCurrentLanguageToLocal()
        binding = ActivityMainBinding.inflate(layoutInflater)

        val profileRepository = BaseApplication.repositoryModule.profileRepository
        val tokenRepository = BaseApplication.repositoryModule.tokenRepository

        viewModel = ProfileViewModel(profileRepository, tokenRepository, this)

        setContentView(binding.root)

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val topLevelDestinationIds = setOf(
            R.id.navigation_home,
            R.id.navigation_assistance,
            R.id.navigation_report,
            R.id.navigation_feedback,
            R.id.navigation_other
        )

        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // Initialize Auth0 account
        val clientId = getString(com.calmezo.dfw511.R.string.com_auth0_client_id)
        val domain = getString(com.calmezo.dfw511.R.string.com_auth0_domain)
        // Both lateinit fields are assigned in onCreate; calling loginWithBrowser before this
        // point throws UninitializedPropertyAccessException.
        account = Auth0(clientId, domain)

        // The observers need viewModel already assigned, and they are bound to this activity's
        // lifecycle, so updates stop when it is destroyed.
        bindLoaderViewObserver()
        bindFetchProfileFailureObserver()
        bindFetchProfileRequestSuccessObserver()

        LocalizedString.getInstance().setFragmentActivity(this)

        configureBottomBarNavigation()
    }


    override fun onResume() {
        super.onResume()
        // Reapplies the stored language each time the activity returns to the foreground, so a
        // language chosen while another screen was on top reaches this activity's resources.
        setCurrentLanguageToLocal()
    }


    private fun setCurrentLanguageToLocal(){
        // Builds a locale from the language code alone, e.g. a code "es" gives Locale("es"), and
        // sets it both as the JVM default and on this activity's resource configuration.
        val local = Locale(LanguageManager.getInstance().getCurrentLanguage().code)
        Locale.setDefault(local)
        val config = resources.configuration
        config.setLocale(local)
        resources.updateConfiguration(config, resources.displayMetrics)
    }


    private fun configureBottomBarNavigation() {
        val navView: BottomNavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // setupWithNavController installs its own item listener; the setOnItemSelectedListener
        // call below replaces it, so every tab tap goes through the when block instead.
        navView.setupWithNavController(navController)

        // The preferences object is fetched once, but getString runs on every tap, so a later
        // login or logout changes which tabs open.
        val sharedPreferences: SharedPreferences = BaseApplication.shared().getSharedPreferences()

        navView.setOnItemSelectedListener {
            when(it.itemId) {
                R.id.navigation_home -> {
                    // Handle Home menu item click
                    navController.navigate(R.id.navigation_home)
                    true
                }
                R.id.navigation_assistance -> {
                    // Handle Assistance menu item click
                    navController.navigate(R.id.navigation_assistance)
                    true
                }
                R.id.navigation_report -> {
                    val email = sharedPreferences.getString(SharedDataKeys.USER_EMAIL, "")
                    // Returning true marks the tapped item selected; returning false leaves the
                    // previous tab highlighted. With a stored email of "" the dialog opens and the
                    // bar does not move to Report.
                    return@setOnItemSelectedListener if (!email.isNullOrEmpty() && email.isNotEmpty()) {
                        navController.navigate(R.id.navigation_report)
                        true
                    } else {
                        val accessDeniedTitle = this.getString(R.string.dialog_title_alert)
                        val accessDeniedMessage = this.getString(R.string.msg_access_denied)
                        showMessageDialog(accessDeniedTitle, accessDeniedMessage)
                        false
                    }
                }
                R.id.navigation_feedback -> {
                    val email = sharedPreferences.getString(SharedDataKeys.USER_EMAIL, "")
                    // Same gate as Report: only a non-empty stored email navigates, otherwise the
                    // access-denied dialog is shown and the selection stays put.
                    return@setOnItemSelectedListener if (!email.isNullOrEmpty() && email.isNotEmpty()) {
                        navController.navigate(R.id.navigation_feedback)
                        true
                    } else {
                        val accessDeniedTitle = this.getString(R.string.dialog_title_alert)
                        val accessDeniedMessage = this.getString(R.string.msg_access_denied)
                        showMessageDialog(accessDeniedTitle, accessDeniedMessage)
                        false
                    }
                }
                R.id.navigation_other -> {
                    // Handle Other menu item click
                    navController.navigate(R.id.navigation_other)
                    true
                }
                else -> {true}
            }
        }
    }


    /**
     * Navigates by tab position, where 1 means Assistance, 2 Report, 3 Feedback and 4 Other. Any
     * other index, including 0, does nothing. Report and Feedback use the same email gate as the
     * bottom bar.
     */
    fun navigateToFragment(index: Int) {
        // Use NavController to navigate to a specific fragment
        val navController: NavController = findNavController(R.id.nav_host_fragment_activity_main)
        val sharedPreferences: SharedPreferences = BaseApplication.shared().getSharedPreferences()

        when(index) {
            1-> { navController.navigate(R.id.navigation_assistance)}
            2-> {
                val email = sharedPreferences.getString(SharedDataKeys.USER_EMAIL, "")
                if (!email.isNullOrEmpty() && email.isNotEmpty()) {
                    navController.navigate(R.id.navigation_report)
                }
                else {
                    val accessDeniedTitle = this.getString(R.string.dialog_title_alert)
                    val accessDeniedMessage = this.getString(R.string.msg_access_denied)
                    showMessageDialog(accessDeniedTitle, accessDeniedMessage)
                }
            }
            3-> {
                val email = sharedPreferences.getString(SharedDataKeys.USER_EMAIL, "")
                if (!email.isNullOrEmpty() && email.isNotEmpty()) {
                    navController.navigate(R.id.navigation_feedback)
                }
                else {
                    val accessDeniedTitle = this.getString(R.string.dialog_title_alert)
                    val accessDeniedMessage = this.getString(R.string.msg_access_denied)
                    showMessageDialog(accessDeniedTitle, accessDeniedMessage)
                }
            }
            4-> {navController.navigate(R.id.navigation_other)}
        }
    }


    /**
     * Shows a dialog whose only button is OK; the button's handler is empty, so tapping it just
     * closes the dialog.
     */
    private fun showMessageDialog(title: String, message: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->

        }
        var alertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * ActivityNotFoundException means no installed app handles the URI and produces a message
     * naming the URL; any other exception gets a generic message instead of crashing.
     */
    fun openUrlInBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Cannot open the URL: $url", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "An error occurred while trying to open the URL.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is involved. For example, "5551234" becomes the URI tel:5551234.
     */
    fun dialPhoneNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:$phoneNumber"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer, e.g. a tablet without telephony
            Toast.makeText(this, getString(R.string.alert_msg_no_dialer, phoneNumber), Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Opens the Auth0 login page in the browser with openid, profile and email scopes.
     * prompt=login forces the login form, and ui_locales follows the app's current language. The
     * callback runs when the browser redirects back through the configured scheme.
     */
    fun loginWithBrowser() {
        val currentLanguage = LanguageManager.getInstance().getCurrentLanguage().code
        val local = Locale(currentLanguage)
        WebAuthProvider.login(account)
            .withScheme(getString(R.string.com_auth0_scheme))
            .withScope("openid profile email")
            .withParameters(
                // prompt set to login forces the login screen
                mapOf(
                    "prompt" to "login",
                    "ui_locales" to local
                )
            )
            .start(this, object : Callback<Credentials, AuthenticationException> {
                // A failure is only printed to standard output; no preferences, LiveData or UI
                // change.
                override fun onFailure(exception: AuthenticationException) {
                    println("exception: ${exception}")
                }

                override fun onSuccess(credentials: Credentials) {
                    // Each value is written with its own editor and apply(). The in-memory
                    // preferences change at once while the disk write happens in the background,
                    // so later reads in this process see the new email. The nickname is stored as
                    // the fixed "FN" and the first name as an empty string.
                    var userInfo = UserInfoResponse(credentials.idToken)
                    val sharedPreferences: SharedPreferences = BaseApplication.shared().getSharedPreferences()
                    sharedPreferences.edit().putString(SharedDataKeys.USER_EMAIL, userInfo.email).apply()
                    sharedPreferences.edit().putString(SharedDataKeys.USER_ID, userInfo.id).apply()
                    sharedPreferences.edit().putString(SharedDataKeys.NICKNAME, "FN").apply()
                    sharedPreferences.edit().putString(SharedDataKeys.FIRST_NAME, "").apply()
                    println("Email Id: ${userInfo.email}")
                    // Both fetches start only after the email and id are stored. Their loading and
                    // success states reach this activity through the observers bound in onCreate.
                    viewModel.fetchProfileDetailsFromCloudWithToken()
                    viewModel.fetchProfilePreferenceDetailsFromCloudWithToken()
                }
            })
    }

    /**
     * Applies the new locale the same way as setCurrentLanguageToLocal, then recreate() destroys
     * and rebuilds the activity, so onCreate runs again and reinflates every view with the new
     * strings.
     */
    fun languageChanged() {
        val local = Locale(LanguageManager.getInstance().getCurrentLanguage().code)
        Locale.setDefault(local)
        val config = resources.configuration
        config.setLocale(local)
        resources.updateConfiguration(config, resources.displayMetrics)
        recreate()
    }

    /**
     * Removing USER_EMAIL locks the Report and Feedback tabs again. The navigation to Home takes
     * the user off any gated screen.
     */
    fun logout(): Unit {
        val sharedPreferences: SharedPreferences = BaseApplication.shared().getSharedPreferences()
        sharedPreferences.edit().remove(SharedDataKeys.USER_EMAIL).apply()
        sharedPreferences.edit().remove(SharedDataKeys.NICKNAME).apply()
        sharedPreferences.edit().remove(SharedDataKeys.FIRST_NAME).apply()
        findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_home)
    }

    // Observe the loaderView state
    private fun bindLoaderViewObserver() {
        // GONE also removes the progress bar from layout while no request is running.
        viewModel.isLoading.observe(this, Observer { isLoading ->
            binding.progressBar.visibility =  if (isLoading) View.VISIBLE else View.GONE
        })
    }

    // Observes the error state
    private fun bindFetchProfileFailureObserver() {
        viewModel.errorMessage.observe(this, Observer { message ->
            if (message != "") {
            }
        })
    }

    //Observers to track success state
    private fun bindFetchProfileRequestSuccessObserver() {
        // Only true values are forwarded; a false from the view model never clears
        // isProfileSuccess.
        viewModel.isSuccess.observe(this, Observer { isSuccess ->
            if (isSuccess) {
                _isProfileSuccess.postValue(true)
            }
        })
    }
}
