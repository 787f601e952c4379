/*
 * Shows a three-column grid of site records held by the view model and opens a tapped record
 * either in a separately installed app or in the browser. onCreate builds the view model from the
 * application's repositories, onCreateView wires the loading, success and profile observers and
 * fills the adapter with whatever records already exist, and onViewCreated starts the cloud fetch
 * only when a connection is present. Each successful fetch copies viewModel.records into the
 * adapter again. A non-empty stored email decides whether the profile circle with the nickname or
 * the sign-in button is shown.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.MainActivity
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.FragmentAppsViewBinding
import com.calmezo.dfw511.modules.data.model.parsable.AppsModel
import com.calmezo.dfw511.modules.presentation.adapter.AppItemAdapter
import com.calmezo.dfw511.modules.presentation.adapter.GridSpacingItemDecoration
import com.calmezo.dfw511.modules.presentation.adapter.OnItemClickListener
import com.calmezo.dfw511.modules.presentation.viewmodel.AppsViewModel
import com.calmezo.dfw511.shared.utils.AnalyticsUtil
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.calmezo.dfw511.shared.utils.Utility
import kotlinx.coroutines.Dispatchers

class AppsViewFragment : BaseFragment(), OnItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws.
     */
    var _binding: FragmentAppsViewBinding? = null
    private val binding get() = _binding!!
    var adapter: AppItemAdapter? = null
    var viewModel: AppsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built directly rather than through a provider, so every new fragment instance starts
        // with a fresh view model and its own records.
        viewModel = AppsViewModel(
            repository = BaseApplication.repositoryModule.appsRepository,
            tokenRepository= BaseApplication.repositoryModule.tokenRepository,
            ioDispatcher = Dispatchers.IO
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppsViewBinding.inflate(inflater, container, false)

        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // registered again on each onCreateView.
        bindSuccessObserver()
        bindAppsLoaderObserver()
        bindProfileSuccessObserver()
        setupListenerToControls()
        // toList passes a snapshot, so later changes to records reach the grid only through the
        // success observer.
        setupRecyclerView(viewModel!!.records.toList())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Analytics must be initialised before the screen view is tracked.
        AnalyticsUtil.init(requireContext())
        AnalyticsUtil.trackScreenView(requireContext(), AppConstants.otherView, "AppsViewFragment")

        configureNickNameView()

        // When offline, no fetch is started and only the dialog appears, so the grid keeps its
        // current items.
        if(Utility.shared().isInternetAvailable(requireContext())) {
            viewModel?.fetchAppsRecordsFromCloudWithToken()
        }else{
            showValidationMessageDialog(getString(R.string.dialog_title_no_internet),getString(R.string.dialog_msg_no_internet))
        }
    }

    private fun bindAppsLoaderObserver() {
        viewModel?.isLoading?.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun bindSuccessObserver(){
        viewModel!!.isSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if(isSuccess){
                // The adapter is created in onCreateView before any fetch can finish, so this is
                // normally non-null.
                if (adapter != null){
                    adapter!!.setListItems(viewModel!!.records.toList())
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun bindProfileSuccessObserver(){
        (requireActivity() as MainActivity).isProfileSuccess.observe(viewLifecycleOwner, Observer { isProfileSuccess ->
            if (isProfileSuccess) {
                // The nickname view is refreshed only when the profile succeeded and an email is
                // stored; otherwise the sign-in button stays visible.
                val email = BaseApplication.shared().getSharedPreferences().getString(SharedDataKeys.USER_EMAIL, "")
                if(!email.isNullOrEmpty()) {
                    configureNickNameView()
                }
            }
        })
    }

    private fun setupListenerToControls(){
        // Both controls check connectivity first and show the no-internet dialog instead of
        // navigating or starting the browser login.
        binding.circleImageView.setOnClickListener {
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                showValidationMessageDialog(getString(R.string.dialog_title_no_internet),getString(R.string.dialog_msg_no_internet))
            } else {
                findNavController().navigate(R.id.action_other_To_Profile)
            }
        }

        binding.buttonSignIn.setOnClickListener {
            if (!Utility.shared().isInternetAvailable(requireContext())) {
                showValidationMessageDialog(getString(R.string.dialog_title_no_internet),getString(R.string.dialog_msg_no_internet))
            } else {
                (requireActivity() as MainActivity).loginWithBrowser()
            }
        }
    }

    private fun configureNickNameView(){
        val prefs = BaseApplication.shared().getSharedPreferences()
        val email = prefs.getString(SharedDataKeys.USER_EMAIL, "")

        if (!email.isNullOrEmpty()) {
            binding.buttonSignIn.visibility = View.GONE
            binding.circleProfileView.visibility = View.VISIBLE
            // Falls back to "FN" when no nickname is stored.
            binding.circleViewText.text = prefs.getString(SharedDataKeys.NICKNAME, "FN")
        } else {
            binding.circleProfileView.visibility = View.GONE
            binding.buttonSignIn.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView(apps : List<AppsModel>) {
        adapter = AppItemAdapter(context = requireContext(),
            callBack = this) // Pass the listener here
        adapter!!.setListItems(apps)

        // The same column count feeds both the grid manager and the spacing decoration, so the two
        // must stay equal.
        val columns = 3
        val layoutManager = GridLayoutManager(requireContext(), columns)
        binding.list.layoutManager = layoutManager

        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        binding.list.addItemDecoration(GridSpacingItemDecoration(columns, spacing))

        binding.list.adapter = adapter
    }

    /**
     * The position indexes straight into viewModel.records, so the adapter list must match records
     * in order and length; a null name or URL becomes an empty string.
     */
    override fun onItemClick(position: Int) {
        val siteName = viewModel!!.records[position].siteName.orEmpty()
        var url = viewModel!!.records[position].siteUrl.orEmpty()

        // Only a record whose site name equals this fixed name, ignoring case, tries the installed
        // app first; every other record goes to the browser with its URL.
        if (siteName.equals("gocarma", ignoreCase = true)) {
            val packageName = "com.gocarma.tolling"
            val deepLinkUrl = "gocarma://home_screen/"
            openApp(requireContext(), packageName, deepLinkUrl, url)
        } else {
            (getActivity() as MainActivity).openUrlInBrowser(url)
        }
    }

    private fun openApp(context: Context, packageName: String, deepLinkUrl: String, urlString: String) {
        if (isAppInstalled(context, packageName)) {
            // The deep link is launched with FLAG_ACTIVITY_NEW_TASK; if the package is missing,
            // the record's web URL is opened in the browser instead.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            println("App is not installed.")
            (getActivity() as MainActivity).openUrlInBrowser(urlString)
        }
    }

    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // Scans the installed package list for an exact package-name match.
        val packages = packageManager.getInstalledPackages(0)
        return packages.any { it.packageName == packageName }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not retained.
        _binding = null
    }
}
