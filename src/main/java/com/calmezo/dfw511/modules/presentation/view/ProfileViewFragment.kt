package com.calmezo.dfw511.modules.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.MainActivity
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentProfileViewBinding
import com.calmezo.dfw511.modules.presentation.viewmodel.ProfileViewModel
import com.calmezo.dfw511.shared.utils.AnalyticsUtil
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.Utility

class ProfileViewFragment : BaseFragment() {
    var _binding: FragmentProfileViewBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so every binding access must run while
     * the view exists.
     */
    val binding get() = _binding!!

    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built directly rather than through a ViewModelProvider, so a new ProfileViewModel, with
        // its own loaded state, comes with every new instance of this fragment.
        viewModel = ProfileViewModel(BaseApplication.repositoryModule.profileRepository, BaseApplication.repositoryModule.tokenRepository, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileViewBinding.inflate(inflater, container, false)

        // The listeners and observers are attached here, before onViewCreated starts the fetches,
        // so their results are never missed.
        setupActionsWithControls()

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again with the next view.
        bindLoaderViewObserver()
        bindFetchProfileFailureObserver()
        bindFetchProfileRequestSuccessObserver()
        bindFetchPreferenceRequestSuccessObserver()
        bindDeleteRequestSuccessObserver()
        bindLogoutStateObserver()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The analytics helper is initialised before the screen view is tracked.
        AnalyticsUtil.init(requireContext())
        AnalyticsUtil.trackScreenView(requireContext(), AppConstants.profileView, "ProfileViewFragment")

        // Both fetches run every time the view is created, so returning from the edit, language or
        // contact screens reloads the data.
        viewModel.fetchProfileDetailsFromCloudWithToken()
        viewModel.fetchProfilePreferenceDetailsFromCloudWithToken()
    }

    /**
     * Initializes the view with the necessary action listeners and control behaviors.
     *
     * This method sets up click listeners for various UI components to handle user interactions:
     * - **Back ImageView**: Navigates back when clicked.
     * - **ImageView**: Navigates to the profile editing screen if the user profile exists.
     * - **Logout Button**: Invokes the logout function from the main activity.
     * - **Delete Account Button**: Shows the delete confirmation dialog.
     * - **Language Button**: Navigates to the language preferences screen if the user profile exists.
     * - **Contact Button**: Navigates to the contact preferences screen if the user profile exists and sends preference details.
     *
     * The delete, language and contact actions are performed only if the user has an active internet connection.
     */
    private fun setupActionsWithControls() {
        binding.backImageView.setOnClickListener { findNavController().popBackStack() }

        binding.imageView.setOnClickListener {
            // Until the profile has loaded, tapping does nothing because profile is still null.
            viewModel.profile?.let {
                val bundle = Bundle().apply { putSerializable("profileModel", it) }
                findNavController().navigate(R.id.action_edit_profile, bundle)
            }
        }

        // Logout is started right away, with no internet check, unlike delete, language and
        // contact.
        binding.logoutButton.setOnClickListener {
            (requireActivity() as MainActivity).logout()
        }

        binding.deleteAccountButton.setOnClickListener {
            // Connectivity is checked only at tap time; the request itself may still fail later.
            if (Utility.shared().isInternetAvailable(requireContext())) {
                showDeleteConfirmationDialog()
            } else {
                showValidationMessageDialog(getString(R.string.dialog_title_no_internet), getString(R.string.dialog_msg_no_internet))
            }
        }

        binding.languageLayout.setOnClickListener {
            if (Utility.shared().isInternetAvailable(requireContext())) {
                // Needs internet and a loaded profile; without a profile, tapping does nothing.
                viewModel.profile?.let {
                    val bundle = Bundle().apply { putSerializable("profileModel", it) }
                    findNavController().navigate(R.id.action_profile_to_language, bundle)
                }
            } else {
                showValidationMessageDialog(getString(R.string.dialog_title_no_internet), getString(R.string.dialog_msg_no_internet))
            }
        }

        binding.contactMethodLayout.setOnClickListener {
            if (Utility.shared().isInternetAvailable(requireContext())) {
                viewModel.profile?.let {
                    val bundle = Bundle().apply {
                        putSerializable("profileModel", it)
                        // preferenceDetails is put in only when preferences have loaded, so the
                        // contact screen can get profileModel without it.
                        viewModel.preferenceDetailsResponse?.let { it1 -> putSerializable("preferenceDetails", it1) }
                    }
                    findNavController().navigate(R.id.action_profile_to_contact, bundle)
                }
            } else {
                showValidationMessageDialog(getString(R.string.dialog_title_no_internet), getString(R.string.dialog_msg_no_internet))
            }
        }
    }

