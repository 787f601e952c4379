package com.calmezo.dfw511.modules.data.model.parsable

/**
 * The list itself is null when the JSON has no patrols key.
 */
data class PatrolsResponse(
    val patrols: List<PatrolModel>?
)
