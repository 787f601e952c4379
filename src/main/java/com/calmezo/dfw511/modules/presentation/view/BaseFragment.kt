/*
 * Base fragment that gives subclasses a shared one-button alert dialog; the OK handler is empty,
 * so tapping it only dismisses the dialog.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.calmezo.dfw511.R

open class BaseFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun showValidationMessageDialog(title : String, message : String){
        // Does nothing when the fragment is not attached and context is null.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.dialog_button_ok)) { dialog, _ ->
                }
                .create()
                .show()
        }
    }
}
