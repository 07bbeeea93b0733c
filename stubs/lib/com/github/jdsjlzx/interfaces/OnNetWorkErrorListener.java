/*
 * Stand-in for LRecyclerView's (com.github.jdsjlzx) OnNetWorkErrorListener, which no registry the
 * build uses serves: the retry action of the library's load-more footer.
 */
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
