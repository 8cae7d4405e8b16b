/*
 * Immutable holder for payment request parameters: ids, prepay id, nonce, package value, signature
 * and timestamp.
 */
package com.zentaro.sleep.bean

data class AppWxPayResult(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Int
)
