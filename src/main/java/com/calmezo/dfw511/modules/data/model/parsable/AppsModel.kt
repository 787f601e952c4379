/*
 * Describes an app or site entry read by Gson, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a missing key gives null, or false for enabled; Serializable
 * allows Java serialization.
 */
data class AppsModel(val id: Int? = null,
                     @SerializedName("site_name") val siteName: String? = null,
                     @SerializedName("site_url") val siteUrl: String? = null,
                     @SerializedName("graphic_url") val graphicUrl: String? = null,
                     @SerializedName("graphic_name") val graphicName: String? = null,
                     @SerializedName("enabled") val enabled: Boolean = false
) : Serializable
