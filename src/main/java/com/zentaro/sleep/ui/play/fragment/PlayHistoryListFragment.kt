/*
 * Shows the stored play history as a list and switches to the empty placeholder whenever the view
 * model's list is empty. initView finds the views and observes playHistoryListResult. The first
 * non-empty result builds the adapter and its click listener, which turns a history row into a
 * PlayAudioVO and starts playback. Later results only replace the adapter's data. Deleting one row
 * or all rows goes through the view model, and the changed list comes back through the same
 * observer, while the play, pause and stop callbacks just rebind every row.
 */
package com.zentaro.sleep.ui.play.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.view.CustomItemDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.play.adapter.PlayHistoryListAdapter
import com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlayHistoryListFragment : Hilt_PlayHistoryListFragment() {
    private lateinit var llEmpty: LinearLayout
    private lateinit var tvAllDelete: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until the first non-empty result, so the safe calls below do nothing before any
     * history has been shown.
     */
    private var adapter: PlayHistoryListAdapter? = null
    private val playHistoryListViewModel by viewModels<PlayHistoryListViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_play_history_list
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        llEmpty = findViewById(R.id.ll_empty)
        tvAllDelete = findViewById(R.id.tv_all_delete)
        tvAllDelete.setOnClickListener(this)
        recyclerView = findViewById(R.id.recycler_view)
        // Draws a divider between rows, passing 1 and a translucent white color to
        // CustomItemDecoration.
        recyclerView.addItemDecoration(
            CustomItemDecoration(
                1,
                Color.parseColor("#1AFFFFFF")
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // BaseFragment keeps this view for the fragment's life and runs initView once, so the
        // observer follows the fragment: a view owner's would end when the view is taken down and
        // made again, and nothing would register it again.
        playHistoryListViewModel.playHistoryListResult.observe(this) {
            Log.d("aaa", "播放历史数据=======" + it)
            // On an empty list only the visibility flips; the adapter keeps its old data, hidden
            // behind llEmpty.
            if (it.isNotEmpty()) {
                recyclerView.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
                // The adapter and listener are built only once. Data is set before the adapter is
                // attached, so the first layout already has rows.
                if (adapter == null) {
                    adapter = PlayHistoryListAdapter(this)
                    adapter?.listener = object : PlayHistoryListAdapter.ItemOnClickListener {
                        override fun click(vo: DBPlayHistoryVO) {
                            // An audioType of 1 plays as white noise with no image or URL, a fixed
                            // category and a trailing true flag. Any other type goes to
                            // playCommonAudio with the stored image, URL and category title.
                            if (vo.audioType == 1) {
                                val currentPlayAudio = PlayAudioVO(
                                    vo.audioId,
                                    1,
                                    vo.audioTitle,
                                    null,
                                    null,
                                    "白噪音",
                                    true
                                )
                                playWhiteNoise(currentPlayAudio, true)
                            } else {
                                val currentPlayAudio = PlayAudioVO(
                                    vo.audioId,
                                    2,
                                    vo.audioTitle,
                                    vo.audioImage,
                                    vo.audioUrl,
                                    vo.categoryTitle
                                )
                                playCommonAudio(currentPlayAudio)
                            }
                        }

                        override fun delete(vo: DBPlayHistoryVO) {
                            // Only asks the view model to remove the row; the list on screen
                            // changes when a new result reaches the observer above.
                            playHistoryListViewModel.delete(vo)
                        }

                    }
                    adapter?.data = it
                    recyclerView.adapter = adapter
                } else {
                    adapter?.data = it
                    // Rebinds the whole list, since no diff is computed between the old and new
                    // results.
                    adapter?.notifyDataSetChanged()
                }
            } else {
                recyclerView.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // The list on screen is cleared only once the view model posts a new, empty result to
            // the observer.
            R.id.tv_all_delete -> playHistoryListViewModel.allDelete()

        }
    }

    /**
     * Each playback callback calls super first, then rebinds every row; before the first non-empty
     * result the adapter is null and nothing happens.
     */
    override fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        super.notifyPlay(vo, duration)
        Log.d("bbb", "播放数据====" + vo)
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

    override fun initData() {
    }
}
