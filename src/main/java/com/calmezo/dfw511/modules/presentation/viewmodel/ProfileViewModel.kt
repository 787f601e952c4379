/*
 * Backs the profile screen by loading the user's profile and preference details and by deleting
 * the account, exposing the outcomes as LiveData flags plus plain fields the screen reads. Each
 * public operation starts an OAuth token fetch and its own repository request concurrently in
 * viewModelScope, saves the returned access token to shared preferences, and then collects the
 * request's flow. The loading flag is raised before the coroutine starts and cleared either by the
 * first collected result or by the exception handler. The preference flow fills the private
 * preferences list, which the language and contact-method mappers read afterwards.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsModel
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsResponse
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsModel
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.repository.ProfileRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LanguageName
import com.calmezo.dfw511.shared.utils.PreferencesValue
import com.calmezo.dfw511.shared.utils.ResponseStatusCode
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The context is only passed on to LanguageManager when a language preference is applied.
 */
class ProfileViewModel(
    private val repository: ProfileRepository,
    private val tokenRepository: TokenRepository,
    private val context: Context
) : ViewModel() {

    /**
     * Each success flag starts false and is only ever posted true here, never reset, so observers
     * see one transition per instance.
     */
    private val _isSuccess = MutableLiveData(false)
    val isSuccess: LiveData<Boolean> get() = _isSuccess
    private val _isPreferenceSuccess = MutableLiveData(false)
    val isPreferenceSuccess: LiveData<Boolean> get() = _isPreferenceSuccess
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading
    private val _errorMessage = MutableLiveData("")
    val errorMessage: LiveData<String> get() = _errorMessage
    private val _isDeleteSuccess = MutableLiveData(false)
    val isDeleteSuccess: LiveData<Boolean> get() = _isDeleteSuccess
    private val _isLogoutSuccess = MutableLiveData(false)
    val isLogoutSuccess: LiveData<Boolean> get() = _isLogoutSuccess
    /**
     * Set from the first profile of the latest profile fetch; null until then or when the response
     * carries no profiles.
     */
    var profile: ProfileDetailsModel? = null
    var preferenceDetailsResponse: PreferenceDetailsResponse? = null
    /**
     * Empty until a preference fetch succeeds, then replaced wholesale; the two mapping functions
     * read only this list.
     */
    private var preferences: List<PreferenceDetailsModel> = listOf()
    /**
     * Display strings derived by mapLanguagePreference and mapContactMethods; they stay empty
     * until preferences load.
     */
    var languageName: String = ""
    var contactMethod: String = ""

    fun fetchProfileDetailsFromCloudWithToken() {
        // postValue lets these calls come from any thread; the flag is raised before the request
        // begins.
        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                val tokenRequestModel = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
                // A missing stored email becomes an empty string and is still sent to the
                // repository.
                val email = BaseApplication.shared().getSharedPreferences().getString(SharedDataKeys.USER_EMAIL, "") ?: ""
                // Both requests start at once, so the profile request is not held back until the
                // token is stored.
                val tokenResultDeferred = async {
                    tokenRepository.fetchOAuthToken(tokenRequestModel)
                }
                val targetResultDeferred = async {
                    repository.fetchProfileDetails(email)
                }
                val tokenResult = tokenResultDeferred.await()
                // A missing access token is saved as an empty string, overwriting any earlier
                // token.
                tokenResult.collect { token ->
                    BaseApplication.shared().getSharedPreferences().edit().putString(
                        SharedDataKeys.TOKEN, token.data?.accessToken ?: ""
                    ).apply()
                }
                val targetResult = targetResultDeferred.await()
                targetResult.collect { fetchResult ->
                    _isLoading.postValue(false)
                    println("Profile details: $fetchResult")
                    // If profiles is present but empty, first() throws, and the exception handler
                    // below clears loading without setting isSuccess.
                    profile = fetchResult.data?.profiles?.first()
                    // With no profile the nickname is stored as "FN" and the first name as an
                    // empty string.
                    BaseApplication.shared().getSharedPreferences().edit().putString(
                        SharedDataKeys.NICKNAME, profile?.getNickName() ?: "FN"
                    ).apply()
                    BaseApplication.shared().getSharedPreferences().edit().putString(
                        SharedDataKeys.FIRST_NAME, profile?.getFirstNameWithExclamation() ?: ""
                    ).apply()
                    _isSuccess.postValue(true)
                }
                targetResult.catch { error ->
                    _isLoading.postValue(false)
                    println("error: $error")
                }
            } catch (exception: Exception) {
                // Any exception from either request or from collecting lands here; loading is
                // cleared but no success flag changes.
                println("Exception: $exception")
                _isLoading.postValue(false)
            }
        }
    }

    fun fetchProfilePreferenceDetailsFromCloudWithToken() {
        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                val tokenRequestModel = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
                val email = BaseApplication.shared().getSharedPreferences().getString(SharedDataKeys.USER_EMAIL, "") ?: ""
                val tokenResultDeferred = async {
                    tokenRepository.fetchOAuthToken(tokenRequestModel)
                }
                val targetResultDeferred = async {
                    repository.fetchPreferenceDetails(email)
                }
                val tokenResult = tokenResultDeferred.await()
                tokenResult.collect { token ->
                    BaseApplication.shared().getSharedPreferences().edit().putString(
                        SharedDataKeys.TOKEN, token.data?.accessToken ?: ""
                    ).apply()
                }
                val targetResult = targetResultDeferred.await()
                targetResult.collect { fetchResult ->
                    _isLoading.postValue(false)
                    // Assigned before the mappers run because both read this field rather than the
                    // response.
                    preferences = fetchResult.data?.preferences ?: listOf()
                    preferenceDetailsResponse = fetchResult.data
                    val language = findLanguageProperty()
                    mapLanguagePreference(language)
                    mapContactMethods()
                    _isPreferenceSuccess.postValue(true)
                }
                targetResult.catch {
                    _isLoading.postValue(false)
                }
            } catch (exception: Exception) {
                println("Exception: $exception")
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Compares userPreference to PreferencesValue.preferredLanguage ignoring case and takes the
     * first match; a null userPreference never matches, and no match yields null.
     */
    private fun findLanguageProperty(): PreferenceDetailsModel? {
        val filtered = preferences.filter {
            it.userPreference?.lowercase() == PreferencesValue.preferredLanguage.lowercase() }
        return filtered.firstOrNull()
    }

    private fun mapLanguagePreference(preference: PreferenceDetailsModel?) {
        // A missing preference or value falls back to the English server code. For example, a
        // value equal to ENGLISH.serverCode picks ENGLISH, while any other value, known or not,
        // picks SPANISH.
        val value = preference?.value ?: LanguageName.ENGLISH.serverCode
        val language = if(value == LanguageName.ENGLISH.serverCode) LanguageName.ENGLISH else LanguageName.SPANISH
        languageName = language.getName()
        // A null value applies the English code, which equals the code the fallback above resolves
        // to.
        if(preference?.value == null) LanguageManager.getInstance().setLanguage(LanguageName.ENGLISH.code, context)
        else LanguageManager.getInstance().setLanguage(language.code, context)
    }

    private fun mapContactMethods() {
        // Keeps every preference whose value is the text "true", ignoring case, so a language
        // entry holding a language code is left out.
        val selected = preferences.filter { it.value.toBoolean() }
        var value = ""
        selected.forEach {
            // Titles are joined with ", "; selected entries titled "Email" and "SMS" give "Email,
            // SMS", and an unrecognised type adds an empty title, giving "Email, ".
            if(value.isNotEmpty()) value += ", "
            var title = ""
            val type = ContactMethodType.findCode(it.userPreference ?: "")
            if(type != null) {
                title = type.title() ?: ""
            }
            value += title
        }
        contactMethod = value
    }

    fun deleteUserFromCloudWithToken() {
        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                val tokenRequestModel = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
                // The account is deleted by the stored user id, an empty string when none is
                // saved.
                val userId = BaseApplication.shared().getSharedPreferences().getString(SharedDataKeys.USER_ID, "") ?: ""
                val tokenResultDeferred = async {
                    tokenRepository.fetchOAuthToken(tokenRequestModel)
                }
                val targetResultDeferred = async {
                    repository.deleteUser(userId)
                }
                val tokenResult = tokenResultDeferred.await()
                tokenResult.collect { token ->
                    BaseApplication.shared().getSharedPreferences().edit().putString(
                        SharedDataKeys.TOKEN, token.data?.accessToken ?: ""
                    ).apply()
                }
                val targetResult = targetResultDeferred.await()
                targetResult.collect { fetchResult ->
                    _isLoading.postValue(false)
                    // A SUCCESS status posts isDeleteSuccess, a FAILURE status posts
                    // isLogoutSuccess, and a null or any other status posts the response message
                    // as the error.
                    if(fetchResult.data?.statusCode != null && fetchResult.data?.statusCode == ResponseStatusCode.SUCCESS.code) {
                        _isDeleteSuccess.postValue(true)
                    } else if (fetchResult.data?.statusCode != null && fetchResult.data?.statusCode == ResponseStatusCode.FAILURE.code) {
                        _isLogoutSuccess.postValue(true)
                    } else {
                        _errorMessage.postValue(fetchResult.data?.message)
                    }
                }
                targetResult.catch { error ->
                    _isLoading.postValue(false)
                    _errorMessage.postValue(error.localizedMessage)
                    println("error: $error")
                }
            } catch (exception: Exception) {
                println("Exception: $exception")
                _isLoading.postValue(false)
                // The exception's localized message becomes the error text shown to observers.
                _errorMessage.postValue(exception.localizedMessage)
            }
        }
    }
}
