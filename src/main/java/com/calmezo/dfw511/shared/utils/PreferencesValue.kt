package com.calmezo.dfw511.shared.utils

object PreferencesValue {
    /**
     * Preference names exactly as the backend stores them ("userPreference" of a preference).
     */
    const val preferredLanguage: String = "Preferred Language"
    const val emailContactPreference: String = "Email Contact Preference"
    const val textContactPreference: String = "Text Contact Preference"

    // Contact method titles shown on the profile.
    const val email: String = "Email"
    const val text: String = "Text"
}