    /**
     * Binds the loader view observer to the `isLoading` LiveData in the ViewModel.
     *
     * This method observes the `isLoading` value from the ViewModel and updates
     * the visibility of the progress bar based on its state. When `isLoading` is
     * `true`, the progress bar is shown; when `false`, it is hidden.
     */
    private fun bindLoaderViewObserver() {
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Binds a failure observer to the `errorMessage` LiveData in the ViewModel.
     *
     * This method observes changes in the `errorMessage` value from the ViewModel.
     * When a non-empty error message is received, it displays a dialog with an
     * error title and the received message.
     */
    private fun bindFetchProfileFailureObserver() {
        // An empty message is ignored, so the view model can clear the error without showing a
        // dialog.
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                showMessageDialog(getString(R.string.alert_title_error), errorMessage)
            }
        }
    }

    /**
     * Binds a success observer to the `isSuccess` LiveData in the ViewModel.
     *
     * This method observes changes in the `isSuccess` value from the ViewModel.
     * When the profile fetch operation is successful, it triggers the binding
     * of the profile data to the corresponding UI elements.
     */
    private fun bindFetchProfileRequestSuccessObserver() {
        viewModel.isSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess)  {
                bindProfileDataWithView()
            }
        }
    }

    /**
     * Binds a success observer to the `isPreferenceSuccess` LiveData in the ViewModel.
     *
     * This method observes changes in the `isPreferenceSuccess` value from the ViewModel.
     * When the preference fetch operation is successful, it triggers the binding
     * of the preference data to the corresponding UI elements.
     */
    private fun bindFetchPreferenceRequestSuccessObserver() {
        viewModel.isPreferenceSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess)  {
                bindPreferenceDataWithView()
            }
        }
    }

    /**
     * Binds an observer to the `isDeleteSuccess` LiveData in the ViewModel.
     *
     * This method observes changes in the `isDeleteSuccess` value from the ViewModel.
     * When the user deletion operation is successful, it displays a success message dialog
     * to inform the user that their account has been deleted.
     */
    private fun bindDeleteRequestSuccessObserver() {
        viewModel.isDeleteSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                // Tapping OK in this dialog is what logs the user out after deletion.
                showDeleteUserSuccessMessageDialog(getString(R.string.alert_title_success), getString(R.string.alert_msg_delete_user_successfully))
            }
        }
    }

    /**
     * Binds an observer to the `isLogoutSuccess` LiveData in the ViewModel.
     *
     * This method observes changes in the `isLogoutSuccess` value from the ViewModel.
     * When the logout operation is successful, it calls the `logout` method on the
     * `MainActivity` to handle the logout process.
     */
    private fun bindLogoutStateObserver() {
        // Logout can start in two ways: from the logout button, or when the view model reports
        // isLogoutSuccess.
        viewModel.isLogoutSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess)  {
                (requireActivity() as MainActivity).logout()
            }
        }
    }

    /**
     * Binds the profile data from the ViewModel to the corresponding UI elements.
     *
     * This method sets the text for various profile fields such as:
     * - First name
     * - Last name
     * - Email address
     * - Phone number
     *
     * Each field is retrieved from the ViewModel's `profile` object. If a value
     * is not available, a default empty string is used to prevent null values
     * from being displayed in the UI.
     */
    private fun bindProfileDataWithView() {
        // Each field falls back to "" while the profile is null or the field is missing.
        binding.firstNameValueTextView.text = viewModel.profile?.firstName ?: ""
        binding.lastNameValueTextView.text = viewModel.profile?.lastName ?: ""
        binding.emailValueTextView.text = viewModel.profile?.email ?: ""
        binding.phoneValueTextView.text = viewModel.profile?.phoneNumber ?: ""
    }

    /**
     * Binds the preference data fetched from the ViewModel to the appropriate UI views.
     *
     * This method sets the language name and contact method to the corresponding
     * TextViews in the layout based on the values from the ViewModel.
     */
    private fun bindPreferenceDataWithView() {
        // Shows whatever text the view model builds from the loaded preferences.
        binding.languageValueTextView.text = viewModel.languageName
        binding.contactMethodValueTextView.text = viewModel.contactMethod
    }

    /**
     * Displays an AlertDialog with the specified title and message.
     *
     * This function shows a dialog with a specified `title` and `message`, along with an "OK" button.
     * When the user taps the "OK" button, the dialog is dismissed.
     *
     * @param title The title of the dialog.
     * @param message The message of the dialog.
     */
    private fun showMessageDialog(title: String, message: String) {
        // If the fragment is no longer attached, context is null and no dialog is shown.
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(title)
            builder.setMessage(message)
            // The empty handler is enough because the built-in positive button closes the dialog
            // on its own.
            builder.setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ -> }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Displays an AlertDialog with the specified title and message after a successful user deletion.
     * When the user clicks "OK", it triggers the logout process.
     *
     * @param title The title of the dialog.
     * @param message The message of the dialog.
     */
    private fun showDeleteUserSuccessMessageDialog(title: String, message: String) {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->
                (requireActivity() as MainActivity).logout()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    private fun showDeleteConfirmationDialog() {
        // No parent is passed because the dialog becomes the parent once setView attaches this
        // layout.
        val dialogView = layoutInflater.inflate(R.layout.dialog_delete_confirmation, null)
        val builder = AlertDialog.Builder(requireContext()).setView(dialogView)

        val positiveButton = dialogView.findViewById<Button>(R.id.positiveButton)
        val negativeButton = dialogView.findViewById<Button>(R.id.negativeButton)
        val checkbox = dialogView.findViewById<CheckBox>(R.id.checkbox_understand)

        // Initially disable positive button
        positiveButton.isEnabled = false

        // Enable/Disable positive button based on checkbox state
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            positiveButton.isEnabled = isChecked
        }

        // The dialog is created before the button listeners so they can dismiss it. These buttons
        // are part of the custom layout, so they do not close it on their own.
        val dialog = builder.create()

        positiveButton.setOnClickListener {
            // The checkbox is checked again here, so deletion only starts when it is ticked at the
            // moment of the tap.
            if (checkbox.isChecked) {
                // Perform delete action
                viewModel.deleteUserFromCloudWithToken()
                // The dialog closes as soon as the request starts; the result arrives later
                // through isDeleteSuccess or errorMessage.
                dialog.dismiss()
            }
        }

        negativeButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
