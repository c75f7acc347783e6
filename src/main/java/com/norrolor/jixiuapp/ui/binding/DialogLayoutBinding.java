/*
 * Binds the dialog layout's root and its RecyclerView, with no variables and nothing to write
 * during a binding pass. Construction maps both views, then invalidateAll schedules a pass whose
 * only effect is clearing the dirty flags. The inflate overloads reach the constructor either
 * through DataBindingUtil or through the tag check in bind.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jixiuapp.android.app.R;

public final class DialogLayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 has every bit set, so the binding counts as pending from creation until its first pass
     * clears it.
     */
    private long mDirtyFlags = -1;
    public final RecyclerView listView;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.listView, 1);
    }

    public DialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are used: 0 for the root and 1 for listView, the one id listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listView = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is cleared before setRootTag records this binding on the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the flags to 0x1 and asks for a rebind, which runs executeBindings once.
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
            // With no declared variables, any variableId returns false and nothing is stored.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogLayoutBinding>inflate(inflater, com.jixiuapp.android.app.R.layout.layout_dialog, root, attachToRoot, bindingComponent);
    }
    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so parent layout params are not applied; the view must still
        // pass the tag check in bind.
        return bind(inflater.inflate(com.jixiuapp.android.app.R.layout.layout_dialog, null, false), bindingComponent);
    }
    public static DialogLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag matches this layout's marker string is accepted; any other tag,
        // including null, throws a RuntimeException.
        if (!"layout/layout_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLayoutBinding(bindingComponent, view);
    }
}
