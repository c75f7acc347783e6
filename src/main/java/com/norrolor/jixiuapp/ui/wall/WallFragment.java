/*
 * Shows one category's posts in an endless, pull-to-refresh list and routes the list's like,
 * comment, share, login and item clicks to presenters, dialogs and other screens. onCreate
 * rebuilds the category from its arguments and creates the presenters and adapter. onViewCreated
 * binds the layout and attaches the listeners. Each onStart registers for EventBus events, starts
 * the presenters and reloads the first page. Results come back through postListener, which either
 * replaces the adapter's items or appends to them. Audio posts use AudioPostHelper on API 21 and
 * above; older devices bind MusicBackgroundService, whose progress callbacks and play, pause and
 * seek requests travel as EventBus events.
 */
package com.norrolor.jixiuapp.ui.wall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.post.presenter2.PostActions;
import com.norrolor.jixiuapp.post.presenter2.PostActionsPresenter;
import com.norrolor.jixiuapp.post.view.PostActionView;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners;
import com.norrolor.jixiuapp.ui.audiopost.AudioView;
import com.norrolor.jixiuapp.ui.binding.FragmentForumBinding;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.holder.NestedHolders;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.music.MusicModels;
import com.norrolor.jixiuapp.ui.music.MusicServiceHolder;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.pushnotification.DeepLinkNavActivity;
import com.norrolor.jixiuapp.ui.simplewebview.WebActivity;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.BannerDeepLinkUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.UriUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.norrolor.jixiuapp.ui.wall.adapter.WallPostAdapter;

public class WallFragment extends BaseFragment {
    private WallPostAdapter adapter;
    private PostListPresenter postPresenter;
    private PostActions likePresenter;
    private FragmentForumBinding binding;
    private Category category;
    /**
     * Passed to the deep-link launch in postListener.getPost; the shown code never assigns it, so
     * it keeps its default of 0.
     */
    private int requestCode;
    /**
     * The post whose share dialog was opened last. shareDialogListener updates its share count, so
     * it must be set before the dialog is shown.
     */
    private Post selectedPost;
    /**
     * Set only on the pre-API-21 path, once the service connects. Otherwise it stays null, which
     * is why the event handlers check it first.
     */
    private MusicBackgroundService musicService;

    /**
     * Set once the service connects. onStop unbinds only while this is true, then clears it.
     */
    boolean serviceBound = false;
    private AudioPostHelper audioPostHelper;
    /**
     * Kept up to date by playbackListener, so onDestroy stops the helper's song only when the
     * adapter last reported playback.
     */
    private boolean isPlaying;
    /**
     * The service's player, taken on connect and used directly for seeking.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The Category travels as its toString form under "category_object" and is rebuilt by
     * Category.deserialize in onCreate, so those two must stay compatible.
     */
    public static WallFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putString("category_object", category.toString());
        WallFragment fragment = new WallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests a page of 15 posts starting at loadingOffset for this category. Refresh and onStart
     * pass 0; load-more passes the adapter's count, so after two full pages the next request
     * starts at 30.
     */
    private void loadPosts(int loadingOffset) {
        postPresenter.getPost(15, loadingOffset, category.CategoryId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // postListener and postActionListener are field initializers, so they already exist by the
        // time the presenters are built here.
        postPresenter = new PostListPresenterImpl(postListener);
        likePresenter = new PostActionsPresenter(postActionListener);
        category = Category.deserialize(getArguments().getString("category_object"));
        adapter = new WallPostAdapter(getActivity());

        // Only API 21 and above set up the audio helper. On older devices audioPostHelper stays
        // null, and onDestroy guards against that.
        if (Util.isSDK21Above()) {
            audioPostHelper = AudioPostHelper.getInstance(com.umeng.socialize.utils.c_2.context);
            audioPostHelper.setAudioListener(audioListener);
            adapter.setAudioPostHelper(audioPostHelper);
            adapter.setMediaFeedListener(playbackListener);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forum, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Most callbacks below go through binding, so they depend on this running before any
        // result or click arrives.
        binding = DataBindingUtil.bind(view);

        // The add button is made visible only for a logged-in app owner; otherwise it keeps the
        // visibility set in the layout.
        if (TokenPreferences.isUserAccessTokenExist(getActivity()) && Util.isAppOwner(getActivity())) {
            binding.add.setVisibility(View.VISIBLE);
        }

        binding.pullRefresh.setColorSchemeResources(R.color.colorAccent);
        binding.listView.setAdapter(adapter);
        adapter.setShareListener(shareClickListener);
        // Logged-in users get like and comment handlers, while guests get only the login handler.
        // The choice is made once per view creation, so logging in takes effect only when the view
        // is created again.
        if (TokenPreferences.isUserAccessTokenExist(getContext())) {
            adapter.setLikeListener(likeClickListener);
            adapter.setCommentListener(commentClickListener);
        } else {
            adapter.setLoginListener(loginClickListener);
        }
        binding.listView.setDivider(null);
        binding.listView.setEmptyView(binding.empty);
        binding.listView.setOnLoadMoreListener(loadMoreListener);
        binding.listView.setOnItemClickListener(itemClickListener);
        binding.pullRefresh.setOnRefreshListener(refreshListener);
        binding.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateFeedActivity.start(getContext());
            }
        });
        // Called here with false and later in getPostList with true, once the first list has
        // arrived.
        Util.setListShown(binding.container, binding.progressContainer, false, false);
        binding.listView.setOnScrollListener(scrollListener);
        binding.toTop.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits the @Subscribe methods to the
        // started period.
        EventBus.getDefault().register(this);
        postPresenter.onStart();
        likePresenter.onStart();

