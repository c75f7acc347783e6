/*
 * Declares the comment requests a screen can make: posting normal, live and nested comments,
 * deleting, listing in several paged and filtered forms, liking, counting, hiding tagged comments,
 * and onStart/onStop to follow the screen's lifecycle. Every method returns void, and results
 * arrive later through the view, as CommentPresenterImpl shows. The paging arguments come in two
 * orders: limit before offset in getCommentList, getCommentListWithGroupName,
 * getCommentReverseList and getTaggedCommentDetailList, and offset before limit in the later
 * methods.
 */
package com.norrolor.jixiuapp.comment.presenter;

import java.util.ArrayList;

public interface CommentPresenter {

	public void postLiveComment(String postid, String content, int process_minute);

	public void postComment(String postid, String content);

	public void postComment(String postid, String content, ArrayList<String> userTags);

	public void postSubComment(String postid, String commentid, String content);

	public void postSubComment(String postid, String commentid, String content, ArrayList<String> userTags);

	public void delectComment(String postid, String commentid);

	public void deleteSubComment(String postid, String commentid, String subCommentid);

	public void getCommentList(String postid, int limit, int offset);

	public void getCommentList(String postid, int limit, int offset, boolean filted);

	public void getCommentListWithGroupName(String postid, int limit, int offset);

	public void getCommentReverseList(String postid, int limit, int offset);

	public void getTaggedCommentDetailList(int limit, int offset);

	public void getLiveCommentList(String postid, long startDate, long endDate);

	public void hideTaggedComment(String commentid);

	public void getCommentListWithoutSubComment(String postid, int offset, int limit, boolean filted, boolean getLeastTimeComment);

	public void getCommentListWithGroupNameWithoutSubComment(String postid, int offset, int limit, boolean filted);

	public void getSubcommentListByCommentId(String postid, int offset, int limit, String commentId, boolean filted);

	public void likeComment(String commentid, boolean unlike);

	public void getHotComment(String postid, int offset, int limit, boolean filted);

	/**
	 * The paging and filter arguments go along with the count request, and the count reaches the
	 * view as a String.
	 */
	public void getCommentCount(String postid, int offset, int limit, boolean filted);

	public void getCommentCount(String postid, int offset, int limit);

	public void onStart();

	public void onStop();

}
