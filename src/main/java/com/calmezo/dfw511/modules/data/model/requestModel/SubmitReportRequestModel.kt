/*
 * Holds a citizen report of event type, notes, coordinate and timestamp, each mapped to a
 * snake_case JSON key through Gson @SerializedName.
 */
package com.calmezo.dfw511.modules.data.model.requestModel

import com.calmezo.dfw511.shared.utils.Utility
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Coordinates default to 0.0, so a report built without a location sends 0.0, 0.0; log_timestamp
 * is taken from Utility.shared() when the instance is constructed.
 */
data class SubmitReportRequestModel(
    @SerializedName("event_type_id") var eventTypeId: Int = 0,
    @SerializedName("event_type_name") var eventTypeName: String = "",
    @SerializedName("citizen_notes") var citizenNotes: String = "",
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0,
    @SerializedName("log_timestamp") var logTimestamp: String = Utility.shared().currentDateFormatted
) : Serializable
