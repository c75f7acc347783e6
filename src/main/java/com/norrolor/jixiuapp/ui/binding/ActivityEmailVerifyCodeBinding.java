/*
 * Binds the activity_email_verify_code layout to typed fields for its toolbar, email EditText,
 * next Button and back TextView, keeping the CoordinatorLayout root private. Construction walks
 * the tree once through mapBindings, registers the binding on the root and queues a rebind. That
 * rebind only resets the dirty flag, because no data variables are declared. Both bind overloads
 * reject a view whose tag does not name this layout, and every inflate path ends in bind or in
 * DataBindingUtil.inflate.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityEmailVerifyCodeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // email is slot 2 and next is slot 3, as read by the casts below; slot 0 belongs to the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.email, 2);
        sViewsWithIds.put(R.id.next, 3);
        sViewsWithIds.put(R.id.back, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.TextView back;
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    public ActivityEmailVerifyCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array length 5 equals the four mapped ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.back = (android.widget.TextView) bindings[4];
        this.email = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.next = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the object lock, so a flag set from a background thread is seen by
                // the thread that later runs executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, because invalidateAll has set 0x1 and the queued
            // rebind has not yet cleared it.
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
        return false;
    }

    public final android.widget.EditText email;
    public final android.widget.Button next;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into views, so running the bindings amounts to marking them
            // clean.
            mDirtyFlags = 0;
        }
    }

    public static ActivityEmailVerifyCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ActivityEmailVerifyCodeBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmailVerifyCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEmailVerifyCodeBinding>inflate(inflater, R.layout.activity_email_verify_code, root, attachToRoot, bindingComponent);
    }
    public static ActivityEmailVerifyCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmailVerifyCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_email_verify_code, null, false), bindingComponent);
    }
    public static ActivityEmailVerifyCodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmailVerifyCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null view.getTag() makes equals false, so an untagged view throws here too; the
        // message shows the tag actually found.
        if (!"layout/activity_email_verify_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmailVerifyCodeBinding(bindingComponent, view);
    }
}
