/*
 * Shows one category's posts as a paged, pull-to-refresh grid. Requests go to
 * PostListPresenterImpl in pages of 15, offset by the number of items already shown. The
 * postCallback view clears and refills the adapter on getPostList, appends on onLoadMoreResult,
 * and ends both the refresh spinner and the load-more state in hasMorePage. Like taps go through
 * PostActionsPresenter. Changes made elsewhere reach the grid in two ways: onResume merges a
 * serialized post cached in the shared LRU under "post", and PostHolder events from EventBus bump
 * share counts. Presenters and EventBus registration follow onStart and onStop.
 */
package com.norrolor.jixiuapp.ui.postgrid;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.api.EventBusHelper;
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
import com.norrolor.jixiuapp.ui.binding.FragmentGridViewBinding;
import com.norrolor.jixiuapp.ui.callbacks.LoadMoreListener;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener.PostDislikeListener;
import com.norrolor.jixiuapp.ui.jobs.results.PostHolder;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.rtmp.helper.UiUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class PostGridFragment extends BaseFragment {

    private PostListPresenter postPresenter;
    private PostActions likePresenter;
    private FragmentGridViewBinding binding;
    private PostListAdapter adapter;
    private Category category;


    /**
     * The category travels as its toString text and onCreate rebuilds it with
     * Category.deserialize, so those two must stay a matching pair.
     */
    public static PostGridFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putString("category_object", category.toString());
        PostGridFragment frag = new PostGridFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters and the adapter are built here, before onViewCreated issues the first request
        // and before onStart starts the presenters, and they outlive any rebuilt view.
        postPresenter = new PostListPresenterImpl(postCallback);
        likePresenter = new PostActionsPresenter(likeCallback);
        category = Category.deserialize(getArguments().getString("category_object"));
        // The resource id 0 is never inflated, because PostListAdapter.getView builds each cell
        // itself.
        adapter = new PostListAdapter(getActivity(), 0, new ArrayList<Post>());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_view, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        binding.gridView.matchGridViewLayout(true);
        binding.gridView.setAdapter(adapter);

        binding.gridView.setOnLoadMoreListener(loadMoreListener);
        binding.gridView.setOnItemClickListener(itemClickListener);

        binding.pullRefresh.setColorSchemeResources(R.color.theme_color);
        binding.pullRefresh.setOnRefreshListener(refreshListener);
        adapter.setLikeListener(likeListener);

        // The first page asks for 15 posts from offset 0, and the spinner started next runs until
        // hasMorePage stops it.
        postPresenter.getPost(15, 0, category.getCategoryId());
        UiUtils.startRefresh(binding.pullRefresh);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is what lets onEventMainThread receive PostHolder events, and onStop undoes
        // it.
        EventBusHelper.register(this);
        postPresenter.onStart();
        likePresenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        postPresenter.onStop();
        likePresenter.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cached post is merged by PostId and then removed, so it is applied only once.
        if (Cache.getInstance().getLru().get("post") != null) {
            adapter.updatePost(Post.deserialize(Cache.getInstance().getLru().get("post").toString()));
            Cache.getInstance().getLru().remove("post");
        }
    }

    private PostListView postCallback = new PostListView() {

        @Override
        public final void getPost(Post post) {

        }

        @Override
        public final void getPostList(ArrayList<Post> postList) {
            // Clearing first makes this a full replacement, so a refresh never duplicates rows.
            adapter.clear();
            adapter.addAll(postList);
        }

        @Override
        public final void onLoadMoreResult(ArrayList<Post> resultPostList) {
            adapter.addAll(resultPostList);
        }

        @Override
        public final void showProgress() {

        }

        @Override
        public final void hideProgress() {

        }

        @Override
        public final void setError(final MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }

        @Override
        public final void hasMorePage(boolean hasMore) {
            // Every page result ends here, so both the pull-to-refresh spinner and the grid's
            // load-more state are reset whichever request caused it.
            binding.gridView.hasMorePages(hasMore);
            UiUtils.stopRefresh(binding.pullRefresh);
            binding.gridView.onLoadMoreComplete();
        }

        @Override
        public final void setPostFeatureList(ArrayList<Post> featureList) {
        }
    };


    private PostActionView likeCallback = new PostActionView() {
        @Override
        public final void onPostReadDone() {
        }

        @Override
        public final void onPostRateDone(Post post) {
        }

        @Override
        public final void onPostLikeDone() {
            // Redraws the grid so counts changed on the tapped post are shown.
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onPostDislikeDone() {
        }

        @Override
        public final void onPostShareDone(String postId) {
        }

        @Override
        public final void onPostFavDone() {

        }

        @Override
        public final void setError(final MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WallPostDetailActivity.showCreatorPost(getActivity(), adapter.getItem(position));
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            postPresenter.getPost(15, 0, category.getCategoryId());
        }
    };

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public final void onLoadMore() {
            // The offset is the current row count, so with 30 rows shown the next request asks for
            // 15 posts starting at 30.
            postPresenter.getPost(15, adapter.getCount(), category.getCategoryId());
        }
    };

    private PostDislikeListener likeListener = new PostDislikeListener() {
        @Override
        public final void onClick(Post post) {
            // VideoPostView calls this before flipping IsLiked, so the presenter gets the state
            // before the tap. notifyDataSetChanged only schedules a redraw, which then shows the
            // flipped flag and count.
            likePresenter.postLike(post.PostId, post.IsLiked);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * EventBus delivers to this method on the main thread, so the adapter is changed on the UI
     * thread; the matching post gains one share.
     */
    public final void onEventMainThread(PostHolder holder) {
        adapter.updatePostShare(holder.getPost().PostId);
    }

    @Override
    public final String fragmentName() {
        // Returns "PostGridFragment", or the runtime subclass's simple name.
        return getClass().getSimpleName();
    }

}
