/*
 * Renders the home screen as a list of activity sections, each a title and a nested RecyclerView,
 * with the layout chosen from the item's activityType. onCreateViewHolder inflates one of five
 * layouts, and each holder's init sets up the nested list's layout manager and spacing once.
 * onBindViewHolder fills the title, shows or hides the optional "more" link, and feeds the
 * section's list into a nested adapter that is cached in the nested RecyclerView's tag and reused
 * after recycling. The "more" link carries its HomeActivityVO in its view tag, so one shared
 * listener can open the more-audio list screen for whichever section was tapped.
 */
package com.zentaro.sleep.ui.home.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.view.CustomItemDecoration
import com.zentaro.base.view.RecyclerGridDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.base.PlayerBaseActivity
import com.zentaro.sleep.bean.vo.HomeActivityVO
import com.zentaro.sleep.ui.home.HomeActivityMoreAudioListActivity

/**
 * 首页活动适配器
 */
class HomeActivityAdapter(private val activity: PlayerBaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 列表数据
     */
    var data: List<HomeActivityVO>? = null

    /**
     * View type codes. getItemViewType maps activityType 1 to 4 onto the first four and every
     * other value onto FIFTH, so activityType 0 and activityType 9 both become 5.
     */
    private val FIRST = 1
    private val SECOND = 2
    private val THIRD = 3
    private val FOURTH = 4
    private val FIFTH = 5

    /**
     * 更多点击监听
     */
    private val moreOnClickListener = MoreOnClickListener()

    /**
     * The else branch handles FIFTH and any unexpected viewType, so an inflated holder is always
     * returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FIRST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_home_activity_style_1, parent, false)
                ItemViewHolder1(view)
            }
            SECOND -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_home_activity_style_2, parent, false)
                ItemViewHolder2(view)
            }
            THIRD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_home_activity_style_3, parent, false)
                ItemViewHolder3(view)
            }
            FOURTH -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_home_activity_style_4, parent, false)
                ItemViewHolder4(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_home_activity_style_5, parent, false)
                ItemViewHolder5(view)
            }

        }
    }

    /**
     * The type is recomputed from position with the same mapping used when the holder was created,
     * so the casts below match the holder class. getItemCount is 0 while data is null, so the !!
     * here is only reached after data has been set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val bean = data!![position]
        when (type) {
            FIRST -> {
                holder as ItemViewHolder1
                holder.tvActivityTitle.text = bean.activityTitle
                if (bean.isShowMore) {
                    holder.tvMore.visibility = View.VISIBLE
                    // The bean is stored on the view so the single shared listener can tell which
                    // section was tapped.
                    holder.tvMore.tag = bean
                    holder.tvMore.setOnClickListener(moreOnClickListener)
                } else {
                    holder.tvMore.visibility = View.GONE
                    // Recycled holders may still carry a listener and tag from an earlier section,
                    // so the listener is removed here. The stale tag stays, but nothing reads it
                    // without a listener.
                    holder.tvMore.setOnClickListener(null)
                }
                // The tag is null on a freshly created holder, so as? yields null and a new nested
                // adapter is built. On later binds of a recycled holder, the cached adapter is
                // reused with new data instead of a new one being created each time.
                val adapter: HomeActivityStyle1Adapter? = holder.recyclerView.tag as? HomeActivityStyle1Adapter
                if (adapter == null) {
                    val newAdapter = HomeActivityStyle1Adapter(activity)
                    newAdapter.data = bean.audioList
                    holder.recyclerView.adapter = newAdapter
                    holder.recyclerView.tag = newAdapter
                } else {
                    adapter.data = bean.audioList
                    // The whole nested list is refreshed because the new list may differ entirely
                    // from the one the holder showed before.
                    adapter.notifyDataSetChanged()
                }
            }
            SECOND -> {
                holder as ItemViewHolder2
                holder.tvActivityTitle.text = bean.activityTitle
                if (bean.isShowMore) {
                    holder.tvMore.visibility = View.VISIBLE
                    holder.tvMore.tag = bean
                    holder.tvMore.setOnClickListener(moreOnClickListener)
                } else {
                    holder.tvMore.visibility = View.GONE
                    holder.tvMore.setOnClickListener(null)
                }
                val adapter: HomeActivityStyle2Adapter? = holder.recyclerView.tag as? HomeActivityStyle2Adapter
                if (adapter == null) {
                    val newAdapter = HomeActivityStyle2Adapter(activity)
                    newAdapter.data = bean.audioList
                    holder.recyclerView.adapter = newAdapter
                    holder.recyclerView.tag = newAdapter
                } else {
                    adapter.data = bean.audioList
                    adapter.notifyDataSetChanged()
                }
            }
            THIRD -> {
                holder as ItemViewHolder3
                holder.tvActivityTitle.text = bean.activityTitle
                if (bean.isShowMore) {
                    holder.tvMore.visibility = View.VISIBLE
                    holder.tvMore.tag = bean
                    holder.tvMore.setOnClickListener(moreOnClickListener)
                } else {
                    holder.tvMore.visibility = View.GONE
                    holder.tvMore.setOnClickListener(null)
                }
                val adapter: HomeActivityStyle3Adapter? = holder.recyclerView.tag as? HomeActivityStyle3Adapter
                if (adapter == null) {
                    val newAdapter = HomeActivityStyle3Adapter(activity)
                    // Style 3 shows hostList, not audioList, but otherwise binds like styles 1 and
                    // 2.
                    newAdapter.data = bean.hostList
                    holder.recyclerView.adapter = newAdapter
                    holder.recyclerView.tag = newAdapter
                } else {
                    adapter.data = bean.hostList
                    adapter.notifyDataSetChanged()
                }
            }
            // Styles 4 and 5 have no "more" link in their holders, so only the title and nested
            // list are bound.
            FOURTH -> {
                holder as ItemViewHolder4
                holder.tvActivityTitle.text = bean.activityTitle
                val adapter: HomeActivityStyle4Adapter? = holder.recyclerView.tag as? HomeActivityStyle4Adapter
                if (adapter == null) {
                    val newAdapter = HomeActivityStyle4Adapter(activity)
                    // Style 4 is fed from specialList.
                    newAdapter.data = bean.specialList
                    holder.recyclerView.adapter = newAdapter
                    holder.recyclerView.tag = newAdapter
                } else {
                    adapter.data = bean.specialList
                    adapter.notifyDataSetChanged()
                }
            }
            FIFTH -> {
                holder as ItemViewHolder5
                holder.tvActivityTitle.text = bean.activityTitle
                val adapter: HomeActivityStyle5Adapter? = holder.recyclerView.tag as? HomeActivityStyle5Adapter
                if (adapter == null) {
                    val newAdapter = HomeActivityStyle5Adapter(activity)
                    // Style 5 is fed from gifList and also serves every unrecognised activityType.
                    newAdapter.data = bean.gifList
                    holder.recyclerView.adapter = newAdapter
                    holder.recyclerView.tag = newAdapter
                } else {
                    adapter.data = bean.gifList
                    adapter.notifyDataSetChanged()
                }
            }

        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so nothing is bound until data is assigned.
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Each branch indexes data again. Only values 1 to 4 are matched exactly.
        return when {
            data!![position].activityType == 1 -> {
                FIRST
            }
            data!![position].activityType == 2 -> {
                SECOND
            }
            data!![position].activityType == 3 -> {
                THIRD
            }
            data!![position].activityType == 4 -> {
                FOURTH
            }
            else -> {
                FIFTH
            }
        }

    }

    /**
     * A horizontal strip with a 15dp divider. Decoration and layout manager are set in init, which
     * runs once per created holder. Doing this in onBindViewHolder would stack a new decoration on
     * every bind.
     */
    inner class ItemViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //标题
        val tvActivityTitle = itemView.findViewById<TextView>(R.id.tv_activity_title)

        //更多
        val tvMore = itemView.findViewById<TextView>(R.id.tv_activity_more)

        //recyclerview
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

        /**
         * CustomItemDecoration is built with zeros and then given a divider size converted from
         * 15dp to pixels for this activity.
         */
        init {
            recyclerView.addItemDecoration(CustomItemDecoration(0, 0).apply {
                setDividerSize(
                    UtilDisplay.dip2px(
                        activity,
                        15f
                    )
                )
            })
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * A two-column grid whose cell spacing comes from a transparent drawable.
     */
    inner class ItemViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //标题
        val tvActivityTitle = itemView.findViewById<TextView>(R.id.tv_activity_title)

        //更多
        val tvMore = itemView.findViewById<TextView>(R.id.tv_activity_more)

        //recyclerview
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

        init {
            // The pixel size is computed once per holder and captured by the anonymous drawable
            // below.
            val size = UtilDisplay.dip2px(activity, 20f)
            // A ColorDrawable normally reports no intrinsic size, so both getters are overridden
            // to return size. This gives the decoration a 20dp transparent gap in each direction
            // without drawing anything visible.
            recyclerView.addItemDecoration(RecyclerGridDecoration(activity, object : ColorDrawable(
                Color.TRANSPARENT
            ) {
                override fun getIntrinsicWidth(): Int {
                    return size
                }

                override fun getIntrinsicHeight(): Int {
                    return size
                }
            }))
            // Two spans per row, so an odd-sized list leaves the last row half filled.
            recyclerView.layoutManager = GridLayoutManager(activity, 2)
        }
    }

    /**
     * Uses the same horizontal 15dp-divider setup as style 1, but is bound with hostList.
     */
    inner class ItemViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //标题
        val tvActivityTitle = itemView.findViewById<TextView>(R.id.tv_activity_title)

        //更多
        val tvMore = itemView.findViewById<TextView>(R.id.tv_activity_more)

        //recyclerview
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

        init {
            recyclerView.addItemDecoration(CustomItemDecoration(0, 0).apply {
                setDividerSize(
                    UtilDisplay.dip2px(
                        activity,
                        15f
                    )
                )
            })
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * A two-column grid like style 2, but with a 15dp gap and no "more" link.
     */
    inner class ItemViewHolder4(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //标题
        val tvActivityTitle = itemView.findViewById<TextView>(R.id.tv_activity_title)

        //recyclerview
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

        init {
            // Captured by the drawable's getters as both its intrinsic width and height.
            val size = UtilDisplay.dip2px(activity, 15f)
            recyclerView.addItemDecoration(RecyclerGridDecoration(activity, object : ColorDrawable(
                Color.TRANSPARENT
            ) {
                override fun getIntrinsicWidth(): Int {
                    return size
                }

                override fun getIntrinsicHeight(): Int {
                    return size
                }
            }))
            recyclerView.layoutManager = GridLayoutManager(activity, 2)
        }
    }

    /**
     * A horizontal strip with a 15dp divider and no "more" link.
     */
    inner class ItemViewHolder5(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //标题
        val tvActivityTitle = itemView.findViewById<TextView>(R.id.tv_activity_title)

        //recyclerview
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

        init {
            recyclerView.addItemDecoration(CustomItemDecoration(0, 0).apply {
                setDividerSize(
                    UtilDisplay.dip2px(
                        activity,
                        15f
                    )
                )
            })
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * 更多点击监听
     */
    private inner class MoreOnClickListener : View.OnClickListener {
        /**
         * Reads the bean stored on the view during binding. A click on a view without a
         * HomeActivityVO tag does nothing.
         */
        override fun onClick(v: View?) {
            val bean = v?.tag as? HomeActivityVO
            if (bean != null) {
                // Passes the target screen and a Bundle with activityId and activityTitle to the
                // activity's intent helper. These two keys must match what
                // HomeActivityMoreAudioListActivity reads.
                activity.intent(HomeActivityMoreAudioListActivity::class.java, Bundle().apply {
                    putInt("activityId", bean.activityId)
                    putString("activityTitle", bean.activityTitle)
                })
            }

        }
    }

}
