/*
 * Shows the paged list of forum posts for the menu entry MenuUtil returns for 6, loading pages of
 * 10 through PostListPresenter. The presenter reports back through presenterCallback, which
 * replaces or extends the PostAdapter contents and ends the refresh and load-more states.
 * onViewCreated, onResume and pull-to-refresh reload from offset 0, while reaching the list's end
 * loads from the current item count. Without that menu entry no presenter or adapter is made and
 * the lifecycle methods stop early. Taps on a row or its comment count open
 * WallPostDetailActivity, and PostHolder events on EventBus update a post's share count in the
 * adapter.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.FragmentForumBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.jobs.results.PostHolder;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import android.databinding.DataBindingUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumListFragment extends BaseFragment {
    FragmentForumBinding binding;

    private PostListPresenter presenter;
    private PostAdapter adapter;
    private Menu menu;
    private Post post;

    public static ForumListFragment newInstance() {
        Bundle args = new Bundle();
        ForumListFragment fragment = new ForumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter and adapter are built only when the menu exists; later methods test menu or
        // presenter for null before touching either.
        menu = MenuUtil.getMenu(getActivity(), 6);
        if (menu != null) {
            presenter = new PostListPresenterImpl(presenterCallback);
            adapter = new PostAdapter(getActivity(), 0, new ArrayList<Post>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);

        // The icon and refresh colours are set before the menu check, so they apply even when the
        // list stays unused.
        binding.add.setImageResource(R.drawable.create_post_icon);
        binding.pullRefresh.setColorSchemeResources(R.color.colorAccent);
        if (menu == null) {
            return;
        }
        adapter.setCommentListener(postClickListener);
        binding.listView.setAdapter(adapter);
        binding.listView.setDivider(null);
        binding.listView.setOnLoadMoreListener(loadMoreListener);
        binding.listView.setOnItemClickListener(itemClickListener);
        binding.pullRefresh.setOnRefreshListener(refreshListener);
        binding.empty.setText(getString(R.string.no_data));

        // The create button is shown only to users with an access token; clickListener checks the
        // token again and offers login otherwise.
        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
            binding.add.setVisibility(View.VISIBLE);
            binding.add.setOnClickListener(clickListener);
        }

        // The list starts in its not-shown state; getPostList or setError switch it back by
        // passing true.
        Util.setListShown(binding.container, binding.progressContainer, false, false);

        // Asks for a page of 10 from offset 0 in the menu's category; the answer arrives through
        // presenterCallback.
        presenter.getPost(10, 0, menu.getCategoryModel().getCategoryId());

        binding.listView.setOnScrollListener(scrollListener);

        binding.toTop.setOnClickListener(clickListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter == null) {
            return;
        }
        // Registered here and unregistered in onStop, so PostHolder events only arrive while the
        // fragment is started.
        EventBus.getDefault().register(this);
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter == null) {
            return;
        }
        presenter.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (menu == null) {
            return;
        }


        // The first page is requested again on every return to the foreground, so on first display
        // onViewCreated's request is followed by this one.
        presenter.getPost(10, 0, menu.getCategoryModel().getCategoryId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostHolder result) {
        adapter.updatePostShare(result.getPost().PostId);
    }

    // Shows the back-to-top button once the list is scrolled away from the first item
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // This is checked only when the scroll state changes, not on each scroll frame. The
            // visibility tests keep setViewShown from being called for a state the button is
            // already in.
            if (binding.listView.getFirstVisiblePosition() != 0) {
                if (binding.toTop.getVisibility() == View.GONE) {
                    Util.setViewShown(binding.toTop, true);
                }
            } else if (binding.toTop.getVisibility() == View.VISIBLE) {
                Util.setViewShown(binding.toTop, false);
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both buttons, which are told apart by view identity.
            if (v == binding.add) {
                if (TokenPreferences.isUserAccessTokenExist(getActivity()))
                    CreateForumActivity.start(getActivity());
                else
                    RegistrationLoginDialog.newInstance().show(getFragmentManager(), "login");
            } else if (v == binding.toTop) {
                binding.listView.smoothScrollToPosition(0);
            }
        }
    };

    private ShareDialogFragment.ShareDialogListener shareListener = new ShareDialogFragment.ShareDialogListener() {
        @Override
        public void show() {

        }

        @Override
        public void dismiss() {

        }

        @Override
        public void onResult() {
            post.setShareCount(post.ShareCount++);
            adapter.updateForum(post);
        }
    };

    private PostActionListener.PostShareListener postClickListener = new PostActionListener.PostShareListener() {
        @Override
        public void onClick(Post item) {
            // A tap on a row's comment count opens the same detail screen as a tap on the row
            // itself.
            WallPostDetailActivity.showForumPost(getActivity(), item);
        }
    };

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The offset is the number of posts already in the adapter: with 20 loaded, this asks
            // for posts 20 to 29.
            presenter.getPost(10, adapter.getCount(), menu.getCategoryModel().getCategoryId());
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.getPost(10, 0, menu.getCategoryModel().getCategoryId());

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WallPostDetailActivity.showForumPost(getActivity(), adapter.getItem(position));
        }
    };

    private PostListView presenterCallback = new PostListView() {
        @Override
        public void getPostList(ArrayList<Post> list) {
            // A first-page result replaces the contents, which is how refresh and onResume reloads
            // avoid duplicates; onLoadMoreResult appends instead.
            adapter.clear();
            adapter.addAll(list);
            Util.setListShown(binding.container, binding.progressContainer, true, true);
        }

        @Override
        public void getPost(Post post) {

        }

        @Override
        public void setError(MyException e) {
            ToastUtil.Exception(getActivity(), e);
            // On failure the refresh spinner and endless loading are stopped and the list is shown.
            binding.pullRefresh.setRefreshing(false);
            binding.listView.onLoadMoreComplete();
            Util.setListShown(binding.container, binding.progressContainer, true, true);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> posts) {
            adapter.addAll(posts);
        }

        @Override
        public void hasMorePage(boolean isHaveNext) {
            // Ends both the pull-to-refresh spinner and the endless list's loading state, and
            // tells the list whether another onLoadMore may fire.
            binding.pullRefresh.setRefreshing(false);
            binding.listView.hasMorePages(isHaveNext);
            binding.listView.onLoadMoreComplete();
        }

        @Override
        public void setPostFeatureList(ArrayList<Post> posts) {

        }
    };

    @Override
    public String fragmentName() {
        // Returns the runtime class's simple name, so a subclass reports its own.
        return this.getClass().getSimpleName();
    }
}
