/*
 * Callback with one method, onLoadMore, that takes no arguments and returns nothing.
 */
package com.norrolor.jixiuapp.ui.callbacks;

public interface LoadMoreListener {
    void onLoadMore();
}
