/*
 * Implements ProfileRepository by wrapping three service calls in cold flows. Each method gets
 * headers from HeaderUtils, emits the raw service response, converts it with responseToResource,
 * and moves that work onto the injected dispatcher with flowOn.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsResponse
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsResponse
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.HeaderUtils
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.responseToResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ProfileRepositoryImpl(
    private val service: APIServiceInterface,
    private val ioDispatcher: CoroutineDispatcher
) : ProfileRepository {

    /**
     * Nothing runs until the returned flow is collected, and each collection sends a new request
     * and emits one Resource.
     */
    override fun fetchProfileDetails(userName: String): Flow<Resource<ProfileDetailsResponse>> {
        // The flowOn below applies to this builder and to the map, so the request and the
        // conversion run on ioDispatcher while the caller keeps its own context.
        return flow {
            emit(
                service.fetchProfileRequest(
                    HeaderUtils.getPlainHeaders(),
                    userName
                )
            )
        }.map { response ->
            responseToResource(response)
        }.flowOn(ioDispatcher)
    }

    override fun fetchPreferenceDetails(userName: String): Flow<Resource<PreferenceDetailsResponse>> {
        return flow {
            emit(
                service.fetchPreferenceRequest(
                    HeaderUtils.getPlainHeaders(),
                    userName
                )
            )
        }.map { response ->
            responseToResource(response)
        }.flowOn(ioDispatcher)
    }

    /**
     * Sends userId along with two fixed true flags and otherwise follows the same pattern as the
     * two fetch methods.
     */
    override fun deleteUser(userId: String): Flow<Resource<CommonResponse>> {
        return flow {
            emit(
                service.deleteUserRequest(
                    HeaderUtils.getPlainHeaders(),
                    userId,
                    true,
                    true
                )
            )
        }.map { response ->
            responseToResource(response)
        }.flowOn(ioDispatcher)
    }
}
