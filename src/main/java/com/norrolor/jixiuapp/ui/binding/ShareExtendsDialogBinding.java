/*
 * Gives typed access to the dialog_share_extends views: an outer LinearLayout exposed as
 * wholeLayout, an inner LinearLayout, a title text, an image view and a NonScrollableGridView.
 * Inflation or an existing view reaches the constructor through bind's tag check; there
 * mapBindings fills a slot array from sViewsWithIds and each slot is cast into its field. No
 * variables exist, so executeBindings only clears the flag that invalidateAll sets.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ShareExtendsDialogBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so nothing nested is built.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 for the listed ids plus slot 0 for the root give the 5 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.grid_view, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bottomLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView cancel;
    @android.support.annotation.NonNull
    public final com.norrolor.jixiuapp.ui.widget.NonScrollableGridView gridView;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleView;
    /**
     * The slot-0 root, exposed as a public field here.
     */
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout wholeLayout;

    /**
     * All bits set initially, marking a pass as owed.
     */
    private long mDirtyFlags = -1L;
    public ShareExtendsDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 to 4; a slot number at or above 5 would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Casts assume the view classes in the layout; a mismatch throws ClassCastException here.
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.cancel = (android.widget.ImageView) bindings[3];
        this.gridView = (com.norrolor.jixiuapp.ui.widget.NonScrollableGridView) bindings[4];
        this.titleView = (android.widget.TextView) bindings[2];
        this.wholeLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so this root cannot pass bind again;
        // setRootTag then attaches this binding to it.
        this.wholeLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any value, the initial -1 included, with 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending for any nonzero value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so the result is always false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a rebind is never requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShareExtendsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareExtendsDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        // Inflates dialog_share_extends through DataBindingUtil, attaching it to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_share_extends, root, attachToRoot, component);
    }

    @NonNull
    public static ShareExtendsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareExtendsDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Inflates without a parent and then checks the tag through bind.
        return ShareExtendsDialogBinding.bind(inflater.inflate(R.layout.dialog_share_extends, null, false), component);
    }

    @NonNull
    public static ShareExtendsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareExtendsDialogBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // Requires exactly "layout/dialog_share_extends_0"; any other tag, or a cleared one,
        // throws and reports the tag found.
        if (!"layout/dialog_share_extends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareExtendsDialogBinding(component, view);
    }

}
