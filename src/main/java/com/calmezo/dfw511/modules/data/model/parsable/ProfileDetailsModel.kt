/*
 * Holds one user profile read from JSON through Gson field names, with helpers that build display
 * strings from the first and last name. It is Serializable, so it can be passed whole where Java
 * serialization is used.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

data class ProfileDetailsModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("username") val userName: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("is_locked") val isLocked: Boolean
) : Serializable {

    /**
     * Null names go through the string template as the text null, so a null last name with "ann"
     * gives "ann null".
     */
    fun getFullName(): String = "$firstName $lastName"

    /**
     * Gives uppercased initials, e.g. "ann" and "lee" give "AL". A null or empty name adds nothing.
     */
    fun getNickName(): String =
        (firstName?.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: "") + (lastName?.firstOrNull()?.toString()
            ?.uppercase(Locale.ROOT) ?: "")

    /**
     * The result starts with a space, so "ann" gives " ann!", ready to append after a greeting; a
     * null first name gives an empty string.
     */
    fun getFirstNameWithExclamation(): String = if (firstName != null) " $firstName!" else ""
}
