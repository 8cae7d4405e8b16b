/*
 * Stores one search term with its row id and insert time.
 */
package com.zentaro.sleep.db.vo

data class DBSearchHistoryVO(
    var id: Int,

    val searchKey: String,

    var insertDate: Long
)
