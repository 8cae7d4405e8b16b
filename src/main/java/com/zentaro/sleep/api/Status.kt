package com.zentaro.sleep.api

/**
 * The stage a [Resource] is in. A fixed set of instances rather than an enum, so a `when` over it
 * may name only the stages it handles (most screens never handle DB).
 */
class Status private constructor(private val label: String) {

    override fun toString() = label

    companion object {
        val LOADING = Status("LOADING")
        /** Data read from the local database; no resource here emits it. */
        val DB = Status("DB")
        /** The server answered with code 0. */
        val SUCCESS = Status("SUCCESS")
        /** The server answered with another code; message holds its message. */
        val FAIL = Status("FAIL")
        /** The request itself failed (no connection, HTTP error, unreadable body). */
        val ERROR = Status("ERROR")
    }
}
