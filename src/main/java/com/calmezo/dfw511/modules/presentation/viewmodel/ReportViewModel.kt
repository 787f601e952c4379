/*
 * Holds the state of a report form and submits it. validateData checks that an event type with a
 * nonzero id is chosen and that the note is not blank, and posts a string-resource message if
 * either check fails. Only when both pass does submitReportRequest copy the form into request and
 * start, in viewModelScope, an OAuth token fetch and the report submission. The token is saved to
 * shared preferences, and the submission result then drives isSuccess, errorMessage and isLoading.
 * A successful submission clears the form.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.modules.data.model.parsable.EventTypes
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitReportRequestModel
import com.calmezo.dfw511.modules.data.repository.ReportRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.io.File

class ReportViewModel(
    internal val repository: ReportRepository,
    internal val tokenRepository: TokenRepository,
    private val context: Context
) : ViewModel() {
    /**
     * Mutable backing fields, exposed read-only through the getters below; each starts as false or
     * an empty string.
     */
    internal val _isSuccess = MutableLiveData(false)
    internal val _isLoading = MutableLiveData(false)
    internal val _errorMessage = MutableLiveData("")
    private val _validationFailureMessage = MutableLiveData("")
    var eventTypes: EventTypes? = null
    var noteTextFieldValue: String? = null
    /**
     * Sent with request on submission; replaced by an empty list after a success.
     */
    var files = mutableListOf<File>()
    var request = SubmitReportRequestModel()

    val isSuccess: LiveData<Boolean> get() = _isSuccess
    val isLoading: LiveData<Boolean> get() = _isLoading
    val errorMessage: LiveData<String> get() = _errorMessage
    val validationFailureMessage: LiveData<String> get() = _validationFailureMessage

    private fun updateReportRequestModel() {
        // The fallbacks 0 and "" are not reached through validateData, which rejects a null
        // eventTypes.
        request.eventTypeId = eventTypes?.eventTypeId ?: 0
        request.eventTypeName = eventTypes?.eventTypeName ?: ""
        request.citizenNotes = noteTextFieldValue ?: ""
        request.latitude = 0.0
        request.longitude = 0.0
    }

    private fun submitReportRequest() {
        // Posted before the coroutine starts, so progress shows at once.
        _isLoading.postValue(true)
        updateReportRequestModel()
        viewModelScope.launch {
            val tokenRequest = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
            // Both async blocks start immediately, so the submission call begins before the token
            // is awaited or stored.
            val clientTokenRequest = async {
                tokenRepository.fetchOAuthToken(tokenRequest)
            }
            val submitResponse = async {
                repository.submitReportInfoRequest(request, files)
            }
            try {
                // A failed token request is ignored; any other exception from await or collect
                // lands in the catch below, which clears the loading flag.
                val tokenFlow = clientTokenRequest.await()
                tokenFlow.catch { }.collect { response ->
                    val editor = BaseApplication.shared().getSharedPreferences().edit()
                    // A response without an access token stores an empty string.
                    editor.putString(SharedDataKeys.TOKEN, response.data?.accessToken ?: "")
                    editor.apply()
                }

                val responseFlow = submitResponse.await()
                responseFlow.collect { res ->
                    if (res.data?.status == "Success") {
                        _isSuccess.postValue(true)
                        resetExistingFormData()
                    } else {
                        // If data is null, the error message becomes null.
                        _errorMessage.value = res.data?.message
                    }
                    _isLoading.postValue(false)
                }
                responseFlow.catch { e ->
                    println("error: $e")
                    _isLoading.postValue(false)
                    _errorMessage.value = e.localizedMessage
                }
            } catch (e: Exception) {
                _isLoading.postValue(false)
                println("Exception: $e")
                _errorMessage.value = e.localizedMessage
            }
        }
    }

    /**
     * Assigns new objects instead of clearing the old ones.
     */
    internal fun resetExistingFormData(){
        files = mutableListOf()
        request = SubmitReportRequestModel()
        eventTypes = null
        noteTextFieldValue = null
    }

    fun validateData() {
        val id = eventTypes?.eventTypeId
        // For example, an event type with eventTypeId 0 fails here just as a missing one does.
        if (eventTypes == null || (id != null && id == 0)) {
            _validationFailureMessage.postValue(context.getString(R.string.alert_msg_select_event_type))
        } else if (noteTextFieldValue?.trim().isNullOrEmpty()) {
            _validationFailureMessage.postValue(context.getString(R.string.alert_msg_enter_comment))
        } else {
            submitReportRequest()
        }
    }

}
