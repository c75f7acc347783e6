/*
 * Callbacks a comment screen implements. They deliver comment lists of several kinds, single
 * comments and replies, paging state, comment counts, progress changes and the results of deleting
 * or hiding comments.
 */
package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public interface CommentView {
	public void setCommentList(ArrayList<Comment> commentList);

	/**
	 * Delivers a reply together with the parentId string.
	 */
	public void setSubCommentObject(Comment comment, String parentId);

	public void setCommentObject(Comment comment);

	public void setLiveCommentList(ArrayList<Comment> commentList);

	public void setHotCommentList(ArrayList<Comment> commentList);

	public void setCommentWithFilterList(ArrayList<Comment> commentList);

	public void showProgress();

	public void hideProgress();

	public void setLiveCommentEmpty();

	public void setOnLoadMoreCommentWithFilter(ArrayList<Comment> commentList);

	public void setErrorMessage(MyException e);

	public void hasMorePage(boolean isMorePage);

	public void setCommentCount(String string);

	/**
	 * Same as the one-argument setCommentCount, with an extra isMoreLike flag.
	 */
	public void setCommentCount(String string, boolean isMoreLike);

	public void setTaggedCommentDetailList(ArrayList<Comment> commentList);

	public void onLoadMoreTaggedCommentDetailList(ArrayList<Comment> commentList);

	public void subCommentDeleted();

	public void taggedCommentHidden(String string);

	public void commentDeleted();
}
