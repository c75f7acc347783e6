/*
 * Lists pending members in an ArrayAdapter, each row drawn by a PendingMemberView that receives
 * the shared action listener and its UserList item. removeUser takes out the first entry whose
 * user id matches. The constructors only pass their arguments on to ArrayAdapter.
 */
package com.norrolor.jixiuapp.ui.fansclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.ui.fansclub.view.PendingMemberView;

import java.util.List;

public final class PendingMemberAdapter extends ArrayAdapter<UserList> {

    private PendingMemberView.MemberActionListener pendingMemberListener;

    public PendingMemberAdapter(Context context) {
        super(context, 0);
    }


    public PendingMemberAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public PendingMemberAdapter(Context context, int resource, UserList[] objects) {
        super(context, resource, objects);
    }

    public PendingMemberAdapter(Context context, int resource, int textViewResourceId, UserList[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public PendingMemberAdapter(Context context, int resource, List<UserList> objects) {
        super(context, resource, objects);
    }


    /**
     * Stops at the first entry whose UserModel.AppUserId equals userId; an unknown id leaves the
     * list unchanged, though it is still refreshed.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and a new view is built only when none is offered; the
        // listener is set on every bind so reused rows carry the current one.
        if (convertView == null) {
                convertView = new PendingMemberView(getContext());
        }

        ((PendingMemberView) convertView).setPendingMemberListener(pendingMemberListener);
        ((PendingMemberView) convertView).updateData(getItem(position));
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {

        getItem(position);
        // Every row reports view type 0, so all rows share one layout.
        return 0;
    }


    public void setPendingMemberListener(PendingMemberView.MemberActionListener pendingMemberListener) {
        this.pendingMemberListener=pendingMemberListener;
    }
}
