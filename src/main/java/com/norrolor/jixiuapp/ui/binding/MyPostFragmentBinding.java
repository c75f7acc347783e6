/*
 * Gives fragment_my_post's container, empty view, pull-to-refresh wrapper, endless list and
 * progress area as typed fields. mapBindings fills six slots from the static id table, and the
 * constructor casts each one; slot 0 is the private root. Callers come in through inflate or bind,
 * and bind refuses a view whose tag doesn't name this layout. With no variables or observers, the
 * dirty flag is the only state the rebind cycle touches.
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

import com.norrolor.jixiuapp.ui.widget.EmptyView;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.jixiuapp.android.app.R;

public final class MyPostFragmentBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Same ids as the list view layout except progress_text; slots 1 to 5 plus root slot 0 give 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.pull_refresh, 3);
        sViewsWithIds.put(R.id.list_view, 4);
        sViewsWithIds.put(R.id.progressContainer, 5);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout container;
    public final EmptyView empty;
    public final EndlessListView listView;
    /**
     * Private root FrameLayout at slot 0, separate from container at slot 1.
     */
    private final FrameLayout rootContainer;
    public final LinearLayout progressContainer;
    public final SwipeRefreshLayout pullRefresh;

    /**
     * root must be tagged "layout/fragment_my_post_0"; 0 observed fields.
     */
    public MyPostFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One traversal fills the six slots; a wrong view class for an id fails at its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.empty = (com.norrolor.jixiuapp.ui.widget.EmptyView) bindings[2];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[4];
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // After this the root's tag is null, so bind() won't accept it twice.
        this.rootContainer.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[5];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Guarded because executeBindings resets the flag under the same lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Rejects every id, since the layout has no variables.
        switch(variableId) {
        default:return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id; nothing is observed.
        switch (localFieldId) {
        case 0:
            return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Marks the binding clean; no views are updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static MyPostFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MyPostFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_my_post via DataBindingUtil, attaching it to root when asked.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_post, root, attachToRoot, bindingComponent);
    }
    public static MyPostFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyPostFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind().
        return bind(inflater.inflate(R.layout.fragment_my_post, null, false), bindingComponent);
    }
    public static MyPostFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyPostFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws and reports the tag it found.
        if (!"layout/fragment_my_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyPostFragmentBinding(bindingComponent, view);
    }
}
