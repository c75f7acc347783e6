/*
 * Loads song albums in pages of 15 into a two-column grid through PostListPresenter and opens
 * SongAlbumDetailsActivity for a tapped album. loadAlbums finds the category and post type in the
 * cached menu, and the presenter answers through postListener. A full result replaces the
 * adapter's contents, and a load-more result is appended. The presenter follows the activity's
 * onStart and onStop.
 */
package com.norrolor.jixiuapp.ui.song;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.category.menu.MenuCache;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySongAlbumBinding;
import com.norrolor.jixiuapp.ui.callbacks.LoadMoreListener;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app.R;

import java.util.ArrayList;

public class SongAlbumListActivity extends BaseActivity {
    ActivitySongAlbumBinding binding;

    private PostListPresenter presenter;
    private AlbumAdapter adapter;

    /**
     * Set by loadAlbums from the cached menu. It stays null when no menu entry matches, and then
     * no request is sent.
     */
    private String categoryId;

    public static void start(Context context) {

        Intent intent = new Intent(context, SongAlbumListActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_song_album);
        setDisplayHomeAsUpEnabled(true);
        presenter = new PostListPresenterImpl(postListener);

        binding.gridView.matchGridViewLayout(true);
        binding.gridView.setExpanded(false);
        binding.gridView.setNumColumns(2);
        binding.gridView.setVerticalSpacing(SongAlbumListActivity.this, 8);
        binding.gridView.setHorizontalSpacing(SongAlbumListActivity.this, 8);

        binding.gridView.setOnLoadMoreListener(loadMoreListener);

        adapter = new AlbumAdapter(this,new ArrayList<Post>());
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener(itemClickListener);

        binding.pullRefresh.setColorSchemeResources(R.color.colorAccent);
        binding.pullRefresh.setOnRefreshListener(refreshListener);
        // A refresh listener is attached, but pull-to-refresh starts disabled.
        binding.pullRefresh.setEnabled(false);

        loadAlbums();
    }

    private void loadAlbums() {
        // The File post type is the default, used unless a matching menu entry gives its own.
        int postType = ActionConstants.PostType.File.value();
        ArrayList<Menu> menuList = MenuCache.getInstance(SongAlbumListActivity.this);
        for (Menu m : menuList != null ? menuList : new ArrayList<Menu>()) {
            // Takes the first menu entry whose screen id is 5 and ignores any later matches.
            if (m.getScreenModel() != null && m.getScreenModel().ScreenId == 5) {
                categoryId = m.getCategoryModel().CategoryId;
                postType = m.getCategoryModel().PostType;
                break;
            }
        }

        if (categoryId != null) {
            presenter.getPost(15, 0, postType, categoryId);
        } else {
            // Without a category the progress view is swapped for the empty container.
            Util.setListShown(binding.mainContainer, binding.progressBar, true, true);
        }
    }

    private PostListView postListener = new PostListView() {


        @Override
        public void getPost(Post p) {

        }

        @Override
        public void getPostList(ArrayList<Post> list) {
            // A first-page result replaces whatever the grid already holds.
            if (!adapter.isEmpty()) {
                adapter.clear();
            }

            adapter.addAll(list);
            Util.setListShown(binding.mainContainer, binding.progressBar, true, true);
        }

        @Override
        public void setError(MyException e) {
            binding.pullRefresh.setRefreshing(false);
            // On error both the refresh spinner and the load-more footer are stopped, and the
            // container is shown.
            binding.gridView.onLoadMoreComplete();
            Util.setListShown(binding.mainContainer, binding.progressBar, true, true);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> list) {
            adapter.addAll(list);
            Util.setListShown(binding.mainContainer, binding.progressBar, true, true);
        }

        @Override
        public void setPostFeatureList(ArrayList<Post> list) {

        }

        @Override
        public void hasMorePage(boolean hasMorePage) {
            binding.pullRefresh.setRefreshing(false);
            // The grid is told whether more pages exist, and its load-more footer is ended.
            binding.gridView.hasMorePages(hasMorePage);
            binding.gridView.onLoadMoreComplete();
        }
    };


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SongAlbumDetailsActivity.start(SongAlbumListActivity.this, adapter.getItem(position));

        }
    };


    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The current item count is the offset, e.g. with 30 albums loaded the next request
            // asks for 15 items starting at 30. This overload passes no post type.
            presenter.getPost(15, adapter.getCount(), categoryId);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh asks for the first 15 again, and getPostList then replaces the list.
            presenter.getPost(15, 0, categoryId);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

}
