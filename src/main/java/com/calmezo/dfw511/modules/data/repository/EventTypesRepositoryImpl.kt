/*
 * Loads the event types of one event class from the API as a cold flow that makes one service call
 * per collection with the app API headers and maps the reply through responseToResource.
 */
package com.calmezo.dfw511.modules.data.repository

import com.calmezo.dfw511.modules.data.model.parsable.EventTypeResponse
import com.calmezo.dfw511.modules.data.service.APIServiceInterface
import com.calmezo.dfw511.shared.utils.HeaderUtils
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.responseToResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class EventTypesRepositoryImpl(
    private val service: APIServiceInterface,
    private val ioDispatcher: CoroutineDispatcher,
) : EventTypesRepository {

    override fun fetchEventTypes(eventClassName: String): Flow<Resource<EventTypeResponse>> {
        // Headers are built each time the flow is collected, and flowOn below moves both the
        // network call and the mapping onto ioDispatcher, while collectors keep their own context.
        return flow {
            emit(
                service.fetchEventTypes(
                    headerMap = HeaderUtils.getAppAPIHeaders(),
                    eventClassName = eventClassName
                )
            )
        }
            .map { response -> responseToResource(response) }
            .flowOn(ioDispatcher)
    }
}
