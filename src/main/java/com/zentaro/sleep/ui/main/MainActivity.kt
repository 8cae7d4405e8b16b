/*
 * Hosts the app's three main tabs in a single container and keeps a bottom play bar in step with
 * the music player. Tab fragments are created on first visit and then only hidden or shown, so
 * each keeps its state. The play bar is filled from the last play history while the player is
 * idle, and from the notify callbacks while audio is active. The flag playControlVisible stops
 * repeated fade animations. At start-up the activity also looks for an app update, the
 * notification setting, user info and white-noise updates, and each result comes back through
 * LiveData from MainViewModel to a handler here.
 */
package com.zentaro.sleep.ui.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tencent.tauth.Tencent
import com.zentaro.sleep.base.CustomToast
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.result.AppUpdateResult
import com.zentaro.sleep.bean.result.UserResult
import com.zentaro.sleep.bean.vo.TimerVO
import com.zentaro.sleep.bean.vo.WhiteNoiseUpdateVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.download.DownloadWhiteNoiseService
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.main.model.MainViewModel
import com.zentaro.sleep.ui.play.PlayerActivity
import com.yueliang.update.entity.AppUpdate

import de.hdodenhof.circleimageview.CircleImageView

import com.zentaro.sleep.ui.play.dialog.PlayHistoryListDialog
import com.zentaro.sleep.ui.play.dialog.PlayerListDialog
import com.zentaro.sleep.ui.play.dialog.TimerDialog

import com.zentaro.sleep.ui.home.HomeFragment

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.launch

import com.zentaro.sleep.base.MusicServiceConnectHelper

import com.zentaro.sleep.ui.mine.MineFragment

import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status

import com.zentaro.sleep.ui.category.CategoryFragment

import com.yueliang.update.UpdateAppDialog

import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.common.MessageEvent
import org.greenrobot.eventbus.EventBus

import com.zentaro.sleep.util.AppUtils
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.util.UtilNetStatus
import com.zentaro.sleep.util.UtilDate

