/*
 * Lets the user pick an app language from a radio-button list and saves that choice to the profile
 * on the server. On creation it builds an edit-profile view model and seeds it with a profile
 * passed in the navigation arguments. It then fills the list and wires observers for loading,
 * error and success. A tap checks connectivity, marks the item, applies the language locally
 * through LanguageManager, updates the profile's preference and sends it. The success dialog's
 * button tells MainActivity the language changed and leaves the screen.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.MainActivity
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentChangeLanguageViewBinding
import com.calmezo.dfw511.modules.data.model.datamodel.ChangeLanguageModel
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsModel
import com.calmezo.dfw511.modules.presentation.adapter.OnItemClickListener
import com.calmezo.dfw511.modules.presentation.adapter.RadioButtonItemAdapter
import com.calmezo.dfw511.modules.presentation.viewmodel.ChangeLanguageViewModel
import com.calmezo.dfw511.modules.presentation.viewmodel.EditProfileViewModel
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LanguageName
import com.calmezo.dfw511.shared.utils.Utility

class ChangeLanguageViewFragment : BaseFragment(), OnItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no views after they
     * are destroyed.
     */
    private var _binding: FragmentChangeLanguageViewBinding? = null

    private lateinit var editProfileViewModel: EditProfileViewModel

    /**
     * The adapter is given this model's items list, and onItemClick edits those same items by
     * position.
     */
    private val viewModel: ChangeLanguageViewModel = ChangeLanguageViewModel()
    private var adapter: RadioButtonItemAdapter? = null

    /**
     * Non-null accessor; using it outside the view lifecycle throws because _binding is then null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate because it needs requireContext() and must exist before onCreateView
        // applies the arguments to it.
        editProfileViewModel = EditProfileViewModel(
            BaseApplication.repositoryModule.editProfileRepository,
            BaseApplication.repositoryModule.tokenRepository,requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentChangeLanguageViewBinding.inflate(inflater, container, false)

        //Retrieves the 'profileModel' parameter from the navigation arguments.
        arguments?.getSerializable("profileModel")?.let { model ->
            editProfileViewModel.setProfileDetails(model = (model as ProfileDetailsModel))
        }

        // Called before setupRecyclerView, so any change it makes to the items is in place when
        // the adapter receives them.
        viewModel.updateLanguageExistingRecords()

        setupRecyclerView()
        setupListeners()
        // All three observers use viewLifecycleOwner, so they stop with the view and cannot touch
        // a cleared binding.
        bindEditProfileErrorMessageObserver()
        bindEditProfileFormSuccessObserver()
        bindLoaderObserver()

        return binding.root
    }

    /**
     * Sets the on click listener for back button
     */
    private fun setupListeners() {
        binding.backImageView.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Sets up the RecyclerView with the adapter and data source
     */
    private fun setupRecyclerView() {
        adapter = RadioButtonItemAdapter(requireContext(), this)
        adapter?.setListItems(viewModel.items)
        binding.list.adapter = adapter
    }

    /**
     * Handles item click on the adapter item click
     */
    override fun onItemClick(position: Int) {

        // Internet connection check utility
        if (!Utility.shared().isInternetAvailable(requireContext())) {
            val noConnectionTitle = getString(R.string.dialog_title_no_internet)
            val noConnectionMsg = getString(R.string.dialog_msg_no_internet)
            // Returning here leaves the selection, language and profile untouched while offline.
            showValidationMessageDialog(noConnectionTitle, noConnectionMsg)
            return
        }

        viewModel.resetStateOfLanguageItems()

        // Flipped after the reset; position comes from the adapter and must be a valid index into
        // items.
        viewModel.items[position].isSelected = !viewModel.items[position].isSelected

        //Converts the language name string to a LanguageName enum
        val languageName = LanguageName.fromName(viewModel.items[position].title)

        // If fromName finds no match for the item's title, the English code is applied instead.
        LanguageManager.getInstance().setLanguage(languageName?.code ?: LanguageName.ENGLISH.code,requireContext())

        //Update language enum value in profile model
        editProfileViewModel.updateLanguagePreference()

        //Send the updated profile to the server
        editProfileViewModel.performEditProfileDetailsRequestFromCloudWithToken()

        // A full refresh so every row redraws its radio state after the reset and toggle.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Observes the error message from the EditProfile view model and shows alert
     */
    private fun bindEditProfileErrorMessageObserver() {
        editProfileViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            //It's observing changes in the error message LiveData
            if (errorMessage.isNotEmpty()) {
                val dialogTitle = getString(R.string.alert_title_error)
                showMessageDialog(dialogTitle, errorMessage)
            }
        }
    }

    /**
     * Observes the success message live data to update on success of edit form.
     */
    private fun bindEditProfileFormSuccessObserver() {
        editProfileViewModel.isSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                val dialogTitle = getString(R.string.alert_title_success1)
                val dialogMessage = getString(R.string.alert_msg_language_updated)
                // Only a true value opens the dialog; the language has already been applied
                // locally before the request.
                showFormSuccessfulDialog(dialogTitle, dialogMessage)
            }
        }
    }

    /**
     * Observes the loader and displays the progress bar
     */
    private fun bindLoaderObserver() {
        editProfileViewModel.isLoading.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = if (result) View.VISIBLE else View.GONE
        }
    }

    /**
     * Displays a AlertDialog with the specified title and message
     */
    private fun showMessageDialog(title: String, message: String) {
        // If the fragment is detached, context is null and the whole chain does nothing, so no
        // dialog appears.
        val alertDialogBuilder = context?.let { AlertDialog.Builder(it) }
        alertDialogBuilder?.setTitle(title)
        alertDialogBuilder?.setMessage(message)

        // The empty handler means the button only dismisses the dialog.
        alertDialogBuilder?.setPositiveButton(getString(R.string.dialog_button_ok)) { _, _ ->
        }
        val alertDialog = alertDialogBuilder?.create()
        alertDialog?.show()
    }

    /**
     * Displays a AlertDialog with the specified title and message
     */
    private fun showFormSuccessfulDialog(title: String, message: String) {
        val alertDialogBuilder = context?.let { AlertDialog.Builder(it) }
        alertDialogBuilder?.setTitle(title)
        alertDialogBuilder?.setMessage(message)

        alertDialogBuilder?.setPositiveButton(getString(R.string.dialog_button_ok1)) { _, _ ->
            (requireActivity() as MainActivity).languageChanged()
            findNavController().popBackStack()
        }
        val alertDialog = alertDialogBuilder?.create()
        alertDialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy can be collected while the fragment
        // lives on.
        _binding = null
    }
}
