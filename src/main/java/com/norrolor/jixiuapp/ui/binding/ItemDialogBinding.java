/*
 * Binds a row layout that holds one text view and has no variables. The constructor maps the root
 * and the text view by slot, clears the root tag, records the binding on the root, and schedules a
 * pass that only resets the dirty flags. Both inflate paths and bind end in that constructor, with
 * bind rejecting views whose tag names another layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.anyrtc.rtmpc_hybird.R;

public final class ItemDialogBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The text id takes slot 1, and slot 0 is left for the root, giving the size 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.text, 1);
    }
    // views
    public final TextView text;
    private final LinearLayout rootLayout;

    public ItemDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below assume a LinearLayout root and a TextView at this id; any other type
        // fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text = (TextView) bindings[1];
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, so one pass follows construction.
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
            // No variables exist, so every id returns false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings becomes false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDialogBinding>inflate(inflater, com.jixiuapp.android.app.R.layout.layout_item_dialog, root, attachToRoot, bindingComponent);
    }
    public static ItemDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so parent layout params are not applied; the result then goes
        // through the tag check in bind.
        return bind(inflater.inflate(com.jixiuapp.android.app.R.layout.layout_item_dialog, null, false), bindingComponent);
    }
    public static ItemDialogBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, throws rather than building a
        // binding over the wrong views.
        if (!"layout/layout_item_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDialogBinding(bindingComponent, view);
    }
}
