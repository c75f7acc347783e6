/*
 * Lists members in an ArrayAdapter, one MemberListView per UserList, and removes a member by user
 * id.
 */
package com.norrolor.jixiuapp.ui.fansclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.ui.fansclub.view.MemberListView;

public final class UserListAdapter extends ArrayAdapter<UserList> {

    public UserListAdapter(Context context) {
        super(context, 0);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the offered row and builds a new MemberListView only when none is given.
        if (convertView == null) {
            convertView = new MemberListView(getContext());
        }

        ((MemberListView) convertView).updateData(getItem(position));
        return convertView;
    }

    /**
     * Removes only the first entry whose AppUserId equals userId, then refreshes even if nothing
     * matched.
     */
    public void removeUser(String userId) {
        for (int position = 0; position < getCount(); position++) {
            if (getItem(position).UserModel.AppUserId.equals(userId)) {
                remove(getItem(position));
                break;
            }
        }
        notifyDataSetChanged();
    }
}
