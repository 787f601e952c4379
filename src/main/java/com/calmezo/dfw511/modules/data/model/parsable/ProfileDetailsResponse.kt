/*
 * Wraps a list of parsed profiles returned together in one response.
 */
package com.calmezo.dfw511.modules.data.model.parsable

data class ProfileDetailsResponse(var profiles: List<ProfileDetailsModel>)
