/*
 * Holds a user feedback submission: event type, free-text comments, a coordinate and a timestamp,
 * each bound to a snake_case JSON key by Gson @SerializedName.
 */
package com.calmezo.dfw511.modules.data.model.requestModel

import com.calmezo.dfw511.shared.utils.Utility
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the report model, latitude and longitude default to a fixed non-zero coordinate rather
 * than 0.0, so feedback built without a location still sends these values.
 */
data class SubmitFeedbackRequestModel(
    @SerializedName("event_type_id") var eventTypeId: Int = 0,
    @SerializedName("event_type_name") var eventTypeName: String = "",
    @SerializedName("user_comments") var userComments: String = "",
    @SerializedName("latitude") var latitude: Double = 32.92327444873096,
    @SerializedName("longitude") var longitude: Double = -96.75623970997019,
    @SerializedName("log_timestamp") var logTimestamp: String = Utility.shared().currentDateFormatted
) : Serializable
