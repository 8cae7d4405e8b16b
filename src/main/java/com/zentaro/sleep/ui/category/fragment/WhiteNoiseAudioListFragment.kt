/*
 * Lists one category's white-noise audios in a three-column grid, downloads an audio on its first
 * tap and plays it once its stored file is found. The view model's list LiveData drives the
 * screen: the first non-empty SUCCESS builds the adapter, wires its click and volume callbacks,
 * and only then starts observing the download and volume LiveData that refill the adapter's map
 * and volumeMap. One download listener, added in initView and removed in onDestroy, writes each
 * download step back through the view model as status 1, 2 or 4, or deletes the record on error.
 * Playback callbacks from the base class keep the adapter's playAudioIds in step with what is
 * playing.
 */
package com.zentaro.sleep.ui.category.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.util.UtilAES
import com.zentaro.base.util.UtilDisplay
import com.zentaro.sleep.util.UtilMD5Encryption
import com.zentaro.base.view.RecyclerGridDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.download.WhiteNoiseDownLoadListener
import com.zentaro.sleep.download.WhiteNoiseDownloadManager
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.category.adapter.WhiteNoiseAudioAdapter
import com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

@AndroidEntryPoint
class WhiteNoiseAudioListFragment : Hilt_WhiteNoiseAudioListFragment() {

    /**
     * Stays null until the first non-empty SUCCESS, so the null check in the observer is what
     * tells a first load from a refresh.
     */
    private var adapter: WhiteNoiseAudioAdapter? = null
    /**
     * Stays 0 unless getIntentData finds a value; initData requests the list with it.
     */
    private var categoryId: Int = 0;

    private lateinit var recyclerView: RecyclerView

    /**
     * Both registration and removal go through this one lazily fetched instance, so the listener
     * is removed from the same manager it was added to.
     */
    private val download: WhiteNoiseDownloadManager by lazy { WhiteNoiseDownloadManager.getInstance() }

    private val whiteNoiseAudioListViewModel: WhiteNoiseAudioListViewModel by viewModels()