/**
 * Hilt can inject into this activity, which lets viewModels() below get a Hilt-built
 * MainViewModel.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * These views are bound in initView; they are lateinit, so touching any of them before
     * initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var flLayout: FrameLayout
    private lateinit var rlTimer: RelativeLayout
    private lateinit var rlPlayControlLayout: RelativeLayout
    private lateinit var civImg: CircleImageView
    private lateinit var tvPlayTitle: TextView
    private lateinit var ivPlayPause: ImageView
    private lateinit var ivPlayList: ImageView
    private lateinit var rlContent: RelativeLayout
    private lateinit var ivPlayTimer: ImageView
    private lateinit var tvPlayTimer: TextView

    /**
     * Set in initView, so switchTab cannot run before initView.
     */
    private lateinit var manager: FragmentManager

    override fun getIntentData(savedInstanceState: Bundle?) {
    }

    /**
     * The update and user requests do not return their results here; the results arrive through
     * the LiveData that initView observes.
     */
    override fun initData() {
        initPlayHistory()
        //请求App更新
        viewModel.requestAppUpdate()
        //检查通知权限
        checkNotificationPermission()
        //获取用户信息
        if (UserManager.isLogin(this)) {
            // The user info request needs the user's id, so it is made only when logged in.
            viewModel.requestUserInfo(UserManager.getUserId(this))
        }
    }

    override fun setTitle(): String? {
        return null
    }

    override fun showActionBar(): Boolean {
        return false
    }

    /**
     * Created lazily on first access and scoped to the activity, so it survives configuration
     * changes.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Each tab fragment is null until its tab is first opened, and then it is kept and reused.
     */
    private var homeFragment: HomeFragment? = null
    private var sleepFragment: CategoryFragment? = null
    private var mineFragment: MineFragment? = null

    override fun initView() {
        super.initView()
        manager = supportFragmentManager
        navView = findViewById(R.id.nav_view)
        // A null tint list makes the bar draw its icons in their own colours instead of tinting
        // them.
        navView.itemIconTintList = null
        flLayout = findViewById(R.id.fl_layout)
        navView.setOnItemSelectedListener { item: MenuItem -> onNavItemSelected(item) }
        rlPlayControlLayout = findViewById(R.id.rl_play_control_layout)
        // The activity is the click listener for the bar, the play/pause button, the list button
        // and the timer, and all of them go to onClick.
        rlPlayControlLayout.setOnClickListener(this)
        civImg = findViewById(R.id.civ_img)
        tvPlayTitle = findViewById(R.id.tv_play_title)
        ivPlayPause = findViewById(R.id.iv_play_pause)
        ivPlayPause.setOnClickListener(this)
        ivPlayList = findViewById(R.id.iv_play_list)
        ivPlayList.setOnClickListener(this)
        rlContent = findViewById(R.id.rl_content)
        rlTimer = findViewById(R.id.rl_timer)
        rlTimer.setOnClickListener(this)
        ivPlayTimer = findViewById(R.id.iv_play_timer)
        tvPlayTimer = findViewById(R.id.tv_play_timer)

        //白噪音数据更新
        whiteNoiseUpdateObserver = Observer{res->onWhiteNoiseUpdate(res)}
        viewModel.deleteNotDownloadComplete()
        // observeForever is not tied to the lifecycle and stays active while the activity is
        // stopped. The observer is kept in a field so that onDestroy can remove the same instance.
        viewModel.whiteNoiseUpdates.observeForever(whiteNoiseUpdateObserver)
        //App更新
        viewModel.getAppUpdateResult().observe(this) {res-> onAppUpdate(res) }
        //获取用户信息
        viewModel.userResult.observe(this) {res-> onUserInfo(res) }
        // Opens the home tab at start-up.
        switchTab(0)
    }

    /**
     * Always returns true, so the tapped item is shown as selected; an id not listed here changes
     * nothing.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.navigation_item1->{
                //首页
                Log.d("aaa", "首页")
                switchTab(0)
            }
            R.id.navigation_item2->{
                //睡眠
                Log.d("aaa", "睡眠")
                switchTab(1)
            }
            R.id.navigation_item3->{
                //我的
                Log.d("aaa", "我的")
                switchTab(2)
            }
        }
        return true
    }
    lateinit var navView:BottomNavigationView
    /**
     * One transaction hides every fragment that already exists, then adds the target fragment on
     * its first visit or shows it again. The current tab's menu item is disabled so that tapping
     * it again does nothing. For example, index 1 leaves items 0 and 2 enabled and disables item
     * 1.
     */
    fun switchTab(index:Int){
        val transaction = manager.beginTransaction()
        hideFragments(transaction)
        when(index){
            0->{
                navView.menu.getItem(0).isEnabled = false
                navView.menu.getItem(1).isEnabled = true
                navView.menu.getItem(2).isEnabled = true
                if(homeFragment==null){
                    homeFragment = HomeFragment()
                    transaction.add(R.id.fl_layout, homeFragment!!)
                }else{
                    transaction.show(homeFragment!!)
                }
                // commitAllowingStateLoss does not throw if it runs after the state has been
                // saved, but that change may be lost if the state is restored.
                transaction.commitAllowingStateLoss()
            }
            1->{
                navView.menu.getItem(0).isEnabled = true
                navView.menu.getItem(1).isEnabled = false
                navView.menu.getItem(2).isEnabled = true
                if(sleepFragment==null){
                    sleepFragment = CategoryFragment()
                    transaction.add(R.id.fl_layout, sleepFragment!!)
                }else{
                    transaction.show(sleepFragment!!)
                }
                transaction.commitAllowingStateLoss()
            }
            2->{
                navView.menu.getItem(0).isEnabled = true
                navView.menu.getItem(1).isEnabled = true
                navView.menu.getItem(2).isEnabled = false
                if(mineFragment==null){
                    mineFragment = MineFragment()
                    transaction.add(R.id.fl_layout, mineFragment!!)
                }else{
                    transaction.show(mineFragment!!)
                }
                transaction.commitAllowingStateLoss()
            }
        }
    }
    /**
     * Hiding the fragment that is about to be shown causes no harm, because the show operation
     * comes later in the same transaction and wins.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (sleepFragment != null) {
            transaction.hide(sleepFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
    }

    /**
     * 设置播放历史
     */
    private fun initPlayHistory() {
        // Fills the play bar from the last history row only while the player is idle (no state,
        // STOPPED, NONE or ERROR). While audio is active, notifyPlay and notifyPause fill it
        // instead. The history row is kept as the tag on ivPlayPause.
        lifecycleScope.launch {
            //获取最后播放
            val lastPlayHistoryDB = viewModel.getLastPlayHistory()
            //获取播放状态
            val state = lastPlaybackState
            //如果播放器停止,有需要显示的播放历史,就显示在播放控制器上
            if (state == null || state.state == PlaybackStateCompat.STATE_STOPPED || state.state == PlaybackStateCompat.STATE_NONE || state.state == PlaybackStateCompat.STATE_ERROR) {
                if (lastPlayHistoryDB != null) {
                    showPlayControl()
                    // audioType 1 is white noise, which has no cover image, so the fixed logo is
                    // shown instead of loading one.
                    if (lastPlayHistoryDB.audioType == 1) {
                        civImg.setImageResource(R.mipmap.notification_logo)
                    } else {
                        UtilGlide.loadImg(lastPlayHistoryDB.audioImage, civImg)
                    }
                    ivPlayPause.tag = lastPlayHistoryDB
                    tvPlayTitle.text = lastPlayHistoryDB.audioTitle
                }
            }
        }
    }

    /**
     * The first back press shows a toast and sets this flag. A second press within 2000 ms goes to
     * super and leaves. For example, presses at 0 s and 1.5 s exit, but a second press at 2.5 s
     * only shows the toast again.
     */
    private var exitPending = false
    override fun onBackPressed() {
        if (exitPending) {
            super.onBackPressed()
        } else {
            CustomToast.makeText(this, "再按一次退出应用").show()
            exitPending = true
            Handler().postDelayed({ this.resetExitPending() }, 2000)
        }
    }

    private fun resetExitPending() {
        exitPending = false
    }

    /**
     * Records the intended visibility. It is flipped when a fade starts rather than when it ends,
     * so calls made during the 1000 ms fade return early.
     */
    private var playControlVisible = false

    /**
     * 显示播放控制器
     */
    private fun showPlayControl() {
        Log.d("aaa", "播放控制器显示")
        if (playControlVisible) {
            return
        }
        playControlVisible = true
        // Fades alpha from 0 to 1. The view becomes VISIBLE at the start of the fade, so the fade
        // can be seen.
        val animator = ObjectAnimator.ofFloat(rlPlayControlLayout, "alpha", 0f, 1f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                rlPlayControlLayout.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                val params = rlContent.layoutParams as RelativeLayout.LayoutParams
                // Once the bar is fully shown, the content is lifted 70 dp, converted to pixels,
                // so the bar does not cover it.
                params.bottomMargin = UtilDisplay.dip2px(mActivity, 70f)
                rlContent.layoutParams = params
            }

            override fun onAnimationCancel(animator: Animator) {
            }
        })
        animator.duration = 1000
        animator.start()
    }

    /**
     * 隐藏播放控制器
     */
    private fun hidePlayControl() {
        Log.d("aaa", "播放控制器隐藏")
        if (!playControlVisible) {
            return
        }
        playControlVisible = false
        val animator = ObjectAnimator.ofFloat(rlPlayControlLayout, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            // The view becomes GONE and the margin resets only after the fade ends, so the content
            // stays lifted while the bar fades out.
            override fun onAnimationEnd(animator: Animator) {
                rlPlayControlLayout.visibility = View.GONE
                val params = rlContent.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = 0
                rlContent.layoutParams = params
            }

            override fun onAnimationCancel(animator: Animator) {
            }
        })
        animator.duration = 1000
        animator.start()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_play_control_layout -> {
                intent(PlayerActivity::class.java)
            }
            R.id.rl_timer -> {
                val state = lastPlaybackState
                // The timer is refused only when a state exists and is STOPPED, NONE or ERROR; a
                // null state falls through and opens the dialog.
                if (state != null && (state.state == PlaybackStateCompat.STATE_STOPPED || state.state == PlaybackStateCompat.STATE_NONE || state.state == PlaybackStateCompat.STATE_ERROR)) {
                    showToast("暂无助眠音播放")
                } else {
                    val timerDialog = TimerDialog()
                    timerDialog.setListener(object : TimerDialog.TimerSelectCallBackListener {
                        override fun callBack(timerVO: TimerVO) {
                            timerDialog.dismiss()
                            // Type 1 cancels the timer; any other type starts it with timerVO.time
                            // under the key "timer".
                            if (timerVO.type == 1) {
                                sendCustomAction("MUSIC_TIMER_STOP", null)
                                showToast("取消定时")
                            } else {
                                val bundle = Bundle()
                                bundle.putInt("timer", timerVO.time)
                                sendCustomAction("MUSIC_TIMER_START", bundle)
                                showToast("开启定时")
                            }
                        }
                    })
                    timerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    timerDialog.show(supportFragmentManager, "TimerDialog")
                }
            }
            R.id.iv_play_pause -> {
                val state = lastPlaybackState
                // PLAYING or BUFFERING pauses and PAUSED resumes. Any other case, including a null
                // state, replays the newest history entry.
                if (state != null && (state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING)) {
                    //如果是正在播放或是正在缓冲
                    pause()
                } else if (state != null && state.state == PlaybackStateCompat.STATE_PAUSED) {
                    //如果是暂停状态
                    play()
                } else {
                    //播放历史栈最后一条-如果不为空就播放,如果为空,就提示没有播放历史
                    lifecycleScope.launch {
                        val historyDB = viewModel.getLastPlayHistory()
                        if (historyDB != null) {
                            if (historyDB.audioType == 1) { //如果是白噪音的情况
                                // White noise is rebuilt from its id, type 1 and title only, with
                                // no image or URL, and with a fixed category label.
                                val vo = PlayAudioVO(
                                    historyDB.audioId,
                                    1,
                                    historyDB.audioTitle,
                                    null,
                                    null,
                                    "白噪音"
                                )
                                playWhiteNoise(vo, true)
                            } else {
                                //这里传递PlayHistoryDB的内容给PlayAudioVO
                                val vo = PlayAudioVO(
                                    historyDB.audioId,
                                    historyDB.audioType,
                                    historyDB.audioTitle,
                                    historyDB.audioImage,
                                    historyDB.audioUrl,
                                    historyDB.categoryTitle
                                )
                                playCommonAudio(vo)
                            }
                        } else {
                            // With no history there is nothing to play, so the bar is faded out as
                            // well.
                            showToast("没有收听历史")
                            hidePlayControl()
                        }
                    }
                }
            }
            // Logged-in users get the player list dialog; other users get the play history list.
            R.id.iv_play_list -> if (UserManager.isLogin(this)) {
                val dialog = PlayerListDialog()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(supportFragmentManager, "PlayerListDialog")
            } else {
                val dialog = PlayHistoryListDialog()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(supportFragmentManager, "PlayHistoryListDialog")
            }
        }
    }

    /**
     * 定时中
     *
     * @param timer
     */
    override fun notifyTimer(timer: Int) {
        super.notifyTimer(timer)
        // While a countdown runs, the timer icon is swapped for the remaining-time text;
        // notifyTimerStop swaps them back.
        ivPlayTimer.visibility = View.GONE
        tvPlayTimer.visibility = View.VISIBLE
        // timer is taken as seconds; for example, 90 becomes 90000 ms for the display. The product
        // is an Int, so it holds up to 2,147,483 seconds.
        val time = timer * 1000
        tvPlayTimer.text = UtilDate.millisToTime(time)
    }

    /**
     * 定时结束,重置定时
     */
    override fun notifyTimerStop() {
        super.notifyTimerStop()
        ivPlayTimer.visibility = View.VISIBLE
        tvPlayTimer.visibility = View.GONE
    }

    /**
     * 播放重置
     */
    override fun notifyNone() {
        super.notifyNone()
        ivPlayPause.setImageResource((R.mipmap.play_control_play))
    }

    /**
     * 暂停播放
     *
     * @param playAudioVO
     */
    override fun notifyPause(
        playAudioVO: PlayAudioVO,
        audioDuration: Long,
        musicInfo: Bundle
    ) {
        // Pause and play refresh the bar the same way. They differ only in the button icon: here
        // the play icon is shown so a tap resumes.
        showPlayControl()
        if (playAudioVO.audioType == 1) {
            //白噪音
            civImg.setImageResource(R.mipmap.notification_logo)
        } else {
            UtilGlide.loadImg(playAudioVO.audioImage, civImg)
        }
        tvPlayTitle.text = playAudioVO.audioTitle
        ivPlayPause.setImageResource((R.mipmap.play_control_play))
    }

    /**
     * 正在播放
     *
     * @param playAudioVO
     */
    override fun notifyPlay(
        playAudioVO: PlayAudioVO,
        audioDuration: Long,
        musicInfo: Bundle
    ) {
        showPlayControl()
        if (playAudioVO.audioType == 1) {
            //白噪音
            civImg.setImageResource(R.mipmap.notification_logo)
        } else {
            UtilGlide.loadImg(playAudioVO.audioImage, civImg)
        }
        tvPlayTitle.text = playAudioVO.audioTitle
        ivPlayPause.setImageResource((R.mipmap.play_control_pause))
    }

    /**
     * 播放停止
     *
     * @param playAudioVO
     */
    override fun notifyStop(playAudioVO: PlayAudioVO?) {
        // Only the button icon is reset; the bar stays visible with the last title and image.
        ivPlayPause.setImageResource(R.mipmap.play_control_play)
    }

    /**
     * Kept in a field so that onDestroy can pass the same instance to removeObserver.
     */
    private lateinit var whiteNoiseUpdateObserver: Observer<Resource<List<WhiteNoiseUpdateVO>?>>
    private fun onWhiteNoiseUpdate(res: Resource<List<WhiteNoiseUpdateVO>?>) {
        Log.d("aaa", "白噪音更新数据加载======$res")
        // Only SUCCESS with a non-empty list does anything; other statuses and empty data are
        // ignored.
        when (res.status) {
            Status.SUCCESS -> {
                val data = res.data
                if (!data.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        val whiteNoiseVOS = viewModel.getLocalWhiteNoises()
                        Log.d("aaa", "下载的列表=====$whiteNoiseVOS")
                        val ids: MutableList<String> = ArrayList()
                        val whiteNoiseUpdateMap: MutableMap<Any, WhiteNoiseUpdateVO> = HashMap()
                        val vos: MutableList<DBWhiteNoiseAudioVO> = ArrayList()
                        for (updateVO in data) {
                            // Server entries are keyed by audioId; if one id appears twice, the
                            // later entry replaces the earlier one.
                            whiteNoiseUpdateMap[updateVO.audioId] = updateVO
                        }
                        //有本地记录,就去更新,需要更新的数据:服务端创建时间晚于本地插入时间
                        if (whiteNoiseVOS.isNotEmpty()) {
                            for (vo in whiteNoiseVOS) { //遍历本地记录
                                val updateVO = whiteNoiseUpdateMap[vo.audioId]
                                if (updateVO != null) {
                                    // insertDate is compared in milliseconds with createDate times
                                    // 1000. For example, insertDate 5000 and createDate 6 give
                                    // 5000 < 6000, so the row takes the new URL and its id is
                                    // queued for download.
                                    if (vo.insertDate < updateVO.createDate * 1000L) {
                                        ids.add(vo.audioId.toString())
                                        vo.audioUrl = updateVO.audioUrl
                                        vos.add(vo)
                                    }
                                }
                            }
                        } else { //无本地记录,不用更新了
                            whiteNoiseUpdateMap.clear()
                        }
                        if (vos.isNotEmpty()) {
                            // The new URLs are saved even when the download below does not start.
                            viewModel.updateWhiteNoiseVOs(vos)
                        }
                        if (ids.isNotEmpty()) {
                            //是否拥有网络
                            val isNetwork: Boolean = UtilNetStatus.isHasConnection(this@MainActivity)
                            //服务是否在运行
                            val isRunServer: Boolean = AppUtils.isServiceRunning(
                                this@MainActivity, "com.zentaro.sleep.download.DownloadWhiteNoiseService"
                            )
                            Log.d("aaa", "运行的下载Service======$isRunServer")
                            // A download starts only with a network connection and when the
                            // service is not already running; otherwise the ids are not sent on
                            // this pass.
                            if (isNetwork && !isRunServer) { //拥有网络并且没有在运行,执行下载
                                val intent = Intent(this@MainActivity, DownloadWhiteNoiseService::class.java)
                                // The cast works because ids was created as an ArrayList.
                                intent.putStringArrayListExtra("audioIds", ids as ArrayList<String>)
                                intent.putExtra("action", 1)
                                this@MainActivity.startService(intent)
                            }
                        }
                        Log.d("aaa", "要更新的数据列表====" + ids.size + "======" + ids)
                    }
                }
            }
            else -> {}
        }
    }

    private fun onUserInfo(res: Resource<UserResult?>) {
        Log.d("aaa", "获取用户信息=====$res")
        when (res.status) {
            Status.SUCCESS -> {
                val data = res.data
                // A success with null data leaves the stored user unchanged.
                if (data != null) {
                    UserManager.setUserResult(this, data)
                }
            }
            // A failed user info request logs the user out locally and posts MessageEvent(2).
            Status.FAIL -> {
                UserManager.loginOut(this)
                EventBus.getDefault().post(MessageEvent(2))
            }
            else -> {}
        }
    }

    private fun onAppUpdate(res: Resource<AppUpdateResult?>) {
        when (res.status) {
            Status.SUCCESS -> {
                val data = res.data
                if (data != null) {
                    // The dialog appears only when the server's version code is higher than the
                    // installed one; for example, 12 against 11 shows it, and 11 against 11 does
                    // nothing.
                    if (data.code > AppUtils.getVersionCode(mActivity)) {
                        val update = AppUpdate.Builder()
                            .setUpdateUrl(data.url)
                            .setUpdateTitle(data.title)
                            .setUpdateContent(data.content)
                            .setSilent(false)
                            .setForceUpdate(if (data.type == 1) 0 else 1)
                            .build()
                        val dialog = UpdateAppDialog()
                        val bundle = Bundle()
                        bundle.putParcelable("data", update)
                        dialog.arguments = bundle
                        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                        dialog.show(supportFragmentManager, "UpdateAppDialog")
                    }
                }
            }
            else -> {}
        }
    }

    private fun checkNotificationPermission() {
        var notificationsEnabled = false
        try {
            // If this call throws, notifications count as disabled and the prompt below is shown.
            notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("aaa", "通知状态=====$notificationsEnabled")
        if (!notificationsEnabled) {
            Log.d("aaa", "请打开允许通知")
            MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog)
                .setTitle("温馨提示")
                .setMessage("为了能持续播放助眠音频，建议开启通知栏播放")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> openNotificationSettings() }
                .show()
        } else {
            // Even when notifications are allowed, on API 26 and above the player channel can be
            // blocked on its own. A missing channel causes no prompt, and only IMPORTANCE_NONE
            // does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = NotificationManagerCompat.from(this)
                val channel =
                    manager.getNotificationChannel("com.zentaro.sleep.MUSIC_CHANNEL_ID")
                Log.d("aaa", "importance=====" + channel?.importance)
                if (channel != null) {
                    if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog)
                            .setTitle("温馨提示")
                            .setMessage("为了能持续播放助眠音频，建议开启通知栏播放")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定") { _, _ ->
                                openChannelSettings(
                                    channel
                                )
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * 打开指定通道的系统设置界面
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun openChannelSettings(channel: NotificationChannel?) {
        val intent = Intent()
        intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel!!.id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * 打开应用的通知设置界面
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        // API 26 and above use the platform constants. Older versions use the raw action string
        // with package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", this.packageName)
            intent.putExtra("app_uid", this.applicationInfo.uid)
        }
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("aaa", "MainActivity========onDestroy")
        // Without this removal the ViewModel's LiveData would keep the forever observer, and
        // through it this destroyed activity.
        viewModel.whiteNoiseUpdates.removeObserver(whiteNoiseUpdateObserver)
        MusicServiceConnectHelper.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent status bar lets the layout draw under it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_main)
        Tencent.setIsPermissionGranted(true)
    }
}
