/*
 * Declares two ways to get the regional app response: a Flow of Resource values, or a single
 * ResultData from a suspend call.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.RegionalAppResponse
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.ResultData
import kotlinx.coroutines.flow.Flow

interface AppsRepository {
    suspend fun fetchAppsDetails(): Flow<Resource<RegionalAppResponse>>
    suspend fun fetchAppsDetailsFromLocalFile(): ResultData<RegionalAppResponse>
}
