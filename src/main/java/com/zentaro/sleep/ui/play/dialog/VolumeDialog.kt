/*
 * Shows a bottom-anchored volume panel with one seek bar per playing sound and rebuilds it
 * whenever the player reports play or pause. initView binds the views first, then initData fills
 * llContainer from the inherited currentPlayAudioVO. notifyPlay and notifyPause rerun initData
 * with the reported audio, and notifyStop closes the panel. Moving a bar sends a
 * MUSIC_VOLUME_CHANGE custom action carrying volume, audioId and audioType. Releasing it stores
 * the value through volumeViewModel and then sends MUSIC_VOLUME_INIT, so each bar later starts
 * where the user left it, or at 100 when nothing is stored.
 */
package com.zentaro.sleep.ui.play.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.play.model.VolumeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VolumeDialog : Hilt_VolumeDialog() {

    private lateinit var ivClose: ImageView
    private lateinit var llContainer: LinearLayout
    /**
     * Scoped to this dialog, so stored volumes are loaded and saved through a view model that
     * lives as long as the dialog does.
     */
    private val volumeViewModel: VolumeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_volume, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        llContainer = view.findViewById(R.id.ll_container)
        // initData writes into llContainer, so it can only run after the lookup above. When no
        // audio is current, the container stays empty until a play or pause notification arrives.
        if (currentPlayAudioVO != null) {
            initData(currentPlayAudioVO!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied in onStart, when the dialog window exists, to pin the panel to the
        // bottom edge at full width and content height.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        super.notifyPlay(vo, duration)
        // Play and pause both rebuild the rows from the reported audio, which may differ from the
        // one currently shown.
        initData(vo)
    }

    override fun notifyPause(vo: PlayAudioVO, duration: Long) {
        super.notifyPause(vo, duration)
        initData(vo)
    }

    override fun notifyStop(vo: PlayAudioVO?) {
        super.notifyStop(vo)
        // With nothing playing there is no volume to adjust, so the panel closes.
        dismiss()
    }

    private fun initData(vo: PlayAudioVO) {
        if (vo.audioType == 1) {
            // White noise mixes carry several audio ids joined by "-"
            val audioIdsList = vo.audioId.split("-")
            // For example, "3-7-12" gives three ids. The rows below follow the order of the audio
            // list the view model returns.
            if (audioIdsList.isNotEmpty()) {
                lifecycleScope.launch {
                    val list = volumeViewModel.getWhiteNoiseAudioVOByAudioIds(audioIdsList)
                    val volumeList: List<DBAudioVolumeVO> =
                        volumeViewModel.getWhiteNoiseVolumeListByAudioIds(audioIdsList)
                    // Indexes stored volumes by audioId so each row finds its own value in one
                    // lookup. If two entries share an id, the later one wins.
                    val volumeMap = HashMap<Int, DBAudioVolumeVO>()
                    volumeList.forEach {
                        volumeMap[it.audioId] = it
                    }
                    Log.d("aaa", "volumeList=======${volumeList}")
                    // Clearing waits until both loads finish, so a repeated notification replaces
                    // the old rows rather than adding to them.
                    llContainer.removeAllViews()
                    list.forEach { item ->
                        val voiceView = LayoutInflater.from(activity).inflate(R.layout.recycler_audio_volume_item, null)
                        val ivWhiteNoise = voiceView.findViewById<ImageView>(R.id.iv_white_noise)
                        UtilGlide.loadImg(item.audioNormalImg, ivWhiteNoise)
                        voiceView.findViewById<TextView>(R.id.tv_title).text = item.audioTitle
                        val seekBar = voiceView.findViewById<SeekBar>(R.id.seekBar)
                        val volumeVO = volumeMap[item.audioId]
                        // The saved volume is applied before the listener is attached, so
                        // restoring it sends no volume-change action. An audio with no stored row
                        // starts at 100.
                        if (volumeVO != null) {
                            seekBar.progress = volumeVO.volume
                        } else {
                            seekBar.progress = 100
                        }
                        seekBar.setOnSeekBarChangeListener(object :
                            SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                // Runs for every step of a drag, so the new volume is sent live
                                // while nothing is written to storage yet.
                                val bundle = Bundle()
                                bundle.putInt("volume", progress)
                                bundle.putInt("audioId", item.audioId)
                                bundle.putInt("audioType", 1)
                                sendCustomAction("MUSIC_VOLUME_CHANGE", bundle)
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                                // Only the final position is persisted, once the finger lifts.
                                // audioType 1 marks a white-noise entry, and a null bar saves 100.
                                val volumeVO = DBAudioVolumeVO(
                                    id = 0,
                                    audioId = item.audioId,
                                    audioType = 1,
                                    volume = seekBar?.progress ?: 100
                                )
                                // MUSIC_VOLUME_INIT is sent only after saveAudioVolume returns, so
                                // it always follows the completed save.
                                lifecycleScope.launch {
                                    volumeViewModel.saveAudioVolume(volumeVO)
                                    sendCustomAction("MUSIC_VOLUME_INIT", null)
                                }
                            }
                        })
                        llContainer.addView(voiceView)
                    }
                }
            }
        } else {
            // A single audio gets one row with its image hidden. Its title comes from
            // currentPlayAudioVO rather than vo.
            llContainer.removeAllViews()
            val voiceView = LayoutInflater.from(activity).inflate(R.layout.recycler_audio_volume_item, null)
            val textView = voiceView.findViewById<TextView>(R.id.tv_title)
            textView.text = currentPlayAudioVO?.audioTitle
            val ivWhiteNoise = voiceView.findViewById<ImageView>(R.id.iv_white_noise)
            ivWhiteNoise.visibility = View.GONE
            val seekBar = voiceView.findViewById<SeekBar>(R.id.seekBar)
            // Here the listener is attached before the saved volume loads. Restoring a value that
            // differs from the bar's position therefore triggers onProgressChanged with fromUser
            // false and sends MUSIC_VOLUME_CHANGE.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    val bundle = Bundle()
                    bundle.putInt("volume", progress)
                    // The string id is converted to Int for the bundle, and audioType 2 tags this
                    // as a single audio rather than a white-noise mix.
                    bundle.putInt("audioId", vo.audioId.toInt())
                    bundle.putInt("audioType", 2)
                    sendCustomAction("MUSIC_VOLUME_CHANGE", bundle)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val volumeVO = DBAudioVolumeVO(
                        id = 0,
                        audioId = vo.audioId.toInt(),
                        audioType = 2,
                        volume = seekBar?.progress ?: 100
                    )
                    Log.d("aaa", "记录普通音频的音量===${volumeVO}")
                    lifecycleScope.launch {
                        volumeViewModel.saveAudioVolume(volumeVO)
                        sendCustomAction("MUSIC_VOLUME_INIT", null)
                    }
                }
            })

            // The lookup passes the raw string id, while saving uses its Int form. A missing row
            // sets the bar to 100.
            lifecycleScope.launch {
                val commonAudioVolumeByAudioId = volumeViewModel.getCommonAudioVolumeByAudioId(vo.audioId)
                Log.d("aaa", "获取普通音频音量数据=====$commonAudioVolumeByAudioId=====${vo.audioId}")
                if (commonAudioVolumeByAudioId != null) {
                    seekBar.progress = commonAudioVolumeByAudioId.volume
                } else {
                    seekBar.progress = 100
                }
            }
            // The row is added at once, before its saved volume arrives, so it first shows
            // whatever progress the layout gives the bar.
            llContainer.addView(voiceView)
        }
    }
}
