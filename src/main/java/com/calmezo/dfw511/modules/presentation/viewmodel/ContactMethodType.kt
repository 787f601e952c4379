/*
 * Ties each contact preference label to a preference key and a display title, both read from
 * PreferencesValue.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import com.calmezo.dfw511.shared.utils.PreferencesValue

enum class ContactMethodType(val value: String){

    // MARK: - Enums

    EMAIL("Email Contact Preference"),
    TEXT("Text Contact Preference");

    // MARK: - Companion Objects

    companion object {
        /**
         * Compares each constant's label with the input exactly and returns null when none
         * matches, so callers must handle unknown names.
         */
        fun findCode(value: String): ContactMethodType? = values().find { it.value == value }
    }

    // MARK: - Methods

    fun type(): String {
        // The when covers both constants, so each branch returns and no fallback is needed.
        when (this) {
            EMAIL -> return PreferencesValue.emailContactPreference
            TEXT -> return PreferencesValue.textContactPreference
        }
    }

    fun title(): String {
        when (this) {
            EMAIL -> return PreferencesValue.email
            TEXT -> return PreferencesValue.text
        }
    }
}
