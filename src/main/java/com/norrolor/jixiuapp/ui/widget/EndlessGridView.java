/*
 * Wraps a grid view with a load-more footer pinned to the bottom of this layout, and triggers
 * paging as the user scrolls toward the end. A private scroll listener on the grid enables an
 * attached swipe-refresh layout only at the very top and forwards every scroll event to an outer
 * listener. It calls the load-more listener when the last item comes on screen during a scroll.
 * The caller must answer each load with onLoadMoreComplete, because mIsLoadingMore blocks further
 * loads until then, and calls hasMorePages(false) to stop paging. Tapping the footer shows its
 * spinner and passes the click on.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.ui.callbacks.LoadMoreListener;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.widget.refreshendlesslistview.widget.ExpandableGridView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class EndlessGridView extends RelativeLayout{

    /**
     * Starts true in init; mIsLoadingMore is set when a load fires and is cleared only by
     * onLoadMoreComplete.
     */
    private boolean hasMorePages;
    private boolean mIsLoadingMore = false;
    /**
     * Last scroll state reported by the grid. It starts at 0, which equals SCROLL_STATE_IDLE, so
     * no load fires before the first user scroll.
     */
    private int mCurrentScrollState;
    private ExpandableGridView mGridView;
    private ProgressBar mProgressBarLoadMore;
    private LoadMoreListener mOnLoadMoreListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    private OnClickListener mLoadMoreClickListener;
    private ViewGroup mFooterView;
    private SwipeRefreshLayout mRefreshLayout;

    public EndlessGridView(Context context) {
        super(context);
        init(null);
    }

    public EndlessGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Passing attrs to the inner grid lets XML attributes set on this layout reach the grid too.
     */
    private void init(AttributeSet attrs) {
        if(attrs != null) {
            mGridView = new ExpandableGridView(getContext(), attrs);
        }else {
            mGridView = new ExpandableGridView(getContext());
        }
        mGridView.setExpanded(false);
        // Inflated with a null parent, so the footer's own root layout params are discarded and
        // replaced below by centred, bottom-aligned ones.
        mFooterView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.load_more_footer, null);
        mProgressBarLoadMore = mFooterView.findViewById(R.id.load_more_progressBar);
        mFooterView.setOnClickListener(clickListener);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        mFooterView.setLayoutParams(params);
        // Fully transparent, so grid items show through behind the footer.
        mFooterView.setBackgroundColor(0x00000000);
        // Installs the internal listener directly on the grid. This class's setOnScrollListener
        // only stores an outer listener that the internal one forwards to, so the paging logic is
        // never replaced.
        mGridView.setOnScrollListener(footerViewListener);
        hasMorePages = true;

        // The grid is added first so the footer draws on top of it.
        addView(mGridView);
        addView(mFooterView);

    }

    /**
     * True makes the grid fill this layout in both directions; false makes it wrap its content.
     * Either way it receives a fresh params object.
     */
    public void matchGridViewLayout(boolean match) {
        if(match) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mGridView.setLayoutParams(params);
        }else {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mGridView.setLayoutParams(params);
        }
    }

    public void setExpanded(boolean enable) {
        mGridView.setExpanded(enable);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setRefreshLayout(SwipeRefreshLayout layout) {
        mRefreshLayout = layout;
    }

    /**
     * Forwards to the inner grid view.
     */
    public void setAdapter(ListAdapter adapter) {
        mGridView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mGridView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mGridView.setOnItemLongClickListener(listener);
    }

    public void setNumColumns(int columns) {
        mGridView.setNumColumns(columns);
    }

    public GridView getGridView() {
        return mGridView;
    }

    /**
     * Must be called after each load finishes, since no further load fires until then; it also
     * hides the spinner.
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(GONE);
    }

    public void setLoadMoreClickListener(OnClickListener listener) {
        mLoadMoreClickListener = listener;
    }

    /**
     * The value is in dp and is converted to pixels.
     */
    public void setHorizontalSpacing(Context context, int dp) {
        mGridView.setHorizontalSpacing(Util.dpToPx(context, dp));
    }

    public void setVerticalSpacing(Context context, int dp) {
        mGridView.setVerticalSpacing(Util.dpToPx(context, dp));
    }

    public void onLoadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Only stores the flag: setting false stops new loads but leaves mIsLoadingMore and the
     * spinner as they are.
     */
    public void hasMorePages(boolean mHasMorePages) {
        this.hasMorePages = mHasMorePages;
    }

    public void setOnLoadMoreListener(LoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    private final AbsListView.OnScrollListener footerViewListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mCurrentScrollState = scrollState;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            /**
             * enable pull-to-refresh only when the grid is scrolled to the very top
             */
            boolean enabled = false;
            // Refresh is enabled only when position 0 is the first visible item and its top edge
            // is at y 0. With no children, for example an empty adapter, refresh stays disabled.
            if (mGridView != null && mGridView.getChildCount() > 0) {
                boolean firstItemVisible = mGridView.getFirstVisiblePosition() == 0;
                boolean topOfFirstItemVisible = mGridView.getChildAt(0).getTop() == 0;
                enabled = firstItemVisible && topOfFirstItemVisible;
            }

            if(mRefreshLayout != null) {
                mRefreshLayout.setEnabled(enabled);
            }

            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            if (mOnLoadMoreListener != null) {
                // When every item fits on screen there is nothing to scroll to, so the spinner is
                // hidden and no load is requested. For example, 6 items all visible gives 6 == 6.
                if(visibleItemCount == totalItemCount) {
                    mProgressBarLoadMore.setVisibility(View.GONE);
                }else {
                    // Example: first 10, visible 8, total 18 gives 18 >= 18, so the last item is
                    // on screen.
                    boolean loadMore =
                            firstVisibleItem + visibleItemCount >= totalItemCount;

                    // Requiring a non-idle scroll state means only a user scroll can start a load,
                    // not a layout pass.
                    if (hasMorePages && !mIsLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                        mProgressBarLoadMore.setVisibility(View.VISIBLE);
                        mIsLoadingMore = true;
                        onLoadMore();
                    }
                }
            }
        }
    };

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps are ignored only when the footer itself is INVISIBLE. The spinner shows before
            // the outer click listener runs and is hidden again only through onLoadMoreComplete.
            if (view.getVisibility() != View.INVISIBLE) {
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
                if(mLoadMoreClickListener != null){
                    mLoadMoreClickListener.onClick(view);
                }
            }
        }
    };
}
