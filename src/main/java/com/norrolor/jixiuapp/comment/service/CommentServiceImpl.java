/*
 * Turns each comment request into a background job on PostModule's job manager, and hands the job
 * results back to a view. Most requests first store the given view as the single shared listener,
 * then queue a job tagged with this instance's hashCode. The jobs' results arrive as EventBus
 * events on the main thread. Each onEventMainThread overload drops events whose hash differs from
 * this instance's, reshapes the data, and calls the listener. Because there is only one listener,
 * a later request replaces the view that pending results will reach. onStart or the
 * self-registering count and live-list methods must subscribe the instance before results can
 * arrive.
 */
package com.norrolor.jixiuapp.comment.service;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.query2.CommentIdHash;
import com.norrolor.jixiuapp.post.query2.CommentRequests;
import com.norrolor.jixiuapp.post.query2.PostResponses;
import com.norrolor.jixiuapp.post.task.HideCommentJob;
import com.norrolor.jixiuapp.post.task.LikeCommentJob;
import com.norrolor.jixiuapp.post.task.PostCommentJob;
import com.norrolor.jixiuapp.post.task.PostLiveCommentJob;
import com.norrolor.jixiuapp.post.task.PostSubCommentJob;
import com.norrolor.jixiuapp.post.task.DeleteCommentJob;
import com.norrolor.jixiuapp.post.task.CommentCountJob;
import com.norrolor.jixiuapp.post.task.CommentListJob;
import com.norrolor.jixiuapp.post.task.HotCommentJob;
import com.norrolor.jixiuapp.post.task.LiveCommentListJob;
import com.norrolor.jixiuapp.post.task.TaggedCommentTask;
import com.norrolor.jixiuapp.postview.PostView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public final class CommentServiceImpl implements CommentService {
    /**
     * Null until the first request, then replaced by each request. Only the ExceptionEvent handler
     * checks it for null.
     */
    private PostView.CommentView listener;

    @Override
    public final void postLiveComment(
            String postId, int eventId, String commentText, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new PostLiveCommentJob(postId, commentText, eventId, hashCode()));
    }

    @Override
    public final void postComment(String postShortPostId, String text, PostView.CommentView view) {
        attachListener(view);
        // this.hashCode() tags the job, so the matching CommentTarget event is routed back to this
        // instance only.
        PostModule.getJobManager().addJob(new PostCommentJob(postShortPostId, text, this.hashCode()));
    }

    @Override
    public final void getTaggedCommentDetailList(int taggedId, int take, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new TaggedCommentTask(taggedId, take, this.hashCode()));
    }

    @Override
    public final void postComment(String postShortPostId, String text, PostView.CommentView view, ArrayList<String> userTags) {
        attachListener(view);
        // This is the same request as the three-argument overload, but the tagged user list goes
        // to the job as well.
        PostModule.getJobManager().addJob(new PostCommentJob(userTags, postShortPostId, text, this.hashCode()));
    }

    @Override
    public final void postSubComment(
            String postCId, String comment, String commentId, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new PostSubCommentJob(postCId, commentId, comment, this.hashCode()));
    }

    @Override
    public final void postSubComment(String postShortPostId, String text, String commentId, PostView.CommentView view, ArrayList<String> userTags) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new PostSubCommentJob(userTags, postShortPostId, commentId, text, this.hashCode()));
    }

    @Override
    public final void deleteComment(String shortPostId, String commentId, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new DeleteCommentJob(shortPostId, commentId, this.hashCode()));
    }

    @Override
    public final void deleteSubComment(
            String shortPostId, String subCommentId, String commentId, PostView.CommentView view) {
        attachListener(view);
        // This four-argument DeleteCommentJob carries a second id. The CommentSubHash handler
        // reports onDeleteSubCommentSuccess when the response's sub-comment id is non-empty.
        PostModule.getJobManager()
                .addJob(new DeleteCommentJob(shortPostId, subCommentId, commentId, this.hashCode()));
    }

    @Override
    public final void getCommentList(String shortPostId, int take, int skip, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new CommentListJob(shortPostId, String.valueOf(take), String.valueOf(skip), this.hashCode(), false));
    }

    @Override
    public final void getCommentList(String shortPostId, int take, int skip, boolean isSortByReply, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new CommentListJob(shortPostId, String.valueOf(take), String.valueOf(skip), isSortByReply, false, this.hashCode(), false));
    }

    @Override
    public final void getCommentListWithGroupName(String shortPostId, int take, int skip, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new CommentListJob(shortPostId, String.valueOf(take), String.valueOf(skip), false, true, this.hashCode(), false));
    }

    @Override
    public final void hideTaggedComment(String commentId, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager().addJob(new HideCommentJob(commentId, this.hashCode()));
    }

    @Override
    public final void getCommentReserveList(String shortPostId, int take, int skip, PostView.CommentView view) {
        attachListener(view);
        // This differs from the four-argument getCommentList only in the last job flag, which is
        // true here.
        PostModule.getJobManager()
                .addJob(new CommentListJob(shortPostId, String.valueOf(take), String.valueOf(skip), this.hashCode(), true));
    }

    @Override
    public final void likeComment(String commentId, boolean isRemove, PostView.CommentView view) {
        // This sets the listener directly, so onPrepare is not called. The job is built without
        // this instance's hashCode.
        listener = view;
        PostModule.getJobManager().addJob(new LikeCommentJob(commentId,isRemove));
    }

    @Override
    public final void getHotComment(String postId, int take, int skip, boolean onlyCount, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager().addJob(new HotCommentJob(postId, take, skip, this.hashCode(), onlyCount));
    }

    @Override
    public final void getCommentCount(String postId, int take, int skip, boolean onlySubComment, PostView.CommentView view) {
        listener = view;
        // This registers the instance on the bus itself, so the CommentResult can arrive even if
        // onStart was not called. It skips onPrepare.
        EventBusHelper.register(this);
        // The boolean goes to the job as a string, "true" or "false".
        PostModule.getJobManager().addJob(new CommentCountJob(postId, take, skip, this.hashCode(), String.valueOf(onlySubComment)));
    }

    @Override
    public final void getCommentCount(String postId, int take, int skip, PostView.CommentView view) {
        listener = view;
        EventBusHelper.register(this);
        PostModule.getJobManager().addJob(new CommentCountJob(postId, take, skip, this.hashCode()));
    }

    @Override
    public final void getLiveCommentList(String postId, long takeTill, long skipSince, PostView.CommentView view) {
        listener = view;
        // Like the count requests, this subscribes the instance itself before queuing the job.
        EventBusHelper.register(this);
        PostModule.getJobManager().addJob(new LiveCommentListJob(postId, takeTill, skipSince, this.hashCode()));
    }

    @Override
    public final void getCommentListWithoutSubComment(String shortPostId, int take, int skip, boolean mustShowHiddenReply, boolean sortByType, PostView.CommentView view) {
        attachListener(view);
        // This uses the same nine-argument constructor as the group-name variant. Where that
        // variant fixes false and passes isBatchRequest, this method forwards its two caller
        // flags.
        PostModule.getJobManager().addJob(new CommentListJob(shortPostId, String.valueOf(take), String.valueOf(skip), mustShowHiddenReply, true, this.hashCode(), false, true, sortByType));
    }

    @Override
    public final void getCommentListWithGroupNameWithoutSubComment(String shortPostId, int take, int skip, boolean isBatchRequest, PostView.CommentView view) {
        attachListener(view);
        PostModule.getJobManager()
                .addJob(new CommentListJob(shortPostId, String.valueOf(take), String.valueOf(skip), false, true, this.hashCode(), false, true, isBatchRequest));
    }

    @Override
    public final void getSubcommentByCommentId(String shortPostId, int take, int skip, String commentId, boolean isBatchRequest, PostView.CommentView commentView) {
        attachListener(commentView);
        PostModule.getJobManager()
                .addJob(new CommentListJob(shortPostId, String.valueOf(take), String.valueOf(skip),
                        commentId, this.hashCode(), isBatchRequest));

    }

    @Override
    public final void onStart() {
        EventBusHelper.register(this);
    }

    @Override
    public final void onStop() {
        // This unregisters through the default EventBus. Afterwards, results of jobs still running
        // no longer reach this instance, but the listener field stays set.
        EventBus.getDefault().unregister(this);
    }
    /**
     * The view must not be null, since onPrepare is called on it before the job is queued.
     */
    private void attachListener(PostView.CommentView view) {
        listener = view;
        view.onPrepare();
    }

    // Event bus callbacks

    public final void onEventMainThread(CommentIdHash event) {
        // Only hide results for jobs queued by this instance reach the current listener.
        if (this.hashCode() == event.getHashCode()) {
            // The event carries the hidden comment's id, which is passed to the view.
            listener.onHideTaggedCommentSuccess(event.getCommentId());
        }
    }

    /**
     * This handles a page of comments with their replies nested.
     */
    public final void onEventMainThread(CommentRequests.CommentPageQuery event) {
        if (this.hashCode() == event.getHashId()) {
            // This builds a flat list in which each top-level comment is followed by its replies.
            // For example, A with replies a1 and a2, then B, becomes [A, a1, a2, B]. a1 and a2 are
            // changed in place to get A's CommentId as parentCommentId and IsSubComment true.
            ArrayList<Comment> currentData = new ArrayList<>();
            for (int i = 0; i < event.getList().size(); i++) {
                currentData.add(event.getList().get(i));
                if (event.getList().get(i).SubCommentList != null && !event.getList().get(i).SubCommentList.isEmpty()) {
                    String commentId = event.getList().get(i).CommentId;
                    for (Comment comment : event.getList().get(i).SubCommentList) {
                        comment.parentCommentId = commentId;
                        comment.IsSubComment = true;
                        currentData.add(comment);
                    }
                }
            }
            // Skip 0 marks a first page, so the view replaces its list. Any other skip appends. In
            // both cases onCommentListFinish gets the unflattened list.
            if (event.getItemSkip() == 0) {
                listener.onCommentListFinish(event.getList());
                listener.onCommentListFilterFinish(currentData);
            } else {
                listener.onCommentListFinish(event.getList());
                listener.onLoadMoreCommentListFilterFinish(currentData);
            }

            // More pages are assumed whenever a full page came back. With take 20, getting 20
            // items gives true and getting 12 gives false. A last page of exactly 20 still reports
            // true, and the next request then returns fewer.
            boolean hasMore = event.getItemTake() <= event.getList().size();
            listener.hasMorePage(hasMore);
        }
    }

    public final void onEventMainThread(CommentRequests.CommentDurationPage event) {
        // A matching event with a null or empty list reports onLiveCommentListEmpty instead of a
        // result.
        if (this.hashCode() == event.getHashId() && event.getList() != null && event.getList().size() > 0) {
            listener.onLiveCommentListFinished(event.getList());
        } else if (this.hashCode() == event.getHashId()) {
            listener.onLiveCommentListEmpty();
        }
    }

    public final void onEventMainThread(CommentRequests.CommentPageInfo event) {
        if (this.hashCode() == event.getHashId()) {
            // This reverses the event's list in place, so both the flat list and
            // onCommentListFinish see the top-level comments in flipped order. Replies still
            // follow their parent in their received order.
            Collections.reverse(event.getList());
            ArrayList<Comment> currentData = new ArrayList<>();

            for (int i = 0; i < event.getList().size(); i++) {
                currentData.add(event.getList().get(i));
                if (event.getList().get(i).SubCommentList != null && !event.getList().get(i).SubCommentList.isEmpty()) {
                    String commentId = event.getList().get(i).CommentId;
                    for (Comment comment : event.getList().get(i).SubCommentList) {
                        comment.parentCommentId = commentId;
                        comment.IsSubComment = true;
                        currentData.add(comment);
                    }

                }
            }
            if (event.getItemSkip() == 0) {
                listener.onCommentListFinish(event.getList());
                listener.onCommentListFilterFinish(currentData);
            } else {
                listener.onCommentListFinish(event.getList());
                listener.onLoadMoreCommentListFilterFinish(currentData);
            }

            boolean hasMore = event.getItemTake() <= event.getList().size();
            listener.hasMorePage(hasMore);
        }
    }

    /**
     * Tagged-comment pages are passed on as received, without flattening replies.
     */
    public final void onEventMainThread(CommentRequests.CommentPage event) {
        if (event.getHashId() == this.hashCode()) {
            if (event.getItemSkip() == 0 ) {
                listener.onTaggedCommentDetailedListFinish(event.getList());
            } else {
                listener.onLoadMoreTaggedCommentDetailListFinish(event.getList());
            }
            boolean hasMore = event.getItemTake() <= event.getList().size();
            listener.hasMorePage(hasMore);
        }
    }

    public final void onEventMainThread(ExceptionEvent event) {
        // Errors tagged for another instance are dropped. Untagged ones, which the jobs' thrown
        // failures post, still reach the listener once a request has set it.
        if (listener != null && (event.getHashCode() == 0 || event.getHashCode() == this.hashCode())) {
            listener.onErrorMessage(event.getException());
        }
    }

    /**
     * An empty parent comment id means a top-level comment was posted. Otherwise the returned
     * comment is a reply, and it is marked with its parent before the view gets it.
     */
    public final void onEventMainThread(CommentRequests.CommentTarget event) {
        if (this.hashCode() == event.getHashId()) {
            if (TextUtils.isEmpty(event.getCommentId())) {
                listener.onPostCommentFinish(event.getComment());
            } else {
                event.getComment().parentCommentId = event.getCommentId();
                event.getComment().IsSubComment = true;
                listener.onPostSubCommentFinish(event.getComment(), event.getCommentId());
            }
        }
    }

    /**
     * An empty sub-comment id means a top-level comment was deleted.
     */
    public final void onEventMainThread(PostResponses.CommentSubHash event) {
        if (event.getHashId() == this.hashCode()) {
            if (TextUtils.isEmpty(event.getSubCommentId())) {
                listener.onDeleteCommentSuccess();
            } else {
                listener.onDeleteSubCommentSuccess();
            }
        }
    }

    /**
     * Hot comments are flattened the same way as comment pages, with replies after their parent.
     * There is no first-page or more-pages handling.
     */
    public final void onEventMainThread(PostResponses.CommentListHolder event) {
        if (event.getHashCode() == this.hashCode()) {
            ArrayList<Comment> currentData = new ArrayList<>();
            for (int i = 0; i < event.getComments().size(); i++) {
                currentData.add(event.getComments().get(i));
                if (event.getComments().get(i).SubCommentList != null && !event.getComments().get(i).SubCommentList.isEmpty()) {
                    String commentId = event.getComments().get(i).CommentId;
                    for (Comment comment : event.getComments().get(i).SubCommentList) {
                        comment.parentCommentId = commentId;
                        comment.IsSubComment = true;
                        currentData.add(comment);
                    }

                }
            }
            listener.onHotCommentFilterFinish(currentData);

        }
    }

    public final void onEventMainThread(CommentRequests.CommentResult result) {
        if (result.getHashCode() == this.hashCode()) {
            // isFeatured is text. A non-empty value is parsed with Boolean.valueOf, so anything
            // other than "true", in any case, gives false. An empty value uses the one-argument
            // callback.
            if (!TextUtils.isEmpty(result.isFeatured())) {
                listener.onCommentCount(result.getResult(), Boolean.valueOf(result.isFeatured()));
            } else {
                listener.onCommentCount(result.getResult());
            }
        }
    }
}
