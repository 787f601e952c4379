/*
 * Splits the response's attribute list into fuel types, vehicle types and colors by each entry's
 * attributeType.
 */
package com.calmezo.dfw511.modules.data.model.parsable

data class VehicleAttributesResponse (
    val vehicleAttributes: MutableList<VehicleAttributesModel>?
) {
    /**
     * Each getter filters again on every read; a null list gives an empty list, and entries of any
     * other type land in none of the three.
     */
    val fuelTypes: List<VehicleAttributesModel>
        get() = vehicleAttributes
            ?.filter { it.attributeType == VehicleAttributeType.FUEL_TYPE.value }
            ?: emptyList()

    val vehicleTypes: List<VehicleAttributesModel>
        get() = vehicleAttributes
            ?.filter { it.attributeType == VehicleAttributeType.VEHICLE_TYPE.value }
            ?: emptyList()

    val vehicleColors: List<VehicleAttributesModel>
        get() = vehicleAttributes
            ?.filter { it.attributeType == VehicleAttributeType.VEHICLE_COLOR.value }
            ?: emptyList()
}
