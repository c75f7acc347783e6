/*
 * Shows a paged list of users, either the ones the current user follows or the user's followers,
 * as chosen by the boolean that newInstance stores in the arguments and onCreate reads back.
 * onCreateView builds the list, the swipe-refresh spinner and the scroll listener, and creates the
 * presenter. onViewCreated then requests the first page at offset 0 and installs the adapter.
 * Later pages are requested from the scroll listener, and pull-to-refresh clears the adapter and
 * asks again from offset 0. All replies arrive in presenterCallback, which appends users, decides
 * from the page size whether more pages exist and hides the spinners.
 */
package com.norrolor.jixiuapp.ui.follower;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.follow.FollowPresenter;
import com.norrolor.jixiuapp.follow.FollowPresenterImpl;
import com.norrolor.jixiuapp.follow.view.FollowUserView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.FragmentFollowerBinding;
import com.norrolor.jixiuapp.ui.follower.adapter.FollowerAdapter;
import com.norrolor.jixiuapp.util.DividerItemDecoration;
import com.norrolor.jixiuapp.util.EmptyViewObserver;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.helper.UiUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class FollowerListFragment extends BaseFragment {
    private FollowPresenter presenter;

    @Override
    public final String fragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * True selects the following list and false selects the followers list; every request branch
     * and the adapter's click behaviour depend on it.
     */
    private boolean following;

    public static FollowerListFragment newInstance(boolean following) {
        FollowerListFragment fragment = new FollowerListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate, which expects the arguments set here.
        bundle.putBoolean("IS_FOLLOWING", following);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LinearLayoutManager layoutManager;
    FragmentFollowerBinding binding;
    private FollowerAdapter adapter;
    private FollowerScrollListener loadMoreListener;

    /**
     * Inner class so it can reach binding, presenter, adapter and following; it shows the
     * load-more footer while a page is in flight and hides it on completion.
     */
    private final class FollowerScrollListener extends EndlessRecyclerViewOnScrollListener {
        public FollowerScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            binding.loadMore.setVisibility(View.VISIBLE);
            if (following) {
                // The offset is the number of rows already shown: after two full pages the count
                // is 30, so the next request starts at 30 and asks for 15 more.
                presenter.getFollowingUser(adapter.getItemCount(), DEFAULT_TAKE);
            } else {
                presenter.getFollowerUser(adapter.getItemCount(), DEFAULT_TAKE);
            }
        }

        @Override
        public void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            binding.loadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Used as both the page size and the end-of-list test: a reply with fewer than 15 users is
     * treated as the last page.
     */
    private static final int DEFAULT_TAKE = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Relies on the arguments that newInstance sets; the flag must be known before
        // onCreateView and onViewCreated choose which list to request.
        following = bundle.getBoolean("IS_FOLLOWING");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follower, container, false);

        // The spinner starts before the first request, and the success, failure and hasMoreList
        // callbacks stop it.
        UiUtils.startRefresh(binding.swipeRefreshLayout);
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        loadMoreListener = new FollowerScrollListener(layoutManager);
        binding.recyclerView.addOnScrollListener(loadMoreListener);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL,
                new Rect(),
                getContext().getResources().getDrawable(R.drawable.divider_recycler_view)
        ));
        // The presenter is created here so that it already exists when onViewCreated issues the
        // first request and onStart starts it.
        presenter = new FollowPresenterImpl(presenterCallback);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (following) {
            // The first page always starts at offset 0.
            presenter.getFollowingUser(0, DEFAULT_TAKE);
        } else {
            presenter.getFollowerUser(0, DEFAULT_TAKE);
        }

        // The adapter receives the same flag, which decides which bottom sheet a row click opens.
        adapter = new FollowerAdapter(getActivity(),following);
        binding.recyclerView.setAdapter(adapter);
        EmptyViewObserver.attach(binding.recyclerView,binding.empty,adapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The presenter's lifecycle follows the fragment's: it is started after super.onStart and
        // stopped before super.onStop.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    private android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (following) {
                presenter.getFollowingUser(0, DEFAULT_TAKE);
            } else {
                presenter.getFollowerUser(0, DEFAULT_TAKE);
            }
            // Empties the list so that the replies starting at offset 0 rebuild it; the success
            // callbacks only ever append.
            adapter.clear();
        }
    };
    /**
     * Receives presenter results on behalf of the fragment. Follow and unfollow successes need no
     * action here, and every failure is shown as a toast.
     */
    private FollowUserView presenterCallback = new FollowUserView() {

        @Override
        public void followUserSuccessful() {

        }

        @Override
        public void followUserFailed(MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }

        @Override
        public void unFollowUserSuccessful() {

        }

        @Override
        public void unFollowUserFailed(MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }

        @Override
        public void getFollowingUserListSuccess(ArrayList<AppUser> appUserList) {
            // For an empty page nothing is appended, and the refresh spinner is not stopped in
            // this branch.
            if (appUserList.size() > 0) {
                adapter.addAll(appUserList);
                UiUtils.stopRefresh(binding.swipeRefreshLayout);
            }
            // For example, 15 users means another page may exist and 9 users means this was the
            // last one. Each reply sets the flag either way, so a refresh can turn paging back on.
            if (appUserList.size() < DEFAULT_TAKE) {
                loadMoreListener.hasMorePages(false);
            } else {
                loadMoreListener.hasMorePages(true);
            }
            // Runs for every reply, empty or not, so the footer is hidden and the list container
            // replaces the progress view.
            loadMoreListener.onLoadMoreComplete();
            Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
        }

        @Override
        public void getFollowingUserListFailed(MyException e) {
            // On failure no rows are added, but the spinner, the footer and the progress view are
            // still cleared so the screen does not stay in a loading state.
            ToastUtil.Exception(getActivity(), e);
            UiUtils.stopRefresh(binding.swipeRefreshLayout);
            loadMoreListener.onLoadMoreComplete();
            Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
        }

        @Override
        public void getFollowerUserListSuccess(ArrayList<AppUser> appUserList) {
            // Same handling as the following-list reply, applied to the followers list.
            if (appUserList.size() > 0) {
                adapter.addAll(appUserList);
                UiUtils.stopRefresh(binding.swipeRefreshLayout);
            }
            if (appUserList.size() < DEFAULT_TAKE) {
                loadMoreListener.hasMorePages(false);
            } else {
                loadMoreListener.hasMorePages(true);
            }
            loadMoreListener.onLoadMoreComplete();
            Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
        }

        @Override
        public void getFollowerUserListFailed(MyException e) {
            ToastUtil.Exception(getActivity(), e);
            UiUtils.stopRefresh(binding.swipeRefreshLayout);
            loadMoreListener.onLoadMoreComplete();
            Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
        }

        @Override
        public void hasMoreList(boolean isMore) {
            // Ignores isMore and only stops the refresh spinner; the paging state is set from page
            // sizes elsewhere.
            UiUtils.stopRefresh(binding.swipeRefreshLayout);
        }

        @Override
        public void onLoadMore(ArrayList<AppUser> moreUsers) {
            // Can only switch paging off. A full page leaves the flag as it was.
            if (moreUsers.size() < DEFAULT_TAKE) {
                loadMoreListener.hasMorePages(false);
            }
            adapter.addAll(moreUsers);
            UiUtils.stopRefresh(binding.swipeRefreshLayout);
            loadMoreListener.onLoadMoreComplete();
            Util.setListShown(binding.listContainer, binding.progressContainer, true, true);
        }
    };
}
