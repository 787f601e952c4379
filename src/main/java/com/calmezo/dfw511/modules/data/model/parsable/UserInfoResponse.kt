/*
 * Builds user details from an ID token by decoding it as a JWT in the constructor and copying the
 * subject and named claims into string fields. Every field starts empty, and a missing or null
 * claim leaves it empty.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

data class UserInfoResponse(val idToken: String? = null) {
    var id: String = ""
    var name: String = ""
    var email: String = ""
    var emailVerified: String = ""
    var picture: String = ""
    var updatedAt: String = ""

    /**
     * Decoding happens once at construction, so the fields reflect only the token given here.
     */
    init {
        try {
            // A null token is passed as an empty string, and the decode error it may cause is
            // swallowed below, leaving every field empty.
            val decodedJWT = JWT(idToken ?: "")
            id = decodedJWT.subject ?: ""
            name = decodedJWT.getClaim("name").asString() ?: ""
            email = decodedJWT.getClaim("email").asString() ?: ""
            emailVerified = decodedJWT.getClaim("email_verified").asString() ?: ""
            picture = decodedJWT.getClaim("picture").asString() ?: ""
            updatedAt = decodedJWT.getClaim("updated_at").asString() ?: ""
        } catch (ignored: DecodeException) {
        }
    }
}
