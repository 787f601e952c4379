/*
 * Wraps the list of event types, which may be null.
 */
package com.calmezo.dfw511.modules.data.model.parsable

data class EventTypeResponse(val eventTypes: List<EventTypes>?)