    override fun initView() {
        // downloadListener is a property set at construction, so it is already non-null here, and
        // the same object is passed to removeDownloadCallBackListener in onDestroy.
        download.addDownloadCallBackListener(downloadListener)
        recyclerView = findViewById(R.id.recycler_view)

        val dividerSize: Int = UtilDisplay.dip2px(activity, 20f)
        // The drawable draws nothing; overriding both intrinsic sizes makes it report dividerSize
        // in each direction, so width and height give the same gap.
        val dividerDrawable: ColorDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicHeight(): Int {
                return dividerSize
            }

            override fun getIntrinsicWidth(): Int {
                return dividerSize
            }
        }
        val decoration = RecyclerGridDecoration(activity, dividerDrawable)
        recyclerView.addItemDecoration(decoration)

        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        // BaseFragment keeps this view for the fragment's life and runs initView once, so the
        // observers here follow the fragment: a view owner's would end when the view is taken
        // down and made again, and nothing would register them again.
        whiteNoiseAudioListViewModel.whiteNoiseAudioListResult.observe(this) {
            Log.d("aaa", "白噪音数据======${it}")
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                // DB results are only logged; the grid changes only on SUCCESS.
                Status.DB -> {
                    //数据库数据
                    Log.d("aaa", "数据库数据======${it}")
                }
                Status.SUCCESS -> {
                    removeLoading()
                    // Null or empty data shows the empty layout and leaves any adapter and its
                    // earlier data in place.
                    if (!it.data.isNullOrEmpty()) {
                        if (adapter == null) {
                            adapter = WhiteNoiseAudioAdapter()
                            adapter?.listener = object :
                                WhiteNoiseAudioAdapter.ItemOnClickListener {
                                override fun click(vo: DBWhiteNoiseAudioVO) {
                                    Log.d("aaa", "点击白噪音====${vo}")
                                    // The record lookup runs in lifecycleScope, so it is cancelled
                                    // with the fragment's lifecycle.
                                    lifecycleScope.launch {
                                        val dbWhiteNoiseAudioVO =
                                            whiteNoiseAudioListViewModel.getWhiteNoiseAudioVOByAudioId(
                                                vo.audioId
                                            )
                                        // A stored record with status 4 is checked for its file;
                                        // status 0 or 5 is downloaded again; any other status,
                                        // such as 1 or 2 written by downloadListener during a
                                        // download, does nothing, so a tap mid-download starts no
                                        // second download.
                                        if (dbWhiteNoiseAudioVO != null) {
                                            //已存在判断状态是否异常
                                            if (dbWhiteNoiseAudioVO.status == 4) {
                                                //判断文件已存在
                                                val destFile: File = UtilAES.decryptFile(
                                                    AppSetting.WHITE_NOISE_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(
                                                        dbWhiteNoiseAudioVO.audioId.toString()
                                                    ) + ".zm"
                                                );
                                                // The path is the download folder plus the MD5 of
                                                // the audioId plus ".zm"; if the file returned is
                                                // missing, the record is deleted, so the next tap
                                                // finds no record and downloads again.
                                                if (!destFile.exists()) {
                                                    //文件不存在，从数据库中删除
                                                    whiteNoiseAudioListViewModel.delete(vo)
                                                } else {
                                                    //可播放，需重新更新playIds
                                                    adapter?.setPlayAudioIds(vo.audioId)
                                                    // The whole grid is redrawn because the playing mark
                                                    // may move between any cells.
                                                    adapter?.notifyDataSetChanged()
                                                    //播放
                                                    val playAudioVO = PlayAudioVO(
                                                        vo.audioId.toString(),
                                                        1,
                                                        vo.audioTitle,
                                                        "",
                                                        vo.audioUrl,
                                                        "白噪音"
                                                    )
                                                    // The id is sent as text, so audio 7 goes out as
                                                    // "7", the form notifyPlay later splits on "-".
                                                    play(playAudioVO)
                                                }
                                            } else if (dbWhiteNoiseAudioVO.status == 0
                                                || dbWhiteNoiseAudioVO.status == 5
                                            ) {
                                                Log.d(
                                                    "aaa",
                                                    "白噪音音频异常需重新下载=====${dbWhiteNoiseAudioVO}"
                                                )
                                                // insertDate is stamped before download, and onStart
                                                // then inserts this same object with status 1.
                                                vo.insertDate = System.currentTimeMillis()
                                                download.download(vo)
                                            }
                                        } else {
                                            // No record at all means a first download, handled the
                                            // same way as the status 0 or 5 case.
                                            Log.d("aaa", "白噪音音频不存在需下载=====${vo}")
                                            vo.insertDate = System.currentTimeMillis()
                                            download.download(vo)
                                        }
                                    }
                                }

                            }
                            adapter?.volumeChangeCallBackListener = object :
                                WhiteNoiseAudioAdapter.AudioVolumeChangeCallBackListener {
                                override fun callBack(volume: Int, audioId: Int) {
                                    Log.d(
                                        "aaa", "白噪音音量调整=====volume====${volume}====audioId=====" +
                                                "${audioId}"
                                    )
                                    // Only tells the player the new volume, tagged with audioType
                                    // 1; nothing is stored here.
                                    val bundle = Bundle()
                                    bundle.putInt("volume", volume)
                                    bundle.putInt("audioId", audioId)
                                    bundle.putInt(
                                        "audioType",
                                        1
                                    )
                                    sendCustomAction("MUSIC_VOLUME_CHANGE", bundle)
                                }

                                override fun saveVolume(volume: Int, audioId: Int) {
                                    Log.d(
                                        "aaa", "保存白噪音音量调整=====volume====${volume}" +
                                                "====audioId=====${audioId}"
                                    )
                                    // Stores the volume in the database and then sends
                                    // MUSIC_VOLUME_INIT with no bundle.
                                    val dbAudioVolumeVO = DBAudioVolumeVO(
                                        0,
                                        audioId,
                                        1,
                                        volume
                                    )
                                    whiteNoiseAudioListViewModel.saveWhiteNoiseVolume(dbAudioVolumeVO)
                                    sendCustomAction("MUSIC_VOLUME_INIT", null)
                                }
                            }
                            // Data and playing ids are filled before the adapter is attached
                            // below, so the first draw already shows them.
                            adapter?.data = it.data
                            // Restores playing marks when the list first loads while something
                            // plays: a current audioId of "3-8" adds "3" and "8". Unlike
                            // notifyPlay, the audioType is not checked here.
                            if (lastPlaybackState != null && lastPlaybackState?.state != PlaybackStateCompat.STATE_NONE
                                && lastPlaybackState?.state != PlaybackStateCompat.STATE_STOPPED
                                && lastPlaybackState?.state != PlaybackStateCompat.STATE_ERROR
                                && currentPlayAudioVO != null
                            ) {
                                val audioVO: PlayAudioVO = currentPlayAudioVO!!
                                val split = audioVO.audioId.split("-")
                                if (split.isNotEmpty()) {
                                    adapter?.playAudioIds?.addAll(split)
                                }
                            }
                            recyclerView.adapter = adapter
                            //下载
                            initDownload()
                            // This branch runs only while adapter is null, so the download and
                            // volume observers are registered once.
                            initWhiteNoiseVolumeList()
                        } else {
                            // Later successes swap only the data; callbacks, observers and playing
                            // ids stay as they were.
                            adapter?.data = it.data
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        showEmptyErrorLayout()
                    }
                }
                // FAIL removes the loading view and toasts the message when one exists, while
                // ERROR switches to the error layout.
                Status.FAIL -> {
                    removeLoading()
                    it.message?.let { message -> mActivity.showToast(message) }
                }
                Status.ERROR -> {
                    showErrorLayout()
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        //白噪音
        whiteNoiseAudioListViewModel.whiteNoiseAudioList(categoryId)
    }

    /**
     * Saved state wins over arguments, and a missing argument leaves 0.
     */
    override fun getIntentData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getInt("categoryId");
        } else {
            categoryId = arguments?.getInt("categoryId") ?: 0;
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps categoryId across recreation so getIntentData can read it back.
        outState.putInt("categoryId", categoryId)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_white_noise_audio_list;
    }

    /**
     * Returning 0 together with showActionBar false means this screen shows no action bar.
     */
    override fun setActionBar(): Int {
        return 0;
    }

    override fun showActionBar(): Boolean {
        return false
    }

    /**
     * Each callback writes the same object back through insert with a new status: 1 on start, 2 on
     * progress, 4 on completion.
     */
    private val downloadListener = object : WhiteNoiseDownLoadListener {
        override fun onStart(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "开始下载")
            result.status = 1
            whiteNoiseAudioListViewModel.insert(result)
        }

        override fun onProgress(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载进行中=======${result.audioId}==========${result.completeSize}")
            result.status = 2
            whiteNoiseAudioListViewModel.insert(result)
        }

        override fun onComplete(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载完成====呵呵====${result}")
            result.status = 4
            whiteNoiseAudioListViewModel.insert(result)
            // After status 4 is stored the audio is marked as playing in the grid, as a tap on a
            // downloaded audio does, but play is not called.
            download.completeDownload(result)
            adapter?.setPlayAudioIds(result.audioId)
            adapter?.notifyDataSetChanged()
        }

        override fun onError(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载错误")
            // Deleting the record means the next tap takes the no-record branch and starts a fresh
            // download.
            whiteNoiseAudioListViewModel.delete(result)
            download.errorDownload(result)
        }
    }

