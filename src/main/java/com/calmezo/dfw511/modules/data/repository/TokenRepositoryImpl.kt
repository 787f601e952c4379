/*
 * Fetches an OAuth token by sending the request model with JSON headers. The response is wrapped
 * in a Resource, and the call runs on the injected dispatcher.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.TokenResponse
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.HeaderUtils
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.responseToResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class TokenRepositoryImpl(private val service: APIServiceInterface, private val ioDispatcher: CoroutineDispatcher) : TokenRepository {

    override suspend fun fetchOAuthToken(request: OauthTokenRequestModel): Flow<Resource<TokenResponse>> {
        // The function itself does no network work despite being suspend. The request is made only
        // when the returned flow is collected, and flowOn places both fetchToken and the mapping
        // on ioDispatcher.
        return flow {
            emit(service.fetchToken(HeaderUtils.getJSONHeaders(), request))
        }.map(::responseToResource).flowOn(ioDispatcher)
    }

}
