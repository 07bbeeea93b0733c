/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) LRecyclerView, which no registry the build
 * uses serves: a RecyclerView that asks for the next page when it is scrolled to its last row.
 * It has no pull-to-refresh header and no load-more footer. Only the members the app calls.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

public class LRecyclerView extends RecyclerView {

    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    /** true from onLoadMore until refreshComplete. */
    private boolean mLoadingData;
    /** The item count at which the last load started while the last row was in view, else -1. */
    private int mEndCount = -1;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The library's pull-down refresh header; this stand-in has none, so the list never
     * refreshes by pulling, which is what false asks for.
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * The library offers reload() on its footer in the network-error state. This stand-in shows
     * no footer (the app removes it), so the listener is only kept.
     */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
    }

    /**
     * Ends the current load, so the next scroll to the last row asks for another page. pageSize
     * sizes the library's "no more" footer, which this stand-in does not show.
     */
    public void refreshComplete(int pageSize) {
        mLoadingData = false;
    }

    /**
     * Called on every scroll and after layouts that change the visible rows. onLoadMore runs once
     * when the last row is in view on a list longer than the screen (as in the library, a list
     * that fits never loads more), and not again until refreshComplete, and then only after new
     * rows arrived or the list was scrolled away from its end and back.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (visibleItemCount == 0 || totalItemCount <= visibleItemCount || lastVisible < totalItemCount - 1) {
            mEndCount = -1;
            return;
        }
        if (totalItemCount != mEndCount && !mLoadingData && mLoadMoreListener != null) {
            mEndCount = totalItemCount;
            mLoadingData = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
