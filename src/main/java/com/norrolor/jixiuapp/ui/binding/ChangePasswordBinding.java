/*
 * Binds the change-password layout to five view fields. It has no variables, so a binding pass
 * only clears the dirty state. The constructor places views into fields by slot through
 * sViewsWithIds, then invalidateAll schedules one rebind, after which hasPendingBindings reports
 * false. Every inflate overload reaches that constructor, either through DataBindingUtil or
 * through bind, and bind accepts a view only after its root tag check passes.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jixiuapp.android.app.R;

public final class ChangePasswordBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so the five
     * ids fill slots 1 to 5 and the size passed is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.oldpass, 4);
        sViewsWithIds.put(R.id.newpass, 5);
    }
    // views
    public final Toolbar actionbarToolbar;
    public final EditText newpass;
    public final EditText oldpass;
    public final TextView save;
    public final TextView toolbarTitle;
    private final CoordinatorLayout rootLayout;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (Toolbar) bindings[1];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root is the same view whose tag bind just checked. Its tag is cleared here, and
        // setRootTag below then links the root back to this binding.
        this.rootLayout.setTag(null);
        this.newpass = (EditText) bindings[5];
        this.oldpass = (EditText) bindings[4];
        this.save = (TextView) bindings[3];
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so a first executeBindings follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; any nonzero value means a pass is
                // pending.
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
            // The layout declares no variables, so every variableId is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views. Clearing the flags is what makes
            // hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChangePasswordBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }
    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChangePasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so parent layout params are not applied, then
        // passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false), bindingComponent);
    }
    public static ChangePasswordBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChangePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this equals check and throws
        // instead of being cast into the wrong fields.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangePasswordBinding(bindingComponent, view);
    }
}
