/*
 * Shows the signed-in user's followed hosts as a paged list and lets the user unfollow one.
 * initView sets up the list, a scroll listener and observers for two view-model results, and
 * initData requests page 1. List results go to handleFocusHostListResult, which builds the adapter
 * on the first non-empty page and appends rows from later pages. The page field is shared by the
 * scroll listener, the footer click callback and the result handler. It goes up before each
 * next-page request, is replaced by the server's page on success, and goes back down after a
 * failed later page. Unfollow results go to handleCancelFocusResult.
 */
package com.zentaro.sleep.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.base.view.CustomItemDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.result.FocusHostListResult
import com.zentaro.sleep.bean.vo.FocusHostVO
import com.zentaro.sleep.ui.mine.model.FocusHostListViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.ui.mine.adapter.FocusHostAdapter
import com.zentaro.sleep.common.UserManager

@AndroidEntryPoint
class FocusHostListActivity : Hilt_FocusHostListActivity() {

    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until the first non-empty page succeeds, and every use checks for null, so
     * scrolling or a later failure before then does nothing to the list.
     */
    private var adapter: FocusHostAdapter? = null

    private val viewModel:FocusHostListViewModel by viewModels()

    private var page = 1 // 加载更多

    /**
     * 页面初始化
     */
    override fun initView() {
        super.initView()
        recyclerView = findViewById(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        val dividerItemDecoration = CustomItemDecoration(DividerItemDecoration.VERTICAL, Color.parseColor("#33ABABAB"))
        recyclerView.addItemDecoration(dividerItemDecoration) // 添加分割线到RecyclerView
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                Log.d("aaa","lastVisibleItem=========${lastVisibleItem}=======${adapter?.isLoadMore()}======${adapter?.isEnableLoadMore()}")
                // Fires when the last visible row is within three of the adapter's count. For
                // example, with a count of 20 and the last visible row at 17, 17 + 3 = 20 >= 20. A
                // null adapter counts as 0, so this test passes, but the null check below then
                // stops the request.
                if ((lastVisibleItem + 3) >= (adapter?.count()?:0)) {
                    // onScrolled runs many times during one scroll, so isLoadMore keeps a second
                    // request from starting while one is pending. isEnableLoadMore is only set
                    // true when the handler found more rows left.
                    if (adapter != null && !adapter!!.isLoadMore() && adapter!!.isEnableLoadMore()) {
                        adapter!!.loadMore()
                        adapter!!.notifyDataSetChanged()
                        page++
                        Log.d("aaa","加载下一页")
                        viewModel.requestFocusHostList(UserManager.getUserId(this@FocusHostListActivity), page)
                    }
                }
            }

        })

        viewModel.focusHostListResult.observe(this,{
            handleFocusHostListResult(it)
        })

        viewModel.cancelFocusResult.observe(this,{
            handleCancelFocusResult(it)
        })
    }

    /**
     * 数据初始化
     */
    override fun initData() {
        // 刷新状态
        page = 1
        // Resetting to 1 makes the handler treat this request as the first page, so it shows the
        // progress dialog and full-screen error layouts.
        viewModel.requestFocusHostList(UserManager.getUserId(this), page)
    }


    override fun showActionBar(): Boolean {
        return true
    }

    override fun setTitle(): String? {
        return "我的关注"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_focus_host_list)
    }

    override fun getIntentData(intent: Bundle?) {

    }

    override fun reload() {
        super.reload()
        // Runs initData again, which requests page 1 from the start.
        initData()
    }

    /**
     * 处理收藏列表结果
     */
    private fun handleFocusHostListResult(resource: Resource<*>) {
        Log.d("aaa","收藏的数据======" + resource)
        when(resource.status){
            Status.LOADING -> {
                // Only the first page shows the blocking progress dialog; later pages show none
                // here.
                if(page == 1)
                showProgressDialog()
            }
            Status.SUCCESS -> {
                removeProgressDialog()
                showDataLayout()
                val data = resource.data as FocusHostListResult?
                data?.let {
                    // Takes the page number from the response, so the next increment counts from
                    // the server's value.
                    page = it.page
                    // 处理收藏列表数据更新
                    val dataList: MutableList<FocusHostVO>? = it.list
                    if (!dataList.isNullOrEmpty()) {
                        // 加载数据到列表中
                        if (adapter == null) {
                            // The adapter and its two callbacks are created once, on the first
                            // non-empty page; later pages reuse them.
                            adapter = FocusHostAdapter(this)

                            // 加载更多回调
                            adapter?.setLoadMoreOnClickListener(object :
                                BaseCommonAdapter.LoadMoreOnClickListener{
                                // The footer click repeats the steps of the scroll trigger: mark
                                // loading, redraw, move to the next page and request it.
                                override fun click() {
                                    adapter?.loadMore()
                                    adapter?.notifyDataSetChanged()
                                    page++
                                    viewModel.requestFocusHostList(UserManager.getUserId(this@FocusHostListActivity),page)
                                }
                            })

                            // 设置item点击监听
                            adapter?.callBackListener = object: FocusHostAdapter.CancelFocusCallBackListener{
                                override fun callBack(vo: FocusHostVO?) {
                                    // vo is asserted non-null, and the outcome arrives through
                                    // cancelFocusResult.
                                    viewModel.requestCancelFocus(vo!!.hostId,
                                        UserManager.getUserId(this@FocusHostListActivity))
                                }
                            }

                            //判断加载更多分页,设置加载指示器
                            if ((page - 1) * it.size + dataList.size >= it.total) {
                                adapter?.setShowFooterDesc("到底了哦~")
                            }else{
                                adapter?.setEnableLoadMore(true)
                            }
                            // toMutableList makes a new list, so the later addAll calls change the
                            // adapter's copy and not the result's list.
                            adapter?.data = dataList.toMutableList()
                            recyclerView.adapter = adapter
                        }else{
                            adapter?.data?.addAll(dataList)
                            adapter?.loadMoreComplete()
                            //判断加载更多分页,设置加载指示器
                            if ((page - 1) * it.size + dataList.size >= it.total) {
                                adapter?.setShowFooterDesc("到底了哦~")
                            }else{
                                adapter?.setEnableLoadMore(true)
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    }else if(page == 1){
                        // An empty first page means nothing is followed. An empty later page
                        // keeps the existing rows and ends the list.
                        showEmptyErrorLayout()
                    }else{
                        adapter?.loadMoreComplete()
                        adapter?.setShowFooterDesc("到底了哦~")
                        adapter?.notifyDataSetChanged()
                    }
                }

            }
            Status.FAIL -> {
                removeProgressDialog()
                showToast(resource.message)
                // A failed first page replaces the list with the error layout. On a later page,
                // page is moved back so a retry asks for the same page again, and the footer
                // switches to click-to-load.
                if(page == 1){
                    showErrorLayout()
                }else{
                    adapter?.let {
                        page --
                        it.setClickLoadMore(true)
                        // 更新底部视图
                        it.notifyDataSetChanged()
                    }
                }
            }
            // Handled the same way as FAIL, but it shows a fixed network message instead of the
            // resource's message.
            Status.ERROR -> {
                removeProgressDialog()
                showToast("网络异常")
                if(page == 1){
                    showErrorLayout()
                }else{
                    adapter?.let {
                        page --
                        it.setClickLoadMore(true)
                        // 更新底部视图
                        it.notifyDataSetChanged()
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * 处理取消关注结果
     * @param resource 结果
     */
    private fun handleCancelFocusResult(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {
                // 显示加载状态
                showProgressDialog()
            }

            Status.SUCCESS -> {
                // 成功，更新数据
                removeProgressDialog()
                adapter?.cancelFocus()
                // If cancelFocus leaves no rows, the empty layout replaces the list; otherwise the
                // list is redrawn.
                if(adapter?.data?.isEmpty() == true){
                    showEmptyErrorLayout()
                }else{
                    adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                // 失败，显示错误信息
                removeProgressDialog()
                // This branch handles FAIL, ERROR and any other status, and uses the fixed message
                // when the resource carries none.
                showToast(resource.message  ?: "网络异常")
            }
        }
    }

}
