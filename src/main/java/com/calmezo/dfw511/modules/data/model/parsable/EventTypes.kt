/*
 * Describes one event type and the event class it belongs to, with snake_case JSON keys mapped by
 * SerializedName.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import com.google.gson.annotations.SerializedName

data class EventTypes(@SerializedName("event_type_id") val eventTypeId: Int?,
                      @SerializedName("event_class_id") val eventClassId: Int?,
                      @SerializedName("event_class_name") val eventClassName: String?,
                      @SerializedName("event_type_name") val eventTypeName: String?,
                      @SerializedName("graphic_url") val graphicUrl: String?,
                      @SerializedName("graphic_name") val graphicName: String?,
                      @SerializedName("enabled") val enabled: Boolean?,
                      var isSelected: Boolean = false)
