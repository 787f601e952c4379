package com.calmezo.dfw511.shared.utils

import retrofit2.Response

/**
 * Outcome of one service call. Callers read `data`, which is null on an error and may be null
 * on success too (an empty body).
 */
sealed class Resource<out T> {
    abstract val data: T?

    data class Success<out T>(override val data: T?) : Resource<T>()
    data class Error<out T>(val message: String?, override val data: T? = null) : Resource<T>()
}

/**
 * A 2xx reply becomes Success with the parsed body; any other becomes Error carrying the error
 * body text, or the HTTP reason when there is none. Reads the error body, so call it off the main
 * thread.
 */
fun <T> responseToResource(response: Response<T>): Resource<T> {
    if (response.isSuccessful) return Resource.Success(response.body())
    val errorText = response.errorBody()?.string()
    return Resource.Error(if (errorText.isNullOrEmpty()) response.message() else errorText)
}
