/*
 * Shows the posts of one category in a pull-to-refresh staggered grid, requesting 10 at a time.
 * newInstance stores the Category in the arguments, and onCreate restores it and builds both
 * presenters and the adapter. onViewCreated requests the first page and wires the grid.
 * getPostList replaces the adapter content after dropping posts without sub posts,
 * onLoadMoreResult appends, and hasMorePage sets the footer, the adapter's paging flag and the
 * refresh spinner. loadedCount counts every post received, including dropped ones, and is the
 * offset for the next request.
 */
package com.norrolor.jixiuapp.ui.posts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.presenter2.PostActions;
import com.norrolor.jixiuapp.post.presenter2.PostActionsPresenter;
import com.norrolor.jixiuapp.post.view.PostActionView;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.rtmp.helper.UiUtils;
import com.etsy.android.grid.StaggeredGridView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class PostListFragment extends BaseFragment {
    private PostListPresenter postLoader;
    private PostActions socialLoader;

    private Category category;

    private PostAdapter adapter;
    private StaggeredGridView gridView;
    private SwipeRefreshLayout refreshLayout;
    private View loadMoreFooter;
    private int loadedCount;

    public static PostListFragment newInstance(Category category) {
        Bundle args = new Bundle();
        // Stored as the category's toString text; onCreate reads it back with
        // Category.deserialize, so the two formats must match.
        args.putString("category_object", category.toString());

        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks passed here are field initializers, so they already exist when onCreate
        // runs.
        postLoader = new PostListPresenterImpl(postCallback);
        socialLoader = new PostActionsPresenter(socialCallback);
        category = Category.deserialize(getArguments().getString("category_object"));
        // Built once per fragment instance and starting empty; onViewCreated attaches it to each
        // new grid.
        adapter = new PostAdapter(getActivity(), 0, new ArrayList<Post>());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_staggered_gridview, container, false);

        loadMoreFooter = View.inflate(getActivity(), R.layout.actionbar_indeterminate_progress, null);
        // The footer spinner starts hidden and appears only after hasMorePage reports that more
        // pages exist.
        loadMoreFooter.setVisibility(View.GONE);

        gridView = root.findViewById(R.id.staggered_gridview);
        gridView.addFooterView(loadMoreFooter, null, false);

        refreshLayout = root.findViewById(R.id.pull_refresh);
        refreshLayout.setColorSchemeResources(R.color.theme_color);

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requests the first page, 10 posts at offset 0. The spinner is started by hand because no
        // swipe triggered this load.
        postLoader.getPost(10, 0, category.getCategoryId());

        UiUtils.startRefresh(refreshLayout);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter.setLoadMoreListener(loadMoreListener);
        // Must be true before the first result arrives, or binding the last row would never call
        // loadMore.
        adapter.setHasMore(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == getActivity().RESULT_OK) {
                    String[] result = data.getStringArrayExtra("result");
                    if (result != null)
                        for (int i = 0; i < result.length; i++) {
                            String resultText = "result " + result[i];
                        }
                }
                if (resultCode == getActivity().RESULT_CANCELED) {
                }
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Presenters start with the fragment; each onStart here is matched by an onStop in onStop.
        postLoader.onStart();
        socialLoader.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        postLoader.onStop();
        socialLoader.onStop();
    }


    ///////////////////////////////////////////////////////////////////////  Callbacks  /////

    private PostListView postCallback = new PostListView() {
        @Override
        public void getPost(Post post) {
            // A single-post result only updates the matching item's album counts and view count.
            adapter.updateSocialPostCount(post);
        }

        @Override
        public void getPostList(ArrayList<Post> postList) {
            // Counted before filtering so the offset covers every post the server sent. Example: a
            // page of 10 with 3 posts lacking sub posts shows 7 but still moves the offset to 10.
            loadedCount = postList.size();
            // A copy is filtered, so the presenter still counts the whole page for hasMorePage.
            postList = new ArrayList<>(postList);
            //Remove all Post without any sub post
            for (Iterator<Post> iterator = postList.iterator(); iterator.hasNext(); ) {
                Post post = iterator.next();
                if ((post.SubPostList != null && !post.SubPostList.isEmpty()))
                    continue;
                iterator.remove();
            }

            // Clearing first makes this a replacement, and the adapter's addAll override re-arms
            // its load-more flag.
            adapter.clear();
            adapter.addAll(postList);
        }

        @Override
        public void setError(MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> postList) {
            // Grows the offset by the full page size and appends the page as received, with no
            // sub-post filtering.
            loadedCount += postList.size();
            adapter.addAll(postList);
        }

        @Override
        public void hasMorePage(boolean hasMore) {
            // With no more pages the footer hides and the adapter stops calling loadMore. The
            // spinner stops in either case, ending both the initial load and a pull-to-refresh.
            if (!hasMore) {
                loadMoreFooter.setVisibility(View.GONE);
            } else {
                loadMoreFooter.setVisibility(View.VISIBLE);
            }
            adapter.setHasMore(hasMore);
            UiUtils.stopRefresh(refreshLayout);
        }

        @Override
        public void setPostFeatureList(ArrayList<Post> postList) {

        }
    };

    /**
     * Every action-completed method is empty; only setError acts, by showing the exception as a
     * toast.
     */
    private PostActionView socialCallback = new PostActionView() {
        @Override
        public void onPostRateDone(Post post) {

        }

        @Override
        public void onPostFavDone() {

        }

        @Override
        public void onPostReadDone() {

        }

        @Override
        public void onPostDislikeDone() {

        }

        @Override
        public void onPostLikeDone() {

        }

        @Override
        public void onPostShareDone(String result) {

        }

        @Override
        public void setError(MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }
    };


    ////// Listeners //////////////////////////////////////////////////////////

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Opens the detail screen for the tapped post.
            WallPostDetailActivity.showCreatorPost(getActivity(), adapter.getItem(position));
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull-to-refresh asks again for 10 posts at offset 0.
            postLoader.getPost(10, 0, category.getCategoryId());
        }
    };

    private PostAdapter.PostLoadMoreListener loadMoreListener = new PostAdapter.PostLoadMoreListener() {
        @Override
        public void loadMore() {
            // The offset is the number of posts received from the server. For example, with 10
            // posts received it requests 10 more starting at offset 10.
            postLoader.getPost(10, loadedCount, category.getCategoryId());
        }
    };

    ////////////////////////////////////////////////////////////////////////////  Override  /////

    @Override
    public final String fragmentName() {
        return this.getClass().getSimpleName();
    }
}
