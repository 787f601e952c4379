/*
 * Wraps an outcome as Success with optional data, or Failure with an optional message.
 */
package com.calmezo.dfw511.shared.utils

sealed class ResultData<out T> {
    data class Success<out T>(val data: T? = null) : ResultData<T>()
    data class Failure(val message: String? = null) : ResultData<Nothing>()
}
