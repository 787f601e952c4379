package com.calmezo.dfw511.shared.utils

/**
 * code is the locale language, serverCode the "Preferred Language" value the backend stores, and
 * getName() the title shown in the language list and on the profile.
 */
enum class LanguageName(val code: String, val serverCode: String, private val displayName: String) {
    ENGLISH("en", "English", "English"),
    SPANISH("es", "Spanish", "Español");

    fun getName(): String = displayName

    companion object {
        /**
         * Matches a display name (or the constant's name), ignoring case; null when none matches.
         */
        fun fromName(name: String?): LanguageName? =
            entries.find { it.displayName.equals(name, true) || it.name.equals(name, true) }
    }
}
