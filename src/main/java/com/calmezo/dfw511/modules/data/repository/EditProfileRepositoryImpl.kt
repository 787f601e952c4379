/*
 * Sends a profile edit to the API service and converts the response to a Resource. Both the call
 * and the conversion run on the injected dispatcher.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.requestModel.EditProfileRequestModel
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.HeaderUtils
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.responseToResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class EditProfileRepositoryImpl(
    private val service: APIServiceInterface,
    private val ioDispatcher: CoroutineDispatcher
) : EditProfileRepository {

    /**
     * Nothing is sent until the flow is collected, and each new collection sends the request
     * again.
     */
    override fun editProfile(requestModel: EditProfileRequestModel): Flow<Resource<CommonResponse>> = flow {
        emit(
            service.editProfileRequest(
                HeaderUtils.getURLEncodedHeaders(),
                requestModel.userName,
                requestModel.fullName,
                requestModel.firstName,
                requestModel.lastName,
                requestModel.email,
                requestModel.phoneNumber,
                requestModel.preferenceType,
                requestModel.preferenceValue
            )
        )
    }.map { responseToResource(it) }.flowOn(ioDispatcher)
}
