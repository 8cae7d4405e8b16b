/*
 * Shows the user's favourites as a paged list where entries can be played or removed. initData
 * requests page 1 from CollectListViewModel, and initView observes both the list result and the
 * un-collect result. handleListResult builds a CollectListAdapter, with its listeners, the first
 * time a page has rows, and appends to that adapter after that. The page field is shared by the
 * result handler, the adapter's load-more click and ScrollLoadListener. Each load-more path
 * increments it before requesting, a success overwrites it with the server's page, and a failed
 * later page decrements it. notifyPlay, notifyPause and notifyStop redraw the list on every
 * playback event.
 */
package com.zentaro.sleep.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.base.view.CustomItemDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.result.CollectListResult
import com.zentaro.sleep.bean.vo.CollectListVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.mine.model.CollectListViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.ui.mine.adapter.CollectListAdapter
import com.zentaro.sleep.common.UserManager

/**
 * 收藏
 */
@AndroidEntryPoint
class CollectListActivity : Hilt_CollectListActivity() {
    //页码
    private var page = 1
    private val collectListViewModel by viewModels<CollectListViewModel>()
    /**
     * Null until the first page with rows arrives. Whether it is set decides if a result creates
     * the list or appends to it, and ScrollLoadListener reads it directly.
     */
    private var adapter: CollectListAdapter? = null
    lateinit var recyclerView: RecyclerView
    override fun getIntentData(bundle: Bundle?) {
    }

    override fun initData() {
        // Always asks for page 1 and leaves page untouched; reload resets page to 1 before calling
        // this.
        collectListViewModel.requestCollectList(UserManager.getUserId(this), 1)
    }

    override fun initView() {
        super.initView()
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val manager = LinearLayoutManager(this)
        recyclerView.layoutManager = manager
        val decoration =
            CustomItemDecoration(
                1,
                Color.parseColor("#33ABABAB")
            )
        recyclerView.addItemDecoration(decoration)
        // The listener keeps a reference to the activity so it can read adapter and page and
        // request further pages itself.
        recyclerView.addOnScrollListener(ScrollLoadListener(manager, this))
        //收藏列表请求结果
        collectListViewModel.collectListResult.observe(this, Observer {
            handleListResult(it)
        })
        //取消收藏
        collectListViewModel.unCollectResult.observe(this, Observer {
            handleUnCollectResult(it)
        })
    }


