package com.zentaro.sleep.player.vo

//audioId 声音id   playerId 播放器id  audioTitle  audioUrl 音频播放路径
data class SoundInfoVO(val audioId: Int, var playerId: Int, var audioTitle: String, var audioUrl: String)
