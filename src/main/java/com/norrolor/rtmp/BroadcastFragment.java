/*
 * Runs the host side of a live broadcast screen. The record button asks LiveChannelPresenter to
 * start a channel, and when the channel comes back with an ingest URL and channel name,
 * BroadcastHoster publishes to it. One handler loop refreshes the channel list every 6000 ms to
 * update likes and the linked CDN user. A second loop queues OnlineCountTask jobs, and online
 * counts are applied when an OnlineUserCountEvent arrives on the event bus. Users are moved
 * between LiveUserType.McCo and FeatureUser through the presenter, and stopCoMc ends the
 * publisher's RTC link. The dialog listener classes in this package read and drive package-private
 * fields, and every pause stops the broadcast.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.core.view.ViewContracts;
import com.norrolor.jixiuapp.core.presenter.AppInfoPresenter;
import com.norrolor.jixiuapp.core.presenter.PresenterContracts;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.App;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.event.chat.OnlineUserEvents;
import com.norrolor.jixiuapp.task.OnlineCountTask;
import com.norrolor.rtmp.broadcast.BroadcastHoster;
import com.norrolor.rtmp.chat.ChatRoomPanel;
import com.norrolor.rtmp.event.BackPressedEvent;
import com.norrolor.rtmp.helper.CommonUtils;
import com.norrolor.rtmp.listener.ClickListener;
import com.norrolor.rtmp.live.presenter.LiveChannelPresenter;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.model.BroadcastObject;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;
import com.norrolor.rtmp.model.RecordType;
import com.norrolor.rtmp.profile.ProfileDialogFragment;
import com.norrolor.rtmp.userlist.BroadcastUserListDialog;
import com.norrolor.rtmp.view.ErrorView;
import com.norrolor.rtmp.view.StreamUserView;
import com.norrolor.rtmp.view.TintableImageView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.List;

public final class BroadcastFragment extends Fragment {

    /**
     * Arguments key read in onCreate. When it is true, stopBroadcast does not call stopLiveChannel
     * on the server.
     */
    public static final String AUTO_START = "com.norrolor.rtmp.AUTO_START";

    /**
     * Package-private, like recordButton, progressBar, broadcastObject and liveChannelListener, so
     * that the dialog listener classes in this package can drive the start, stop and link flow.
     */
    LiveChannelPresenter liveChannelApi;
    FloatingActionButton recordButton;
    ProgressBar progressBar;
    /**
     * Latest channel. It is set when a start callback arrives, replaced by the first entry of each
     * non-empty list refresh, or preset through setBroadcastObject. Throughout this class, its
     * first getUrlIngestCdns entry is treated as the currently linked user.
     */
    BroadcastObject broadcastObject;
    /**
     * Presenter callbacks. Each one calls super first, then updates this fragment's views and
     * publisher.
     */
    LiveChannelListenerAdapter liveChannelListener = new LiveChannelListenerAdapter() {
        @Override
        public void startedLiveChannel(BroadcastObject broadcast) {
            super.startedLiveChannel(broadcast);
            broadcastObject = broadcast;

            // Publishing needs both a non-empty ingest URL and a non-empty channel name. If either
            // is empty, only broadcastObject is stored and the publisher is not started.
            if (broadcastObject != null && !TextUtils.isEmpty(broadcastObject.getUrlIngest()) && !TextUtils.isEmpty(broadcastObject.getChannelName())) {

                // The like counter restarts at 0 for the new broadcast. The publisher gets the
                // trimmed URL, the current user's id as hoster and the channel name, and it is
                // started only after all three are set.
                streamUserView.setLikeCount(0);
                ingestUrl = broadcastObject.getUrlIngest().trim();
                rtcPublisher.updateURL(ingestUrl);
                rtcPublisher.setHosterId(RtmpModule.getUser().AppUserId);
                rtcPublisher.setAnyrtcId(broadcastObject.getChannelName());
                rtcPublisher.start();
                // The recording field is what close, back and stopBroadcast consult. The record
                // button checks the publisher's own isRecording instead.
                recording = true;
                updateRecordingState(recording);
            }
        }


        @Override
        public void stoppedLiveChannel(BroadcastObject broadcastObject) {
            // The parameter shadows the field, so the stored broadcastObject is kept. Only the
            // button and the spinner are reset, so the user can try again.
            super.stoppedLiveChannel(broadcastObject);
            recordButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void listedLiveChannel(List<BroadcastObject> broadcastObjects) {
            super.listedLiveChannel(broadcastObjects);

            if (broadcastObjects != null && !broadcastObjects.isEmpty()) {
                BroadcastFragment.this.broadcastObject = broadcastObjects.get(0);
                // Likes animate only when the count stays the same or grows. For example, with 7
                // shown and 5 reported, the view keeps 7.
                if (broadcastObject.getLike() >= streamUserView.getLikeCount()) {
                    streamUserView.animateLikeCount(broadcastObject.getLike());
                }
                // No ingest CDN entry means nobody is linked, so the local RTC link is stopped as
                // well.
                if (broadcastObject.getUrlIngestCdns() == null || broadcastObject.getUrlIngestCdns().isEmpty()) {
                    stopCoMc();
                } else if (broadcastObject.getUrlIngestCdns().get(0).isConnected() && rtcPublisher != null && rtcPublisher.isRecording()) {

                }
            }
        }

        @Override
        public void changeUserType(List<LiveStreamUser> updatedUsers) {
            super.changeUserType(updatedUsers);
        }

        @Override
        public void onStartMcChannelResult(BroadcastObject broadcast) {
            super.onStartMcChannelResult(broadcast);
            // startListener is set only through newInstance(boolean, StartListener) or
            // setStartListener, so it can be null here.
            if (startListener != null) {
                startListener.onResult(RECORDING);
            }
            // The publisher restarts on the ingest URL of this result, not on the stored
            // ingestUrl.
            rtcPublisher.updateURL(broadcast.getUrlIngest());
            rtcPublisher.start();
        }

        @Override
        public void onError(MyException e) {
            super.onError(e);
            progressBar.setVisibility(View.GONE);
            recordButton.setEnabled(true);
            // An error whose message contains the api_error_message string is not shown in
            // errorView. The button and the spinner are reset in either case.
            if (!e.getMessage().contains(getActivity().getString(R.string.api_error_message))) {
                errorView.showError(e.getErrorMessage());
            }
        }
    };
    private boolean autoStart = false;
    private TintableImageView closeButton;
    private StreamUserView streamUserView;
    /**
     * Trimmed ingest URL of the current broadcast. It stays empty until a start with a usable URL
     * arrives.
     */
    private String ingestUrl = "";
    private boolean recording = false;
    private ChatRoomPanel chatPanel;
    private RelativeLayout rootFrame;
    private FloatingActionButton chatButton;
    private FloatingActionButton cameraButton;
    private FloatingActionButton groupButton;
    private FloatingActionButton comcButton;
    private RecyclerView userListView;
    private TextView speedText;
    private TextView rtcMessageText;
    private BroadcastHoster rtcPublisher;
    private Handler jobHandler;
    private Handler refreshHandler;

    private View serverIndicator;
    private ErrorView errorView;


    /**
     * States passed to StartListener.onResult. This class sends only RECORDING, after an McCo
     * start result, and STOPPED, from onStop.
     */
    public static final int NONE = 0;
    public static final int LOADING = 1;
    public static final int RECORDING = 2;
    public static final int STOPPED = 3;
    private PresenterContracts.AppInfoPresenterContract appInfoLoader;
    /**
     * One listener serves the record, close, chat, camera, group and link buttons and dispatches
     * on view identity. All six are attached in onViewCreated.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (recordButton == view) {
                // The publisher's live state, not the recording field, decides whether this click
                // starts or stops.
                if (!rtcPublisher.isRecording()) {
                    // With one server the host only confirms through StartServerListener. With
                    // more servers, a chooser lists them and ServerSelectListener gets the tapped
                    // index, while cancelling the chooser resets the button through
                    // CancelServerListener.
                    List<String> serverList = new ArrayList<String>();
                    serverList.add(getString(R.string.bmc_server_china));
                    if (serverList.size() == 1) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.bmc_are_you_sure_you_want_to_start)
                                .setPositiveButton(android.R.string.yes, new StartServerListener(BroadcastFragment.this,serverList))
                                .setNegativeButton(android.R.string.no, null)
                                .create().show();
                    } else {

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.bcm_simple_list_item, serverList);
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.bmc_server_title))
                                .setAdapter(adapter, new ServerSelectListener(BroadcastFragment.this,serverList))
                                .setNegativeButton(android.R.string.cancel, new CancelServerListener(BroadcastFragment.this))
                                .setCancelable(false)
                                .create().show();
                    }

                } else {
                    // false means the broadcast stops but the activity stays open.
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.bmc_are_you_sure_you_want_to_stop)
                            .setPositiveButton(android.R.string.yes, new StopRecordingListener(BroadcastFragment.this,false))
                            .setNegativeButton(android.R.string.no, null)
                            .create().show();

                }


            } else if (cameraButton == view) {
                flipCamera();
                // The floating menu collapses after each menu action.
                actionMenu.collapse();

            } else if (chatButton == view) {
                if (chatPanel.isShown()) {
                    chatPanel.setIsShown(false);
                } else {
                    chatPanel.setIsShown(true);
                }
                actionMenu.collapse();

            } else if (closeButton == view) {
                // While recording, closing asks first, then stops the broadcast and finishes.
                // Otherwise the activity finishes at once.
                if (recording) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.bmc_are_you_sure_you_want_to_stop)
                            .setPositiveButton(android.R.string.yes, new StopRecordingListener(BroadcastFragment.this,true))
                            .setNegativeButton(android.R.string.no, null)
                            .create().show();
                } else {
                    getActivity().finish();
                }


            } else if (groupButton == view) {
                // Opens the user list and passes it the publisher's current recording state.
                BroadcastUserListDialog.newInstance(true, true, true)
                        .setDialogListener(new BroadcastUserListDialog.UserActionListener() {
                            @Override
                            public void onCoMcBroadCast(AppUser user) {
                                // Picked users without an id are ignored.
                                if (user != null && !TextUtils.isEmpty(user.AppUserId)) {
                                    if(broadcastObject!=null) {
                                        if(broadcastObject.getUrlIngestCdns()!=null && !broadcastObject.getUrlIngestCdns().isEmpty()) {
                                            // The same step appears in the profile dialog, in
                                            // isRTCConnected(false) and in DisconnectListener. The
                                            // first CDN entry's user is set back to FeatureUser,
                                            // and that entry is flagged not connected.
                                            liveChannelApi.changeUserLiveType(liveChannelListener, LiveUserType.FeatureUser,
                                                    broadcastObject.getUrlIngestCdns()!=null && !broadcastObject.getUrlIngestCdns().isEmpty()?  broadcastObject.getUrlIngestCdns().get(0).getAppUserId():"");
                                            broadcastObject.getUrlIngestCdns().get(0).setConnected(false);
                                        }

                                    }
                                    // The picked user becomes McCo, and stopCoMc then ends any
                                    // existing local link.
                                    liveChannelApi.changeUserLiveType(liveChannelListener, LiveUserType.McCo, user.AppUserId);
                                    stopCoMc();
                                }


                            }

                            @Override
                            public void onPersonalMessageClick(AppUser user) {

                            }
                        }).setMcRecording(rtcPublisher.isRecording())
                        .show(BroadcastFragment.this.getFragmentManager(), "");
            } else if (comcButton == view) {
                // Asks for confirmation before DisconnectListener ends the current link.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.bmc_are_you_sure_you_want_to_stop)
                        .setPositiveButton(android.R.string.yes, new DisconnectListener(BroadcastFragment.this))
                        .setNegativeButton(android.R.string.no, null)
                        .create().show();
            }
        }
    };
    /**
     * Fills the stream header with the app info requested in onViewCreated. setError leaves the
     * view as it is.
     */
    private ViewContracts.AppInfoView appInfoCallback = new ViewContracts.AppInfoView() {
        @Override
        public void setAppinfo(App appInfo) {
            streamUserView.setApp(appInfo);
        }

        @Override
        public void setError(MyException e) {


        }
    };
    /**
     * Queues an OnlineCountTask and re-posts itself every 10000 ms. It is first posted in onResume
     * and removed in onPause, so it runs only while the fragment is resumed.
     */
    private Runnable jobRunnable = new Runnable() {
        @Override
        public void run() {
            RtmpModule.getJobManager().addJob(new OnlineCountTask());
            jobHandler.postDelayed(this, 10000);
        }
    };
    /**
     * Polls the channel list every 6000 ms. The first run is posted from onViewCreated. onPause
     * removes it, and onResume posts it again.
     */
    private Runnable listRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            liveChannelApi.listLiveChannel(liveChannelListener);
            refreshHandler.postDelayed(this, 6000);
        }
    };

    private FloatingActionsMenu actionMenu;
    /**
     * Maps RecordType to the button state. Any other type leaves the UI unchanged.
     */
    private RecordListener recordListener = new RecordListener() {
        @Override
        public void onRecord(RecordType type) {

            if (type == RecordType.IsNotRecording) {
                updateRecordingState(false);
            } else if (type == RecordType.IsRecording) {

                updateRecordingState(true);
            }
        }
    };

    public BroadcastFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are set even when empty, because onCreate reads getArguments() without a null
     * check.
     */
    public static BroadcastFragment newInstance() {
        Bundle args = new Bundle();
        BroadcastFragment fragment = new BroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is held in a field, not in the Bundle, so a fragment that the system recreates
     * has no startListener.
     */
    public static BroadcastFragment newInstance( boolean autoStart, StartListener startListener) {
        Bundle args = new Bundle();
        args.putBoolean(AUTO_START, autoStart);
        BroadcastFragment fragment = new BroadcastFragment();
        fragment.setStartListener(startListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters, handlers, publisher and chat panel are created before onCreateView,
        // which binds the chat panel to views.
        appInfoLoader = new AppInfoPresenter();
        jobHandler = new Handler();
        rtcPublisher = new BroadcastHoster(getActivity());
        liveChannelApi = new LiveChannelPresenter();
        chatPanel = new ChatRoomPanel(getActivity(), getFragmentManager());
        refreshHandler = new Handler();
        chatPanel.onCreate();
        // A missing key defaults to false, which is the case for newInstance().
        autoStart = getArguments().getBoolean(AUTO_START, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bcm_broadcast_fragment, container, false);
        rootFrame = rootView.findViewById(R.id.bcm_root_frame);
        chatButton = rootView.findViewById(R.id.bcm_button_chat);
        cameraButton = rootView.findViewById(R.id.bcm_button_camera);
        groupButton = rootView.findViewById(R.id.bcm_button_group);
        comcButton = rootView.findViewById(R.id.bcm_comc_button);
        closeButton = rootView.findViewById(R.id.bcm_button_close);
        progressBar = rootView.findViewById(R.id.bcm_progress_bar);
        userListView = rootView.findViewById(R.id.bcm_user_list);
        speedText = rootView.findViewById(R.id.bcm_speed);
        errorView = rootView.findViewById(R.id.bcm_error);
        rtcMessageText = rootView.findViewById(R.id.bcm_rtc_message);
        this.serverIndicator = rootView.findViewById(R.id.bcm_rtc_server_indicator);

        // Horizontal, non-reversed list. Its id is handed to the chat panel below.
        userListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        View listLayout = rootView.findViewById(R.id.bcm_list_layout);
        // Each init call binds one view of the inflated layout to the chat panel. The user list is
        // passed by id, so the panel uses this same horizontal RecyclerView.
        chatPanel
                .initHListFeature(rootView, R.id.bcm_featured_message_list)
                .initRecyclerView(rootView, R.id.bcm_recycle_view)
                .initProgressLoadMore(rootView, R.id.bcm_progress_more)
                .addExtraView(listLayout)
                .initUserListRecycleView(rootView, userListView.getId());
        actionMenu = rootView.findViewById(R.id.bcm_action_menu);
        recordButton = rootView.findViewById(R.id.bcm_record_buttom);
        streamUserView = rootView.findViewById(R.id.bcm_stream_user_view);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The publisher's video view is built into rootFrame. onResume later reinitializes it in
        // the same frame.
        rtcPublisher.buildVideoView(rootFrame);
        chatPanel.onViewCreated();
        chatPanel.setIsShown(true);
        // Tapping a chat user opens a profile dialog. Its callbacks change links or update the
        // chat panel's user list.
        chatPanel.setOnUserClick(new ClickListener<LiveStreamUser>() {
            @Override
            public void onClick(LiveStreamUser item) {
                ProfileDialogFragment.newInstance(item, ProfileDialogFragment.DialogType.BROADCAST, true, item.isOnline())
                        .setListener(new ProfileDialogFragment.ProfileDialogListener() {
                            @Override
                            public void onBroadcastClick(AppUser user) {
                                // Same linking step as in the user-list dialog: the current CDN
                                // user is moved back to FeatureUser, this user is made McCo, and
                                // the local link is stopped.
                                if(broadcastObject!=null) {
                                    if(broadcastObject.getUrlIngestCdns()!=null && !broadcastObject.getUrlIngestCdns().isEmpty()) {
                                        liveChannelApi.changeUserLiveType(liveChannelListener, LiveUserType.FeatureUser,
                                                broadcastObject.getUrlIngestCdns()!=null && !broadcastObject.getUrlIngestCdns().isEmpty()?  broadcastObject.getUrlIngestCdns().get(0).getAppUserId():"");
                                        broadcastObject.getUrlIngestCdns().get(0).setConnected(false);
                                    }

                                }
                                liveChannelApi.changeUserLiveType(liveChannelListener, LiveUserType.McCo, user.AppUserId);
                                stopCoMc();
                            }

                            @Override
                            public void onPersonalMessageClick(AppUser user) {

                            }

                            @Override
                            public void onUpdateList(List<LiveStreamUser> users, AppUser source) {
                                // A null list means the source user is removed. Otherwise the list
                                // goes to updateStreamUserList.
                                if (users == null) {
                                    chatPanel.updateStreamUserRemove(source);

                                } else {
                                    chatPanel.updateStreamUserList(users);
                                }

                            }

                            @Override
                            public void onUpdateFollowing(AppUser user) {
                                chatPanel.updateStreamUser(user);
                            }

                            @Override
                            public void onBroadcastDismissCoMc(LiveStreamUser user) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage(R.string.bmc_are_you_sure_you_want_to_stop)
                                        .setPositiveButton(android.R.string.yes, new DisconnectListener(BroadcastFragment.this))
                                        .setNegativeButton(android.R.string.no, null)
                                        .create().show();

                            }


                        })
                        .setMcRecording(rtcPublisher.isRecording())
                        .show(BroadcastFragment.this.getFragmentManager(), "");


            }

        });

        chatPanel.setErrorListener(new ChatRoomPanel.ErrorListener() {
            @Override
            public void onError(Exception e) {
                errorView.showError(e.getMessage());
            }
        });
        closeButton.setOnClickListener(this.clickListener);

        rtcPublisher.setOnBroadcastListener(new BroadcastHoster.BroadcastListener() {
            @Override
            public void isRTCServerConnected(boolean connected) {
                // Green or red depending on the connection. stopBroadcast sets it to gray.
                serverIndicator.setBackgroundResource(connected ? R.drawable.bcm_rtc_server_indicator_green : R.drawable.bcm_rtc_server_indicator_red);

            }

            @Override
            public void onBandwidthSpeed(int bps) {
                speedText.setText(CommonUtils.getKbps(bps) + "kbs");
            }

            @Override
            public void recording(final boolean recording) {
                // Posted to the UI thread because updateRecordingState touches views. The
                // recording field itself is not changed here.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateRecordingState(recording);
                    }
                });

            }


            @Override
            public void isRTCConnected(final boolean connected) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On connect, the end-link button is shown. On disconnect, the linked CDN
                        // user is moved back to FeatureUser and the button is hidden.
                        if (connected) {
                            comcButton.setVisibility(View.VISIBLE);
                        } else {
                            if(broadcastObject!=null) {
                                if(broadcastObject.getUrlIngestCdns()!=null && !broadcastObject.getUrlIngestCdns().isEmpty()) {
                                    liveChannelApi.changeUserLiveType(liveChannelListener, LiveUserType.FeatureUser,
                                            broadcastObject.getUrlIngestCdns()!=null && !broadcastObject.getUrlIngestCdns().isEmpty()?  broadcastObject.getUrlIngestCdns().get(0).getAppUserId():"");
                                    broadcastObject.getUrlIngestCdns().get(0).setConnected(false);
                                }

                            }
                            comcButton.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                errorView.showError(msg);

            }

            @Override
            public void askToDisconnectRTC() {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.bmc_are_you_sure_you_want_to_stop)
                        .setPositiveButton(android.R.string.yes, new DisconnectListener(BroadcastFragment.this))
                        .setNegativeButton(android.R.string.no, null)
                        .create().show();
            }


        });
        // Starts in the stopped look: play icon and empty speed text.
        updateRecordingState(false);
        chatButton.setOnClickListener(this.clickListener);
        cameraButton.setOnClickListener(this.clickListener);
        groupButton.setOnClickListener(this.clickListener);
        comcButton.setOnClickListener(this.clickListener);
        recordButton.setOnClickListener(this.clickListener);
        streamUserView.setUserCount(0);
        // The result arrives in appInfoCallback.
        appInfoLoader.getAppInfo(appInfoCallback);
        // First list refresh. onResume removes this posting and makes its own, so only one loop
        // runs.
        refreshHandler.postDelayed(listRefreshRunnable, 6000);


    }

    /**
     * Touches views only while attached. The false branch does not re-enable the button or hide
     * the spinner. stoppedLiveChannel, onError and CancelServerListener reset those.
     */
    private void updateRecordingState(boolean recording) {
        if (getActivity() != null) {
            if (recording) {
                recordButton.setEnabled(true);
                recordButton.setIcon(R.drawable.ls_stop_btn);
                progressBar.setVisibility(View.GONE);

            } else {

                speedText.setText("");
                recordButton.setIcon(R.drawable.ls_play_btn);
            }
        }
    }

    /**
     * Hides the end-link button and stops the publisher's RTC link. The server-side user type is
     * not changed here.
     */
    void stopCoMc() {
        comcButton.setVisibility(View.GONE);
        rtcPublisher.stopCoRTC();
    }


    @Override
    public void onStart() {
        super.onStart();
        chatPanel.onStart();
        liveChannelApi.onStart();
        // Registered only between onStart and onStop, so the onEventMainThread handlers get events
        // only while the fragment is started.
        EventBusHelper.register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        chatPanel.onStop();
        liveChannelApi.onStop();
        // The publisher is released on every stop, and onResume reinitializes it.
        rtcPublisher.release();
        if (startListener != null) {
            startListener.onResult(STOPPED);
        }
        EventBusHelper.unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The count job and the list refresh are posted again here. Any pending list refresh,
        // such as the one from onViewCreated, is removed first so only one runs.
        jobHandler.postDelayed(jobRunnable, 10000);
        refreshHandler.removeCallbacks(listRefreshRunnable);
        refreshHandler.postDelayed(listRefreshRunnable, 6000);
        chatPanel.onResume();
        rtcPublisher.onResume();
        rtcPublisher.reInit(rootFrame);


    }

    @Override
    public void onPause() {
        super.onPause();
        chatPanel.onPause();
        // Every pause ends the broadcast, including when the activity moves to the background or
        // finishes.
        stopBroadcast();
        jobHandler.removeCallbacks(jobRunnable);
        refreshHandler.removeCallbacks(listRefreshRunnable);
        rtcPublisher.onPause();
    }

    /**
     * Ends a broadcast locally, and on the server only when autoStart is false and recording is
     * true. For example, autoStart false with recording true calls stopLiveChannel. autoStart true
     * skips that call but still clears the flag and stops the publisher.
     */
    void stopBroadcast() {
        serverIndicator.setBackgroundResource(R.drawable.bcm_rtc_server_indicator_gray);
        if (!autoStart && recording) {
            liveChannelApi.stopLiveChannel(liveChannelListener);
        }
        recording = false;
        updateRecordingState(recording);
        rtcPublisher.stop();
        if(broadcastObject!=null) {
            if(broadcastObject.getUrlIngestCdns()!=null && !broadcastObject.getUrlIngestCdns().isEmpty()) {
                // Unlike the other steps that move the linked user back, this one runs only while
                // the entry is connected, and it leaves the entry's connected flag as it is.
                if(broadcastObject.getUrlIngestCdns().get(0).isConnected()) {
                    liveChannelApi.changeUserLiveType(liveChannelListener, LiveUserType.FeatureUser,
                            broadcastObject.getUrlIngestCdns().get(0).getAppUserId());
                }

            }

        }
        stopCoMc();

    }

    /**
     * Back press finishes at once when not recording and asks first otherwise. Finishing pauses
     * the fragment, and onPause then stops the broadcast.
     */
    public void onEventMainThread(BackPressedEvent event) {

        if (!recording) {
            getActivity().finish();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.bmc_are_you_sure_you_want_to_quit)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .create().show();

        }
    }

    public void onEventMainThread(OnlineUserEvents.OnlineUserCountEvent event) {
        // The count arrives as text and is trimmed before parsing, so " 12 " becomes 12. Text that
        // is not an integer makes parseInt throw NumberFormatException.
        streamUserView.animateUserCount(Integer.parseInt(event.getOnlineUserCount().trim()));
    }

    public void flipCamera() {
        // A device camera that cannot flip gets a toast instead.
        if (!rtcPublisher.isSupportFlip()) {
            Toast.makeText(getActivity(), getString(R.string.bmc_camera_not_support_two_way), Toast.LENGTH_SHORT).show();
        } else {
            rtcPublisher.flipCamera();
        }


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    private StartListener startListener;

    /**
     * Presets the channel used by the link steps until a non-empty list refresh replaces it.
     */
    public void setBroadcastObject(BroadcastObject broadcastObject) {
        this.broadcastObject = broadcastObject;
    }


    /**
     * onResult receives one of the state constants declared above.
     */
    public interface  StartListener {
        void onResult(int state);
        void onPause();
    }
}
