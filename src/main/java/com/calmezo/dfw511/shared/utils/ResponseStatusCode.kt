/*
 * Maps numeric response codes to named statuses; find returns null when no entry's code matches.
 */
package com.calmezo.dfw511.shared.utils

enum class ResponseStatusCode(val code: Int) {
    SUCCESS(200),
    FAILURE(201),
    UNAUTHORIZED(401);

    companion object {
        fun find(code: Int): ResponseStatusCode? {
            return entries.find { it.code == code }
        }
    }
}
