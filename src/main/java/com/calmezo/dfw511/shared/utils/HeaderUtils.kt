package com.calmezo.dfw511.shared.utils

import com.calmezo.dfw511.BaseApplication

object HeaderUtils {
    /**
     * For the token call, which needs no bearer token.
     */
    fun getJSONHeaders(): Map<String, String> = mapOf(
        "Content-Type" to "application/json",
        "Accept" to "application/json"
    )

    /**
     * Bearer token only; the body (if any) sets its own content type, e.g. multipart uploads.
     */
    fun getPlainHeaders(): Map<String, String> = mapOf("Authorization" to "Bearer ${token()}")

    fun getAppAPIHeaders(): Map<String, String> = getPlainHeaders() + ("Accept" to "application/json")

    fun getURLEncodedHeaders(): Map<String, String> =
        getPlainHeaders() + ("Content-Type" to "application/x-www-form-urlencoded")

    /**
     * The TOKEN last stored by a token fetch; empty when none was stored yet.
     */
    private fun token(): String =
        BaseApplication.shared().getSharedPreferences().getString(SharedDataKeys.TOKEN, "") ?: ""
}
