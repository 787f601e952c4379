/*
 * Runs a roadside-assistance request screen: a map with a fixed centre pin under a bottom sheet,
 * plus a grid of event types, vehicle-attribute spinners, phone and comment fields, and a call
 * button. On view creation it builds both view models and binds their LiveData observers, and
 * onViewCreated then starts the event-type and vehicle-attribute fetches. Once the map is ready
 * and a location fix arrives, the camera is moved so the fix lines up with the pin. Each time the
 * camera settles, the UI is locked for two seconds, then the pin's point is reverse geocoded and
 * sent to a patrol lookup whose observers show either the call button or a no-assistance panel.
 * Shared state ties these paths together: lastLocation, lastBottomSheetState and the progress
 * bar's visibility, which doubles as the lock that blocks sheet drags.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.MainActivity
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentAssistanceViewBinding
import com.calmezo.dfw511.modules.data.model.parsable.EventTypes
import com.calmezo.dfw511.modules.presentation.adapter.DropDownSpinnerAdapter
import com.calmezo.dfw511.modules.presentation.adapter.EventTypeItemAdapter
import com.calmezo.dfw511.modules.presentation.adapter.GridSpacingItemDecoration
import com.calmezo.dfw511.modules.presentation.adapter.OnItemClickListener
import com.calmezo.dfw511.modules.presentation.viewmodel.AssistanceViewModel
import com.calmezo.dfw511.modules.presentation.viewmodel.DropDownType
import com.calmezo.dfw511.modules.presentation.viewmodel.EventTypesViewModel
import com.calmezo.dfw511.shared.utils.AnalyticsUtil
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LanguageName
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.calmezo.dfw511.shared.utils.Utility
import com.calmezo.dfw511.shared.utils.VehicleAttributesColor
import com.calmezo.dfw511.shared.utils.VehicleAttributesFuelType
import com.calmezo.dfw511.shared.utils.VehicleAttributesVehicleType
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the map through OnMapReadyCallback and receives taps from the event-type grid through
 * OnItemClickListener, with this instance passed to the adapter.
 */
