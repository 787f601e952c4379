/*
 * The home screen shows a list of menu items loaded by a view model, and a welcome bar. The bar
 * shows sign-in and language controls or a profile badge, depending on whether a user email is
 * stored in shared preferences. onCreate builds the view model and the location client.
 * onCreateView inflates the binding, registers the LiveData observers and click listeners, and
 * sets the bar's initial state. onViewCreated then starts the menu fetch, whose result reaches the
 * list through the isSuccess observer. It also asks for location permission and may show the
 * disclaimer dialog. A language change reapplies the locale and recreates the activity, and menu
 * clicks are forwarded to MainActivity.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.MainActivity
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentHomeViewBinding
import com.calmezo.dfw511.modules.data.model.parsable.HomeMenuModel
import com.calmezo.dfw511.modules.presentation.adapter.HomeMenuItemAdapter
import com.calmezo.dfw511.modules.presentation.adapter.OnItemClickListener
import com.calmezo.dfw511.modules.presentation.viewmodel.HomeViewModel
import com.calmezo.dfw511.shared.utils.AnalyticsUtil
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LanguageName
import com.calmezo.dfw511.shared.utils.LocalizedString
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.calmezo.dfw511.shared.utils.Utility
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import java.util.Locale

import kotlinx.coroutines.launch

class HomeViewFragment : BaseFragment(), OnItemClickListener {
    /**
     * Holds the inflated binding; the binding getter below uses !!, so any access while this is
     * null throws.
     */
    private var _binding: FragmentHomeViewBinding? = null
    /**
     * Created in onCreate; the later !! dereferences rely on onCreate having run before the view
     * is built.
     */
    private var homeViewModel: HomeViewModel? = null
    private var adapter: HomeMenuItemAdapter? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * The request is made through the activity, so the permission result is delivered to the
     * activity's onRequestPermissionsResult, not to this fragment.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1000

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is constructed directly with the shared repository, so each creation of
        // this fragment gets its own instance.
        homeViewModel = HomeViewModel(BaseApplication.repositoryModule.homeRepository)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentHomeViewBinding.inflate(inflater, container, false)
        // These calls all touch binding, so they must stay after the inflate above; the observers
        // are tied to viewLifecycleOwner and stop with the view.
        bindSuccessObserver()
        bindProfileSuccessObserver()
        bindLanguageChangeEvent()
        setupListenerToControls()
        updateLanguageSegment()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch runs in the view's lifecycle scope and is cancelled if the view is destroyed;
        // its result is consumed by the isSuccess observer, not returned here.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel?.fetchHomeMenuItems()
        }
        // Initialize analytics and track screen view
        AnalyticsUtil.init(requireContext())
        AnalyticsUtil.trackScreenView(requireContext(), AppConstants.homeView, "HomeViewFragment")
        requestLocationPermission()
        // The activity-level flag limits the disclaimer check to once per activity instance, so
        // recreating this view on back navigation does not show it again. The DO_NOT_SHOW_AGAIN
        // preference suppresses it across launches. The flag is set even when the preference
        // blocks the dialog.
        if (!(requireActivity() as MainActivity).isDisclaimerShown) {
            val hasUserDisabledDisclaimer = BaseApplication.shared().getSharedPreferences().getBoolean(SharedDataKeys.DO_NOT_SHOW_AGAIN, false)
            if (!hasUserDisabledDisclaimer) {
                val dialogFragment = DisclaimerDialogFragment()
                dialogFragment.show(childFragmentManager, "DisclaimerDialog")
            }
            (requireActivity() as MainActivity).isDisclaimerShown = true
        }
    }

    private fun requestLocationPermission() {
        // Only fine location is checked here; if it is missing, the request is made even when
        // coarse location is already granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request permission
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        } else {
            // Permission already granted, proceed with getting location
            getCurrentLocation()
        }
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // Proceeds when either fine or coarse permission is granted and returns silently when
        // neither is.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            return
        }
        // lastLocation is the cached fix and can be null when none exists; the coordinates are
        // only printed, not stored or passed anywhere.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                println("coordinates: $latitude and $longitude")
            } else {
                Toast.makeText(requireContext(), "Location not available", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * This function is responsible to update the language segment buttons
     */
    private fun updateLanguageSegment() {
        // The missing-key default is "", so the empty and null cases both take the logged-out
        // branch.
        val userEmailAddress = BaseApplication.shared().getSharedPreferences()
            .getString(SharedDataKeys.USER_EMAIL, "")
        if (!userEmailAddress.isNullOrEmpty()) {
            updateWelcomeBarAfterLogin()
        } else {
            updateWelcomeBarAfterLogout()
            // Clearing first makes sure exactly one language button ends up checked; any language
            // other than Spanish selects English.
            binding.segmentControl.clearChecked()
            if (LanguageManager.getInstance().getCurrentLanguage() == LanguageName.SPANISH) {
                binding.segmentControl.check(binding.buttonSpanish.id)
            } else {
                binding.segmentControl.check(binding.buttonEnglish.id)
            }
            setLanguageButtons(LanguageManager.getInstance().getCurrentLanguage().code)
        }
    }

    /**
     * This function is responsible to setup click listener to controls
     */
    private fun setupListenerToControls() {
        // Both network-gated handlers show the same no-internet dialog and return early, before
        // the login or the navigation starts.
        binding.buttonSignIn.setOnClickListener {
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title = title, message = message)
                return@setOnClickListener
            }
            val mainActivity = requireActivity() as MainActivity
            mainActivity.loginWithBrowser()
        }
        binding.circleImageView.setOnClickListener {
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title = title, message =  message)
                return@setOnClickListener
            }
            findNavController().navigate(R.id.action_Home_To_Profile)
        }
        binding.buttonEnglish.setOnClickListener {
            // These only set the language; the UI reacts through the isLanguageChanged observer
            // registered in bindLanguageChangeEvent.
            LanguageManager.getInstance().setLanguage(LanguageName.ENGLISH.code, requireContext())
        }
        binding.buttonSpanish.setOnClickListener {
            LanguageManager.getInstance().setLanguage(LanguageName.SPANISH.code, requireContext())
        }
    }

    /**
     * This function is responsible to bind the profile success observer
     */
    private fun bindProfileSuccessObserver() {
        (requireActivity() as MainActivity).isProfileSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                // A successful profile load alone does not switch the bar; the stored email is
                // read again, and the logged-in view is shown only if it is non-empty.
                val userEmailAddress = BaseApplication.shared().getSharedPreferences()
                    .getString(SharedDataKeys.USER_EMAIL, "")
                if (!userEmailAddress.isNullOrEmpty()) {
                    updateWelcomeBarAfterLogin()
                }
            }
        }
    }

    /**
     * This function is responsible to track language change event
     */
    private fun bindLanguageChangeEvent() {
        LanguageManager.getInstance().isLanguageChanged.observe(viewLifecycleOwner) { isChanged ->
            if (isChanged) {
                // The observer acts only when the chosen language differs from the default locale.
                // Example: the current code is "es" and the default is "en", so the default
                // becomes es, the configuration is updated and the activity recreates. On the next
                // emission the codes match, so no recreate loop occurs.
                if (LanguageManager.getInstance().getCurrentLanguage().code != Locale.getDefault().getLanguage()) {
                    val locale = Locale(LanguageManager.getInstance().getCurrentLanguage().code)
                    Locale.setDefault(locale)
                    val config: Configuration = resources.configuration
                    config.setLocale(locale)
                    resources.updateConfiguration(config, resources.displayMetrics)
                    binding.titleTextView.text = LocalizedString.getInstance().getString(R.string.label_how_can_we_assist_you)
                    binding.buttonSignIn.text = LocalizedString.getInstance().getString(R.string.sign_in_title)
                    // The menu is rebuilt from the view model's cached items; setupRecyclerView
                    // ignores an empty list, so nothing changes if the fetch has not finished.
                    setupRecyclerView(homeViewModel!!.menuItems.toList())
                    setLanguageButtons(LanguageManager.getInstance().getCurrentLanguage().code)
                    // The flag is reset to false so observers registered after the recreate do not
                    // receive the stale true and repeat the locale switch.
                    LanguageManager.getInstance()._isLanguageChanged.postValue(false)
                    requireActivity().recreate()
                } else {
                    println("Language has not changed.")
                }
            }
        }
    }

    /**
     * This function is responsible to update the welcome bar UI after login.
     */
    private fun updateWelcomeBarAfterLogin() {
        // In the logged-in state the language segment and sign-in button are hidden, and the
        // profile badge and greeting are shown.
        binding.segmentControl.visibility = View.GONE
        binding.buttonSignIn.visibility = View.GONE
        binding.circleProfileView.visibility = View.VISIBLE
        binding.welcomeTextView.visibility = View.VISIBLE
        val sharedPreferences = BaseApplication.shared().getSharedPreferences()
        // The greeting is the label text followed directly by the stored first name, which is
        // empty if none is saved.
        binding.welcomeTextView.text = getString(R.string.label_welcome) + sharedPreferences.getString(SharedDataKeys.FIRST_NAME, "")
        // When no nickname is stored, the badge falls back to "FN".
        binding.circleViewText.text = sharedPreferences.getString(SharedDataKeys.NICKNAME, "FN")
    }

    /**
     * This function is responsible to update the welcome bar UI after logout.
     */
    private fun updateWelcomeBarAfterLogout() {
        binding.segmentControl.visibility = View.VISIBLE
        binding.buttonSignIn.visibility = View.VISIBLE
        binding.circleProfileView.visibility = View.GONE
        binding.welcomeTextView.visibility = View.GONE
    }

    /**
     * This function is responsible to update the color of selected language button
     */
    private fun setLanguageButtons(language: String) {
        // Any code other than Spanish's is treated as English. The selected button gets a white
        // background with dark blue text, the other gets the inverse, and both get a white stroke
        // of width 4.
        if (language == LanguageName.SPANISH.code) {
            binding.buttonSpanish.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.buttonSpanish.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue))
            binding.buttonSpanish.strokeColor = ContextCompat.getColorStateList(requireContext(),
                R.color.white
            )
            binding.buttonSpanish.strokeWidth = 4
            binding.buttonEnglish.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_blue))
            binding.buttonEnglish.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.buttonEnglish.strokeColor = ContextCompat.getColorStateList(requireContext(),
                R.color.white
            )
            binding.buttonEnglish.strokeWidth = 4
        } else {
            binding.buttonEnglish.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.buttonEnglish.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue))
            binding.buttonEnglish.strokeColor = ContextCompat.getColorStateList(requireContext(),
                R.color.white
            )
            binding.buttonEnglish.strokeWidth = 4
            binding.buttonSpanish.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_blue))
            binding.buttonSpanish.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.buttonSpanish.strokeColor = ContextCompat.getColorStateList(requireContext(),
                R.color.white
            )
            binding.buttonSpanish.strokeWidth = 4
        }
    }

    /**
     * This method observer is responsible to bind the success flag
     */
    private fun bindSuccessObserver() {
        // Only a true value triggers a rebuild; false emissions are ignored.
        homeViewModel!!.isSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                setupRecyclerView(homeViewModel!!.menuItems.toList())
            }
        }
    }

    /**
     * This method is responsible to set adapter to recyclerview
     */
    private fun setupRecyclerView(listItems: List<HomeMenuModel>) {
        // A new adapter is created on every call with a non-empty list, replacing the old one; an
        // empty list leaves the current adapter in place.
        if (listItems.isNotEmpty()) {
            adapter = HomeMenuItemAdapter(requireContext(), this)
            adapter!!.setListItems(listItems)
            binding.list.adapter = adapter
        }
    }

    /**
     * This method is responsible on click listener for menu items.
     */
    override fun onItemClick(position: Int) {
        val mainActivity = requireActivity() as MainActivity
        // The adapter position is zero-based and is shifted by one before it is passed on, so
        // position 0 becomes navigateToFragment(1).
        mainActivity.navigateToFragment(position + 1)
    }
}
