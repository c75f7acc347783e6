/*
 * Wraps the fragment_serious layout: a ScrollView root holding one TextView, tvInfo, which the
 * calling code fills directly. There are no bound variables, so a bind pass only clears
 * mDirtyFlags.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;

public final class SeriousBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps tv_info to slot 1; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true until the first pass runs.
     */
    private long mDirtyFlags = -1;
    private final ScrollView rootView;
    public final TextView tvInfo;

    static {
        sViewsWithIds.put(R.id.tv_info, 1);
    }

    public SeriousBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has two slots, the root plus tvInfo.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootView = (ScrollView) bindings[0];
        // Clears the marker tag that mapBindings used to find the root.
        this.rootView.setTag(null);
        this.tvInfo = (TextView) bindings[1];
        setRootTag(root);
        // Schedules the first, empty pass that sets the flags back to 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots were reserved in the constructor, so no field change applies.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Resetting the flags is the whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static SeriousBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SeriousBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_serious, root, attachToRoot, bindingComponent);
    }

    public static SeriousBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SeriousBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_serious, null, false), bindingComponent);
    }

    public static SeriousBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SeriousBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout raises a RuntimeException naming the tag it has.
        if ("layout/fragment_serious_0".equals(view.getTag())) {
            return new SeriousBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
