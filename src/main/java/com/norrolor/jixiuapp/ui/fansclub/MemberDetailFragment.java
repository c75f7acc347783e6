/*
 * Shows a bottom-anchored dialog with one guild member's details, filled in once that member's
 * statistics arrive. The host sets the member and an action listener before showing it. View
 * creation queues a statistics job, and the StatisticLoaded event stores the statistic, binds the
 * view model and reveals the action and info areas. Follow and unfollow go through a follow
 * presenter whose success callbacks adjust the stored statistic locally. Private message, delete
 * and position assignment are handed to the listener. The member survives recreation as JSON in
 * the saved state.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.follow.FollowPresenter;
import com.norrolor.jixiuapp.follow.FollowPresenterImpl;
import com.norrolor.jixiuapp.follow.view.FollowUserView;
import com.norrolor.jixiuapp.ui.BaseDialogFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.ItemMemberDetailBinding;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.ui.job.UserStatisticsJob;
import com.norrolor.jixiuapp.ui.model.Statistic;
import com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.google.gson.Gson;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberDetailFragment extends BaseDialogFragment {
    /**
     * Set by setMemberInfo or restored from saved state. Its UserModel's AppUserId drives the
     * statistics job and the follow calls.
     */
    private UserList member;
    private ItemMemberDetailBinding binding;
    private GuildMemberViewModel memberModel;
    /**
     * Null until StatisticLoaded arrives. The follow button reads it, and both follow callbacks
     * change it.
     */
    private Statistic statistic;
    /**
     * Optional; while it is null, PM, delete and assign taps do nothing.
     */
    private MemberDetailDialogListener listener;

    public void setMemberInfo(UserList member) {
        this.member = member;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as JSON under "member" so that onViewCreated can rebuild it with the same Gson
        // mapping.
        outState.putString("member", new Gson().toJson(member));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the window gets content, which is why it
        // happens here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return inflater.inflate(R.layout.item_member_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        binding.executePendingBindings();

        // A dialog that the system recreates, after a rotation for example, gets its member back
        // from the saved state.
        if (savedInstanceState != null) {
            member = new Gson().fromJson(savedInstanceState.getString("member"), UserList.class);
        }
        // Only the name is shown straight away; everything else waits for the statistics.
        if(member != null && !TextUtils.isEmpty(member.Name)){
            binding.name.setText(member.Name);
        }

        memberModel = new GuildMemberViewModel(getActivity());
        // setMemberInfo must have been called with a member that has a UserModel before the view
        // is first created.
        MyApplication.getJobManager().addJob(new UserStatisticsJob(member.UserModel.AppUserId));

        binding.btnFollow.setOnClickListener(clickListener);
        binding.btnPm.setOnClickListener(clickListener);
        binding.btnDelete.setOnClickListener(clickListener);
        binding.btnAssign.setOnClickListener(clickListener);

        // The presenter is created here because onStart, which runs after view creation, calls its
        // onStart.
        followPresenter = new FollowPresenterImpl(followCallback);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == binding.btnFollow) {
                // The follow button toggles on the loaded statistic: a followed member is
                // unfollowed, and any other member is followed.
                if (statistic.isFollowing()) {
                    followPresenter.unFollowUser(member.UserModel.AppUserId);
                }
                else {
                    followPresenter.followUser(member.UserModel.AppUserId);
                }
            }
            else if (v == binding.btnPm) {
                if(listener != null) {
                    listener.onPMClickListener(member);
                }
            }
            else if(v == binding.btnDelete) {
                // Delete reaches the listener only when canKickMember allows it; otherwise a fixed
                // toast is shown.
                if(canKickMember()) {
                    if(listener != null) {
                        listener.onDeleteClickListener(member);
                    }
                }
                else {
                    Toast.makeText(getActivity(), "Unauthorized action", Toast.LENGTH_SHORT).show();
                }
            }
            else if(v == binding.btnAssign) {
                if(listener!=null) {
                    listener.onPositionAssignedClickListener(member);
                }
            }
        }
    };

    /**
     * True only when the kick_member flag is on and property_none is off.
     */
    private static boolean canKickMember() {
        return (Util.getProperties("kick_member") && !Util.getProperties("property_none"))? true:false;
    }

    /**
     * True only when the promote_member flag is on and property_none is off.
     */
    private static boolean canPromoteMember() {
        return (Util.getProperties("promote_member") && !Util.getProperties("property_none"))? true:false;
    }

    @Override
    public void onStart() {
        super.onStart();
        followPresenter.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is set to full width, content height and no background here, because the
            // dialog's window exists by onStart.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(null);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        followPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.StatisticLoaded results) {
        // Kick and promote permissions are read again on every update, so the model always carries
        // the current flags.
        statistic = results.getStatistic();

        binding.setMember(memberModel);

        memberModel.setGuildMemberModel(member, canKickMember(), canPromoteMember(), statistic);
        binding.getMember().setGuildMemberModel(member, canKickMember(), canPromoteMember(), statistic);
        // The action and info areas become visible only now, replacing the loading bar.
        binding.actionContainer.setVisibility(View.VISIBLE);
        binding.infoContainer.setVisibility(View.VISIBLE);
        binding.loadingProgressBar.setVisibility(View.GONE);
        binding.executePendingBindings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberError results) {
        // A member error only shows a message, and the loading bar stays.
        ToastUtil.Exception(getActivity(), results.getException());
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    private FollowPresenter followPresenter;
    private FollowUserView followCallback = new FollowUserView() {
        @Override
        public void followUserSuccessful() {
            binding.setMember(memberModel);
            // The follower count is adjusted locally instead of being reloaded: 10 followers
            // become 11 here, and unfollowing turns 10 into 9.
            statistic.setFollowing(true);
            int followerCount = statistic.getFollowerCount();
            statistic.setFollowerCount(++followerCount);
            memberModel.setGuildMemberModel(member, canKickMember(), canPromoteMember(), statistic);
            binding.getMember().setGuildMemberModel(member, canKickMember(), canPromoteMember(), statistic);
            binding.executePendingBindings();
        }

        @Override
        public void followUserFailed(MyException e) {
            ToastUtil.Exception(getContext(), e);
        }

        @Override
        public void unFollowUserSuccessful() {
            binding.setMember(memberModel);
            statistic.setFollowing(false);
            int followerCount = statistic.getFollowerCount();
            statistic.setFollowerCount(--followerCount);
            memberModel.setGuildMemberModel(member, canKickMember(), canPromoteMember(), statistic);
            binding.getMember().setGuildMemberModel(member, canKickMember(), canPromoteMember(), statistic);
            binding.executePendingBindings();
        }

        @Override
        public void unFollowUserFailed(MyException e) {
            ToastUtil.Exception(getContext(), e);
        }

        // The list callbacks belong to FollowUserView but have no use in this dialog, which only
        // follows and unfollows.
        @Override
        public void getFollowingUserListSuccess(ArrayList<AppUser> followings) {
        }

        @Override
        public void getFollowingUserListFailed(MyException e) {

        }

        @Override
        public void getFollowerUserListSuccess(ArrayList<AppUser> followers) {

        }

        @Override
        public void getFollowerUserListFailed(MyException e) {

        }

        @Override
        public void hasMoreList(boolean hasMore) {
        }

        @Override
        public void onLoadMore(ArrayList<AppUser> newDatas) {
        }
    };

    /**
     * Implemented by the host to act on member actions; each call receives the member currently
     * shown.
     */
    public interface MemberDetailDialogListener {
        void onPMClickListener(UserList user);
        void onDeleteClickListener(UserList user);
        void onPositionAssignedClickListener(UserList user);
    }

    public void setMemberDetailDialogListener(MemberDetailDialogListener listener) {
        this.listener = listener;
    }
}
