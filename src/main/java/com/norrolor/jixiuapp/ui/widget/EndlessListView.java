/*
 * A list view that appends a load-more footer and asks a listener for the next page once the user
 * scrolls to within one item of the end. It registers itself as its own scroll listener and
 * forwards events to a second listener set from outside. mIsLoadingMore blocks repeat requests
 * until onLoadMoreComplete, and hasMorePages(false) both stops paging and ends any pending load.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

    private static final String TAG = "LoadMoreListView";

    private boolean hasMorePages;
    private boolean mIsLoadingMore = false;
    private int mCurrentScrollState;
    private View mProgressBarLoadMore;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnScrollListener mOnScrollListener;

    public EndlessListView(Context context) {
        super(context);
        init(context);
    }

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EndlessListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this as parent but not attached, so the footer gets list layout params. It
        // is then added with null data and as not selectable.
        View footer = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
        mProgressBarLoadMore = footer.findViewById(R.id.load_more_progressBar);
        addFooterView(footer, null, false);
        hasMorePages = true;
        // Uses super because this class's setOnScrollListener only stores an outer listener, while
        // the list itself must report to this class.
        super.setOnScrollListener(this);

        /** set default selector */
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable-background attribute and uses its resource as the row
        // selector; defaultSeletor repeats the same steps later.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        setSelector(outValue.resourceId);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        mOnLoadMoreListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // forward to the external scroll listener
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mOnLoadMoreListener != null) {
            // When all items are visible there is nothing to page past, so the spinner is hidden
            // and no load starts.
            if(visibleItemCount == totalItemCount) {
                mProgressBarLoadMore.setVisibility(View.GONE);
            }else {
                // Example: first 10, visible 8, total 19 gives lastInScreen 18, which meets 19 -
                // 1, so a load starts one item before the true end. Scroll state is not checked
                // here, so a layout pass can also trigger a load.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                boolean loadMore =
                        (lastInScreen >= totalItemCount - 1) ;

                if (hasMorePages && !mIsLoadingMore && loadMore) {
                    mProgressBarLoadMore.setVisibility(View.VISIBLE);
                    mIsLoadingMore = true;
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCurrentScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void onLoadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Passing false also calls onLoadMoreComplete, which clears the pending load flag and hides
     * the spinner at once.
     */
    public void hasMorePages(boolean value) {
        this.hasMorePages = value;
        if(!this.hasMorePages) {
            onLoadMoreComplete();
        }
    }

    public boolean getHasMorePage() {
        return hasMorePages;
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(View.GONE);
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public void defaultSeletor() {
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        setSelector(outValue.resourceId);
    }

    public void setProgressBarLoadMoreVisible(int value) {
        mProgressBarLoadMore.setVisibility(value);
    }

    /**
     * Casts the footer view to ProgressBar and tints its indeterminate drawable with SRC_IN, so
     * the colour replaces the drawable's own colour while keeping its shape.
     */
    public void setSpinnerColor(int color) {
        ((ProgressBar) mProgressBarLoadMore).getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
