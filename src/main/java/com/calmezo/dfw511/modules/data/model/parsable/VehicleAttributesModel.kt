/*
 * Holds one vehicle attribute entry read from JSON, with every field nullable, so parsing succeeds
 * when keys are missing. The attribute type text can be matched against the vehicle attribute
 * kinds.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

data class VehicleAttributesModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("attribute_type_id") val attributeTypeId: Int?,
    @SerializedName("attribute_type") val attributeType: String?,
    @SerializedName("attribute_value") val attributeValue: String?,
    @SerializedName("enabled") val enabled: Boolean?
)
