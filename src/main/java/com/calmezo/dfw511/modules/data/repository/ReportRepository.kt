/*
 * Declares the contract for submitting a report, which takes a request model plus a list of files
 * and returns a flow of Resource-wrapped CommonResponse.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.requestModel.SubmitReportRequestModel
import com.calmezo.dfw511.shared.utils.Resource
import kotlinx.coroutines.flow.Flow
import java.io.File

interface ReportRepository {
    fun submitReportInfoRequest(
        requestModel: SubmitReportRequestModel, files: List<File>
    ): Flow<Resource<CommonResponse>>
}
