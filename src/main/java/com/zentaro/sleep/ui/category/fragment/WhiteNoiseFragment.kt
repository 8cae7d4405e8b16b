/*
 * Shows white noise categories in a horizontal list and their sounds in a three-column grid. It
 * downloads a sound on the first tap and plays it once its encrypted file is on disk. Data moves
 * from WhiteNoiseViewModel LiveData into the adapters. A successful category result requests
 * category 0, and the first non-empty audio result builds the audio adapter before it starts
 * observing download rows and saved volumes. Download manager callbacks write each status change
 * back through the view model, and playback callbacks from the base class keep the adapter's
 * playing ids in step with the player.
 */
package com.zentaro.sleep.ui.category.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.util.UtilAES
import com.zentaro.base.util.UtilDisplay
import com.zentaro.sleep.util.UtilMD5Encryption
import com.zentaro.base.view.CustomItemDecoration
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
import com.zentaro.sleep.ui.category.adapter.WhiteNoiseCategoryAdapter
import com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class WhiteNoiseFragment : Hilt_WhiteNoiseFragment() {

    /**
     * Created once, on the first non-empty audio result, and kept for all later results. Every use
     * goes through ?., so a callback or emission that arrives before that point changes nothing on
     * screen.
     */
    var adapter: WhiteNoiseAudioAdapter? = null

    /**
     * The shared instance from getInstance, fetched on first use. downloadListener is added to it
     * in onStart and removed in onStop.
     */
    private val download by lazy {
        WhiteNoiseDownloadManager.getInstance()
    }
    /**
     * Scoped to this fragment, so it outlives the fragment's view.
     */
    private val whiteNoiseViewModel by viewModels<WhiteNoiseViewModel>()

    /**
     * Mirrors each download step into the database through the view model by setting status and
     * then inserting: 1 on start, 2 on every progress report and 4 on completion. An error deletes
     * the row instead of updating it.
     */
    private val downloadListener = object : WhiteNoiseDownLoadListener {
        override fun onStart(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "开始下载")
            result.status = 1
            // The insert runs in lifecycleScope, so it is cancelled if the fragment is destroyed
            // before it finishes.
            lifecycleScope.launch {
                whiteNoiseViewModel.insert(result)
            }
        }

        override fun onProgress(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载进行中=======" + result.audioId + "==========" + result.completeSize)
            result.status = 2
            lifecycleScope.launch {
                whiteNoiseViewModel.insert(result)
            }
            lifecycleScope.launchWhenResumed {

            }
        }

        // After the row is saved with status 4, the manager is told the download finished, the
        // finished id is marked as playing and the sound starts without another tap.
        override fun onComplete(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载完成====哈哈哈====" + result)
            result.status = 4
            lifecycleScope.launch {
                whiteNoiseViewModel.insert(result)
            }
            download.completeDownload(result)

            adapter?.setPlayAudioIds(result.audioId)
            adapter?.notifyDataSetChanged()

            //播放白噪音
            val vo = PlayAudioVO(
                result.audioId.toString(), 1, result.audioTitle, "",
                result.audioUrl, "白噪音", false
            )
            // Built with the id as a string and type 1, the same values the click handler uses, so
            // notifyPlay later treats it as white noise.
            playWhiteNoise(vo, false)
        }

        // The row is deleted rather than marked, so the next tap finds no row and starts a new
        // download.
        override fun onError(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载错误")
            lifecycleScope.launch {
                whiteNoiseViewModel.delete(result)
            }
            download.errorDownload(result)
        }
    }

    private lateinit var recyclerCategoryView: RecyclerView
    private lateinit var recyclerAudioView: RecyclerView
    private lateinit var llNetworkError: LinearLayout
    private lateinit var llBaseEmpty: LinearLayout
    lateinit var tvRefresh: TextView

    /**
     * Wires both lists and the error and empty panels, then registers the observers. Nothing
     * arrives in them until initData asks for the categories.
     */
    override fun initView() {
        recyclerCategoryView = findViewById(R.id.recycler_category_view)
        val customItemDecoration = CustomItemDecoration(0, 0)
        // Fifteen dp between category items, converted to pixels for this screen.
        customItemDecoration.dividerSize = UtilDisplay.dip2px(activity, 15F)
        recyclerCategoryView.addItemDecoration(customItemDecoration)
        recyclerCategoryView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        recyclerAudioView = findViewById(R.id.recycler_audio_view)
        val dividerSize = UtilDisplay.dip2px(activity, 20F)
        // The drawable is transparent and reports dividerSize as both its intrinsic height and
        // width. The grid decoration takes its 20 dp spacing from this drawable and draws nothing
        // visible.
        val recyclerGridDecoration = RecyclerGridDecoration(
            activity,
            object : ColorDrawable(android.graphics.Color.TRANSPARENT) {
                override fun getIntrinsicHeight(): Int {
                    return dividerSize
                }

                override fun getIntrinsicWidth(): Int {
                    return dividerSize
                }
            }
        )
        recyclerAudioView.addItemDecoration(recyclerGridDecoration)
        recyclerAudioView.layoutManager = GridLayoutManager(activity, 3)

        llNetworkError = findViewById(com.zentaro.base.R.id.ll_network_error)
        llBaseEmpty = findViewById(com.zentaro.base.R.id.ll_base_empty)
        tvRefresh = findViewById(R.id.tv_refresh)
        tvRefresh.setOnClickListener(this)
        // The tag holds the category that refresh reloads. The start value 0 matches the first
        // audio request in the category observer, and onClick casts the tag to Int, so only Int
        // values may be stored here.
        tvRefresh.tag = 0

        // BaseFragment keeps this view for the fragment's life and runs initView once, so the
        // observers here follow the fragment: a view owner's would end when the view is taken
        // down and made again, and nothing would register them again.
        whiteNoiseViewModel.categoryListResult.observe(this) { resource ->
            Log.d("aaa", "白噪音分类数据=====" + resource)
            when (resource.status) {
                // A new category adapter is built on every successful result. A null or empty list
                // leaves the previous categories and the grid as they were.
                Status.SUCCESS -> {
                    removeLoading()
                    val list = resource.data
                    if (!list.isNullOrEmpty()) {
                        val whiteNoiseCategoryAdapter = WhiteNoiseCategoryAdapter()
                        whiteNoiseCategoryAdapter.listener =
                            object : WhiteNoiseCategoryAdapter.ItemSelectOnClickListener {
                                // The id goes into the tag first, so the refresh button retries
                                // this category if its load fails.
                                override fun callBack(categoryId: Int) {
                                    tvRefresh.tag = categoryId
                                    whiteNoiseViewModel.whiteNoiseAudioList(categoryId)
                                }
                            }
                        whiteNoiseCategoryAdapter.data = list
                        recyclerCategoryView.adapter = whiteNoiseCategoryAdapter

                        // Category 0 is requested at once. The tag also starts at 0, so refresh
                        // retries this same request.
                        whiteNoiseViewModel.whiteNoiseAudioList(0)
                    }
                }
                Status.LOADING -> {
                    showLoading()
                }
                else -> {
                }
            }
        }

        // The first non-empty result builds the adapter and its listeners. Later results only swap
        // the data, so listeners, maps and restored playing ids carry over.
        whiteNoiseViewModel.whiteNoiseAudioListResult.observe(this) { resource ->
            Log.d("aaa", "白噪音音频数据=====" + resource)
            when (resource.status) {
                Status.SUCCESS -> {
                    removeLoading()
                    val list = resource.data
                    if (!list.isNullOrEmpty()) {
                        recyclerAudioView.visibility = View.VISIBLE
                        llNetworkError.visibility = View.GONE
                        llBaseEmpty.visibility = View.GONE
                        if (adapter == null) {
                            adapter = WhiteNoiseAudioAdapter()
                            // Any notifyPlay that came before this point had no adapter to update,
                            // so the current item is read from the base class here.
                            val currentPlayAudioVO = this.currentPlayAudioVO
                            if (currentPlayAudioVO != null && currentPlayAudioVO.audioType == 1) {
                                val lastPlaybackState = this.lastPlaybackState
                                // Restore the playing ids unless playback is idle, stopped or failed
                                if (!(lastPlaybackState != null && (
                                        lastPlaybackState.state == PlaybackStateCompat.STATE_NONE ||
                                            lastPlaybackState.state == PlaybackStateCompat.STATE_STOPPED ||
                                            lastPlaybackState.state == PlaybackStateCompat.STATE_ERROR
                                        ))
                                ) {
                                    // A null playback state also passes the check above. The id
                                    // string may join several ids with "-": "3-7" adds "3" and "7"
                                    // to playAudioIds.
                                    val audioIds = currentPlayAudioVO?.audioId?.split("-")
                                    if (!audioIds.isNullOrEmpty()) {
                                        adapter?.playAudioIds?.addAll(audioIds)
                                    }
                                }
                            }
                            adapter?.listener =
                                object : WhiteNoiseAudioAdapter.ItemOnClickListener {
                                    override fun click(vo: DBWhiteNoiseAudioVO) {
                                        Log.d("aaa", "点击白噪音====" + vo)
                                        lifecycleScope.launch {
                                            // Only status 4 counts as downloaded. The file is
                                            // looked up by the MD5 of the audio id plus ".zm" and
                                            // decrypted before playing. If it is missing, the row
                                            // is deleted, so the next tap downloads it again.
                                            // Statuses 0 and 5 start a fresh
                                            // download, and any other status (1 or 2, still
                                            // downloading) ignores the click.
                                            val existAudioVO = whiteNoiseViewModel.getWhiteNoiseAudioVOByAudioId(vo.audioId)
                                            if (existAudioVO != null) {
                                                if (existAudioVO.status == 4) {
                                                    // The returned file is the one checked. For audio id
                                                    // 12, the path is the download folder, then
                                                    // getMd5Value("12"), then ".zm".
                                                    val file = UtilAES.decryptFile(AppSetting.WHITE_NOISE_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(existAudioVO.audioId.toString()) + ".zm")
                                                    if (file.exists()) {
                                                        adapter?.setPlayAudioIds(vo.audioId)
                                                        adapter?.notifyDataSetChanged()
                                                        val playVo = PlayAudioVO(
                                                            vo.audioId.toString(), 1, vo.audioTitle, "",
                                                            vo.audioUrl, "白噪音", false
                                                        )
                                                        play(playVo)
                                                    } else {
                                                        whiteNoiseViewModel.delete(existAudioVO)
                                                    }
                                                } else if (existAudioVO.status == 0 || existAudioVO.status == 5) {
                                                    Log.d("aaa", "白噪音音频异常需重新下载=====" + existAudioVO)
                                                    // Built from the tapped grid item, not from the old
                                                    // row. The two fields after categoryId are 0 and the
                                                    // timestamp is now.
                                                    val newAudioVO = DBWhiteNoiseAudioVO(
                                                        vo.audioId,
                                                        vo.audioNormalImg,
                                                        vo.audioSelectImg,
                                                        vo.audioSize,
                                                        vo.audioTime,
                                                        vo.audioTitle,
                                                        vo.audioUrl,
                                                        vo.categoryId,
                                                        0,
                                                        0,
                                                        System.currentTimeMillis(),
                                                        vo.audioVolume
                                                    )
                                                    download.download(newAudioVO)
                                                }
                                            } else {
                                                Log.d("aaa", "白噪音音频不存在需下载=====" + vo)
                                                val newAudioVO = DBWhiteNoiseAudioVO(
                                                    vo.audioId,
                                                    vo.audioNormalImg,
                                                    vo.audioSelectImg,
                                                    vo.audioSize,
                                                    vo.audioTime,
                                                    vo.audioTitle,
                                                    vo.audioUrl,
                                                    vo.categoryId,
                                                    0,
                                                    0,
                                                    System.currentTimeMillis(),
                                                    vo.audioVolume
                                                )
                                                // Built the same way as the retry branch. No row is
                                                // written here; the first insert happens in
                                                // downloadListener.onStart.
                                                download.download(newAudioVO)
                                            }
                                        }
                                    }
                                }

                            adapter?.volumeChangeCallBackListener =
                                object : WhiteNoiseAudioAdapter.AudioVolumeChangeCallBackListener {
                                    // Only tells the player about the change through a custom
                                    // action, with audioType 1 for white noise. Nothing is stored
                                    // here.
                                    override fun callBack(volume: Int, audioId: Int) {
                                        Log.d(
                                            "aaa",
                                            "白噪音音量调整=====volume====$volume====audioId=====" + audioId
                                        )
                                        val bundle = Bundle()
                                        bundle.putInt("volume", volume)
                                        bundle.putInt("audioId", audioId)
                                        bundle.putInt("audioType", 1)
                                        sendCustomAction("MUSIC_VOLUME_CHANGE", bundle)
                                    }

                                    override fun saveVolume(volume: Int, audioId: Int) {
                                        Log.d(
                                            "aaa",
                                            "保存白噪音音量调整=====volume====$volume====audioId=====" + audioId
                                        )
                                        // Unlike callBack, this path writes to the database. The 1
                                        // matches the audioType that callBack sends.
                                        val vo = DBAudioVolumeVO(0, audioId, 1, volume)
                                        whiteNoiseViewModel.saveWhiteNoiseVolume(vo)
                                        // Sent with a null bundle, so no volume or id goes with
                                        // it.
                                        sendCustomAction("MUSIC_VOLUME_INIT", null)
                                    }
                                }

                            adapter?.data = resource.data
                            recyclerAudioView.adapter = adapter

                            // These two observers are registered once, because this branch runs
                            // only while adapter is null. They fill maps on the adapter, so the
                            // adapter has to exist before they are registered.
                            initDownload()
                            initWhiteNoiseVolumeList()
                        } else {
                            // Later results, such as after a category tap or a refresh, keep the
                            // adapter and its maps and only replace the list.
                            adapter?.data = resource.data
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // An empty list shows the empty panel. The adapter keeps its previous data
                        // but is hidden.
                        recyclerAudioView.visibility = View.GONE
                        llNetworkError.visibility = View.GONE
                        llBaseEmpty.visibility = View.VISIBLE
                    }
                }
                // FAIL shows the server message when there is one, while ERROR shows a fixed text.
                // Both show the network error panel, whose refresh button reloads the tagged
                // category.
                Status.FAIL -> {
                    removeLoading()
                    resource.message?.let { showToast(it) }

                    recyclerAudioView.visibility = View.GONE
                    llNetworkError.visibility = View.VISIBLE
                    llBaseEmpty.visibility = View.GONE
                }
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    removeLoading()
                    showToast("网络异常")

                    recyclerAudioView.visibility = View.GONE
                    llNetworkError.visibility = View.VISIBLE
                    llBaseEmpty.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    override fun initData() {
        // Only categories are requested here; the audio list follows from the category observer.
        whiteNoiseViewModel.category()
    }

    private fun initDownload() {
        // Each emission clears the map and rebuilds it from scratch. Rows deleted after an error
        // or a missing file therefore drop out of the adapter too.
        whiteNoiseViewModel.downloadWhiteNoiseAudioListLiveData.observe(this) {
            Log.d("aaa", "下载白噪音数据======$it")
            adapter?.map?.clear()
            it.forEach { audioVO ->
                adapter?.map?.set(audioVO.audioId, audioVO)
            }
            Log.d("aaa", "map======" + adapter?.map)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initWhiteNoiseVolumeList() {
        // Same full rebuild for saved volumes, keyed by audioId.
        whiteNoiseViewModel.whiteNoiseVolumeListLiveData.observe(this) {
            Log.d("aaa", "白噪音音量列表=====" + it)
            adapter?.volumeMap?.clear()
            it.forEach { audioVO ->
                adapter?.volumeMap?.set(audioVO.audioId, audioVO)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Download events reach this fragment only while it is started. Events fired while it is
        // stopped skip the inserts in downloadListener.
        download.addDownloadCallBackListener(downloadListener)
    }

    override fun onStop() {
        super.onStop()
        download.removeDownloadCallBackListener(downloadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Keeps the adapter's playing ids equal to the player's current item. For type 1, the "-"
     * joined ids replace the set; any other type clears it.
     */
    override fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        super.notifyPlay(vo, duration)
        if (vo.audioType == 1) {
            adapter?.playAudioIds?.clear()
            val audioIds = vo.audioId.split("-")
            adapter?.playAudioIds?.addAll(audioIds)
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.playAudioIds?.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Pause sets the same ids as play, so a paused sound stays marked.
     */
    override fun notifyPause(vo: PlayAudioVO, duration: Long) {
        super.notifyPause(vo, duration)
        if (vo.audioType == 1) {
            adapter?.playAudioIds?.clear()
            val audioIds = vo.audioId.split("-")
            adapter?.playAudioIds?.addAll(audioIds)
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.playAudioIds?.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Stop clears the marks whatever item was stopped, including a null one.
     */
    override fun notifyStop(vo: PlayAudioVO?) {
        super.notifyStop(vo)
        adapter?.playAudioIds?.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * No arguments or saved state are read.
     */
    override fun getIntentData(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_white_noise
    }

    /**
     * Together with showActionBar returning false, this fragment shows no action bar.
     */
    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_refresh) {
            // The tag is always an Int here, set in initView or by a category tap, so the cast
            // holds.
            val categoryId = tvRefresh.tag as Int
            whiteNoiseViewModel.whiteNoiseAudioList(categoryId)
        }
    }
}
