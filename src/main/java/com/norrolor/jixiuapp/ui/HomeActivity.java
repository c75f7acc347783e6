/*
 * Hosts the main screen. A bottom bar swaps the fragment in the frame layout between two menu
 * pager tabs, the mall and the profile. A top bar opens notifications, the live entry controller
 * and a sliding music player fragment. Static start helpers set static pending flags and a sub-tab
 * id before launching, and onResume consumes at most one flag by simulating a click on the
 * matching tab, which rebuilds the fragment and the bar's icons and title. Creation also requests
 * emoji posts, whose list callback queues emoji fetch jobs. EventBus events and the music service
 * binding are only live between onStart and onStop.
 */
package com.norrolor.jixiuapp.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.content.IntentCompat;
import android.view.View;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper;
import com.norrolor.jixiuapp.ui.binding.HomeBinding;
import com.norrolor.jixiuapp.ui.emoji.EmojiStore;
import com.norrolor.jixiuapp.ui.emoji.job.FetchEmojiListJob;
import com.norrolor.jixiuapp.ui.emojimodel.EmojiGroup;
import com.norrolor.jixiuapp.ui.jobs.results.ResultEvents;
import com.norrolor.jixiuapp.ui.livestream.LiveEntryController;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.mall.MallFragment;
import com.norrolor.jixiuapp.ui.music.MusicBackgroundService;
import com.norrolor.jixiuapp.ui.music.fragment.HomeMusicPlayerFragment;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.ui.notification.NotificationActivity;
import com.norrolor.jixiuapp.ui.profile.ProfileFragment;
import com.norrolor.jixiuapp.ui.user.event.ProfileEvents;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    //start activity with sub tab's fragment
    private static int subTabId;
    /**
     * These static flags outlive any single activity instance: a start helper sets one before
     * launching, and onResume clears it after acting on it, so a flag set while the activity is
     * already running is still seen on its next resume.
     */
    private static boolean pendingMallTab;
    private static boolean pendingDailyTab;
    private static boolean pendingFansclubTab;
    /**
     * Passed to MallFragment on every store tab click and never reset, so the last value given to
     * startMall stays in effect for later store visits.
     */
    private static boolean mallFlag;
    HomeBinding binding;
    private Context context;
    private ProgressDialog progressDialog;
    private LiveEntryController liveStreamHelper;
    private Handler handler;

    private MusicBackgroundService musicService;
    private AudioPostHelper audioPostManager;
    private HomeMusicPlayerFragment musicPlayerFragment;
    private PostListPresenter postLoader;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * If no access token exists when onResume handles this, the store click shows the login dialog
     * instead of the mall, yet the pending flag is still cleared.
     */
    public static void startMall(Context context, boolean isBrandPage) {
        Intent intent = new Intent(context, HomeActivity.class);
        pendingMallTab = true;
        mallFlag = isBrandPage;
        context.startActivity(intent);
    }

    /**
     * Example: startDaily(ctx, 3) sets subTabId to 3, so onCreate builds the daily pager with
     * sub-tab 3; onResume then clicks the daily tab, builds it again with 3, and resets subTabId
     * to 0 so later tab clicks open the default sub-tab.
     */
    public static void startDaily(Context context, int tabId) {
        Intent intent = new Intent(context, HomeActivity.class);
        pendingDailyTab = true;
        subTabId = tabId;
        context.startActivity(intent);
    }

    public static void startFansclub(Context context, int tabId) {
        Intent intent = new Intent(context, HomeActivity.class);
        pendingFansclubTab = true;
        subTabId = tabId;
        context.startActivity(intent);
    }

    /**
     * Unlike startFansclub this leaves subTabId untouched, so the fansclub pager opens with
     * whatever sub-tab id is still stored; makeRestartActivityTask clears the existing task and
     * starts this activity as its root.
     */
    public static void restartActivityFansclub(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        pendingFansclubTab = true;
        context.startActivity(IntentCompat.makeRestartActivityTask(intent.getComponent()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        setToolbarTitleLimit(true);
        context = this;

        handler = new Handler();

        if (Util.isSDK21Above()) {
            // The audio post helper exists only on API 21 and above; below that audioPostManager
            // stays null and the bound music service is used instead, as in onBackPressed and the
            // profile event handler.
            audioPostManager = AudioPostHelper.getInstance(MyApplication.getAppContext());
        }

        //this is for autodownlaod emoji
        postLoader = new PostListPresenterImpl(postListener);
        // The result arrives through postListener.getPostList, which queues the emoji downloads.
        postLoader.getPost(15, 0, ActionConstants.PostType.EMOJI.value());

        //Bottom Nav Bar
        binding.dailyTab.setOnClickListener(tabClickListener);
        binding.interactiveTab.setOnClickListener(tabClickListener);
        binding.profileTab.setOnClickListener(tabClickListener);
        binding.storeTab.setOnClickListener(tabClickListener);

        //Top Bar
        binding.notificationBtn.setOnClickListener(this);

        //First enter home activity always to daily first, then onResume may switch to another tab.
        // replace also takes out a tab fragment restored from saved state, so none is stacked.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, MenuPagerFragment.newInstance(8016, subTabId))
                .commit();

        //Music Player
        binding.music.setOnClickListener(this);

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }

        //Livestream
        liveStreamHelper = new LiveEntryController(this, binding.live);
        binding.live.setOnClickListener(this);


        // After recreation the fragment manager already holds the restored player fragment, so it
        // is reused rather than adding a second one into the same container.
        musicPlayerFragment = (HomeMusicPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.music_fragment);
        if (musicPlayerFragment == null) {
            musicPlayerFragment = HomeMusicPlayerFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.music_fragment, musicPlayerFragment)
                    .commit();
        }

        // Matches the daily tab's title so the toolbar is correct before any tab click has run.
        setToolbarTitle(MenuUtil.getMenu(this, 8016).getName());

    }

    /**
     * Each branch picks the fragment and a tab index 1 to 4; the fragment replaces the frame
     * content, and the index drives the switch that marks exactly one bottom icon active and sets
     * the toolbar title from the matching menu id.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Fragment fragment = null;
            // 0 leaves the bottom bar unchanged
            int tabIndex = 0;

            if (v == binding.dailyTab) {
                fragment = MenuPagerFragment.newInstance(8016, subTabId);
                tabIndex = 1;
            } else if (v == binding.interactiveTab) {
                fragment = MenuPagerFragment.newInstance(8017, subTabId);
                tabIndex = 2;
            } else if (v == binding.storeTab) {
                // Without a stored access token the mall is not opened; tabIndex stays 0, so
                // neither the fragment nor the bottom bar changes and only the login dialog
                // appears.
                if (TokenPreferences.isUserAccessTokenExist(HomeActivity.this)) {
                    fragment = MallFragment.newInstance(mallFlag);
                    tabIndex = 3;
                } else {
                    RegistrationLoginDialog registrationLoginDialog = RegistrationLoginDialog.newInstance();
                    registrationLoginDialog.show(getSupportFragmentManager(), "");
                }
            } else if (v == binding.profileTab) {
                fragment = ProfileFragment.newInstance();
                tabIndex = 4;
            }

            // A null fragment means the store was tapped while logged out or the view matched no
            // tab, so the current content is kept.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
            }


            //Bottom Nav Bar
            switch (tabIndex) {
                case 1:
                    binding.tab1Icon.setImageResource(R.drawable.main_page_icon_active);
                    binding.tab2Icon.setImageResource(R.drawable.xiao_mi_fan_icon);
                    binding.tab3Icon.setImageResource(R.drawable.shopping_icon);
                    binding.tab4Icon.setImageResource(R.drawable.profile_icon);
                    binding.homeBg.setBackgroundResource(android.R.color.transparent);
                    setToolbarTitle(MenuUtil.getMenu(HomeActivity.this, 8016).getName());
                    break;
                case 2:
                    binding.tab1Icon.setImageResource(R.drawable.main_page_icon);
                    binding.tab2Icon.setImageResource(R.drawable.xiao_mi_fan_icon_active);
                    binding.tab3Icon.setImageResource(R.drawable.shopping_icon);
                    binding.tab4Icon.setImageResource(R.drawable.profile_icon);
                    binding.homeBg.setBackgroundResource(android.R.color.transparent);
                    setToolbarTitle(MenuUtil.getMenu(HomeActivity.this, 8017).getName());
                    break;
                case 3:
                    binding.tab1Icon.setImageResource(R.drawable.main_page_icon);
                    binding.tab2Icon.setImageResource(R.drawable.xiao_mi_fan_icon);
                    binding.tab3Icon.setImageResource(R.drawable.shopping_icon_active);
                    binding.tab4Icon.setImageResource(R.drawable.profile_icon);
                    binding.homeBg.setBackgroundResource(android.R.color.transparent);
                    setToolbarTitle(MenuUtil.getMenu(HomeActivity.this, 8019).getName());
                    break;
                case 4:
                    binding.tab1Icon.setImageResource(R.drawable.main_page_icon);
                    binding.tab2Icon.setImageResource(R.drawable.xiao_mi_fan_icon);
                    binding.tab3Icon.setImageResource(R.drawable.shopping_icon);
                    binding.tab4Icon.setImageResource(R.drawable.profile_icon_active);
                    binding.homeBg.setBackgroundResource(android.R.color.transparent);
                    setToolbarTitle(MenuUtil.getMenu(HomeActivity.this, 8021).getName());
                    // This second call overrides the transparent background set two lines above,
                    // so the profile tab is the only one with its own backdrop.
                    binding.homeBg.setBackgroundResource(R.drawable.bg_profile);
                    break;
            }
        }
    };

    /**
     * Time of the latest back press in milliseconds; 0 means the first press always only shows the
     * toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and records 10000; a second press at 11500
        // ms passes since 12000 > 11500 and leaves, while one at 12500 ms would only show the
        // toast again and record 12500.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            if (musicService != null) {
                musicService.onDestroy();
            } else if (audioPostManager != null) {
                audioPostManager.onStop();
            }
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
        }
        // Runs on every press, so each press that does not exit restarts the two-second window.
        lastBackPressTime = System.currentTimeMillis();
    }


    private PostListView postListener = new PostListView() {
        @Override
        public void getPost(Post post) {

        }

        @Override
        public void getPostList(ArrayList<Post> posts) {
            //init the emoji in receive emoji post list format
            for (int i = 0; i < posts.size(); i++) {
                // Only posts of the emoji type trigger work; each one queues its own
                // FetchEmojiListJob, and hashCode() here is that of this anonymous listener, not
                // of the activity.
                if (posts.get(i).Type == ActionConstants.PostType.EMOJI.value()) {
                    MyApplication.getInstance().getJobManager().addJob(new FetchEmojiListJob(posts.get(i).PostId, hashCode()));
                    EmojiStore.wrtieMethodSharePref(getApplicationContext(), posts.toString());
                }
            }
        }

        @Override
        public void setError(MyException exception) {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> posts) {

        }

        @Override
        public void hasMorePage(boolean hasMore) {

        }

        @Override
        public void setPostFeatureList(ArrayList<Post> post) {

        }
    };

    /**
     * Subscriptions only receive events while registered, which is between onStart and onStop;
     * each handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmojiGroup emoji) {
        // Hands the group's emoji list to EmojiStore to download.
        EmojiStore.downloadEmojiList(this, emoji.getEmoijList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultEvents.FailureEvent event) {
        ToastUtil.Exception(this, event.getException());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileEvents.Updated success) {
        // Playback state is only queried here, nothing is changed
        if (Util.isSDK21Above()) {
            if (audioPostManager != null && audioPostManager.isPlayingSong()) {
                if (!audioPostManager.isPause()) {
                }
            }
        } else {
            if (musicService != null) {
                if (musicService.getMediaPlayer() != null) {
                    musicService.getMediaPlayer().isPlaying();
                }
            }
        }
    }

    private boolean serviceBound = false;
    /**
     * The binder is cast to MusicBackgroundService.LocalBinder to get the service object itself;
     * musicService keeps that reference even after a disconnect, and only serviceBound is cleared.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Cast the IBinder and get the MusicBackgroundService instance
            MusicBackgroundService.LocalBinder binder = (MusicBackgroundService.LocalBinder) service;
            musicService = binder.getService();
            serviceBound = true;
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        liveStreamHelper.onStart();
        postLoader.onStart();
        EventBus.getDefault().register(this);
        // BIND_AUTO_CREATE creates the service if needed; serviceBound becomes true only once
        // onServiceConnected runs, which is what onStop checks before unbinding.
        bindService(new Intent(this, MusicBackgroundService.class), serviceConnection, Context.BIND_AUTO_CREATE); //Binding to the service!
    }

    @Override
    protected void onStop() {
        super.onStop();
        liveStreamHelper.onStop();
        postLoader.onStop();
        // Unregistering here pairs with the register call in onStart; registering the same
        // subscriber twice would make EventBus throw.
        EventBus.getDefault().unregister(this);
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.music) {
            // Slides the player container down and gives the fragment musicListener, whose
            // onClosed slides it back up.
            Util.swipeViewDown(binding.musicFragment);
            musicPlayerFragment.setMusicPlayerHomeFragmentListener(musicListener);
        } else if (v == binding.live) {
            liveStreamHelper.chatRoomOnClick(false);
        } else if (v == binding.notificationBtn) {
            NotificationActivity.start(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveStreamHelper.onResume();
        // Only one pending flag is handled per resume, in the order mall, daily, fansclub; any
        // other flag stays set for the next resume.
        if (pendingMallTab) {
            binding.storeTab.callOnClick();
            pendingMallTab = false;
        } else if (pendingDailyTab) {
            binding.dailyTab.callOnClick();
            pendingDailyTab = false;
            subTabId = 0;
        } else if (pendingFansclubTab) {
            binding.interactiveTab.callOnClick();
            pendingFansclubTab = false;
            subTabId = 0;
        }
    }

    /**
     * Returns the controller built in onCreate, so it is null before onCreate has run.
     */
    public LiveEntryController getLiveStreamHelper() {
        return liveStreamHelper;
    }

    private HomeMusicPlayerFragment.MusicPlayerHomeListener musicListener = new HomeMusicPlayerFragment.MusicPlayerHomeListener() {
        @Override
        public void onClosed() {
            Util.swipeViewUp(binding.musicFragment);
        }
    };
}
