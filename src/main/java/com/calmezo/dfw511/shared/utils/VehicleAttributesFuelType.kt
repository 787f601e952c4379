/*
 * Maps English fuel type names to Spanish; a missing key gives null.
 */
package com.calmezo.dfw511.shared.utils

object VehicleAttributesFuelType {
    val fuelTypeTranslationMap = mapOf(
        "Gasoline" to "Gasolina",
        "Electric" to "Eléctrico",
        "Electric Hybrid" to "Híbrido Eléctrico",
        "Other" to "Otra",
    )
}
