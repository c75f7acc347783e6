/*
 * A scroll listener for a RecyclerView with a linear layout manager. It calls onLoadMore when the
 * last fully visible item comes within five of the end, and toggles an optional go-to-top button.
 * loading starts true, so no load fires until the caller first calls onLoadMoreComplete, and the
 * caller must call it again after each load. hasMorePages(false) and setEnabled(false) each stop
 * further loads.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class EndlessRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager mLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private final int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private boolean mHasMorePages = true;
    private boolean mEnabled = true;
    private View goTopButton;
    public static String TAG = EndlessRecyclerViewOnScrollListener.class.getSimpleName();

    public EndlessRecyclerViewOnScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessRecyclerViewOnScrollListener(LinearLayoutManager layoutManager, View goTopButton) {
        this(layoutManager);
        this.goTopButton = goTopButton;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (goTopButton != null) {
            // Shown whenever the first visible position is past 0, and hidden at the very top.
            goTopButton.setVisibility(mLayoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        }

            if (mHasMorePages && !loading && mEnabled) {
                // Example: with 20 items and a threshold of 5, a load fires once the last fully
                // visible position reaches 15.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= mLayoutManager.getItemCount() - visibleThreshold) {
                    totalItemCount = mLayoutManager.getItemCount();
                    loading = true;
                    onLoadMore();
                }
            }

    }

    public void hasMorePages(boolean hasMorePages) {
        this.mHasMorePages = hasMorePages;

    }

    public abstract void onLoadMore();

    public boolean isLoading() {
        return loading;
    }

    public void setEnabled(boolean enable) {
        mEnabled = enable;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }
}
