/*
 * Exposes a Role's name to data binding. setRoleModel only stores the role without notifying, and
 * getRoleName returns null until a role is set.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.norrolor.jixiuapp.ui.model.Role;

public final class RoleViewModel extends BaseObservable {

    private Context appContext;
    private Role role;

    public RoleViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void setRoleModel(final Role role) {
        this.role = role;
    }

    public final CharSequence getRoleName() {
        return role != null ? role.getName() : null;
    }
}
