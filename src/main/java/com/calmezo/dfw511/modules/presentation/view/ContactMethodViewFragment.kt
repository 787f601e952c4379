/*
 * Shows a checkbox list of contact methods built from the preference details passed in the
 * arguments, and sends each toggle to the edit-profile view model, reporting the result in
 * dialogs. onCreate builds the EditProfileViewModel from the application's repositories.
 * onCreateView then reads "profileModel" and "preferenceDetails" from the arguments, fills the
 * list from viewModel.items and attaches observers for errors, success and loading, all tied to
 * the view lifecycle. A click flips the item's isSelected in place, passes that same item to
 * updateContactMethodPreference, and redraws the list.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentContactMethodViewBinding
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsResponse
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsModel
import com.calmezo.dfw511.modules.presentation.adapter.CheckboxItemAdapter
import com.calmezo.dfw511.modules.presentation.adapter.OnItemClickListener
import com.calmezo.dfw511.modules.presentation.viewmodel.ContactMethodViewModel
import com.calmezo.dfw511.modules.presentation.viewmodel.EditProfileViewModel
import com.calmezo.dfw511.shared.utils.Utility

class ContactMethodViewFragment : BaseFragment(), OnItemClickListener {
    private var _binding: FragmentContactMethodViewBinding? = null
    /**
     * Only non-null after onCreateView assigns _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private var adapter: CheckboxItemAdapter? = null
    private lateinit var editProfileViewModel: EditProfileViewModel

    /**
     * Created with each fragment instance, so the items it holds live only as long as this
     * fragment object.
     */
    private val viewModel = ContactMethodViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = BaseApplication.repositoryModule.editProfileRepository
        val tokenRepository = BaseApplication.repositoryModule.tokenRepository
        val context = requireContext()

        // Built in onCreate because onCreateView uses it right away; requireContext works here
        // since the fragment is attached by now.
        editProfileViewModel = EditProfileViewModel(repository,tokenRepository, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactMethodViewBinding.inflate(inflater, container, false)

        arguments?.run {
            // A missing key gives null and skips the call; a value of another type makes the cast
            // throw ClassCastException.
            getSerializable("profileModel")?.let {
                editProfileViewModel.setProfileDetails(it as ProfileDetailsModel)
            }
        }

        arguments?.run {
            getSerializable("preferenceDetails")?.let {
                viewModel.setPreferenceDetails(it as PreferenceDetailsResponse)
            }
        }

        // Must run after the preference details are set and before setupRecyclerView reads
        // items.
        viewModel.updateContactMethod()
        setupRecyclerView()
        setupListeners()
        bindEditProfileErrorMessageObserver()
        bindEditProfileFormSuccessObserver()
        bindLoaderObserver()
        return binding.root
    }

    private fun setupListeners() {
        binding.backImageView.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun bindEditProfileErrorMessageObserver() {
        editProfileViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                val title = getString(R.string.alert_title_error)
                showMessageDialog(title, message)
            }
        }
    }

    private fun bindEditProfileFormSuccessObserver() {
        // Only true opens a dialog; false is ignored.
        editProfileViewModel.isSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                val title = getString(R.string.alert_title_success)
                val message = getString(R.string.alert_msg_contact_method_updated)
                showMessageDialog(title, message)
            }
        }
    }

    private fun bindLoaderObserver() {
        editProfileViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun setupRecyclerView() {
        adapter = CheckboxItemAdapter(requireContext(), this)
        adapter?.setListItems(viewModel.items)
        binding.list.adapter = adapter
    }

    /**
     * position indexes viewModel.items directly, so it must match the adapter's row order.
     */
    override fun onItemClick(position: Int) {
        val isInternetAvailable = Utility.shared().isInternetAvailable(requireContext())
        // When offline, the item is not toggled and no request is sent.
        if (isInternetAvailable.not()) {
            val title = getString(R.string.dialog_title_no_internet)
            val message = getString(R.string.dialog_msg_no_internet)
            showValidationMessageDialog(title, message)
            return
        }

        // Update the isSelected property of the clicked item
        this.viewModel.items[position].also {
            // The toggle comes before the request so the request carries the new state. For
            // example, an unchecked item becomes isSelected = true and is sent that way. Nothing
            // here reverts it if the update later fails.
            it.isSelected = !it.isSelected

            this.editProfileViewModel.updateContactMethodPreference(viewModel.items[position])
        }
        // Rebinds every row, not only the clicked one.
        adapter?.notifyDataSetChanged()
    }

    private fun showMessageDialog(title: String, message: String) {
        // If the fragment is detached, context is null, builder stays null, and no dialog is
        // shown.
        val builder: AlertDialog.Builder? = context?.let {
            AlertDialog.Builder(it)
        }
        builder?.apply {
            setTitle(title)
            setMessage(message)
            // The handler is empty; the positive button closes the dialog on its own.
            setPositiveButton(getString(R.string.dialog_button_ok)) { dialog, _ -> }
        }
        builder?.create()?.show()
    }
}
