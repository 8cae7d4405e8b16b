package com.zentaro.sleep.api

/**
 * A value loaded by [NetworkBoundResource], with the stage it is in and the server's or the
 * error's message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> fail(message: String?): Resource<T> = Resource(Status.FAIL, null, message)
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)
    }
}
