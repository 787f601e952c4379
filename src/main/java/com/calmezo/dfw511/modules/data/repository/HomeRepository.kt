/*
 * Contract for loading the home screen menu as a success or failure result.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.HomeMenuItemResponse
import com.calmezo.dfw511.shared.utils.ResultData

interface HomeRepository {
	suspend fun fetchHomeMenuItems(): ResultData<HomeMenuItemResponse>
}
