/*
 * Maps English vehicle type names to Spanish; SUV maps to itself, and unlisted names give null.
 */
package com.calmezo.dfw511.shared.utils

object VehicleAttributesVehicleType {
    val vehicleTypeTranslationMap = mapOf(
        "Pickup" to "Camioneta",
        "Sedan" to "Sedán",
        "SUV" to "SUV",
        "Tractor Trailer" to "Tráiler",
        "Van" to "Furgoneta",
        "Other" to "Otra"
    )
}
