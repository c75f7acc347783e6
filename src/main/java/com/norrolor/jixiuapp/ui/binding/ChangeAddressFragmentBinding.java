/*
 * Maps the views of the fragment_change_address layout into typed fields: four Spinners, a post
 * code EditText, an address detail EditText and the private root LinearLayout. No variables are
 * declared, so the dirty flags only track invalidate-all. Each binding pass clears them without
 * touching any view. Instances come from the static inflate or bind methods, which require this
 * layout's root tag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ChangeAddressFragmentBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are all found by view id; slot 0 is the root, located by its layout tag. For
     * example, R.id.spinner_city maps to 3, which the constructor reads as spinnerCity.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spinner_area, 1);
        sViewsWithIds.put(R.id.spinner_state, 2);
        sViewsWithIds.put(R.id.spinner_city, 3);
        sViewsWithIds.put(R.id.spinner_region, 4);
        sViewsWithIds.put(R.id.post_code, 5);
        sViewsWithIds.put(R.id.address_detail, 6);
    }
    // views
    public final EditText addressDetail;
    private final LinearLayout rootLayout;
    public final EditText postCode;
    public final Spinner spinnerArea;
    public final Spinner spinnerCity;
    public final Spinner spinnerRegion;
    public final Spinner spinnerState;

    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * The 0 passed to super means no observed fields. mapBindings returns a 7-slot array indexed
     * as in sViewsWithIds, and each slot is cast to its field's type.
     */
    public ChangeAddressFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressDetail = (EditText) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is reset to null.
        this.rootLayout.setTag(null);
        this.postCode = (EditText) bindings[5];
        this.spinnerArea = (Spinner) bindings[1];
        this.spinnerCity = (Spinner) bindings[3];
        this.spinnerRegion = (Spinner) bindings[4];
        this.spinnerState = (Spinner) bindings[2];
        setRootTag(root);
        // invalidateAll sets bit 0x1 and schedules one pass, which only clears it again.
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
    /**
     * No variables exist, so every id returns false and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Clearing the flag under the lock is the whole pass; after it, hasPendingBindings reports
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static ChangeAddressFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil with fragment_change_address. The parent-less overloads below
     * inflate with a null parent and call bind directly.
     */
    public static ChangeAddressFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChangeAddressFragmentBinding>inflate(inflater, R.layout.fragment_change_address, root, attachToRoot, bindingComponent);
    }
    public static ChangeAddressFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChangeAddressFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_change_address, null, false), bindingComponent);
    }
    public static ChangeAddressFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view without this layout's root tag, including an untagged one, throws RuntimeException
     * naming the tag found.
     */
    public static ChangeAddressFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_change_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangeAddressFragmentBinding(bindingComponent, view);
    }
}