class AssistanceViewFragment : BaseLocationFragment(),
    OnItemClickListener, OnMapReadyCallback {

    /**
     * Holds the view binding created in onCreateView; every binding access goes through the getter
     * below.
     */
    private var _binding: FragmentAssistanceViewBinding? = null
    /**
     * The non-null assertion throws if the binding is read while _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var googleMap: GoogleMap
    /**
     * Camera reference for bottom-sheet repositioning. It is first set from the device fix and
     * then overwritten with the camera centre by each address update. While it is null, sheet
     * state changes are ignored.
     */
    private var lastLocation: LatLng? = null
    /**
     * Assigned in configureBottomActionSheet, which runs in onViewCreated; setupLocationListener
     * reads its state.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Assigned in a posted runnable in onCreateView, and read by both pin-position helpers.
     */
    private lateinit var desiredLocationMarker: ImageView
    private lateinit var addressTextView: AppCompatTextView
    private lateinit var noRoadsideAssistance: AppCompatTextView
    //Recycler view
    private var adapter: EventTypeItemAdapter? = null
    private var eventTypesViewModel: EventTypesViewModel? = null
    /**
     * Index into eventTypesViewModel.records of the chosen event type, or null when none is
     * chosen.
     */
    private var position: Int? = null
    // Last settled bottom sheet state
    private var lastBottomSheetState = BottomSheetBehavior.STATE_EXPANDED
    /**
     * Internal rather than private, so code outside this class in the same module can reach it.
     */
    internal var viewModel: AssistanceViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The view models are built before any observer is bound, because each bind method
     * dereferences them. Several binders use the non-null assertion and would throw if run
     * earlier.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentAssistanceViewBinding.inflate(inflater, container, false)
        eventTypesViewModel = EventTypesViewModel(
            BaseApplication.repositoryModule.eventTypesRepository,
            BaseApplication.repositoryModule.tokenRepository)
        viewModel = AssistanceViewModel(
            BaseApplication.repositoryModule.assistanceRepository,
            BaseApplication.repositoryModule.tokenRepository,
            this.requireContext())
        // These observers only react to values the view models post later; nothing is fetched
        // here.
        bindEventTypesLoaderObserver()
        bindEventTypesSuccessObserver()
        bindEventTypesFailureObserver()
        bindAssistanceLoaderObserver()
        bindAssistanceSuccessObserver()
        bindPatrolDetailsSuccessObserver()
        bindPatrolDetailsFailureObserver()
        bindPhoneNumberEvent()
        bindCommentTextView()
        configureListenerToLayout()
        // Observers
        bindAssistanceFailureObserver()
        bindAssistanceValidationFailureObserver()
        bindAssistanceFormRequestSuccessObserver()
        bindProfileSuccessObserver()
        setupListenerToControls()
        // Uses whatever records holds at this moment. The success observer refills the adapter
        // once the fetch in onViewCreated reports success.
        val eventTypesList = eventTypesViewModel?.records ?: emptyList()
        setupRecyclerView(eventTypesList)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        val view = inflater.inflate(R.layout.fragment_assistance_view, container, false)
        noRoadsideAssistance = view.findViewById(R.id.noRoadsideAssistanceTitleTextView)
        addressTextView = view.findViewById(R.id.addressTextView)

        // Deferred with post, so the pin view is assigned after the current view setup has
        // finished.
        binding.root.post {
            desiredLocationMarker = binding.centerImage
        }
        // Initialize the map
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // Returns the binding's root, so the map fragment found above and all binding fields
        // belong to this hierarchy.
        return binding.root
    }

    /**
     * Runs after onCreateView, so requireView and the binding are available to
     * configureBottomActionSheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtil.init(requireContext())
        AnalyticsUtil.trackScreenView(requireContext(), AppConstants.assistanceView, "AssistanceViewFragment")
        configureNickNameView()
        // Must run before setupLocationListener reads bottomSheetBehavior.state.
        configureBottomActionSheet()
        // Both fetches are skipped offline and only a dialog is shown. The grid and spinners then
        // stay as first built until something triggers a fetch again.
        if (Utility.shared().isInternetAvailable(requireContext())) {
            eventTypesViewModel?.fetchAssistanceRecords()
            // Make a request to the API to fetch the attributes for form submission attributes.
            viewModel?.fetchVehicleAttributesFromCloudWithToken()
        } else {
            val title = getString(R.string.dialog_title_no_internet)
            val message = getString(R.string.dialog_msg_no_internet)
            showValidationMessageDialog(title, message)
        }
    }
    //------------------------------------------------------------------------//
    //** Map LifeCycle **//
    override fun onMapReady(map: GoogleMap) {
        // Stores the map before setupLocationListener, which calls into googleMap through
        // enableMyLocation, the projection and camera moves.
        googleMap = map
        setupLocationListener()
    }

    /**
     * Callback for a later permission grant. Before the map is ready it does nothing, since
     * onMapReady will make the same call itself.
     */
    override fun locationPermissionGranted() {
        if (::googleMap.isInitialized) {
            setupLocationListener()
        }
    }
    //------------------------------------------------------------------------//
    //** MAP SET UP **//
    @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
    private fun setupLocationListener() {
        // Continues if either fine or coarse location is granted and returns silently only when
        // both are denied.
        if (ActivityCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // When location services are off, the dialog is shown and no camera work is done.
        if (!isLocationEnabled()) {
            showLocationServiceDisabledDialog()
            return
        }
        // Only turns on the my-location layer with fine permission, so with coarse-only permission
        // the camera still moves but no blue dot appears.
        enableMyLocation()
        // Set center pin position based on the bottom sheet state
        val isExpanded = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
        setDesiredLocationMarkerPosition(isExpanded)
        //----------------------//
        val locationResult = fusedLocationClient.lastLocation
        locationResult.addOnSuccessListener { location: Location? ->
            val offsetInPixels = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) 800 else 0  // Desired offset in pixels
            if (location != null) {
                // Set right away so sheet callbacks firing before the posted block runs already
                // have a reference point.
                lastLocation = LatLng(location.latitude, location.longitude)
                binding.root.post {
                    // Two moves are needed because calculateCameraPositionWithOffset converts
                    // through the map's current projection. The fix must first be the camera
                    // target at the final zoom. Example: fix at screen y 1000 plus 800 gives y
                    // 1800, and that point becomes the new centre.
                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    lastLocation = LatLng(location.latitude, location.longitude)
                    // Move the camera to the initial position
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            currentLatLng,
                            AppConstants.mapZoomLevel
                        )
                    )

                    // Calculate the new camera position with the offset
                    val formattedPosition = calculateCameraPositionWithOffset(currentLatLng, offsetInPixels)

                    // Move the camera to the formatted position
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            formattedPosition,
                            AppConstants.mapZoomLevel
                        )
                    )
                    // GoogleMap keeps one idle listener, so re-registering on each fix replaces
                    // the old one. Every time the camera stops, including after these programmatic
                    // moves, an address refresh starts.
                    googleMap.setOnCameraIdleListener {
                        executeUpdateAddressWithDelay()
                    }
                }
            } else {
                // No cached fix: ask for a fresh one, and read it again once one has come.
                if (isLocationEnabled()) {
                    fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                        .addOnSuccessListener { fresh -> if (fresh != null && view != null) setupLocationListener() }
                }
            }
        }
    }

    /**
     * Locks the screen before the delayed address lookup. Map gestures are disabled and both
     * overlays are shown, and the progress bar becomes visible, which the sheet callback treats as
     * the signal to refuse drags.
     */
    private fun executeUpdateAddressWithDelay() {
        // Show progress bar and disable interactions
        binding.progressBar.visibility = View.VISIBLE
        // The map's own spinner is shown only while the sheet is not expanded; with it expanded,
        // the sheet's progress bar alone signals the wait.
        binding.mapViewProgressBar.visibility =  if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE

        binding.overlay.visibility = View.VISIBLE
        binding.overlay.isEnabled = false

        binding.overlayActionSheet.visibility = View.VISIBLE
        binding.overlayActionSheet.isEnabled = false

        // Freezing the gestures keeps the camera, and so the pin's geographic point, unchanged
        // until the lookup reads it.
        googleMap.uiSettings.isScrollGesturesEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false


        // Launch a coroutine to delay the function call
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so the pending lookup is cancelled if the
            // fragment is destroyed during the 2000 ms wait.
            delayFunctionWithDelay(2000L)
        }
    }

    /**
     * After the wait it performs the lookup, then undoes every lock that
     * executeUpdateAddressWithDelay applied, in the same grouping.
     */
    private suspend fun delayFunctionWithDelay(delayMillis: Long) {
        delay(delayMillis)
        updateLocationAddress()
        // Hide progress bar and enable interactions
        binding.progressBar.visibility = View.GONE
        binding.mapViewProgressBar.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        binding.overlay.isEnabled = true

        binding.overlayActionSheet.visibility = View.GONE
        binding.overlayActionSheet.isEnabled = true

        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.uiSettings.isRotateGesturesEnabled = true
        googleMap.uiSettings.isTiltGesturesEnabled = true
    }

    //------------------------------------------------------------------------//
    private fun updateLocationAddress() {
        // The address and the patrol lookup use the pin's screen point, while lastLocation keeps
        // the camera centre. With the sheet expanded these are different places.
        val cameraPosition = googleMap.cameraPosition
        // May be null if the projection returns null. The 0.0 fallbacks below then send latitude
        // and longitude 0,0 to both the geocoder and the patrol request.
        val formattedPosition = getLatLngFromDesiredMarkerPosition()
        // Stores the camera centre, not the pin point, because the sheet callback offsets from
        // this value when it next repositions the camera.
        lastLocation = LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude)
        val address = Utility.shared().reverseGeocode(
            requireContext(),
            formattedPosition?.latitude ?: 0.0,
            formattedPosition?.longitude ?: 0.0
        )
        binding.addressTextView.text = address
        // The result arrives through patrolDetailsSuccess or patrolDetailsFailure, which toggle
        // the call button and the no-assistance panel.
        viewModel?.fetchPatrolDetailsFromCloudWithToken(
            formattedPosition?.latitude ?: 0.0,
            formattedPosition?.longitude ?: 0.0
        )
    }

    /**
     * Converts the location to screen pixels with the current projection, moves it down by the
     * offset (negative moves up), and converts back. Screen y grows downward, so +800 yields a
     * point south of the input on an unrotated map.
     */
    private fun calculateCameraPositionWithOffset(
        currentLocation: LatLng,
        offsetInPixels: Int
    ): LatLng {
        val projection = googleMap.projection
        val centerPoint = projection.toScreenLocation(currentLocation)
        // Calculate the new center point with the offset
        centerPoint.y += offsetInPixels
        // Convert the new center point back to a LatLng
        return projection.fromScreenLocation(centerPoint)
    }

    /**
     * Collapsed example: map height 1600 and pin height 100 give y = 700, so the pin's bottom edge
     * sits at the map's vertical centre. Root width 1080 gives x = 490 for a 100-px-wide pin.
     */
    private fun setDesiredLocationMarkerPosition(isExpanded: Boolean) {
        val yMid = (binding.map.height / 2.0F) - desiredLocationMarker.height
        val xMid = (binding.root.width - desiredLocationMarker.width) / 2.0F
        // Position the center pin based on the bottom sheet state
        val centerPinYPosition = if (isExpanded) 200F else yMid
        desiredLocationMarker.x = xMid
        desiredLocationMarker.y = centerPinYPosition
        desiredLocationMarker.visibility = View.VISIBLE
    }

    /**
     * Repeats the positioning arithmetic in integers to build the screen point that is projected
     * to a LatLng. The x value uses integer division, so for the same sizes it matches the float
     * version up to a half pixel.
     */
    private fun getLatLngFromDesiredMarkerPosition(): LatLng? {
        val yMid = (binding.map.height / 2.0F) - desiredLocationMarker.height
        val xMid = (binding.root.width - desiredLocationMarker.width) / 2
        // Reads the live sheet state rather than lastBottomSheetState, so the choice follows
        // whatever state the sheet is in when the lookup runs.
        val yPosition = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) 200 else yMid.toInt()
        val xPosition = xMid
        val point = Point(xPosition, yPosition)
        return googleMap.projection.fromScreenLocation(point)
    }


    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        // Checks fine permission only, even though setupLocationListener lets coarse-only
        // permission through.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }
    }


    //------------------------------------------------------------------------//
    //** Listener to different action buttons **//
    private fun setupListenerToControls() {
        binding.circleImageView.setOnClickListener {
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
                return@setOnClickListener
            }
            findNavController().navigate(R.id.action_assistance_To_Profile)
        }
        binding.buttonSignIn.setOnClickListener {
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
                return@setOnClickListener
            }
            (requireActivity() as MainActivity).loginWithBrowser()
        }
    }
    //------------------------------------------------------------------------//
    //** Configure nick name and action view *//
    private fun configureNickNameView() {
        // An absent or empty USER_EMAIL counts as signed out and shows the sign-in button.
        // Otherwise the saved nickname is shown, falling back to "FN".
        with(BaseApplication.shared().getSharedPreferences()) {
            val userEmail = getString(SharedDataKeys.USER_EMAIL, "")
            if (userEmail.isNullOrEmpty()) {
                binding.circleProfileView.visibility = View.GONE
                binding.buttonSignIn.visibility = View.VISIBLE
            } else {
                binding.buttonSignIn.visibility = View.GONE
                binding.circleProfileView.visibility = View.VISIBLE
                val nickName = getString(SharedDataKeys.NICKNAME, "FN")
                binding.circleViewText.text = nickName
            }
        }
    }

    private fun configureBottomActionSheet() {
        // Looks up the sheet through requireView, so this only works from onViewCreated onward.
        val view = requireView().findViewById<ConstraintLayout>(R.id.bottomSheet)
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Gets called every time the bottom sheet changes state
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                println("newState: $newState")
                // Until a fix exists there is no point to offset from, so state changes are
                // ignored, including the initial expand.
                if (lastLocation == null) return
                // Handle state changes and update center pin accordingly
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && lastBottomSheetState != newState) {
                    // Collapsed state handling
                    lastBottomSheetState = newState
                    //------------------------------------------------------------//
                    // Desired offset in pixels
                    val offsetInPixels = -800
                    //------------------------------------------------------------//
                    setDesiredLocationMarkerPosition(false)
                    // Offsets by -800 from lastLocation. When lastLocation is the camera centre,
                    // the new centre is the point 800 px above it, and the new pin position is the
                    // map's middle.
                    val formattedPosition = calculateCameraPositionWithOffset(lastLocation!!, offsetInPixels)
                    // Update the marker position
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(formattedPosition, googleMap.cameraPosition.zoom))
                    // Starts the lock-and-lookup right away, so the address shown follows the
                    // pin's new position.
                    executeUpdateAddressWithDelay()
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED && lastBottomSheetState != newState) {
                    // Expanded state handling
                    lastBottomSheetState = newState
                    // Desired offset in pixels
                    val offsetInPixels = 800
                    //------------------------------------------------------------//
                    setDesiredLocationMarkerPosition(true)
                    // The reverse of the collapsed branch: the new centre lies 800 px below the
                    // stored point, so that point appears near the pin placed 200 px from the top.
                    val formattedPosition =
                        calculateCameraPositionWithOffset(lastLocation!!, offsetInPixels)
                    // Update the marker position
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            formattedPosition,
                            googleMap.cameraPosition.zoom
                        )
                    )
                    executeUpdateAddressWithDelay()
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // A drag that starts while the progress bar is showing is snapped back to the
                    // last settled state. This covers both the address-lookup lock and any
                    // view-model loading.
                    if (binding.progressBar.visibility == View.VISIBLE) {
                        bottomSheetBehavior.state = lastBottomSheetState
                    }
                }
            }
            // Called while the bottom sheet is being dragged; nothing to do here.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // Optionally, you can enable/disable dragging
        bottomSheetBehavior.isDraggable = true
        // Set initial state
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    //------------------------------------------------------------------------//
    //** Handle different actions of the listener **//
    //call action button pressed
    private fun configureListenerToLayout() {
        // The tap only asks the view model to validate. Failures come back through
        // validationFailureMessage, and a completed submission through isSubmitAssistanceSuccess.
        binding.callButtonLayout.setOnClickListener {
            if (Utility.shared().isInternetAvailable(requireContext())) {
                viewModel?.validateAssistanceRequestData()
            } else {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
            }
        }
    }
    //------------------------------------------------------------------------//
    //** Handle observers **//
    private fun bindEventTypesLoaderObserver() {
        // Both view models drive the same progressBar, so whichever posts last decides its
        // visibility. That visibility also controls whether sheet drags are allowed.
        eventTypesViewModel?.isLoading()?.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Refreshes the existing adapter in place with the newly fetched records; if the adapter was
     * never created, nothing is redrawn.
     */
    private fun bindEventTypesSuccessObserver() {
        eventTypesViewModel!!.isSuccess().observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                val eventTypesList = eventTypesViewModel?.records ?: emptyList()
                if (adapter != null) {
                    adapter!!.setListItems(eventTypesList)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun bindEventTypesFailureObserver() {
        // Any non-empty error shows a fixed event-types failure message instead of the received
        // text.
        eventTypesViewModel!!.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                showValidationMessageDialog(getString(R.string.alert_title_error), getString(R.string.alert_msg_event_types_failed))
            }
        }
    }
    //------------------------------------------------------------------------//
    //** Handle observers **//
    private fun bindAssistanceLoaderObserver() {
        viewModel?.isLoading?.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun bindAssistanceFailureObserver() {
        // Unlike the event-types failure, this dialog shows the received error text itself.
        viewModel!!.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error.isNotEmpty()) {
                val title = getString(R.string.alert_title_error)
                showValidationMessageDialog(title, error)
            }
        }
    }

    private fun bindAssistanceValidationFailureObserver() {
        viewModel!!.validationFailureMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                val title = getString(R.string.alert_title_validation_failed)
                showValidationMessageDialog(title, errorMessage)
            }
        }
    }

    private fun bindAssistanceSuccessObserver() {
        // Success here means the vehicle attributes are available, so all three spinners are
        // rebuilt from getAttributesResponse.
        viewModel!!.isSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                configureSpinners()
            }
        }
    }

    private fun configureSpinners() {
        updateFuelTypeSpinner()
        updateColorTypeSpinner()
        updateVehicleTypeSpinner()
    }

    /**
     * Rebuilding the spinners puts each back on its placeholder label. Clearing both text fields
     * also fires their TextWatchers, which push empty strings to the view model.
     */
    private fun resetExistingFormComponents() {
        //Reset attributes view
        configureSpinners()
        //reset text values
        binding.phoneNumberInputLayout.setText("")
        // Reset Evend Card types selected value
        val record = eventTypesViewModel?.records?.get(position ?: 0)
        record?.isSelected = false
        position = null
        // Hide the text input note field view
        binding.commentTextInputLayout.visibility = View.GONE
        binding.commentTextInputLayout.setText("")
        adapter?.notifyDataSetChanged()
    }

    private fun bindAssistanceFormRequestSuccessObserver() {
        // Clears the form first, then asks MainActivity to dial the roadside number; a null view
        // model yields an empty number.
        viewModel!!.isSubmitAssistanceSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                resetExistingFormComponents()
                (requireActivity() as MainActivity).dialPhoneNumber(
                    viewModel?.getRoadsideAssistancePhoneNumber() ?: ""
                )
            }
        }
    }

    /**
     * Re-applies the avatar and nickname once MainActivity reports a profile load and an email is
     * now stored.
     */
    private fun bindProfileSuccessObserver() {
        (requireActivity() as MainActivity).isProfileSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                with(BaseApplication.shared().getSharedPreferences()) {
                    val userEmail = getString(SharedDataKeys.USER_EMAIL, "")
                    if (!userEmail.isNullOrEmpty()) {
                        configureNickNameView()
                    }
                }
            }
        }
    }

    private fun bindPatrolDetailsSuccessObserver() {
        // Shows the call button labelled with "Call" plus the provider name, and hides the
        // no-assistance panel.
        viewModel!!.patrolDetailsSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                binding.noRoadsideAssistanceLayout.visibility = View.GONE
                binding.callButtonLayout.visibility = View.VISIBLE
                binding.callButtonTitleTextView.text = getString(R.string.label_call) + " " +
                        (viewModel?.getServiceProviderName() ?: "")
            }
        }
    }

    private fun bindPatrolDetailsFailureObserver() {
        // Shows the no-assistance panel and hides the call button, so no request can be started
        // for this location.
        viewModel!!.patrolDetailsFailure.observe(viewLifecycleOwner) { failure ->
            if (failure) {
                binding.noRoadsideAssistanceLayout.visibility = View.VISIBLE
                binding.callButtonLayout.visibility = View.GONE
            }
        }
    }
    //------------------------------------------------------------------------//
    // description & phone number observers
    private fun bindCommentTextView() {
        // Every edit sends the whole current text to the view model, so it always holds the latest
        // comment.
        binding.commentTextInputLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed before text changes
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed while text changes
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel?.setNoteTextFieldValue(s.toString())
            }
        })
    }

    private fun bindPhoneNumberEvent() {
        // Forwards the full phone text after each change; clearing the field here also clears the
        // view model's value.
        binding.phoneNumberInputLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed before text changes
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed while text changes
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel?.setPhoneNumberFieldValue(s.toString())
            }
        })
    }
    //------------------------------------------------------------------------//
    //** Recycler View **//
    private fun setupRecyclerView(eventTypesList: List<EventTypes>) {
        // The fragment is passed as the click listener, so taps arrive in onItemClick with the
        // adapter position.
        adapter = EventTypeItemAdapter(requireContext(), this)
        adapter?.setListItems(eventTypesList)
        // Three columns, which matches the span count given to GridSpacingItemDecoration.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.layoutManager = gridLayoutManager
        // The same pixel spacing is applied between the three columns by the decoration.
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.dp_16)
        val itemDecoration = GridSpacingItemDecoration(3, spacingInPixels)
        binding.list.addItemDecoration(itemDecoration)
        binding.list.adapter = adapter
    }

    /**
     * Moves the single selection. Example: with index 2 selected, tapping 4 clears record 2, marks
     * record 4 and passes record 4 to the view model. Before any selection, record 0 is cleared
     * first.
     */
    override fun onItemClick(position: Int) {
        var record = eventTypesViewModel?.records?.get(this.position ?: 0)
        record?.isSelected = false
        this.position = position
        record = eventTypesViewModel?.records?.get(this.position ?: 0)
        record?.isSelected = true
        viewModel?.setEventTypes(eventTypesViewModel?.records?.get(position))
        // Check if the last cell is accessed
        binding.commentTextInputLayout.visibility = View.GONE
        // Only the last cell opens the comment field. With six records, tapping index 5 shows it,
        // and any other tap hides it.
        if (eventTypesViewModel?.records?.size == position + 1) {
            // Perform actions specific to accessing the last cell
            binding.commentTextInputLayout.visibility = View.VISIBLE
        }
        // Redraws every cell, since both the old and new selections changed.
        adapter?.notifyDataSetChanged()
    }
    //------------------------------------------------------------------------//
    //*** Spinner layouts configurations **//
    private fun updateFuelTypeSpinner() {
        // Takes attributeValue from each fuel type. A null response or list leaves this null, and
        // the spinner then gets an empty list.
        val fuelTypeNames = viewModel!!.getAttributesResponse()?.fuelTypes?.map { it.attributeValue }?.toMutableList()
        //Map the array in case of spanish
        val fuelTypeItems = if (LanguageManager.getInstance().getCurrentLanguage() == LanguageName.SPANISH) {
            fuelTypeNames?.map { name ->
                // Look up the translated name using the mapping dictionary
                VehicleAttributesFuelType.fuelTypeTranslationMap[name] ?: name
            }?.toMutableList()
        } else {
            fuelTypeNames
        }

        val label = ContextCompat.getString(requireContext(), R.string.select_label)
        // The label is added at index 0, so positions are shifted by one. For fuel types [A, B]
        // the items are [label, A, B], and choosing B reports position 2 to didSelectDropDownItem.
        fuelTypeItems?.add(0, label)
        val emptyMutableList: MutableList<String> = mutableListOf()
        val adapter = DropDownSpinnerAdapter<String?>(android.R.layout.simple_spinner_item, fuelTypeItems ?: emptyMutableList, requireContext())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.fuelTypeSpinner.adapter = adapter
        binding.fuelTypeSpinner.visibility = View.VISIBLE
        // Selection is reset to the label. The spinner's first onItemSelected call for it is then
        // filtered out by the label check below.
        binding.fuelTypeSpinner.setSelection(0)
        binding.fuelTypeSpinner.isEnabled = true
        binding.fuelTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Ignore the placeholder label
                if (fuelTypeItems?.get(position) != label) {
                    viewModel?.didSelectDropDownItem(DropDownType.FUEL_TYPE, position)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // Handle the case where nothing is selected
            }
        }
    }

    private fun updateColorTypeSpinner() {
        // Same build as the fuel spinner, but using vehicleColors and the color translation map.
        val colorNames = viewModel!!.getAttributesResponse()?.vehicleColors?.map { it.attributeValue }?.toMutableList()
        //Map the array in case of spanish
        val colorTypeItems = if (LanguageManager.getInstance().getCurrentLanguage() == LanguageName.SPANISH) {
            colorNames?.map { name ->
                // Look up the translated color name using the mapping dictionary
                VehicleAttributesColor.colorTranslationMap[name] ?: name
            }?.toMutableList()
        } else {
            colorNames
        }

        val label = ContextCompat.getString(requireContext(), R.string.select_label)
        // The placeholder takes index 0 here too, so reported positions count it.
        colorTypeItems?.add(0, label)
        val emptyMutableList: MutableList<String> = mutableListOf()
        val adapter = DropDownSpinnerAdapter<String?>(android.R.layout.simple_spinner_item, colorTypeItems ?: emptyMutableList, requireContext())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.vehicleColorSpinner.adapter = adapter
        binding.vehicleColorSpinner.visibility = View.VISIBLE
        binding.vehicleColorSpinner.setSelection(0)
        binding.vehicleColorSpinner.isEnabled = true
        binding.vehicleColorSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Ignore the placeholder label
                if (colorTypeItems?.get(position) != label) {
                    viewModel?.didSelectDropDownItem(DropDownType.VEHICLE_COLOR, position)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // Handle the case where nothing is selected
            }
        }
    }

    private fun updateVehicleTypeSpinner() {
        // Same build as the other spinners, but using vehicleTypes and the vehicle-type
        // translation map.
        val vehicleTypes = viewModel!!.getAttributesResponse()?.vehicleTypes?.map { it.attributeValue }?.toMutableList()
        //Map the array in case of spanish
        val vehicleTypeItems = if (LanguageManager.getInstance().getCurrentLanguage() == LanguageName.SPANISH) {
            vehicleTypes?.map { name ->
                // Look up the translated name using the mapping dictionary
                VehicleAttributesVehicleType.vehicleTypeTranslationMap[name] ?: name
            }?.toMutableList()
        } else {
            vehicleTypes
        }

        val label = ContextCompat.getString(requireContext(), R.string.select_label)
        // The label is inserted before the adapter is built, so position 1 is the first vehicle
        // type.
        vehicleTypeItems?.add(0, label)
        val emptyMutableList: MutableList<String> = mutableListOf()
        val adapter = DropDownSpinnerAdapter<String?>(android.R.layout.simple_spinner_item, vehicleTypeItems ?: emptyMutableList, requireContext())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.vehicleTypeSpinner.adapter = adapter
        binding.vehicleTypeSpinner.visibility = View.VISIBLE
        binding.vehicleTypeSpinner.setSelection(0)
        binding.vehicleTypeSpinner.isEnabled = true
        binding.vehicleTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Ignore the placeholder label
                if (vehicleTypeItems?.get(position) != label) {
                    viewModel?.didSelectDropDownItem(DropDownType.VEHICLE_TYPE, position)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // Handle the case where nothing is selected
            }
        }
    }
}
