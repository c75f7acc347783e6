/*
 * Shows one comment as a header and lists its replies below it, with a comment box for posting new
 * replies. onCreate reads the arguments that newInstance built. onViewCreated then binds the
 * header, wires the adapter, scroll listener, refresh layout and comment box, and asks the
 * presenter for the first page. Presenter results come back through commentViewListener, which
 * fills the adapter and switches paging on or off. The reply count in the header is kept in the
 * comment object itself and is adjusted locally on each post or delete.
 */
package com.norrolor.jixiuapp.ui.wall;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.comment.presenter.CommentPresenter;
import com.norrolor.jixiuapp.comment.presenter.CommentPresenterImpl;
import com.norrolor.jixiuapp.post.view.CommentView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.CommentReplyFragmentBinding;
import com.norrolor.jixiuapp.ui.comment.listener.CommentActionListener;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.ui.wall.adapter.WallCommentAdapter;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class CommentReplyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    CommentReplyFragmentBinding binding;
    CommentPresenter presenter;
    WallCommentAdapter adapter;
    Comment comment;
    String postId;
    private boolean isForum;
    /**
     * Holds the users picked by tapping a reply's name; when sending, only those whose NickName
     * still appears in the text are tagged.
     */
    private ArrayList<AppUser> mentionedUsers = new ArrayList<>();
    private CommentActionListener userClickListener = new CommentActionListener() {
        @Override
        public void OnUserImageClick(String appUserId) {

        }

        @Override
        public void OnUserImageClick(AppUser appUser) {
            PersonalMessageActivity.start(getActivity(), appUser);
        }

        @Override
        public void OnUserNameClick(Comment comment) {
            // Appends a mention token of the form " @@@name## " to the box text. If that exact
            // token is already present nothing happens, so tapping the same name twice neither
            // repeats the token nor adds the user again.
            String preText = binding.editCommentBox.getText();
            String username = " @@@" + comment.UserModel.getName() + "## ";

            if (!preText.contains(username)) {
                preText = preText.concat(username);
                mentionedUsers.add(comment.UserModel);
                binding.editCommentBox.setText(preText);
            }
        }

        @Override
        public void OnClick(Comment comment) {

        }

        @Override
        public void OnLikeClick(String commentId, boolean isLike) {

        }

        @Override
        public void OnReplyCick(Comment comment) {
        }

        @Override
        public void OnDeleteClick(final Comment comment) {
            // Asks for confirmation first; only the positive button deletes anything.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.remove_comment))

                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The row is removed and the count lowered right after the request is
                            // sent, without waiting for the presenter's result, so the list and
                            // header change at once.
                            presenter.deleteSubComment(postId, comment.parentCommentId, comment.CommentId);
                            adapter.removeComment(comment);
                            CommentReplyFragment.this.comment.setSubCommentCount(CommentReplyFragment.this.comment.getSubCommentCount() - 1);
                            updateReplyCount();
                        }


                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            dialog.show();
            // The buttons are recoloured after show because an AlertDialog's buttons only exist
            // once it has been shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

        }
    };
    private CommentBoxView.OnCommentClickListener commentBoxListener = new CommentBoxView.OnCommentClickListener() {
        @Override
        public void onEmptyViewClicked() {
            // Tapping the box in its empty state opens the login dialog; loginCallback calls
            // updateView on the box afterwards, whether login succeeded or failed.
            RegistrationLoginDialog.newInstance(loginCallback).show(getChildFragmentManager(), "login_dialog");
        }

        @Override
        public void onButtonClicked(String commentText) {
            // The author of the parent comment is always tagged first, and each mentioned user
            // follows if their NickName occurs in the text. For example, with two mentioned users
            // and only one name left in the text, the list holds the author and that one user.
            ArrayList<String> tagedUserInThisCommentText = new ArrayList<>();
            tagedUserInThisCommentText.add(comment.UserModel.AppUserId);

            for (int i = 0; i < mentionedUsers.size(); i++) {
                if (commentText.contains(mentionedUsers.get(i).NickName)) {
                    tagedUserInThisCommentText.add(mentionedUsers.get(i).AppUserId);
                }
            }

            // After the request is sent the keyboard is hidden, the box cleared and the count
            // raised by one. The new reply itself appears only when the presenter calls
            // setSubCommentObject, which reloads the first page.
            presenter.postSubComment(CommentReplyFragment.this.postId, commentText, comment.CommentId, tagedUserInThisCommentText);
            Util.hideKeyboard(getActivity(), binding.editCommentBox);
            binding.editCommentBox.clearText();
            binding.editCommentBox.setHintText("");
            CommentReplyFragment.this.comment.setSubCommentCount(CommentReplyFragment.this.comment.getSubCommentCount() + 1);
            updateReplyCount();
        }
    };

    RegistrationLoginDialog.LoginCallback loginCallback = new RegistrationLoginDialog.LoginCallback() {
        @Override
        public void success() {
            if (binding.editCommentBox != null)
                binding.editCommentBox.updateView();

        }

        @Override
        public void fail() {
            if (binding.editCommentBox != null)
                binding.editCommentBox.updateView();
        }
    };
    private LoadMoreScrollListener scrollListener;

    /**
     * Only strings and a boolean go into the arguments, so the fragment can be rebuilt from them;
     * onCreate reads the same three keys back.
     */
    public static CommentReplyFragment newInstance(String comment, String postId, boolean isForum) {
        Bundle args = new Bundle();
        CommentReplyFragment fragment = new CommentReplyFragment();
        args.putString("COMMENT", comment);
        args.putString("POST_ID", postId);
        args.putBoolean("IS_FORUM", isForum);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onViewCreated, which needs comment and postId for the
        // header and the first load.
        comment = Comment.deserialize(getArguments().getString("COMMENT"));
        postId = getArguments().getString("POST_ID");
        isForum = getArguments().getBoolean("IS_FORUM");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_reply, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is inflated in onCreateView and only bound here, so binding is null before
        // this point.
        binding = DataBindingUtil.bind(view);
        // The presenter is created here, and onStart forwards to it; this works because a
        // fragment's onStart runs after onViewCreated.
        presenter = new CommentPresenterImpl(commentViewListener);
        adapter = new WallCommentAdapter(getActivity());
        adapter.setPostId(postId);
        adapter.setIsForum(true);
        adapter.setCommentClickListener(userClickListener);
        AgmoImageLoader.glideRoundImageLoad(getContext(), binding.image, R.drawable.placeholder, comment.UserModel.getThumbnailUrl());
        binding.name.setText(comment.UserModel.getName());
        // Header fields come straight from the parent comment; the group name is set only when the
        // comment carries a group.
        binding.floorNumber.setText(String.format(getString(R.string.floor_number), comment.getFloorNumber()));
        binding.time.setText(Util.getJixiuReadableTimeFormat(getContext(), comment.CreateDate));

        if (comment.getGroupModel() != null) {
            binding.groupName.setText(comment.getGroupModel().getName());
        }
        binding.desc.setText(comment.Text);
        updateReplyCount();
        binding.recyclerview.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        scrollListener = new LoadMoreScrollListener(linearLayoutManager);
        binding.recyclerview.addOnScrollListener(scrollListener);
        binding.swipeRefreshLayout.setEnabled(true);
        // The spinner starts on because loadSubComments(0) runs below; setCommentWithFilterList or
        // setErrorMessage turns it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.editCommentBox.setCommentClickListener(commentBoxListener);
        loadSubComments(0);

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }


    void updateReplyCount() {
        // Formats the comment's own subCommentCount into the num_reply string, so local increments
        // and decrements show immediately.
        binding.tvReplied.setText(getString(R.string.num_reply, String.valueOf(comment.getSubCommentCount())));
    }

    private void loadSubComments(int offset) {
        // Requests up to 15 replies of this comment starting at offset; the answer arrives through
        // commentViewListener.
        presenter.getSubcommentListByCommentId(postId, 15, offset, comment.CommentId, isForum);
    }

    /**
     * Only the callbacks for the reply list, paging, errors and a posted reply do anything; the
     * others are empty.
     */
    private CommentView commentViewListener = new CommentView() {
        @Override
        public void setCommentObject(Comment comment) {

        }

        @Override
        public void setSubCommentObject(Comment subComment, String commentId) {
            // A newly posted reply triggers a reload from offset 0 instead of inserting the single
            // reply.
            loadSubComments(0);
        }

        @Override
        public void setCommentList(ArrayList<Comment> commentList) {

        }

        @Override
        public void setHotCommentList(ArrayList<Comment> hotComments) {

        }

        @Override
        public void setLiveCommentList(ArrayList<Comment> liveComments) {

        }

        @Override
        public void setLiveCommentEmpty() {

        }

        @Override
        public void setCommentWithFilterList(ArrayList<Comment> commentList) {
            // Handles a fresh list: it stops the refresh spinner, shows the list and replaces the
            // adapter's contents.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.listContainer.setVisibility(View.VISIBLE);
            adapter.clear();
            // The first entry of each page is dropped before adding, so a page of 15 puts 14 rows
            // in the list; setOnLoadMoreCommentWithFilter does the same for appended pages.
            commentList.remove(0);
            adapter.addAll(commentList);
            dismissLoadingDialog();

        }

        @Override
        public void setTaggedCommentDetailList(ArrayList<Comment> commentList) {

        }

        @Override
        public void setOnLoadMoreCommentWithFilter(ArrayList<Comment> commentList) {
            commentList.remove(0);
            adapter.addAll(commentList);
        }

        @Override
        public void onLoadMoreTaggedCommentDetailList(ArrayList<Comment> commentList) {

        }

        @Override
        public void setCommentCount(String count) {

        }

        @Override
        public void hasMorePage(boolean hasMorePage) {
            // Paging is turned off once the presenter reports no more pages. Either way,
            // onLoadMoreComplete hides the load-more footer.
            scrollListener.setEnabled(hasMorePage);
            scrollListener.hasMorePages(hasMorePage);
            scrollListener.onLoadMoreComplete();
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void setErrorMessage(MyException errorMessage) {
            // Errors end both the refresh spinner and any loading dialog before the toast, so the
            // screen does not stay in a loading state.
            binding.swipeRefreshLayout.setRefreshing(false);
            dismissLoadingDialog();
            ToastUtil.Exception(getActivity(), errorMessage);
        }

        @Override
        public void commentDeleted() {

        }

        @Override
        public void setCommentCount(String filterTime, boolean decreaseCurrentCount) {

        }

        @Override
        public void subCommentDeleted() {

        }

        @Override
        public void taggedCommentHidden(String taggedCommentId) {

        }


    };

    @Override
    public void onRefresh() {
        loadSubComments(0);
    }

    /**
     * Asks for the next page in onLoadMore, using the number of comments already in the adapter as
     * the offset. It shows the load-more footer until onLoadMoreComplete hides it.
     */
    private final class LoadMoreScrollListener extends EndlessRecyclerViewOnScrollListener {
        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            binding.loadMore.setVisibility(View.VISIBLE);
            loadSubComments(adapter.getCommentCount());

        }

        @Override
        public void onLoadMoreComplete() {
            // Keeps the base listener's completion handling and then hides the footer.
            super.onLoadMoreComplete();
            binding.loadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public String fragmentName() {
        // Returns the simple class name, "CommentReplyFragment".
        return getClass().getSimpleName();
    }
}
