/*
 * Names three event classes by lowercase label, and fromCode returns the exact match or null, so
 * text in other cases finds nothing.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

enum class EventClassName(val value: String) {

    // MARK: - Enums

    ASSISTANCE("roadside assistance"),
    REPORT("citizen report"),
    FEEDBACK("application issue");

    // MARK: - Companion Objects

    companion object {
        fun fromCode(value: String): EventClassName? = values().find { it.value == value }
    }
}
