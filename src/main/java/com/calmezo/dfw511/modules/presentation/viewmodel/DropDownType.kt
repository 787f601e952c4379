/*
 * Names three dropdown kinds by string key, and fromCode returns the kind whose key matches
 * exactly, or null.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

enum class DropDownType(val value: String){

    // MARK: - Enums

    FUEL_TYPE("fuelType"),
    VEHICLE_COLOR("vehicleColor"),
    VEHICLE_TYPE("vehicleType");

    // MARK: - Companion Objects

    companion object {
        fun fromCode(value: String): DropDownType? = values().find { it.value == value }
    }
}
