/*
 * Lists a guild's members in an endless, swipe-refreshable list and opens a per-member detail
 * dialog for private messaging, removal and role assignment. All server work is queued as jobs on
 * the application job manager: member pages, group roles, state names, role changes and kicks.
 * Results come back as EventBus events handled on the main thread, and only between onStart and
 * onStop. Member page jobs carry this fragment's hashCode so that only its own MemberListLoaded
 * events are used. For group admins, onResume and pull-to-refresh first queue a job with a false
 * flag; a loaded event whose isApproved is false sets the notify icon and then requests the first
 * page with true. State names are filled into members from a cached state list.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import android.databinding.DataBindingUtil;

import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.MemberListFragmentBinding;
import com.norrolor.jixiuapp.ui.holder.ExceptionHolders;
import com.norrolor.jixiuapp.ui.fansclub.adapter.RoleAdapter;
import com.norrolor.jixiuapp.ui.fansclub.adapter.UserListAdapter;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.ui.fansclub.events.RoleEvents;
import com.norrolor.jixiuapp.ui.fansclub.group.GroupRolesJob;
import com.norrolor.jixiuapp.ui.fansclub.group.KickMemberJob;
import com.norrolor.jixiuapp.ui.fansclub.group.MemberListJob;
import com.norrolor.jixiuapp.ui.fansclub.group.SetRoleJob;
import com.norrolor.jixiuapp.ui.fansclub.view.RoleAssignView;
import com.norrolor.jixiuapp.ui.job.StateListJob;
import com.norrolor.jixiuapp.ui.model.Role;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private UserListAdapter memberAdapter;
    /**
     * Cached state list, empty until a StateListHolder arrives; while empty, each loaded page
     * queues another StateListJob.
     */
    private List<CountryState> stateList = new ArrayList<>();
    private ArrayList<Integer> pendingRoleIds = null;

    private MemberListFragmentBinding binding;

    private String guildId;
    /**
     * Empty until a RoleListLoaded event arrives from the GroupRolesJob queued in onViewCreated;
     * it is replaced whole on each event.
     */
    private ArrayList<Role> roleList = new ArrayList<>();
    private MemberDetailFragment detailDialog;
    private AlertDialog roleDialog;
    private ProgressDialog progressDialog;
    /**
     * Set when the role dialog opens and read by roleSelectListener when a role is picked, so it
     * always refers to the member the dialog was built for.
     */
    private UserList selectedMember;
    private boolean isGroupAdmin;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A new detail dialog is made for each tap; the field is later dismissed by the
            // MemberDetail and MemberRemoved handlers.
            detailDialog = new MemberDetailFragment();
            detailDialog.setMemberInfo(memberAdapter.getItem(position));
            detailDialog.setMemberDetailDialogListener(memberDetailListener);
            detailDialog.show(getFragmentManager(), "detail");

        }
    };
    private RoleAssignView.RoleSelectListener roleSelectListener = new RoleAssignView.RoleSelectListener() {
        @Override
        public void onRoleSelected(Role role) {

            // Role id 0 is the clearing choice added by getAssignableRoles and is sent as an empty
            // string; for example, id 0 becomes "" and id 7 becomes "7".
            String roleId = role.getRoleId() == 0 ? "" : String.valueOf(role.getRoleId());
            binding.progressContainer.setVisibility(View.VISIBLE);
            MyApplication.getJobManager().addJob(new SetRoleJob(roleId, selectedMember.UserModel.AppUserId, guildId));
            roleDialog.dismiss();
        }
    };
    private MemberDetailFragment.MemberDetailDialogListener memberDetailListener = new MemberDetailFragment.MemberDetailDialogListener() {
        @Override
        public void onPMClickListener(UserList member) {
            PersonalMessageActivity.start(MemberListFragment.this.getActivity(), member.UserModel);
        }

        @Override
        public void onDeleteClickListener(UserList member) {

            String memberId = member.UserModel.AppUserId;
            // The non-cancelable dialog blocks input until a MemberRemoved or MemberError event
            // dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();

            MyApplication.getJobManager().addJob(new KickMemberJob(memberId, guildId));

        }

        @Override
        public void onPositionAssignedClickListener(UserList selectedMember) {
            MemberListFragment.this.selectedMember = selectedMember;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            builder.setTitle(getString(R.string.assign));
            View view = inflater.inflate(R.layout.fragment_guild_member_list, null);

            ListView list = view.findViewById(R.id.list);
            RoleAdapter adapter = new RoleAdapter(getActivity());
            // Copies roleList so that the removal and the added clearing entry in
            // getAssignableRoles leave the cached list unchanged.
            ArrayList<Role> assignableRoles = new ArrayList<Role>();
            for (int k = 0; k < roleList.size(); k++) {
                assignableRoles.add(roleList.get(k));
            }
            adapter.addAll(getAssignableRoles(selectedMember, assignableRoles));
            adapter.setRoleAssignHolderListener(roleSelectListener);
            list.setAdapter(adapter);
            builder.setView(view);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();
                }
            });
            roleDialog = builder.create();
            roleDialog.show();
        }
    };

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

            // Uses the current row count as the offset for the next page; for example, 15 rows
            // loaded gives offset 15.
            loadMembers(memberAdapter.getCount());
        }
    };

    public MemberListFragment() {
    }

    /**
     * groupAdmin is stored under "group_admin" and read back into isGroupAdmin.
     */
    public static Fragment newInstance(String guildId, boolean groupAdmin) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle b = new Bundle();
        b.putString("guild_id", guildId);
        b.putBoolean("group_admin", groupAdmin);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, guildId stays null and isGroupAdmin stays false.
        if (getArguments() != null) {
            guildId = getArguments().getString("guild_id");
            isGroupAdmin = getArguments().getBoolean("group_admin");
        }

        memberAdapter = new UserListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_member_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the already inflated view; every later use of binding depends on this running
        // first.
        binding = DataBindingUtil.bind(view);
        ((BaseActivity) getActivity()).setSupportActionBar(binding.actionbarToolbar);
        ((BaseActivity) getActivity()).setTitle("");
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbarTitle.setText(getString(R.string.fan_list_title));
        binding.actionbarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.list.setOnItemClickListener(itemClickListener);
        binding.list.setAdapter(memberAdapter);
        binding.list.setOnLoadMoreListener(loadMoreListener);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Starts with the list hidden behind the progress view until the first load or an error
        // calls setListVisible(true).
        setListVisible(false);

        // Role data is requested each time the view is created; the answer arrives as
        // RoleListLoaded.
        MyApplication.getJobManager().addJob(new GroupRolesJob());

        // The pending-members button is shown only when "property_none" is false and either
        // approve or reject rights are true.
        if (!Util.getProperties("property_none") && (Util.getProperties("approve_member") || Util.getProperties("reject_member"))) {
            binding.notificationButton.setVisibility(View.VISIBLE);

        } else {
            binding.notificationButton.setVisibility(View.GONE);
        }
        binding.notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(PendingMemberActivity.newInstance(getActivity(), guildId));
            }
        });
    }

    // Removes the member's current role from the choices and adds a role with id 0 that clears it.
    private ArrayList<Role> getAssignableRoles(UserList selectedMember, ArrayList<Role> assignableRoles) {
        // Only the member's first role is compared, and its id is parsed with Integer.parseInt. A
        // member with no roles gets the full list and no clearing entry. For example, roles 1, 2
        // and 3 with the member holding "2" become 1, 3 and the id-0 entry.
        if (selectedMember.RoleList != null && !selectedMember.RoleList.isEmpty()) {
            for (int i = 0; i < assignableRoles.size(); i++) {
                if (assignableRoles.get(i).getRoleId() == Integer.parseInt(selectedMember.RoleList.get(0).getRoleId())) {
                    assignableRoles.remove(assignableRoles.get(i));
                }
            }
            if (selectedMember.RoleList != null && !selectedMember.RoleList.isEmpty()) {
                Role role = new Role();
                role.setRoleId(0);
                role.setName(getString(R.string.set_cancel_vice_guild_master));
                assignableRoles.add(role);
            }
        }
        return assignableRoles;
    }

    private void loadMembers(int previousCount) {
        // Asks for 15 members from the given offset with flag true, tagged with this fragment's
        // hashCode for event matching.
        MyApplication.getJobManager().addJob(new MemberListJob(guildId, true, previousCount, 15, hashCode()));
    }

    private void setListVisible(boolean visible) {
        Util.setListShown(binding.listContainer, binding.progressContainer, visible, true);
    }

    private void refreshMembers() {
        // Does nothing for non-admins; it queues the false-flag job at offset 0.
        if (isGroupAdmin)
            MyApplication.getJobManager().addJob(new MemberListJob(guildId, false, 0, 15, hashCode()));
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped are not received by this
        // fragment.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Admins go through the false-flag refresh, which then loads page 0. Others load page 0
        // directly.
        if (isGroupAdmin) {
            refreshMembers();
        } else {
            loadMembers(0);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MemberEvents.MemberListLoaded evt) {
        // Skips events for other fragments' jobs by comparing the hashCode carried by
        // MemberListJob.
        if (evt.getHashCode() == hashCode()) {
            // A false isApproved result only drives the notify icon: it is shown if that list is
            // non-empty. It then queues the approved first page and returns without touching the
            // adapter.
            if (!evt.isApproved()) {
                loadMembers(0);

                if (!evt.getMemberList().isEmpty()) {
                    binding.notifyIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.notifyIcon.setVisibility(View.GONE);
                }
                return;
            }
            // Refresh results clear the adapter first so they replace the list, while pages
            // without the clear flag are appended.
            if (evt.isRequiredClear()) {
                memberAdapter.clear();
            }
            memberAdapter.addAll(evt.getMemberList());

            if (stateList.isEmpty()) {
                MyApplication.getJobManager().addJob(new StateListJob());
            } else {
                applyStateNames(stateList);
            }

            binding.swipeRefreshLayout.setEnabled(true);
            binding.swipeRefreshLayout.setRefreshing(false);
            // Another page is expected only when this one was full; for example, 15 rows enables
            // more loading and 9 rows ends it.
            binding.list.hasMorePages(evt.getMemberList().size() >= 15);
            setListVisible(true);
        }
    }

    private void applyStateNames(List<CountryState> stateList) {
        for (int k = 0; k < memberAdapter.getCount(); k++) {
            // The loop condition skips members with an empty state id, and the break keeps the
            // first matching state.
            for (int i = 0; i < stateList.size() && !TextUtils.isEmpty(memberAdapter.getItem(k).UserModel.getStateId()); i++) {
                if (memberAdapter.getItem(k).UserModel.getStateId().equals(stateList.get(i).StateId)) {
                    memberAdapter.getItem(k).UserModel.setStateName(stateList.get(i).Name);
                    break;
                }
            }
        }

        // Notifies the adapter once after all names are set, not once per member.
        memberAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExceptionHolders.StateListHolder stateListHolder) {
        // Caches the list so later pages are named directly without another StateListJob.
        this.stateList = stateListHolder.getStateList();
        applyStateNames(stateList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberError err) {
        // progressDialog exists only after a removal was started, hence the null check.
        if (progressDialog != null)
            progressDialog.dismiss();
        ToastUtil.Exception(getActivity(), err.getException());
        setListVisible(true);
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExceptionHolders.ExceptionHolder exceptionHolder) {
        ToastUtil.Exception(getActivity(), exceptionHolder.getException());
        setListVisible(true);
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoleEvents.RoleListLoaded evt) {
        roleList = evt.getRoleList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenMainThread(RoleEvents.RoleError evt) {
        ToastUtil.Exception(getActivity(), evt.getException());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberDetail event) {
        // Closes the detail dialog and starts a full refresh after a success toast for the
        // assignment.
        binding.progressContainer.setVisibility(View.VISIBLE);
        detailDialog.dismiss();

        // Posting to the view's queue makes the refreshing indicator and onRefresh run on a later
        // main-thread pass.
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                binding.swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        ToastUtil.show(getActivity(), getString(R.string.assign_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberRemoved event) {
        // Both dialogs are assumed to exist here, since the removal flow creates them before
        // KickMemberJob is queued.
        progressDialog.dismiss();
        detailDialog.dismiss();
        Toast.makeText(getActivity(), getActivity().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
        // Drops the row locally instead of reloading the list.
        memberAdapter.removeUser(event.getMemberId());
    }

    @Override
    public void onRefresh() {

        // Same split as onResume: admins refresh through the false-flag job, others reload page 0.
        if (isGroupAdmin) {
            refreshMembers();
        } else {
            loadMembers(0);

        }
    }
}
