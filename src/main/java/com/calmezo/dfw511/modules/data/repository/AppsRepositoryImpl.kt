/*
 * Supplies the regional app response in one of two ways. One path calls the API service and wraps
 * the reply as a Resource flow. The other reads a JSON asset, parses it with Gson and returns a
 * ResultData.
 */
package com.calmezo.dfw511.modules.data.repository

import android.content.Context
import com.calmezo.dfw511.modules.data.model.parsable.RegionalAppResponse
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.HeaderUtils
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.ResultData
import com.calmezo.dfw511.shared.utils.responseToResource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class AppsRepositoryImpl(
    private val service: APIServiceInterface,
    private val ioDispatcher: CoroutineDispatcher,
    val context: Context
) : AppsRepository {

    /**
     * The request runs only when the flow is collected; flowOn moves both the service call and the
     * responseToResource mapping onto ioDispatcher.
     */
    override suspend fun fetchAppsDetails(): Flow<Resource<RegionalAppResponse>> = flow {
        emit(service.fetchRegionalWebSites(HeaderUtils.getAppAPIHeaders()))
    }.map { responseToResource(it) }.flowOn(ioDispatcher)

    override suspend fun fetchAppsDetailsFromLocalFile(): ResultData<RegionalAppResponse> {
        val gson = Gson()
        return try {
            // use closes the reader even if reading fails; a missing asset or malformed JSON
            // throws here and becomes a Failure below.
            val bufferedReader = context.assets.open("regional_apps.json").bufferedReader()
            val json = bufferedReader.use {
                it.readText()
            }
            // TypeToken keeps the generic type available to Gson at runtime.
            val type = object : TypeToken<RegionalAppResponse>() {}.type
            ResultData.Success(gson.fromJson<RegionalAppResponse>(json, type))
        } catch (e : Exception){
            ResultData.Failure(e.localizedMessage)
        }
    }
}
