/*
 * Fragment that lists a guild's pending join requests and lets the user approve or reject each
 * one. Member pages of 15 are requested as background jobs, at offset 0 on start and refresh and
 * at the adapter's row count on load-more. Results come back as EventBus events on the main
 * thread. List events carry the requesting fragment's hashCode so that each instance handles only
 * its own pages. Approve and reject show a blocking progress dialog, and the matching result or
 * error event dismisses it and removes the row from the adapter.
 */
package com.norrolor.jixiuapp.ui.fansclub.view;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.PendingMemberFragmentBinding;
import com.norrolor.jixiuapp.ui.fansclub.adapter.PendingMemberAdapter;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.ui.fansclub.group.ApproveMemberJob;
import com.norrolor.jixiuapp.ui.fansclub.group.MemberListJob;
import com.norrolor.jixiuapp.ui.fansclub.group.RejectMemberJob;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PendingMembersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private PendingMemberAdapter adapter;
    private PendingMemberFragmentBinding binding;
    private String guildId;
    private ProgressDialog progressDialog;
    /**
     * Passed unchanged to every MemberListJob; nothing in this class sets it to true.
     */
    private boolean approved;
    private EndlessListView.OnLoadMoreListener loadMoreListener;
    private PendingMemberView.MemberActionListener memberActionListener;

    public PendingMembersFragment() {
        this.approved = false;
        this.loadMoreListener = new EndlessListView.OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // The adapter's current row count is the skip offset. With 30 rows loaded, the
                // next request skips 30 and asks for 15 more.
                PendingMembersFragment.this.loadMembers(PendingMembersFragment.this.adapter.getCount());
            }
        };
        this.memberActionListener = new PendingMemberView.MemberActionListener() {
            @Override
            public final void onAcceptClickListener(UserList user) {
                // A new non-cancelable dialog is created for each tap and stays up until a
                // MemberAdded or MemberError event dismisses it.
                PendingMembersFragment.this.progressDialog = new ProgressDialog(getActivity());
                PendingMembersFragment.this.progressDialog.setMessage(getActivity().getString(R.string.loading));
                PendingMembersFragment.this.progressDialog.setCancelable(false);
                PendingMembersFragment.this.progressDialog.show();
                // Approve also passes a menu id looked up through MenuUtil; reject sends only the
                // user and guild ids.
                int menuId = MenuUtil.getMenu(getContext(), 8017).getMenuId();
                MyApplication.getJobManager().addJob(new ApproveMemberJob(user.UserModel.AppUserId, PendingMembersFragment.this.guildId, menuId));
            }

            @Override
            public final void onRejectClickListener(UserList user) {
                PendingMembersFragment.this.progressDialog = new ProgressDialog(getActivity());
                PendingMembersFragment.this.progressDialog.setMessage(getActivity().getString(R.string.loading));
                PendingMembersFragment.this.progressDialog.setCancelable(false);
                PendingMembersFragment.this.progressDialog.show();
                MyApplication.getJobManager().addJob(new RejectMemberJob(user.UserModel.AppUserId, PendingMembersFragment.this.guildId));
            }
        };
    }

    /**
     * The guild id travels in the arguments under "guild_id". onCreate reads it back, which also
     * works after the system recreates the fragment.
     */
    public static Fragment newInstance(String guildId) {
        PendingMembersFragment fragment = new PendingMembersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guild_id", guildId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setListShown(boolean isShown) {
        Util.setListShown(this.binding.listContainer, this.binding.progressContainer, isShown, true);
    }

    private void loadMembers(int skip) {
        // The page size of 15 must match the 15 in the loaded-event handler, or the has-more check
        // will misjudge. hashCode tags the request so its result can be matched to this fragment.
        MyApplication.getJobManager().addJob(new MemberListJob(this.guildId, this.approved, skip, 15, hashCode()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments guildId stays null, and that null is what the jobs receive.
            this.guildId = getArguments().getString("guild_id");
        }
        // The adapter is created once per fragment, and onViewCreated attaches it to each new
        // view.
        this.adapter = new PendingMemberAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = DataBindingUtil.bind(view);
        this.adapter.setPendingMemberListener(this.memberActionListener);
        this.binding.list.setAdapter(this.adapter);
        this.binding.list.setOnLoadMoreListener(this.loadMoreListener);
        this.binding.swipeRefreshLayout.setOnRefreshListener(this);
        // The first page is requested and the progress state is shown until the loaded event
        // arrives.
        loadMembers(0);
        setListShown(false);
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received from the first onStart until onDestroy, so results of accept or
        // reject still arrive while the screen is not shown.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onStart. The isRegistered check there keeps later
        // onStart calls from registering twice.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberListLoaded result) {
        boolean hasMore = false;
        // Only handle results of requests made by this fragment
        if (result.getHashCode() == hashCode()) {
            if (result.isRequiredClear()) {
                this.adapter.clear();
            }
            this.adapter.addAll(result.getMemberList());
            this.binding.swipeRefreshLayout.setEnabled(true);
            this.binding.swipeRefreshLayout.setRefreshing(false);
            // A full page means more may exist. For example, 15 rows allow another load-more,
            // while 14 rows stop paging. A last page of exactly 15 leads to one more request that
            // returns nothing.
            if (result.getMemberList().size() >= 15) {
                hasMore = true;
            }
            this.binding.list.hasMorePages(hasMore);
            setListShown(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberAdded result) {
        this.progressDialog.dismiss();
        Toast.makeText(getActivity(), getActivity().getString(R.string.member_added), Toast.LENGTH_SHORT).show();
        // Removing the user from the adapter drops the approved row without reloading the list.
        this.adapter.removeUser(result.getMemberId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberIdEvent result) {
        this.progressDialog.dismiss();
        Toast.makeText(getActivity(), getActivity().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
        // The rejected user's row is removed from the adapter in the same way as an approved one.
        this.adapter.removeUser(result.getMemberId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberError result) {
        // The dialog is checked for null because a list-load error can arrive before any accept or
        // reject has created one. The lines after it stop the progress and refresh indicators
        // whichever request failed.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        ToastUtil.Exception(getActivity(), result.getException());
        setListShown(true);
        this.binding.swipeRefreshLayout.setEnabled(true);
        this.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh requests the first page again, at skip 0.
        loadMembers(0);
    }
}
