/*
 * Fills RecyclerView rows from a list of HostVipVO through BaseCommonAdapter's hooks. count()
 * sizes the list, getContentViewHolder inflates a row and caches its views in ItemViewHolder, and
 * setContentData binds avatar, nickname and expiry text for a position. setData replaces the list
 * reference without notifying, so the caller must refresh the adapter afterwards.
 */
package com.zentaro.sleep.ui.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentaro.base.base.BaseCommonAdapter;
import com.zentaro.base.util.UtilGlide;
import com.zentaro.sleep.R;
import com.zentaro.sleep.bean.vo.HostVipVO;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 粉丝团: the hosts whose VIP the user holds, with the date each membership ends; a paged list.
 */
public class HostVipAdapter extends BaseCommonAdapter {
    private final Activity mActivity;
    /**
     * Null until setData is called; count() treats that as an empty list.
     */
    private List<HostVipVO> data;

    public HostVipAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the held list itself, so changes the caller makes show on the next bind.
     */
    public List<HostVipVO> getData() {
        return data;
    }

    public void setData(List<HostVipVO> data) {
        this.data = data;
    }

    @Override
    public int count() {
        // A null list yields 0 rows; a list of 3 yields 3.
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.recycler_host_vip_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void setContentData(RecyclerView.ViewHolder holder, int position) {
        // The position is assumed to be below count(); shrinking the list without a refresh can
        // throw IndexOutOfBoundsException here.
        HostVipVO vo = data.get(position);
        ItemViewHolder h = (ItemViewHolder) holder;
        UtilGlide.INSTANCE.loadImg(vo.getUserImage(), h.civImg);
        h.tvNickname.setText(vo.getNickname());
        // String concatenation turns a null expiry date into the text "null" after the prefix.
        h.tvExpireDate.setText("到期时间：" + vo.getExpireDate());
    }

    /**
     * Static, so holders keep no reference to the adapter; each view is looked up once per holder
     * rather than on every bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView civImg;
        final TextView tvNickname;
        final TextView tvExpireDate;

        ItemViewHolder(View itemView) {
            super(itemView);
            civImg = itemView.findViewById(R.id.civ_img);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvExpireDate = itemView.findViewById(R.id.tv_expire_date);
        }
    }
}
