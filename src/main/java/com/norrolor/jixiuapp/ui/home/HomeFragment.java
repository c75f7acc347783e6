/*
 * Plays a feature list of posts as music tracks on a home screen, with like, comment and share
 * acting on the current track and a notification banner the user can step through. On SDK 21 and
 * above, playback goes through the shared AudioPostHelper and the listeners received by the
 * AudioView setters; below that, the fragment binds MusicBackgroundService and calls it directly.
 * onResume requests posts from the presenter and also replays the list that onStop cached, and
 * either path ends in showPosts, which rebuilds the tracks and sets up whichever player is ready.
 */
package com.norrolor.jixiuapp.ui.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ToggleButton;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.category.menu.MenuCache;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.notification.presenter.NotificationPresenter;
import com.norrolor.jixiuapp.notification.presenter.NotificationPresenterImpl;
import com.norrolor.jixiuapp.notification.view.NotificationView;
import com.norrolor.jixiuapp.post.presenter2.PostActions;
import com.norrolor.jixiuapp.post.presenter2.PostActionsPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.post.view.PostActionView;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners;
import com.norrolor.jixiuapp.ui.audiopost.AudioView;
import com.norrolor.jixiuapp.ui.binding.HomeFragmentBinding;
import com.norrolor.jixiuapp.ui.home.event.PlayerEvents;
import com.norrolor.jixiuapp.ui.user.event.UserEvents;
import com.norrolor.jixiuapp.ui.jobs.results.ResultEvents;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.music.MusicPlayerUi;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.music.PlayerSetup;
import com.norrolor.jixiuapp.ui.music.SongMetaReadyListener;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.song.SongAlbumListActivity;
import com.norrolor.jixiuapp.ui.topnotification.NotificationDetailActivity;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.ui.widget.OnSwipeTouchListener;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.SharedPreferencesHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.google.gson.Gson;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AudioView {
    /* package */ HomeFragmentBinding binding;
    /**
     * Replaced by a fresh ToggleButton that is never attached to the layout, once per player
     * setup. The UserEvents handlers treat a non-null value as the sign that a player has been set
     * up.
     */
    private ToggleButton playToggle;
    private PostListPresenter postPresenter;
    /**
     * Aligned index for index with songTracks, so a track position reported by the player selects
     * the matching Post for like, comment and share.
     */
    private List<Post> currentPosts;
    /**
     * The raw feature list as last delivered by the presenter; onStop serializes it into the LRU
     * cache.
     */
    private ArrayList<Post> posts;
    private PostActions likePresenter;
    /**
     * On SDK 21 and above it is seeded from the shared helper in onCreate; showPosts replaces it
     * whenever a list arrives.
     */
    private List<MusicTrack> songTracks;
    /**
     * True only between onServiceConnected and either onServiceDisconnected or the unbind in
     * onStop, so onStop never unbinds twice.
     */
    private boolean serviceBound = false;
    private MusicBackgroundService musicService;
    private AudioPostHelper audioPlayer;
    /**
     * These three are null until the matching AudioView setter is called, which is why each direct
     * use below is null-checked.
     */
    private AudioPostListeners.PlayerListener playerListener;
    private AudioPostListeners.AudioViewListener audioViewListener;
    private AudioPostListeners.PauseListener pauseListener;
    private NotificationPresenter notificationPresenter;
    /**
     * Starts as an empty list, so the banner click handlers can test its size without a null
     * check.
     */
    private ArrayList<Notification> notifications = new ArrayList<>();
    /**
     * The banner entry being shown. It resets to 0 whenever a new list arrives and wraps back to 0
     * past the end.
     */
    private int notificationIndex;
    /**
     * Fresh views are created on each player setup and handed to it; this class never adds them to
     * the layout.
     */
    private View hiddenViewA;
    private View hiddenViewB;

    /**
     * Only setPostFeatureList acts on its result; the other presenter callbacks, including errors,
     * are ignored here.
     */
    private PostListView postListener = new PostListView() {

        @Override
        public final void showProgress() {

        }

        @Override
        public final void hideProgress() {

        }

        @Override
        public final void onLoadMoreResult(ArrayList<Post> list) {

        }

        @Override
        public final void getPostList(ArrayList<Post> list) {

        }

        @Override
        public final void setPostFeatureList(ArrayList<Post> list) {

            // Kept so onStop can cache it; showPosts converts the same list for playback.
            posts = list;
            showPosts(list);
        }

        @Override
        public final void hasMorePage(boolean morePage) {

        }

        @Override
        public final void setError(MyException exc) {

        }

        @Override
        public final void getPost(Post post) {

        }
    };
    private SongMetaReadyListener musicListener = new SongMetaReadyListener() {
        @Override
        public final void onSongMetaReady(int trackPosition) {
            // Skips an empty list or a position past the end: trackPosition 3 with 3 posts is
            // ignored. Otherwise the like toggle mirrors the liked state of that track's post.
            if (currentPosts != null && (!currentPosts.isEmpty()) && trackPosition < currentPosts.size()) {
                Post post = currentPosts.get(trackPosition);
                binding.like.setChecked(post.isLiked());
            }
        }
    };
    /**
     * Swipes on the album logo change track: a right swipe goes to the previous track and a left
     * swipe to the next. Each swipe detaches this listener, then reattaches it 1500 ms after the
     * incoming-logo animation ends, so swipes made during the transition are ignored.
     */
    View.OnTouchListener swipeListener = new OnSwipeTouchListener(getActivity()) {

        @Override
        public final void onSwipeRight() {
            super.onSwipeRight();
            Animation logoAnimation = null;
            // The direction is fixed to RIGHT, so only the slide_in_left branch below runs.
            SwipeDirection d = SwipeDirection.RIGHT;

            if (d == SwipeDirection.LEFT) {
                logoAnimation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_in_right);
            } else if (d == SwipeDirection.RIGHT) {
                logoAnimation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_in_left);
            }

            if (logoAnimation != null) {
                logoAnimation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

                // The incoming logo is made visible for the slide and hidden again by the delayed
                // task.
                binding.nextAlbumLogo.setVisibility(View.VISIBLE);
                logoAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Hide the incoming logo and re-enable swiping after a short delay
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                binding.nextAlbumLogo.setVisibility(View.GONE);
                                binding.nextAlbumLogo.setAnimation(AnimationUtils.loadAnimation(
                                        getActivity(), android.R.anim.fade_out));
                                binding.albumLogo.setOnTouchListener(swipeListener);
                            }
                        }, 1500);
                    }
                });
                binding.nextAlbumLogo.setAnimation(logoAnimation);

            }
            // Detached before the track changes; the delayed task above attaches it again.
            binding.albumLogo.setOnTouchListener(null);
            // SDK 21 and above steps through the helper's listener, and older versions step
            // through the bound service. If the needed object is still null, the swipe only
            // animates.
            if (Util.isSDK21Above()) {
                if (playerListener != null)
                    playerListener.onPrevious();
            } else {
                if (musicService != null)
                    musicService.playPrevious();
            }

        }


        @Override
        public final void onSwipeLeft() {
            super.onSwipeLeft();
            Animation logoAnimation = null;
            // The direction is fixed to LEFT, so only the slide_in_right branch below runs.
            SwipeDirection d = SwipeDirection.LEFT;

            if (d == SwipeDirection.LEFT) {
                logoAnimation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_in_right);
            } else if (d == SwipeDirection.RIGHT) {
                logoAnimation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_in_left);
            }


            if (logoAnimation != null) {
                logoAnimation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

                binding.nextAlbumLogo.setVisibility(View.VISIBLE);
                logoAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                binding.nextAlbumLogo.setVisibility(View.GONE);
                                binding.nextAlbumLogo.setAnimation(AnimationUtils.loadAnimation(
                                        getActivity(), android.R.anim.fade_out));
                                binding.albumLogo.setOnTouchListener(swipeListener);
                            }
                        }, 1500);
                    }
                });

                binding.nextAlbumLogo.setAnimation(logoAnimation);



            }
            // Detached until the delayed task restores it, in the same way as for a right swipe.
            binding.albumLogo.setOnTouchListener(null);
            if (Util.isSDK21Above()) {
                if (playerListener != null)
                    playerListener.onNext();
            } else {
                if (musicService != null)
                    musicService.playNext();
            }

        }

    };
    /**
     * Used only below SDK 21. The binder is cast to MusicBackgroundService.LocalBinder, so this
     * connection works only with that service's binder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName className,
                                             IBinder service) {

            MusicBackgroundService.LocalBinder binder = (MusicBackgroundService.LocalBinder) service;

            musicService = binder.getService();
            serviceBound = true;
            // If posts arrived before the bind finished, showPosts skipped setup because
            // musicService was null, so setup runs here instead. If the tracks come later,
            // showPosts does the setup.
            if (musicService != null && songTracks != null) {
                setupServicePlayer();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
            serviceBound = false;

        }
    };
    /**
     * Reports results of like and share requests. Only share success and errors show a toast;
     * onClick already updates like counts locally, so like results need no handling.
     */
    private PostActionView shareListener = new PostActionView() {
        @Override
        public void onPostLikeDone() {

        }

        @Override
        public void onPostFavDone() {

        }

        @Override
        public void onPostDislikeDone() {

        }

        @Override
        public void onPostRateDone(Post post) {

        }

        @Override
        public void onPostReadDone() {

        }

        @Override
        public void onPostShareDone(String result) {
            ToastUtil.show(getActivity(), getString(R.string.share_success));
        }

        @Override
        public void setError(MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }
    };
    private NotificationView notificationListener = new NotificationView() {
        @Override
        public void showProgress() {

        }

        @Override
        public void onNotificationListRetrieved(ArrayList<Notification> list) {
            // An empty list changes nothing, so the banner keeps any earlier list and index. A
            // non-empty list replaces the old one, shows its first title and enables both the
            // banner and the next button.
            if (list.size() > 0) {
                notificationIndex = 0;
                notifications = list;
                binding.notification.setText(list.get(notificationIndex).getTitle());
                binding.notificationLayout.setEnabled(true);
                binding.nextAnnouncement.setEnabled(true);
            }

        }

        @Override
        public void onNotificationDetailRetrieved(Notification notification) {

        }

        @Override
        public void showError(MyException e) {
            ToastUtil.Exception(getContext(), e);
        }

        @Override
        public void hideProgress() {

        }
    };


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is left empty; nothing in this class reads it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the presenters and empty lists before any view exists. On SDK 21 and above it
        // also registers this fragment as the helper's AudioView and reuses the helper's current
        // tracks, so returning to this screen can continue the same list.
        super.onCreate(savedInstanceState);
        currentPosts = new ArrayList<>();
        posts = new ArrayList<>();
        postPresenter = new PostListPresenterImpl(postListener);

        if (Util.isSDK21Above()) {
            audioPlayer = AudioPostHelper.getInstance(MyApplication.getAppContext());
            audioPlayer.setAudioListener(this);
            songTracks = audioPlayer.getSongTracks();
        }
        likePresenter = new PostActionsPresenter(shareListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding attaches to the view inflated in onCreateView, so all view wiring happens
        // once the view exists.
        binding = DataBindingUtil.bind(view);
        binding.music.setOnClickListener(this);
        binding.comment.setOnClickListener(this);
        binding.like.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.nextAnnouncement.setOnClickListener(this);
        binding.notificationLayout.setOnClickListener(this);
        notificationPresenter = new NotificationPresenterImpl(notificationListener);
        // Requests the banner list; the result arrives through notificationListener.
        notificationPresenter.getNotificationList();


        // Sets up the player at once when the shared helper already holds tracks; otherwise setup
        // waits for showPosts.
        if (Util.isSDK21Above() && audioPlayer != null && songTracks != null && !songTracks.isEmpty()) {
            setupAudioPlayer();

        }
    }

    private void showPosts(ArrayList<Post> list) {

        // Both lists are replaced even when the conversion yields no tracks. With an empty or null
        // track list, any existing player setup is left as it is.
        songTracks = MusicTrack.converterList(list);
        currentPosts = MusicTrack.converterToArrayPost(list);
        if (songTracks != null && (!songTracks.isEmpty())) {

            if (Util.isSDK21Above()) {
                if (audioPlayer != null) {
                    setupAudioPlayer();
                }
            } else {
                // Below SDK 21, setup also waits for the service connection, and
                // onServiceConnected finishes the job if the service connects later.
                if (musicService != null) {
                    setupServicePlayer();
                }
            }

        }
    }

    /**
     * Compares the post ids position by position, and lists of different length count as
     * different. For example, ids [a,b] against [a,c] stop at index 1 and return false, while two
     * empty lists return true. It reads songTracks, so that field must be set before the call.
     */
    private boolean isSameSongList(List<MusicTrack> tracks) {
        boolean isSameSongList = false;
        if (tracks.size() == songTracks.size()) {
            isSameSongList = true;
            for (int i = 0; i < songTracks.size(); i++) {
                if (tracks.get(i).getPostId().equals(songTracks.get(i).getPostId())) {
                    isSameSongList = true;

                } else {
                    isSameSongList = false;
                    break;
                }
            }

        }
        return isSameSongList;
    }

    /**
     * Below SDK 21, this wires the layout views and the bound service into MusicPlayerUi, then
     * posts PlayerEvents.SetupDone. It needs musicService to be non-null and the host activity to
     * be a BaseActivity, because of the cast used to get the toolbar title.
     */
    private void setupServicePlayer() {
        playToggle = new ToggleButton(getActivity());
        hiddenViewA = new View(getActivity());
        hiddenViewB = new View(getActivity());
        binding.albumLogo.setOnTouchListener(swipeListener);
        MusicPlayerUi.setupMultiSongPlayer(musicService, getActivity(),
                binding.albumLogo,
                binding.nextAlbumLogo, binding.loadingBar, binding.audioSeekbar,
                hiddenViewA, playToggle, hiddenViewB, songTracks, binding.runningTime, binding.totalTime, musicListener, ((BaseActivity) getActivity()).getToolbarTitle(), null);
        EventBus.getDefault().post(new PlayerEvents.SetupDone());
    }

    /**
     * Does the same wiring for SDK 21 and above through PlayerSetup and the helper's listeners. It
     * also tells the setup whether the helper already holds the same ordered post ids as
     * songTracks.
     */
    private void setupAudioPlayer() {
        playToggle = new ToggleButton(getActivity());
        hiddenViewA = new View(getActivity());
        hiddenViewB = new View(getActivity());
        binding.albumLogo.setOnTouchListener(swipeListener);
        boolean isSameSongList = false;
        // If the helper holds no tracks, the lists are treated as different.
        if (audioPlayer.getSongTracks() != null) {
            isSameSongList = isSameSongList(audioPlayer.getSongTracks());
        }
        PlayerSetup.setupMultiSongPlayer(audioPlayer, audioViewListener, playerListener, pauseListener, getActivity(),
                binding.albumLogo,
                binding.nextAlbumLogo, binding.loadingBar, binding.audioSeekbar,
                hiddenViewA, playToggle, hiddenViewB, songTracks, binding.runningTime, binding.totalTime, musicListener, ((BaseActivity) getActivity()).getToolbarTitle(), isSameSongList, null);
        EventBus.getDefault().post(new PlayerEvents.SetupDone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(ResultEvents.UnreadCountEvent event) {
        // Shows the music unread dot for any count above zero. A count of zero does not hide it;
        // only a click on the music button does.
        if (event.getUnreadCount() > 0) {
            binding.musicUnreadDot.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvents.Failed event) {
        // Resumes playback on UserEvents.Failed, but only once a player has been set up. On SDK 21
        // and above it also drops the saved music_status, so onResume stops restoring the paused
        // seek state.
        if (playToggle != null) {
            if (Util.isSDK21Above()) {
                if (playerListener != null) {
                    playerListener.onPlay();
                    Cache.getInstance().getLru().remove("music_status");
                }
            } else {
                if (musicService != null)
                    musicService.playMusic();
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvents.Pending event) {
        // Pauses playback on UserEvents.Pending. On SDK 21 and above it saves the helper's status
        // as JSON under music_status, and onResume uses that to restore the time labels and seek
        // bar.
        if (playToggle != null) {
            if (Util.isSDK21Above()) {
                if (pauseListener != null) {
                    pauseListener.onPause();
                    Cache.getInstance().getLru().put("music_status", audioPlayer.getMusicStatus().toJson());
                }
            } else {
                if (musicService != null)
                    musicService.pauseMusic();
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These defaults apply when no menu entry has screen id 5: an empty category and the File
        // post type.
        String musicCat = "";
        int postType = ActionConstants.PostType.File.value();
        ArrayList<Menu> menus = MenuCache.getInstance(getActivity());
        // A null menu cache is treated as empty. The first menu whose screen model has id 5
        // supplies the category id and the post type.
        for (Menu m : menus != null ? menus : new ArrayList<Menu>()) {
            if (m.getScreenModel() != null) {
                if (m.getScreenModel().ScreenId == 5) {
                    musicCat = m.getCategoryModel().CategoryId;
                    postType = m.getCategoryModel().PostType;
                    break;
                }
            }
        }
        if (musicCat != null) {
            // Asks the presenter for the music category's posts; the result arrives in
            // setPostFeatureList.
            postPresenter.getPost(15, 0, postType, musicCat, true);
        }
        // Shows the list cached by the last onStop at once, before the presenter responds; the
        // later result replaces it through showPosts.
        Object cachedJson = Cache.getInstance().getLru().get("music_post_list");
        if (cachedJson != null && !TextUtils.isEmpty(cachedJson.toString())) {
            showPosts(Post.deserilizeList(cachedJson.toString()));
        }
        Object statusJson = Cache.getInstance().getLru().get("music_status");
        // Runs only on SDK 21 and above, where audioPlayer exists. It restores the time labels and
        // seek bar from the status saved when playback was paused.
        if (audioPlayer != null && statusJson != null && !TextUtils.isEmpty(statusJson.toString())) {
            AudioPostHelper.MusicStatus cachedMusicStatus = AudioPostHelper.MusicStatus.deserialize(Cache.getInstance().getLru().get("music_status").toString());
            binding.runningTime.setText(cachedMusicStatus.getCurrentTime());
            binding.audioSeekbar.setMax(cachedMusicStatus.getMax());
            binding.audioSeekbar.setProgress(cachedMusicStatus.getCurrentPosition());
            binding.audioSeekbar.setSecondaryProgress(cachedMusicStatus.getAudioBufferPercentage());
            binding.totalTime.setText(cachedMusicStatus.getTotalTime());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the presenters and registers for EventBus events; onStop reverses each of these
        // steps.
        postPresenter.onStart();
        likePresenter.onStart();
        notificationPresenter.onStart();
        EventBus.getDefault().register(this);
        // Bind to MusicBackgroundService
        if (Util.isSDK21Above()) {
            if (audioPlayer != null) {
                audioPlayer.onStart();
            }
        } else {
            // Below SDK 21 it binds with BIND_AUTO_CREATE, which creates the service if it is not
            // running; serviceConnection then sets musicService.
            Intent intent = new Intent(getActivity(), MusicBackgroundService.class);
            getActivity().bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        postPresenter.onStop();
        likePresenter.onStop();
        EventBus.getDefault().unregister(this);
        notificationPresenter.onStop();
        // Unbinds only if the connection reported connected, then clears the flag.
        if (serviceBound) {
            getActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
        // Serializes the last feature list with Gson for the next onResume. If no list has
        // arrived, the empty list from onCreate is stored and replaces the previous entry.
        Cache.getInstance().getLru().put("music_post_list", new Gson().toJson(posts));
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * Stores the listener that the swipes and the UserEvents.Failed handler use to play and step
     * tracks on SDK 21 and above.
     */
    @Override
    public void setPlayerListener(AudioPostListeners.PlayerListener listener) {
        playerListener = listener;
    }

    @Override
    public void setPauseListener(AudioPostListeners.PauseListener listener) {
        this.pauseListener = listener;
    }


    @Override
    public void setAudioViewListener(AudioPostListeners.AudioViewListener listener) {
        this.audioViewListener = listener;
    }


    @Override
    public void onClick(View v) {
        if (v == binding.music) {
            // Stores a last-check date under that key and hides the unread dot before opening the
            // album list.
            SharedPreferencesHelper.setLastCheckDate(getContext(), "Album_last_check_date");
            binding.musicUnreadDot.setVisibility(View.GONE);
            SongAlbumListActivity.start(getActivity());


        } else if (v == binding.comment) {
            // The current track position selects the post. It comes from the helper on SDK 21 and
            // above, and from the service's static position otherwise.
            if (currentPosts != null && (!currentPosts.isEmpty())) {
                Post currentPost = null;
                if (Util.isSDK21Above() && audioPlayer != null) {
                    currentPost = currentPosts.get(audioPlayer.getTrackPosition());
                } else if (musicService != null) {
                    currentPost = currentPosts.get(MusicBackgroundService.getTrackPosition());
                }
                if (currentPost != null)
                    WallPostDetailActivity.showMusicAlbumPost(getActivity(), currentPost);
            }

        } else if (v == binding.share) {
            // Without a user access token, a login dialog appears instead of the share.
            if (!TokenPreferences.isUserAccessTokenExist(getActivity())) {

                RegistrationLoginDialog.newInstance().show(getFragmentManager(), "dialog");
            } else {
                Post post = null;
                if (Util.isSDK21Above() && audioPlayer != null) {
                    post = currentPosts.get(audioPlayer.getTrackPosition());
                } else if (musicService != null) {
                    post = currentPosts.get(MusicBackgroundService.getTrackPosition());
                }
                if (post != null)
                    ShareDialogFragment.showDialog(getChildFragmentManager(), post);
            }
        } else if (v == binding.like) {
            // Without a user access token, a login dialog appears instead of the like.
            if (!TokenPreferences.isUserAccessTokenExist(getActivity())) {

                RegistrationLoginDialog.newInstance().show(getFragmentManager(), "dialog");
            } else {
                Post post = null;
                // A position of -1 means there is no current track, so no like is sent.
                int position = 0;
                if (Util.isSDK21Above() && audioPlayer != null) {
                    position = audioPlayer.getTrackPosition();
                    if (position != -1)
                        post = currentPosts.get(position);
                } else if (musicService != null) {
                    position = MusicBackgroundService.getTrackPosition();
                    if (position != -1)
                        post = currentPosts.get(position);
                }
                if (post != null && position != -1) {
                    // Sends the like with the old liked state, then updates the count and flag
                    // locally without waiting for the result: a liked post with 10 likes becomes
                    // unliked with 9. The flag flip comes last because post is the same object as
                    // currentPosts.get(position), so the count update still reads the old state.
                    likePresenter.postLike(post.PostId, post.IsLiked);
                    if (post.isLiked()) {
                        currentPosts.get(position).LikesCount--;
                    } else {
                        currentPosts.get(position).LikesCount++;
                    }
                    currentPosts.get(position).setIsLiked(!post.isLiked());
                }


            }
        } else if (v.equals(binding.nextAnnouncement)) {
            if (notifications.size() > 0) {
                // Pre-increments the index and wraps past the end: with 3 titles, index 2 becomes
                // 3, which is out of range, so it resets to 0 and the first title shows again.
                if (notifications.size() > ++notificationIndex) {
                    binding.notification.setText(notifications.get(notificationIndex).getTitle());
                } else {
                    notificationIndex = 0;
                    binding.notification.setText(notifications.get(notificationIndex).getTitle());
                }

            }
        } else if (v.equals(binding.notificationLayout)) {
            // Opens the detail view for the title currently shown in the banner.
            if (notifications.size() > 0)
                NotificationDetailActivity.start(getContext(), notifications.get(notificationIndex));
        }
    }

    /**
     * Each direction carries an int value. convert returns the direction with a matching value and
     * falls back to UP for any other value, so 7 yields UP.
     */
    public enum SwipeDirection {
        LEFT(0), RIGHT(1), UP(2);

        private final int value;

        SwipeDirection(int value) {
            this.value = value;
        }

        public static SwipeDirection convert(int value) {
            SwipeDirection[] directions = values();
            int length = directions.length;

            for (int index = 0; index < length; ++index) {
                SwipeDirection d = directions[index];
                if (d.value() == value) {
                    return d;
                }
            }

            return UP;
        }

        public final int value() {
            return this.value;
        }

    }
}
