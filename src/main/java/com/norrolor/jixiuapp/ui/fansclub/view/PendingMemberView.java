/*
 * Row view for a member waiting for approval, with accept and delete buttons. Each constructor
 * builds the same click listener and then inflates the binding. updateData stores the user, binds
 * a fresh member view model and attaches the listener to both buttons. Taps report the stored user
 * to the MemberActionListener.
 */
package com.norrolor.jixiuapp.ui.fansclub.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.ui.binding.ItemMemberPendingBinding;
import com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class PendingMemberView extends RelativeLayout {
    /**
     * May be null; in that case taps on either button are ignored.
     */
    private MemberActionListener actionListener;
    private ItemMemberPendingBinding binding;
    private OnClickListener clickListener;
    private GuildMemberViewModel memberView;
    private UserList user;

    public interface MemberActionListener {
        void onAcceptClickListener(UserList userList);

        void onRejectClickListener(UserList userList);
    }

    public PendingMemberView(Context context) {
        super(context);
        // Identifies the button by comparing it with the binding fields. The listener reads the
        // user field at click time, so it reports whoever the last updateData stored.
        this.clickListener = new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (v == binding.acceptButton) {
                    if (actionListener != null) {
                        actionListener.onAcceptClickListener(user);
                    }
                } else if (v == binding.deleteButton && actionListener != null) {
                    actionListener.onRejectClickListener(user);
                }
            }
        };
        inflateBinding();
    }

    public PendingMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.clickListener = new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (v == binding.acceptButton) {
                    if (actionListener != null) {
                        actionListener.onAcceptClickListener(user);
                    }
                } else if (v == binding.deleteButton && actionListener != null) {
                    actionListener.onRejectClickListener(user);
                }
            }
        };
        inflateBinding();
    }

    public PendingMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.clickListener = new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (v == binding.acceptButton) {
                    if (actionListener != null) {
                        actionListener.onAcceptClickListener(user);
                    }
                } else if (v == binding.deleteButton && actionListener != null) {
                    actionListener.onRejectClickListener(user);
                }
            }
        };
        inflateBinding();
    }

    private void inflateBinding() {
        // In the layout editor preview the binding stays null, so updateData can only run at
        // runtime.
        if (!isInEditMode()) {
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_member_pending, this, true);
        }
    }

    public final void updateData(UserList user) {
        // The user is stored before the listeners are attached, so the first tap after a bind
        // already reports this row's user.
        this.user = user;
        this.memberView = new GuildMemberViewModel(getContext());
        this.binding.setMember(this.memberView);
        this.memberView.setGuildMemberModel(user);
        this.binding.getMember().setGuildMemberModel(user);
        this.binding.executePendingBindings();
        // The same listener instance is attached on every bind, so reattaching replaces it rather
        // than adding a second one.
        this.binding.acceptButton.setOnClickListener(this.clickListener);
        this.binding.deleteButton.setOnClickListener(this.clickListener);
    }

    /**
     * Can be set before or after updateData, because the click listener looks it up only when a
     * button is tapped.
     */
    public final void setPendingMemberListener(MemberActionListener memberActionListener) {
        this.actionListener = memberActionListener;
    }
}
