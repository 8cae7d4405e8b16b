/*
 * Starts, extends or trims the white-noise mix that MusicService plays, then makes it the current
 * play item and refreshes its history, notification and timer. A null item only shows a toast. In
 * the normal path only the first audio of the passed item counts. Tapping a sound already in the
 * mix removes it, and removing the last one stops everything. Tapping a new sound adds it, and
 * when four are already playing the oldest is dropped first. The direct path plays every saved
 * audio at its own volume, and each path ends the same way: derive the mix key, refresh a matching
 * saved history row, set the title, notify listeners, show the notification and start the timer.
 */
package com.zentaro.sleep.player

import android.util.Log
import com.zentaro.sleep.base.CustomToast
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.player.vo.SoundInfoVO
import com.zentaro.sleep.util.UtilSleep

//播放白噪音
 suspend fun MusicService.playWhiteNoiseAudio(vo: DBPlayHistoryVO?, isDirect: Boolean) {
     Log.d("aaa", "开始" + "检查白噪音")
    var history = vo
    Log.d("aaa", "检查白噪音结束===${history}")
    // A null item returns before any state changes, so playStatus and the loading flag keep their
    // old values.
    if (history == null) {
        CustomToast.makeText(this, "数据异常，请重试").show()
        return
    }
    // Set before any branch; whiteNoisePlayLoading stays true until one of the return paths below
    // clears it.
    playStatus = 1
    whiteNoisePlayLoading = true
    // Any ExoPlayer playback is stopped so it does not run alongside the white-noise player.
    mExoPlayer.stop()
    // 控制白噪音是否要使用直接保存的播放历史播放，还是正常解析播放历史(白噪音)
    if (!isDirect) {
        // Default used when the audio carries a negative volume; a stored 80 becomes 0.8f, while a
        // stored -1 keeps 0.5f.
        var volume = 0.5f
        // Only the first audio of the passed item matters in this path; first() throws on an empty
        // list.
        val tappedAudio = history!!.whiteNoiseAudioList!!.first()
        history.whiteNoiseAudioList!!.apply {
            if (tappedAudio.audioVolume >= 0) volume = tappedAudio.audioVolume / 100f
        }
        // audioType 1 marks the current item as a white-noise mix, so the tap is merged into it;
        // any other current item is replaced in the else branch.
        if (currentPlayVO != null && currentPlayVO?.audioType == 1) {
            // Keyed by audioId, so checking whether the tapped sound is already playing is a
            // single lookup.
            val currentAudioIdVOMap: MutableMap<Int, DBWhiteNoiseAudioVO> = HashMap()
            currentPlayVO!!.whiteNoiseAudioList!!.forEach { item -> currentAudioIdVOMap[item.audioId] = item }
            // An existing mix with no sounds is handled like a fresh start: the passed item
            // becomes current and only the tapped sound plays.
            if (currentPlayVO?.whiteNoiseAudioList?.size == 0) {
                val soundInfoVO =
                    SoundInfoVO(tappedAudio.audioId, 0, tappedAudio.audioTitle, tappedAudio.audioUrl)
                whiteNoiseMediaPlayer.play(soundInfoVO, volume)
                currentPlayVO = history
                //用来保存什么组合播放,查询数据库
                currentPlayVO?.apply { audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO?.whiteNoiseAudioList!!) }
                val audioSaveNamePlayHistoryVO =
                    musicRepository.getWhiteNoisePlayHistoryVO(currentPlayVO?.audioKey ?: "-1")
                // A matching saved row moves to the front of history through a fresh insertDate;
                // with no match nothing is saved and audioSaveName ends up null.
                audioSaveNamePlayHistoryVO?.apply {
                    insertDate = System.currentTimeMillis()
                    musicRepository.savePlayHistoryVO(this)
                }
                currentPlayVO?.apply {
                    audioSaveName = audioSaveNamePlayHistoryVO?.audioSaveName
                    audioTitle = tappedAudio.audioTitle
                    isPlay = true
                }
                notifyStartPlay()
                notificationManager.showSoundPoolNotification(tappedAudio.audioTitle, true)
                //加入倒计时
                startWhiteNoiseTimerRecord()
                whiteNoisePlayLoading = false
                return
            }
            Log.d("aaa", "当前播放的白噪音=====$currentAudioIdVOMap")
            // The mix is about to change, so the old saved name is dropped; it returns only if the
            // new combination has its own saved row.
            currentPlayVO?.audioSaveName = null
            // Tapping a sound that is already in the mix toggles it off.
            if (currentAudioIdVOMap[tappedAudio.audioId] != null) {
                whiteNoiseMediaPlayer.pause(tappedAudio.audioId)
                // A size of 1 means the tapped sound was the only one, so the whole white-noise
                // session ends.
                if (currentAudioIdVOMap.size <= 1) {
                    //stop
                    whiteNoiseMediaPlayer.release()
                    notifyStop()
                    // With currentPlayVO null, the next tap takes the fresh-start branch further
                    // down.
                    currentPlayVO = null
                    notificationManager.hideSoundPoolNotification()
                    stopWhiteNoiseTimerRecord()
                    whiteNoisePlayLoading = false
                    Log.d("aaa", "audioIds=======${currentPlayVO}?.audioIds")
                    return
                }
                // The remaining sounds are rebuilt from the HashMap, so the new list follows the
                // map's iteration order, not the order they were added.
                currentAudioIdVOMap.remove(tappedAudio.audioId)
                val audioIdItems = mutableListOf<DBWhiteNoiseAudioVO>()
                for ((_, value) in currentAudioIdVOMap.entries) {
                    audioIdItems.add(value)
                }
                currentPlayVO?.whiteNoiseAudioList = audioIdItems
                currentPlayVO?.apply { audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO?.whiteNoiseAudioList!!) }
                val audioSaveNamePlayHistoryVO =
                    musicRepository.getWhiteNoisePlayHistoryVO(currentPlayVO?.audioKey ?: "-1")
                audioSaveNamePlayHistoryVO?.apply {
                    insertDate = System.currentTimeMillis()
                    musicRepository.savePlayHistoryVO(this)
                }
                currentPlayVO?.apply {
                    audioSaveName = audioSaveNamePlayHistoryVO?.audioSaveName
                    audioTitle =
                        currentPlayVO?.whiteNoiseAudioList!!.joinToString(separator = "|", transform = { it -> it.audioTitle })
                }
                // If the mix was paused, removing one sound resumes the others.
                if (currentPlayVO?.isPlay == false) whiteNoiseMediaPlayer.allPlay()
                currentPlayVO?.isPlay = true
                notifyStartPlay()
                // The saved combination name wins over the joined titles, e.g. "Rain|Wind".
                notificationManager.showSoundPoolNotification(
                    currentPlayVO?.audioSaveName ?: currentPlayVO?.audioTitle!!,
                    true
                )
                //加入倒计时
                startWhiteNoiseTimerRecord()
                whiteNoisePlayLoading = false
                Log.d("aaa", "audioIds=======${currentPlayVO}?.audioIds")
                return
            } else {
                // Up to four sounds play together; with 0 to 3 in the mix the tapped one is
                // appended.
                if (currentAudioIdVOMap.size < 4) {
                    Log.d("aaa", "多个白噪音播放")
                    val soundInfoVO =
                        SoundInfoVO(tappedAudio.audioId, 0, tappedAudio.audioTitle, tappedAudio.audioUrl)
                    whiteNoiseMediaPlayer.play(soundInfoVO, volume)
                    if (currentPlayVO?.isPlay == false) whiteNoiseMediaPlayer.allPlay()
                    currentPlayVO?.isPlay = true
                    // The current list is changed in place, so entry order records when each sound
                    // was added, which the limit branch relies on.
                    currentPlayVO?.whiteNoiseAudioList?.add(tappedAudio)
                    currentPlayVO?.apply { audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO?.whiteNoiseAudioList!!) }
                    val audioSaveNamePlayHistoryVO =
                        musicRepository.getWhiteNoisePlayHistoryVO(currentPlayVO?.audioKey ?: "-1")
                    audioSaveNamePlayHistoryVO?.apply {
                        insertDate = System.currentTimeMillis()
                        musicRepository.savePlayHistoryVO(this)
                    }
                    currentPlayVO?.apply {
                        audioSaveName = audioSaveNamePlayHistoryVO?.audioSaveName
                        // Falls back to the fixed label when the list is null.
                        audioTitle = currentPlayVO?.whiteNoiseAudioList?.joinToString(
                            separator = "|",
                            transform = { it -> it.audioTitle }) ?: "白噪音"
                    }
                    notifyStartPlay()
                    notificationManager.showSoundPoolNotification(
                       currentPlayVO?.audioSaveName ?: currentPlayVO?.audioTitle!!,
                        true
                    )
                    //加入倒计时
                    startWhiteNoiseTimerRecord()
                    whiteNoisePlayLoading = false
                    Log.d("aaa", "audioIds=======${currentPlayVO}?.audioIds")
                    return
                } else {
                    // 已达上限时移除最早加入的音频，再加入新的音频
                    val soundInfoVO =
                        SoundInfoVO(tappedAudio.audioId, 0, tappedAudio.audioTitle, tappedAudio.audioUrl)
                    // The new sound starts before the list is trimmed to stay at four entries.
                    whiteNoiseMediaPlayer.play(soundInfoVO, volume)
                    if (currentPlayVO?.isPlay == false) whiteNoiseMediaPlayer.allPlay()
                    currentPlayVO?.isPlay = true
                    currentPlayVO?.whiteNoiseAudioList?.apply {
                        // Index 0 is the earliest-added sound, e.g. [A,B,C,D] plus a tap on E
                        // gives [B,C,D,E].
                        removeAt(0)
                        add(tappedAudio)
                    }
                    currentPlayVO?.apply { audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO?.whiteNoiseAudioList!!) }
                    val audioSaveNamePlayHistoryVO =
                        musicRepository.getWhiteNoisePlayHistoryVO(currentPlayVO?.audioKey ?: "-1")
                    audioSaveNamePlayHistoryVO?.apply {
                        insertDate = System.currentTimeMillis()
                        musicRepository.savePlayHistoryVO(this)
                    }
                    currentPlayVO?.apply {
                        audioSaveName = audioSaveNamePlayHistoryVO?.audioSaveName
                        audioTitle = currentPlayVO?.whiteNoiseAudioList?.joinToString(
                            separator = "|",
                            transform = { it -> it.audioTitle }) ?: "白噪音"
                    }
                    notifyStartPlay()
                    notificationManager.showSoundPoolNotification(
                        currentPlayVO?.audioSaveName ?: currentPlayVO?.audioTitle!!,
                        true
                    )
                    //加入倒计时
                    startWhiteNoiseTimerRecord()
                    whiteNoisePlayLoading = false
                    Log.d("aaa", "audioIds=======${currentPlayVO}?.audioIds")
                    return
                }
            }
        } else {
            Log.d("aaa", "currentPlayVO为空")
            // The whole passed item becomes current, though only its first audio is started below.
            currentPlayVO = history
            currentPlayVO?.apply { audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO?.whiteNoiseAudioList!!) }
            val audioSaveNamePlayHistoryVO =
                musicRepository.getWhiteNoisePlayHistoryVO(currentPlayVO?.audioKey ?: "-1")
            audioSaveNamePlayHistoryVO?.apply {
                insertDate = System.currentTimeMillis()
                musicRepository.savePlayHistoryVO(this)
            }
            currentPlayVO?.apply {
                audioSaveName = audioSaveNamePlayHistoryVO?.audioSaveName
                // The title is the tapped sound's own title rather than a joined list.
                audioTitle = tappedAudio.audioTitle
            }
            val soundInfoVO =
                SoundInfoVO(tappedAudio.audioId, 0, tappedAudio.audioTitle, tappedAudio.audioUrl)
            whiteNoiseMediaPlayer.play(soundInfoVO, volume)
            currentPlayVO?.isPlay = true
            notifyStartPlay()
            notificationManager.showSoundPoolNotification(tappedAudio.audioTitle, true)
            //加入倒计时
            startWhiteNoiseTimerRecord()
            whiteNoisePlayLoading = false
            return
        }
    } else {
        //他直接播放，没有经过上面逻辑使用直接保存的PlayHistory播放
        Log.d("aaa", "播放历史直接播放=====$history")
        // Direct replay starts from an empty player, so only the saved combination is heard.
        whiteNoiseMediaPlayer.release()
        currentPlayVO = history
        val audioList = mutableListOf<SoundInfoVO>()
        history.whiteNoiseAudioList!!.forEach { item ->
            val soundInfoVO = SoundInfoVO(
                item.audioId,
                0,
                item.audioTitle,
                item.audioUrl
            )
            // Each sound keeps its saved volume, with the same 0.5f default as the tap path.
            val soundVolume: Float = if (item.audioVolume >= 0) item.audioVolume / 100f else 0.5f
            whiteNoiseMediaPlayer.play(soundInfoVO, soundVolume)
            audioList.add(soundInfoVO)
        }
        // Same key lookup as the other paths, so replaying a saved combination also refreshes its
        // insertDate.
        currentPlayVO?.apply { audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO?.whiteNoiseAudioList!!) }
        val audioSaveNamePlayHistoryVO =
            musicRepository.getWhiteNoisePlayHistoryVO(currentPlayVO?.audioKey ?: "-1")
        audioSaveNamePlayHistoryVO?.apply {
            insertDate = System.currentTimeMillis()
            musicRepository.savePlayHistoryVO(this)
        }
        currentPlayVO?.apply {
            audioSaveName = audioSaveNamePlayHistoryVO?.audioSaveName
            audioTitle = currentPlayVO?.whiteNoiseAudioList?.joinToString(
                separator = "|",
                transform = { it -> it.audioTitle }) ?: "白噪音"
        }
        currentPlayVO?.isPlay = true
        notifyStartPlay()
        // When no saved name exists, the joined titles are shown, and the !! on the title holds
        // because the title was just assigned.
        notificationManager.showSoundPoolNotification(
            currentPlayVO?.audioSaveName ?: currentPlayVO?.audioTitle!!,
            true
        )
        //加入倒计时
        startWhiteNoiseTimerRecord()
        whiteNoisePlayLoading = false
        return
    }
}
