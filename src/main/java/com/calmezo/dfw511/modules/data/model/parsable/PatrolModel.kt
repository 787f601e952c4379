/*
 * Maps one patrol record from snake_case JSON keys to properties, keeping contact details, hours,
 * last update and geom as raw strings.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing or null in the JSON leaves that value null;
 * callers must check each one before use.
 */
data class PatrolModel(

    @SerializedName("patrol_id")
    val patrolId: Int?,

    @SerializedName("patrol_name")
    val patrolName: String?,

    @SerializedName("patrol_route")
    val patrolRoute: String?,

    @SerializedName("service_provider_name")
    val serviceProviderName: String?,

    @SerializedName("phone_number")
    val phoneNumber: String?,

    @SerializedName("email_address")
    val emailAddress: String?,

    @SerializedName("hours_of_operation_weekday")
    val hoursOfOperationWeekday: String?,

    @SerializedName("hours_of_operation_weekend")
    val hoursOfOperationWeekend: String?,

    @SerializedName("last_update")
    val lastUpdate: String?,

    @SerializedName("geom")
    val geom: String?
)
