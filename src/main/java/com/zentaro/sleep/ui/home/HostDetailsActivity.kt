/*
 * Shows one host's profile and audio list, and lets the user follow the host, flip the list order
 * and unlock audios. The host id comes from saved state or the launch extras. initView binds the
 * views and subscribes to five view model results, and initData sends the requests that feed them.
 * Follow taps and sort taps send new requests, and the observers, not the click handler, update
 * the labels, list and VIP banner once a result arrives.
 */
package com.zentaro.sleep.ui.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.bean.result.HostDetailsResult
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.ui.home.adapter.HostDetailsAudioListAdapter
import com.zentaro.sleep.ui.home.model.HostDetailsViewModel
import com.zentaro.sleep.ui.mine.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 主播详情: the host's profile, following, the host's audios in the chosen order, and the fan-club
 * VIP that unlocks the audios that are not free. Opened with the Int extra "hostId".
 */
@AndroidEntryPoint
class HostDetailsActivity : Hilt_HostDetailsActivity() {

    private val viewModel: HostDetailsViewModel by viewModels()
    private var hostId = -1
    // 1 lists the audios oldest first, 2 newest first
    private var sortType = 1
    /**
     * This mirrors the follow state last shown, and onClick reads it to choose between the follow
     * and the unfollow request.
     */
    private var isFocus = false

    private lateinit var civImg: CircleImageView
    private lateinit var tvNickname: TextView
    private lateinit var tvFans: TextView
    private lateinit var tvNotice: TextView
    private lateinit var tvFocus: TextView
    private lateinit var tvSort: TextView
    private lateinit var rlVip: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HostDetailsAudioListAdapter

    override fun showActionBar() = true

    override fun setTitle(): String? = "主播详情"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host_details)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This lets getIntentData restore the host after recreation. sortType is not saved, so a
        // recreated screen lists oldest first again.
        outState.putInt("hostId", hostId)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // Saved state wins over the launch extras. With neither bundle the id is -1, and with a
        // bundle that lacks the key, Bundle.getInt returns 0.
        hostId = (savedInstanceState ?: intent.extras)?.getInt("hostId") ?: -1
    }

    override fun initView() {
        super.initView()
        civImg = findViewById(R.id.civ_img)
        tvNickname = findViewById(R.id.tv_nickname)
        tvFans = findViewById(R.id.tv_fans)
        tvNotice = findViewById(R.id.tv_notice)
        tvFocus = findViewById(R.id.tv_focus)
        tvFocus.setOnClickListener(this)
        tvSort = findViewById(R.id.tv_sort)
        tvSort.setOnClickListener(this)
        tvSort.text = "正序"
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = HostDetailsAudioListAdapter(this)
        adapter.hostId = hostId
        recyclerView.adapter = adapter
        rlVip = findViewById(R.id.rl_vip)
        // The same purchase (or log-in) as a locked row's label
        rlVip.setOnClickListener(adapter.UnLockOnClickListener())

        // Only the host details drive the progress dialog and the data and error layouts. The
        // audio list and VIP observers ignore every status but SUCCESS, and the follow observers
        // only show a toast.
        viewModel.hostDetailsResult.observe(this) {
            when (it.status) {
                Status.LOADING -> showProgressDialog()
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showDataLayout()
                    it.data?.let { host -> showHost(host) }
                }
                Status.FAIL -> {
                    removeProgressDialog()
                    showToast(it.message)
                    showErrorLayout()
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    showToast("网络异常")
                    showErrorLayout()
                }
            }
        }
        viewModel.hostAudioListResult.observe(this) {
            if (it.status == Status.SUCCESS) {
                // Each SUCCESS replaces the whole list, so flipping the sort order reloads the
                // rows instead of reordering them here.
                adapter.data = it.data?.list
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.userVipStatusResult.observe(this) {
            if (it.status == Status.SUCCESS) {
                // A null payload counts as not VIP. For example, data true hides the banner, while
                // false or null shows it, and the rows are redrawn with the new flag.
                adapter.isVip = it.data == true
                rlVip.visibility = if (adapter.isVip) View.GONE else View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.focusHostResult.observe(this) {
            // LOADING is skipped, and FAIL or ERROR shows the server message, or 网络异常 when that is
            // null. The follow label changes only after the server confirms.
            if (it.status == Status.SUCCESS) showFocus(true) else if (it.status != Status.LOADING) showToast(it.message ?: "网络异常")
        }
        viewModel.cancelFocusResult.observe(this) {
            if (it.status == Status.SUCCESS) showFocus(false) else if (it.status != Status.LOADING) showToast(it.message ?: "网络异常")
        }
    }

    override fun initData() {
        val userId = UserManager.getUserId(this)
        val isLogin = UserManager.isLogin(this)
        // The user id goes with the details request only when the user is logged in, but the audio
        // list request always carries userId.
        viewModel.requestHostDetails(hostId, if (isLogin) userId else null)
        viewModel.requestHostAudioList(hostId, userId, sortType)
        // VIP status is checked only for a logged-in user, and anyone else sees the unlock banner
        // straight away.
        if (isLogin) {
            viewModel.requestUserVipStatus(hostId, userId)
        } else {
            rlVip.visibility = View.VISIBLE
        }
    }

    override fun reload() {
        super.reload()
        initData()
    }

    private fun showHost(host: HostDetailsResult) {
        UtilGlide.loadImg(host.userImage, civImg)
        tvNickname.text = host.nickname
        tvFans.text = "粉丝数：" + host.fans
        tvNotice.text = host.notice ?: "暖暖的声音助您入眠"
        // The server's follow state sets both isFocus and the label, so the next tap sends the
        // matching request.
        showFocus(host.isFocus)
    }

    private fun showFocus(focus: Boolean) {
        isFocus = focus
        tvFocus.text = if (focus) "已关注" else "关注"
    }

    /**
     * Called once a VIP of this host is bought.
     */
    fun hideVipLayout() {
        rlVip.visibility = View.GONE
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_focus -> {
                // A logged-out user is sent to LoginActivity; no request is sent and the follow
                // state stays as it was.
                if (!UserManager.isLogin(this)) {
                    intent(LoginActivity::class.java)
                } else if (isFocus) {
                    viewModel.requestCancelFocus(hostId, UserManager.getUserId(this))
                } else {
                    viewModel.requestFocusHost(hostId, UserManager.getUserId(this))
                }
            }
            R.id.tv_sort -> {
                // This toggles between the two orders: 1 becomes 2 with the label 倒序, 2 becomes 1
                // with 正序, and the list is fetched again in the new order.
                sortType = if (sortType == 1) 2 else 1
                tvSort.text = if (sortType == 1) "正序" else "倒序"
                viewModel.requestHostAudioList(hostId, UserManager.getUserId(this), sortType)
            }
        }
    }
}
