/*
 * Shows a paged list of users for one target id: likers of a post, buyers, or participants, chosen
 * by two flags in the arguments. Each page of 15 is requested by queuing a background job on the
 * application's job manager. The result comes back as an EventBus event handled on the main
 * thread. Each success handler appends to the adapter, stops the refresh spinner, ends the scroll
 * listener's load, and turns paging off when a page holds fewer than 15 users.
 */
package com.norrolor.jixiuapp.ui.schedule;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.FragmentFollowerBinding;
import com.norrolor.jixiuapp.ui.follower.adapter.FollowerAdapter;
import com.norrolor.jixiuapp.ui.job.BuyerListJob;
import com.norrolor.jixiuapp.ui.job.PostLikeListJob;
import com.norrolor.jixiuapp.ui.jobs.results.BuyerList;
import com.norrolor.jixiuapp.ui.jobs.results.LikeUserList;
import com.norrolor.jixiuapp.ui.schedule.event.ScheduleResults;
import com.norrolor.jixiuapp.ui.schedule.job.ParticipantListJob;
import com.norrolor.jixiuapp.util.DividerItemDecoration;
import com.norrolor.jixiuapp.util.EmptyViewObserver;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.helper.UiUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserListFragment extends BaseFragment {

    /**
     * ID is the target whose users are listed. isLikeUserList wins over isBuyerList, and with
     * neither flag set the participant list is used.
     */
    public static UserListFragment newInstance(int ID, boolean isLikeUserList, boolean isBuyerList) {
        Bundle args = new Bundle();
        args.putInt("ID", ID);
        args.putBoolean("IS_LIKE_USER_LIST", isLikeUserList);
        args.putBoolean("IS_BUYER_LIST", isBuyerList);
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    FragmentFollowerBinding binding;
    private FollowerAdapter userListAdapter;
    private LinearLayoutManager layoutManager;

    private int targetId;

    private boolean isLikeUserList;
    private boolean isBuyerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getArguments().getInt("ID");
        isLikeUserList = getArguments().getBoolean("IS_LIKE_USER_LIST");
        isBuyerList = getArguments().getBoolean("IS_BUYER_LIST");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follower, container, false);
        // The spinner starts before the first request is queued; the success and error handlers
        // stop it.
        UiUtils.startRefresh(binding.swipeRefreshLayout);
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        scrollListener = new UserListScrollListener(layoutManager);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, new Rect(), getContext().getResources().getDrawable(R.drawable.divider_recycler_view)));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isLikeUserList) {
            // First page: offset 0, 15 users, using the same flag order as the paging and refresh
            // paths.
            MyApplication.getJobManager().addJobInBackground(new PostLikeListJob(targetId, 0, 15));
        } else if (isBuyerList) {
            MyApplication.getJobManager().addJobInBackground(new BuyerListJob(targetId, 0, 15));
        } else {
            MyApplication.getJobManager().addJobInBackground(new ParticipantListJob(targetId, 0, 15));
        }

        userListAdapter = new FollowerAdapter(getActivity(), false, true, isBuyerList);
        binding.recyclerView.setAdapter(userListAdapter);
        EmptyViewObserver.attach(binding.recyclerView, binding.empty, userListAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so the handlers below do not
        // run for events posted while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }


    private final class UserListScrollListener extends EndlessRecyclerViewOnScrollListener {

        public UserListScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore() {
            // Paging is skipped while a pull-to-refresh is running. The offset is the number of
            // users already shown, so after two full pages the next job starts at 30.
            if (!binding.swipeRefreshLayout.isRefreshing()) {
                binding.loadMore.setVisibility(View.VISIBLE);
                if (isLikeUserList) {
                    MyApplication.getJobManager().addJobInBackground(new PostLikeListJob(targetId, userListAdapter.getItemCount(), 15));
                } else if (isBuyerList) {
                    MyApplication.getJobManager().addJobInBackground(new BuyerListJob(targetId, userListAdapter.getItemCount(), 15));
                } else {
                    MyApplication.getJobManager().addJobInBackground(new ParticipantListJob(targetId, userListAdapter.getItemCount(), 15));
                }
            }
        }

        @Override
        public void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            // Hides the load-more row after the base class ends the load.
            binding.loadMore.setVisibility(View.GONE);
        }
    }
    private UserListScrollListener scrollListener;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh is ignored while a page is loading. Otherwise paging is turned back on,
            // the first page is requested and the adapter is cleared.
            if (!scrollListener.isLoading()) {
                scrollListener.hasMorePages(true);
                if (isLikeUserList) {
                    MyApplication.getJobManager().addJobInBackground(new PostLikeListJob(targetId, 0, 15));
                } else if (isBuyerList) {
                    MyApplication.getJobManager().addJobInBackground(new BuyerListJob(targetId, 0, 15));
                } else {
                    MyApplication.getJobManager().addJobInBackground(new ParticipantListJob(targetId, 0, 15));
                }
                // The job's result is handled later on the main thread, so it lands in the already
                // cleared adapter.
                userListAdapter.clear();
            }
        }
    };

    /**
     * Appends a page of participants. For example, a page of 9 users turns paging off, while a
     * full page of 15 leaves it on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetParticantListSuccess(ScheduleResults.ParticipantsLoaded event) {
        List<AppUser> data = event.getParticipantInfo().getParticipants();
        userListAdapter.addAll(data);
        UiUtils.stopRefresh(binding.swipeRefreshLayout);
        // A short page means there is nothing more to load
        if (data.size() < 15) {
            scrollListener.hasMorePages(false);
        }
        scrollListener.onLoadMoreComplete();
        // Swaps the progress container for the list once any page, success or error, has arrived.
        Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
    }

    /**
     * On an error event from these jobs it shows the exception as a toast, stops the spinner and
     * ends the load. The more-pages flag is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetParticipantListFailed(ScheduleResults.ErrorEvent event) {
        ToastUtil.Exception(getContext(), event.getException());
        UiUtils.stopRefresh(binding.swipeRefreshLayout);
        scrollListener.onLoadMoreComplete();
        Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeListSUccess(LikeUserList likeUserList) {
        // The like list comes back as a raw List and is appended just like participants.
        List data = likeUserList.getLikeUserList();
        userListAdapter.addAll(data);
        UiUtils.stopRefresh(binding.swipeRefreshLayout);
        if (data.size() < 15) {
            scrollListener.hasMorePages(false);
        }
        scrollListener.onLoadMoreComplete();
        Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuyerListSuccess(BuyerList buyerList) {
        List data = buyerList.getBuyerList();
        // Buyers go through the adapter's own addAllBuyer method rather than addAll.
        userListAdapter.addAllBuyer(data);
        UiUtils.stopRefresh(binding.swipeRefreshLayout);
        if (data.size() < 15) {
            scrollListener.hasMorePages(false);
        }
        scrollListener.onLoadMoreComplete();
        Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
    }
}
