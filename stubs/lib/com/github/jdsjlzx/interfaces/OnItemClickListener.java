/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) OnItemClickListener, which no registry the
 * build uses serves: a row tap reported by LRecyclerViewAdapter.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