        // API 21+ plays audio posts through the helper; older devices bind the background music service
        if (Util.isSDK21Above()) {
            audioPostHelper.onStart();
        } else {
            Intent i = new Intent(getActivity(), MusicBackgroundService.class);
            getActivity().bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // Runs on every start, so returning to the screen reloads the first page, which
        // getPostList uses to replace the current items.
        loadPosts(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        postPresenter.onStop();
        likePresenter.onStop();

        // Unbinds only when a connection was recorded, and clears the flag so the next onStart
        // binds afresh.
        if (serviceBound) {
            getActivity().unbindService(serviceConnection);
            serviceBound = false;
        }

    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    private PostListView postListener = new PostListView() {
        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void getPostList(ArrayList<Post> postList) {
            // Clears the current items before adding, so a refresh or restart replaces the list
            // instead of duplicating it. The list is then shown.
            if (!adapter.isEmpty())
                adapter.clear();
            adapter.addAll(postList);
            Util.setListShown(binding.container, binding.progressContainer, true, true);
        }

        @Override
        public void getPost(Post post) {
            // A null post or one with an empty PostId is ignored.
            if (post != null && !TextUtils.isEmpty(post.PostId)) {
                BannerDeepLinkUtil.startDeepLinkingActivity(getActivity(), requestCode, post);
            }
        }

        @Override
        public void setPostFeatureList(ArrayList<Post> postList) {

        }

        @Override
        public void setError(MyException exception) {
            // Stops the refresh spinner so that a failed pull-to-refresh does not keep spinning,
            // then shows the error as a toast.
            binding.pullRefresh.setRefreshing(false);
            ToastUtil.Exception(getActivity(), exception);
        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> postList) {
            adapter.addAll(postList);
        }

        @Override
        public void hasMorePage(boolean hasMore) {
            // Tells the endless list whether to request more, ends any pull-to-refresh, and marks
            // the current load finished so the next onLoadMore can fire.
            binding.listView.hasMorePages(hasMore);
            binding.pullRefresh.setRefreshing(false);

            binding.listView.onLoadMoreComplete();
        }
    };

    private PostActionView postActionListener = new PostActionView() {
        @Override
        public void onPostLikeDone() {
            // Redraws the rows after the server confirms a like.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPostDislikeDone() {

        }

        @Override
        public void onPostShareDone(String shareType) {

        }

        @Override
        public void onPostReadDone() {

        }

        @Override
        public void onPostRateDone(Post post) {

        }

        @Override
        public void onPostFavDone() {

        }

        @Override
        public void setError(MyException exception) {
            ToastUtil.Exception(getActivity(), exception);
        }
    };

    private PostActionListener.PostDislikeListener likeClickListener = new PostActionListener.PostDislikeListener() {
        @Override
        public void onClick(Post post) {
            // Sends the current IsLiked value with the id and redraws at once; onPostLikeDone
            // redraws again when the presenter finishes.
            likePresenter.postLike(post.PostId, post.IsLiked);
            adapter.notifyDataSetChanged();
        }
    };

    private PostActionListener.PostShareListener commentClickListener = new PostActionListener.PostShareListener() {
        @Override
        public void onClick(Post post) {

            new StringBuilder("deep link = ").append(post.getDeepLink());

            // Posts with a deep link are routed by UriUtil's action type. External browser opens
            // the link's value through ACTION_VIEW. In-app browser opens WebActivity with
            // "data_url" for logged-in users and shows the login dialog to guests. Menu hands the
            // whole link to DeepLinkNavActivity. Any other action type does nothing. Posts without
            // a link open the detail screen.
            if (!TextUtils.isEmpty(post.getDeepLink())) {

                Uri uri = Uri.parse(post.getDeepLink());

                int actionType = UriUtil.getActionType(uri);

                new StringBuilder().append("action type = ").append(String.valueOf(actionType));

                switch (actionType) {
                    case UriUtil.ACTION_TYPE_EXTERNAL_BROWSER:
                        String value = UriUtil.getValue(uri);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(value));
                        startActivity(i);
                        break;
                    case UriUtil.ACTION_TYPE_IN_APP_BROWSER:
                        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
                            String url = UriUtil.getValue(uri);
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("data_url", url);
                            startActivity(intent);
                        } else
                            RegistrationLoginDialog.newInstance().show(getChildFragmentManager(), "login_mDialog");

                        break;
                    case UriUtil.ACTION_TYPE_MENU:
                        DeepLinkNavActivity.start(getContext(), post.getDeepLink(), true);
                        break;
                }

            } else {
                WallPostDetailActivity.show(getActivity(), post);
            }
        }
    };

