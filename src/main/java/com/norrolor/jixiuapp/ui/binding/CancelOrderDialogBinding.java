/*
 * Gives typed access to the dialog_cancel_order views: a title container, a submit text, a
 * divider, three check boxes, a reason container with its edit field, and a word-count text. Each
 * factory ends in the constructor, which passes the root and sViewsWithIds to mapBindings and
 * casts the resulting slots into fields, keeping only the root private. The ids come from several
 * R classes, but the map is keyed on their integer values alone. With no variables to bind,
 * invalidateAll and executeBindings only raise and clear mDirtyFlags.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.R;

public final class CancelOrderDialogBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings is given nothing to nest.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 9, leaving slot 0 for the root; the highest slot
        // plus one is the 10 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.btn_submit, 2);
        sViewsWithIds.put(org.anyrtc.rtmpc_hybird.R.id.line1, 3);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.chk_dont_wan_buy, 4);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.chk_rebuy, 5);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.chk_other, 6);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.rl_reason, 7);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.ed_reason, 8);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.txt_word_count, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView btnSubmit;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox chkDontWanBuy;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox chkOther;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox chkRebuy;
    @android.support.annotation.NonNull
    public final android.widget.EditText edReason;
    @android.support.annotation.NonNull
    public final android.view.View line1;
    /**
     * Unlike the other views this one is private; it is the slot-0 root, and callers reach it
     * through the root of the base class.
     */
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlReason;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout title;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtWordCount;

    /**
     * All bits set at the start, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;
    public CancelOrderDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold index 0 for the root and 1 to 9 from sViewsWithIds; a view whose id is
        // not in the map gets no slot and no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Slot numbers here must agree with the map above; swapping two of them would cast the
        // wrong view, or throw ClassCastException when the classes differ.
        this.btnSubmit = (android.widget.TextView) bindings[2];
        this.chkDontWanBuy = (android.widget.CheckBox) bindings[4];
        this.chkOther = (android.widget.CheckBox) bindings[6];
        this.chkRebuy = (android.widget.CheckBox) bindings[5];
        this.edReason = (android.widget.EditText) bindings[8];
        this.line1 = (android.view.View) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag from the root after mapping, so the same root can no longer pass
        // bind's tag check; setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        this.rlReason = (android.widget.RelativeLayout) bindings[7];
        this.title = (android.widget.RelativeLayout) bindings[1];
        this.txtWordCount = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, the initial -1 included, with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending; the value reaches 0 only inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id gets false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the pass does; no view property is set.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CancelOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        // Inflates dialog_cancel_order through DataBindingUtil, attaching it to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.dialog_cancel_order, root, attachToRoot, component);
    }

    @NonNull
    public static CancelOrderDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Inflates without a parent and goes through bind, so the new root is checked for the
        // expected tag.
        return CancelOrderDialogBinding.bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.dialog_cancel_order, null, false), component);
    }

    @NonNull
    public static CancelOrderDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CancelOrderDialogBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // Only a root tagged "layout/dialog_cancel_order_0" is accepted; any other tag, or none,
        // throws a RuntimeException that names the tag found.
        if (!"layout/dialog_cancel_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CancelOrderDialogBinding(component, view);
    }

}
