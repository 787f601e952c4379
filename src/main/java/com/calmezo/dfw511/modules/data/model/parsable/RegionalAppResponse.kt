/*
 * Wraps a nullable list of apps that defaults to null when absent.
 */
package com.calmezo.dfw511.modules.data.model.parsable

import java.io.Serializable

data class RegionalAppResponse(val apps: List<AppsModel>? = null) : Serializable
