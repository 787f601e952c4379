/*
 * Keeps the edit-profile form in one mutable request model and sends it to the server, reporting
 * loading, error, validation and success through LiveData. The screen fills the model from loaded
 * profile details, then either validates the form before submitting it or changes a preference on
 * the model. A submit fetches an OAuth token and runs the profile edit at the same time. The
 * returned access token is saved to shared preferences before the edit result is read.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.modules.data.model.datamodel.ContactMethodModel
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsModel
import com.calmezo.dfw511.modules.data.model.requestModel.EditProfileRequestModel
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.repository.EditProfileRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.PreferencesValue
import com.calmezo.dfw511.shared.utils.ResponseStatusCode
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.calmezo.dfw511.shared.utils.Utility
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val repository: EditProfileRepository,
    private val tokenRepository: TokenRepository,
    private val context: Context
) : ViewModel() {
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String>("")
    val errorMessage: LiveData<String> = _errorMessage

    private val _validationMessage = MutableLiveData<String>("")
    val validationMessage: LiveData<String> = _validationMessage

    private val _isSuccess = MutableLiveData<Boolean>(false)
    val isSuccess: LiveData<Boolean> = _isSuccess
    /**
     * All methods share this one model, so preference fields set by the preference methods stay in
     * place for later submits, because nothing here clears them.
     */
    var requestModel = EditProfileRequestModel()

    fun setProfileDetails(model: ProfileDetailsModel) {
        requestModel.firstName = model.firstName ?: ""
        requestModel.lastName = model.lastName ?: ""
        // The full name comes from the details model's own getFullName, not from the first and
        // last names copied above.
        requestModel.fullName = model.getFullName()
        requestModel.userName = model.userName ?: ""
        requestModel.email = model.email ?: ""
        requestModel.phoneNumber = model.phoneNumber ?: ""
    }

    fun updateContactMethodPreference(item: ContactMethodModel) {
        requestModel.preferenceType = item.type
        // The selection flag is sent as text, so a selected item gives "true".
        requestModel.preferenceValue = item.isSelected.toString()
        performEditProfileDetailsRequestFromCloudWithToken()
    }

    /**
     * This only changes the model and sends nothing, so a later submit must carry the new language
     * code.
     */
    fun updateLanguagePreference() {
        val language = LanguageManager.getInstance().getCurrentLanguage()
        requestModel.preferenceType = PreferencesValue.preferredLanguage
        requestModel.preferenceValue = language.serverCode
    }

    fun performEditProfileDetailsRequestFromCloudWithToken() {
        // postValue can be called from any thread, and the update reaches observers later.
        _isLoading.postValue(true)
        viewModelScope.launch {
            try {
                // Token and edit requests start together; the token is stored before the edit result is handled
                val tokenAPI = async { tokenRepository.fetchOAuthToken(OauthTokenRequestModel.getDefaultOauthTokenRequestModel()) }
                val targetAPI = async { repository.editProfile(requestModel) }
                // collect suspends until the token flow completes, so the edit response is handled
                // only after the token is saved.
                tokenAPI.await().collect { token ->
                    BaseApplication.shared().getSharedPreferences().edit {
                        // A response without an access token stores an empty string.
                        putString(SharedDataKeys.TOKEN, token.data?.accessToken ?: "")
                    }
                }
                targetAPI.await().collect { profileDetails ->
                    _isLoading.postValue(false)
                    println("Profile details: $profileDetails")
                    // Success is judged by the status code in the response body, not by the call
                    // finishing. Any other code shows the server's message, or an empty string if
                    // there is none.
                    if (profileDetails.data?.statusCode == ResponseStatusCode.SUCCESS.code) {
                        _isSuccess.postValue(true)
                    } else {
                        _errorMessage.postValue(profileDetails.data?.message ?: "")
                    }}
                targetAPI.await().catch { error ->
                    _isLoading.postValue(false)
                    println("error: $error")
                    _errorMessage.postValue(error.localizedMessage ?: "")
                }
            } catch (error: Exception) {
                // Exceptions from either request or from collecting their flows end up here, which
                // clears loading and shows the exception text.
                println("Exception: $error")
                _isLoading.postValue(false)
                _errorMessage.postValue(error.localizedMessage ?: "")
            }
        }
    }

    /**
     * The checks stop at the first failure, so the user sees one message at a time. For example,
     * an empty last name together with a malformed email shows only the last-name message.
     */
    fun validateFormData() {
        if (requestModel.firstName.isEmpty()) {
            _validationMessage.postValue(context.getString(R.string.alert_msg_first_name_required))
            return
        }
        if (requestModel.lastName.isEmpty()) {
            _validationMessage.postValue(context.getString(R.string.alert_msg_last_name_required))
            return
        }
        if (requestModel.email.isEmpty()) {
            _validationMessage.postValue(context.getString(R.string.alert_msg_email_required))
            return
        }
        if (!Utility.shared().isValidEmail(requestModel.email)) {
            _validationMessage.postValue(context.getString(R.string.alert_msg_enter_valid_email))
            return
        }
        if (requestModel.phoneNumber.isEmpty()) {
            _validationMessage.postValue(context.getString(R.string.alert_msg_phone_number_required))
            return
        }
        // This is reached only when every field check above has passed.
        performEditProfileDetailsRequestFromCloudWithToken()
    }
}
