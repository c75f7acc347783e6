/*
 * Holds typed references to the views of the activity_change_info layout: the toolbar, its title,
 * the save text, the input field, the hint and the count. A binding comes from an inflate
 * overload, which inflates the layout, or from bind on a root that is already inflated. bind
 * checks the root's tag before the constructor maps all views in one pass. No variables are bound,
 * so the dirty flag only records whether the rebind requested at construction has run yet.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.norrolor.jixiuapp.ui.widget.EditTextIcon;
import com.jixiuapp.android.app.R;

public final class ActivityChangeInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is always the
     * root, so ids start at 1, and the highest slot, 6, gives the array length of 7 used in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.user_input, 4);
        sViewsWithIds.put(R.id.hint, 5);
        sViewsWithIds.put(R.id.count, 6);
    }

    public final Toolbar actionbarToolbar;

    public final TextView count;

    public final TextView hint;

    private final CoordinatorLayout mRootView;

    public final TextView save;

    public final TextView toolbarTitle;

    public final EditTextIcon userInput;

    /**
     * Starts at -1 so a check made before the first invalidateAll still reports pending work. Any
     * nonzero value means a rebind is owed.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is needed because there is nothing to track beyond "rebind owed".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so running the bindings only clears the flag, after
     * which hasPendingBindings returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public ActivityChangeInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The length 7 covers slot 0 for the root plus the six slots registered in sViewsWithIds.
        // Each index cast below must match the slot given to that id there, or the wrong view is
        // cast.
        final Object[] bindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (Toolbar) bindings[1];
        this.count = (TextView) bindings[6];
        this.hint = (TextView) bindings[5];
        this.mRootView = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then links the root view to this
        // binding.
        this.mRootView.setTag(null);
        this.save = (TextView) bindings[3];
        this.toolbarTitle = (TextView) bindings[2];
        this.userInput = (EditTextIcon) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityChangeInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangeInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangeInfoBinding>inflate(inflater, R.layout.activity_change_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityChangeInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangeInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent so that bind receives the layout root itself, whose tag it then
        // checks.
        return bind(inflater.inflate(R.layout.activity_change_info, null, false), bindingComponent);
    }

    public static ActivityChangeInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangeInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a null tag, which is
        // shown in the message. A root that was already bound also fails here, because the
        // constructor cleared its tag.
        if (!"layout/activity_change_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeInfoBinding(bindingComponent, view);
    }
}