    private PostActionListener.SimpleClickListener loginClickListener = new PostActionListener.SimpleClickListener() {
        @Override
        public void onClick() {
            // Used for guests in place of the like and comment handlers, so those taps open the
            // login dialog.
            RegistrationLoginDialog.newInstance().show(getChildFragmentManager(), "login");
        }
    };


    private PostActionListener.PostFavListener shareClickListener = new PostActionListener.PostFavListener() {
        @Override
        public void onClick(Post post) {
            // Stored first because shareDialogListener.onResult reads it. Guests get a toast about
            // share rewards but still see the dialog.
            selectedPost = post;
            if (!TokenPreferences.isUserAccessTokenExist(getActivity()))
                ToastUtil.show(getActivity(), getString(R.string.loginsharewithreward));
            ShareDialogFragment.showDialog(getActivity().getSupportFragmentManager(), post, shareDialogListener);
        }
    };

    private ShareDialogFragment.ShareDialogListener shareDialogListener = new ShareDialogFragment.ShareDialogListener() {
        @Override
        public void onResult() {
            // The pre-increment raises the field and passes the new value, so a count of 4 becomes
            // 5 in both. updateData then refreshes that post's row.
            selectedPost.setShareCount(++selectedPost.ShareCount);
            adapter.updateData(selectedPost);

        }

        @Override
        public void show() {

        }

        @Override
        public void dismiss() {

        }
    };

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Uses the number of loaded items as the offset, so each page continues where the last
            // one ended.
            loadPosts(adapter.getCount());
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Post post = adapter.getItem(position);

            new StringBuilder("deep link = ").append(post.getDeepLink());

