/*
 * Wraps the check-in screen's layout root and two id-tagged frame views in typed final fields, so
 * callers skip findViewById. Every static inflate and bind factory ends in the constructor. The
 * constructor maps the view tree once, stores the binding on the root and marks it dirty. No
 * layout variables exist, so the rebind that follows only clears the dirty flag, the one piece of
 * mutable state, which is read and written under this object's lock.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityCheckInBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array mapBindings returns. Slot 0 is kept
        // for the root, so close_btn lands in slot 1 and frame_layout in slot 2, matching the
        // casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
    }
    /**
     * Starts with every bit set (-1), so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout activityCheckIn;

    public ActivityCheckInBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the two id'd views plus the root; adding an id to the map without raising this
        // size leaves its slot out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.activityCheckIn = (android.widget.RelativeLayout) bindings[0];
        this.activityCheckIn.setTag(null);
        this.closeBtn = (android.widget.FrameLayout) bindings[1];
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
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

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final android.widget.FrameLayout closeBtn;
    public final android.widget.FrameLayout frameLayout;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityCheckInBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ActivityCheckInBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckInBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCheckInBinding>inflate(inflater, R.layout.activity_check_in, root, attachToRoot, bindingComponent);
    }
    public static ActivityCheckInBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckInBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_check_in, null, false), bindingComponent);
    }
    public static ActivityCheckInBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckInBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout, fails equals and throws, so only a root inflated
        // from activity_check_in is accepted.
        if (!"layout/activity_check_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckInBinding(bindingComponent, view);
    }
}
