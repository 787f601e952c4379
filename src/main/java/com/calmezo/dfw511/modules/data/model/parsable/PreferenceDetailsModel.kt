/*
 * Holds one user preference entry from JSON, combining the user's identity and contact fields with
 * a preference name and its value.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only value is var, so it can be edited in place; since it is a constructor property, that edit
 * also changes equals and hashCode.
 */
data class PreferenceDetailsModel(
    @SerializedName("id")
val id: Int?,

    @SerializedName("username")
val userName: String?,

    @SerializedName("first_name")
val firstName: String?,

    @SerializedName("last_name")
val lastName: String?,

    @SerializedName("email")
val email: String?,

    @SerializedName("phone_number")
val phoneNumber: String?,

    @SerializedName("user_preference")
val userPreference: String?,

    @SerializedName("value")
    var value: String?
) : Serializable
