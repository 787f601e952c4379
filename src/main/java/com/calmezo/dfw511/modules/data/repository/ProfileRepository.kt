/*
 * Contract for reading a user's profile and preferences and for deleting the user, each returned
 * as a flow of Resource states.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.CommonResponse
import com.calmezo.dfw511.modules.data.model.parsable.PreferenceDetailsResponse
import com.calmezo.dfw511.modules.data.model.parsable.ProfileDetailsResponse
import com.calmezo.dfw511.shared.utils.Resource
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    fun fetchProfileDetails(userName: String): Flow<Resource<ProfileDetailsResponse>>
    fun fetchPreferenceDetails(userName: String): Flow<Resource<PreferenceDetailsResponse>>
    /**
     * Deletion takes a user id, while both fetches take a user name.
     */
    fun deleteUser(userId: String): Flow<Resource<CommonResponse>>
}
