/*
 * Callbacks for a post list screen. The first page comes through getPostList, more pages through
 * onLoadMoreResult, and hasMorePage says whether paging continues; there are also a single post,
 * featured posts, progress and errors.
 */
package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.ArrayList;

public interface PostListView {
	public void getPostList(ArrayList<Post> post);

	public void getPost(Post post);

	public void showProgress();

	public void hideProgress();

	public void setError(MyException myException);

	public void onLoadMoreResult(ArrayList<Post> post);

	public void hasMorePage(boolean isMorePage);

	void setPostFeatureList(ArrayList<Post> post);
}
