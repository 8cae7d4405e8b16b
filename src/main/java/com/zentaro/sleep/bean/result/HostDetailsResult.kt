package com.zentaro.sleep.bean.result

/**
 * A host's profile; isFocus and isVip say whether the asking user follows the host and holds an
 * active VIP of it (both false when no uid was sent).
 */
data class HostDetailsResult(
    val hostId: Int,
    val nickname: String,
    val userImage: String?,
    val userSex: Int,
    val notice: String?,
    val fans: Int,
    val isFocus: Boolean,
    val isVip: Boolean
)
