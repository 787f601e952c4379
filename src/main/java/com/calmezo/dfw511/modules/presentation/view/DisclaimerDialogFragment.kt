/*
 * Shows a full-screen disclaimer dialog whose submit button always closes it. If the "do not show"
 * box is checked, it first stores true under SharedDataKeys.DO_NOT_SHOW_AGAIN in the application's
 * shared preferences. The window background is made transparent in onCreateView and stretched to
 * fill the screen in onStart.
 */
package com.calmezo.dfw511.modules.presentation.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.shared.utils.SharedDataKeys

class DisclaimerDialogFragment : DialogFragment() {

    private lateinit var checkBox: CheckBox
    private lateinit var submitButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.fragment_disclaimer_dialog, container, false)

        checkBox = view.findViewById(R.id.checkBoxDoNotShow)
        submitButton = view.findViewById(R.id.submitButton)

        submitButton.setOnClickListener {
            // When unchecked, nothing is written, so a value stored earlier is neither cleared nor
            // changed.
            if (checkBox.isChecked) {
                saveDisclaimerPreference()
            }

            dismiss()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, and overrides its default size with full
        // width and height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun saveDisclaimerPreference() {
        val sharedPreferences = BaseApplication.shared().getSharedPreferences()
        // apply() saves in the background and reports no failure, so the value is not confirmed
        // written when dismiss runs.
        sharedPreferences.edit().putBoolean(SharedDataKeys.DO_NOT_SHOW_AGAIN, true).apply()
    }
}
