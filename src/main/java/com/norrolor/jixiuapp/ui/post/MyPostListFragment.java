/*
 * Shows a paged list of the user's own posts or favourite posts, driven by three presenters whose
 * callbacks update a PostAdapter. The favourite flag from the arguments decides which list call
 * each refresh, load-more and resume makes, and which row action the adapter gets: unfavouriting,
 * or deletion after confirmation. The presenters are built in onCreate, started and stopped with
 * the fragment, and reply through listCallback, actionCallback and deleteCallback. The binding and
 * adapter exist only after onViewCreated. Rows are removed from the adapter as soon as a request
 * is sent, without waiting for the reply.
 */
package com.norrolor.jixiuapp.ui.post;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norrolor.jixiuapp.api.Navigator;
import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.presenter2.PostActions;
import com.norrolor.jixiuapp.post.presenter2.PostActionsPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.presenter.postmoderation.PostModerationPresenter;
import com.norrolor.jixiuapp.presenter.postmoderation.PostModerationPresenterImpl;
import com.norrolor.jixiuapp.post.view.PostActionView;
import com.norrolor.jixiuapp.post.view.PostDetailView;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.MyPostFragmentBinding;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.post.adapter.PostAdapter;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.helper.UiUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class MyPostListFragment extends BaseFragment {

	private PostListPresenter listApi;
	private PostActions actionApi;
	private PostModerationPresenter deleteApi;

	public static MyPostListFragment newInstance(boolean isFavoriteList) {
		MyPostListFragment f = new MyPostListFragment();
		Bundle args = new Bundle();
		args.putBoolean("IS_FAVOURITE_POST", isFavoriteList);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callbacks are field initialisers, so they already exist when they are handed to the
		// presenters here.
		listApi = new PostListPresenterImpl(listCallback);
		actionApi = new PostActionsPresenter(actionCallback);
		deleteApi = new PostModerationPresenterImpl(deleteCallback);

		// Requires the arguments bundle that newInstance sets; without it getArguments is null.
		isFavouritePost = getArguments().getBoolean("IS_FAVOURITE_POST");
	}

	boolean isFavouritePost;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_post, container, false);
    }

	MyPostFragmentBinding binding;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		binding = DataBindingUtil.bind(view);
		// The refresh spinner stays on and the list stays hidden until the first getPostList or
		// setError reply shows the list.
		UiUtils.startRefresh(binding.pullRefresh);
		Util.setListShown(binding.container, binding.progressContainer,false, false);
		binding.pullRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.theme_color));
		binding.pullRefresh.setOnRefreshListener(refreshListener);
		adapter = new PostAdapter(getActivity(),new ArrayList<Post>());
		binding.listView.setOnLoadMoreListener(loadMoreListener);
		binding.listView.setAdapter(adapter);
		binding.listView.setEmptyView(binding.empty);
		binding.listView.onLoadMoreComplete();
		binding.listView.setOnItemClickListener(itemClickListener);

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(false);
    }

	/**
	 * Number of posts requested per call; each offset below counts rows, not pages.
	 */
	private int pageSize=10;
	private PostAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener=(parent,view,position,id)->{
		Post post = adapter.getItem(position);
		if(post!=null){
			Navigator.startPostDetail(getActivity(), post);
		}
	};

	/**
	 * Pull-to-refresh always reloads from offset 0, using the same favourite category settings as
	 * load-more and onResume.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener=()-> {
		if (isFavouritePost) {
			Category category = MenuUtil.getCategory(getContext(), 6);
			category.setPostType(-1);
			listApi.getFavouriteListPost(pageSize,0,category);
		}
		else {
			listApi.getMyPost(pageSize, 0);
		}

	};
	private EndlessListView.OnLoadMoreListener loadMoreListener=()->{
		if (isFavouritePost) {
			Category category = MenuUtil.getCategory(getContext(), 6);
			category.setPostType(-1);
			// The next offset is the current row count; with 20 rows loaded and pageSize 10, this
			// asks for 10 posts starting at offset 20.
			listApi.getFavouriteListPost(pageSize,adapter.getCount(), category);
		}
		else {
			listApi.getMyPost(pageSize, adapter.getCount());
		}
	};

	@Override
	public void onResume() {
		// Reloads the first page on every resume, so the list is fresh after returning from post
		// detail. The row listener is also attached here, which relies on onViewCreated having
		// built the adapter.
		super.onResume();
		if (isFavouritePost) {
			Category category = MenuUtil.getCategory(getContext(), 6);
			category.setPostType(-1);
			listApi.getFavouriteListPost(pageSize,0, category);
			adapter.setFavouriteListener(favouriteListener);

		} else {
			listApi.getMyPost(pageSize, 0);
			adapter.setDeleteListener(deleteListener);
		}
	}

	private PostListView listCallback=new PostListView() {

		@Override
		public void showProgress() {
		}

		@Override
		public void hideProgress() {
		}

		@Override
		public void getPost(Post post) {

		}

		@Override
		public void getPostList(ArrayList<Post> posts) {
			// A first-page reply replaces the whole list, while load-more replies arrive in
			// onLoadMoreResult and are appended.
			if(adapter.getCount()>0)
				adapter.clear();
			adapter.addAll(posts);
			Util.setListShown(binding.container, binding.progressContainer,true, true);
		}

		@Override
		public void setError(MyException error) {
			ToastUtil.show(getContext(), error.getErrorMessage());
			Util.setListShown(binding.container, binding.progressContainer,true, true);
		}

		@Override
		public void onLoadMoreResult(ArrayList<Post> posts) {
			adapter.addAll(posts);
		}

		@Override
		public void hasMorePage(boolean hasMore) {
			// Ends both the load-more and the pull-refresh indicators, so this reply is what
			// closes a loading cycle.
			binding.listView.hasMorePages(hasMore);
			binding.listView.onLoadMoreComplete();
			UiUtils.stopRefresh(binding.pullRefresh);
		}

		@Override
		public void setPostFeatureList(ArrayList<Post> posts) {

		}
	};

	private PostActionView actionCallback=new PostActionView() {

		@Override
		public void setError(MyException error) {
			Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onPostShareDone(String shareUrl) {

		}

		@Override
		public void onPostReadDone() {

		}

		@Override
		public void onPostRateDone(Post post) {

		}

		@Override
		public void onPostLikeDone() {

		}

		@Override
		public void onPostFavDone() {

		}

		@Override
		public void onPostDislikeDone() {

		}
	};

	private ProgressDialog progressDialog;
	private PostActionListener.PostOpenListener favouriteListener = post -> {
		// Sends the favourite toggle and removes the row at once; the reply callback onPostFavDone
		// does nothing.
		actionApi.postFav(post.PostId);
		adapter.remove(post);
		adapter.notifyDataSetChanged();
	};
	private PostActionListener.PostLikeListener deleteListener=post->{
		// Deletion waits for confirmation; only the OK button sends the request and removes the
		// row.
		AlertDialog confirmDialog = new AlertDialog.Builder(getContext())
				.setMessage(getString(R.string.confirm_delete))
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					// PostId is a string, and Integer.parseInt throws NumberFormatException unless
					// it is a plain integer.
					deleteApi.deletePost(Integer.parseInt(post.PostId));
					adapter.remove(post);
					adapter.notifyDataSetChanged();
					dialog.dismiss();

				})
				.setNegativeButton(android.R.string.cancel, (dialog,which) -> {
					dialog.dismiss();
				})
				.create();
		// AlertDialog buttons exist only after show, so the recolouring has to come after it.
		confirmDialog.show();
		confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
		confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
	};
	private PostDetailView deleteCallback=new PostDetailView() {

		@Override
		public void showProgress() {

		}

		@Override
		public void hideProgress() {

		}

		@Override
		public void setError(MyException error) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			ToastUtil.show(getContext(), error.getErrorMessage());
			// After a failed delete, reloads the first page so the row that was already removed
			// comes back.
			listApi.getMyPost(pageSize, 0);
		}

		@Override
		public void postDeleted() {
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			ToastUtil.show(getActivity(), getString(R.string.delete_successful));
		}

		@Override
		public void postFeatureToggled(Post post) {

		}
	};

	@Override
	public void onStart(){
		super.onStart();
		// Each presenter's start and stop follow the fragment's, which relies on all three having
		// been built in onCreate.
		listApi.onStart();
		actionApi.onStart();
		deleteApi.onStart();
	}
	@Override
	public void onStop(){
		super.onStop();
		listApi.onStop();
		actionApi.onStop();
		deleteApi.onStop();
	}

	@Override
	public String fragmentName() {
		// Returns the simple class name, MyPostListFragment.
		return getClass().getSimpleName();
	}

}
