/*
 * Holds one home menu entry read by Gson, mapping snake_case JSON keys to an icon name and en and
 * es titles and descriptions.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

data class HomeMenuModel(
    @SerializedName("icon_name")
    val iconName: String,

    @SerializedName("title_en")
    val  titleEN: String,

    @SerializedName("title_es")
    val  titleES: String,

    @SerializedName("discription_en")
    val  discriptionEN: String,

    @SerializedName("discription_es")
    val  discriptionES: String
)
