/*
 * Holds the fields of a roadside assistance submission, with Gson @SerializedName tying each
 * property to a snake_case JSON key and Serializable letting an instance be passed whole.
 */
package com.calmezo.dfw511.modules.data.model.requestModel

import com.calmezo.dfw511.shared.utils.Utility
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The log_timestamp default is read from Utility.shared() each time the constructor runs without
 * that argument, while copy() keeps the earlier timestamp; the numeric ids default to 0 and the
 * strings to empty.
 */
data class SubmitAssistanceRequestModel(
    @SerializedName("event_type_id") var eventTypeId: Int = 0,
    @SerializedName("event_type_name") var eventTypeName: String = "",
    @SerializedName("fuel_type_id") var fuelTypeId: Int = 0,
    @SerializedName("vehicle_color_id") var vehicleColorId: Int = 0,
    @SerializedName("vehicle_type_id") var vehicleTypeId: Int = 0,
    @SerializedName("patrol_id") var patrolId: Int = 0,
    @SerializedName("phone_number") var phoneNumber: String = "",
    @SerializedName("user_info") var userInfo: String = "",
    @SerializedName("log_timestamp") var logTimestamp: String = Utility.shared().currentDateFormatted
) : Serializable
