/*
 * Contract for sending feedback with attached files.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitFeedbackRequestModel
import com.calmezo.dfw511.shared.utils.Resource
import java.io.File
import kotlinx.coroutines.flow.Flow

interface FeedbackRepository {
	/**
	 * Implementations return a flow of Resource states wrapping the common server response.
	 */
	fun submitFeedbackRequest(
		request: SubmitFeedbackRequestModel,
		files: List<File>,
	): Flow<Resource<CommonResponse>>
}
