/*
 * Contract for obtaining an OAuth token, delivered as a flow that yields the API response wrapped
 * in a Resource.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.TokenResponse
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.shared.utils.Resource
import kotlinx.coroutines.flow.Flow

interface TokenRepository {

    suspend fun fetchOAuthToken(request: OauthTokenRequestModel): Flow<Resource<TokenResponse>>

}
