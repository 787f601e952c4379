/*
 * Holds a preference details response and turns its email and text contact entries into the
 * selected flags of a two-item contact method list. setPreferenceDetails must run before
 * updateContactMethod, or the filtered list is empty and both items end up unselected.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.calmezo.dfw511.modules.data.model.datamodel.ContactMethodModel
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsModel
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsResponse
import com.calmezo.dfw511.shared.utils.PreferencesValue

class ContactMethodViewModel : ViewModel() {

    // MARK: - Properties

    var preferenceDetailsResponse: PreferenceDetailsResponse? = null
    val items = ContactMethodModel.getContactMethods()

    // MARK: - Methods

    fun setPreferenceDetails(response: PreferenceDetailsResponse) {

        preferenceDetailsResponse = response
    }

    fun updateContactMethod() {

        // This local list shadows the items property; it holds only the filtered preference
        // entries.
        val items = getContactMethods()
        mapContactMethods(items)
    }

    private fun getContactMethods(): List<PreferenceDetailsModel> {

        var contactMethods = mutableListOf<PreferenceDetailsModel>()

        // With no response or no preferences, the empty list is returned unchanged.
        preferenceDetailsResponse?.let { response ->

            response.preferences?.let { preferences ->

                contactMethods = preferences.filter {
                   it.userPreference == PreferencesValue.emailContactPreference
                           || it.userPreference == PreferencesValue.textContactPreference
                }.toMutableList()
            }
        }

        return contactMethods
    }

    private fun mapContactMethods(preferences: List<PreferenceDetailsModel>) {

        // Index 0 stands for email and index 1 for text, so items must hold at least two entries;
        // both start cleared, so an absent preference reads as unselected.
        items[0].isSelected = false
        items[1].isSelected = false

        for (model in preferences) {

            val userPreference = model.userPreference ?: ""

            ContactMethodType.findCode(userPreference)?.let { type ->

                if (type == ContactMethodType.EMAIL) {
                    // toBoolean gives true only for "true" in any letter case, and if several
                    // entries share a type, the last one wins.
                    items[0].isSelected = model.value.toBoolean()
                }

                if (type == ContactMethodType.TEXT) {
                    items[1].isSelected = model.value.toBoolean()
                }
            }
        }
    }
}
