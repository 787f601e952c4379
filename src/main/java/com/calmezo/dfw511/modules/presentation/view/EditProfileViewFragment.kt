package com.calmezo.dfw511.modules.presentation.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentEditProfileViewBinding
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsModel
import com.calmezo.dfw511.modules.presentation.viewmodel.EditProfileViewModel
import com.calmezo.dfw511.shared.utils.Utility
import com.google.android.material.textfield.TextInputEditText

class EditProfileViewFragment : BaseFragment() {
    private var _binding: FragmentEditProfileViewBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every use of binding must come after
     * inflation.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: EditProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate because requireContext() needs the fragment attached, and onCreateView
        // passes the profile argument to this view model.
        viewModel = EditProfileViewModel(
            BaseApplication.repositoryModule.editProfileRepository,
            BaseApplication.repositoryModule.tokenRepository, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditProfileViewBinding.inflate(inflater, container, false)

        // Retrieves the 'profileModel' parameter from the navigation arguments; without it the
        // form starts empty.
        arguments?.getSerializable("profileModel")?.let { model ->
            viewModel.setProfileDetails(model as ProfileDetailsModel)
        }

        // The fields are filled before the watchers are attached; both hold the same values.
        bindProfileDataWithView()
        bindFormTextFields()
        setupListeners()
        bindValidationMessageObserver()
        bindEditProfileErrorMessageObserver()
        bindEditProfileFormSuccessObserver()
        bindLoaderObserver()
        return binding.root
    }

    /**
     * Fills the form from the request model, which setProfileDetails filled with "" for null
     * fields.
     */
    private fun bindProfileDataWithView() {
        viewModel.requestModel.let {
            binding.firstNameValueTextView.setText(it.firstName)
            binding.lastNameValueTextView.setText(it.lastName)
            binding.emailValueTextView.setText(it.email)
            binding.phoneValueTextView.setText(it.phoneNumber)
        }
    }

    /**
     * Every edit is copied to the request model, so validateFormData reads the request and not
     * the views.
     */
    private fun bindFormTextFields() {
        bindTextField(binding.firstNameValueTextView) { viewModel.requestModel.firstName = it }
        bindTextField(binding.lastNameValueTextView) { viewModel.requestModel.lastName = it }
        bindTextField(binding.emailValueTextView) { viewModel.requestModel.email = it }
        bindTextField(binding.phoneValueTextView) { viewModel.requestModel.phoneNumber = it }
    }

    private fun bindTextField(field: TextInputEditText, onChanged: (String) -> Unit) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onChanged(s.toString())
            }
        })
    }

    private fun setupListeners() {
        binding.backImageView.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.saveButton.setOnClickListener {
            // Offline, validation and the request are skipped and only the dialog appears.
            if (Utility.shared().isInternetAvailable(requireContext())) viewModel.validateFormData() else {
                val title = getString(R.string.dialog_title_no_internet)
                val message = getString(R.string.dialog_msg_no_internet)
                showValidationMessageDialog(title, message)
            }
        }
    }

    private fun bindValidationMessageObserver() {
        viewModel.validationMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                showValidationMessageDialog(getString(R.string.alert_title_validation_failed), message)
            }
        }
    }

    private fun bindEditProfileErrorMessageObserver() {
        // Empty messages are ignored, so no dialog appears for them.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                showValidationMessageDialog(getString(R.string.alert_title_error), message)
            }
        }
    }

    private fun bindEditProfileFormSuccessObserver() {
        viewModel.isSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                val title = getString(R.string.alert_title_success)
                val message = getString(R.string.alert_msg_profile_updated)
                showFormSuccessfulDialog(title, message)
            }
        }
    }

    private fun bindLoaderObserver() {
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * OK goes back to the Profile screen, which fetches the profile again.
     */
    private fun showFormSuccessfulDialog(title: String, message: String) {
        val builder = context?.let { AlertDialog.Builder(it) }
        builder?.setTitle(title)
        builder?.setMessage(message)
        builder?.setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->
            findNavController().popBackStack()
        }
        builder?.create()?.show()
    }
}
