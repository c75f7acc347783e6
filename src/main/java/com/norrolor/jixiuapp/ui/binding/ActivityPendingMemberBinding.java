/*
 * Binds the pending-member screen layout to four view references: the root, the toolbar, its title
 * and a FrameLayout named container. There are no variables, so after the constructor maps the
 * views, the rebind methods only track and clear a pending flag. inflate and bind differ only in
 * who inflates the view and which DataBindingComponent is used, and every path ends in the
 * tag-checked constructor.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityPendingMemberBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included binding layouts are mapped.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the views found by id. With the root at slot 0, the three entries here make
     * the array size 4 used in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.RelativeLayout activityPendingMember;
    public final android.widget.FrameLayout container;
    public final android.widget.TextView toolbarTitle;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x1. It goes back to 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set by invalidateAll on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ActivityPendingMemberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the root and the three id-mapped views into a 4-slot array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.activityPendingMember = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root after mapping, so a later bind call on this view fails
        // the tag check.
        this.activityPendingMember.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[3];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the new binding dirty so a first, empty executeBindings runs.
        invalidateAll();
    }

    public static ActivityPendingMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPendingMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which may attach to the parent when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ActivityPendingMemberBinding>inflate(inflater, R.layout.activity_pending_member, root, attachToRoot, bindingComponent);
    }
    public static ActivityPendingMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPendingMemberBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Builds a detached view with no parent, then checks its tag in bind.
        return bind(inflater.inflate(R.layout.activity_pending_member, null, false), bindingComponent);
    }
    public static ActivityPendingMemberBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPendingMemberBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout, and also a root already bound here, whose
        // tag is now null.
        if (!"layout/activity_pending_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPendingMemberBinding(bindingComponent, view);
    }
}
