/*
 * Connects a CommentView to a CommentServiceImpl. Each public method forwards its arguments to the
 * service together with one shared callback, and that callback passes every asynchronous result
 * back to the view. The callback shows progress on onPrepare, and its list, post, delete, hide and
 * error handlers hide progress before handing the result over. The post methods skip the service
 * call when the checked string is blank. onStart and onStop are passed straight to the service so
 * that it follows the screen's lifecycle.
 */
package com.norrolor.jixiuapp.comment.presenter;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.comment.service.CommentService;
import com.norrolor.jixiuapp.comment.service.CommentServiceImpl;
import com.norrolor.jixiuapp.postview.PostView;
import com.norrolor.jixiuapp.post.view.CommentView;

import java.util.ArrayList;

public final class CommentPresenterImpl implements CommentPresenter {

	/**
	 * Set once in the constructor. The callback reads this field each time it fires, not when the
	 * callback object is built, so the constructor's assignment is visible to it.
	 */
	CommentView	                view;

	/**
	 * Built in the constructor rather than passed in, so each presenter owns its own service
	 * instance.
	 */
	private CommentService	    api;
	/**
	 * One callback object serves every request. Results of overlapping requests therefore reach
	 * the same view methods, and this class cannot tell which call produced them.
	 */
	PostView.CommentView	callback	= new PostView.CommentView() {

		                                @Override
		                                public final void onLiveCommentListFinished(ArrayList<Comment> comments) {
			                                view.hideProgress();
			                                view.setLiveCommentList(comments);
		                                }

		                                @Override
		                                public final void onLiveCommentListEmpty() {
			                                view.hideProgress();
			                                view.setLiveCommentEmpty();

		                                }

		                                @Override
		                                public final void onHideTaggedCommentSuccess(String commentId) {
			                                view.hideProgress();
			                                view.taggedCommentHidden(commentId);
		                                }

		                                @Override
		                                public final void onCommentListFilterFinish(ArrayList<Comment> comments) {
			                                view.hideProgress();
			                                view.setCommentWithFilterList(comments);

		                                }

		                                @Override
		                                public final void onTaggedCommentDetailedListFinish(ArrayList<Comment> comments) {
			                                view.hideProgress();
			                                view.setTaggedCommentDetailList(comments);
		                                }

		                                @Override
		                                public final void onPrepare() {
			                                view.showProgress();

		                                }

		                                @Override
		                                public final void onCommentListFinish(ArrayList<Comment> comments) {
			                                view.hideProgress();
			                                view.setCommentList(comments);

		                                }

		                                @Override
		                                public final void onPostCommentFinish(Comment comment) {
			                                view.hideProgress();
			                                view.setCommentObject(comment);

		                                }

		                                @Override
		                                public final void onPostSubCommentFinish(Comment subComment, String id) {
			                                view.hideProgress();
			                                view.setSubCommentObject(subComment, id);
		                                }

		                                @Override
		                                public final void onErrorMessage(MyException message) {
			                                view.hideProgress();
			                                view.setErrorMessage(message);
		                                }

		                                @Override
		                                public final void onDeleteCommentSuccess() {
			                                view.hideProgress();
			                                view.commentDeleted();
		                                }

		                                @Override
		                                public final void onDeleteSubCommentSuccess() {
			                                view.hideProgress();
			                                view.subCommentDeleted();
		                                }

		                                @Override
		                                public final void onLoadMoreCommentListFilterFinish(ArrayList<Comment> comments) {
			                                view.hideProgress();
			                                view.setOnLoadMoreCommentWithFilter(comments);

		                                }

		                                @Override
		                                public final void onLoadMoreTaggedCommentDetailListFinish(ArrayList<Comment> comments) {
			                                view.hideProgress();
			                                view.onLoadMoreTaggedCommentDetailList(comments);

		                                }

		                                // Unlike the list handlers, this one leaves the progress
		                                // indicator as it is and only reports the paging state.
		                                @Override
		                                public final void hasMorePage(boolean hasMore) {
			                                view.hasMorePage(hasMore);
		                                }

		                                @Override
		                                public final void onHotCommentFilterFinish(ArrayList<Comment> comments) {
			                                view.hideProgress();
			                                view.setHotCommentList(comments);
		                                }

		                                // The count handlers also leave progress untouched. The
		                                // filter flag is handed back to the view together with the
		                                // count string.
		                                @Override
		                                public final void onCommentCount(String count, boolean filter) {
			                                view.setCommentCount(count, filter);
		                                }

		                                @Override
		                                public final void onCommentCount(String count) {
			                                view.setCommentCount(count);
		                                }

	                                };

	/**
	 * The service is created here instead of being injected, so using a different service requires
	 * changing this constructor.
	 */
	public CommentPresenterImpl(CommentView view) {
		this.view = view;
		this.api = new CommentServiceImpl();
	}

