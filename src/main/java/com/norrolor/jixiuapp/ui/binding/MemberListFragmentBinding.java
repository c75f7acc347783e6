/*
 * Binds fragment_member_list's toolbar, notification button, swipe-to-refresh list, empty text and
 * progress area to typed fields. The constructor uses the static id table to have mapBindings fill
 * 10 slots, with slot 0 as the private root, then casts each slot. Factories pick the default
 * component when none is given, and bind rejects views whose tag names another layout. No data is
 * bound, so the rebind path only sets and clears mDirtyFlags.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.jixiuapp.android.app.R;

public final class MemberListFragmentBinding extends ViewDataBinding {
    /**
     * The layout includes no sub-layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Nine ids take slots 1 to 9 and the root takes slot 0, hence 10 below. For example, R.id.list
     * is slot 7 and becomes the list field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.notification_button, 3);
        sViewsWithIds.put(R.id.notify_icon, 4);
        sViewsWithIds.put(R.id.listContainer, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.empty, 8);
        sViewsWithIds.put(R.id.progressContainer, 9);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    public final Toolbar actionbarToolbar;
    /**
     * Here the empty view is a TextView, so the layout must declare one under R.id.empty or the
     * cast fails.
     */
    public final TextView empty;
    public final EndlessListView list;
    public final FrameLayout listContainer;
    /**
     * Root LinearLayout at slot 0; private, and reachable through getRoot().
     */
    private final LinearLayout rootContainer;
    /**
     * The notification button is a FrameLayout container, and notifyIcon is a separate view at
     * slot 4.
     */
    public final FrameLayout notificationButton;
    public final ImageView notifyIcon;
    public final LinearLayout progressContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView toolbarTitle;

    /**
     * The root passed in must carry "layout/fragment_member_list_0"; super is told no fields are
     * observed.
     */
    public MemberListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 10 here must stay one above the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (Toolbar) bindings[1];
        this.empty = (TextView) bindings[8];
        this.list = (EndlessListView) bindings[7];
        this.listContainer = (FrameLayout) bindings[5];
        this.rootContainer = (LinearLayout) bindings[0];
        // Tag cleared after mapping, so this root fails any later bind() check.
        this.rootContainer.setTag(null);
        this.notificationButton = (FrameLayout) bindings[3];
        this.notifyIcon = (ImageView) bindings[4];
        this.progressContainer = (LinearLayout) bindings[9];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
        this.toolbarTitle = (TextView) bindings[2];
        // Stores the binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Called last, once all views are assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Lock shared with executeBindings and hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because the field starts at -1L, before any invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false for any id.
        switch(variableId) {
        default:return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 has nothing to observe; every path returns false.
        switch (localFieldId) {
        case 0:
            return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The rebind has no expressions to evaluate, so it just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static MemberListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MemberListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves fragment_member_list and returns this binding type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_member_list, root, attachToRoot, bindingComponent);
    }
    public static MemberListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MemberListFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent, so the root's layout params are dropped; bind() then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_member_list, null, false), bindingComponent);
    }

    public static MemberListFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MemberListFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts and roots already bound, whose tag is now null.
        if (!"layout/fragment_member_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberListFragmentBinding(bindingComponent, view);
    }
}
