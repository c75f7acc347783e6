package com.norrolor.jixiuapp.postview;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.PostStatistic;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

import java.util.ArrayList;

/**
 *  This is the bridge between the presenter and view.
 */
public interface PostView {

    /**
     * These are loading callbacks with their own onError, separate from the ErrorListener used by
     * the views below.
     */
    public interface PostRequestCallback {

        /**
         * Prepare the background during the loading
         */
        void onPrepare();


        /**
         * Cleanup the background and layout when loading is finished
         */
        void onFinish();


        /**
         * Show different kinds of message according to the different type error.
         *
         * @param exception
         */
        void onError(MyException exception);

    }


    /**
     * Failures arrive through ErrorListener rather than through a method declared here.
     */
    public interface PostFeatureView extends ErrorListener {


        /**
         * Called when feature the post is done
         *
         * @param newPost
         */
        void onPostFeatureToggled(Post newPost);


        /**
         * Called when the post is deleted
         */
        void onPostDeleted();

    }


    /* Handle the post comment item */
    public interface CommentView {

        /**
         * Called when a comment request starts
         */
        void onPrepare();

        /**
         * Called when has error
         *
         * @param exception
         */
        void onErrorMessage(MyException exception);

        /**
         * Called when get the comment list
         *
         * @param commentList
         */
        void onCommentListFinish(ArrayList<Comment> commentList);

        /**
         * Called when a comment is posted, to allow the Ui adjust
         *
         * @param comment the latest comment
         */
        void onPostCommentFinish(Comment comment);


        /**
         * Called when post sub comment
         *
         * @param comment
         * @param parentId
         */
        void onPostSubCommentFinish(Comment comment, String parentId);


        /**
         * Call when get the latest comment list.
         *
         * @param commentList
         */
        void onLiveCommentListFinished(ArrayList<Comment> commentList);


        /**
         * Update the comment count
         *
         * @param count
         */
        void onCommentCount(String count);

        /**
         * Update the comment count
         *
         * @param count
         * @param needRefresh
         */
        void onCommentCount(String count, boolean needRefresh);

        /**
         * Called when get the hot comment list
         *
         * @param commentList
         */
        void onHotCommentFilterFinish(ArrayList<Comment> commentList);

        /**
         * Called when get the comment list with the given tag
         *
         * @param commentList
         */
        void onCommentListFilterFinish(ArrayList<Comment> commentList);


        /**
         * Called when the tagged detailed comment list is loaded, to allow the ui update comment information
         *
         * @param commentList
         */
        void onTaggedCommentDetailedListFinish(ArrayList<Comment> commentList);

        /**
         * Called when more tagged detailed comments are loaded, to allow the ui update comment information
         *
         * @param commentList
         */
        void onLoadMoreTaggedCommentDetailListFinish(ArrayList<Comment> commentList);

        /**
         * Called when more filtered comments are loaded, to allow the ui update comment information
         *
         * @param commentList
         */
        void onLoadMoreCommentListFilterFinish(ArrayList<Comment> commentList);

        /**
         * Called when delete the comment by current user comment.
         */
        void onDeleteCommentSuccess();


        /**
         * Called when delete the sub-comment by current user comment.
         */
        void onDeleteSubCommentSuccess();


        /**
         * Called when hide a highlight comment from post
         * @param commentId the id of the hidden comment
         */
        void onHideTaggedCommentSuccess(String commentId);


        /**
         * Called when get the live comment list and the comment list is empty.
         */
        void onLiveCommentListEmpty();

        /**
         * Check whether there are more pages.
         *
         * @param hasMore
         */
        void hasMorePage(boolean hasMore);

    }


    /**
     * PostActionPresenterImpl calls onReadFinish, onRateFinish and onErrorMessage here. Every
     * ExceptionEvent reaching that presenter lands in onErrorMessage, even one raised by a like or
     * favourite job.
     */
    public interface PostListView{

        /**
         * Called when the list job is prepare
         */
        void onPrepare();


        /**
         * Called when the post search is finish
         *
         * @param postList
         */
        void onSearchResult(ArrayList<Post> postList);

        /**
         * Called when get the queried post list
         *
         * @param postList
         */
        void onPrepareListFinish(ArrayList<Post> postList);

        /**
         * Called when get the next page of the queried post list
         *
         * @param postList
         */
        void onLoadMoreListFinish(ArrayList<Post> postList);


        /**
         * Called when get the featured post list
         *
         * @param postList
         */
        void onPrepareFeatureListFinish(ArrayList<Post> postList);

        /**
         * Check whether loading a new page is required.
         *
         * @param hasMore
         */
        void hasMorePage(boolean hasMore);

        /**
         * Called when get the post with the given post ID
         *
         * @param post
         */
        void onPrepareFinish(Post post);

        /**
         * Called when a post is marked as read
         *
         * @param success
         */
        void onReadFinish(boolean success);

        /**
         * Called when rate a post
         *
         * @param post
         */
        void onRateFinish(Post post);


        /**
         * Show the different types of error messages
         *
         * @param exception
         */
        void onErrorMessage(MyException exception);

    }

    /**
     * One instance receives like, dislike and share results from PostActionPresenterImpl, plus
     * setError for any ExceptionEvent it sees. Implementations should not assume an error belongs
     * to the last action.
     */
    public interface PostReactionView extends ErrorListener {

        /**
         * Called when dislike a post
         *
         * @param success
         */
        void onDislike(boolean success);


        /**
         * Called when like a post
         *
         * @param success
         */
        void onLike(boolean success);


        /**
         * Called when share the post
         *
         * @param success
         * @param action
         */
        void onShare(boolean success, String action);

    }


    /**
     * This is used for favourite. onFinish carries no result, so failure is reported only through
     * setError.
     */
    public interface PostFinishView extends ErrorListener {

        /**
         * Called when the request is finished.
         */
        void onFinish();

    }


    /**
     * Success is delivered only when the post is non-null; nothing here signals an empty result.
     */
    public interface OriginalPostView extends ErrorListener{
        void getOriginalPostSuccess( Post post);
    }


    /**
     * onStatisticGet receives whatever the holder returns, with no null check. setError receives
     * every ExceptionEvent seen by the presenter.
     */
    public interface PostStatisticView extends ErrorListener {

        void onStatisticGet(PostStatistic postStatistic);

    }

}
