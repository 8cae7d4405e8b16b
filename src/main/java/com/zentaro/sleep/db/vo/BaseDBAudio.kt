/*
 * Requires each stored audio record to expose an integer key and a primary key.
 */
package com.zentaro.sleep.db.vo

abstract class BaseDBAudio {
    abstract fun getKey(): Int
    abstract fun getPrimaryKey(): Int
}
