/*
 * Feeds a GuildAdapter with chat-room details and unread counts, the user's joined groups, the top
 * three ranked guilds and the rest of the guild ranking, which is fetched in pages of PAGESIZE.
 * Every load is a job queued on the application job manager. Each reply comes back as an EventBus
 * event on the main thread, and it is handled only while the fragment is between onStart and
 * onStop. A signed-in user first pages through joined groups and then reloads the ranking, while a
 * signed-out user loads only the ranking. Scrolling near the end asks for the next ranking page,
 * and join, leave and chat-room taps queue further jobs whose replies refresh the list.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.FragmentGuildBinding;
import com.norrolor.jixiuapp.ui.holder.ChatroomResults;
import com.norrolor.jixiuapp.ui.fansclub.adapter.GuildAdapter;
import com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents;
import com.norrolor.jixiuapp.ui.fansclub.events.GuildEvents;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.ui.fansclub.group.FetchGroupRankingJob;
import com.norrolor.jixiuapp.ui.fansclub.group.JoinGroupJob;
import com.norrolor.jixiuapp.ui.fansclub.group.JoinGroupJob2;
import com.norrolor.jixiuapp.ui.fansclub.group.LeaveGroupJob;
import com.norrolor.jixiuapp.ui.fansclub.group.UnreadChatCountJob;
import com.norrolor.jixiuapp.ui.fansclub.view.ChatroomViewHolder;
import com.norrolor.jixiuapp.ui.fansclub.view.GuildViewHolder;
import com.norrolor.jixiuapp.ui.job.ChatroomJob;
import com.norrolor.jixiuapp.ui.livestream.LivestreamPresenter;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.model.GroupList;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.SharedPreferencesHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment for listing guild like room
 *
 */
