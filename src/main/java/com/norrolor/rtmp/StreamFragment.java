/*
 * Shows a live stream to a viewer: a media player draws the broadcast URL into a SurfaceView,
 * under a chat panel, like button, share button and user list. Handlers run three repeating tasks:
 * a heartbeat that queues an online-count job every 10 s, a channel-list poll every 6 s whose
 * results LiveChannelListener handles, and a like flush 7 s after the first unsent tap. A co-mic
 * session can replace the plain player with a guest kit and camera render. The fields coMcRunning,
 * guestKit, videoView, player and audioManager are shared with GuestCallbacks and
 * LiveChannelListener, and hangupLine together with startPlayer is the common way back. onResume
 * starts the tasks and the player, and onPause stops them, flushes likes and hangs up.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.norrolor.jixiuapp.core.view.ViewContracts.AppInfoView;
import com.norrolor.jixiuapp.core.presenter.AppInfoPresenter;
import com.norrolor.jixiuapp.core.presenter.PresenterContracts.AppInfoPresenterContract;
import com.norrolor.jixiuapp.basemodule.model.App;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.event.chat.OnlineUserEvents;
import com.norrolor.jixiuapp.task.OnlineCountTask;
import com.norrolor.rtmp.chat.ChatRoomPanel;
import com.norrolor.rtmp.event.BackPressedEvent;
import com.norrolor.rtmp.listener.ClickListener;
import com.norrolor.rtmp.listener.LoginListener;
import com.norrolor.rtmp.live.presenter.LiveChannelPresenter;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.model.BroadcastObject;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;
import com.norrolor.rtmp.profile.ProfileDialogFragment;
import com.norrolor.rtmp.userlist.BroadcastUserListDialog;
import com.norrolor.rtmp.view.ErrorView;
import com.norrolor.rtmp.view.MessageView;
import com.norrolor.rtmp.view.StreamUserView;
import com.norrolor.rtmp.view.TintableImageView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaMeta;
import com.ksyun.media.player.KSYMediaPlayer;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.anyrtc.rtmpc_hybird.MyRTMPCVideoView;
import org.anyrtc.rtmpc_hybird.RTMPCAbstractGuest;
import org.anyrtc.rtmpc_hybird.RTMPCGuestKit;
import org.anyrtc.utils.RTMPAudioManager;
import com.jixiuapp.android.app.R;

public final class StreamFragment extends Fragment {

    /**
     * Argument key holding StreamType.getTypeValue(); the keys onCreate reads come from the copied
     * intent extras.
     */
    public static final String STREAMING_FRAGMENT_TYPE = "com.norrolor.rtmp.STREAMING_FRAGMENT_TYPE";
    public static final String STREAMING_RTMP_URL2 = "com.norrolor.rtmp.STREAMING_RTMP_URL2";

    /**
     * Copies every intent extra into the arguments so onCreate can read the url, broadcast and
     * share entries, then adds the stream type; a null intent or null extras yields arguments
     * holding only the type.
     */
    public static StreamFragment newInstance(Intent intent, StreamType streamType) {

        final Bundle bundle = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }
        bundle.putInt(STREAMING_FRAGMENT_TYPE, streamType.getTypeValue());
        final StreamFragment fragment = new StreamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as above, without a stream type key.
     */
    public static StreamFragment newInstance(Intent intent) {

        final Bundle bundle = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }
        final StreamFragment fragment = new StreamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One handler per repeating task, each on the looper of the thread running onCreate, so
     * removeCallbacks can stop each task on its own.
     */
    private Handler likeHandler;
    private Handler heartbeatHandler;
    /**
     * Package-visible because LiveChannelListener re-posts listPollTask on it after a like
     * response.
     */
    Handler listHandler;

    View rootView;

    private RecyclerView userList;

    /**
     * Parsed from the arguments, then replaced by the first result of each channel poll; the
     * player listeners read its state to decide whether the live has ended.
     */
    BroadcastObject broadcast;


    private LoginListener lunchingListener;


    private com.umeng.model.ShareContent shareObject;
    private AlertDialog.Builder stopDialog;

    private TintableImageView closeButton;
    private FloatingActionButton shareButton;
    private FloatingActionButton chatButton;
    private FloatingActionButton likeButton;
    private FloatingActionButton groupButton;
    FloatingActionButton comcButton;
    FloatingActionButton cameraButton;

    private FloatingActionsMenu actionMenu;

    StreamUserView userView;
    MessageView messageView;
    ErrorView errorView;

    /**
     * onResume treats null or empty as an ended live and shows the ended dialog.
     */
    String streamUrl = "";
    RTMPAudioManager audioManager = null;

    /**
     * Null until startPlayer and again after releasePlayer, so every user checks for null.
     */
    KSYMediaPlayer player;
    /**
     * Created in LiveChannelListener's accept handler and set to null 500 ms after hangupLine.
     */
    RTMPCGuestKit guestKit;
    MyRTMPCVideoView videoView;

    /**
     * True while likeFlushTask is posted, so a run of taps shares one 7-second window.
     */
    private boolean likeScheduled = false;

    /**
     * True from a co-mic accept or a sent apply until hangupLine or the hangup callback; it gates
     * the camera switch, back handling, the close dialog and the invitation dialog.
     */
    boolean coMcRunning = false;
    /**
     * Set on completion and on errors other than the reloading connect case, cleared by buffering
     * updates; together with a STOPPED broadcast it triggers the ended dialog.
     */
    boolean playbackFinished = false;


    /**
     * Taps not yet sent; for example, 4 taps within the window go out as one likeStream(4) call.
     */
    private int pendingLikes = 0;
    private ChatRoomPanel chatPanel;

    private View progressFrame;

    private SurfaceView surfaceView = null;
    /**
     * Set by the error listener and cleared by any info event; while set, each channel poll
     * reloads the stream.
     */
    boolean playbackError = false;

    /**
     * Created in a field initializer with this; GuestCallbacks keeps the reference and reads the
     * fragment's fields when callbacks arrive.
     */
    RTMPCAbstractGuest guestCallback = new GuestCallbacks(this);


    LiveChannelPresenter liveService;

    private AppInfoPresenterContract appInfoService;

    /**
     * Reads the url, broadcast and share content from the arguments. A broadcast, when present,
     * overrides the url with its FLV url and is marked RUNNING locally, so a poll must report
     * STOPPED before the ended dialog can show.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        likeHandler = new Handler();
        heartbeatHandler = new Handler();
        listHandler = new Handler();
        chatPanel = new ChatRoomPanel(getActivity(), getFragmentManager());
        liveService = new LiveChannelPresenter();
        appInfoService = new AppInfoPresenter();


        if (getArguments() != null) {
            streamUrl = getArguments().getString("com.norrolor.rtmp.url");
            broadcast = BroadcastObject.toObject(getArguments().getString("com.norrolor.rtmp.broadcastobjects"));
            shareObject = com.umeng.model.ShareContent.toObject(getArguments().getString("com.norrolor.rtmp.shareobject"));
            if (broadcast != null) {
                streamUrl = broadcast.getUrlStreamFlv();
                broadcast.setState(BroadcastObject.Status.RUNNING.getStatueValue());
            }


        }
        chatPanel.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bcm_stream_fragment, container, false);
        closeButton = rootView.findViewById(R.id.bcm_button_close);
        shareButton = rootView.findViewById(R.id.bcm_button_share);
        likeButton = rootView.findViewById(R.id.bcm_button_like);
        chatButton = rootView.findViewById(R.id.bcm_button_chat);
        groupButton = rootView.findViewById(R.id.bcm_button_group);
        comcButton = rootView.findViewById(R.id.bcm_comc_button);
        cameraButton = rootView.findViewById(R.id.bcm_button_camera);

        progressFrame = rootView.findViewById(R.id.bcm_progress_frame);

        userView = rootView.findViewById(R.id.bcm_stream_user_view);
        actionMenu = rootView.findViewById(R.id.bcm_action_menu);
        userList = rootView.findViewById(R.id.bcm_user_list);
        errorView = rootView.findViewById(R.id.bcm_error);
        messageView = rootView.findViewById(R.id.bcm_rtc_message);
        // Horizontal layout for the user avatar list, which the chat panel also takes through
        // initUserListRecycleView below.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        userList.setLayoutManager(mLayoutManager);

        // The chat panel's views are bound through chained init calls before the view is returned,
        // ahead of chatPanel.onViewCreated.
        chatPanel.initRecyclerView(rootView, R.id.bcm_recycle_view)
                .initButtonSendProgress(rootView, R.id.bcm_send_progress)
                .initProgressLoadMore(rootView, R.id.bcm_progress_more)
                .initHListFeature(rootView, R.id.bcm_featured_message_list)
                .initButton(rootView, R.id.bcm_send)
                .initEditText(rootView, R.id.bcm_edit)
                .addExtraView(rootView.findViewById(R.id.bcm_list_layout))
                .addExtraView(rootView.findViewById(R.id.bcm_edit_layout))
                .initUserListRecycleView(rootView, R.id.bcm_user_list);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // App info is requested at once, and the error path below requests it again on each
        // failure while the activity lives.
        appInfoService.getAppInfo(appInfoListener);
        // The player starts here, and the progress overlay stays up until buffering or rendering
        // events hide it.
        startPlayer();
        userView.setUserCount(0);

        showProgress();
        closeButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        chatPanel.onViewCreated();
        chatPanel.setIsShown(true);
        chatPanel.setOnUserClick(new ClickListener<LiveStreamUser>() {
            @Override
            public void onClick(LiveStreamUser user) {
                // A tapped chat user opens a profile dialog; only the personal message and
                // following callbacks act, the first through the launching listener if one is set.
                ProfileDialogFragment.newInstance(user, ProfileDialogFragment.DialogType.SIMPLE, true).setListener(new ProfileDialogFragment.ProfileDialogListener() {

                    @Override
                    public void onBroadcastClick(AppUser user) {

                    }

                    @Override
                    public void onPersonalMessageClick(AppUser user) {
                        if (lunchingListener != null) {
                            lunchingListener.AppUserListener(user);
                        }
                    }

                    @Override
                    public void onUpdateList(List<LiveStreamUser> userList, AppUser targetUser) {
                    }

                    @Override
                    public void onUpdateFollowing(AppUser targetUser) {
                        chatPanel.updateStreamUser(targetUser);
                    }

                    @Override
                    public void onBroadcastDismissCoMc(LiveStreamUser targetUser) {

                    }
                }).show(getFragmentManager(), "");
            }
        });

        chatPanel.setErrorListener(new ChatRoomPanel.ErrorListener() {
            @Override
            public void onError(Exception exception) {
                errorView.showError(exception.getMessage());
            }
        });
        shareButton.setOnClickListener(clickListener);
        chatButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        groupButton.setOnClickListener(clickListener);
        comcButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);


        // Seeds the like counter, so later server counts only animate upward from this value.
        if (broadcast != null) {
            userView.setLikeCount(broadcast.getLike());
        }


        // Without share content there is nothing to share, so the button is hidden.
        if (shareObject == null) {
            shareButton.setVisibility(View.GONE);
        }

        chatPanel.setKeyboardListener(keypadListener);


    }

    private ChatRoomPanel.KeyboardListener keypadListener = new ChatRoomPanel.KeyboardListener() {

        @Override
        public void keypadHeight(int height) {

        }

        // While the keyboard is up, the action menu and like button hide and bcm_frame shows;
        // closing the keyboard reverses this.
        @Override
        public void isKeypadShown(boolean isShow) {
            if (isShow) {
                actionMenu.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
                rootView.findViewById(R.id.bcm_frame).setVisibility(View.VISIBLE);
            } else {
                actionMenu.setVisibility(View.VISIBLE);
                likeButton.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.bcm_frame).setVisibility(View.GONE);
            }
        }
    };

    /**
     * One listener for every button, dispatched by comparing the clicked view's identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (chatButton == v) {
                if (chatPanel.isShown()) {
                    chatPanel.setIsShown(false);
                } else {
                    chatPanel.setIsShown(true);
                }
                actionMenu.collapse();
            } else if (shareButton == v) {
                com.umeng.ui.ShareDialogFragment.showDialog(getFragmentManager(), shareObject, shareListener);
                actionMenu.collapse();
            } else if (likeButton == v) {
                // The counter rises locally at once; the server count catches up only after the
                // flush.
                userView.setLikeCount(userView.getLikeCount() + 1);

                // Up to 5 like particles living 1000 ms, emitted once from the like button at
                // angles between 255 and 280 degrees and fading out over 400 ms.
                new com.plattysoft.leonids.ParticleSystem(getActivity(), 5, R.drawable.ls_like_btn2_colored, 1000)
                        .setSpeedModuleAndAngleRange(0.2f, 0.7f, 255, 280)
                        .setFadeOut(400)
                        .oneShot(likeButton, 5);

                pendingLikes++;
                // The first tap in a window schedules the flush; for example, taps at 0 s and 3 s
                // are both sent at 7 s.
                if (!likeScheduled) {
                    likeScheduled = true;
                    likeHandler.postDelayed(likeFlushTask, 7000);
                }
            } else if (closeButton == v) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(getActivity()).setMessage(R.string.bmc_are_you_sure_you_want_to_quit).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A running co-mic session is reported back as FeatureUser and hung up
                        // before the player is released and the activity closes.
                        if (coMcRunning) {
                            liveService.changeUserLiveType(channelListener, LiveUserType.FeatureUser, RtmpModule.getUser().AppUserId);
                            hangupLine();
                        }

                        releasePlayer();
                        getActivity().finish();

                    }

                }).setNegativeButton(android.R.string.no, null).create().show();
            } else if (groupButton == v) {

                BroadcastUserListDialog.newInstance(false, false).setDialogListener(new BroadcastUserListDialog.UserActionListener() {
                    @Override
                    public void onCoMcBroadCast(AppUser chatTarget) {

                    }

                    @Override
                    public void onPersonalMessageClick(AppUser chatTarget) {
                        if (lunchingListener != null) {
                            lunchingListener.AppUserListener(chatTarget);
                        }
                    }
                }).show(getFragmentManager(),"");

            } else if (comcButton == v) {
                // The co-mic button ends the session after confirmation rather than leaving the
                // stream.
                confirmStop();
            } else if (cameraButton == v) {
                // The camera switch applies only during a co-mic session with a guest kit present.
                if (!coMcRunning) {
                    return;
                }
                if (guestKit != null) {
                    guestKit.SwitchCamera();
                }

            }

        }
    };

    private AppInfoView appInfoListener = new AppInfoView() {
        @Override
        public void setAppinfo(App app) {
            userView.setApp(app);
        }

        @Override
        public void setError(MyException error) {
            // On error, app info is requested again at once, with no delay or limit, until it
            // succeeds or the activity finishes.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            appInfoService.getAppInfo(appInfoListener);
        }
    };


    private com.umeng.ui.ShareDialogFragment.ShareFinishListener shareListener = new com.umeng.ui.ShareDialogFragment.ShareFinishListener() {
        @Override
        public void onFinish(com.umeng.model.ShareContent object, com.umeng.model.ShareChannel shareChannel) {
            Toast.makeText(getActivity(), getString(R.string.bcm_share_success), Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Queues an OnlineCountTask, then posts itself again 10 s later until removeCallbacks stops
     * it.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {


            RtmpModule.getJobManager().addJob(new OnlineCountTask());

            heartbeatHandler.postDelayed(this, 10000);
        }
    };
    /**
     * Polls the channel list every 6 s, with results going to
     * LiveChannelListener.listedLiveChannel; once getActivity() is null it stops rescheduling.
     */
    Runnable listPollTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                liveService.listLiveChannel(channelListener);
                listHandler.postDelayed(this, 6000);
            }
        }
    };

    /**
     * Sends all pending taps in one call and pauses the list poll meanwhile, and likedLiveChannel
     * re-posts the poll after the response; pendingLikes and likeScheduled are reset for the next
     * window.
     */
    private Runnable likeFlushTask = new Runnable() {
        @Override
        public void run() {
            if (pendingLikes > 0) {
                listHandler.removeCallbacks(listPollTask);
                // Removes any other queued copy of this task.
                likeHandler.removeCallbacks(this);
                liveService.likeStream(pendingLikes, channelListener);
                pendingLikes = 0;
                likeScheduled = false;
            }
        }
    };

    LiveChannelListenerAdapter channelListener = new LiveChannelListener(this);

    /**
     * Delivered on the main thread through the EventBus registration in onStart; the count arrives
     * as a string and is trimmed before parsing.
     */
    public void onEventMainThread(OnlineUserEvents.OnlineUserCountEvent event) {
        userView.animateUserCount(Integer.parseInt(event.getOnlineUserCount().trim()));
    }

    /**
     * Reset in onResume and on each poll that finds the live not ended.
     */
    int retryCount = 0;

    /**
     * Runs once prepareAsync from startPlayer completes; scaling is set before playback starts.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            KSYMediaMeta.parse(player.getMediaMeta());
            player.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            player.start();
        }
    };
    /**
     * The end of the stream counts as the live ending only when the broadcast state is STOPPED as
     * well; otherwise a later poll decides.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            playbackFinished = true;

            // Skipped while broadcast is null. It is set from the arguments or by a channel poll.
            if (broadcast != null && BroadcastObject.Status.isSame(broadcast.getState(), BroadcastObject.Status.STOPPED) && playbackFinished) {
                showLiveEnded();
            }
        }
    };

    /**
     * Attaches the player's display when the surface is created and detaches it when the surface
     * is destroyed; creation also shows progress until playback events hide it.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (player != null && player.isPlaying()) {
                player.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
            if (player != null) {

                player.setDisplay(holder);
            }

            showProgress();
        }

        public void surfaceDestroyed(SurfaceHolder holder) {

            if (player != null) {
                player.setDisplay(null);
            }

        }
    };

    /**
     * Any buffering update means data is arriving, so the finished flag is cleared and progress
     * hidden.
     */
    public IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            playbackFinished = false;
            hideProgress();
        }
    };
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Any info event clears the error flag; returning false leaves the event marked as not
            // handled.
            playbackError = false;
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    showProgress();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    hideProgress();
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    hideProgress();
                    // 接收到首帧画面
                    break;
                case 10002:
                    hideProgress();
                    break;
                // These codes are deliberately ignored.
                case 703:
                case 40003:
                    break;
                // This code shows progress and reloads the same url.
                case 40020:
                    showProgress();
                    if (player != null) {
                        player.reload(streamUrl, false);
                    }
                    break;
                default:
                    new StringBuilder("onInfo: ").append(what).append(" / Extra : ").append(extra);
                    break;
            }
            return false;
        }
    };


    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {

        // Every error shows progress and sets playbackError. The code whose log text names a
        // server connect failure reloads the stream and leaves playbackFinished unchanged, and all
        // other codes set playbackFinished. Returning true marks the error as handled.
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            showProgress();
            playbackError = true;
            switch (what) {
                case -10004:
                    new StringBuilder("OnErrorListener, MEDIA_ERROR_CONNECT_SERVER_FAILED Error:").append(what).append(",extra:").append(extra);

                    if (player != null) {
                        player.reload(streamUrl, false);
                    }
                    break;
                case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    new StringBuilder("OnErrorListener, Error Unknown:").append(what).append(",extra:").append(extra);
                    playbackFinished = true;
                    break;
                default:
                    playbackFinished = true;
                    new StringBuilder("OnErrorListener, Error:").append(what).append(",extra:").append(extra);
                    break;
            }
            // Skipped while broadcast is null, as in the completion listener.
            if (broadcast != null && BroadcastObject.Status.isSame(broadcast.getState(), BroadcastObject.Status.STOPPED) && playbackFinished) {
                showLiveEnded();
            }
            return true;
        }
    };

    /**
     * Ends co-mic, reporting FeatureUser first if a session is running, hides progress and shows a
     * non-cancelable dialog whose button releases the player and closes the activity. Building the
     * dialog, stopping the player and removing the repeating tasks happen only on the first call,
     * and later calls just show it again. Exceptions are caught and discarded, so a failure skips
     * the remaining steps.
     */
    void showLiveEnded() {
        try {
            new StringBuilder("BroadcastObject == Stop : ").append(BroadcastObject.Status.isSame(broadcast.getState(), BroadcastObject.Status.STOPPED));

            if (coMcRunning) {
                liveService.changeUserLiveType(channelListener, LiveUserType.FeatureUser, RtmpModule.getUser().AppUserId);
            }
            coMcRunning = false;
            hangupLine();

            hideProgress();
            if (stopDialog == null) {
                stopDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.bmc_live_has_ended))
                        .setNeutralButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                releasePlayer();
                                getActivity().finish();
                            }
                        })
                        .setCancelable(false);
                player.stop();
                removeCallbacks();
                stopDialog.create();
            }

            stopDialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The sticky registration delivers the last posted OnlineUserCountEvent at once, as well as
     * later ones.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().registerSticky(this);
        liveService.onStart();
        chatPanel.onStart();
    }

    /**
     * Stopping also ends any co-mic line.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        liveService.onStop();
        chatPanel.onStop();
        hangupLine();
    }

    /**
     * Stops all three tasks and sends unsent likes now instead of waiting for the flush. It also
     * ends co-mic and pauses the player, which is kept rather than released.
     */
    @Override
    public void onPause() {
        super.onPause();
        chatPanel.onPause();
        removeCallbacks();
        if (pendingLikes > 0) {
            liveService.likeStream(pendingLikes, channelListener);
            pendingLikes = 0;
        }
        likeScheduled = false;
        hangupLine();
        if (player != null) {
            player.pause();
        }

    }

    /**
     * An empty url means there is nothing to play, so the ended dialog shows instead. Otherwise
     * the list poll starts after 6 s, the heartbeat at once, and the player is created or resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        chatPanel.onResume();
        if (streamUrl == null || streamUrl.isEmpty()) {
            showLiveEnded();
            return;
        } else {
            retryCount = 0;
            listHandler.postDelayed(listPollTask, 6000);
            heartbeatHandler.post(heartbeatTask);
            if (player == null) {
                startPlayer();
            } else {
                player.start();
            }
        }

    }

    /**
     * After confirmation this shows progress, reports FeatureUser, restarts the plain player and
     * then hangs up.
     */
    private void confirmStop() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.bmc_are_you_sure_you_want_to_stop).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                showProgress();
                liveService.changeUserLiveType(channelListener, LiveUserType.FeatureUser, RtmpModule.getUser().AppUserId);
                startPlayer();
                hangupLine();

            }
        }).setNegativeButton(android.R.string.no, null).create().show();
    }

    private void removeCallbacks() {
        likeHandler.removeCallbacks(likeFlushTask);
        heartbeatHandler.removeCallbacks(heartbeatTask);
        listHandler.removeCallbacks(listPollTask);
    }

    /**
     * Resumes an existing player, or builds a new one: the frame is emptied, a fresh SurfaceView
     * is added, the listeners are attached, and the data source is set and prepared
     * asynchronously. The surface callback attaches the display, and preparedListener starts
     * playback. An IOException from setDataSource is only printed, leaving the player unprepared.
     */
    void startPlayer() {
        showProgress();
        if (player != null) {
            if (!player.isPlaying()) {
                player.start();
            }
        } else {
            ((FrameLayout) rootView.findViewById(R.id.player_frame)).removeAllViews();
            surfaceView = new SurfaceView(getContext());
            ((FrameLayout) rootView.findViewById(R.id.player_frame)).addView(surfaceView);
            player = new KSYMediaPlayer.Builder(getContext()).build();
            player.setOnCompletionListener(completionListener);
            player.setOnPreparedListener(preparedListener);
            player.setOnInfoListener(mOnInfoListener);
            player.setOnErrorListener(errorListener);
            player.setOnBufferingUpdateListener(onBufferingUpdateListener);

            player.setScreenOnWhilePlaying(true);

            //设置播放器最大缓冲时长
            player.setBufferTimeMax(3.0f);

            player.setCodecFlag(4096);

            try {
                player.setDataSource(streamUrl);
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

            surfaceView.setVisibility(View.VISIBLE);
            surfaceView.getHolder().addCallback(surfaceCallback);

        }
    }


    /**
     * Removes the surface callback first so surfaceDestroyed does not reach the player being
     * released, then clears the frame and releases the player. With player already null it does
     * nothing.
     */
    void releasePlayer() {
        if (player != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
            surfaceView.setVisibility(View.GONE);
            ((FrameLayout) rootView.findViewById(R.id.player_frame)).removeAllViews();
            surfaceView = null;
            player.setDisplay(null);
            player.release();
            player = null;
        }
    }

    @Override public void onDestroy(){
        releasePlayer();
        super.onDestroy();
    }

    /**
     * 将 comc 断线
     */
    void hangupLine() {
        // The immediate steps clear coMcRunning, hang up, remove the camera render, hide the
        // co-mic buttons and hide the RTC video view.
        coMcRunning = false;
        if (guestKit != null) {
            guestKit.HangupRTCLine();
        }
        if (videoView != null) {
            videoView.OnRtcRemoveRemoteRender("LocalCameraRender");
        }

        hideCoMcButtons();

        if (rootView.findViewById(R.id.bcm_rtmpc_video_view) != null) {
            rootView.findViewById(R.id.bcm_rtmpc_video_view).setVisibility(View.GONE);
        }

      // Closing the audio manager and clearing the guest kit wait 500 ms, and exceptions in either
      // are ignored; guestKit becomes null only here, so code that checks guestKit before then
      // still sees the old kit.
      new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
              try {
                  if (audioManager != null) {
                      audioManager.close();
                      audioManager = null;
                  }
              } catch (Exception e) {
              }

              try {
                  if (guestKit != null) {
                      guestKit.Clear();
                      videoView.OnRtcRemoveLocalRender();
                      guestKit = null;
                  }
              } catch (Exception e) {
              }

          }
      },500);
    }


    /**
     * Visibility changes only when needed; isShown is false if any parent is hidden as well.
     */
    private void showProgress() {
        if (!progressFrame.isShown()) {
            progressFrame.setVisibility(View.VISIBLE);
        }
    }

    void hideProgress() {
        if (progressFrame.isShown()) {
            progressFrame.setVisibility(View.GONE);
        }
    }

    void hideCoMcButtons() {
        comcButton.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
    }

    /**
     * Returns this for chaining; the listener receives users picked for a personal message from
     * the profile or user-list dialogs.
     */
    public StreamFragment setOnLunchingListener(LoginListener listener) {
        lunchingListener = listener;
        return this;
    }


        /**
         * Back press: without co-mic it releases the player and closes the activity; with co-mic
         * it asks to stop the session instead of leaving.
         */
        public void onEventMainThread(BackPressedEvent event) {
        if (!coMcRunning) {
            releasePlayer();
            getActivity().finish();
        } else {
            confirmStop();
        }
    }

    /**
     * Values stored under STREAMING_FRAGMENT_TYPE by newInstance.
     */
    public enum StreamType {
        None(0),
        CoMcStreamHLS(1),
        CoMcStreamRTMP(2),
        CoMcBroadcast(3);

        private int typeValue;

        StreamType(int value) {
            this.typeValue = value;
        }

        /**
         * Linear search by value, with unknown values mapping to None; for example, getType(2)
         * returns CoMcStreamRTMP and getType(5) returns None.
         */
        public static StreamType getType(int type) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].getTypeValue() == type) {
                    return values()[i];
                }
            }
            return None;
        }

        public int getTypeValue() {
            return typeValue;
        }
    }
}
