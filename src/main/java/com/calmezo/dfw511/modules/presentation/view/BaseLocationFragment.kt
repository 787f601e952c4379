/*
 * Base for fragments that need fine location. On every resume it checks the permission and either
 * calls the overridable locationPermissionGranted hook or shows a dialog whose OK button opens
 * this app's settings page. A permission launcher is registered when the view is created.
 * Subclasses also get isLocationEnabled and a dialog that leads to the system location settings.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.calmezo.dfw511.R

open class BaseLocationFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws because it is lateinit.
     */
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPermissionLauncher()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from settings re-checks the permission, and while it
        // is denied the dialog appears again every time.
        checkLocationPermission()
    }

    private fun setupPermissionLauncher() {
        // Registered in onViewCreated, which comes before the STARTED state that the Activity
        // Result API requires registration to precede.
        locationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
        }
    }

    fun showPermissionDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.dialog_title_location_permission))
                .setMessage(getString(R.string.dialog_msg_location_permission))
                .setPositiveButton(getString(R.string.dialog_button_ok)) { dialog, _ ->
                    openAppSettings()
                }
                .setNegativeButton(getString(R.string.dialog_button_cancel)) { dialog, _ ->
                    // User cancelled the dialog
                }
                .create()
                .show()
        }
    }

    fun showLocationServiceDisabledDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.dialog_title_location_service_disbaled))
                .setMessage(getString(R.string.dialog_msg_location_service_disbaled))
                .setPositiveButton(getString(R.string.dialog_button_ok)) { dialog, _ ->
                    openLocationSettings()
                }
                .setNegativeButton(getString(R.string.dialog_button_cancel)) { dialog, _ ->
                    // User cancelled the dialog
                }
                .create()
                .show()
        }
    }

    private fun checkLocationPermission() {
        // Only fine location is checked, so a coarse-only grant counts as not granted and shows
        // the dialog.
        if (ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted()

        } else {
            showPermissionDialog()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the details screen at this app.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        requireContext().startActivity(intent)
    }

    /**
     * Called from checkLocationPermission on every resume while permission is held, so overrides
     * may run many times.
     */
    open fun locationPermissionGranted() {
        // Override this method in the child fragment
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Returns true if either the GPS or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
