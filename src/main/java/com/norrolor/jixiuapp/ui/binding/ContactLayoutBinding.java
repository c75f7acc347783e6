/*
 * Gives typed access to the contact_layout views: an image view, a text view, two edit texts and a
 * button. The factories either let DataBindingUtil inflate the layout or inflate it directly and
 * call bind, which checks the root tag before the constructor runs mapBindings with sViewsWithIds
 * and casts each slot into a field. No variables are bound, so executeBindings only clears the
 * dirty flags that invalidateAll sets.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ContactLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null, as the layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Resource id to slot index; slots 1 to 5 are used here, with 0 left for the root, so
        // mapBindings is given 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.order_id, 2);
        sViewsWithIds.put(R.id.et_feedback, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.submit, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView closeBtn;
    @android.support.annotation.NonNull
    public final android.widget.EditText email;
    @android.support.annotation.NonNull
    public final android.widget.EditText etFeedback;
    /**
     * The root is the slot-0 view and is kept private; callers get it through the root of the base
     * class.
     */
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderId;
    @android.support.annotation.NonNull
    public final android.widget.Button submit;

    /**
     * -1 sets every bit, so the binding is pending from the moment it is built.
     */
    private long mDirtyFlags = -1L;
    public ContactLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 for the root and 1 to 5 from the map; a larger slot number would need
        // a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.closeBtn = (android.widget.ImageView) bindings[1];
        this.email = (android.widget.EditText) bindings[4];
        this.etFeedback = (android.widget.EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so this root fails bind's tag check from now
        // on; setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        this.orderId = (android.widget.TextView) bindings[2];
        this.submit = (android.widget.Button) bindings[5];
        setRootTag(root);
        // Requests the first pass right away, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier value, -1 included, becomes the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value; only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every call returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always declines to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags; no view is changed.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ContactLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        // DataBindingUtil inflates contact_layout and adds it to root only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.contact_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ContactLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Without a parent the view is inflated directly and then run through bind, so the tag is
        // still checked.
        return ContactLayoutBinding.bind(inflater.inflate(R.layout.contact_layout, null, false), component);
    }

    @NonNull
    public static ContactLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactLayoutBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // Only "layout/contact_layout_0" passes; a view from another layout, or one with a cleared
        // tag, throws and the message shows the tag found.
        if (!"layout/contact_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactLayoutBinding(component, view);
    }

}