    /**
     * Most branches check page, which at this point already holds the page just requested, because
     * each load-more path increments it before calling the view model.
     */
    private fun handleListResult(resource: Resource<CollectListResult>) {
        Log.d("aaa", "收藏的数据======" + resource)
        when (resource.status) {
            Status.LOADING -> {
                if (page == 1) {
                    // Only the first page shows the blocking progress dialog.
                    showProgressDialog()
                }
            }
            Status.SUCCESS -> {
                removeProgressDialog()
                //显示内容布局
                showDataLayout()
                val result = resource.data
                if (result != null) {
                    // The server's page number replaces the local counter, so the next load-more
                    // increments from the page that was actually returned.
                    page = result.page
                    val list = resource.data?.list
                    if (list != null && list.isNotEmpty()) {
                        //第一次请求
                        val currentAdapter = this.adapter
                        // No adapter means this is the first page with rows, so the adapter and
                        // its listeners are built once here. Later pages take the else branch and
                        // only append.
                        if (currentAdapter == null) {
                            val newAdapter = CollectListAdapter(this)
                            this.adapter = newAdapter
                            newAdapter.setLoadMoreOnClickListener(object : BaseCommonAdapter.LoadMoreOnClickListener {
                                override fun click() {
                                    // Manual load-more puts the adapter into its loading state,
                                    // then advances page and requests it. A failed result below
                                    // rolls page back.
                                    adapter?.loadMore()
                                    adapter?.notifyDataSetChanged()
                                    //页码+1
                                    page++
                                    collectListViewModel.requestCollectList(
                                        UserManager.getUserId(this@CollectListActivity),
                                        page
                                    )
                                }
                            })
                            //设置取消收藏监听
                            newAdapter.listener = object : CollectListAdapter.CancelCollectCallBackListener {
                                override fun callback(vo: CollectListVO) {
                                    // audioType is sent as a string, and the outcome arrives
                                    // through unCollectResult in handleUnCollectResult.
                                    collectListViewModel.requestUnCollect(
                                        UserManager.getUserId(this@CollectListActivity),
                                        vo.audioId,
                                        vo.audioType.toString()
                                    )
                                }
                            }
                            newAdapter.playCallBackListener = object : CollectListAdapter.PlayCallBackListener {
                                override fun play(vo: CollectListVO) {
                                    // Type 1 plays in place, type 2 goes through playCommonAudio
                                    // with image, URL and category, and any other type does
                                    // nothing.
                                    if (vo.audioType == 1) {
                                        //白噪音
                                        val playAudioVO = PlayAudioVO(vo.audioId, 1, vo.audioTitle,
                                            null, null, "白噪音", true)
                                        playWhiteNoise(playAudioVO, true)
                                    } else if (vo.audioType == 2) {
                                        //音频
                                        val playAudioVO = PlayAudioVO(
                                            vo.audioId,
                                            2,
                                            vo.audioTitle,
                                            vo.audioImage,
                                            vo.audioUrl,
                                            vo.categoryTitle
                                        )
                                        playCommonAudio(playAudioVO)
                                    }
                                }
                            }
                            // Rows loaded so far, counting earlier pages as full. For example,
                            // page 3 with size 20 and 5 rows gives 45. Once that reaches total,
                            // the end text is shown; otherwise load-more is switched on.
                            val totalCount = (result.page - 1) * (result.size) + list.size
                            if (totalCount >= result.total) {
                                //设置是否允许加载更多
                                newAdapter.setShowFooterDesc("到底了哦~")
                            } else {
                                newAdapter.setEnableLoadMore(true)
                            }
                            // Copied into a mutable list so that later pages can addAll into the
                            // same list.
                            newAdapter.data = list.toMutableList()
                            recyclerView.adapter = newAdapter
                        } else {
                            //添加数据
                            currentAdapter.data?.addAll(list)
                            // Ends the loading state that loadMore set, before the same
                            // end-of-list check as on the first page.
                            currentAdapter.loadMoreComplete()
                            val totalCount = (result.page - 1) * (result.size) + list.size
                            if (totalCount >= result.total) {
                                //设置是否允许加载更多
                                currentAdapter.setShowFooterDesc("到底了哦~")
                            } else {
                                currentAdapter.setEnableLoadMore(true)
                            }
                            // Rebinds every row, because both the row count and the footer may
                            // have changed.
                            currentAdapter.notifyDataSetChanged()
                        }
                    } else {
                        //加载第一页的时候
                        if (page == 1) {
                            //显示空错误布局
                            showEmptyErrorLayout()
                        } else {
                            // An empty later page keeps the loaded rows and ends the list.
                            adapter?.loadMoreComplete()
                            adapter?.setShowFooterDesc("到底了哦~")
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            Status.FAIL -> {
                removeProgressDialog()
                showToast(resource.message)
                // A failed first page has no rows to keep, so the whole screen shows the error
                // layout instead of a footer.
                if (page == 1) {
                    //显示错误布局
                    showErrorLayout()
                } else {
                    val currentAdapter = adapter
                    if (currentAdapter != null) {
                        // Undoes the increment made before the request, so the next load-more,
                        // which increments again, asks for the same page.
                        page--
                        currentAdapter.setClickLoadMore(true)
                        currentAdapter.notifyDataSetChanged()
                    }
                }
            }
            // Same handling as FAIL, except the toast uses a fixed network message instead of the
            // server's message.
            Status.ERROR -> {
                removeProgressDialog()
                showToast("网络异常")
                if (page == 1) {
                    //显示错误布局
                    showErrorLayout()
                } else {
                    val currentAdapter = adapter
                    if (currentAdapter != null) {
                        page--
                        currentAdapter.setClickLoadMore(true)
                        currentAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 处理取消收藏的结果
     */
    private fun handleUnCollectResult(resource: Resource<Any>) {
        when (resource.status) {
            Status.LOADING -> {
                showProgressDialog()
            }
            Status.SUCCESS -> {
                removeProgressDialog()
                adapter?.cancelCollectVO()
                // A missing adapter or an adapter left without data after cancelCollectVO replaces
                // the list with the empty layout.
                if (adapter?.data == null || adapter?.data?.isEmpty()!!) {
                    //显示错误布局
                    showEmptyErrorLayout()
                }
            }
            Status.FAIL -> {
                removeProgressDialog()
                showToast(resource.message)
            }
            Status.ERROR -> {
                removeProgressDialog()
                showToast("网络异常")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_list)
    }

    override fun setTitle(): String? {
        return "我的收藏"
    }

    override fun reload() {
        super.reload()
        // Resets paging so the next list result is handled as the first page.
        page = 1
        initData()
    }

    override fun showActionBar(): Boolean {
        return true
    }


    override fun notifyPlay(vo: PlayAudioVO, position: Long, bundle: Bundle) {
        super.notifyPlay(vo, position, bundle)
        // Rebinds all rows whenever playback starts, pauses or stops.
        adapter?.notifyDataSetChanged()
    }

    override fun notifyPause(vo: PlayAudioVO, position: Long, bundle: Bundle) {
        super.notifyPause(vo, position, bundle)
        adapter?.notifyDataSetChanged()
    }

    override fun notifyStop(vo: PlayAudioVO?) {
        super.notifyStop(vo)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Implements infinite scroll by requesting the next page as the user nears the bottom, using
     * the activity's adapter and page counter.
     */
    class ScrollLoadListener(private val manager: LinearLayoutManager, private val activity: CollectListActivity) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            var lastVisibleItem: Int = manager.findLastVisibleItemPosition()
            Log.d(
                "aaa",
                "lastVisibleItem=========" + lastVisibleItem + "=======" +
                        activity.adapter?.isLoadMore + "======" + activity.adapter?.isEnableLoadMore
            )
            // Fires when the last visible row is within three of the adapter's count. For example,
            // a count of 20 fires once row 17 is visible. A null adapter yields 0 here, and the
            // guard below then rejects it.
            if (lastVisibleItem + 3 >= activity.adapter?.count() ?: 0) {
                // isLoadMore stops a second request while one is in flight. isEnableLoadMore is
                // switched on only when a result reported fewer rows loaded than total.
                if (activity.adapter != null && !activity.adapter!!.isLoadMore && activity.adapter!!.isEnableLoadMore && activity.adapter != null) {
                    activity.adapter?.loadMore()
                    activity.adapter?.notifyDataSetChanged()
                    //页码+1
                    activity.page++
                    Log.d("aaa", "加载下一页")
                    // page has already been advanced, so this requests the next page. A failure
                    // rolls page back in handleListResult.
                    activity.collectListViewModel.requestCollectList(UserManager.getUserId(activity), activity.page)
                }
            }
        }
    }
}
