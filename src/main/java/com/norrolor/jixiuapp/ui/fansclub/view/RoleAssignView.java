/*
 * Row view for one role in an assignment list. The data-bound layout is inflated by every
 * constructor. updateData binds a fresh role view model and wires the role name to report its role
 * to the RoleSelectListener.
 */
package com.norrolor.jixiuapp.ui.fansclub.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.ui.binding.ItemRoleAssignBinding;
import com.norrolor.jixiuapp.ui.model.Role;
import com.norrolor.jixiuapp.ui.viewmodel.RoleViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class RoleAssignView extends RelativeLayout {
    private ItemRoleAssignBinding binding;
    private RoleViewModel roleView;
    private RoleSelectListener roleSelectListener;

    public interface RoleSelectListener {
        void onRoleSelected(Role role);
    }

    public RoleAssignView(Context context) {
        super(context);
        inflateBinding();
    }

    public RoleAssignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public RoleAssignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    private void inflateBinding() {
        // In the layout editor preview the binding stays null, so updateData can only be called at
        // runtime.
        if (!isInEditMode()) {
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_role_assign, this, true);
        }
    }

    public final void updateData(final Role role, int position) {
        // A fresh view model per call keeps a recycled row from showing the previous role's
        // values.
        this.roleView = new RoleViewModel(getContext());
        this.binding.setRole(this.roleView);
        this.roleView.setRoleModel(role);
        this.binding.getRole().setRoleModel(role);
        // Forces the bound values onto the views at once rather than on the next frame.
        this.binding.executePendingBindings();
        // A new listener is created on every bind and captures the role parameter, so a tap
        // reports the role from the latest updateData. Taps are ignored while no listener is set.
        this.binding.roleName.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (roleSelectListener != null) {
                    roleSelectListener.onRoleSelected(role);
                }
            }
        });
    }

    /**
     * Read only when the name is tapped, so it can be set before or after updateData.
     */
    public final void setRoleAssignHolderListener(RoleSelectListener roleSelectListener) {
        this.roleSelectListener = roleSelectListener;
    }
}
