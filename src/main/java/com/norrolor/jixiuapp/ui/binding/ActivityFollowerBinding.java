/*
 * Exposes the views of the activity_follower layout: a toolbar and title, a TabLayout, a plain
 * View named pinkDivider and a ViewPager. The CoordinatorLayout root is also exposed, as the
 * public field activityFollower. The inflate and bind factories all reach the constructor, which
 * fills the fields from one mapBindings pass, attaches the binding to the root and schedules a
 * rebind. No variables or observables are involved, so after construction only the dirty flag
 * changes, guarded by the object's monitor.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityFollowerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tabLayout and viewPager get slots 3 and 5. The root always takes slot 0, which is why
        // numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.pink_divider, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    /**
     * Begins at -1 (all bits set); the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.support.design.widget.CoordinatorLayout activityFollower;

    public ActivityFollowerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 is five id'd views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // The root is public here, so callers can use activityFollower as well as getRoot().
        this.activityFollower = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.activityFollower.setTag(null);
        // Cast to plain View, which succeeds for whatever view sits in slot 4.
        this.pinkDivider = (android.view.View) bindings[4];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[3];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        setRootTag(root);
        // Queues the first rebind, once all final fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored with false.
        return false;
    }

    public final android.view.View pinkDivider;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.TextView toolbarTitle;
    public final android.support.v4.view.ViewPager viewPager;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityFollowerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ActivityFollowerBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFollowerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the layout id, passing the parent through, so the
        // parent's LayoutParams apply even when attachToRoot is false.
        return android.databinding.DataBindingUtil.<ActivityFollowerBinding>inflate(inflater, R.layout.activity_follower, root, attachToRoot, bindingComponent);
    }
    public static ActivityFollowerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFollowerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_follower, null, false), bindingComponent);
    }
    public static ActivityFollowerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFollowerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_follower_0".equals(view.getTag())) {
            // Any tag other than this layout's name, including null, throws before construction
            // starts.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFollowerBinding(bindingComponent, view);
    }
}
