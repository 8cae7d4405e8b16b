/*
 * Shows the current user's collected audio as a paged list, loading the first page on start and
 * later pages when the user nears the bottom or taps the footer, and lets each row be played or
 * removed from the collection. The `page` field is shared by the scroll listener, the footer
 * click, the refresh button and the list observer. Callers raise it before requesting, a success
 * overwrites it with the page the server returned, and a failed later page lowers it again. The
 * adapter is built once, from the first non-empty page, with its callbacks wired then. Later
 * results append to or replace its rows, and playback notifications only redraw it.
 */
package com.zentaro.sleep.ui.play.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.base.view.CustomItemDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.bean.vo.CollectListVO
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.mine.model.CollectListViewModel
import com.zentaro.sleep.ui.play.adapter.PlayCollectListAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CollectListFragment : Hilt_CollectListFragment() {

    /**
     * Scoped to this fragment; it serves both the list request and the un-collect request, each
     * with its own LiveData observed in initView.
     */
    private val collectListViewModel by viewModels<CollectListViewModel>()

    /**
     * 1-based number of the page last asked for or received. Example: page 2 is shown, a scroll
     * raises it to 3 and the request fails, so it drops back to 2; the footer retry then raises it
     * to 3 again.
     */
    var page = 1

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var llBaseEmpty: LinearLayout
    private lateinit var llNetworkError: LinearLayout
    private lateinit var tvRefresh: TextView

    override fun setActionBar(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collect_list
    }

    /**
     * No arguments are read; the request depends only on the user id from UserManager.
     */
    override fun getIntentData(savedInstanceState: Bundle?) {

    }

    /**
     * Stays null until a non-empty page arrives. Because every use goes through `?.`, scrolls and
     * playback events before then do nothing.
     */
    var adapter: PlayCollectListAdapter? = null

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        llBaseEmpty = findViewById(com.zentaro.base.R.id.ll_base_empty)
        llNetworkError = findViewById(com.zentaro.base.R.id.ll_network_error)
        // The empty and error views sit on a black background rather than the one their shared
        // layout gives them.
        llBaseEmpty.setBackgroundColor(Color.BLACK)
        llNetworkError.setBackgroundColor(Color.BLACK)
        tvRefresh = findViewById(R.id.tv_refresh)
        // Setting page to 1 sends the result down the first-page paths: a failure shows the error
        // view again, and a success replaces any existing rows.
        tvRefresh.setOnClickListener {
            page = 1
            collectListViewModel.requestCollectList(UserManager.getUserId(mActivity), page)
        }
        progressBar = findViewById(R.id.progressBar)
        recyclerView = findViewById(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        // Adds a divider between rows in a translucent grey (alpha 0x33).
        val itemDecoration = CustomItemDecoration(1, Color.parseColor("#33ABABAB"))
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll step compares this position with the adapter's count. Example: count
                // 20 and last visible row 17 gives 17 + 3 >= 20, so the next page is due.
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                Log.d("aaa", "lastVisibleItem=========${lastVisibleItem}=======${adapter?.isLoadMore()}======${adapter?.isEnableLoadMore()}")
                //距离底部3条以内时加载下一页
                if (lastVisibleItem + 3 >= (adapter?.count() ?: 0)) {
                    // Both checks are needed because onScrolled fires many times per gesture. A
                    // null adapter fails both, since null == false is false.
                    if (adapter?.isLoadMore() == false) {
                        if (adapter?.isEnableLoadMore() == true) {
                            adapter?.loadMore()
                            adapter?.notifyDataSetChanged()
                            // Raised before the request so the LOADING branch sees page > 1 and
                            // leaves the full-screen progress bar hidden.
                            page++
                            Log.d("aaa", "加载下一页")
                            collectListViewModel.requestCollectList(UserManager.getUserId(mActivity), page)
                        }
                    }
                }
            }
        })
        // BaseFragment keeps this view for the fragment's life and runs initView once, so the
        // observers here follow the fragment: a view owner's would end when the view is taken
        // down and made again, and nothing would register them again.
        collectListViewModel.collectListResult.observe(this) {
            Log.d("aaa", "收藏的数据======${it}")
            when (it.status) {
                Status.LOADING -> {
                    // Only the first page uses the full-screen spinner; later pages show loading
                    // in the adapter's footer.
                    if (page == 1) {
                        progressBar.visibility = View.VISIBLE
                    }
                }
                Status.SUCCESS -> {
                    // Every status view is reset first; the branches below may still bring up the
                    // empty view.
                    removeProgressDialog()
                    progressBar.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    llNetworkError.visibility = View.GONE
                    llBaseEmpty.visibility = View.GONE
                    it.data?.let { result ->
                        this.page = result.page
                        if (!result.list.isNullOrEmpty()) {
                            if (adapter == null) {
                                // Built once; the callbacks set here capture this fragment and
                                // read the current `page` when they run.
                                adapter = PlayCollectListAdapter(this@CollectListFragment)
                                adapter?.setLoadMoreOnClickListener(object : BaseCommonAdapter.LoadMoreOnClickListener {
                                    // Footer retry takes the same steps as the scroll path. After
                                    // a failed page, setClickLoadMore makes the footer offer this.
                                    override fun click() {
                                        adapter?.loadMore()
                                        adapter?.notifyDataSetChanged()
                                        page++
                                        collectListViewModel.requestCollectList(UserManager.getUserId(mActivity), page)
                                    }
                                })
                                adapter?.listener = object : PlayCollectListAdapter.CancelCollectCallBackListener {
                                    override fun callback(vo: CollectListVO) {
                                        // The audio type goes to the request as a string; removing
                                        // the row and showing the empty view happen in the
                                        // unCollectResult observer.
                                        collectListViewModel.requestUnCollect(UserManager.getUserId(mActivity), vo.audioId, vo.audioType.toString())
                                    }
                                }
                                adapter?.playCallBackListener = object : PlayCollectListAdapter.PlayCallBackListener {
                                    override fun play(vo: CollectListVO) {
                                        // Types 1 and 2 are handled; any other type does nothing.
                                        // Type 1 is played without image or URL and under a fixed
                                        // category title.
                                        if (vo.audioType == 1) {
                                            //白噪音格式
                                            val playAudioVO = PlayAudioVO(
                                                    audioId = vo.audioId,
                                                    audioType = 1,
                                                    audioTitle = vo.audioTitle,
                                                    audioImage = null,
                                                    audioUrl = null,
                                                    categoryTitle = "白噪音",
                                                    true)
                                            playWhiteNoise(playAudioVO, true)
                                        } else if (vo.audioType == 2) {
                                            //助眠音格式
                                            val playAudioVO = PlayAudioVO(
                                                    audioId = vo.audioId,
                                                    audioType = 2,
                                                    audioTitle = vo.audioTitle,
                                                    audioImage = vo.audioImage,
                                                    audioUrl = vo.audioUrl,
                                                    categoryTitle = vo.categoryTitle)
                                            playCommonAudio(playAudioVO)
                                        }
                                    }
                                }
                                // Items received so far are (page - 1) * size + rows on this page.
                                // Example: page 3, size 20, 5 rows gives 45; with total 45 the
                                // footer shows the end text, and with total 60 loading more is
                                // enabled.
                                if ((result.page - 1) * result.size + result.list.size >= result.total) {
                                    adapter?.setShowFooterDesc("到底了哦~")
                                } else {
                                    adapter?.setEnableLoadMore(true)
                                }
                                // Copied into a mutable list so later pages can be appended with
                                // addAll.
                                adapter?.data = result.list.toMutableList()
                                recyclerView.adapter = adapter
                            } else {
                                // New rows are appended, then loading ends and the end-of-list
                                // check runs again before the redraw. A first page again (the
                                // view made again, or a refresh) replaces the rows instead.
                                adapter?.let { mAdapter ->
                                    if (result.page == 1) {
                                        mAdapter.data = result.list.toMutableList()
                                    } else {
                                        mAdapter.data?.addAll(result.list)
                                    }
                                    // Loading is ended before the end-of-list check, so the footer
                                    // leaves its loading state whichever way the check goes.
                                    mAdapter.loadMoreComplete()
                                    if ((result.page - 1) * result.size + result.list.size >= result.total) {
                                        mAdapter.setShowFooterDesc("到底了哦~")
                                    } else {
                                        mAdapter.setEnableLoadMore(true)
                                    }
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            // An empty result shows the empty view only for the first page. An
                            // empty later page leaves the existing rows untouched and ends the
                            // list, so its footer stops loading.
                            if (page == 1) {
                                recyclerView.visibility = View.GONE
                                llNetworkError.visibility = View.GONE
                                llBaseEmpty.visibility = View.VISIBLE
                            } else {
                                adapter?.let { mAdapter ->
                                    mAdapter.loadMoreComplete()
                                    mAdapter.setShowFooterDesc("到底了哦~")
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
                Status.FAIL -> {
                    removeProgressDialog()
                    showToast(it.message)
                    // `page` was raised before the request, so a failed first page still reads 1
                    // here. The error view's refresh button is then the way to retry.
                    if (page == 1) {
                        progressBar.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        llNetworkError.visibility = View.VISIBLE
                        llBaseEmpty.visibility = View.GONE
                    } else {
                        adapter?.let { mAdapter ->
                            page--
                            mAdapter.setClickLoadMore(true)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    // Handled as FAIL, but with a fixed network message in place of the server's.
                    showToast("网络异常")
                    if (page == 1) {
                        progressBar.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        llNetworkError.visibility = View.VISIBLE
                        llBaseEmpty.visibility = View.GONE
                    } else {
                        adapter?.let { mAdapter ->
                            page--
                            mAdapter.setClickLoadMore(true)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        collectListViewModel.unCollectResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    // A blocking dialog is shown while the removal is in flight, unlike the list
                    // request.
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    adapter?.cancelCollectVO()
                    // Also true when the adapter is null, so the empty view then shows too.
                    if (adapter?.data.isNullOrEmpty()) {
                        progressBar.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        llNetworkError.visibility = View.GONE
                        llBaseEmpty.visibility = View.VISIBLE
                    }
                }
                Status.FAIL -> {
                    removeProgressDialog()
                    showToast(it.message)
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
            }
        }
    }

    override fun initData() {
        // The first page is requested with a literal 1; `page` already starts at 1, so the counter
        // and the request agree.
        collectListViewModel.requestCollectList(UserManager.getUserId(mActivity), 1)
    }

    override fun showActionBar() = false

    override fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        // The base handling runs first, then every row is redrawn so it can show the current
        // playback state.
        super.notifyPlay(vo, duration)
        adapter?.notifyDataSetChanged()
    }

    override fun notifyPause(vo: PlayAudioVO, duration: Long) {
        super.notifyPause(vo, duration)
        adapter?.notifyDataSetChanged()
    }

    override fun notifyStop(vo: PlayAudioVO?) {
        super.notifyStop(vo)
        adapter?.notifyDataSetChanged()
    }
}
