/*
 * Logs each HTTP exchange and rewrites response bodies on the way back. intercept lets the request
 * proceed and buffers the whole body as UTF-8 text. It passes that text through
 * changeResponseString and returns a copy of the response carrying the new text under the original
 * content type.
 */
package com.calmezo.dfw511.shared.di

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class LoggingInterceptor() : Interceptor {

    /**
     * Each check is a case-sensitive substring test on the full URL, query included, and the first
     * match wins. For example, a body of [1,2] from a URL containing eventtypes becomes
     * {"eventTypes": [1,2]}. An unmatched URL gets its text back unchanged.
     */
    private fun changeResponseString(response: Response, responseString: String): String {
        if (response.request.url.toString().contains("regionalwebsites")) {
            return "{\"apps\": " + responseString + "}"
        } else if (response.request.url.toString().contains("eventtypes")) {
            return "{\"eventTypes\": " + responseString + "}"
        } else if (response.request.url.toString().contains("roadsideassistancepatrols")) {
            return "{\"patrols\": " + responseString + "}"
        } else if (response.request.url.toString().contains("vehicleattributes")) {
            return "{\"vehicleAttributes\": " + responseString + "}"
        } else if (response.request.url.toString().contains("userprofiles")) {
            return "{\"profiles\": " + responseString + "}"
        } else if (response.request.url.toString().contains("userpreferences")) {
            return "{\"preferences\": " + responseString + "}"
        }
        return responseString
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body
        // A response with no body is passed through untouched, and nothing is logged for it.
        if (responseBody == null) return response
        println("Sending request ${response.request.url} with headers ${response.request.headers}")
        println("Request body: ${response.request.body?.toString()}")

        val source = responseBody.source()
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer

        // Reading a clone leaves the buffered bytes in the source unread. The text is decoded as
        // UTF-8 whatever charset the content type names.
        val responseString: String = buffer.clone().readUtf8()
        // Wrap bare JSON arrays in an object keyed by endpoint
        val finalResponseString =
            changeResponseString(response, responseString)

        val contentType = responseBody.contentType()

        // The replacement body keeps the original media type, so converters see the same content
        // type as before the rewrite.
        val finalBody: ResponseBody =
            ResponseBody.create(
                contentType, finalResponseString
            )
        val finalResponse = response.newBuilder().body(finalBody).build()
        val url = response.request.url.toString()
        // Token responses carry credentials and are not logged
        if (!url.endsWith("token")) {
            // peekBody reads a copy, so the caller can still consume finalResponse's body after it
            // has been logged.
            println("finalResponse: ${finalResponse.peekBody(Long.MAX_VALUE).string()}")
        }
        return finalResponse
    }
}
