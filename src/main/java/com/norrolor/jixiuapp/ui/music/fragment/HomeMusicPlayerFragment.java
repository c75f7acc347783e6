/*
 * Builds a carousel music player: a ViewPager of track cards, a play toggle, next and previous
 * buttons, a loading bar and a seek bar. On SDK 21 and above it drives playback through the shared
 * AudioPostHelper, which returns the play, pause and view listeners through the audioListener
 * callbacks. Below SDK 21 it binds to MusicBackgroundService in onStart and unbinds in onStop.
 * onResume asks the post presenter for a menu category's posts, and setPostFeatureList turns them
 * into tracks, fills the adapter and wires the player. Next, previous and track completion change
 * the page, and onPageSelected turns each page change into a next or previous track command.
 */
package com.norrolor.jixiuapp.ui.music.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.AudioViewListener;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.PauseListener;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostListeners.PlayerListener;
import com.norrolor.jixiuapp.ui.audiopost.AudioView;
import com.norrolor.jixiuapp.ui.binding.HomeMusicPlayerBinding;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.music.MusicPlayerUi;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.ui.music.OnMusicFinishListener;
import com.norrolor.jixiuapp.ui.music.PlayerSetup;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.ui.widget.OnSwipeTouchListener;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public final class HomeMusicPlayerFragment extends BaseFragment {

    /**
     * The arguments bundle is always empty, so all state comes from the presenter, the helper or
     * the service after creation.
     */
    public static HomeMusicPlayerFragment newInstance(){
        Bundle args = new Bundle();
        HomeMusicPlayerFragment fragment = new HomeMusicPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HomeMusicPlayerBinding binding;
    public MusicPagerAdapter adapter;

    private PostListPresenter postPresenter;
    /**
     * Filled either from the helper's existing tracks in onViewCreated or from the presenter
     * result, and compared against the helper's list in setupAudioPlayer.
     */
    private List<MusicTrack> songTracks;

    /**
     * These three stay null until AudioPostHelper calls back into audioListener, so every use is
     * null-guarded.
     */
    private PlayerListener playerListener;
    private AudioViewListener audioViewListener;
    private PauseListener pauseListener;
    private AudioPostHelper audioPostManager;

    private MusicBackgroundService musicService;
    private MusicPlayerHomeListener homeListener;
    private View dummyViewOne;
    private View dummyViewTwo;

    /**
     * Set only when the service connects, and it guards unbindService in onStop so an unbound
     * connection is never released.
     */
    private boolean serviceBound = false;

    /**
     * Cleared on the first close so onClosed fires at most once per call to
     * setMusicPlayerHomeFragmentListener.
     */
    private boolean closeEnabled = false;

    /**
     * Set by Next when it jumps from the last page back to page 0, so onPageSelected treats that
     * backward jump as a forward move.
     */
    private boolean wrapToFirst = false;

    /**
     * Reacts only to user taps, because code that sets the checked state detaches this listener
     * first; checked means play and unchecked means pause.
     */
    private CompoundButton.OnCheckedChangeListener playCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if(Util.isSDK21Above()) {
                    if (playerListener != null) {
                        playerListener.onPlay();
                        // Playing drops the cached status, while pausing stores the helper's
                        // status JSON under the same "music_status" key.
                        Cache.getInstance().getLru().remove("music_status");
                    }
                }
                else {
                    if(musicService != null){
                        musicService.playMusic();
                    }
                }
            } else {
                if(Util.isSDK21Above()){
                    if (pauseListener != null){
                        pauseListener.onPause();
                        if(audioPostManager.getMusicStatus() != null){
                            Cache.getInstance().getLru().put("music_status",audioPostManager.getMusicStatus().toJson());
                        }
                    }
                }
                else {
                    if(musicService != null){
                        musicService.pauseMusic();
                    }
                }

            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == binding.emptyView){

                // Both a tap on the empty area and a swipe up land here; without a registered
                // listener nothing happens.
                if(homeListener != null && closeEnabled){
                    closeEnabled = false;
                    homeListener.onClosed();
                }

            }else if(v == binding.next){

                int currentPage = binding.myviewpager.getCurrentItem();
                currentPage++;
                if(currentPage < adapter.getCount()){
                    binding.myviewpager.setCurrentItem(currentPage);
                }else {
                    // With 5 pages on page 4, currentPage becomes 5, which is not below 5, so the
                    // flag is set and page 0 is selected. With a single page the index stays 0, no
                    // selection event fires and the flag is only cleared by a later page change.
                    wrapToFirst = adapter.getCount() > 1;
                    binding.myviewpager.setCurrentItem(0);
                }

            }else if(v == binding.previous){

                int currentPage = binding.myviewpager.getCurrentItem();
                currentPage--;
                // Previous on page 0 does nothing, so there is no backward wrap.
                if(currentPage >= 0) {
                    binding.myviewpager.setCurrentItem(currentPage);
                }

            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Starts at 0 to match setCurrentItem(0) in onViewCreated.
        int lastPosition = 0;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // A move to a higher index, or Next wrapping to page 0, plays the next track and forces
            // the play button on; any other move to a lower index plays the previous track.
            boolean wrapped = wrapToFirst;
            // The flag is cleared before the branches so only the one selection caused by Next's
            // wrap is treated as forward.
            wrapToFirst = false;
            if (position > lastPosition || wrapped) {
                if(Util.isSDK21Above()) {
                    if (playerListener != null) {
                        playerListener.onNext();
                        // ensurePlayChecked may leave the toggle listener detached, so it is
                        // attached again right after.
                        ensurePlayChecked();
                        binding.play.setOnCheckedChangeListener(playCheckListener);
                    }
                }
                else {
                    if(musicService != null){
                        musicService.playNext();
                        ensurePlayChecked();
                        binding.play.setOnCheckedChangeListener(playCheckListener);
                    }
                }
            } else if (lastPosition > position) {
                if(Util.isSDK21Above()) {
                    if (playerListener != null) {
                        playerListener.onPrevious();
                    }
                }
                else {
                    if(musicService != null){
                        musicService.playPrevious();
                    }
                }
            }
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Marks the toggle as playing without calling play or pause. If the toggle was unchecked, this
     * leaves playCheckListener detached, so every caller reattaches it afterwards.
     */
    private void ensurePlayChecked() {
        if (!binding.play.isChecked()) {
            // Unregister the listener so the setChecked call is not captured by the listener
            binding.play.setOnCheckedChangeListener(null);
            // setChecked call which would now not be captured
            binding.play.setChecked(true);
        }
    }

    private OnSwipeTouchListener swipeListener = new OnSwipeTouchListener(getActivity()){
        @Override
        public void onSwipeUp() {
            super.onSwipeUp();
            // A swipe up is handled exactly like a tap on the empty area.
            binding.emptyView.callOnClick();
        }

    };

    public void setMusicPlayerHomeFragmentListener(MusicPlayerHomeListener listener){
        // Registering a listener also enables closing again after an earlier close.
        closeEnabled = true;
        this.homeListener = listener;
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_music_player, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);

        postPresenter = new PostListPresenterImpl(postListView);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // For a 1080px-wide screen, width is 360 and margin is 360 + 77 = 437. The page margin of
        // -437 makes neighbouring cards overlap into view on both sides.
        int width = displaymetrics.widthPixels/3;
        int margin = width + (displaymetrics.widthPixels / 14);
        binding.myviewpager.setPageMargin(-margin);

        adapter = new MusicPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), binding.myviewpager);
        binding.myviewpager.setAdapter(adapter);
        // The adapter is itself a page change listener and is registered before
        // pageChangeListener, so it sees each change first.
        binding.myviewpager.addOnPageChangeListener(adapter);
        binding.myviewpager.setCurrentItem(0);

        binding.myviewpager.setOffscreenPageLimit(3);
        binding.myviewpager.addOnPageChangeListener(pageChangeListener);


        // Stays disabled until setupAudioPlayer or setupServicePlayer wires the toggle.
        binding.play.setEnabled(false);

        binding.emptyView.setOnClickListener(clickListener);
        binding.next.setOnClickListener(clickListener);
        binding.previous.setOnClickListener(clickListener);

        binding.swipeLayout.setOnTouchListener(swipeListener);

        if(Util.isSDK21Above()) {
            audioPostManager = AudioPostHelper.getInstance(MyApplication.getAppContext());
            audioPostManager.setAudioListener(audioListener);
            songTracks = audioPostManager.getSongTracks();

            // If the helper already holds tracks, the player is wired at once instead of waiting
            // for the presenter result.
            if(songTracks != null && !songTracks.isEmpty()) {
                setupAudioPlayer();
            }
        }

    }

    private void setupAudioPlayer(){

        dummyViewOne = new View(getActivity());
        dummyViewTwo = new View(getActivity());

        // From onViewCreated, songTracks is the helper's own list, so the flag is true. From
        // setPostFeatureList, it compares the newly loaded tracks with the helper's current ones.
        boolean isSameList = false;
        if(audioPostManager.getSongTracks() != null){
            isSameList = isSameSongList(audioPostManager.getSongTracks());
        }

        TextView titleTextView = new TextView(getActivity());
        TextView descriptionTextView = new TextView(getActivity());

        PlayerSetup.setupMultiSongPlayer(audioPostManager, audioViewListener, playerListener, pauseListener, getActivity(),
                                        null, null, binding.loadingBar, binding.audioSeekbar, dummyViewOne, binding.play, dummyViewTwo,
                                        songTracks, titleTextView, descriptionTextView, null, null, isSameList, musicFinishListener);

        // Reflects a song that is already playing by checking the toggle before the listener is
        // attached, so this does not start playback again.
        if(audioPostManager != null && audioPostManager.isPlayingSong() && !audioPostManager.isPause()){
            ensurePlayChecked();
        }

        // Attaching the listener only after the checked state is restored keeps the setup from
        // firing onPlay or onPause.
        binding.play.setOnCheckedChangeListener(playCheckListener);
        binding.play.setEnabled(true);
    }

    private void setupServicePlayer(){
        dummyViewOne = new View(getActivity());
        dummyViewTwo = new View(getActivity());

        MusicPlayerUi.setupMultiSongPlayer(musicService, getActivity(), null, null, binding.loadingBar, binding.audioSeekbar,
                                            dummyViewOne, binding.play, dummyViewTwo, songTracks, null, null, null, null, musicFinishListener);

      // Same ordering as setupAudioPlayer: the MediaPlayer's playing state is mirrored first, then
      // the listener is attached.
      if(musicService != null && musicService.getMediaPlayer() != null && musicService.getMediaPlayer().isPlaying()){
            ensurePlayChecked();
        }

        binding.play.setOnCheckedChangeListener(playCheckListener);
        binding.play.setEnabled(true);
    }

    /**
     * Lists match when they have the same size and the same postId at every index. For example,
     * [a, b] and [a, c] differ, and two empty lists match.
     */
    private boolean isSameSongList(List<MusicTrack> musicTracks) {
        boolean isSame = false;
        if(musicTracks.size() == songTracks.size()){
            for (int i = 0; i < songTracks.size(); i++) {
               if(!musicTracks.get(i).getPostId().equals(songTracks.get(i).getPostId())){
                   return isSame;
               }
            }
            return true;
        }
        return isSame;
    }



    private PostListView postListView = new PostListView() {
        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void setError(MyException e) {

        }

        @Override
        public void getPost(Post post) {

        }

        @Override
        public void getPostList(ArrayList<Post> list) {

        }

        @Override
        public void setPostFeatureList(ArrayList<Post> list) {

            songTracks = MusicTrack.converterList(list);

            if(songTracks != null && !songTracks.isEmpty()){
                // One card page is added per track through the adapter.
                adapter.addAll(songTracks);

                // If the service is not yet connected, wiring waits for onServiceConnected, which
                // covers the opposite order.
                if(Util.isSDK21Above()) {
                    if (audioPostManager != null) {
                        setupAudioPlayer();
                    }
                }else {
                    if(musicService != null){
                        setupServicePlayer();
                    }
                }
            }
        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> list) {

        }

        @Override
        public void hasMorePage(boolean hasMore) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Post type defaults to File when no menu entry is found. With no category id, no request
        // is made and the player stays disabled unless the helper already had tracks.
        String categoryId = null;
        int postType = ActionConstants.PostType.File.value();
        Menu accountMenu = MenuUtil.getMenu(getActivity(), 5);
        if (accountMenu != null) {
            categoryId = accountMenu.getCategoryModel().CategoryId;
            postType = accountMenu.getCategoryModel().PostType;
        }
        if (!TextUtils.isEmpty(categoryId)) {
            // This runs on every resume, so tracks are reloaded each time the fragment returns to
            // the foreground.
            postPresenter.getPost(15,0,
                    postType,categoryId,true);
        }
    }

    private OnMusicFinishListener musicFinishListener = new OnMusicFinishListener() {
        @Override
        public void onMusicFinish() {
            // Track completion acts as a Next tap, including the wrap to page 0 after the last
            // track.
            binding.next.callOnClick();
        }
    };

    /**
     * Passed to AudioPostHelper in onViewCreated. The helper pushes the play, pause and view
     * listeners back through these setters.
     */
    private AudioView audioListener = new AudioView() {
        @Override
        public void setPlayerListener(PlayerListener playerListener) {
            HomeMusicPlayerFragment.this.playerListener = playerListener;
        }

        @Override
        public void setPauseListener(PauseListener pauseListener) {
            HomeMusicPlayerFragment.this.pauseListener = pauseListener;
        }

        @Override
        public void setAudioViewListener(AudioViewListener audioViewListener) {
            HomeMusicPlayerFragment.this.audioViewListener = audioViewListener;
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MusicBackgroundService.LocalBinder binder = (MusicBackgroundService.LocalBinder) service;
            musicService = binder.getService();
            serviceBound = true;

            // Covers tracks that loaded before the connection existed. Otherwise
            // setPostFeatureList does the wiring later.
            if (musicService != null && songTracks != null) {
                setupServicePlayer();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // musicService keeps its old reference, but the cleared flag stops onStop from
            // unbinding a lost connection.
            serviceBound = false;
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        postPresenter.onStart();
        // On SDK 21 and above no service is bound, so serviceBound stays false and onStop skips
        // unbinding.
        if (Util.isSDK21Above()) {
            if (audioPostManager != null) {
                audioPostManager.onStart();
            }
        }
        else {
            Intent playIntent = new Intent(getActivity(), MusicBackgroundService.class);
            getActivity().bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        postPresenter.onStop();
        if (serviceBound) {
            getActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Notified when the player is dismissed by a tap on the empty area or a swipe up.
     */
    public interface MusicPlayerHomeListener{
        void onClosed();
    }
}
