/*
 * Shows a paged list of host VIP entries, loading page 1 at start and more pages when
 * LoadMoreScrollListener or the adapter's load-more click asks for them. Every Resource from the
 * view model's LiveData goes through handleResult, which builds the adapter on the first non-empty
 * page and appends to it on later ones. The page field is shared with the listener: callers
 * increment it before requesting, success overwrites it with the page the response reports, and a
 * failed later page decrements it so that page can be retried. The end of the list is worked out
 * from page, size and total.
 */
package com.zentaro.sleep.ui.mine

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.result.HostVipListResult
import com.zentaro.sleep.ui.mine.model.HostVipListViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.ui.mine.adapter.HostVipAdapter
import com.zentaro.sleep.common.UserManager

@AndroidEntryPoint
class HostVipListActivity : Hilt_HostVipListActivity() {

    /**
     * Kept public so LoadMoreScrollListener can request further pages through it.
     */
    val viewModel by viewModels<HostVipListViewModel>()

    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until the first non-empty page arrives, and while it is null the scroll listener
     * and the failure branches do nothing.
     */
    var hostVipAdapter: HostVipAdapter? = null
    /**
     * The 1-based number of the page last requested or reported; page 1 decides between
     * whole-screen states and footer-only updates in handleResult.
     */
    var page = 1

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initView() {
        super.initView()

        recyclerView = findViewById(R.id.recycler_view)

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // The listener holds this activity and reads and changes hostVipAdapter and page directly.
        recyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager,this))
        // Every emission, LOADING included, is routed to handleResult while the activity's
        // lifecycle is active.
        viewModel.hostVipListResult.observe(this) {
            handleResult(it)
        }
    }

    override fun initData() {
        // With page reset to 1, LOADING shows the progress dialog and a failure shows the full
        // error layout.
        page = 1
        viewModel.requestHostVipList(UserManager.getUserId(this),page)
    }

    override fun reload() {
        super.reload()
        initData()
    }

    override fun setTitle(): String? {
        return "粉丝团"
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host_vip)
    }

    private fun handleResult(resource: Resource<*>) {
        Log.d("aaa","收藏的数据======" + resource)
        when (resource.status) {
            Status.LOADING -> {
                // Later pages show no dialog, only the adapter's footer.
                if (page == 1) {
                    showProgressDialog()
                }
            }
            Status.SUCCESS -> {
                removeProgressDialog()
                showDataLayout()
                val hostVipListResult = resource.data as HostVipListResult?
                if (hostVipListResult != null) {
                    // The page number from the response replaces the local counter.
                    page = hostVipListResult.page
                    val list = hostVipListResult.list
                    if (null != list && list.isNotEmpty()) {
                        if (hostVipAdapter == null) {
                            hostVipAdapter = HostVipAdapter(this)
                            // Does the same steps as the scroll listener: footer to loading, page
                            // incremented, then the request.
                            hostVipAdapter?.setLoadMoreOnClickListener(object : BaseCommonAdapter.LoadMoreOnClickListener {
                                override fun click() {
                                    hostVipAdapter?.loadMore()
                                    hostVipAdapter?.notifyDataSetChanged()
                                    page++
                                    viewModel.requestHostVipList(UserManager.getUserId(this@HostVipListActivity),page)
                                }
                            })
                            // Items shown so far against total: page 3, size 20 and 15 items give
                            // 40 + 15 = 55, which ends the list when total is 55 and enables
                            // load-more when total is 80.
                            if ((hostVipListResult.page - 1) * hostVipListResult.size
                                + hostVipListResult.list!!.size  >= hostVipListResult.total) {
                                hostVipAdapter?.setShowFooterDesc("到底了哦~")
                            } else {
                                hostVipAdapter?.setEnableLoadMore(true)
                            }
                            // The adapter gets a mutable copy so later pages can be appended
                            // through its data list.
                            hostVipAdapter?.setData(hostVipListResult.list!!.toMutableList())
                            recyclerView.adapter = hostVipAdapter
                        } else {
                            // Later pages are appended to the existing rows, then loadMoreComplete
                            // is called to pair with the loadMore made before the request.
                            hostVipAdapter?.data?.addAll(hostVipListResult.list!!)
                            hostVipAdapter?.loadMoreComplete()
                            if ((hostVipListResult.page - 1) * hostVipListResult.size
                                + hostVipListResult.list!!.size  >= hostVipListResult.total) {
                                hostVipAdapter?.setShowFooterDesc("到底了哦~")
                            } else {
                                hostVipAdapter?.setEnableLoadMore(true)
                            }
                            hostVipAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        // An empty later page keeps the rows already shown and ends the list.
                        if (page == 1) {
                            // With no rows on page 1 the adapter is never created, so scrolling
                            // triggers nothing.
                            showEmptyErrorLayout()
                        } else {
                            hostVipAdapter?.loadMoreComplete()
                            hostVipAdapter?.setShowFooterDesc("到底了哦~")
                            hostVipAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            Status.FAIL -> {
                removeProgressDialog()
                showToast(resource.message)
                if (page == 1) {
                    showErrorLayout()
                } else {
                    // Without an adapter, page is left unchanged.
                    if (hostVipAdapter != null) {
                        // Undoes the increment made before the failed request, so the retry click
                        // increments it back to the same page.
                        page--
                        hostVipAdapter?.setClickLoadMore(true)
                        hostVipAdapter?.notifyDataSetChanged()
                    }
                }
            }
            Status.ERROR -> {
                removeProgressDialog()
                // Handled the same as FAIL, except that the toast uses fixed text instead of
                // resource.message.
                showToast("网络异常")
                if (page == 1) {
                    showErrorLayout()
                } else {
                    if (hostVipAdapter != null) {
                        page--
                        hostVipAdapter?.setClickLoadMore(true)
                        hostVipAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }


}
