/*
 * Horizontal list that asks a listener for more items when the user scrolls near the end. Every
 * constructor registers this view as the base list's scroll listener. A scroll listener set by a
 * caller is kept in a field and gets each event before the paging check runs. A loading flag
 * blocks repeated requests: it is set when a load starts and cleared only by onLoadMoreComplete,
 * which also hides the small progress footer. hasMorePages(true) must be called before any load
 * can be requested.
 */
package com.norrolor.rtmp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

public class EndlessHListView extends HListView implements AbsHListView.OnScrollListener {
	private View footerView;
	private boolean hasMore;
	private boolean loading = false;
	private OnLoadMoreListener loadMoreListener;
	private AbsHListView.OnScrollListener scrollListener;

	public EndlessHListView(Context context) {
		super(context);
		initFooter();
		// The call goes through super because the overridden setOnScrollListener below only stores
		// the listener and never registers it.
		super.setOnScrollListener(this);
	}

	public EndlessHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter();
		super.setOnScrollListener(this);
	}

	public EndlessHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter();
		super.setOnScrollListener(this);
	}

	private void initFooter() {
		footerView = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		// The footer is added with no data and as not selectable, so taps on the spinner do not
		// select it as a list item.
		addFooterView(footerView, null, false);
		hasMore = false;
	}

	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setOnScrollListener(AbsHListView.OnScrollListener l) {
		// The caller's listener is only stored here, so this view stays the registered listener
		// and passes events on from its own callbacks.
		scrollListener = l;
	}

	@Override
	public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		if (loadMoreListener == null) {
			return;
		}
		// When every item fits on screen there is nothing to page, so the spinner is hidden and no
		// load starts.
		if (visibleItemCount == totalItemCount) {
			footerView.setVisibility(View.GONE);
			return;
		}
		// For example, with firstVisibleItem 10, visibleItemCount 5 and totalItemCount 16, 15 >=
		// 15 is true and a load can start.
		boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
		if (hasMore && !loading && loadMore) {
			footerView.setVisibility(View.VISIBLE);
			loading = true;
			onLoadMore();
		}
	}

	public void onLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	public void hasMorePages(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	/**
	 * The loader must call this after adding items, because loading stays true until then and
	 * blocks every further request.
	 */
	public void onLoadMoreComplete() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}
}
