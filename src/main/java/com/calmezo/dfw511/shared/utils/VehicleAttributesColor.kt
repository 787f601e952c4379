/*
 * Maps English vehicle color names to Spanish; keys are exact and case-sensitive, so an unlisted
 * name gives null.
 */
package com.calmezo.dfw511.shared.utils

object VehicleAttributesColor {
    val colorTranslationMap = mapOf(
        "Black" to "Negro",
        "Blue" to "Azul",
        "Gray" to "Gris",
        "Green" to "Verde",
        "Red" to "Roja",
        "Silver" to "Plata",
        "Teal" to "Verde Azulado",
        "White" to "Blanca",
        "Other" to "Otra",
    )
}
