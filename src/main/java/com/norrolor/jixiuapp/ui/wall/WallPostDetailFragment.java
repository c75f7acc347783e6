/*
 * Shows one wall or forum post with its paged comment list in a pull-to-refresh RecyclerView, and
 * lets the user like, favourite, share, translate, comment on, reply to, mention in and delete
 * comments. onCreate builds four presenters, each handed one of the anonymous view-callback fields
 * below, and reads the serialized post and display flags from the arguments. onViewCreated wires
 * the adapter and listeners, then asks for the first comment page and a fresh copy of the post.
 * Results come back through those callbacks, which update the shared `post` field and the adapter.
 * Presenters, EventBus and the music-service binding follow onStart/onStop, and onDestroy writes
 * the post into a cache.
 */
package com.norrolor.jixiuapp.ui.wall;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.view.CommentView;
import com.norrolor.jixiuapp.post.view.OriginalPostView;
import com.norrolor.jixiuapp.post.view.PostActionView;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.FragmentWallPostDetailBinding;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners;
import com.norrolor.jixiuapp.ui.audiopost.AudioView;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostSelectionListener;
import com.norrolor.jixiuapp.ui.comment.listener.CommentActionListener;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.ui.forum.ForumFilter;
import com.norrolor.jixiuapp.ui.job.PostLikeListJob;
import com.norrolor.jixiuapp.ui.jobs.results.LikeUserList;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.ToastRewardUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.jixiuapp.comment.presenter.CommentPresenter;
import com.norrolor.jixiuapp.comment.presenter.CommentPresenterImpl;
import com.norrolor.jixiuapp.mvp.presenter.originalpost.OriginalPostPresenter;
import com.norrolor.jixiuapp.mvp.presenter.originalpost.OriginalPostPresenterImpl;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.post.presenter2.PostActionsPresenter;
import com.norrolor.jixiuapp.ui.wall.adapter.WallCommentAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallPostDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size sent with every comment request, both for refresh and for load-more.
     */
    private static final int pageCount = 15;
    /**
     * Argument key read in onCreate and passed to the adapter's music mode; it defaults to false
     * when absent.
     */
    public static final String IS_MUSIC = "is_music";

    /**
     * onCreate reads the arguments without a null check, so the bundle must be non-null and carry
     * the serialized post under "post".
     */
    public static Fragment newInstance(Bundle bundle) {
        WallPostDetailFragment fragment = new WallPostDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private FragmentWallPostDetailBinding binding;
    private OriginalPostPresenter originalPostPresenter;
    CommentPresenter commentPresenter;
    private PostListPresenter postPresenter;
    WallCommentAdapter adapter;
    private ScrollListener scrollListener;
    Post post;
    /**
     * Id of the comment being replied to; empty or null means the next send is a top-level
     * comment. It is set together with replyToUserId in commentReplyAction and cleared after every
     * send.
     */
    private String replyToCommentId;
    /**
     * Last value from a ForumFilter event; it decides which presenter query loadComments uses.
     */
    private boolean filterEnabled;
    LinearLayoutManager layoutManager;
    /**
     * Last value reported by the comment presenter's hasMorePage; setCommentObject uses it to
     * choose where a newly posted comment is inserted.
     */
    private boolean hasMorePages;
    public static final String IS_FORUM = "is_forum";
    public static final String SHOW_CREATOR = "show_creator";
    private boolean isForum;
    MusicBackgroundService musicService;
    /**
     * Users tapped by name while composing; at send time only those whose nickname is still in the
     * text are sent as mentions.
     */
    private ArrayList<AppUser> mentionedUsers = new ArrayList<>();
    private String replyToUserId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Field initializers run while the object is constructed, so the listener fields declared
        // further down are already assigned when passed here.
        commentPresenter = new CommentPresenterImpl(commentListener);
        postPresenter = new PostListPresenterImpl(postListener);
        postLikeFavPresenter = new PostActionsPresenter(postLikeListener);
        originalPostPresenter = new OriginalPostPresenterImpl(originalPostListener);

        // Working copy of the post; the like, share and comment callbacks mutate it in place and
        // onDestroy caches it.
        post = Post.deserialize(getArguments().getString("post"));
        adapter = new WallCommentAdapter(getActivity());
        adapter.setShowCreator(getArguments().getBoolean(SHOW_CREATOR, false));

        isForum = getArguments().getBoolean(IS_FORUM);
        adapter.setIsForum(isForum);
        adapter.setMusic(getArguments().getBoolean(IS_MUSIC, false));
        adapter.setShowContentOriginal(contentOriginalListener);
        // On API 21 and above audio goes through AudioPostHelper; below that, onStart binds
        // MusicBackgroundService instead. audioPostHelper is only assigned in this branch, and
        // onStart uses it only under the same check.
        if (Util.isSDK21Above()) {
            audioPostHelper = AudioPostHelper.getInstance(com.umeng.socialize.utils.c_2.context);
            audioPostHelper.setAudioListener(audioListener);
            adapter.setAudioPostHelper(audioPostHelper);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wall_post_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view that onCreateView has already inflated, rather than inflating through the
        // binding class.
        binding = DataBindingUtil.bind(view);

        RecyclerView recyclerView = binding.recyclerview;
        binding.recyclerview.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerview.setLayoutManager(layoutManager);

        // The go-top button is handed to the endless-scroll base class along with the layout
        // manager.
        scrollListener = new ScrollListener(layoutManager, binding.btnGoTop);
        recyclerView.addOnScrollListener(scrollListener);

        binding.btnGoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutManager.scrollToPosition(0);
            }
        });

        if (post != null) {
            adapter.setPost(post);
        }

        // The spinner starts immediately because the first page load begins below;
        // setCommentWithFilterList or setErrorMessage turns it off.
        binding.swipeRefreshLayout.setEnabled(true);
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        adapter.setOnShareListener(shareClickListener);
        adapter.setOnLikeListener(likeClickListener);
        adapter.setFavouriteListener(favClickListener);
        adapter.setCommentClickListener(commentClickListener);

        binding.editCommentBox.setCommentClickListener(commentBoxListener);

        // Dismissed by the same two callbacks that stop the spinner.
        showLoadingDialog();
        loadComments(0);

        // Redraw the list once more shortly after the first layout
        binding.recyclerview.postDelayed(new Runnable() {
            @Override public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
        // The reloaded post arrives in postListener.getPost, which merges locally known photos and
        // likes before showing it.
        postPresenter.getPost(post.PostId);
    }

    /**
     * For a signed-in user, tapping someone else's comment makes it the reply target and puts that
     * user's name in the box hint. Tapping one's own comment resets all reply and mention state.
     * Without a token the login dialog is shown instead.
     */
    public void commentReplyAction(Comment comment) {
        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
            if (!comment.IsMine) {
                mentionedUsers.clear();
                replyToUserId = comment.UserModel.AppUserId;
                binding.editCommentBox.setHintText(comment.UserModel.getName());

                binding.editCommentBox.clearText();
                replyToCommentId = comment.CommentId;
            } else {
                binding.editCommentBox.clearText();
                replyToUserId = "";
                replyToCommentId = "";
                mentionedUsers.clear();
            }
        } else {
            RegistrationLoginDialog.newInstance(loginDialogListener)
                    .show(getFragmentManager(), "login");
        }
    }

    /**
     * page is 0 for a first load or refresh; load-more passes the number of comments the adapter
     * holds, e.g. 15 after one full page.
     */
    private void loadComments(int page) {
        if (filterEnabled) {
            // filterEnabled is always true in this branch; it is passed through as the filter
            // flag.
            commentPresenter.getCommentListWithoutSubComment(post.PostId, pageCount, page, filterEnabled, isForum);
        } else {
            commentPresenter.getCommentListWithGroupNameWithoutSubComment(post.PostId, pageCount, page, isForum);
        }
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop. A filter
     * change reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumFilter event) {
        filterEnabled = event.isFilter();
        binding.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Result of the PostLikeListJob queued after a like or unlike. A null or empty list is
     * replaced with a new empty list, so the post never carries null likers after this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeList(LikeUserList event) {
        if (null != event.getLikeUserList() && !event.getLikeUserList().isEmpty()) {
            post.LikeUserList = event.getLikeUserList();
        } else {
            post.LikeUserList = new ArrayList<>();
        }
        adapter.setPost(post);
    }

    /**
     * Drives load-more paging and hides the load-more footer when a page finishes.
     */
    private final class ScrollListener extends EndlessRecyclerViewOnScrollListener {
        public ScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        public ScrollListener(LinearLayoutManager layoutManager, ImageView goTopButton) {
            super(layoutManager, goTopButton);
        }

        @Override
        public void onLoadMore() {
            binding.loadMore.setVisibility(View.VISIBLE);
            // Shows the footer, then requests more using the current comment count as the page
            // argument.
            loadComments(adapter.getCommentCount());
        }

        @Override
        public void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            // The footer is hidden only after the base-class handling has run.
            binding.loadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps EventBus registration balanced
        // as the fragment starts and stops repeatedly.
        EventBus.getDefault().register(this);
        commentPresenter.onStart();
        postPresenter.onStart();
        postLikeFavPresenter.onStart();
        originalPostPresenter.onStart();
        if (Util.isSDK21Above()) {
            audioPostHelper.onStart();
        } else {
            // BIND_AUTO_CREATE starts the service if needed. serviceBound only becomes true once
            // onServiceConnected arrives, and onStop unbinds only when it is true.
            Intent intent = new Intent(getActivity(), MusicBackgroundService.class);
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        commentPresenter.onStop();
        postPresenter.onStop();
        postLikeFavPresenter.onStop();
        originalPostPresenter.onStop();
        if (serviceBound) {
            getActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Receives comment presenter results; callbacks this screen does not use have empty bodies.
     */
    private CommentView commentListener = new CommentView() {
        @Override
        public void setCommentList(ArrayList<Comment> commentList) {

        }

        // A first-page result replaces the whole list, which is why refresh and filter changes
        // call loadComments(0).
        public void setCommentWithFilterList(ArrayList<Comment> commentList) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.listContainer.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(commentList);

            dismissLoadingDialog();
        }

        @Override
        public void setOnLoadMoreCommentWithFilter(ArrayList<Comment> commentList) {
            // Load-more results are appended after the existing comments.
            adapter.addAll(commentList);
        }

        @Override
        public void setHotCommentList(ArrayList<Comment> commentList) {

        }

        // Each page result re-enables paging, records whether more pages exist, and ends the
        // load-more state so the footer hides.
        public void hasMorePage(boolean hasMorePage) {
            scrollListener.setEnabled(true);
            scrollListener.hasMorePages(hasMorePage);

            hasMorePages = hasMorePage;
            scrollListener.onLoadMoreComplete();
        }

        @Override
        public void setTaggedCommentDetailList(ArrayList<Comment> commentList) {

        }

        @Override
        public void onLoadMoreTaggedCommentDetailList(ArrayList<Comment> commentList) {

        }

        @Override
        public void setLiveCommentList(ArrayList<Comment> commentList) {

        }

        @Override
        public void setLiveCommentEmpty() {

        }

        @Override
        public void setCommentCount(String CommentCount, boolean isTaggedHidden) {

        }

        @Override
        public void setCommentCount(String CommentCount) {

        }

        @Override
        public void taggedCommentHidden(String msg) {

        }

        @Override
        public void setCommentObject(Comment resultComment) {
            // Runs after a top-level comment is posted: it shows the reward toast, empties the box
            // and bumps the count.
            ToastRewardUtil.ToastComment(resultComment, getActivity());
            binding.editCommentBox.setText("");
            // The pre-increment changes the field first and then passes the new value to the
            // setter, e.g. 4 becomes 5 in both.
            post.setCommentsCount(++post.CommentsCount);
            // In a forum with every page loaded the new comment goes to the end of the list
            if(!hasMorePages && isForum){
                adapter.addCommentToLast(resultComment);
            }else{
                // In every other case the adapter's addComment decides where the comment is
                // placed.
                adapter.addComment(resultComment);
            }

        }

        @Override
        public void setSubCommentObject(Comment resultSubComment, String parentId) {
            // After a reply the whole list is reloaded from the first page instead of inserting
            // the sub-comment locally.
            loadComments(0);
        }

        @Override
        public void commentDeleted() {

        }

        @Override
        public void subCommentDeleted() {

        }

        @Override
        public void setErrorMessage(MyException error) {
            // Any comment error clears both loading indicators so the screen is not left waiting.
            binding.swipeRefreshLayout.setRefreshing(false);
            dismissLoadingDialog();
            ToastUtil.Exception(getActivity(), error);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }
    };
    /**
     * Receives like/favourite/share presenter results; only the like result and errors are
     * handled.
     */
    private PostActionView postLikeListener = new PostActionView() {

        @Override
        public void onPostLikeDone() {
            // Local like state flips only after the server confirms. The count follows the new
            // state: liking at 7 gives 8, and unliking at 8 gives 7.
            post.IsLiked = !post.IsLiked;
            if (post.IsLiked) {
                post.LikesCount += 1;
            } else {
                post.LikesCount -= 1;
            }
            // The like list is fetched in the background and comes back as the LikeUserList event.
            // parseInt throws NumberFormatException if the post id is not numeric.
            MyApplication.getJobManager().addJobInBackground(new PostLikeListJob(Integer.parseInt(post.getPostId()), 0, 10));
        }

        @Override
        public void onPostDislikeDone() {

        }

        @Override
        public void onPostFavDone() {

        }

        @Override
        public void onPostShareDone(String result) {

        }

        @Override
        public void onPostReadDone() {

        }

        @Override
        public void onPostRateDone(Post post) {

        }

        @Override
        public void setError(MyException error) {
            ToastUtil.Exception(getActivity(), error);
        }
    };

    /**
     * Receives post presenter results; only the single-post reload and errors are handled.
     */
    private PostListView postListener = new PostListView() {
        @Override
        public void getPost(Post post) {
            // Keep locally known photos and likes when the reloaded post lacks them
            if (WallPostDetailFragment.this.post.Type == ActionConstants.PostType.File.value()) {
                if ((post.getPhotoList() == null || post.getPhotoList().isEmpty())
                        && (WallPostDetailFragment.this.post.getPhotoList() != null && !WallPostDetailFragment.this.post.getPhotoList().isEmpty())) {
                    post.setPhotoList(WallPostDetailFragment.this.post.getPhotoList());
                }
            }
            // A non-empty local like list always replaces the reloaded one.
            if (WallPostDetailFragment.this.post.getLikeUserList() != null && !WallPostDetailFragment.this.post.getLikeUserList().isEmpty()) {
                post.setLikeUserList(WallPostDetailFragment.this.post.getLikeUserList());
            }
            // The fresh post goes only to the adapter; the fragment's own post field keeps the
            // argument copy, which later callbacks update.
            adapter.setPost(post);
        }

        @Override
        public void getPostList(ArrayList<Post> postList) {

        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> postList) {

        }

        @Override
        public void setPostFeatureList(ArrayList<Post> postFeatureList) {

        }

        @Override
        public void hasMorePage(boolean hasMorePage) {

        }

        @Override
        public void setError(MyException error) {
            binding.swipeRefreshLayout.setRefreshing(false);
            ToastUtil.Exception(getActivity(), error);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }
    };

    /**
     * Requests the original text only when the post is not already showing it, so repeated taps do
     * not refetch.
     */
    private PostSelectionListener.PostSelectionCallback contentOriginalListener = new PostSelectionListener.PostSelectionCallback() {
        @Override
        public void onClick(Post post) {
            if (!post.isShowOriginal()) {
                originalPostPresenter.getOriginalPost(post.getPostId());
            }
        }
    };

    private OriginalPostView originalPostListener = new OriginalPostView() {
        @Override
        public void getOriginalPost(Post post) {
            // The fetched title and description go into the translated fields of the fragment's
            // own post; the fetched html is copied too, but only when non-empty.
            WallPostDetailFragment.this.post.setIsShowOriginal(true);
            WallPostDetailFragment.this.post.setTranslatedTitle(post.getTitle());
            WallPostDetailFragment.this.post.setTranslatedDescription(post.getDescription());
            if (!TextUtils.isEmpty(post.getHtml())) {
                WallPostDetailFragment.this.post.setTranslatedHtml(post.getHtml());
            }
            // The adapter is told the post now has translated content before it redraws it.
            adapter.setHasTranslated(true);
            adapter.setPost(WallPostDetailFragment.this.post);
        }
    };
    /**
     * Sends the comment box text as a comment or a reply, then resets all compose state.
     */
    private CommentBoxView.OnCommentClickListener commentBoxListener = new CommentBoxView.OnCommentClickListener() {
        @Override
        public void onButtonClicked(String commentContent) {
            ArrayList<String> mentionedUserIds = new ArrayList<>();
            // Mentions whose nickname was deleted from the text are dropped. For example, with two
            // mentioned users and only the first one's nickname left in the text, only the first
            // id is sent.
            for (int i = 0; i < mentionedUsers.size(); i++) {
                if (commentContent.contains(mentionedUsers.get(i).NickName)) {
                    mentionedUserIds.add(mentionedUsers.get(i).AppUserId);
                }
            }
            // With a reply target, the replied-to user's id is added to the mentions and a
            // sub-comment is posted. Empty text sends nothing, but the reset below still runs.
            if(!TextUtils.isEmpty(commentContent) && !TextUtils.isEmpty(replyToCommentId)) {
                mentionedUserIds.add(replyToUserId);
                commentPresenter.postSubComment(post.PostId, commentContent, replyToCommentId, mentionedUserIds);
            } else if(!TextUtils.isEmpty(commentContent)) {
                commentPresenter.postComment(post.PostId, commentContent, mentionedUserIds);
            }
            Util.hideKeyboard(getActivity(), binding.editCommentBox);

            // The reset runs whether or not anything was sent. replyToUserId is left as it is
            // because it is only read while replyToCommentId is set.
            mentionedUsers.clear();
            replyToCommentId = "";
            binding.editCommentBox.clearText();
            binding.editCommentBox.setHintText("");

        }

        @Override
        public void onEmptyViewClicked() {
            // Tapping the empty box asks the user to log in; loginDialogListener refreshes the box
            // afterwards.
            RegistrationLoginDialog.newInstance(loginDialogListener).show(getChildFragmentManager(), "login_dialog");
        }
    };

    /**
     * On both success and failure the comment box redraws, so it reflects the current login state
     * either way.
     */
    RegistrationLoginDialog.LoginCallback loginDialogListener = new RegistrationLoginDialog.LoginCallback() {
        @Override
        public void success() {
            if(binding.editCommentBox != null) {
                binding.editCommentBox.updateView();
            }
        }

        @Override
        public void fail() {
            if(binding.editCommentBox != null) {
                binding.editCommentBox.updateView();
            }
        }
    };

    private ShareDialogFragment.ShareDialogListener shareDialogListener = new ShareDialogFragment.ShareDialogListener() {
        @Override
        public void dismiss() {

        }

        @Override
        public void show() {

        }

        // A completed share bumps the share count with the same pre-increment pattern and redraws
        // the post.
        @Override
        public void onResult() {
            post.setShareCount(++post.ShareCount);
            adapter.setPost(post);
        }
    };
    private PostActionListener.PostFavListener shareClickListener = new PostActionListener.PostFavListener() {
        @Override
        public void onClick(Post post) {
            // Opens the share dialog for the tapped post; shareDialogListener handles the result.
            ShareDialogFragment.showDialog(getActivity().getSupportFragmentManager(), post, shareDialogListener);
        }
    };
    private PostActionListener.PostDislikeListener likeClickListener = new PostActionListener.PostDislikeListener() {
        @Override
        public void onClick(Post post) {

            // Liking needs a stored token and a network connection; otherwise it shows the login
            // dialog or a toast. The current IsLiked is sent with the id, and local state changes
            // only in onPostLikeDone.
            if (TokenPreferences.isUserAccessTokenExist(getContext())) {
                if (Util.isNetworkAvailable(getContext())) {
                    postLikeFavPresenter.postLike(post.PostId, post.IsLiked);
                } else {
                    ToastUtil.show(getContext(), getString(R.string.network_connection_lost));
                }
            } else {
                RegistrationLoginDialog.newInstance()
                        .show(getChildFragmentManager(), "login");
            }
        }
    };
    /**
     * Declared here but assigned in onCreate, before any click listener can use it.
     */
    private PostActionsPresenter postLikeFavPresenter;
    private PostActionListener.PostOpenListener favClickListener = new PostActionListener.PostOpenListener() {

        @Override
        public void onClick(Post post) {
            // Favouriting needs a stored token; onPostFavDone is empty, so no local state changes
            // on success.
            if (TokenPreferences.isUserAccessTokenExist(getContext())) {
                postLikeFavPresenter.postFav(post.PostId);
            } else {
                RegistrationLoginDialog.newInstance()
                        .show(getChildFragmentManager(), "login");
            }
        }
    };
    private CommentActionListener commentClickListener = new CommentActionListener() {
        @Override
        public void OnUserNameClick(Comment comment) {
            // Tapping another user's name appends mention markup once per user and records that
            // user. For example, "hi" plus a tap on Ann gives "hi @@@Ann## ", and a second tap on
            // Ann changes nothing.
            if (!comment.IsMine) {
                String content = binding.editCommentBox.getText();
                // Mention markup understood by the comment box
                String key = " @@@" + comment.UserModel.getName() + "## ";
                if (!content.contains(key)) {
                    content += key;
                    mentionedUsers.add(comment.UserModel);
                    binding.editCommentBox.setText(content);
                }
            }
        }

        @Override
        public void OnUserImageClick(String userId) {

        }

        @Override
        public void OnUserImageClick(AppUser appUser) {
            PersonalMessageActivity.start(getActivity(), appUser);
        }

        @Override
        public void OnLikeClick(String commentId, boolean isLiked) {

        }

        @Override
        public void OnReplyCick(Comment comment) {
        }

        @Override
        public void OnClick(Comment comment) {
            commentReplyAction(comment);
        }

        @Override
        public void OnDeleteClick(final Comment comment) {
            // On confirm, the presenter call is chosen by IsSubComment, and sub-comments also need
            // the parent id. The comment is removed from the adapter right away, without waiting
            // for the server, since commentDeleted and subCommentDeleted do nothing.
            AlertDialog deleteDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.remove_comment))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!comment.IsSubComment) {
                                commentPresenter.delectComment(post.PostId, comment.CommentId);
                            } else {
                                commentPresenter.deleteSubComment(post.PostId, comment.parentCommentId, comment.CommentId);
                            }
                            adapter.removeComment(comment);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            deleteDialog.show();
            // AlertDialog buttons only exist after show(), so recolouring must come after it.
            deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    };

    /**
     * True only between onServiceConnected and either onServiceDisconnected or the unbind in
     * onStop.
     */
    boolean serviceBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service returning its LocalBinder, which gives direct access
            // to the service object.
            MusicBackgroundService.LocalBinder binder = (MusicBackgroundService.LocalBinder) service;
            musicService = binder.getService();
            serviceBound = true;
            if (musicService != null) {
                adapter.setMusicService(musicService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
    private AudioPostHelper audioPostHelper;
    /**
     * Forwards the player, pause and view listeners supplied by AudioPostHelper to the adapter,
     * which is where audio posts are drawn.
     */
    private AudioView audioListener = new AudioView() {
        @Override
        public void setPlayerListener(AudioPostListeners.PlayerListener listener) {
            adapter.setAudioPlayListener(listener);
        }

        @Override
        public void setPauseListener(AudioPostListeners.PauseListener listener) {
            adapter.setAudioPauseListener(listener);
        }

        @Override
        public void setAudioViewListener(AudioPostListeners.AudioViewListener listener) {
            adapter.setAudioViewListener(listener);
        }
    };

    @Override
    public String fragmentName() {
        // Returns only the simple class name, without the package.
        return getClass().getSimpleName();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the comments from the first page; the post itself is not
        // fetched again.
        loadComments(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores the post's toString form in the shared LRU cache under the key "post",
        // overwriting any earlier entry with that key.
        Cache.getInstance().getLru().put("post", post.toString());
    }
}
