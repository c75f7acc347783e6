/*
 * Exposes the six id-bearing views of fragment_list_view, including the pull-to-refresh wrapper,
 * the endless list and the progress area, as typed fields. The constructor fills a 7-slot array
 * through mapBindings using the static id table and copies each slot into a field. The inflate and
 * bind factories supply the component and check the layout tag first. The layout binds no data, so
 * invalidateAll and executeBindings only set and clear mDirtyFlags.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.EmptyView;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.jixiuapp.android.app.R;

public final class ListViewFragmentBinding extends ViewDataBinding {
    /**
     * Null: fragment_list_view has no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 6 and slot 0 is the root, giving the 7 passed to mapBindings. The list
     * view, for example, is slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.pull_refresh, 3);
        sViewsWithIds.put(R.id.list_view, 4);
        sViewsWithIds.put(R.id.progressContainer, 5);
        sViewsWithIds.put(R.id.progress_text, 6);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;
    public final EmptyView empty;
    public final EndlessListView listView;
    /**
     * The root FrameLayout at slot 0 is kept private; use getRoot() for it. It is separate from
     * the container field at slot 1.
     */
    private final FrameLayout rootContainer;
    public final LinearLayout progressContainer;
    public final TextView progressText;
    public final SwipeRefreshLayout pullRefresh;

    /**
     * Root must carry "layout/fragment_list_view_0"; 0 observable fields go to super.
     */
    public ListViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds the slot array in one pass over root; each cast below must match the view class
        // the layout declares for that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.empty = (com.norrolor.jixiuapp.ui.widget.EmptyView) bindings[2];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[4];
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag means bind() rejects this root if it is handed in again.
        this.rootContainer.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[5];
        this.progressText = (android.widget.TextView) bindings[6];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        // Registers this binding on the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // 0x1L marks a full rebind as pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables, so a call always reports the id as unknown.
        switch(variableId) {
        default:return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id; nothing observable exists.
        switch (localFieldId) {
        case 0:
            return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing to bind; clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ListViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_list_view through DataBindingUtil, optionally attaching it to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_list_view, root, attachToRoot, bindingComponent);
    }
    public static ListViewFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListViewFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Null parent and no attach, then the tag check in bind().
        return bind(inflater.inflate(R.layout.fragment_list_view, null, false), bindingComponent);
    }
    public static ListViewFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListViewFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor; a mismatched or null tag throws with that tag in
        // the message.
        if (!"layout/fragment_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListViewFragmentBinding(bindingComponent, view);
    }
}
