/*
 * Drives a report form: a map with a fixed marker picks the place, a grid picks the event type,
 * and a comment field plus gallery or camera photos add details, with the submit button passing
 * everything to ReportViewModel for validation. onCreateView binds LiveData observers and
 * registers the activity-result launchers. The map-ready, permission-granted and bottom-sheet
 * callbacks all lead to camera moves, then a two-second wait with the map locked that
 * reverse-geocodes the point under the marker. These paths share lastLocation, the selected grid
 * position and lastBottomSheetState. setupLocationListener reads bottomSheetBehavior, so
 * configureBottomActionSheet must have run first.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentReportViewBinding
import com.calmezo.dfw511.generateRandomID
import com.calmezo.dfw511.modules.data.model.parsable.EventTypes
import com.calmezo.dfw511.modules.presentation.adapter.EventTypeItemAdapter
import com.calmezo.dfw511.modules.presentation.adapter.GridSpacingItemDecoration
import com.calmezo.dfw511.modules.presentation.adapter.OnItemClickListener
import com.calmezo.dfw511.modules.presentation.viewmodel.EventTypesViewModel
import com.calmezo.dfw511.modules.presentation.viewmodel.ReportViewModel
import com.calmezo.dfw511.shared.utils.AnalyticsUtil
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.FileManager
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.calmezo.dfw511.shared.utils.Utility
import com.calmezo.dfw511.uriToFile
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OnItemClickListener so the grid adapter reports taps back here, and
 * OnMapReadyCallback so getMapAsync delivers the map to onMapReady.
 */
