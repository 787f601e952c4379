/*
 * Declares one event type lookup keyed by an event class name, returned as a Flow of Resource.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.EventTypeResponse
import com.calmezo.dfw511.shared.utils.Resource
import kotlinx.coroutines.flow.Flow

interface EventTypesRepository {
    fun fetchEventTypes(eventClassName: String): Flow<Resource<EventTypeResponse>>
}
