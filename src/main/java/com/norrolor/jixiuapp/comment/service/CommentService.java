/*
 * Declares the asynchronous comment operations on a post: posting, replying, deleting, liking,
 * hiding, and fetching pages, counts and live comments. Every method returns void. Each one passes
 * a PostView.CommentView, and the results and errors come back later through callbacks on that
 * view rather than as return values.
 */
package com.norrolor.jixiuapp.comment.service;

import java.util.ArrayList;

import com.norrolor.jixiuapp.postview.PostView;

public interface CommentService {
    /**
     * The live comment carries the id of the event it belongs to, on top of the post id and text.
     */
    void postLiveComment(String postId, int eventId, String commentText, PostView.CommentView view);
    void postComment(String postId, String msg, PostView.CommentView view);

    void postComment(String postId, String msg, PostView.CommentView view, ArrayList<String> userTags);

    void postSubComment(String postId, String msg, String commentId, PostView.CommentView view);

    void postSubComment(String postId, String msg, String commentId, PostView.CommentView view, ArrayList<String> userTags);

    void deleteComment(String postId, String commentId, PostView.CommentView view);

    void deleteSubComment(String postId, String commentId, String subCommentId, PostView.CommentView view);

    /**
     * The take and skip arguments page through the results. The implementation treats skip 0 as a
     * fresh first page and any other skip as a load-more.
     */
    void getCommentList(String postId, int take, int skip, PostView.CommentView view);

    void getCommentList(String postId, int take, int skip, boolean isBatchRequest, PostView.CommentView view);

    void getCommentListWithGroupName(String postId, int take, int skip, PostView.CommentView view);

    void getCommentReserveList(String postId, int take, int skip, PostView.CommentView view);

    void getTaggedCommentDetailList(int taggedId, int take, PostView.CommentView view);

    void likeComment(String commentId, boolean isRemove, PostView.CommentView view);

    void getHotComment(String postId, int take, int skip, boolean onlyCount, PostView.CommentView view);

    void getCommentCount(String postId, int take, int skip, boolean onlyCount, PostView.CommentView view);

    /**
     * onStart subscribes the service to result events and onStop unsubscribes it. Between the two,
     * results of queued requests reach the view.
     */
    void onStart();

    void onStop();

    void getCommentCount(String postId, int take, int skip, PostView.CommentView view);
    void getLiveCommentList(String postId, long takeTill, long skipSince, PostView.CommentView view);


    void getCommentListWithoutSubComment(String postId, int take, int skip, boolean isbatchRequest, boolean isMinimalInfo, PostView.CommentView view);

    void getCommentListWithGroupNameWithoutSubComment(String postId, int take, int skip, boolean isbatchRequest, PostView.CommentView view);

    void getSubcommentByCommentId(String postId, int take, int skip, String commentId, boolean isBatchRequest, PostView.CommentView commentView);

    void hideTaggedComment(String commentId, PostView.CommentView commentView);
}