            // Same routing as commentClickListener: the deep link's action type picks an external
            // browser, WebActivity (logged-in users only, the login dialog otherwise) or
            // DeepLinkNavActivity, and a post without a link opens the detail screen.
            if (!TextUtils.isEmpty(post.getDeepLink())) {

                Uri uri = Uri.parse(post.getDeepLink());

                int actionType = UriUtil.getActionType(uri);

                new StringBuilder().append("action type = ").append(String.valueOf(actionType));

                switch (actionType) {
                    case UriUtil.ACTION_TYPE_EXTERNAL_BROWSER:
                        String value = UriUtil.getValue(uri);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(value));
                        startActivity(i);
                        break;
                    case UriUtil.ACTION_TYPE_IN_APP_BROWSER:
                        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
                            String url = UriUtil.getValue(uri);
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("data_url", url);
                            startActivity(intent);
                        } else
                            RegistrationLoginDialog.newInstance().show(getChildFragmentManager(), "login_mDialog");
                        break;
                    case UriUtil.ACTION_TYPE_MENU:
                        DeepLinkNavActivity.start(getContext(), post.getDeepLink(), true);
                        break;
                }

            } else {
                WallPostDetailActivity.show(getActivity(), post);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Of the two views checked, only toTop is given this listener in onViewCreated. Its
            // tap smooth-scrolls back to the first row.
            if (view == binding.add) {
                if (TokenPreferences.isUserAccessTokenExist(getActivity()))
                    CreateFeedActivity.start(getContext());
                else {
                    RegistrationLoginDialog.newInstance().show(getFragmentManager(), "login");
                }
            } else if (view == binding.toTop)
                binding.listView.smoothScrollToPosition(0);
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Runs only when the scroll state changes. The to-top button is shown once the first
            // visible row is not row 0 and hidden again at the top; the visibility checks stop it
            // from being shown or hidden twice.
            if (binding.listView.getFirstVisiblePosition() != 0) {
                if (binding.toTop.getVisibility() == View.GONE)
                    Util.setViewShown(binding.toTop, true);
            } else {
                if (binding.toTop.getVisibility() == View.VISIBLE)
                    Util.setViewShown(binding.toTop, false);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadPosts(0);
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes a local binder from MusicBackgroundService running in the same
            // process.
            MusicBackgroundService.LocalBinder binder = (MusicBackgroundService.LocalBinder) service;
            musicService = binder.getService();

            // Publishes the service on EventBus for other subscribers, keeps its player for
            // seeking and routes its progress callbacks through progressListener.
            if (musicService != null) {
                EventBus.getDefault().post(new MusicServiceHolder(musicService));
                mediaPlayer = musicService.getMediaPlayer();
                musicService.setProgressUpdateListener(progressListener);
            }
            // Marked bound even when getService returned null, so onStop still unbinds.
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the flag so onStop skips unbindService; musicService keeps its last
            // reference.
            serviceBound = false;
        }
    };

    /**
     * AudioPostHelper passes its play, pause and view listeners through here to the adapter's
     * rows.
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

    /**
     * Rebroadcasts each service callback as an EventBus model carrying the post id, so the
     * matching post can update its own progress, duration, play state and completion.
     */
    private MusicBackgroundService.ProgressUpdateListener progressListener = new MusicBackgroundService.ProgressUpdateListener() {
        @Override
        public void updateProgress(String postId, boolean isBuffering, int bufferPercent, int currentPosition) {
            EventBus.getDefault().post(new MusicModels.PostLoadingProgress(postId, isBuffering, bufferPercent, currentPosition));
        }

        @Override
        public void setDuration(String postId, int duration) {
            EventBus.getDefault().post(new MusicModels.PostMax(postId, duration));
        }

        @Override
        public void updateController(String postId, boolean isPlay) {
            EventBus.getDefault().post(new MusicModels.PostPlayState(postId, isPlay));
        }

        @Override
        public void onCompletion(String postId) {
            EventBus.getDefault().post(new MusicModels.PostIdHolder(postId));
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicModels.SongTrackHolder holder) {
        if (musicService != null) {
            final MusicTrack musicTrack = holder.getSongTrack();
            if (musicTrack.getPostId().equals(musicService.getPostId()) && musicService.getState() == MusicBackgroundService.PlayerState.Playing) {
                musicService.setPause();
            } else {
                musicService.setPlay(musicTrack);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicModels.SongPositionHolder holder) {
        // Seeks only after the service reports buffering is done and a player is held; earlier
        // requests are dropped.
        if (musicService != null && musicService.isDoneBuffer() && mediaPlayer != null) {
            mediaPlayer.seekTo(holder.getPosition());
        }
    }

    /**
     * The adapter reports media playback here. onPlay also posts an EmptyNestedResult event.
     */
    private PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onPlay() {
            isPlaying = true;
            EventBus.getDefault().post(new NestedHolders.EmptyNestedResult());
        }

        @Override
        public void onStop() {
            isPlaying = false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the helper's song only if the adapter last reported playing, and only on API 21
        // and above, where the helper exists.
        if (isPlaying && audioPostHelper != null) {
            audioPostHelper.stopSong();
        }
    }

    /**
     * Implemented by playbackListener and handed to the adapter in onCreate on API 21 and above.
     */
    public interface PlaybackListener {
        void onPlay();

        void onStop();
    }

}
