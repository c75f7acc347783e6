/*
 * attach registers a new observer on the adapter and runs update once so the starting state is
 * right. After that, a full change, an insertion or a removal recomputes emptiness from
 * getItemCount and swaps visibility between the list and the empty view. Only these three
 * notifications are overridden to call update.
 */
package com.norrolor.jixiuapp.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the empty view in place of a RecyclerView while its adapter has no items.
 */
public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView recyclerView;
    private final View emptyView;
    private final RecyclerView.Adapter adapter;

    private EmptyViewObserver(RecyclerView recyclerView, View emptyView, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.adapter = adapter;
    }

    public static void attach(RecyclerView recyclerView, View emptyView, RecyclerView.Adapter adapter) {
        EmptyViewObserver observer = new EmptyViewObserver(recyclerView, emptyView, adapter);
        adapter.registerAdapterDataObserver(observer);
        // Without this first call, both views keep whatever visibility they had until the
        // adapter's first notification.
        observer.update();
    }

    private void update() {
        // Exactly one of the two views is visible: zero items shows emptyView and hides the list,
        // and one or more items does the reverse.
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
