/*
 * Holds the OAuth token request body; SerializedName maps each property to its snake_case key for
 * Gson, and the companion builds one from AppConstants.
 */
package com.calmezo.dfw511.modules.data.model.requestModel

import com.calmezo.dfw511.shared.utils.AppConstants
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OauthTokenRequestModel(
    @SerializedName("client_id") var clientId: String,
    @SerializedName("client_secret") var clientSecret: String,
    @SerializedName("audience") var audience: String,
    @SerializedName("grant_type") var grantType: String
) : Serializable {

    companion object {
        /**
         * Builds a new instance on each call, so a caller can change its fields without affecting
         * other requests.
         */
        fun getDefaultOauthTokenRequestModel(): OauthTokenRequestModel {
            return OauthTokenRequestModel(
                clientId = AppConstants.clientId,
                clientSecret = AppConstants.clientSecret,
                audience = AppConstants.audience,
                grantType = AppConstants.grantType
            )
        }
    }
}
