/*
 * Shows white-noise audio entries as RecyclerView rows, each with an image, a title and, depending
 * on the download record held in map, a ball progress indicator and a volume SeekBar. The caller
 * assigns data, fills map with download records and volumeMap with saved volumes, both keyed by
 * audio id as Int, and records playing ids through setPlayAudioIds. None of these refresh the
 * list, so the caller must notify the adapter itself. Row taps go to listener.click, slider moves
 * go to volumeChangeCallBackListener.callBack, and the end of a drag goes to saveVolume.
 */
package com.zentaro.sleep.ui.category.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.view.BallProgressView

class WhiteNoiseAudioAdapter : RecyclerView.Adapter<WhiteNoiseAudioAdapter.ItemViewHolder>() {


    var listener: ItemOnClickListener? = null
    var volumeChangeCallBackListener: AudioVolumeChangeCallBackListener? = null
    /**
     * Rows to show. While this is null, getItemCount returns 0, so the non-null assertion in
     * onBindViewHolder is only reached after a list has been assigned.
     */
    var data: List<DBWhiteNoiseAudioVO>? = null
    /**
     * Download records keyed by audio id as Int. A row with no entry here shows neither the ball
     * nor the slider.
     */
    var map: MutableMap<Int, DBWhiteNoiseAudioVO> = mutableMapOf()
    /**
     * Saved volumes keyed by audio id as Int. They are read only for rows whose download status is
     * 4 and whose id is in playAudioIds.
     */
    var volumeMap: MutableMap<Int, DBAudioVolumeVO> = mutableMapOf()
    /**
     * Ids are stored as strings and compared against audioId.toString() in onBindViewHolder. A
     * downloaded row shows its slider only when its id is listed here.
     */
    var playAudioIds: MutableList<String> = mutableListOf()

