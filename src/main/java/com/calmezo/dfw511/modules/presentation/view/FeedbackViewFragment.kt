/*
 * Shows a feedback form where the user picks one event type from a three-column grid, types a
 * comment, optionally attaches photos from the gallery or the camera, and submits. onCreate
 * registers three activity-result launchers. onCreateView builds both view models, binds their
 * LiveData observers and click listeners, and creates the grid. onViewCreated fetches event types
 * when online. The chosen type, the comment text and the attached files are written straight into
 * the feedback view model's request and files list, so its validateData call works on that shared
 * state. A success signal clears the comment and the grid selection and shows a confirmation
 * dialog.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentFeedbackViewBinding
import com.calmezo.dfw511.modules.data.model.parsable.EventTypes
import com.calmezo.dfw511.modules.presentation.adapter.EventTypeItemAdapter
import com.calmezo.dfw511.modules.presentation.adapter.GridSpacingItemDecoration
import com.calmezo.dfw511.modules.presentation.adapter.OnItemClickListener
import com.calmezo.dfw511.modules.presentation.viewmodel.EventTypesViewModel
import com.calmezo.dfw511.modules.presentation.viewmodel.FeedbackViewModel
import com.calmezo.dfw511.shared.utils.AnalyticsUtil
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.FileManager
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.calmezo.dfw511.shared.utils.Utility
import com.calmezo.dfw511.generateRandomID
import com.calmezo.dfw511.uriToFile

import java.io.File

class FeedbackViewFragment : Fragment(), OnItemClickListener {
    private var _binding: FragmentFeedbackViewBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has assigned _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var adapter: EventTypeItemAdapter? = null
    private var eventTypesViewModel: EventTypesViewModel? = null
    private lateinit var pickMultipleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private var viewModel: FeedbackViewModel? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Index into eventTypesViewModel.records of the selected event type, or null when none is
     * selected; the reads of it below fall back to index 0 when it is null.
     */
    private var position: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three launchers are registered in onCreate because registerForActivityResult must
        // run before the fragment is started. dispatchTakePictureIntent only registers the
        // camera-result launcher; it does not open the camera.
        initialisePhotoPicker()
        dispatchTakePictureIntent()
        initialiseCameraPermission()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeedbackViewBinding.inflate(inflater, container, false)
        // Both view models are constructed directly on every onCreateView, so a recreated view
        // starts with fresh instances and an empty records list.
        this.eventTypesViewModel = EventTypesViewModel(BaseApplication.repositoryModule.eventTypesRepository, BaseApplication.repositoryModule.tokenRepository)
        this.viewModel = FeedbackViewModel(BaseApplication.repositoryModule.feedbackRepository, BaseApplication.repositoryModule.tokenRepository, requireContext())

        bindSuccessObserver()
        bindEventTypesFailureObserver()
        bindCommentTextView()
        bindFeedbackFormErrorMessageObserver()
        bindFeedbackFormSuccessObserver()
        bindLoaderObserver()
        bindEventTypesLoaderObserver()
        setupViewClickListeners()
        setupListenerToControls()
        // Records are usually still empty at this point; the grid is filled later by the isSuccess
        // observer once fetchFeedbackRecords completes.
        setupRecyclerView(this.eventTypesViewModel?.records ?: emptyList())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsUtil.init(requireContext())
        AnalyticsUtil.trackScreenView(this.requireContext(), AppConstants.feedbackView, "FeedbackViewFragment")

        // Event types are only requested when a connection is available; otherwise a dialog is
        // shown and the grid stays empty.
        if (Utility.shared().isInternetAvailable(requireContext())) this.eventTypesViewModel?.fetchFeedbackRecords() else {
            val title = getString(R.string.dialog_title_no_internet)
            val message = getString(R.string.dialog_msg_no_internet)
            showValidationMessageDialog(title, message)
        }
        configureNickNameView()
    }

    private fun setupViewClickListeners() {
        binding.mediaContainer.setOnClickListener {
            showMediaSelectionDialog()
        }

        binding.imageContainer.setOnClickListener {
            // Tapping the attachment preview discards every attached file, not just the last one,
            // and hides the preview.
            this.viewModel?.files = arrayListOf() // Reset existing files
            binding.imageContainer.visibility = View.GONE
        }

        binding.submitButton.setOnClickListener {
            this.binding.commentTextInputLayout.hideKeyboard()
            // Nothing is returned here; any result reaches the UI only through the feedback view
            // model's errorMessage, isSuccess and isLoading observers.
            if (Utility.shared().isInternetAvailable(requireContext())) this.viewModel?.validateData() else {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
            }
        }
    }
    private fun bindEventTypesLoaderObserver() {
        // Shares progressBar with bindLoaderObserver, so whichever view model emits last decides
        // its visibility.
        this.eventTypesViewModel?.isLoading()?.observe(viewLifecycleOwner) { loading ->
            this.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    private fun bindSuccessObserver() {
        // The !! relies on eventTypesViewModel having been assigned earlier in onCreateView.
        this.eventTypesViewModel!!.isSuccess().observe(viewLifecycleOwner) { success ->
            if (success) {
                this.adapter?.setListItems(this.eventTypesViewModel?.records ?: emptyList())
                this.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun bindEventTypesFailureObserver() {
        this.eventTypesViewModel!!.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                showValidationMessageDialog(getString(R.string.alert_title_error), getString(R.string.alert_msg_event_types_failed))
            }
        }
    }

    private fun bindFeedbackFormErrorMessageObserver() {
        this.viewModel?.errorMessage?.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                val title = getString(R.string.alert_title_validation_failed)
                showValidationMessageDialog(title, errorMessage)
            }
        }
    }

    private fun bindFeedbackFormSuccessObserver() {
        this.viewModel?.isSuccess?.observe(viewLifecycleOwner) { success ->
            if (success) {
                // Form values are cleared before the confirmation dialog is shown.
                this.resetExistingValues()

                val title = getString(R.string.alert_title_success)
                val message = getString(R.string.dialog_msg_feedback_form_submitted)
                showFormSuccessfulDialog(title, message)
            }
        }
    }

    private fun bindLoaderObserver() {
        this.viewModel?.isLoading?.observe(viewLifecycleOwner) { loading ->
            this.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    private fun bindCommentTextView() {
        this.binding.commentTextInputLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit overwrites userComments with the whole current text; if request is
                // null the text is not stored.
                this@FeedbackViewFragment.viewModel?.request?.userComments = s.toString()
            }
        })
    }

    private fun resetExistingValues() {
        binding.commentTextInputLayout.setText("")
        // Clears the highlight of the selected record; with no selection this falls back to record
        // 0, which is only set to false.
        this.eventTypesViewModel?.records?.get(position ?: 0)?.isSelected = false
        this.position = null // Reset position
        binding.imageContainer.visibility = View.GONE // Reset image container visibility
        this.adapter?.notifyDataSetChanged()
    }

    private fun setupListenerToControls() {
        this.binding.circleImageView.setOnClickListener {
            // Navigation to the profile screen happens only when a connection is available.
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
                return@setOnClickListener
            } else {
                this.findNavController().navigate(R.id.action_feedback_To_Profile)
            }
        }
    }

    private fun configureNickNameView() {
        val sp = BaseApplication.shared().getSharedPreferences()

        // The nickname badge is shown only when an email is stored; without a stored nickname it
        // shows "FN".
        val email = sp.getString(SharedDataKeys.USER_EMAIL, "")
        if (email.isNullOrEmpty()) {
            binding.circleProfileView.visibility = View.GONE
        } else {
            binding.circleProfileView.visibility = View.VISIBLE
            binding.circleViewText.text = sp.getString(SharedDataKeys.NICKNAME, "FN")
        }
    }

    private fun setupRecyclerView(list: List<EventTypes>) {
        this.adapter = EventTypeItemAdapter(requireContext(), this)
        this.adapter?.setListItems(list)

        // The span count of 3 is repeated in GridSpacingItemDecoration so the spacing matches the
        // columns.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        this.binding.list.layoutManager = gridLayoutManager
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        this.binding.list.addItemDecoration(GridSpacingItemDecoration(3, spacing))
        this.binding.list.adapter = this.adapter
    }

    /**
     * Keeps at most one record selected. Example: record 2 is selected and the user taps 5, so
     * record 2 is cleared, record 5 is set, and the request gets record 5's id and name. On the
     * first tap, position is null, so record 0 is cleared first.
     */
    override fun onItemClick(position: Int) {
        this.eventTypesViewModel?.records?.get(this.position ?: 0)?.isSelected = false
        this.position = position
        this.eventTypesViewModel?.records?.get(this.position ?: 0)?.isSelected = true

        val type = this.eventTypesViewModel?.records?.get(position)
        // A missing record leaves id 0 and an empty name in the request.
        this.viewModel?.request?.eventTypeId = type?.eventTypeId ?: 0
        this.viewModel?.request?.eventTypeName = type?.eventTypeName ?: ""
        // The full refresh redraws both the old and the new highlighted cell.
        this.adapter?.notifyDataSetChanged()
    }

    private fun initialisePhotoPicker() {
        // PickMultipleVisualMedia(5) lets the user pick at most five items; cancelling delivers an
        // empty list.
        this.pickMultipleMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(5)
        ) { uris ->
            if (uris.isNotEmpty()) {
                // Each picked URI is copied into FileManager's directory under a random name, and
                // that copy's result is only printed. The File added to viewModel.files comes
                // separately from uriToFile on the picked URI.
                uris.forEach { uri ->
                    val manager = FileManager(requireContext())
                    val destinationFileName = "image-${"".generateRandomID()}.jpg"
                    val destinationUri = Uri.fromFile(File(manager.getDirectoryLocation(), destinationFileName))
                    println("Image picker gallery image URI: ${manager.copyImageFromUri(uri, destinationUri)}")
                    val file = uri.uriToFile(requireContext())
                    if (file != null) {
                        viewModel?.files?.add(file)
                        // With several images, the label ends up showing only the last converted
                        // file's name.
                        binding.pictureNameTextView.text = file.name
                    }
                }

                // The preview is shown even if no URI could be converted to a File.
                binding.imageContainer.visibility = View.VISIBLE
            } else Log.d("Selected URI", "No media selected")
        }
    }

    private fun launchMediaPicker() {
        // ImageOnly limits the picker to images, so no videos are returned.
        this.pickMultipleMediaLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun showMediaSelectionDialog() {
        // builder is null when the fragment has no context, in which case every following call is
        // skipped and no dialog appears.
        val builder = context?.let { context ->
            AlertDialog.Builder(context)
        }

        builder?.setTitle(getString(R.string.dialog_title_select_option))
        builder?.setMessage(getString(R.string.dialog_msg_select_option))
        // The positive button opens the gallery and the negative button opens the camera.
        builder?.setPositiveButton(getString(R.string.dialog_button_gallery)) { dialog, _ ->
            launchMediaPicker()
            dialog.dismiss()
        }
        builder?.setNegativeButton(getString(R.string.dialog_button_camera)) { dialog, _ ->
            checkLaunchCameraPermission()
            dialog.dismiss()
        }
        builder?.create()?.show()
    }


    private fun dispatchTakePictureIntent() {
        this.resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val fileName = "image-${"".generateRandomID()}"
                    // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns only a small preview
                    // Bitmap in the "data" extra, not the full-size photo; without one nothing is added.
                    val imageBitmap = result.data?.extras?.get("data") as? Bitmap ?: return@registerForActivityResult
                    // The thumbnail is saved under a random "image-" name; when saveImageToFolder
                    // returns null, nothing is attached and the preview stays as it was.
                    val savedImageUri = FileManager(requireContext()).saveImageToFolder(imageBitmap, fileName)
                    if (savedImageUri != null) {
                        println("Camera image URI: $savedImageUri")

                        val file = savedImageUri.uriToFile(requireContext())
                        if (file != null) {
                            viewModel?.files?.add(file)
                            binding.pictureNameTextView.text = file.name
                        }
                        // Shown whenever the save produced a URI, even if uriToFile returned null.
                        binding.imageContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun launchCameraView() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The intent sets no EXTRA_OUTPUT, which is why the result handler reads the thumbnail
        // from the "data" extra.
        resultLauncher.launch(intent)
    }

    private fun initialiseCameraPermission() {
        this.requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                launchCameraView()
            }
        }
    }

    private fun checkLaunchCameraPermission() {
        // When the permission is already granted, the camera opens at once; otherwise the request
        // launcher opens it only if the user grants the permission.
        when (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> { launchCameraView() }
            else -> { requestPermissionLauncher.launch(android.Manifest.permission.CAMERA) }
        }
    }

    private fun showFormSuccessfulDialog(title: String, message: String) {
        val builder = context?.let { context ->
            AlertDialog.Builder(context)
        }
        builder?.setTitle(title)
        builder?.setMessage(message)
        // The OK handler is empty; the dialog closes through the button's default dismissal.
        builder?.setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->}

        builder?.create()?.show()
    }

    private fun showValidationMessageDialog(title: String, message: String) {
        val builder = context?.let { context ->
            AlertDialog.Builder(context)
        }
        builder?.setTitle(title)
        builder?.setMessage(message)
        // Same layout as showFormSuccessfulDialog; only the title and message passed in differ.
        builder?.setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->}

        builder?.create()?.show()
    }

    private fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the view it is called on, here the comment field, with no extra
        // flags.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