class ReportViewFragment : BaseLocationFragment(), OnItemClickListener, OnMapReadyCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why the location callback goes through _binding?.root instead.
     */
    var _binding: FragmentReportViewBinding? = null
    private val binding get() = _binding!!

    /**
     * Both view models are built by hand in onCreate from the shared repository module, so each
     * new instance of this fragment gets its own pair.
     */
    private var eventTypesViewModel: EventTypesViewModel? = null
    private var viewModel: ReportViewModel? = null

    /**
     * All three are assigned in onCreateView through registerForActivityResult; reading one of
     * these lateinit fields before that throws UninitializedPropertyAccessException.
     */
    private lateinit var pickMultipleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private var adapter: EventTypeItemAdapter? = null
    /**
     * Index of the selected record in eventTypesViewModel.records, or null when nothing is
     * selected; onItemClick and resetExistingFormComponents fall back to index 0 while it is null.
     */
    private var position: Int? = null

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var desiredLocationMarker: ImageView

    private lateinit var addressTextView: AppCompatTextView

    /**
     * Assigned in onMapReady; locationPermissionGranted checks isInitialized because the
     * permission answer can arrive before the map does.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Set from the fused location fix and from the camera target after each address lookup; the
     * bottom sheet callback uses it as the anchor for its offset moves and does nothing while it
     * is null.
     */
    private var lastLocation: LatLng? = null
    /**
     * Starts as expanded to match the state configureBottomActionSheet sets, so the sheet callback
     * reacts only to real transitions and ignores repeated reports of the same state.
     */
    private var lastBottomSheetState: Int = BottomSheetBehavior.STATE_EXPANDED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than in onCreateView so the observers bound there find non-null view
        // models; several bind methods dereference them with !!.
        eventTypesViewModel = EventTypesViewModel(
            BaseApplication.repositoryModule.eventTypesRepository,
            BaseApplication.repositoryModule.tokenRepository
        )
        viewModel = ReportViewModel(
            BaseApplication.repositoryModule.reportRepository,
            BaseApplication.repositoryModule.tokenRepository,
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportViewBinding.inflate(inflater, container, false)

        // Every observer is tied to viewLifecycleOwner, so it stops receiving updates when this
        // view is destroyed.
        bindEventTypesLoaderObserver()
        bindEventTypesSuccessObserver()
        bindEventTypesFailureObserver()
        bindCommentTextView()
        bindReportLoaderObserver()
        bindReportValidationFailureObserver()
        bindReportRequestSuccessObserver()
        bindReportRequestFailureObserver()
        // These three calls only register result launchers; nothing is launched until the user
        // picks gallery or camera in the media dialog.
        initialisePhotoPicker()
        dispatchTakePictureIntent()
        initialiseCameraPermission()

        setupViewClickListeners()
        setupListenerToControls()

        // Setting up the recycler view
        val records: List<EventTypes> = eventTypesViewModel?.records ?: emptyList()
        setupRecyclerView(records)

        // Setting up the map view
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        val view = inflater.inflate(R.layout.fragment_report_view, container, false)
        addressTextView = view.findViewById(R.id.addressTextView)

        // desiredLocationMarker stays uninitialised until the root's message queue runs this task,
        // so any code reading it must run after that.
        binding.root.post {
            desiredLocationMarker = binding.centerImage
        }

        // The map is a child fragment declared in the layout, so it is looked up through
        // childFragmentManager; if it is missing, the as? cast yields null and onMapReady never
        // fires.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsUtil.init(requireContext()) // Enable Analytics.
        AnalyticsUtil.trackScreenView(requireContext(), AppConstants.reportView,
            "ReportViewFragment")

        configureNickNameView()
        configureBottomActionSheet()

        // Event types are fetched only when a connection is reported; otherwise a dialog is shown
        // and the grid keeps the records it was built with.
        if (Utility.shared().isInternetAvailable(requireContext())) {
            eventTypesViewModel?.fetchReportRecords()
        } else {
            val title = getString(R.string.dialog_title_no_internet)
            val message = getString(R.string.dialog_msg_no_internet)
            showValidationMessageDialog(title, message)
        }
    }

    /**
     * Location setup needs both the map and the permission; this path covers the map arriving
     * second, and locationPermissionGranted covers the permission arriving second.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        setupLocationListener()
    }

    override fun locationPermissionGranted() {
        // Permission has been granted; start listening once the map is ready
        if (::googleMap.isInitialized) {
            setupLocationListener()
        }
    }


    /**
     * Centres the map on the device location and sets the camera-idle listener that refreshes the
     * address. With a cached fix it moves the camera twice: first to centre the fix, then, using
     * the projection at that zoom, to a point 800 pixels lower on screen when the sheet is
     * expanded. This puts the fix above centre, where the raised marker sits. Without a cached fix
     * it requests a fresh high-accuracy one and, on success, calls itself again so the cached path
     * runs.
     */
    @SuppressLint("MissingPermission")
    private fun setupLocationListener() {
        // Bail out unless a location permission is granted
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // With location services off, only the dialog is shown; nothing here retries once they are
        // turned on.
        if (!isLocationEnabled()) {
            showLocationServiceDisabledDialog()
        } else {
            enableMyLocation()
            // Places the marker before any fix arrives, matching its position to the current sheet
            // state.
            setDesiredLocationMarkerPosition(bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)

            val locationTask = fusedLocationClient.lastLocation
            locationTask.addOnSuccessListener { location ->
                // Collapsed, the marker sits at the map's centre, so the camera is not shifted.
                val yOffset = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) 800 else 0
                if (location != null) {
                    lastLocation = LatLng(location.latitude, location.longitude)
                    // Skipped when the view has been destroyed by the time the fix arrives;
                    // otherwise the camera work is queued on the root view.
                    _binding?.root?.post {
                        val center = LatLng(location.latitude, location.longitude)
                        lastLocation = LatLng(location.latitude, location.longitude)
                        // Step 1: Move the camera to the given location with the desired zoom level
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, AppConstants.mapZoomLevel))

                        // Step 2: Calculate the new position with an offset
                        val newPosition = calculateCameraPositionWithOffset(center, yOffset)
                        // Example: with the sheet expanded and the fix drawn at screen y 900, this
                        // targets the point at y 1700; centring that point moves the fix 800
                        // pixels above the map centre.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newPosition, AppConstants.mapZoomLevel))

                        // Fires each time the camera settles, including after user pans and the
                        // sheet-driven moves; setting it again replaces the previous listener
                        // rather than adding a second one.
                        googleMap.setOnCameraIdleListener {
                            executeUpdateAddressWithDelay()
                        }
                    }
                } else if (isLocationEnabled()) {
                    // No cached fix: ask for a fresh one, and read it again once one has come.
                    fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                        .addOnSuccessListener { fresh -> if (fresh != null && view != null) setupLocationListener() }
                }
            }
        }
    }


    /**
     * Stores the camera target as lastLocation but geocodes the point under the marker, which
     * differs from the target while the sheet is expanded and the marker is raised. A null marker
     * coordinate falls back to 0.0 for latitude and longitude.
     */
    @SuppressLint("SetTextI18n")
    private fun updateLocationAddress() {
        val position: LatLng = googleMap.cameraPosition.target
        val markerPosition: LatLng? = getLatLngFromDesiredMarkerPosition()

        lastLocation = LatLng(position.latitude, position.longitude)
        val address = Utility.shared().reverseGeocode(requireContext(), markerPosition?.latitude ?: 0.0,
            markerPosition?.longitude ?: 0.0)
        binding.addressTextView.setText(address)
    }

    /**
     * Converts the coordinate to a screen pixel with the current projection, adds the offset to y,
     * and converts back, so the result depends on the zoom and bearing at call time; this is why
     * setupLocationListener moves to the target zoom first. For a point drawn at (540, 900) and an
     * offset of -800, the coordinate at (540, 100) is returned.
     */
    private fun calculateCameraPositionWithOffset(currentLocation: LatLng,
                                                  offsetInPixels: Int): LatLng {
        val projection = googleMap.projection
        val currentScreenPoint: Point = projection.toScreenLocation(currentLocation)
        currentScreenPoint.y = currentScreenPoint.y + offsetInPixels

        return projection.fromScreenLocation(currentScreenPoint)
    }

    /**
     * Returns the coordinate at the map's horizontal centre, offsetInPixels down from its top
     * edge.
     */
    private fun getLatLngCenterWithOffset(offsetInPixels: Int): LatLng {

        val projection = googleMap.projection
        val mapViewWidth: Int = binding.map.width
        val mapViewHeight: Int = binding.map.height
        val mapCenterAdjusted = Point((mapViewWidth / 2), offsetInPixels)
        return projection.fromScreenLocation(mapCenterAdjusted)
    }

    /**
     * Centres the marker horizontally in the root view and always makes it visible. When shown
     * raised, its top sits at y 200; otherwise its top sits one marker height above the map's
     * vertical centre, so its bottom edge touches the centre. For a 1600-pixel-high map and an
     * 80-pixel-high marker, that gives y 720.
     */
    @SuppressLint("ResourceAsColor")
    private fun setDesiredLocationMarkerPosition(shouldShowLocationMarker: Boolean)  {
        var defaultY = (binding.map.height / 2F) - desiredLocationMarker.height
        val xOffset = (binding.root.width - desiredLocationMarker.width) / 2F
        if (shouldShowLocationMarker) { defaultY = 200F }
        desiredLocationMarker.x = xOffset
        desiredLocationMarker.y = defaultY
        desiredLocationMarker.visibility = View.VISIBLE
    }

    /**
     * Follows the same placement as setDesiredLocationMarkerPosition, using the sheet state
     * instead of a flag, and projects the marker's top-left corner; with a 1080-pixel-wide root
     * and an 80-pixel-wide marker, x is 500.
     */
    private fun getLatLngFromDesiredMarkerPosition(): LatLng? {
        var yOffset = (((binding.map.height / 2F) - desiredLocationMarker.height)).toInt()
        val xOffset = (binding.root.width - desiredLocationMarker.width) / 2
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) { yOffset = 200 }
        val mapViewCoordinates: Point = Point(xOffset, yOffset)
        return googleMap.projection.fromScreenLocation(mapViewCoordinates)
    }

    /**
     * Turns on the map's my-location layer only when fine location is granted; with only coarse
     * location granted, the layer stays off while setupLocationListener still continues.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }
    }

    /**
     * Uses requireView, so it can only run from onViewCreated or later; setupLocationListener and
     * executeUpdateAddressWithDelay read the behaviour it assigns.
     */
    private fun configureBottomActionSheet() {
        val bottomSheet = requireView().findViewById<ConstraintLayout>(R.id.bottomSheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // On a real change to collapsed or expanded, the camera is recentred on the point 800
        // pixels above or below lastLocation on screen, and the map is then locked for the address
        // refresh. Intermediate states such as dragging and settling match neither branch.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                println("newState: $newState")
                // Nothing happens until a location fix or an address refresh has set lastLocation.
                lastLocation?.let {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED &&
                        lastBottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) {
                        // Bottom sheet has been collapsed
                        lastBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
                        println("STATE_COLLAPSED " + "lastLocation: ${lastLocation}")
                        setDesiredLocationMarkerPosition(false)

                        val newPosition = calculateCameraPositionWithOffset(it,-800)
                        // Keeps the current zoom rather than AppConstants.mapZoomLevel, so a zoom
                        // the user chose survives the move.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newPosition, googleMap.cameraPosition.zoom))
                        executeUpdateAddressWithDelay();

                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED &&
                        lastBottomSheetState != BottomSheetBehavior.STATE_EXPANDED) {
                        // Bottom sheet has been expanded
                        lastBottomSheetState = BottomSheetBehavior.STATE_EXPANDED
                        println("STATE_EXPANDED " + "lastLocation: ${lastLocation}")
                        setDesiredLocationMarkerPosition(true)

                        val newPosition = calculateCameraPositionWithOffset(it,800)
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newPosition, googleMap.cameraPosition.zoom))
                        executeUpdateAddressWithDelay();
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // Starting expanded matches lastBottomSheetState's initial value; if the callback fires
        // for this, the guard skips it and no camera move happens.
        bottomSheetBehavior.setDraggable(true)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Shows the progress indicators and overlays, disables every map gesture, then after two
     * seconds runs the address lookup and restores everything. Each call starts its own timer on
     * the view's coroutine scope.
     */
    private fun executeUpdateAddressWithDelay() {
        val delay: Long = 2000 //  2 seconds in milliseconds

        binding.progressBar.visibility = View.VISIBLE
        // The map's own spinner appears only while the sheet is not expanded, while the general
        // progressBar is always shown.
        binding.mapViewProgressBar.visibility = if (bottomSheetBehavior.state ==
            BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE
        binding.overlay.visibility = View.VISIBLE
        binding.overlay.isEnabled = false

        binding.overlayActionSheet.visibility = View.VISIBLE
        binding.overlayActionSheet.isEnabled = false

        val mapUiSettings = googleMap.uiSettings;
        mapUiSettings.isScrollGesturesEnabled = false;
        mapUiSettings.isZoomGesturesEnabled = false;
        mapUiSettings.isRotateGesturesEnabled = false;
        mapUiSettings.isTiltGesturesEnabled = false;

        // The view's lifecycleScope, so the wait ends with the view and its binding
        viewLifecycleOwner.lifecycleScope.launch {
            delayFunctionWithDelay(delay)
        }
    }

    /**
     * Runs on lifecycleScope's main dispatcher, so the view updates happen on the UI thread; if
     * the view is destroyed during the delay, the coroutine is cancelled and neither the lookup
     * nor the restore runs.
     */
    private suspend fun delayFunctionWithDelay(delayInMillis: Long) {
        delay(delayInMillis) // Non-blocking delay
        updateLocationAddress()
        binding.progressBar.visibility = View.GONE
        binding.mapViewProgressBar.visibility = View.GONE
        binding.overlay.visibility = View.GONE
        binding.overlay.isEnabled = true

        binding.overlayActionSheet.visibility = View.GONE
        binding.overlayActionSheet.isEnabled = true

        val mapUiSettings = googleMap.uiSettings;
        mapUiSettings.isScrollGesturesEnabled = true;
        mapUiSettings.isZoomGesturesEnabled = true;
        mapUiSettings.isRotateGesturesEnabled = true;
        mapUiSettings.isTiltGesturesEnabled = true;

    }

    /**
     * Profile navigation is refused while offline, showing the same dialog used elsewhere.
     */
    private fun setupListenerToControls() {
        binding.circleImageView.setOnClickListener {
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
                return@setOnClickListener
            }
            findNavController().navigate(R.id.action_report_To_Profile)
        }
    }

    /**
     * The profile badge shows only when a non-empty email is stored; its text falls back to "FN"
     * when no nickname is stored.
     */
    private fun configureNickNameView() {
        val sharedPreferences = BaseApplication.shared().getSharedPreferences()
        val userEmail =
            sharedPreferences.getString(SharedDataKeys.USER_EMAIL, "")
        if (!userEmail.isNullOrEmpty()) {
            binding.circleProfileView.visibility = View.VISIBLE
            val initials = sharedPreferences.getString(SharedDataKeys.NICKNAME, "FN")
            binding.circleViewText.text = initials
        } else {
            binding.circleProfileView.visibility = View.GONE
        }
    }

    private fun setupViewClickListeners() {

        binding.mediaContainer.setOnClickListener {
            showMediaSelectionDialog()
        }

        // Tapping the attached-image row discards every attached file by replacing the list, then
        // hides the row.
        binding.imageContainer.setOnClickListener {
            viewModel?.files = ArrayList()
            binding.imageContainer.visibility = View.GONE
        }

        // Submission only calls validateData; its outcome comes back through the validation, error
        // and success observers bound in onCreateView.
        binding.submitButton.setOnClickListener {
            hideKeyboard(binding.commentTextInputLayout)
            if (Utility.shared().isInternetAvailable(requireContext())) {
                viewModel?.validateData()
            } else {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
            }
        }
    }

    /**
     * Both view models drive the same progressBar, so whichever one reported last decides its
     * visibility.
     */
    private fun bindEventTypesLoaderObserver() {
        eventTypesViewModel?.isLoading()?.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun bindEventTypesSuccessObserver() {
        eventTypesViewModel!!.isSuccess().observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                adapter?.setListItems(eventTypesViewModel?.records ?: emptyList())
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun bindEventTypesFailureObserver() {
        // Any non-empty error shows a fixed message rather than the text that was received.
        eventTypesViewModel!!.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                showValidationMessageDialog(getString(R.string.alert_title_error), getString(R.string.alert_msg_event_types_failed))
            }
        }
    }

    private fun bindReportLoaderObserver() {
        viewModel?.isLoading?.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Unlike the event-types observer, this one shows the received error text itself.
     */
    private fun bindReportRequestFailureObserver() {
        viewModel!!.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                val title = getString(R.string.alert_title_error)
                showValidationMessageDialog(title, errorMessage)
            }
        }
    }

    private fun bindReportValidationFailureObserver() {
        viewModel!!.validationFailureMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                val title = getString(R.string.alert_title_validation_failed)
                showValidationMessageDialog(title, message)
            }
        }
    }

    /**
     * Clears the form before showing the success dialog.
     */
    private fun bindReportRequestSuccessObserver() {
        viewModel!!.isSuccess.observe(viewLifecycleOwner) { message ->
            if (message) {
                resetExistingFormComponents()
                val title = getString(R.string.alert_title_success)
                val suggestion = getString(R.string.alert_msg_transportation_issue_success)
                showValidationMessageDialog(title, suggestion )
            }
        }
    }

    /**
     * Copies every edit into the view model, so it holds the current note when validateData runs.
     */
    private fun bindCommentTextView() {
        binding.commentTextInputLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel?.noteTextFieldValue = s.toString()
            }
        })
    }

    /**
     * Clears the comment, unmarks the selected event type (index 0 if none was chosen), resets the
     * selection and hides the image row.
     */
    private fun resetExistingFormComponents() {
        binding.commentTextInputLayout.setText("")
        eventTypesViewModel?.records?.get(position ?: 0)?.isSelected = false
        position = null
        binding.imageContainer.visibility = View.GONE
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a three-column grid; GridSpacingItemDecoration gets the same column count so the
     * spacing matches the layout.
     */
    private fun setupRecyclerView(eventTypes: List<EventTypes>) {
        adapter = EventTypeItemAdapter(requireContext(), this);
        adapter!!.setListItems(eventTypes)
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.layoutManager = gridLayoutManager

        val space = resources.getDimensionPixelSize(R.dimen.dp_16)
        binding.list.addItemDecoration(GridSpacingItemDecoration(3, space))

        binding.list.adapter = adapter
    }

    /**
     * Unmarks the previous selection, or index 0 when there is none, then marks the tapped record
     * and copies it to viewModel.eventTypes. Example: tapping 2 and then 5 unmarks 2 and marks 5;
     * the very first tap unmarks 0 before marking the new index.
     */
    override fun onItemClick(position: Int) {
        eventTypesViewModel?.records?.get(this.position ?: 0)?.isSelected = false
        this.position = position
        eventTypesViewModel?.records?.get(this.position ?: 0)?.isSelected = true
        viewModel?.eventTypes = eventTypesViewModel?.records?.get(position)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Allows up to five images per pick. Each image is copied into the FileManager directory under
     * a random name, while the file added to viewModel.files comes from uriToFile on the picked
     * URI. The name row ends up showing the last file's name.
     */
    private fun initialisePhotoPicker() {
        pickMultipleMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
        // Handle the returned URIs
        if (uris.isNotEmpty()) {
            for (uri in uris) {
                // Save image to internal storage
                val fileManager = FileManager(requireContext())
                val fileNamePrefix = "image-" + "".generateRandomID()
                val directory = fileManager.getDirectoryLocation()
                val savedImageUri = fileManager.copyImageFromUri(uri,
                    Uri.fromFile(File(directory, fileNamePrefix + ".jpg")))
                println("Image picker gallery image URI: $savedImageUri")
                val fileURL = uri.uriToFile(requireContext())
                if (fileURL != null) {
                    viewModel?.files?.add(fileURL)
                    binding.pictureNameTextView.text = fileURL.name
                }
            }
            binding.imageContainer.visibility = View.VISIBLE
        } else {
            Log.d("Selected URI", "No media selected")
        }
        }

    }

    /**
     * ImageOnly limits the picker to images; the chosen URIs go to the callback registered in
     * initialisePhotoPicker.
     */
    private fun launchMediaPicker() {
        // Launch the photo picker and allow the user to choose images.
        pickMultipleMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Gallery is the positive button and camera the negative one; nothing is shown when the
     * fragment has no context.
     */
    private fun showMediaSelectionDialog() {
        val builder = context?.let { AlertDialog.Builder(it) }
        builder?.setTitle(getString(R.string.dialog_title_select_option))
        builder?.setMessage(getString(R.string.dialog_msg_select_option))

        builder?.setPositiveButton(getString(R.string.dialog_button_gallery)) { dialog, which ->
            launchMediaPicker()
            dialog.dismiss()
        }

        builder?.setNegativeButton(getString(R.string.dialog_button_camera)) { dialog, which ->
            checkLaunchCameraPermission()
            dialog.dismiss()
        }

        val alertDialog = builder?.create()
        alertDialog?.show()
    }

    /**
     * An ACTION_IMAGE_CAPTURE intent sent without an output URI returns only a thumbnail Bitmap
     * under the "data" extra. It is saved through FileManager, turned into a File and added to
     * viewModel.files. Cancelled or empty results add nothing.
     */
    private fun dispatchTakePictureIntent() {
        resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
            // Handle the result here
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // Image capture was successful
                if(result.data != null) {
                    val fileName = "image-" + "".generateRandomID()

                    // Get the thumbnail as Bitmap from the result data; without one nothing is added
                    val imageBitmap = result.data?.extras?.get("data") as? Bitmap ?: return@registerForActivityResult

                    // Call the saveImageToFolder method to save the Bitmap and get the Uri
                    val savedImageUri: Uri? = FileManager(requireContext()).saveImageToFolder(imageBitmap, fileName)
                    if (savedImageUri != null) {
                        println("Camera image URI: ${savedImageUri}")

                        val fileURL = savedImageUri.uriToFile(requireContext())
                        if (fileURL != null) {
                            viewModel?.files?.add(fileURL)
                            binding.pictureNameTextView.text = fileURL.name
                        }
                        binding.imageContainer.visibility = View.VISIBLE
                    }
                }
            }

        }
    }

    /**
     * Reached only after the camera permission is confirmed, either by checkLaunchCameraPermission
     * or by the permission callback.
     */
    private fun launchCameraView(){
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        resultLauncher.launch(takePictureIntent)
    }

    /**
     * A denial does nothing, so the user gets no message and no camera.
     */
    private fun initialiseCameraPermission() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission granted
                launchCameraView()
            }
        }
    }

    private fun checkLaunchCameraPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                // You can use the API that requires the permission.
                launchCameraView()
            }
            else -> {
                // You can directly ask for the permission.
                // The registered ActivityResultCallback gets the result of this request.
                requestPermissionLauncher.launch(
                    Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Uses the view's window token, so it only has an effect while that view is attached.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Drops the binding so the destroyed view hierarchy can be collected; the observers and
     * coroutines tied to viewLifecycleOwner have already stopped by this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
