/*
 * Shows the play history in a full-width dialog pinned to the bottom of the screen, fed by the
 * playHistoryListResult LiveData of PlayHistoryListViewModel. Each emission switches between the
 * list and an empty-state layout. The first non-empty list creates PlayListAdapter, and later
 * lists only replace its data. Tapping a row rebuilds a PlayAudioVO from the stored record and
 * starts playback by audio type, while row delete and delete-all go back to the view model. Player
 * callbacks inherited from the base class redraw the whole list so rows track playback.
 */
package com.zentaro.sleep.ui.play.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.view.CustomItemDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.play.adapter.PlayListAdapter
import com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlayHistoryListDialog : Hilt_PlayHistoryListDialog(), View.OnClickListener {

    /**
     * Stays null until the first non-empty history arrives, so the notify callbacks below use safe
     * calls and do nothing before then.
     */
    private var adapter: PlayListAdapter? = null
    private lateinit var ivClose: ImageView
    private lateinit var llEmpty: LinearLayout
    private lateinit var tvAllDelete: TextView
    private lateinit var recyclerView: RecyclerView

    internal val playHistoryListViewModel: PlayHistoryListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_play_history_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        llEmpty = view.findViewById(R.id.ll_empty)
        tvAllDelete = view.findViewById(R.id.tv_all_delete)
        tvAllDelete.setOnClickListener (this)
        recyclerView = view.findViewById(R.id.recycler_view)

        val itemDecoration = CustomItemDecoration(1, Color.parseColor("#1AFFFFFF"))
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // subscribes again and receives the latest list rather than stacking observers.
        playHistoryListViewModel.playHistoryListResult.observe(viewLifecycleOwner) {
            Log.d("aaa", "播放历史数据=======$it")
            // An empty list only swaps visibility and leaves the adapter's previous data in place.
            if(it.isNotEmpty()) {
                recyclerView.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE

                // The adapter and its listener are built once: with three non-empty emissions, the
                // first attaches the adapter and the next two only swap data and call
                // notifyDataSetChanged.
                if (adapter == null) {
                    adapter = PlayListAdapter(this)
                    adapter?.listener = object : PlayListAdapter.ItemOnClickListener {
                        override fun click(vo: DBPlayHistoryVO) {
                            // Type 1 rebuilds the entry with no image or URL and a fixed category
                            // label, then calls playWhiteNoise with true. Type 2 carries image,
                            // URL and category from the record into playCommonAudio. Any other
                            // type does nothing.
                            if (vo.audioType == 1) {
                                val playAudioVO = PlayAudioVO(
                                    vo.audioId,
                                    1,
                                    vo.audioTitle,
                                    null,
                                    null,
                                    "白噪音",
                                    true
                                )
                                playWhiteNoise(playAudioVO, true)
                            } else if (vo.audioType == 2) {
                                val playAudioVO = PlayAudioVO(
                                    vo.audioId,
                                    2,
                                    vo.audioTitle,
                                    vo.audioImage,
                                    vo.audioUrl,
                                    vo.categoryTitle,
                                    true
                                )
                                playCommonAudio(playAudioVO)
                            }
                        }

                        override fun delete(vo: DBPlayHistoryVO) {
                            playHistoryListViewModel.delete(vo)
                        }

                    }
                    // Data is assigned before the adapter is attached, so the first layout pass
                    // already sees the list.
                    adapter?.data = it

                    recyclerView.adapter = adapter
                } else {
                    adapter?.data = it
                    adapter?.notifyDataSetChanged()
                }
            } else {
                recyclerView.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The dialog window exists by onStart, so the bottom gravity and full width set here apply
     * each time the dialog is shown.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Both clickable views share this listener and are told apart by id. A null view or any other
     * id falls through with no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_all_delete -> playHistoryListViewModel.allDelete()
        }
    }

    override fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        super.notifyPlay(vo, duration)
        //只是刷新当前选中效果
        Log.d("bbb", "播放数据====$vo")
        adapter?.notifyDataSetChanged()
    }

    /**
     * Pause and stop redraw the list the same way play does, so rows reflect every player state
     * change.
     */
    override fun notifyPause(vo: PlayAudioVO, duration: Long) {
        super.notifyPause(vo, duration)
        adapter?.notifyDataSetChanged()
    }

    override fun notifyStop(vo: PlayAudioVO?) {
        super.notifyStop(vo)
        adapter?.notifyDataSetChanged()
    }

}
