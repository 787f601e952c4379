package com.calmezo.dfw511.modules.data.model.parsable

import java.io.Serializable

/**
 * Serializable works here because PreferenceDetailsModel elements are Serializable too.
 */
data class PreferenceDetailsResponse(
    var preferences: List<PreferenceDetailsModel>
) : Serializable
