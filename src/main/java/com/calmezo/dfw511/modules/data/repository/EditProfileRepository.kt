/*
 * Declares one profile update call that takes an EditProfileRequestModel and exposes the reply as
 * a Flow of Resource.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.requestModel.EditProfileRequestModel
import com.calmezo.dfw511.shared.utils.Resource
import kotlinx.coroutines.flow.Flow

interface EditProfileRepository {
    fun editProfile(requestModel: EditProfileRequestModel): Flow<Resource<CommonResponse>>
}
