/*
 * Declares the roadside assistance data calls, each returning a Flow of Resource: a vehicle
 * attribute lookup, patrol details for a coordinates string, and submission of an assistance
 * request model.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.parsable.PatrolsResponse
import com.calmezo.dfw511.modules.data.model.parsable.VehicleAttributesResponse
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitAssistanceRequestModel
import com.calmezo.dfw511.shared.utils.Resource
import kotlinx.coroutines.flow.Flow

interface AssistanceRepository {
    fun fetchVehicleAttributes(): Flow<Resource<VehicleAttributesResponse>>
    fun fetchPatrolsDetails(coordinates: String): Flow<Resource<PatrolsResponse>>
    fun submitRoadsideAssistanceRequest(requestModel: SubmitAssistanceRequestModel): Flow<Resource<CommonResponse>>
}
