/*
 * Sends a report to the API as a multipart form. Each file becomes an image part. The request
 * model is serialized to JSON twice, once as a form part and once as a separate call argument. The
 * response is then mapped into a Resource on the injected dispatcher.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitReportRequestModel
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ReportRepositoryImpl(private val service: APIServiceInterface, private val ioDispatcher: CoroutineDispatcher) :
    ReportRepository {

    override fun submitReportInfoRequest(requestModel: SubmitReportRequestModel, files: List<File>): Flow<Resource<CommonResponse>> {
        // The flow is cold, so nothing is sent until it is collected, and each new collection
        // sends the report again. Because flowOn comes after map, both the network call and
        // responseToResource run on ioDispatcher.
        return flow {
            val request = Gson().toJson(requestModel)
            emit(service.submitReportRequest(HeaderUtils.getPlainHeaders(), requestBody(files, requestModel), request))
        }.map(::responseToResource).flowOn(ioDispatcher)
    }

    private fun requestBody(files: List<File>, request: SubmitReportRequestModel): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)


        // With an empty list, the body carries only the report_info part. Every file uses the same
        // part name image_file and is labelled image/jpeg whatever its real format.
        for( file in files) {
            builder.addFormDataPart("image_file",
                    file.getName(), RequestBody.create("image/jpeg".toMediaTypeOrNull(), file))
        }

        val req = Gson().toJson(request)
        builder.addFormDataPart("report_info", req)

        return builder.build()
    }

}
