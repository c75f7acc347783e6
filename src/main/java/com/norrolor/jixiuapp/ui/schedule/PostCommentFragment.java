/*
 * Shows a post's comments in a paged list with a comment box, and sends new comments, replies,
 * deletions and likes through a CommentPresenter. The post arrives as a string in the arguments
 * and is rebuilt in onCreate. The presenter reports back through commentViewCallback, whose
 * hasMorePage stops both the pull-to-refresh spinner and the scroll listener's pending load. Reply
 * state lives in replyParentId and mentionedUserIds: commentReplyAction fills them, and the
 * comment box's send button reads them and then clears them. The post is written to the shared
 * Cache under "post" on pause and after a comment is stored.
 */
package com.norrolor.jixiuapp.ui.schedule;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.comment.presenter.CommentPresenter;
import com.norrolor.jixiuapp.comment.presenter.CommentPresenterImpl;
import com.norrolor.jixiuapp.post.view.CommentView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.CommentFragmentBinding;
import com.norrolor.jixiuapp.ui.comment.listener.CommentActionListener;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.ui.schedule.adapter.CommentAdapter;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class PostCommentFragment extends BaseFragment {

    /**
     * Ids of the users the next comment is addressed to. commentReplyAction leaves at most one
     * entry here. The send button passes the list to the presenter and then clears it.
     */
    private ArrayList<String> mentionedUserIds = new ArrayList<>();

    /**
     * The post travels in the arguments as the string from toString, and onCreate rebuilds it with
     * Post.deserialize, so those two methods must stay in step.
     */
    public static PostCommentFragment newInstance(Post post) {
        PostCommentFragment fragment = new PostCommentFragment();
        Bundle args = new Bundle();
        args.putString("post", post.toString());
        fragment.setArguments(args);
        return fragment;
    }

    CommentPresenter presenter;
    /**
     * Count text shown in the adapter footer. setCommentCount overwrites it with each value the
     * presenter reports.
     */
    private String commentCount;

    Post post;
    private CommentFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports to commentViewCallback. Several of that callback's methods use
        // binding or scrollListener, and those exist only after onViewCreated.
        presenter = new CommentPresenterImpl(commentViewCallback);
        this.commentCount = getArguments().getString("commentCount");
        this.post = Post.deserialize(getArguments().getString("post"));
        // The adapter is created once per fragment instance, starting with an empty list. It
        // therefore outlives view rebuilds and keeps its comments, and onViewCreated and onResume
        // attach it to the new list view.
        adapter =  new CommentAdapter(getActivity(), new ArrayList<Comment>(), commentActionListener, post.PostId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the layout inflated in onCreateView. binding must be set before updateCommentCount
        // and the listener wiring below use it.
        binding = DataBindingUtil.bind(view);
        updateCommentCount();

        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.listView.setLayoutManager(lm);

        // The scroll listener is created here. hasMorePage and onResume use it, so they depend on
        // this method having run.
        scrollListener = new CommentScrollListener(lm);
        binding.listView.addOnScrollListener(scrollListener);

        binding.pullRefresh.setColorSchemeResources(R.color.theme_color);
        binding.pullRefresh.setOnRefreshListener(refreshListener);
        binding.editCommentBox.setCommentClickListener(commentBoxListener);

        adapter.setOnItemLongClickListener(itemLongClickListener);

        binding.listView.setAdapter(adapter);
        binding.pullRefresh.setRefreshing(true);
        // Asks for the first page of 20, starting at the number of parent comments shown. On a
        // fresh fragment that is 0. If the view is rebuilt while the adapter still holds comments,
        // the request continues after them. The spinner started above is stopped in hasMorePage.
        presenter.getCommentListWithGroupNameWithoutSubComment(String.valueOf(post.getPostId()), 20, adapter.getParentCommentSize(), false);
    }


    /**
     * Fills the header from the post's own count using the comment_txt format. It is called after
     * every local change to that count, so the header follows the post object rather than a fresh
     * server value.
     */
    void updateCommentCount() {
        binding.commentCount.setText(getString(R.string.comment_txt, post.getCommentsCount()));
    }

    /**
     * Pull-to-refresh resets the post's expand and show-original flags, empties the adapter and
     * reloads the first 20 comments. The spinner is stopped in hasMorePage.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            post.setIsShowOriginal(false);
            post.setIsExpand(false);
            // Clearing the adapter first keeps it in step with the offset of 0 used for the
            // reload.
            adapter.clear();
            presenter.getCommentListWithGroupNameWithoutSubComment(post.PostId, 20, 0, false);
        }
    };

    /**
     * Id of the top-level comment a pending reply belongs to, or empty when no reply is pending.
     */
    private String replyParentId;

    private CommentBoxView.OnCommentClickListener commentBoxListener = new CommentBoxView.OnCommentClickListener() {
        @Override
        public void onButtonClicked(String comment) {
            // A reply to exactly one user goes out as a sub comment
            if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(replyParentId) && mentionedUserIds.size() == 1) {
                presenter.postSubComment(post.PostId, comment, replyParentId, mentionedUserIds);
            } else if (!TextUtils.isEmpty(comment)) {
                presenter.postComment(post.PostId, comment, mentionedUserIds);
                // Only a new top-level comment raises the local count; a sub comment leaves it
                // unchanged. Deletion mirrors this by lowering the count only for comments that
                // are not sub comments.
                post.setCommentsCount(post.getCommentsCount() + 1);
                updateCommentCount();
            }
            // The keyboard is hidden and the reply state, text and hint are reset even when
            // nothing was sent, so the next comment always starts without a target.
            Util.hideKeyboard(getActivity(), binding.editCommentBox);
            replyParentId = "";
            binding.editCommentBox.clearText();
            binding.editCommentBox.setHintText("");
            mentionedUserIds.clear();
        }

        @Override
        public void onEmptyViewClicked() {
            // The comment box reports this click; here it opens the login dialog.
            RegistrationLoginDialog.newInstance().show(getFragmentManager(), "dialog");
        }

    };


    /**
     * Fetches the next 20 comments when the list scrolls near its end. The offset is the number of
     * parent comments already held, so with 40 parents loaded the request starts at 40.
     */
    final class CommentScrollListener extends EndlessRecyclerViewOnScrollListener {

        public CommentScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore() {
            presenter.getCommentListWithGroupNameWithoutSubComment(post.PostId, 20, adapter.getParentCommentSize(), false);
            // Shows the load-more row; onLoadMoreComplete below hides it again, and hasMorePage
            // calls that method.
            binding.loadMore.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            binding.loadMore.setVisibility(View.GONE);
        }
    }
    private CommentScrollListener scrollListener;

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RegistrationLoginDialog.newInstance().show(getFragmentManager(), "dialog");
        }
    };

    /**
     * Receives the presenter's results. Only the methods with bodies change the screen.
     */
    private CommentView commentViewCallback = new CommentView() {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void setCommentList(ArrayList<Comment> data) {
        }

        @Override
        public void setCommentCount(String commentCount, boolean flag) {
        }

        @Override
        public void setHotCommentList(ArrayList<Comment> data) {

        }

        @Override
        public void setCommentCount(String commentCount) {
            // String.valueOf turns a null count into the text "null" instead of throwing.
            PostCommentFragment.this.commentCount = String.valueOf(commentCount);
            adapter.changeCommentCount(String.format(getString(R.string.feature_footer_comment), PostCommentFragment.this.commentCount));
        }

        @Override
        public void setLiveCommentList(ArrayList<Comment> data) {
        }

        @Override
        public void setLiveCommentEmpty() {

        }

        // Replaces the whole list with the delivered comments, then shows the empty label when
        // nothing came back.
        @Override
        public void setCommentWithFilterList(ArrayList<Comment> data) {
            dismissLoadingDialog();
            adapter.clear();
            adapter.addAll(data);
            if (adapter.getItemCount() == 0) {
                binding.emptyTextview.setVisibility(View.VISIBLE);
            } else {
                binding.emptyTextview.setVisibility(View.GONE);
            }
        }

        // Appends a page without clearing the list. The empty label still follows the total item
        // count.
        @Override
        public void setOnLoadMoreCommentWithFilter(ArrayList<Comment> data) {
            adapter.addAll(data);
            if (adapter.getItemCount() == 0) {
                binding.emptyTextview.setVisibility(View.VISIBLE);
            } else {
                binding.emptyTextview.setVisibility(View.GONE);
            }
        }

        @Override
        public void setTaggedCommentDetailList(ArrayList<Comment> data) {
        }

        @Override
        public void onLoadMoreTaggedCommentDetailList(ArrayList<Comment> data) {

        }

        @Override
        public void taggedCommentHidden(String commentId) {
        }

        // Ends any pending load. It records whether more pages exist, hides the load-more row
        // through onLoadMoreComplete, and stops the refresh spinner started in onViewCreated or by
        // a pull.
        @Override
        public void hasMorePage(boolean hasMore) {
            scrollListener.hasMorePages(hasMore);
            scrollListener.onLoadMoreComplete();
            binding.pullRefresh.setRefreshing(false);
        }

        @Override
        public void commentDeleted() {

        }

        @Override
        public void subCommentDeleted() {

        }

        // After a new comment is stored, the first page is reloaded so the comment appears and the
        // box is emptied. The post, whose count was raised on send, is then saved to the Cache.
        @Override
        public void setCommentObject(Comment comment) {
            presenter.getCommentListWithGroupNameWithoutSubComment(post.PostId, 20, 0, false);
            binding.editCommentBox.setText("");
            Cache.getInstance().getLru().put("post", post.toString());

        }

        // A stored reply triggers the same reload from offset 0, so the reply shows under its
        // parent.
        @Override
        public void setSubCommentObject(Comment data, String parentId) {
            presenter.getCommentListWithGroupNameWithoutSubComment(post.PostId, 20, 0, false);
        }

        @Override
        public void setErrorMessage(MyException error) {
            ToastUtil.show(getContext(), error.getErrorMessage());
        }

    };

    /**
     * Handles actions on adapter rows.
     */
    private CommentActionListener commentActionListener = new CommentActionListener() {
        @Override
        public void OnClick(Comment comment) {
            // Tapping a comment starts a reply to it.
            commentReplyAction(comment);
        }

        @Override
        public void OnReplyCick(Comment comment) {
            // Only the user's own comments can be removed; for any other comment this does
            // nothing.
            if (comment.IsMine) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.remove_comment))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only a top-level comment lowers the header count. The row is
                                // removed from the adapter at once, without waiting for the
                                // server's answer.
                                if (!comment.IsSubComment) {
                                    presenter.delectComment(post.PostId, comment.CommentId);
                                    post.setCommentsCount(post.getCommentsCount() - 1);
                                    updateCommentCount();
                                } else {
                                    presenter.deleteSubComment(post.PostId, comment.parentCommentId, comment.CommentId);
                                }
                                adapter.remove(comment);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }

        @Override
        public void OnDeleteClick(Comment comment) {
            // Same confirmation and removal steps as the handler above.
            if (comment.IsMine) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.remove_comment))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (!comment.IsSubComment) {
                                    presenter.delectComment(post.PostId, comment.CommentId);
                                    post.setCommentsCount(post.getCommentsCount() - 1);
                                    updateCommentCount();
                                } else {
                                    presenter.deleteSubComment(post.PostId, comment.parentCommentId, comment.CommentId);
                                }
                                adapter.remove(comment);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }

        @Override
        public void OnLikeClick(String CommentId, boolean isLikes) {
            presenter.likeComment(CommentId, isLikes);
        }

        @Override
        public void OnUserImageClick(String userId) {

        }

        @Override
        public void OnUserImageClick(AppUser user) {
            PersonalMessageActivity.start(getActivity(), user);
        }

        @Override
        public void OnUserNameClick(Comment comment) {
            // Appends a mention of the tapped user unless that exact markup is already in the
            // text, so tapping the same name twice adds the mention only once.
            String commentText = binding.editCommentBox.getText();
            // Mention markup understood by the comment box
            String mentionId = " @@@" + comment.UserModel.getName() + "## ";
            if (!commentText.contains(mentionId)) {
                commentText = commentText + mentionId;
            }
            binding.editCommentBox.setText(commentText);
        }
    };

    /**
     * Without a login token this opens the login dialog with loginCallback. Tapping someone else's
     * comment makes that user the reply target and shows their name as the hint. Tapping your own
     * comment cancels any pending reply.
     */
    public void commentReplyAction(Comment comment) {
        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
            if (!comment.IsMine) {
                if (mentionedUserIds.size() == 0) {
                    mentionedUserIds.add(comment.UserModel.AppUserId);
                    binding.editCommentBox.setHintText(comment.UserModel.getName());
                    binding.editCommentBox.setText(binding.editCommentBox.getText());
                    // Replies always attach to a top-level comment. For a sub comment S under
                    // comment P, replyParentId becomes P; for P itself it is P.
                    if (comment.IsSubComment) {
                        replyParentId = comment.parentCommentId;
                    } else {
                        replyParentId = comment.CommentId;
                    }
                } else if (mentionedUserIds.size() > 0) {
                    mentionedUserIds.clear();
                    // The typed text is wiped only when switching from one reply target to
                    // another.
                    binding.editCommentBox.clearText();
                    mentionedUserIds.add(comment.UserModel.AppUserId);
                    binding.editCommentBox.setHintText(comment.UserModel.getName());
                    binding.editCommentBox.setText(binding.editCommentBox.getText());
                    if (comment.IsSubComment) {
                        replyParentId = comment.parentCommentId;
                    } else {
                        replyParentId = comment.CommentId;
                    }
                }
            } else {
                binding.editCommentBox.clearText();
                replyParentId = "";
                mentionedUserIds.clear();
            }
        } else {
            RegistrationLoginDialog.newInstance(loginCallback).show(getFragmentManager(), "login");
        }
    }
    CommentAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and saves the post to the Cache under "post", including any count
        // changes made here.
        binding.editCommentBox.hideKeyboard();
        Cache.getInstance().getLru().put("post", post.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.editCommentBox.updateView();
        // Logged-out users see the empty overlay, and tapping it opens the login dialog.
        if (!TokenPreferences.isUserAccessTokenExist(getActivity())) {
            binding.empty.setVisibility(View.VISIBLE);
            binding.empty.setOnClickListener(emptyClickListener);
        } else {
            binding.empty.setVisibility(View.GONE);
        }
        // In landscape the list is read-only: no input, no refresh, no paging
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding.pullRefresh.setEnabled(false);
            binding.empty.setVisibility(View.GONE);
            binding.editCommentBox.setVisibility(View.GONE);
            scrollListener.hasMorePages(false);
            scrollListener.onLoadMoreComplete();
        } else {
            binding.pullRefresh.setEnabled(true);
            binding.editCommentBox.setVisibility(View.VISIBLE);
        }
        // Attaches the same adapter again and redraws every row.
        binding.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * Either login result refreshes the comment box with updateView, as onResume does.
     */
    RegistrationLoginDialog.LoginCallback loginCallback = new RegistrationLoginDialog.LoginCallback() {
        @Override
        public void success() {
            binding.editCommentBox.updateView();
        }

        @Override
        public void fail() {
            binding.editCommentBox.updateView();
        }
    };



    /**
     * A long press gives haptic feedback. When logged out it opens the login dialog; otherwise it
     * offers to delete the user's own comment.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            if (!TokenPreferences.isUserAccessTokenExist(getActivity())) {
                RegistrationLoginDialog.newInstance().show(getFragmentManager(), "dialog");
            } else {
                // The comment is looked up in the adapter by the pressed position i.
                final Comment comment = adapter.getItem(i);
                if (comment.IsMine) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.remove_comment))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!comment.IsSubComment) {
                                        presenter.delectComment(post.PostId, comment.CommentId);
                                        post.setCommentsCount(post.getCommentsCount() - 1);
                                        updateCommentCount();
                                    } else {
                                        presenter.deleteSubComment(post.PostId, comment.parentCommentId, comment.CommentId);
                                    }
                                    adapter.remove(comment);
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
            // Returning false reports the long click as not consumed.
            return false;
        }
    };
}
