/*
 * Generic response envelope: a numeric code and message alongside a payload of any type T.
 */
package com.zentaro.sleep.bean

data class BaseResult<T>(
    val code: Int,
    val message: String,
    val data: T
)
