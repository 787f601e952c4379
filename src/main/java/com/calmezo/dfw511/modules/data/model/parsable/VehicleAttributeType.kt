/*
 * Names three vehicle attribute kinds, each tied to its display text.
 */
package com.calmezo.dfw511.modules.data.model.parsable

enum class VehicleAttributeType(val value: String) {
    FUEL_TYPE("Fuel Type"),
    VEHICLE_COLOR("Vehicle Color"),
    VEHICLE_TYPE("Vehicle Type");

    companion object {
        /**
         * Matches exactly and case-sensitively on the display text, so "fuel type" gives null.
         */
        fun fromCode(value: String): VehicleAttributeType? = VehicleAttributeType.values().find { it.value == value }
    }
}
