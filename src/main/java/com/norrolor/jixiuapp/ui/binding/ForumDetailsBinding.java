/*
 * Gives typed access to the toolbar, the toolbar's title and action buttons, and the content frame
 * of the activity_forum_details layout. A static id table assigns each view a slot that
 * mapBindings fills while walking the inflated tree, and the constructor copies the slots into
 * fields. The inflate and bind factories all reach the constructor, which leaves a rebind pending.
 * Because the layout has no variables, a rebind only clears the dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ForumDetailsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 hold the identified views and slot 0 holds the root, which is why
        // mapBindings is given an array size of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.floor_master, 3);
        sViewsWithIds.put(R.id.report, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.frame_layout, 6);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout mRootView;
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.ToggleButton floorMaster;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView report;
    public final android.widget.ImageView share;
    public final android.widget.TextView toolbarTitle;

    /**
     * All bits set means pending until invalidateAll in the constructor sets 0x1 and
     * executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ForumDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 7-entry array from the view tree; a layout view whose class no longer matches
        // its cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.floorMaster = (android.widget.ToggleButton) bindings[3];
        this.frameLayout = (android.widget.FrameLayout) bindings[6];
        this.mRootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the marker tag from the root before setRootTag stores this binding on it.
        this.mRootView.setTag(null);
        this.report = (android.widget.ImageView) bindings[4];
        this.share = (android.widget.ImageView) bindings[5];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock shared with hasPendingBindings and
        // executeBindings, then asks for a rebind.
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
        // The layout has no variables, so every id is rejected with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ForumDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ForumDetailsBinding>inflate(inflater, R.layout.activity_forum_details, root, attachToRoot, bindingComponent);
    }
    public static ForumDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent and then calling bind means a wrong layout id would be caught
        // by the tag check rather than by a bad cast.
        return bind(inflater.inflate(R.layout.activity_forum_details, null, false), bindingComponent);
    }
    public static ForumDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be the marker for activity_forum_details; any other tag, including null,
        // throws RuntimeException.
        if (!"layout/activity_forum_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumDetailsBinding(bindingComponent, view);
    }
}
