/*
 * Keeps a list of language items and marks as selected each item whose title equals the name of
 * LanguageManager's current language.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.calmezo.dfw511.modules.data.model.datamodel.ChangeLanguageModel
import com.calmezo.dfw511.shared.utils.LanguageManager

class ChangeLanguageViewModel : ViewModel() {

    // MARK: - Properties

    val items = ChangeLanguageModel.getLanguageMethods()

    // MARK: - Methods

    fun updateLanguageExistingRecords() {

        // Clearing every flag first keeps an item that no longer matches from staying selected.
        resetStateOfLanguageItems()

        val selectedLanguage = LanguageManager.getInstance().getCurrentLanguage()

        for (i in 0 until items.size) {

            if (selectedLanguage.getName() == items[i].title) {
                items[i].isSelected = true
            }
        }
    }

    fun resetStateOfLanguageItems() {

        for (i in 0 until items.size) {
            items[i].isSelected = false
        }
    }
}
