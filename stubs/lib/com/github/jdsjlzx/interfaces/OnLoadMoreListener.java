/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) OnLoadMoreListener, which no registry the
 * build uses serves: called by LRecyclerView when the list is scrolled to its last row.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