    private fun initDownload() {
        whiteNoiseAudioListViewModel.downloadWhiteNoiseAudioListLiveData.observe(
            this
        ) {
            Log.d("aaa", "下载白噪音数据======$it")
            // The map is cleared and rebuilt on every emission, so records that left the list
            // disappear, and for a repeated audioId the last one wins.
            adapter?.map?.clear()
            for (audioVO in it) {
                adapter?.map?.put(audioVO.audioId, audioVO)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initWhiteNoiseVolumeList() {
        whiteNoiseAudioListViewModel.whiteNoiseVolumeListLiveData.observe(this) {
            Log.d("aaa", "白噪音音量列表=====${it}")
            // Rebuilt the same way as map in initDownload: cleared, then keyed by audioId.
            adapter?.volumeMap?.clear()
            for (audioVO in it) {
                adapter?.volumeMap?.put(audioVO.audioId, audioVO)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only logs; hiding or showing the fragment leaves the grid unchanged.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Log.d("ccc", "隐藏了")
        } else {
            Log.d("ccc", "显示了")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initView.
        download.removeDownloadCallBackListener(downloadListener)
    }

    /**
     * For audioType 1 the ids come from splitting audioId on "-", so "4-9" marks "4" and "9"; any
     * other type clears every mark.
     */
    override fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        super.notifyPlay(vo, duration)
        if (vo.audioType == 1) {
            adapter?.playAudioIds?.clear()
            val split = vo.audioId.split("-")
            adapter?.playAudioIds?.addAll(split)
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.playAudioIds?.clear()
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Pausing keeps the same marks as playing, so a paused white-noise mix still shows its audios
     * as selected.
     */
    override fun notifyPause(vo: PlayAudioVO, duration: Long) {
        super.notifyPause(vo, duration)
        if (vo.audioType == 1) {
            adapter?.playAudioIds?.clear()
            val split = vo.audioId.split("-")
            adapter?.playAudioIds?.addAll(split)
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.playAudioIds?.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A stop clears every mark whatever the type, even when vo is null.
     */
    override fun notifyStop(vo: PlayAudioVO?) {
        super.notifyStop(vo)
        adapter?.playAudioIds?.clear()
        adapter?.notifyDataSetChanged()
    }
}
