/*
 * Gives typed access to the views of the activity_simple layout: a toolbar with a title and a
 * right-side image button, a submit text view and a frame layout. The static inflate and bind
 * overloads all end in the constructor, which maps six slots into the fields and schedules one
 * rebind. There are no variables or observed fields, so a rebind only clears the pending flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivitySimpleBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root-level view, so the five ids here fill slots 1 to 5.
     */
    private static final SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.actionbar_toolbar, 1);
        viewIndexById.put(R.id.toolbar_title, 2);
        viewIndexById.put(R.id.right_btn, 3);
        viewIndexById.put(R.id.btn_submit, 4);
        viewIndexById.put(R.id.frame_layout, 5);
    }
    // views
    public final Toolbar actionbarToolbar;
    public final TextView btnSubmit;
    public final FrameLayout frameLayout;
    public final ImageView rightBtn;
    public final TextView toolbarTitle;

    private final CoordinatorLayout rootLayout;

    /**
     * All bits set (-1L) until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long pendingFlags = -1L;
    public ActivitySimpleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // Six slots, one more than the highest index (5) in viewIndexById; adding a view id needs
        // both numbers raised together.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexById);
        this.actionbarToolbar = (Toolbar) bindings[1];
        this.btnSubmit = (TextView) bindings[4];
        this.frameLayout = (FrameLayout) bindings[5];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Removes the layout marker from the root-level view's plain tag after it has been read
        // during mapping.
        this.rootLayout.setTag(null);
        this.rightBtn = (ImageView) bindings[3];
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        // Must follow every field assignment, because it schedules a rebind of this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Returns false for every id because this layout declares no variables.
            return false;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change can make this binding dirty.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        // Resetting to zero is all a pass does; hasPendingBindings then reports false until
        // invalidateAll runs again.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    public static ActivitySimpleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySimpleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_simple, root, attachToRoot, bindingComponent);
    }
    public static ActivitySimpleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySimpleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view through bind, so the tag check there
        // guards this overload too.
        return bind(inflater.inflate(R.layout.activity_simple, null, false), bindingComponent);
    }
    public static ActivitySimpleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySimpleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the exact activity_simple marker, including one with a null tag, is
        // rejected with a RuntimeException.
        if (!"layout/activity_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySimpleBinding(bindingComponent, view);
    }
}
