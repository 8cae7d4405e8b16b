/*
 * Shows the user's profile screen: avatar, name, three counters, and rows that open other screens.
 * Counters are first drawn from locally stored user info by initUserInfo, then refreshed on each
 * resume by asking MineViewModel for fresh data, whose userResult is observed in initView. The
 * fragment stays registered on the default EventBus from onCreate to onDestroy, so login and
 * account-cancel events redraw the profile. All taps go through one onClick, where the counter
 * rows send logged-out users to LoginActivity instead of the list screens.
 */
package com.zentaro.sleep.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zentaro.base.util.UtilGlide
import com.zentaro.base.util.UtilStatusBar
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.common.MessageEvent
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.ui.mine.dialog.ContactDialog
import com.zentaro.sleep.ui.mine.model.MineViewModel
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {

    /**
     * Every id looked up in initView must exist in this layout, or findViewById fails the lateinit
     * assignment.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    private lateinit var rlActionBar: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var rlUserInfo: RelativeLayout
    private lateinit var ivSetting: ImageView
    private lateinit var civImg: CircleImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvLoginOut: TextView
    private lateinit var rlFeedback: RelativeLayout
    private lateinit var rlAbout: RelativeLayout
    private lateinit var rlContact: RelativeLayout
    private lateinit var rlEvaluation: RelativeLayout

    private lateinit var tvCollectNum: TextView
    private lateinit var tvFocusNum: TextView
    private lateinit var tvVipNum: TextView
    private lateinit var llCollect: LinearLayout
    private lateinit var llFocus: LinearLayout
    private lateinit var llVip: LinearLayout

    /**
     * No base-class action bar is requested; the layout's own rl_actionbar row takes its place and
     * is moved below the status bar in initView.
     */
    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar(): Boolean {
        return false
    }

    /**
     * viewModels() scopes this to the fragment, so it outlives view recreation and keeps the same
     * userResult across it.
     */
    private val mineViewModel: MineViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so this call belongs in a once-per-instance callback.
        EventBus.getDefault().register(this)
        EventBus.builder()
    }

    override fun initView() {
        rlActionBar = findViewById(R.id.rl_actionbar)
        val rlBarParam = rlActionBar.layoutParams as RelativeLayout.LayoutParams
        // The top margin equals the status bar height, so the custom bar sits just below the
        // status bar instead of under it.
        rlBarParam.topMargin = UtilStatusBar.getStatusBarHeight(activity)

        tvTitle = findViewById(R.id.tv_title)
        rlUserInfo = findViewById(R.id.rl_userInfo)
        // Each clickable view uses the fragment itself as its listener, so every tap lands in the
        // onClick override below.
        rlUserInfo.setOnClickListener(this)
        ivSetting = findViewById(R.id.iv_setting)
        ivSetting.setOnClickListener(this)
        civImg = findViewById(R.id.civ_img)
        tvUserName = findViewById(R.id.tv_username)
        tvLoginOut = findViewById(R.id.tv_login_out)
        tvLoginOut.setOnClickListener(this)

        rlFeedback = findViewById(R.id.rl_feedback)
        rlFeedback.setOnClickListener(this)
        rlAbout = findViewById(R.id.rl_about)
        rlAbout.setOnClickListener(this)
        rlContact = findViewById(R.id.rl_contact)
        rlContact.setOnClickListener(this)
        rlEvaluation = findViewById(R.id.rl_evaluation)
        rlEvaluation.setOnClickListener(this)

        tvCollectNum = findViewById(R.id.tv_collect_num)
        tvFocusNum = findViewById(R.id.tv_focus_num)
        tvVipNum = findViewById(R.id.tv_vip_num)

        llCollect = findViewById(R.id.ll_collect)
        llCollect.setOnClickListener(this)
        llVip = findViewById(R.id.ll_vip)
        llVip.setOnClickListener(this)
        llFocus = findViewById(R.id.ll_focus)
        llFocus.setOnClickListener(this)

        // Draws the stored profile at once, so the counters show something before the request made
        // in onResume answers.
        initUserInfo()

        //获取用户信息回调
        mineViewModel.userResult.observe(viewLifecycleOwner, Observer {
            Log.d("aaa", "我的获取用户信息======" + it)
            // Only SUCCESS changes the screen. Other statuses leave whatever initUserInfo or an
            // earlier success drew.
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let {
                        // Each count is capped for display. For example, 150 shows "99+" while 99
                        // shows "99". A null data on success changes nothing.
                        if (it.collectNum > 99) {
                            tvCollectNum.text = "99+"
                        } else {
                            tvCollectNum.text = it.collectNum.toString()
                        }
                        if (it.focusNum > 99) {
                            tvFocusNum.text = "99+"
                        } else {
                            tvFocusNum.text = it.focusNum.toString()
                        }
                        if (it.vipNum > 99) {
                            tvVipNum.text = "99+"
                        } else {
                            tvVipNum.text = it.vipNum.toString()
                        }
                    }
                }
                else -> {
                }
            }
        })
    }

    private fun initUserInfo() {
        // Reads stored login state only, with no network call. Both branches set every counter, so
        // no stale value survives a switch between them.
        val isLogin = UserManager.isLogin(mActivity)
        if (isLogin) {
            tvLoginOut.visibility = View.VISIBLE
            val user = UserManager.getUserInfo(mActivity)
            // user?.image may be null and is passed to UtilGlide as it is.
            UtilGlide.loadImg(user?.image, civImg)
            tvUserName.text = user?.username ?: "睡觉爱好者"
            // A missing user or count falls back to 0, then gets the same 99 cap as the observer
            // in initView.
            if ((user?.collectNum ?: 0) > 99) {
                tvCollectNum.text = "99+"
            } else {
                tvCollectNum.text = (user?.collectNum ?: 0).toString()
            }
            if ((user?.focusNum ?: 0) > 99) {
                tvFocusNum.text = "99+"
            } else {
                tvFocusNum.text = (user?.focusNum ?: 0).toString()
            }
            if ((user?.vipNum ?: 0) > 99) {
                tvVipNum.text = "99+"
            } else {
                tvVipNum.text = (user?.vipNum ?: 0).toString()
            }
        } else {
            // This branch resets name, avatar and all counters, so nothing of a previous account
            // stays visible after logout or cancel.
            tvLoginOut.visibility = View.GONE
            tvUserName.text = "登录更精彩"
            civImg.setImageResource(
                R.mipmap.mine_logo
            )
            tvCollectNum.text = "0"
            tvFocusNum.text = "0"
            tvVipNum.text = "0"
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("aaa", "我的界面------onResume")
        // A request is made only when logged in. The reply comes back through userResult. Because
        // this runs on each resume, returning from the login or list screens refreshes the counts.
        if (UserManager.isLogin(mActivity)) {
            mineViewModel.requestUserInfo(UserManager.getUserId(mActivity))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriber added in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    /**
     * MAIN thread mode lets initUserInfo touch views even when an event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Log.d("aaa", "收到eventbus====" + event)
        // The login (1) and account-cancel (2) events both redraw from stored user info. Any other event value is ignored.
        if (event.event == MessageEvent.MESSAGE_EVENT_LOGIN) {
            initUserInfo()
        } else if (event.event == MessageEvent.MESSAGE_ACCOUNT_CANCEL) {
            initUserInfo()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_userInfo -> {
                if (!UserManager.isLogin(mActivity)) {
                    // A logged-in tap on the user row does nothing.
                    mActivity.intent(LoginActivity::class.java)
                }
            }
            R.id.ll_collect -> {
                if (!UserManager.isLogin(mActivity)) {
                    mActivity.intent(LoginActivity::class.java)
                } else {
                    mActivity.intent(CollectListActivity::class.java)
                }
            }
            R.id.ll_vip -> {
                if (!UserManager.isLogin(mActivity)) {
                    mActivity.intent(LoginActivity::class.java)
                } else {
                    mActivity.intent(HostVipListActivity::class.java)
                }
            }
            R.id.ll_focus -> {
                if (!UserManager.isLogin(mActivity)) {
                    mActivity.intent(LoginActivity::class.java)
                } else {
                    mActivity.intent(FocusHostListActivity::class.java)
                }
            }
            //设置
            R.id.iv_setting -> {
                mActivity.intent(SettingActivity::class.java)
            }
            R.id.tv_login_out -> {
                // Order matters here. The stored session is cleared first, then the WeChat
                // authorization is removed with no result listener. Only then is initUserInfo
                // called, so it takes the logged-out branch and resets the screen.
                tvLoginOut.visibility = View.GONE
                UserManager.loginOut(mActivity)
                UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.WEIXIN, null)
                initUserInfo()
            }

            R.id.rl_feedback -> {
                mActivity.intent(FeedbackActivity::class.java)
            }
            R.id.rl_about -> {
                mActivity.intent(AboutActivity::class.java)
            }
            R.id.rl_contact -> {
                //创建窗体
                val contactDialog = ContactDialog()
                // The style is set before show, because DialogFragment applies it when it creates
                // its dialog.
                contactDialog.setStyle(
                    DialogFragment.STYLE_NORMAL, R.style.CustomDialog
                )
                //显示
                contactDialog.show(childFragmentManager, "PlayerListDialog")
            }
            R.id.rl_evaluation -> {
                try {
                    // A market: URI asks an installed app store to open this package's page.
                    val uri =
                        "market://details?id=" + mActivity.packageName//这里是APP自己的包名
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    showToast( "感谢您的鼓励")
                }
            }
        }
    }
}
