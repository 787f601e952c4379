/*
 * Validates a feedback form held in mutable view-model state and submits it with its attached
 * files, exposing loading, error and success through LiveData. validateData checks the event type
 * and then the comment, posting a string-resource message and stopping at the first failure; only
 * when both pass does it start submission. Submission starts the OAuth token fetch and the
 * feedback submit inside viewModelScope, stores the token in shared preferences, then collects the
 * submit results. A successful status swaps files and request for empty ones, so callers must fill
 * them again before the next submission.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitFeedbackRequestModel
import com.calmezo.dfw511.modules.data.repository.FeedbackRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The context is used only to look up the validation message strings.
 */
class FeedbackViewModel(
    internal val repository: FeedbackRepository,
    internal val tokenRepository: TokenRepository,
    private val context: Context
) : ViewModel()  {

    internal var _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading
    internal val _errorMessage: MutableLiveData<String> = MutableLiveData("")
    val errorMessage: LiveData<String>
        get() = _errorMessage
    internal var _isSuccess: MutableLiveData<Boolean> = MutableLiveData(false)
    val isSuccess: LiveData<Boolean>
        get() = _isSuccess

    /**
     * Callers fill these before calling validateData; on success they are replaced with new
     * objects rather than cleared, so references held elsewhere keep the old contents.
     */
    var files = mutableListOf<File>()
    var request = SubmitFeedbackRequestModel()

    private fun submitFeedbackRequest() {
        _isLoading.postValue(true)
        viewModelScope.launch() {
            try {
                // Both async blocks are started before either is awaited, so the submit request
                // does not wait for the new token to be stored.
                val token = async {
                    tokenRepository.fetchOAuthToken(OauthTokenRequestModel.getDefaultOauthTokenRequestModel())
                }
                val response = async {
                    repository.submitFeedbackRequest(request, files)
                }

                // Store the fetched access token for later requests
                val tokenFlow = token.await()
                // The token flow is collected to completion before the submit response is read; a
                // missing token is stored as an empty string, and a failed token request is ignored.
                tokenFlow.catch { }.collect { result ->
                    BaseApplication.shared().getSharedPreferences().edit().apply {
                        putString(SharedDataKeys.TOKEN, result.data?.accessToken ?: "")
                        apply()
                    }
                }

                val responseFlow = response.await()
                // Loading is cleared for every emitted result, but only the status "Success" marks
                // success and clears the form; any other status posts the server's message.
                responseFlow.collect { result ->
                    if(result.data?.status == "Success"){
                        _isSuccess.postValue(true)
                        resetExistingFormData()
                    } else {
                        _errorMessage.value = result.data?.message ?: ""
                    }
                    _isLoading.postValue(false)
                }
                responseFlow.catch {

                    println("error: $it")
                    _isLoading.postValue(false)
                    _errorMessage.setValue(it.localizedMessage)
                }
            } catch (e: Exception) {
                _isLoading.postValue(false)
                println("Exception: $e")
                _errorMessage.setValue(e.localizedMessage)
            }
        }
    }

    internal fun resetExistingFormData(){
        files = mutableListOf()
        request = SubmitFeedbackRequestModel()
    }

    fun validateData(){
        // An eventTypeId of 0 is rejected as no event type chosen.
        if(request.eventTypeId == 0){
            _errorMessage.postValue(context.getString(R.string.alert_msg_select_event_type))
            return
        }
        // Trimming first means a comment made only of whitespace, such as "   ", is rejected as
        // empty.
        if(request.userComments.trim().isEmpty()){
            _errorMessage.postValue(context.getString(R.string.alert_msg_enter_comment))
            return
        }

        submitFeedbackRequest()
    }
}
