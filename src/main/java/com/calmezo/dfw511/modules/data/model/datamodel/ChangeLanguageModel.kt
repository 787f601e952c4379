/*
 * Holds one row of a language picker: the title shown and whether that row is currently selected.
 */
package com.calmezo.dfw511.modules.data.model.datamodel

import com.calmezo.dfw511.shared.utils.LanguageName

data class ChangeLanguageModel(val title: String, var isSelected: Boolean) {
    companion object {
        fun getLanguageMethods(): MutableList<ChangeLanguageModel> {
            // Makes one unselected row for each LanguageName constant, in enum order, with the
            // title from getName().
            return LanguageName.values()
                    .map { ChangeLanguageModel(it.getName(), false) }
                    .toMutableList()
        }
    }
}
