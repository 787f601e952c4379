/*
 * Maps an OAuth-style token reply; each field stays null when its JSON key is missing.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Int? = null,
    @SerializedName("token_type") val tokenType: String? = null
)
