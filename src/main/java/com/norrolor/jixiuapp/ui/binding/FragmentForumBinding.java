/*
 * Exposes the views of the fragment_forum layout as typed final fields, including an EmptyView, an
 * EndlessListView and two ImageViews. A static table maps eight ids to slots 1 to 8. The
 * constructor asks mapBindings for a nine-slot array, with slot 0 holding the root, and casts each
 * slot to its field. Every inflate overload leads to bind or DataBindingUtil.inflate, and both
 * reach the constructor. No variable is accepted and no field is observed, so a rebind only clears
 * the dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.EmptyView;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;

import android.databinding.ViewDataBinding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FragmentForumBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indices cast in the constructor; R.id.list_view maps to 4,
     * so bindings[4] is cast to EndlessListView, and a mismatch could hand back the wrong view or
     * fail the cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.pull_refresh, 3);
        sViewsWithIds.put(R.id.list_view, 4);
        sViewsWithIds.put(R.id.progressContainer, 5);
        sViewsWithIds.put(R.id.progress_text, 6);
        sViewsWithIds.put(R.id.add, 7);
        sViewsWithIds.put(R.id.to_top, 8);
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    // views
    public final ImageView add;
    public final FrameLayout container;
    public final EmptyView empty;
    public final EndlessListView listView;
    private final FrameLayout rootLayout;
    public final LinearLayout progressContainer;
    public final TextView progressText;
    public final SwipeRefreshLayout pullRefresh;
    public final ImageView toTop;

    // View Binding implementation
    public FragmentForumBinding(android.databinding.DataBindingComponent component, View root) {
        // The 0 tells the base class there are no observable fields, which is why onFieldChange
        // has no cases.
        super(component, root, 0);
        // Nine slots cover the root at 0 plus the eight mapped ids.
        final Object[] bindings = mapBindings(component, root, 9, sIncludes, sViewsWithIds);
        this.add = (ImageView) bindings[7];
        this.container = (FrameLayout) bindings[1];
        this.empty = (EmptyView) bindings[2];
        this.listView = (EndlessListView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once it has been read, so passing this view to bind()
        // again throws.
        this.rootLayout.setTag(null);
        this.progressContainer = (LinearLayout) bindings[5];
        this.progressText = (TextView) bindings[6];
        this.pullRefresh = (SwipeRefreshLayout) bindings[3];
        this.toTop = (ImageView) bindings[8];
        setRootTag(root);
        // The binding starts dirty and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the binding tracks a single dirty state; the lock orders
            // this write with the read in hasPendingBindings and the clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because no variable id is recognised.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            default:
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No field is observed, so no change can mark the binding dirty, and the result is always
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentForumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentForumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentForumBinding>inflate(inflater, R.layout.fragment_forum, root, attachToRoot, component);
    }
    public static FragmentForumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and runs the result through bind, so the root tag is checked
     * before construction.
     */
    public static FragmentForumBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_forum, null, false), component);
    }
    public static FragmentForumBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentForumBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A view from another layout, or one whose tag has already been cleared, throws
        // RuntimeException naming the tag.
        if (!"layout/fragment_forum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForumBinding(component, view);
    }
}
