/*
 * Searches by a typed keyword and shows either a result list or a wall of past search keywords.
 * The keyboard search action, the search text button and a tap on a history chip all call
 * SearchViewModel. Each one requests results and saves the keyword with a timestamp in seconds.
 * Two observers drive the screen: searchResult shows progress, fills or refreshes the RecyclerView
 * and hides the history area, while searchHistory rebuilds the chip wall. Emptying the text field
 * brings the history area back, and the delete icon asks the view model to clear all history.
 */
package com.zentaro.sleep.ui.home

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.zentaro.base.view.CustomItemDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBSearchHistoryVO
import com.zentaro.sleep.ui.home.model.SearchViewModel
import com.zentaro.sleep.ui.home.adapter.SearchHostAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.sleep.api.Status

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    /**
     * These views are lateinit and are only bound in initView, so reading any of them before that
     * throws.
     */
    private lateinit var ivBack: ImageView
    private lateinit var etSearch: EditText
    private lateinit var tvSearch: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var ivSearchDelete: ImageView
    private lateinit var rlSearchHistory: RelativeLayout
    private lateinit var flexBoxHistory: FlexboxLayout

    /**
     * Created on the first non-empty result and then reused, so later results only swap the data
     * and notify the adapter.
     */
    private var searchAdapter: SearchHostAdapter? = null

    /**
     * Resolves the SearchViewModel only on the first read of searchViewModel, through this
     * activity's ViewModelStore and default factory, so the same instance survives configuration
     * changes.
     */
    private val viewModelLazy = ViewModelLazy(SearchViewModel::class, ::getViewModelStore, ::getDefaultViewModelProviderFactory)

    override fun setTitle(): String? {
        return null
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        setCustomActionBar(R.layout.actionbar_search)

        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)

        recyclerView = findViewById(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        val itemDecoration = CustomItemDecoration(1, Color.parseColor("#33ABABAB"))
        recyclerView.addItemDecoration(itemDecoration)

        tvSearch = findViewById(R.id.tv_search)
        tvSearch.setOnClickListener(this)

        etSearch = findViewById(R.id.et_search)

        ivSearchDelete = findViewById(R.id.iv_search_delete)
        ivSearchDelete.setOnClickListener(this)

        rlSearchHistory = findViewById(R.id.rl_search_history)
        flexBoxHistory = findViewById(R.id.flex_box_history)

        // Only the keyboard's search action starts a search. Returning false leaves the event
        // unconsumed, so the default editor handling still runs.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
            }
            return@setOnEditorActionListener false
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only clearing the field is handled: it hides the results and shows the history area.
            // Typing new text leaves old results on screen until the next successful search.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    recyclerView.visibility = View.GONE
                    rlSearchHistory.visibility = View.VISIBLE
                    flexBoxHistory.visibility = View.VISIBLE
                }
            }

        })

        // LOADING shows the progress dialog and both SUCCESS and FAIL/ERROR remove it; any other
        // status changes nothing.
        searchViewModel.searchResult.observe(this) {
            Log.d("aaa", "搜索主播数据======${it}")
            when(it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    val list = it.data
                    // A null or empty list keeps whatever is on screen, either the history or the
                    // earlier results, and only shows a toast.
                    if (!list.isNullOrEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        rlSearchHistory.visibility = View.GONE
                        flexBoxHistory.visibility = View.GONE
                        if (searchAdapter == null) {
                            searchAdapter = SearchHostAdapter(this)
                            searchAdapter?.data = it.data
                            recyclerView.adapter = searchAdapter
                        } else {
                            searchAdapter?.data = it.data
                            searchAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        showToast("没有相关内容")
                    }
                }
                Status.FAIL, Status.ERROR -> {
                    removeProgressDialog()
                    // Falls back to a fixed text when the failure carries no message.
                    showToast(it.message ?: "服务异常")
                }
                else -> {
                }
            }
        }

        searchViewModel.searchHistory.observe(this) {
            Log.d("aaa", "搜索历史信息======${it}")
            // The history area is revealed only while the results are hidden, so an update that
            // arrives during a result view refreshes the chips without covering the list.
            if (it.isNotEmpty()) {
                if (recyclerView.visibility == View.GONE) {
                    rlSearchHistory.visibility = View.VISIBLE
                    flexBoxHistory.visibility = View.VISIBLE
                }
                // The chips are rebuilt from scratch on each emission, so their order and count
                // follow the latest list. Repeated keywords each get their own chip.
                flexBoxHistory.removeAllViews()
                for (item in it) {
                    val textView = TextView(this)
                    textView.setBackgroundResource(R.drawable.search_history_bg)
                    textView.setTextColor(Color.WHITE)
                    textView.includeFontPadding = false
                    textView.setPadding(30, 16, 30, 16)
                    textView.text = item.searchKey
                    textView.textSize = 14f
                    // The tag holds the whole record, but the click handler reads the keyword back
                    // from the chip text.
                    textView.tag = item
                    // Does the same work as performSearch without its empty check, and also puts
                    // the keyword into the field with the cursor at its end.
                    textView.setOnClickListener { v ->
                        val searchKey = (v as TextView).text as String
                        etSearch.setText(searchKey)
                        etSearch.setSelection(searchKey.length)
                        searchViewModel.requestSearch(searchKey)
                        // The time is stored in seconds, for example 1_700_000_000_123 ms / 1000
                        // gives 1_700_000_000.
                        val searchHistoryVO = DBSearchHistoryVO(0, searchKey, System.currentTimeMillis()/1000)
                        searchViewModel.saveSearchHistory(searchHistoryVO)
                    }
                    flexBoxHistory.addView(textView)
                }
            } else {
                // An empty history hides both history views whether or not results are showing.
                flexBoxHistory.visibility = View.GONE
                rlSearchHistory.visibility = View.GONE
            }
        }
    }

    private val searchViewModel: SearchViewModel
        get() = viewModelLazy.value

    /**
     * Handles the three click listeners set in initView; any other id only reaches super.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.tv_search -> {
                performSearch()
            }

            R.id.iv_search_delete -> {
                searchViewModel.clearAllHistory()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }

    /**
     * TextUtils.isEmpty checks only the length, so a keyword made of spaces still passes and is
     * both searched and saved.
     */
    private fun performSearch() {
        val keyword = etSearch.text.toString()
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入主播名称")
            return
        }
        searchViewModel.requestSearch(keyword)
        val searchHistoryVO = DBSearchHistoryVO(0, keyword, System.currentTimeMillis()/1000)
        searchViewModel.saveSearchHistory(searchHistoryVO)
    }

    fun onSearchKeyword(searchKey: String) {

    }
}
