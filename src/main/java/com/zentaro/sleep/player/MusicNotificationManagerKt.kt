@file:JvmName("MusicNotificationManagerKt")

package com.zentaro.sleep.player

/**
 * Mode string for read-only access.
 */
private const val MODE_READ_ONLY = "r"
