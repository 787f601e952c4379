/*
 * Models one contact-method choice: title is the label shown, and type holds the matching
 * PreferencesValue constant.
 */
package com.calmezo.dfw511.modules.data.model.datamodel

import com.calmezo.dfw511.shared.utils.PreferencesValue

data class ContactMethodModel(val title: String, var isSelected: Boolean, var type: String) {
    companion object {
        /**
         * Builds a fresh list on each call, Email then Text, both unselected.
         */
        fun getContactMethods(): List<ContactMethodModel> {
            val list = mutableListOf<ContactMethodModel>()
            list.add(ContactMethodModel("Email", false, PreferencesValue.emailContactPreference))
            list.add(ContactMethodModel("Text", false, PreferencesValue.textContactPreference))
            return list
        }
    }
}
