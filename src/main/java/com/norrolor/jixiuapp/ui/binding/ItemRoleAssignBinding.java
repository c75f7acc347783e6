/*
 * Shows the name of one RoleViewModel in a role-assignment row. The model is set through setRole
 * or setVariable with id 13, which registers it for change callbacks and flags it dirty.
 * executeBindings then copies the name into the single text view. Both views are located purely by
 * their binding tags, since this layout assigns no view ids to slots.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.RoleViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ItemRoleAssignBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no view here needs an id slot. mapBindings fills slots 0 and 1 from binding
     * tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    public final TextView roleName;
    // variables
    private RoleViewModel role;
    /**
     * 0x1 marks a role change, and 0x2 is the full invalidate. The initial -1 keeps the binding
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemRoleAssignBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Size 2 holds the root at slot 0 and the role-name text at slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roleName = (TextView) bindings[1];
        // Tags are cleared after the views are found, so the binding tags exist only to locate
        // views once.
        this.roleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 rather than 0x1 still passes the 0x3 mask, so the name is re-read on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 13 is the variable id for role. It matches the id notified in setRole, and any other
            // id is refused.
            case 13 :
                setRole((RoleViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public final void setRole(RoleViewModel Role) {
        // Subscribes to the new model as local field 0 so its notifications reach onRoleChange.
        // Passing null stores null and the next pass clears the text.
        updateRegistration(0, Role);
        this.role = Role;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public final RoleViewModel getRole() {
        return role;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRoleChange(fieldId);
        }
        return false;
    }
    private boolean onRoleChange(int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-object change, marks the role dirty. Any other property
            // id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, then works on the local copy, so a change
        // during the write waits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence roleRoleName = null;
        com.norrolor.jixiuapp.ui.viewmodel.RoleViewModel role = this.role;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null role gives a null name, and the name view is set to null text.
                if (role != null) {
                    // read Role.roleName
                    roleRoleName = role.getRoleName();
                }
        }
        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 = 2, which is non-zero,
        // so the name is written.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.roleName, roleRoleName);
        }
    }

    public static ItemRoleAssignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoleAssignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRoleAssignBinding>inflate(inflater, R.layout.item_role_assign, root, attachToRoot, bindingComponent);
    }
    public static ItemRoleAssignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoleAssignBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_role_assign, null, false), bindingComponent);
    }
    public static ItemRoleAssignBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRoleAssignBinding bind(View view, DataBindingComponent bindingComponent) {
        // The marker tag must match this layout. A second bind on an already bound root finds a
        // null tag and throws.
        if (!"layout/item_role_assign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRoleAssignBinding(bindingComponent, view);
    }
}
