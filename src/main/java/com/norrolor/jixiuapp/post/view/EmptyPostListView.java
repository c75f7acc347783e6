/*
 * No-op PostListView in which every callback ignores its argument. It can be passed where a
 * listener is required and the results are not needed.
 */
package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.ArrayList;
import java.util.List;

final public class EmptyPostListView implements PostListView {

	@Override
	public void getPostList(ArrayList<Post> post) {
	}

	@Override
	public void getPost(Post post) {
	}

	@Override
	public void setError(MyException myException) {
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void onLoadMoreResult(ArrayList<Post> post) {
	}

	@Override
	public void hasMorePage(boolean isMorePage) {
	}

	@Override
	public void setPostFeatureList(ArrayList<Post> post) {
	}

    public void setSearchResult(List<Post> postList) {
    }
}