    /**
     * Keeps at most the three latest ids: when three are held, the oldest is dropped first, so ids
     * 1, 2, 3 followed by 4 leave 2, 3, 4. An id already present is added again and can fill more
     * than one slot.
     */
    fun setPlayAudioIds(audioId: Int) {
        if (playAudioIds.size == 3) {
            playAudioIds.removeAt(0)
        }
        playAudioIds.add(audioId.toString())
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_white_noise_audio, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        UtilGlide.loadWhiteNoiseImg(vo.audioNormalImg, holder.ivIcon)
        holder.tvTitle.text = vo.audioTitle
        // The click handler captures this row's vo, so rebinding a recycled holder replaces the
        // handler of the row it showed before.
        holder.itemView.setOnClickListener {
            //列表选项点击回调
            listener?.apply {
                click(vo)
            }
        }

        // Every branch below sets the ball and slider visibility and clears or replaces the slider
        // listener, so a recycled holder does not keep the slider behaviour of its previous row.
        if (map[vo.audioId.toInt()] != null) {
            val voDownload = map[vo.audioId.toInt()]!!
            when (voDownload.status) {
                0 -> { //正常
                    holder.ballProgressView.visibility = View.GONE
                    holder.seekBar.visibility = View.INVISIBLE
                    holder.seekBar.setOnSeekBarChangeListener(null)
                }
                1 -> { //等待下载
                    holder.ballProgressView.visibility = View.VISIBLE
                    holder.ballProgressView.progress = 3f
                    holder.seekBar.visibility = View.INVISIBLE
                    holder.seekBar.setOnSeekBarChangeListener(null)
                }
                2 -> { //下载中
                    holder.ballProgressView.visibility = View.VISIBLE
                    // Percentage of bytes done: completeSize 512 of audioSize 2048 gives 25f. When
                    // either size is 0 the ball shows 0 instead of a quotient over zero.
                    if (voDownload.completeSize != 0 && voDownload.audioSize != 0)
                        holder.ballProgressView.progress = (voDownload.completeSize * 100f / voDownload.audioSize)
                    else
                        holder.ballProgressView.progress = 0f
                    holder.ballProgressView.alpha = 0.6f
                    holder.seekBar.visibility = View.INVISIBLE
                    holder.seekBar.setOnSeekBarChangeListener(null)
                }
                3 -> { //暂停下载
                    holder.ballProgressView.visibility = View.GONE
                    holder.seekBar.visibility = View.INVISIBLE
                    holder.seekBar.setOnSeekBarChangeListener(null)
                }
                4 -> { //已下载
                    //如果该id音频文件被添加到混音处理类集合里，才显示进度条,否则不显示
                    if (playAudioIds.contains(vo.audioId.toString())) {
                        holder.ballProgressView.visibility = View.VISIBLE
                        holder.ballProgressView.progress = 100f
                        holder.ballProgressView.alpha = 0.6f
                        holder.seekBar.visibility = View.VISIBLE
                        // A recycled holder still has the listener of the row it showed before;
                        // it is cleared so that setting this row's progress does not change that
                        // row's volume.
                        holder.seekBar.setOnSeekBarChangeListener(null)
                        // A missing or out-of-range saved volume falls back to 100: a stored 40
                        // shows 40, while 140 or -5 shows 100.
                        if (volumeMap[vo.audioId.toInt()] != null) {
                            val audioVolumeVo = volumeMap[vo.audioId.toInt()]!!
                            if (audioVolumeVo.volume in 0..100)
                                holder.seekBar.progress = audioVolumeVo.volume
                            else
                                holder.seekBar.progress = 100
                        } else {
                            holder.seekBar.progress = 100
                        }
                        // The listener is attached after the progress is set. Setting the initial
                        // value therefore goes through no row's callbacks.
                        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            // Fires for every progress change without checking fromUser, so
                            // callBack reports each step of a drag together with this row's audio
                            // id.
                            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                                volumeChangeCallBackListener?.apply {
                                    callBack(progress, vo.audioId.toInt())
                                }
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {

                            }

                            // Only the final position of a drag is passed to saveVolume, so
                            // storing happens once per touch rather than once per step.
                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                                seekBar?.apply {
                                    volumeChangeCallBackListener?.apply {
                                        saveVolume(seekBar.progress, vo.audioId.toInt())
                                    }
                                }
                            }
                        })
                    } else {
                        holder.ballProgressView.visibility = View.GONE
                        holder.seekBar.visibility = View.INVISIBLE
                        holder.seekBar.setOnSeekBarChangeListener(null)
                    }
                }
                5 -> { //下载出错
                    holder.ballProgressView.visibility = View.GONE
                    holder.seekBar.visibility = View.INVISIBLE
                    holder.seekBar.setOnSeekBarChangeListener(null)
                }
                else -> {
                    holder.ballProgressView.visibility = View.GONE
                    holder.seekBar.visibility = View.INVISIBLE
                    holder.seekBar.setOnSeekBarChangeListener(null)
                }
            }
        } else {
            holder.ballProgressView.visibility = View.GONE
            holder.seekBar.visibility = View.INVISIBLE
            holder.seekBar.setOnSeekBarChangeListener(null)
        }

    }


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }


    /**
     * Looks up the row's views once per holder, so onBindViewHolder only has to assign values.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val ballProgressView: BallProgressView = itemView.findViewById(R.id.ball_progress_view) //进度条
        val seekBar: SeekBar = itemView.findViewById(R.id.seekBar) //音量条
    }

    interface ItemOnClickListener {
        fun click(voDownload: DBWhiteNoiseAudioVO)
    }

    /**
     * callBack receives each slider change as it happens, and saveVolume receives the value when a
     * drag ends. Both take the slider progress and the audio id as Int.
     */
    interface AudioVolumeChangeCallBackListener {
        fun callBack(volume: Int, audioId: Int)
        fun saveVolume(volume: Int, audioId: Int)
    }

}
