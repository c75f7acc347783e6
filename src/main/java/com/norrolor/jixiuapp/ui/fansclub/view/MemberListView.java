/*
 * Compound view that shows one guild member through a data-bound layout. Every constructor
 * inflates the binding. updateData creates a fresh member view model each call, attaches it to the
 * binding and applies it immediately.
 */
package com.norrolor.jixiuapp.ui.fansclub.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.ui.binding.MemberListBinding;
import com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class MemberListView extends RelativeLayout {
    private MemberListBinding binding;
    private GuildMemberViewModel memberView;

    public MemberListView(Context context) {
        super(context);
        inflateBinding();
    }

    public MemberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public MemberListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    private void inflateBinding() {
        // In the layout editor preview the binding is not inflated and stays null, so updateData
        // is only usable at runtime.
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.listview_member_list, this, true);
        }
    }

    public final void updateData(UserList user) {
        // A new view model per call means nothing from the previously shown user carries over to
        // the next one.
        this.memberView = new GuildMemberViewModel(getContext());
        this.binding.setMember(this.memberView);
        this.memberView.setGuildMemberModel(user);
        this.binding.getMember().setGuildMemberModel(user);
        this.binding.executePendingBindings();
    }
}
