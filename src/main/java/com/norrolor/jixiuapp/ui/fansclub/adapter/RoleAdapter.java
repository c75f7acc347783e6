/*
 * Shows roles in an ArrayAdapter, where each row is a RoleAssignView that receives the shared
 * select listener, its Role and its position. Rows are built in code, so any layout resource
 * passed to the constructors is not used to draw them.
 */
package com.norrolor.jixiuapp.ui.fansclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.ui.fansclub.view.RoleAssignView;
import com.norrolor.jixiuapp.ui.model.Role;

import java.util.ArrayList;

public final class RoleAdapter extends ArrayAdapter<Role> {

    private RoleAssignView.RoleSelectListener roleAssignHolderListener;
    private ArrayList<Role> roles;

    public RoleAdapter(Context context) {
        super(context, 0);
        roles = new ArrayList<>();
    }

    public RoleAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public RoleAdapter(Context context, int resource, Role[] objects) {
        super(context, resource, objects);
    }

    public RoleAdapter(Context context, int resource, int textViewResourceId, Role[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused; the listener and the data are set on every bind so a
            // reused row shows its new role.
            convertView = new RoleAssignView(getContext());
        }
        ((RoleAssignView) convertView).setRoleAssignHolderListener(roleAssignHolderListener);
        ((RoleAssignView) convertView).updateData(getItem(position), position);
        return convertView;
    }

    public void setRoleAssignHolderListener(RoleAssignView.RoleSelectListener roleAssignHolderListener) {
        this.roleAssignHolderListener = roleAssignHolderListener;
    }
}