	@Override
	public final void postLiveComment(String postid, String content, int time) {

		// content must be non-null because trim is called on it. A blank content such as "   "
		// trims to "", and the request is then dropped without any error reaching the view. The
		// interface's process_minute arrives here as time and is passed to the service before
		// content.
		if (isNotEmpty(content.trim())) {
			api.postLiveComment(postid, time, content, callback);
		}

	}

	@Override
	public final void postComment(String postid, String content) {
		if (isNotEmpty(content.trim())) {
			api.postComment(postid, content, callback);
		}
	}

	@Override
	public final void postComment(String postid, String content, ArrayList<String> userTags) {
		if (isNotEmpty(content.trim())) {
			api.postComment(postid, content, callback, userTags);
		}
	}

	@Override
	public final void postSubComment(String postid, String commentid, String content) {
		// Here only commentid is checked for blank, and content is forwarded as given. A null
		// commentid throws a NullPointerException from trim.
		if (isNotEmpty(commentid.trim())) {
			api.postSubComment(postid, commentid, content, callback);
		}
	}

	@Override
	public final void postSubComment(String postid, String commentid, String content, ArrayList<String> userTags) {
		if (isNotEmpty(commentid.trim())) {
			api.postSubComment(postid, commentid, content, callback, userTags);
		}
	}

	@Override
	public final void delectComment(String postid, String commentid) {
		// No checks are made: both ids go to the service as given. Success comes back through
		// onDeleteCommentSuccess, which calls commentDeleted on the view.
		api.deleteComment(postid, commentid, callback);

	}

	@Override
	public final void deleteSubComment(String postid, String commentid, String subCommentid) {
		api.deleteSubComment(postid, commentid, subCommentid, callback);
	}

	@Override
	public final void getCommentList(String postid, int limit, int offset) {
		// The order limit, offset is kept in the service call. The later list methods take offset
		// before limit instead.
		api.getCommentList(postid, limit, offset, callback);
	}

	@Override
	public final void getCommentList(String postid, int limit, int offset, boolean filted) {
		api.getCommentList(postid, limit, offset, filted, callback);

	}

	@Override
	public final void getCommentListWithGroupName(String postid, int limit, int offset) {
		api.getCommentListWithGroupName(postid, limit, offset, callback);
	}

	@Override
	public final void getCommentReverseList(String postid, int limit, int offset) {

		// The service method is named getCommentReserveList and receives the same limit, offset
		// order.
		api.getCommentReserveList(postid, limit, offset, callback);
	}

	@Override
	public final void getTaggedCommentDetailList(int limit, int offset) {
		api.getTaggedCommentDetailList(limit, offset, callback);
	}

	@Override
	public final void hideTaggedComment(String commentid) {
		// Success returns through onHideTaggedCommentSuccess carrying the id, which the view
		// receives in taggedCommentHidden.
		api.hideTaggedComment(commentid, callback);

	}

	@Override
	public final void getLiveCommentList(String postid, long startDate, long endDate) {
		// The start and end values are long values passed through unchanged. Their unit is decided
		// by the service.
		api.getLiveCommentList(postid, startDate, endDate, callback);

	}

	@Override
	public final void getCommentListWithoutSubComment(String postid, int offset, int limit, boolean filted, boolean getLeastTimeComment) {
		api.getCommentListWithoutSubComment(postid, offset, limit, filted, getLeastTimeComment, callback);
	}

	@Override
	public final void getCommentListWithGroupNameWithoutSubComment(String postid, int offset, int limit, boolean filted) {
		api.getCommentListWithGroupNameWithoutSubComment(postid, offset, limit, filted, callback);

	}

	@Override
	public final void getSubcommentListByCommentId(String postid, int offset, int limit, String commentId, boolean filted) {

		api.getSubcommentByCommentId(postid, offset, limit, commentId, filted, callback);
	}

	@Override
	public final void likeComment(String commentid, boolean unlike) {

		api.likeComment(commentid, unlike, callback);
	}

	@Override
	public final void getHotComment(String postid, int offset, int limit, boolean filted) {

		api.getHotComment(postid, offset, limit, filted, callback);

	}

	/**
	 * TextUtils.isEmpty is true only for null or zero-length strings, so "  " counts as not empty
	 * unless it is trimmed first, which every caller here does.
	 */
	private static boolean isNotEmpty(String data) {
		return !TextUtils.isEmpty(data);
	}

	@Override
	public final void getCommentCount(String postid, int offset, int limit, boolean fileted) {
		// fileted is the same filter flag that other methods call filted, and it is forwarded
		// unchanged.
		api.getCommentCount(postid, offset, limit, fileted, callback);
	}

	@Override
	public final void getCommentCount(String postid, int offset, int limit) {
		api.getCommentCount(postid, offset, limit, callback);

	}

	@Override
	public final void onStart() {
		// Lifecycle calls go straight to the service. The presenter itself holds no state to start
		// or stop.
		api.onStart();

	}

	@Override
	public final void onStop() {
		api.onStop();

	}

}
