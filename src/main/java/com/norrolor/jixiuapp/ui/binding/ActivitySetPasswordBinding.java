/*
 * Holds direct references to the views of the activity_set_password layout and fits them into the
 * data-binding lifecycle without binding any values. The static inflate and bind methods create an
 * instance. The constructor maps the view tree into a five-slot array, casts each slot into a
 * field and marks the binding dirty. A later rebind pass only clears that dirty state, because the
 * class declares no variables and observes no fields.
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
import android.widget.Button;
import android.widget.EditText;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivitySetPasswordBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 belongs to the
     * root-level view, so the ids start at 1.
     */
    private static final SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.actionbar_toolbar, 1);
        viewIndexById.put(R.id.password, 2);
        viewIndexById.put(R.id.next, 3);
        viewIndexById.put(R.id.third_dot, 4);
    }
    // views
    public final Toolbar actionbarToolbar;
    public final Button next;
    public final EditText password;
    public final View thirdDot;

    private final CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set (-1L), so the binding counts as pending even before the
     * constructor narrows the value to 0x1 through invalidateAll.
     */
    private long pendingFlags = -1L;
    public ActivitySetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // The zero tells the base class that this binding observes no local fields.
        super(bindingComponent, root, 0);
        // The count 5 must be one more than the highest index in viewIndexById (4), or the casts
        // below would index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexById);
        this.actionbarToolbar = (Toolbar) bindings[1];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the plain tag on the root-level view, which held the layout marker that bind
        // checks.
        this.rootLayout.setTag(null);
        this.next = (Button) bindings[3];
        this.password = (EditText) bindings[2];
        this.thirdDot = (View) bindings[4];
        setRootTag(root);
        // Called last so every field is assigned before a rebind is scheduled.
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
            // This layout has no variables, so every id is reported as not handled.
            return false;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    protected void executeBindings() {
        // Only the flags need resetting, since nothing is written to the views.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_set_password, root, attachToRoot, bindingComponent);
    }
    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent and then going through bind means the layout tag check below
        // applies to this path as well.
        return bind(inflater.inflate(R.layout.activity_set_password, null, false), bindingComponent);
    }
    public static ActivitySetPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Comparing from the literal side means a view with no tag fails the check and throws with
        // "null" in the message instead of a NullPointerException.
        if (!"layout/activity_set_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetPasswordBinding(bindingComponent, view);
    }
}
