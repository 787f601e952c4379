/*
 * Wraps three remote calls on the injected service as cold flows, each emitting one service
 * response mapped through responseToResource. Nothing runs until a flow is collected, and flowOn
 * moves both the call and the mapping onto ioDispatcher.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.parsable.PatrolsResponse
import com.calmezo.dfw511.modules.data.model.parsable.VehicleAttributesResponse
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitAssistanceRequestModel
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.HeaderUtils
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.responseToResource
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class AssistanceRepositoryImpl(
    val service: APIServiceInterface,
    private val ioDispatcher: CoroutineDispatcher,
) : AssistanceRepository {
    override fun fetchVehicleAttributes(): Flow<Resource<VehicleAttributesResponse>> {
        return flow {
            // Headers are built inside the flow block, so each collection gets fresh headers and
            // repeats the request.
            emit(service.fetchVehicleAttributes(HeaderUtils.getPlainHeaders()))
        }.map {response ->
            responseToResource(response)
        }.flowOn(ioDispatcher)
    }

    override fun fetchPatrolsDetails(coordinates: String): Flow<Resource<PatrolsResponse>> {
        return flow {
            // coordinates is passed through unchanged, with no formatting or checking here.
            emit(service.fetchPatrolDetails(HeaderUtils.getPlainHeaders(),coordinates))
        }.map {response ->
            responseToResource(response)
        }.flowOn(ioDispatcher)
    }

    override fun submitRoadsideAssistanceRequest(requestModel: SubmitAssistanceRequestModel): Flow<Resource<CommonResponse>> {
        return flow{
            // The model is turned into a JSON string inside the flow, so this also runs on
            // ioDispatcher and only when collected.
            val requestString = Gson().toJson(requestModel)
            emit(service.submitAssistanceRequest(HeaderUtils.getPlainHeaders(),requestString))
        }.map {responseToResource(response = it) }.flowOn(ioDispatcher)
    }
}
