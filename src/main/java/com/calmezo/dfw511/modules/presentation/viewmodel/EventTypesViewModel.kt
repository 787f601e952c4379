/*
 * Loads the event types for one event class and exposes loading, success and error state as
 * LiveData. Each public fetch method sets eventClassName and then starts one coroutine. That
 * coroutine requests an OAuth token and the event types at the same time. It saves the token to
 * shared preferences before it collects the event types. The list lands in records, which is
 * filled just before isSuccess is posted true.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.modules.data.model.parsable.EventTypeResponse
import com.calmezo.dfw511.modules.data.model.parsable.EventTypes
import com.calmezo.dfw511.modules.data.model.parsable.TokenResponse
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.repository.EventTypesRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.SharedDataKeys

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class EventTypesViewModel(
    private val repository: EventTypesRepository,
    private val tokenRepository: TokenRepository
) :
    ViewModel() {

    private val _isSuccess = MutableLiveData<Boolean>(false)
    fun isSuccess(): LiveData<Boolean> = _isSuccess
    private val _isLoading = MutableLiveData<Boolean>(false)
    fun isLoading(): LiveData<Boolean> = _isLoading
    private val _errorMessage = MutableLiveData<String>("")
    val errorMessage: LiveData<String>
        get() = _errorMessage
    /**
     * A plain field rather than LiveData, so a change here notifies no one; only the isSuccess
     * post signals that it is fresh.
     */
    var records: List<EventTypes> = listOf()
    var eventClassName = ""

    private fun fetchEventTypesFromCloudWithToken() {
        _isLoading.postValue(true)
        viewModelScope.launch {
            // Both async blocks start at once under viewModelScope, so clearing the ViewModel
            // cancels both requests.
            val defaultOauthTokenRequestModel: OauthTokenRequestModel = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
            val deferredOauthTokenResponse: Deferred<Flow<Resource<TokenResponse>>> = async { tokenRepository.fetchOAuthToken(defaultOauthTokenRequestModel) }
            val deferredEventTypes: Deferred<Flow<Resource<EventTypeResponse>>> = async {
                repository.fetchEventTypes(eventClassName)
            }
            try {
                val tokenResponse: Flow<Resource<TokenResponse>> =
                    deferredOauthTokenResponse.await()
                // A failed token request is ignored; the event types are still read.
                tokenResponse.catch { }.collect { result ->
                    val editor = BaseApplication.shared().getSharedPreferences().edit()
                    // A reply without data overwrites any saved token with an empty string.
                    editor.putString(SharedDataKeys.TOKEN, result.data?.accessToken ?: "")
                    editor.apply()
                }

                val eventTypesFlow: Flow<Resource<EventTypeResponse>> =
                    deferredEventTypes.await()
                // Every emission clears loading; an error reply posts an error, any other reply
                // reports success.
                eventTypesFlow.collect { result ->
                    _isLoading.postValue(false)
                    if (result is Resource.Error) {
                        // The posted text is the Resource's own toString, not a separate message
                        // field.
                        _errorMessage.postValue(result.toString())
                        return@collect
                    }
                    // A reply with null data or a null list becomes an empty list and still counts
                    // as success.
                    records = result.data?.eventTypes ?: listOf()
                    _isSuccess.postValue(true)
                }

                eventTypesFlow.catch { exception ->
                    println("error: ${exception}")
                    _isLoading.postValue(false)
                }
            } catch (exception: Exception) {
                // This catches exceptions from awaiting either request or from collecting the
                // event types. It clears loading so the UI does not stay stuck, then posts the
                // exception text.
                println("Exception: ${exception}")
                _isLoading.postValue(false)
                _errorMessage.postValue(exception.toString())
            }
        }
    }

    fun fetchAssistanceRecords() {
        // Each fetch method first sets the class name that the shared fetch reads, then runs that
        // fetch. Calling one again starts another coroutine that writes to the same records and
        // LiveData.
        eventClassName = EventClassName.ASSISTANCE.value
        fetchEventTypesFromCloudWithToken()
    }

    fun fetchReportRecords() {
        eventClassName = EventClassName.REPORT.value
        fetchEventTypesFromCloudWithToken()
    }

    fun fetchFeedbackRecords() {
        eventClassName = EventClassName.FEEDBACK.value
        fetchEventTypesFromCloudWithToken()
    }
}
