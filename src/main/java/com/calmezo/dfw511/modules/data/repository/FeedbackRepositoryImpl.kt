/*
 * Sends user feedback as a multipart form upload in a cold flow that runs on the injected IO
 * dispatcher. submitFeedbackRequest takes plain headers and the body built by requestBody, passes
 * the request's JSON again as a separate feedbackInfo argument, and maps the reply through
 * responseToResource.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitFeedbackRequestModel
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.HeaderUtils
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.responseToResource
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedbackRepositoryImpl(
	val service: APIServiceInterface,
	private val ioDispatcher: CoroutineDispatcher,
) : FeedbackRepository {
	override fun submitFeedbackRequest(
		request: SubmitFeedbackRequestModel,
		files: List<File>,
	): Flow<Resource<CommonResponse>> {
		return flow {
			val headers = HeaderUtils.getPlainHeaders()
			val body = requestBody(files, request)
			val commonResponse = service.submitFeedbackRequest(
				headerMap = headers,
				body = body,
				feedbackInfo = Gson().toJson(request)
			)
			emit(commonResponse)
		}.map { response -> responseToResource(response) }
			.flowOn(ioDispatcher)
	}

	private fun requestBody(files: List<File>, request: SubmitFeedbackRequestModel): RequestBody {
		val builder: MultipartBody.Builder = MultipartBody.Builder()
		builder.setType(MultipartBody.FORM)

		// Every file becomes an image_file part labelled image/jpeg, whatever its real type, and
		// with an empty list the form carries only feedback_info.
		for (file in files) {
			// asRequestBody reads the file only when the body is written, so the file must still
			// exist when the call runs.
			builder.addFormDataPart(
				"image_file",
				file.name,
				file.asRequestBody("image/jpeg".toMediaTypeOrNull())
			)
		}
		builder.addFormDataPart("feedback_info", Gson().toJson(request))
		return builder.build()
	}
}
