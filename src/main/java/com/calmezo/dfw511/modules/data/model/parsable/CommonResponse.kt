/*
 * Generic API reply with status code, status text and message, each nullable when the JSON omits
 * it.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

data class CommonResponse(@SerializedName("StatusCode") val statusCode: Int?,
                          @SerializedName("Status") val status: String?,
                          @SerializedName("Message") val message: String?)
