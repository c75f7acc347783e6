package com.norrolor.jixiuapp.comment.service;

import java.util.ArrayList;

import com.norrolor.jixiuapp.postview.PostView;

/**
 * Requests are asynchronous. Each call queues work and the results arrive later through the given
 * CommentView, not as a return value.
 */
public interface CommentService {
    void postLiveComment(String postId, int eventId, String commentText, PostView.CommentView onPostView);
    void postComment(String postId, String msg, PostView.CommentView commentService);

    void postComment(String postId, String msg, PostView.CommentView commentService, ArrayList<String> userTags);

    void postSubComment(String postId, String msg, String commentId, PostView.CommentView commentService);

    void postSubComment(String postId, String msg, String commentId, PostView.CommentView commentService, ArrayList<String> userTags);

    void deleteComment(String postId, String commentId, PostView.CommentView commentService);

    void deleteSubComment(String postId, String commentId, String subCommentId, PostView.CommentView commentService);

    void getCommentList(String postId, int take, int skip, PostView.CommentView commentService);

    void getCommentList(String postId, int take, int skip, boolean isBatchRequest, PostView.CommentView commentService);

    void getCommentListWithGroupName(String postId, int take, int skip, PostView.CommentView commentService);

    void getCommentReserveList(String postId, int take, int skip, PostView.CommentView commentService);

    void getTaggedCommentDetailList(int taggedId, int take, PostView.CommentView commentService);

    void likeComment(String commentId, boolean isRemove, PostView.CommentView commentService);

    void getHotComment(String postId, int take, int skip, boolean onlyCount, PostView.CommentView commentService);

    void getCommentCount(String postId, int subCommentCount, int commentCount, boolean onlyCount, PostView.CommentView commentService);

    /**
     * onStart and onStop bracket the period in which results can be delivered. Results that arrive
     * after onStop are not received.
     */
    void onStart();

    void onStop();

    /**
     * The two getCommentCount overloads differ only in the extra flag. Both report through
     * onCommentCount.
     */
    void getCommentCount(String postId, int subCommentCount, int commentCount, PostView.CommentView commentService);
    void getLiveCommentList(String postId, long takeTill, long skipSince, PostView.CommentView commentService);


    void getCommentListWithoutSubComment(String postId, int take, int skip, boolean isbatchRequest, boolean isMinimalInfo, PostView.CommentView commentService);

    void getCommentListWithGroupNameWithoutSubComment(String postId, int take, int skip, boolean isbatchRequest, PostView.CommentView commentService);

    void getSubcommentByCommentId(String postId, int take, int skip, String commentId, boolean isBatchRequest, PostView.CommentView commentView);

    void hideTaggedComment(String commentId, PostView.CommentView commentView);
}
