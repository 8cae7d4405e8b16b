/*
 * Wraps a Retrofit result as either a success holding the body or an error holding a message.
 */
package com.zentaro.sleep.api

import retrofit2.Response

/**
 * The outcome of one Retrofit call: the parsed body, or why there is none.
 */
sealed class ApiResponse<T> {
    companion object {
        /**
         * Falls back to the exception's class name when it carries no message.
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: error.javaClass.simpleName)

        fun <T> create(response: Response<T>): ApiResponse<T> {
            val body = response.body()
            // A 2xx response with a null body, such as a 204, counts as an error, so a success
            // always has a body.
            return if (response.isSuccessful && body != null) {
                ApiSuccessResponse(body)
            } else if (response.isSuccessful) {
                ApiErrorResponse("HTTP ${response.code()}: empty body")
            } else {
                // string() consumes the error body; the server's text wins, else the code and
                // reason phrase, e.g. HTTP 404 Not Found.
                val text = response.errorBody()?.string()
                ApiErrorResponse(if (text.isNullOrEmpty()) "HTTP ${response.code()} ${response.message()}" else text)
            }
        }
    }
}

class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
