/*
 * Adapts a subclass's content rows for a RecyclerView and appends one footer row whose text
 * follows the paging state held in three flags and a description. The caller drives that state:
 * loadMore() when a page request starts, loadMoreComplete() or setClickLoadMore(true) when it
 * ends, setEnableLoadMore to say whether more pages remain, and setShowFooterDesc once the list
 * has ended. None of these setters notifies the RecyclerView, so the caller must refresh the
 * adapter after each change. getItemCount and getItemViewType both read count(), so the footer
 * sits at index count().
 */
package com.zentaro.base.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentaro.base.R;

/**
 * 列表适配器基类: the subclass supplies the rows (count, getContentViewHolder, setContentData);
 * this class adds a footer row after them that shows the load-more state of a paged list.
 */
public abstract class BaseCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer; content rows all report type 0, so getContentViewHolder is handed
     * viewType 0.
     */
    private static final int TYPE_FOOTER = -1;

    /** A page request is in flight. */
    private boolean loadMore = false;
    /** More pages exist. */
    private boolean enableLoadMore = false;
    /** The last page request failed; tapping the footer asks again. */
    private boolean clickLoadMore = false;
    /** Shown once the last page has been loaded. */
    private String footerDesc = null;

    private LoadMoreOnClickListener mListener;

    public interface LoadMoreOnClickListener {
        void click();
    }

    /**
     * 内容条数，不含footer
     */
    public abstract int count();

    public abstract RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType);

    public abstract void setContentData(RecyclerView.ViewHolder holder, int position);

    public boolean isLoadMore() {
        return loadMore;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setClickLoadMore(boolean clickLoadMore) {
        this.clickLoadMore = clickLoadMore;
        // A failed request ends the in-flight state, so the footer's loading text gives way to the
        // retry text.
        if (clickLoadMore) {
            loadMore = false;
        }
    }

    /**
     * The list has ended: the footer shows desc and no more pages are asked for.
     */
    public void setShowFooterDesc(String desc) {
        footerDesc = desc;
        enableLoadMore = false;
    }

    public void setLoadMoreOnClickListener(LoadMoreOnClickListener listener) {
        mListener = listener;
    }

    /**
     * 开始加载下一页
     */
    public void loadMore() {
        loadMore = true;
        clickLoadMore = false;
    }

    /**
     * 下一页加载完成
     */
    public void loadMoreComplete() {
        loadMore = false;
    }

    private boolean hasFooter() {
        // An empty list shows no footer even while a request is in flight; e.g. count() 0 with
        // loadMore true gives getItemCount 0.
        return count() > 0 && (loadMore || clickLoadMore || enableLoadMore || footerDesc != null);
    }

    @Override
    public int getItemCount() {
        return count() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past count() are the footer; e.g. for count() 5, position 5 is the
        // footer when hasFooter() holds.
        return position < count() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.base_text));
            // 12dp in pixels, truncated; e.g. density 2.75 gives 33.
            int padding = (int) (parent.getResources().getDisplayMetrics().density * 12);
            footer.setPadding(padding, padding, padding, padding);
            return new FooterViewHolder(footer);
        }
        return getContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are created only for TYPE_FOOTER, so any other holder is a content row
        // from the subclass.
        if (!(holder instanceof FooterViewHolder)) {
            setContentData(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        // Checked in priority order: loading beats failed, failed beats more pages, and only then
        // the end text, which may be null and leave the footer blank.
        if (loadMore) {
            footer.setText("加载中...");
        } else if (clickLoadMore) {
            footer.setText("加载失败，点击加载更多");
        } else if (enableLoadMore) {
            footer.setText("上拉加载更多");
        } else {
            footer.setText(footerDesc);
        }
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on every bind but fires only while the failed state holds,
                // so taps on a loading or end footer do nothing.
                if (clickLoadMore && mListener != null) {
                    mListener.click();
                }
            }
        });
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
