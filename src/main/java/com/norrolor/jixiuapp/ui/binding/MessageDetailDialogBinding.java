/*
 * Gives typed access to the dialog_message_detail views: two image views and three text views
 * inside a LinearLayout root. A factory inflates the layout or takes a view, bind checks its tag,
 * and the constructor calls mapBindings, which walks the tree and stores each view whose id is in
 * sViewsWithIds at that id's slot before the slots are cast into fields. Nothing is bound to data,
 * so the dirty flags only record whether the empty binding pass has run yet.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class MessageDetailDialogBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout includes no other layouts, so this is null.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot from 1 to 5; slot 0 is the root, which is why 6 is passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_message, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivClose;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivUser;
    /**
     * The slot-0 root, kept private; the base class exposes it as the root view.
     */
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMessage;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTime;

    /**
     * Initialized with every bit set, so a new binding counts as pending.
     */
    private long mDirtyFlags = -1L;
    public MessageDetailDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 6 slots cover indices 0 to 5; a new entry in sViewsWithIds with slot 6 would need this
        // raised to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot numbers must match the map, and each cast must match the view class in the layout,
        // or ClassCastException is thrown here.
        this.ivClose = (android.widget.ImageView) bindings[4];
        this.ivUser = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapped, so the root cannot be bound a second time;
        // setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[5];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Starts the first pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x1, replacing the initial -1 or any earlier value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id gets false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass consists of clearing the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MessageDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        // Inflates dialog_message_detail through DataBindingUtil, adding it to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_message_detail, root, attachToRoot, component);
    }

    @NonNull
    public static MessageDetailDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Inflates without a parent and runs the view through bind, so the tag check still
        // applies.
        return MessageDetailDialogBinding.bind(inflater.inflate(R.layout.dialog_message_detail, null, false), component);
    }

    @NonNull
    public static MessageDetailDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailDialogBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // The tag must be exactly "layout/dialog_message_detail_0"; any other value, null
        // included, throws with the tag in the message.
        if (!"layout/dialog_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDetailDialogBinding(component, view);
    }

}
