// Stands in for it.sephiroth.android.library.widget.HListView of the HListView library (not served
// by any registry): a horizontal list of its adapter's views with footer views after them. It
// rebuilds its row when the adapter's data change and reports clicks on enabled items.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HListView extends AbsHListView {
    private final ArrayList<View> footers = new ArrayList<>();
    private final ArrayList<Boolean> footersSelectable = new ArrayList<>();
    private ListAdapter adapter;
    /** How many of the row's first children are the adapter's views, reused on the next fill. */
    private int shownItems;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        shownItems = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public void addFooterView(View view) {
        addFooterView(view, null, true);
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        footers.add(view);
        footersSelectable.add(isSelectable);
        fillRow();
    }

    public boolean removeFooterView(View view) {
        int index = footers.indexOf(view);
        if (index < 0) {
            return false;
        }
        footers.remove(index);
        footersSelectable.remove(index);
        fillRow();
        return true;
    }

    /**
     * Builds a view for every adapter position on each change, unlike the library's HListView,
     * which, like ListView, creates views only for the positions on screen and recycles them while
     * scrolling; here a convertView is passed only when the adapter has one view type, reusing the
     * view shown at that position before.
     */
    private void fillRow() {
        ArrayList<View> old = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            old.add(row.getChildAt(i));
        }
        row.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < shownItems && adapter.getViewTypeCount() == 1 ? old.get(i) : null;
            View view = adapter.getView(i, convertView, row);
            final int position = i;
            if (adapter.isEnabled(i)) {
                view.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
                view.setOnLongClickListener(v -> performItemLongClick(v, position, adapter.getItemId(position)));
            }
            addToRow(view);
        }
        shownItems = count;
        for (int i = 0; i < footers.size(); i++) {
            View footer = footers.get(i);
            final int position = count + i;
            if (footersSelectable.get(i)) {
                footer.setOnClickListener(v -> performItemClick(v, position, -1));
            }
            addToRow(footer);
        }
        requestLayout();
        reportScroll();
    }

    private void addToRow(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        row.addView(view, new android.widget.LinearLayout.LayoutParams(params.width, params.height));
    }
}
