/*
 * Declares the Retrofit endpoints the data layer calls: an OAuth token fetch, lookups of regional
 * sites, event types, vehicle attributes, patrols, profiles and preferences, and posts for
 * reports, feedback, assistance requests, profile edits and account deletion. Every method is a
 * suspend call that takes a caller-built header map and returns the raw Response. Callers must
 * therefore check isSuccessful and read body() themselves, while transport failures surface as
 * exceptions. Paths live in the companion object, and most request data travels as query
 * parameters.
 */
package com.calmezo.dfw511.modules.data.service

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.parsable.EventTypeResponse
import com.calmezo.dfw511.modules.data.model.parsable.PatrolsResponse
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsResponse
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsResponse
import com.calmezo.dfw511.modules.data.model.parsable.RegionalAppResponse
import com.calmezo.dfw511.modules.data.model.parsable.TokenResponse
import com.calmezo.dfw511.modules.data.model.parsable.VehicleAttributesResponse
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations at runtime; a query argument passed as
 * null is left out of the URL, so the nullable String parameters are optional on the wire.
 */
interface APIServiceInterface {
    /**
     * Sends the request model as the body, converted by whatever converter the Retrofit instance
     * was built with; unlike every other path here, this one is outside /mapi/v1.
     */
    @POST(FETCH_TOKEN)
    suspend fun fetchToken(@HeaderMap headerMap: Map<String, String>?,
                           @Body model: OauthTokenRequestModel?): Response<TokenResponse>

    @GET(FETCH_REGIONAL_WEB_SITES)
    suspend fun fetchRegionalWebSites(@HeaderMap headerMap: Map<String, String>?): Response<RegionalAppResponse>

    /**
     * enabled is a Kotlin default argument, so a caller that omits it still sends enabled=true;
     * only an explicit false changes the query.
     */
    @GET(FETCH_EVENT_TYPES)
    suspend fun fetchEventTypes(@HeaderMap headerMap: Map<String, String>?,
                                @Query(value = "event_class_name") eventClassName: String?,
                                @Query(value = "enabled") enabled: Boolean = true
    ): Response<EventTypeResponse>

    @GET(FETCH_VEHICLE_ATTRIBUTES)
    suspend fun fetchVehicleAttributes(@HeaderMap headerMap: Map<String, String>?
    ): Response<VehicleAttributesResponse>

    /**
     * The report content goes as a prebuilt RequestBody whose content type the caller sets, while
     * report_info rides in the query string; feedback below uses the same split.
     */
    @POST(SUBMIT_REPORT_REQUEST)
    suspend fun submitReportRequest(@HeaderMap headerMap: Map<String, String>?,
                                    @Body body: RequestBody?,
                                    @Query(value = "report_info") reportInfo: String?
    ): Response<CommonResponse>

    @POST(SUBMIT_FEEDBACK_REQUEST)
    suspend fun submitFeedbackRequest(@HeaderMap headerMap: Map<String, String>?,
                                      @Body body: RequestBody?,
                                      @Query(value = "feedback_info") feedbackInfo: String?
    ): Response<CommonResponse>

    /**
     * Unlike report and feedback, this POST has no body, so all request data must fit in
     * request_info.
     */
    @POST(SUBMIT_ASSISTANCE_REQUEST)
    suspend fun submitAssistanceRequest(@HeaderMap headerMap: Map<String, String>?,
                                        @Query(value = "request_info") requestInfo: String?
    ): Response<CommonResponse>

    /**
     * coordinates is one preformatted string whose format is set entirely by the caller.
     */
    @GET(FETCH_PATROL_DETAILS)
    suspend fun fetchPatrolDetails(@HeaderMap headerMap: Map<String, String>?,
                                   @Query(value = "coordinates") coordinates: String?
    ): Response<PatrolsResponse>

    /**
     * Profile and preference lookups both key on the username query parameter.
     */
    @GET(FETCH_PROFILE_DETAILS)
    suspend fun fetchProfileRequest(@HeaderMap headerMap: Map<String, String>?,
                                    @Query(value = "username") userName: String?
    ): Response<ProfileDetailsResponse>

    @GET(FETCH_PREFERENCES)
    suspend fun fetchPreferenceRequest(@HeaderMap headerMap: Map<String, String>?,
                                       @Query(value = "username") userName: String?
    ): Response<PreferenceDetailsResponse>

    /**
     * Each field is its own query parameter, and any left null is dropped, so a call can send only
     * a subset of fields.
     */
    @POST(EDIT_PROFILE)
    suspend fun editProfileRequest(@HeaderMap headerMap: Map<String, String>?,
                                   @Query(value = "user_name") userName: String?,
                                   @Query(value = "full_name") fullName: String?,
                                   @Query(value = "first_name") firstName: String?,
                                   @Query(value = "last_name") lastName: String?,
                                   @Query(value = "email") email: String?,
                                   @Query(value = "phone_number") phoneNumber: String?,
                                   @Query(value = "preference_type") preferenceType: String?,
                                   @Query(value = "preference_value") preferenceValue: String?
    ): Response<CommonResponse>

    /**
     * Both flags are non-null Booleans, so they are always sent, as true or false.
     */
    @POST(DELETE_USER)
    suspend fun deleteUserRequest(@HeaderMap headerMap: Map<String, String>?,
                                  @Query(value = "user_id") userId: String?,
                                  @Query(value = "rem_auth0") remAuth0: Boolean,
                                  @Query(value = "rem_dotstream") remDotStream: Boolean
    ): Response<CommonResponse>

    /**
     * Each path starts with a slash, which Retrofit resolves against the host root of the base
     * URL, replacing any path segment the base URL has rather than extending it.
     */
    companion object {
        private const val FETCH_TOKEN = "/oauth/token"
        private const val FETCH_REGIONAL_WEB_SITES = "/mapi/v1/regionalwebsites"
        private const val FETCH_EVENT_TYPES = "/mapi/v1/eventtypes"
        private const val FETCH_VEHICLE_ATTRIBUTES = "/mapi/v1/vehicleattributes"
        private const val SUBMIT_REPORT_REQUEST = "/mapi/v1/submitcitizenreport"
        private const val SUBMIT_FEEDBACK_REQUEST = "/mapi/v1/submitfeedback"
        private const val SUBMIT_ASSISTANCE_REQUEST = "/mapi/v1/submitroadsideassistancerequest"
        private const val FETCH_PATROL_DETAILS = "/mapi/v1/roadsideassistancepatrols"
        private const val FETCH_PROFILE_DETAILS = "/mapi/v1/userprofiles"
        private const val FETCH_PREFERENCES = "/mapi/v1/userpreferences"
        private const val EDIT_PROFILE = "/mapi/v1/edituserprofile"
        private const val DELETE_USER = "/mapi/v1/deleteuser"
    }
}
