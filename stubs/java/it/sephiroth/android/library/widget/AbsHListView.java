// Stands in for it.sephiroth.android.library.widget.AbsHListView of the HListView library (not
// served by any registry): the horizontally scrolling base of HListView. It lays its item views
// out in a row inside a HorizontalScrollView and reports the scroll position and scroll state.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Unlike the library's AbsHListView, which scrolls and lays out its items itself and makes views
 * only for visible positions, this stub places every item view in one HorizontalScrollView row and
 * infers the scroll state: touch scroll or fling while the position moves, idle once 100 ms pass
 * with no scroll change.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    /** The row that holds every item view, footers last. */
    final LinearLayout row;
    private OnScrollListener onScrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean touching;
    private final Runnable settle = () -> setScrollState(SCROLL_STATE_IDLE);

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        HorizontalScrollView scroller = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                setScrollState(touching ? SCROLL_STATE_TOUCH_SCROLL : SCROLL_STATE_FLING);
                removeCallbacks(settle);
                postDelayed(settle, 100);
                reportScroll();
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                int action = ev.getActionMasked();
                touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
                return super.onTouchEvent(ev);
            }
        };
        scroller.setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnScrollListener {
        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
        reportScroll();
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        reportScroll();
    }

    /** Reports which items (footers included) the visible part of the row shows. */
    void reportScroll() {
        if (onScrollListener == null) {
            return;
        }
        int total = row.getChildCount();
        int scrollX = ((View) row.getParent()).getScrollX();
        int width = getWidth();
        int first = -1;
        int visible = 0;
        for (int i = 0; i < total; i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() != View.GONE && child.getRight() > scrollX && child.getLeft() < scrollX + width) {
                if (first < 0) {
                    first = i;
                }
                visible++;
            }
        }
        onScrollListener.onScroll(this, Math.max(first, 0), visible, total);
    }
}
