/*
 * Holds the state of a roadside assistance request screen. It loads vehicle attribute lists and
 * the nearest patrol, records the user's choices and submits the assembled request. Each network
 * method launches in viewModelScope and starts an OAuth token fetch and its data call at the same
 * time. It saves the token to shared preferences, then collects the data flow and posts the
 * results to LiveData that the UI observes. validateAssistanceRequestData copies the form fields
 * into a SubmitAssistanceRequestModel and submits it only when an event type and a patrol id are
 * known.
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
import com.calmezo.dfw511.modules.data.model.parsable.VehicleAttributesModel
import com.calmezo.dfw511.modules.data.model.parsable.VehicleAttributesResponse
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitAssistanceRequestModel
import com.calmezo.dfw511.modules.data.repository.AssistanceRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AssistanceViewModel(
    private val repository: AssistanceRepository,
    private val tokenRepository: TokenRepository,
    private val context: Context
) : ViewModel() {

    /**
     * Backing fields are written with postValue from coroutines, so they can be updated off the
     * main thread; the read-only properties below expose them. Flags start false and messages
     * start as empty strings.
     */
    private val _isSuccess = MutableLiveData(false)
    private val _isLoading = MutableLiveData(false)
    private val _errorMessage = MutableLiveData("")
    private val _validationFailureMessage = MutableLiveData("")
    private val _patrolDetailsSuccess = MutableLiveData(false)
    private val _patrolDetailsFailure = MutableLiveData(false)
    private val _isSubmitAssistanceSuccess = MutableLiveData(false)

    /**
     * Filled by a successful attribute fetch and indexed by didSelectDropDownItem; while null,
     * dropdown selections leave the three models below null.
     */
    private var attributesResponse: VehicleAttributesResponse? = null
    private var fuelTypeModel: VehicleAttributesModel? = null
    private var colorTypeModel: VehicleAttributesModel? = null
    private var vehicleTypeModel: VehicleAttributesModel? = null
    private var eventTypes: EventTypes? = null
    private var phoneNumberFieldValue: String? = null
    private var noteTextFieldValue: String? = null
    /**
     * Set only from a fetched patrol with a nonzero id; validateAssistanceRequestData submits only
     * when this is non-null and nonzero.
     */
    private var patrolId: Int? = null
    private var serviceProviderName: String? = null
    private var roadsideAssistancePhoneNumber: String? = null

    val isSuccess: LiveData<Boolean>
        get() = _isSuccess
    val isLoading: LiveData<Boolean>
        get() = _isLoading
    val errorMessage: LiveData<String>
        get() = _errorMessage
    val validationFailureMessage: LiveData<String>
        get() = _validationFailureMessage
    val patrolDetailsSuccess: LiveData<Boolean>
        get() = _patrolDetailsSuccess
    val patrolDetailsFailure: LiveData<Boolean>
        get() = _patrolDetailsFailure
    val isSubmitAssistanceSuccess: LiveData<Boolean>
        get() = _isSubmitAssistanceSuccess
    fun getAttributesResponse() = attributesResponse
    fun setAttributesResponse(attributesResponse: VehicleAttributesResponse?) {
        this.attributesResponse = attributesResponse
    }

    fun getPhoneNumberFieldValue() = phoneNumberFieldValue
    fun setPhoneNumberFieldValue(phoneNumberFieldValue: String?) {
        this.phoneNumberFieldValue = phoneNumberFieldValue
    }

    fun getNoteTextFieldValue() = noteTextFieldValue
    fun setNoteTextFieldValue(noteTextFieldValue: String?) {
        this.noteTextFieldValue = noteTextFieldValue
    }

    fun getPatrolId() = patrolId
    fun setPatrolId(patrolId: Int?) {
        this.patrolId = patrolId
    }

    fun getServiceProviderName() = serviceProviderName
    fun setServiceProviderName(serviceProviderName: String?) {
        this.serviceProviderName = serviceProviderName
    }

    fun getRoadsideAssistancePhoneNumber() = roadsideAssistancePhoneNumber
    fun setRoadsideAssistancePhoneNumber(roadsideAssistancePhoneNumber: String?) {
        this.roadsideAssistancePhoneNumber = roadsideAssistancePhoneNumber
    }

    fun getEventTypes() = eventTypes
    fun setEventTypes(eventTypes: EventTypes?) {
        this.eventTypes = eventTypes
    }

    /**
     * Mutated in place by updateSubmitAssistanceRequest and replaced with a fresh instance after a
     * successful submission.
     */
    private var submitAssistanceRequestModel = SubmitAssistanceRequestModel()
    fun getSubmitAssistanceRequestModel() = submitAssistanceRequestModel
    fun setSubmitAssistanceRequestModel(submitAssistanceRequestModel: SubmitAssistanceRequestModel) {
        this.submitAssistanceRequestModel = submitAssistanceRequestModel
    }

    /**
     * Both async blocks start immediately, so the attribute request runs alongside the token
     * request and does not wait for the token to be stored. Loading is set true before launch and
     * cleared on emission or on any exception.
     */
    fun fetchVehicleAttributesFromCloudWithToken() {
        _isLoading.postValue(true)

        viewModelScope.launch {
            val request = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
            val fetchOAuthTokenDeferred = async {
                tokenRepository.fetchOAuthToken(request)
            }
            val fetchVehicleAttributesDeferred = async {
                repository.fetchVehicleAttributes()
            }
            try {
                // Await the token response; a failed token request is ignored
                val tokenResponse = fetchOAuthTokenDeferred.await()
                // The empty catch swallows token flow errors. Each emitted value overwrites TOKEN,
                // storing an empty string when the response carries no access token.
                tokenResponse.catch { }.collect {
                    BaseApplication.shared().getSharedPreferences().edit().apply {
                        putString(SharedDataKeys.TOKEN, it.data?.accessToken ?: "")
                        apply()
                    }
                }

                val response = fetchVehicleAttributesDeferred.await()
                // Each emission clears loading, stores the attributes and flags success. An
                // exception thrown by this flow reaches the outer catch, which only clears
                // loading.
                response.collect {
                    _isLoading.postValue(false)
                    attributesResponse = it.data
                    _isSuccess.postValue(true)
                }
                response.catch {
                    println("error: $it")
                    _isLoading.postValue(false)
                }
            } catch (e: Exception) {
                println("Exception: $e")
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Follows the same concurrent token-plus-data pattern as the attribute fetch, but reports its
     * outcome through the patrol success and failure flags.
     */
    fun fetchPatrolDetailsFromCloudWithToken(latitude: Double, longitude: Double) {
        _isLoading.postValue(true)

        viewModelScope.launch {
            val request = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
            val fetchOAuthTokenDeferred = async {
                tokenRepository.fetchOAuthToken(request)
            }
            val fetchPatrolsDetailsDeferred = async {
                // The point is sent as longitude then latitude, separated by a space; latitude
                // 32.7 and longitude -96.8 become "-96.8 32.7".
                repository.fetchPatrolsDetails("$longitude $latitude")
            }
            try {
                // Await the token response; a failed token request is ignored
                val tokenResponse = fetchOAuthTokenDeferred.await()
                tokenResponse.catch { }.collect {
                    BaseApplication.shared().getSharedPreferences().edit().apply {
                        putString(SharedDataKeys.TOKEN, it.data?.accessToken ?: "")
                        apply()
                    }
                }

                val response = fetchPatrolsDetailsDeferred.await()
                response.collect {
                    _isLoading.postValue(false)

                    // A null data or patrols value gives null here, which leads to failure.
                    // first() throws on an empty list, and that exception is caught below, which
                    // posts failure.
                    val patrolModel = it.data?.patrols?.first()

                    // A null or zero id counts as no patrol found. The phone number and provider
                    // name are stored only when the id is valid.
                    if (patrolModel?.patrolId == null || patrolModel.patrolId == 0) {
                        _patrolDetailsFailure.postValue(true)
                    } else {
                        patrolId = patrolModel.patrolId
                        roadsideAssistancePhoneNumber = patrolModel.phoneNumber
                        serviceProviderName = patrolModel.serviceProviderName
                        _patrolDetailsSuccess.postValue(true)
                    }
                }
                response.catch {
                    println("error: $it")
                    _isLoading.postValue(false)
                    _patrolDetailsFailure.postValue(true)
                }
            } catch (e: Exception) {
                println("Exception: $e")
                _isLoading.postValue(false)
                _patrolDetailsFailure.postValue(true)
            }
        }
    }

    /**
     * Missing values become 0 for ids and empty strings for text. this@AssistanceViewModel is
     * needed because the request model has its own patrolId property.
     */
    private fun updateSubmitAssistanceRequest() {
        getSubmitAssistanceRequestModel().apply {
            eventTypeId = eventTypes?.eventTypeId ?: 0
            eventTypeName = eventTypes?.eventTypeName ?: ""
            fuelTypeId = fuelTypeModel?.id ?: 0
            vehicleColorId = colorTypeModel?.id ?: 0
            vehicleTypeId = vehicleTypeModel?.id ?: 0
            patrolId = this@AssistanceViewModel.patrolId ?: 0
            phoneNumber = phoneNumberFieldValue ?: ""
            userInfo = noteTextFieldValue ?: ""
        }
    }

    /**
     * The model is filled before launch, so the async submit block sends the updated values.
     */
    private fun submitAssistanceRequestDetailsToCloudWithToken() {
        _isLoading.postValue(true)
        updateSubmitAssistanceRequest()

        viewModelScope.launch {
            val request = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
            val fetchOAuthTokenDeferred = async {
                tokenRepository.fetchOAuthToken(request)
            }
            val fetchSubmitRoadsideAssistanceRequestDeferred = async {
                repository.submitRoadsideAssistanceRequest(getSubmitAssistanceRequestModel())
            }
            try {
                // Await the token response; a failed token request is ignored
                val tokenResponse = fetchOAuthTokenDeferred.await()
                tokenResponse.catch { }.collect {
                    BaseApplication.shared().getSharedPreferences().edit().apply {
                        putString(SharedDataKeys.TOKEN, it.data?.accessToken ?: "")
                        apply()
                    }
                }

                val response = fetchSubmitRoadsideAssistanceRequestDeferred.await()
                response.collect {
                    _isLoading.postValue(false)
                    // Only a status of exactly "Success" counts. The form is reset before the
                    // success flag is posted; any other status posts the server message, or an
                    // empty string.
                    if (it.data?.status == "Success") {
                        resetExistingFormValues()
                        _isSubmitAssistanceSuccess.postValue(true)
                    } else _errorMessage.postValue(it.data?.message ?: "")
                }
                response.catch {
                    println("error: $it")
                    _isLoading.postValue(false)
                    _errorMessage.postValue(it.localizedMessage ?: "")
                }
            } catch (e: Exception) {
                println("Exception: $e")
                _isLoading.postValue(false)
                _errorMessage.postValue(e.localizedMessage ?: "")
            }
        }
    }

    /**
     * The position is one past the list index, so position 1 selects element 0 of the matching
     * list. Dropdown types other than these three are ignored.
     */
    fun didSelectDropDownItem(type: DropDownType, position: Int) {
        when (type) {
            DropDownType.FUEL_TYPE -> {
                fuelTypeModel = attributesResponse?.fuelTypes?.get(position - 1)
            }

            DropDownType.VEHICLE_COLOR -> {
                colorTypeModel = attributesResponse?.vehicleColors?.get(position - 1)
            }

            DropDownType.VEHICLE_TYPE -> {
                vehicleTypeModel = attributesResponse?.vehicleTypes?.get(position - 1)
            }

            else -> {}
        }
    }

    /**
     * Clears the selections, the phone number and the event type, and swaps in a new request
     * model. The note text, patrol id, provider name and assistance number are kept.
     */
    private fun resetExistingFormValues() {
        fuelTypeModel = null
        colorTypeModel = null
        vehicleTypeModel = null
        phoneNumberFieldValue = null
        eventTypes = null
        submitAssistanceRequestModel = SubmitAssistanceRequestModel()
    }

    /**
     * A missing event type posts the alert string. With an event type but a null or zero patrol
     * id, nothing happens and no message is posted.
     */
    fun validateAssistanceRequestData() {
        if (eventTypes == null) {
            _validationFailureMessage.postValue(context.getString(R.string.alert_msg_event_type))
        } else if (patrolId != null && patrolId != 0) {
            submitAssistanceRequestDetailsToCloudWithToken()
        }
    }
}
