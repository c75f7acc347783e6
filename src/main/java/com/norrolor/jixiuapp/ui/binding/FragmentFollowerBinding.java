/*
 * Gives direct, typed access to the views of the fragment_follower layout, so callers avoid
 * repeated lookups. A static table assigns seven view ids to slots 1 to 7. The constructor has
 * mapBindings fill an eight-slot array from the view tree, with the root in slot 0, then casts
 * each slot into a final field. The static inflate and bind methods all end in that constructor.
 * No variable or observed field is bound, so the rebind cycle only sets and clears a dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.databinding.ViewDataBinding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FragmentFollowerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Each value is the array slot its view lands in, so the constructor's casts must use the same
     * numbers; for example R.id.empty maps to 4 and is read back as bindings[4].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listContainer, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(R.id.load_more, 5);
        sViewsWithIds.put(R.id.progressContainer, 6);
        sViewsWithIds.put(R.id.progress_text, 7);
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    // views
    public final FrameLayout empty;
    public final FrameLayout listContainer;
    public final ProgressBar loadMore;
    private final FrameLayout rootLayout;
    public final LinearLayout progressContainer;
    public final TextView progressText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    // View Binding implementation
    public FragmentFollowerBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // The size 8 is one more than the highest slot, 7; slot 0 receives the root view itself.
        final Object[] bindings = mapBindings(component, root, 8, sIncludes, sViewsWithIds);
        this.empty = (FrameLayout) bindings[4];
        this.listContainer = (FrameLayout) bindings[1];
        this.loadMore = (ProgressBar) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's layout tag means a later bind() on this same view fails the tag
        // check and throws, rather than building a second binding.
        this.rootLayout.setTag(null);
        this.progressContainer = (LinearLayout) bindings[6];
        this.progressText = (TextView) bindings[7];
        this.recyclerView = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings first runs, because the flag starts at -1 and
     * invalidateAll sets it to 1.
     */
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
     * Returns false for every id, since the switch holds only a default branch.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Nothing is written to the views; clearing the flag under the lock is what makes
     * hasPendingBindings report false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentFollowerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFollowerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentFollowerBinding>inflate(inflater, R.layout.fragment_follower, root, attachToRoot, component);
    }
    public static FragmentFollowerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFollowerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_follower, null, false), component);
    }
    public static FragmentFollowerBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, quoting the tag, for any view not tagged as the fragment_follower
     * root, including one already bound by this class.
     */
    public static FragmentFollowerBinding bind(View view, android.databinding.DataBindingComponent component) {
        if (!"layout/fragment_follower_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFollowerBinding(component, view);
    }
}
