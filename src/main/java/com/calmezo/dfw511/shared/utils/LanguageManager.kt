package com.calmezo.dfw511.shared.utils

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmezo.dfw511.BaseApplication

/**
 * Keeps the app language in the "App" preferences. Applying it to the locale is left to the
 * screens, which observe isLanguageChanged.
 */
class LanguageManager private constructor() {

    /**
     * Public so the observer can reset it to false once it has acted on a change.
     */
    val _isLanguageChanged = MutableLiveData(false)
    val isLanguageChanged: LiveData<Boolean> get() = _isLanguageChanged

    /**
     * English until a language has been stored, or when the stored code is unknown.
     */
    fun getCurrentLanguage(): LanguageName {
        val code = BaseApplication.shared().getSharedPreferences().getString(LANGUAGE_KEY, null)
        return LanguageName.entries.find { it.code == code } ?: LanguageName.ENGLISH
    }

    /**
     * Stores the code and posts true on isLanguageChanged only when it differs from the current
     * language.
     */
    fun setLanguage(code: String, context: Context) {
        val changed = code != getCurrentLanguage().code
        BaseApplication.shared().getSharedPreferences().edit().putString(LANGUAGE_KEY, code).apply()
        if (changed) _isLanguageChanged.postValue(true)
    }

    companion object {
        private const val LANGUAGE_KEY = "appLanguage"
        private val shared: LanguageManager by lazy { LanguageManager() }

        fun getInstance(): LanguageManager = shared
    }
}