public class GuildListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = GuildListFragment.class.getSimpleName();
    /**
     * Page size for both the joined-group and the ranking jobs. A reply of exactly this many
     * joined groups, or of at least this many guilds, is taken to mean another page may follow.
     */
    private static final int PAGESIZE = 15;
    FragmentGuildBinding binding;
    /**
     * Ranking entries from a skip-0 page after the top three have been moved out. Later pages go
     * straight to the adapter and are not kept here.
     */
    private ArrayList<Guild> guilds = new ArrayList<>();
    /**
     * Up to the first three guilds of a skip-0 ranking page, rebuilt on every such page.
     */
    private ArrayList<Guild> top3Guilds = new ArrayList<>();
    /**
     * Joined groups accumulated across joined-group pages. It is cleared when a skip-0 page
     * arrives and before a leave job is queued, and its size is handed to the adapter as the
     * joined-group size.
     */
    ArrayList<Guild> joinedGroups = new ArrayList<>();
    private GuildAdapter guildAdapter;
    private LoadMoreListener scrollListener;
    private LivestreamPresenter livestreamPresenter;

    public static Fragment newInstance() {
        return new GuildListFragment();
    }

    /**
     * The adapter and presenter are made once per fragment instance, so they outlive a destroyed
     * and recreated view. The presenter is handed the same adapter the list displays.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildAdapter = new GuildAdapter(getActivity());
        livestreamPresenter = new LivestreamPresenter(getActivity(), guildAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guild, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        RecyclerView recyclerview = binding.recyclerview;

        guildAdapter.setOnOfficialClickListener(officialRoomListener);
        guildAdapter.setOnGuildItemLayoutClickListener(guildItemListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerview.setLayoutManager(layoutManager);

        binding.recyclerview.setAdapter(guildAdapter);

        // Load-more stays disabled until a ranking reply or ranking error arrives, so an empty
        // list cannot request a page before the skip-0 load.
        scrollListener = new LoadMoreListener(layoutManager);
        scrollListener.setEnabled(false);
        recyclerview.addOnScrollListener(scrollListener);

        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The chat-room job is queued on every view creation. The joined-group count saved in
        // preferences is reset to 0 until joined groups load again.
        MyApplication.getJobManager().addJob(new ChatroomJob());
        SharedPreferencesHelper.setInt(getActivity(), "JoinedGroupCount", 0);
        // The list is hidden behind the progress view until a ranking reply or an error shows it
        // again.
        Util.setListShown(binding.listContainer, binding.progressContainer, false,
                false);

        // Only a stored user access token selects the joined-group path; without one, only the
        // ranking is fetched.
        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
           loadJoinedGroups(0);
        } else {
            loadGuildList(0);
        }
    }

    /**
     * Only enqueues the job and returns nothing; the fragment reacts later when a matching event
     * is posted.
     */
    private static void loadJoinedGroups(int skip) {
        MyApplication.getJobManager().addJob(new JoinGroupJob(PAGESIZE, skip));
    }

    /**
     * Asks for unread messages relative to the last check date, which a signed-in tap on the chat
     * room records under the same key.
     */
    public void getChatUnreadCount() {
        String checkDate = SharedPreferencesHelper.getLastCheckDate(getActivity(), "chat_unread_count_last_check_date");
        MyApplication.getJobManager().addJob(new UnreadChatCountJob(checkDate));
    }

    private static void loadGuildList(int skip) {
        MyApplication.getJobManager().addJob(new FetchGroupRankingJob(PAGESIZE, skip));
    }

    private ChatroomViewHolder.OfficialRoomListener officialRoomListener = new ChatroomViewHolder.OfficialRoomListener() {
        @Override
        public void setOfficialRoomInfo(ChatroomDetails chatroom) {
            // Without an access token the login dialog is shown instead, and the check date is
            // left alone, so unread counting keeps its old start point.
            if(TokenPreferences.isUserAccessTokenExist(getContext())) {
                livestreamPresenter.chatRoomOnClick(false);
                SharedPreferencesHelper.setLastCheckDate(getActivity(), "chat_unread_count_last_check_date");
            }
            else {
                RegistrationLoginDialog.newInstance().show(getFragmentManager(), "");
            }
        }
    };

    private GuildViewHolder.GuildActionListener guildItemListener = new GuildViewHolder.GuildActionListener() {
        @Override
        public void onGuildLayoutClickListener(Guild guild) {
            // Members and admins open the message screen of the guild's first group. Anyone else
            // reaches the detail screen only when Util.isAppOwner is true, and otherwise the tap
            // does nothing. A guild without a group list always takes the else path.
            if(guild.getGroupList()!=null && (guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_JOINED.getValue())) || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.ADMIN.getValue())))) {
                GroupList group = guild.getGroupList().get(0);
                GuildMessageActivity.start(getActivity(), group.getGroupId(), group.getName(),guild);
            }
            else {
                if(Util.isAppOwner(getContext())) {
                    GuildDetailActivity.start(getContext(), guild);
                }
            }
        }

        @Override
        public void onJoinButtonClickListener(Guild guild) {
            // Progress covers the list while the join runs. GroupJoined reloads joined groups from
            // 0, which leads to a ranking reload that shows the list again, while a member error
            // shows it at once.
            binding.progressContainer.setVisibility(View.VISIBLE);
            MyApplication.getJobManager().addJob(new JoinGroupJob2(guild.GroupId));
        }

        @Override
        public void onCancelJoinGroup(final Guild guild) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.change_group))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For a guild with no groups, Yes does nothing. Otherwise the first
                            // group is left, and the joined list is emptied ahead of the reload
                            // that GroupLeft triggers.
                            if(guild.getGroupList()!=null && !guild.getGroupList().isEmpty()) {
                                binding.progressContainer.setVisibility(View.VISIBLE);
                                joinedGroups.clear();
                                MyApplication.getJobManager().addJob(new LeaveGroupJob(guild.getGroupList().get(0).getGroupId()));
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.no), null)
                    .create();
            dialog.show();

            // Button colours are set after show because the dialog creates its buttons then.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    };

    private final class LoadMoreListener extends EndlessRecyclerViewOnScrollListener {
        public LoadMoreListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            binding.loadMore.setVisibility(View.VISIBLE);
            // The skip is the adapter count minus one, minus the joined groups, with the remainder
            // taken as ranking rows already shown. For example, 20 items with 2 joined groups
            // gives skip 17. A count of exactly 1 restarts from 0.
            if (guildAdapter.getItemCount() == 1) {
                loadGuildList(0);
            } else {
                loadGuildList(guildAdapter.getItemCount() - 1 - guildAdapter.getJoinedGroupSize());
            }
        }

        @Override
        public void onLoadMoreComplete() {
            // The footer spinner is hidden once the base class has ended the load.
            super.onLoadMoreComplete();
            binding.loadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        livestreamPresenter.onStart();
        // Subscribing here and unsubscribing in onStop means replies posted while stopped never
        // reach this fragment. The unread count is fetched again in onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        livestreamPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Paging is paused while the refresh runs and comes back on when a ranking reply or
        // ranking error arrives. The unread count is refreshed on every pull.
        scrollListener.setEnabled(false);
        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
            loadJoinedGroups(0);
        }
        else {
            loadGuildList(0);
        }
        getChatUnreadCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        livestreamPresenter.onResume();
        getChatUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomResults.ResultText results) {
        // This handler and the UnreadCountResult one both push a count into the adapter, and
        // whichever arrives last is what the adapter holds.
        guildAdapter.setUnreadCount(results.getResult());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomResults.ChatroomDetailResult results) {
        // A reply without detail leaves the adapter's current chat room untouched.
        if(results.getChatroomDetail()!=null) {
           guildAdapter.setChatroomDetail(results.getChatroomDetail());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomResults.UnreadCountResult results) {
        guildAdapter.setUnreadCount(results.getUnreadCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.GroupListLoaded results) {
        // A first page of joined groups hides the list, clears the old joined list and always
        // reloads the ranking from 0, whose reply shows the list again. This is how the signed-in
        // path in onViewCreated and onRefresh ends up filling the ranking as well. Later pages
        // leave the list shown, as no ranking reload follows them.
        if (results.getSkip() == 0) {
            Util.setListShown(binding.listContainer, binding.progressContainer, false,
                    true);
            guildAdapter.clearJoinedGroup();
            joinedGroups.clear();
            loadGuildList(0);
        }

        if (results.getList().size() > 0) {
            joinedGroups.addAll(results.getList());
           // Every accumulated group, not just the new page, has its total contribution parsed
           // from its first group's string. A non-numeric string throws NumberFormatException.
           for(int i=0; i<joinedGroups.size(); i++) {
              joinedGroups.get(i).setTotalGongXian(Integer.parseInt(joinedGroups.get(i).getGroupList().get(0).getTotalGongXian()));
           }

            // A full page asks for the next one, skipping everything already held. Pages of 15 and
            // 7 stop after 22 groups, while exactly 15 costs one extra request that returns
            // nothing.
            if (results.getList().size() == PAGESIZE) {
                loadJoinedGroups(joinedGroups.size());
            }
        }

        // The stored count and the adapter's joined size are updated after every page, even an
        // empty one.
        SharedPreferencesHelper.setInt(getActivity(), "JoinedGroupCount",
                joinedGroups.size());
        guildAdapter.addJoinedGroup(joinedGroups);
        guildAdapter.setJoinedGroupSize(joinedGroups.size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.GroupJoined results) {
        Toast.makeText(getActivity(), getString(R.string.join_group_success), Toast.LENGTH_LONG).show();
        loadJoinedGroups(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.GroupLeft results) {
        Toast.makeText(getActivity(), getString(R.string.leave_group_success), Toast.LENGTH_SHORT).show();
        loadJoinedGroups(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberError results) {
        // A member job failure shows the list again and re-enables the swipe gesture, clearing the
        // progress shown by a join or leave.
        Util.setListShown(binding.listContainer, binding.progressContainer, true,
                true);
        ToastUtil.Exception(getActivity(), results.getException());
        binding.swipeRefreshLayout.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuildEvents.GuildListLoaded results) {
        Util.setListShown(binding.listContainer, binding.progressContainer, true, true);

        // A skip-0 page replaces everything. With 15 guilds, the first three go to top3Guilds and
        // 12 stay in guilds; with 2 guilds, both become top entries and guilds ends empty.
        if (results.getSkip() == 0) {
            guildAdapter.clearGroupListAndTop3Group();
            guilds.clear();
            guilds.addAll(results.getGuildArrayList());

            top3Guilds.clear();
            int itemCount = 0;
            Iterator<Guild> iter = guilds.iterator();
            // itemCount is raised before the check and next is called after it, so at most three
            // items are moved before the break.
            while(iter.hasNext()){
                itemCount ++;
                if(itemCount >3) {
                    break;
                }
                top3Guilds.add(iter.next());
                iter.remove();
            }

            guildAdapter.addTop3Group(top3Guilds);
            guildAdapter.addAll(guilds);
        }
        else {
            // Later pages are appended without touching the top three.
            guildAdapter.addAll(results.getGuildArrayList());
        }

        scrollListener.setEnabled(true);
        // A page shorter than PAGESIZE ends paging: 15 guilds keep it on, while 9 turn it off.
        scrollListener.hasMorePages(results.getGuildArrayList().size() >= PAGESIZE);
        scrollListener.onLoadMoreComplete();

        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuildEvents.GuildError event) {
        // After a ranking failure the current rows stay, paging is re-enabled and the loading
        // state is cleared.
        ToastUtil.Exception(getActivity(), event.getException());
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setEnabled(true);
        scrollListener.setEnabled(true);
        scrollListener.onLoadMoreComplete();
        Util.setListShown(binding.listContainer, binding.progressContainer, true,
                true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.GroupError event) {
        // A joined-group failure does not re-enable paging, so after a pull refresh paging stays
        // off until a ranking reply or ranking error arrives.
        ToastUtil.Exception(getActivity(), event.getException());
        Util.setListShown(binding.listContainer, binding.progressContainer, true,
                true);
        scrollListener.onLoadMoreComplete();
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
