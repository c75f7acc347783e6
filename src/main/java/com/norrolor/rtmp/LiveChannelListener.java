/*
 * Handles the live-channel service's results for StreamFragment. Each channel-list poll result
 * replaces the fragment's broadcast, shows the ended dialog once the server reports STOPPED and
 * the player has finished, reloads the stream after a player error, and raises the like counter.
 * When the first ingest entry names the current user and no co-mic session is running, a
 * non-cancelable dialog invites them onto the line. Accepting builds the audio manager, video view
 * and guest kit and sends JoinRTCLine, whose result GuestCallbacks receives; declining reverts the
 * user to FeatureUser and hangs up. A like result re-arms the list poll.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.model.BroadcastCoMc;
import com.norrolor.rtmp.model.BroadcastObject;
import com.norrolor.rtmp.model.LiveUserType;
import com.norrolor.rtmp.model.RTCObject;

import java.util.List;

import org.anyrtc.rtmpc_hybird.MyRTMPCVideoView;
import org.anyrtc.rtmpc_hybird.RTMPCGuestKit;
import org.anyrtc.rtmpc_hybird.RTMPCHybird;
import org.anyrtc.utils.RTMPAudioManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;
import com.jixiuapp.android.app.R;

final class LiveChannelListener extends LiveChannelListenerAdapter {

    final StreamFragment fragment;

    /**
     * Built once, on the first result with an ingest entry, and shown again by later polls; its
     * text and buttons never change.
     */
    private AlertDialog.Builder reconnectDialog = null;
    /**
     * True from show() until dismissal, so each 6-second poll does not stack another copy of the
     * invitation while one is open.
     */
    boolean dialogShowing = false;
    LiveChannelListener(StreamFragment streamFragment){
        fragment = streamFragment;
    }

    /**
     * Only the first element is used; a null or empty list leaves the previous broadcast in place.
     */
    @Override
    public void listedLiveChannel(List<BroadcastObject> result) {
        super.listedLiveChannel(result);
        if (result == null || result.isEmpty()) {
            return;
        }

        BroadcastObject match = result.get(0);
        fragment.broadcast = match;

        // Ended needs both the server state STOPPED and playbackFinished, which the player sets on
        // completion or on most errors; a stopped state while the player still receives data keeps
        // playing.
        boolean isStop = BroadcastObject.Status.isSame(match.getState(), BroadcastObject.Status.STOPPED);

        if (isStop && fragment.playbackFinished) {
            new StringBuilder("listedLiveChannel: is Stop : ").append(isStop).append(" / isKsyFinished ").append(fragment.playbackFinished);
            fragment.showLiveEnded();
        } else {
            // playbackError is set by the player's error listener and cleared by its info
            // listener; while it is set, each poll tries a reload.
            if (fragment.playbackError) {
                try {
                    fragment.player.reload(fragment.streamUrl, false);
                } catch (Exception e) {
                    new StringBuilder("listedLiveChannel: reload Error : ").append(e.getMessage());
                }
            }
            fragment.retryCount = 0;
            // Only raises the counter. For example, with local 12 after unsent taps and server 10,
            // the server value is ignored, so taps not yet flushed are not undone.
            if (match.getLike() >= fragment.userView.getLikeCount()) {
                fragment.userView.animateLikeCount(match.getLike());
            }

            // A non-empty ingest list signals a co-mic invitation; a null or empty list ends any
            // running session through hangupLine.
            if (match.getUrlIngestCdns() != null && !match.getUrlIngestCdns().isEmpty()) {
                if (reconnectDialog == null) {
                    reconnectDialog = new AlertDialog.Builder(fragment.getContext());
                    reconnectDialog.setMessage(R.string.bcm_message_to_response_mc)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Setting coMcRunning before the join also keeps later polls
                                    // from reopening this dialog, since the check below needs it
                                    // false.
                                    fragment.messageView.showMsg(fragment.getString(R.string.bcm_connecting));
                                    fragment.coMcRunning = true;
                                    // Created once and kept until hangupLine's delayed cleanup
                                    // closes it; the Runnable given to create points the volume
                                    // keys at the voice-call stream if the activity is still
                                    // alive.
                                    if (fragment.audioManager == null) {
                                        fragment.audioManager = RTMPAudioManager.create(fragment.getContext(), new Runnable() {
                                            public void run() {
                                                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                                                    return;
                                                }

                                                fragment.getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                                            }
                                        });
                                        fragment.audioManager.init();
                                        fragment.audioManager.setAudioDevice(RTMPAudioManager.AudioDevice.SPEAKER_PHONE);
                                    }

                                    fragment.rootView.findViewById(R.id.bcm_rtmpc_video_view).setVisibility(View.VISIBLE);
                                    // Creation and the join are skipped when both the view and the
                                    // kit already exist.
                                    if (fragment.videoView == null || fragment.guestKit == null) {
                                        fragment.videoView = new MyRTMPCVideoView((RelativeLayout) fragment.rootView.findViewById(R.id.bcm_rtmpc_video_view),
                                                RTMPCHybird.Inst().Egl(), false);
                                        // guestCallback is the fragment's GuestCallbacks, so this
                                        // kit's join, apply, hangup and render events reach it.
                                        fragment.guestKit = new RTMPCGuestKit(fragment.getActivity(), fragment.guestCallback);
                                        VideoRenderer videoRender = fragment.videoView.OnRtcOpenLocalRender(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

                                        // The stream plays into the local render before the join
                                        // request.
                                        fragment.guestKit.StartRtmpPlay(fragment.streamUrl, videoRender.GetRenderPointer());
                                        // The channel name serves both as the RTCObject's second
                                        // argument and, through setAnyrtcId, as its id; headUrl is
                                        // then overwritten with an empty string.
                                        RTCObject rtcObject = new RTCObject("", fragment.broadcast.getChannelName())
                                                .setNickName(RtmpModule.getUser().getName(""));
                                        rtcObject.setAnyrtcId(fragment.broadcast.getChannelName());
                                        JSONObject userData = rtcObject.buildJSONUserData();

                                        try {
                                            userData.put("headUrl", "");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        //请求加入
                                        fragment.guestKit.JoinRTCLine(fragment.broadcast.getChannelName(), RtmpModule.getUser().getAppUserId(), userData.toString());
                                    }
                                }

                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // Declining reverts the user to FeatureUser and tears down any
                                // line; because coMcRunning ends false, a later poll that still
                                // lists this user shows the dialog again.
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.liveService.changeUserLiveType(fragment.channelListener, LiveUserType.FeatureUser, RtmpModule.getUser().AppUserId);

                                    if (fragment.guestKit != null) {
                                        fragment.guestKit.HangupRTCLine();
                                    }
                                    if (fragment.videoView != null) {
                                        fragment.videoView.OnRtcRemoveRemoteRender("LocalCameraRender");
                                    }
                                    fragment.coMcRunning = false;
                                    fragment.hangupLine();

                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        // Clears the flag whichever button closed the dialog; setCancelable(false)
                        // leaves the buttons as the only way to close it.
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogShowing = false;
                        }
                    }).setCancelable(false).create();
                }
                // Only the first ingest entry is compared with the current user's app user id.
                BroadcastCoMc mc = match.getUrlIngestCdns().get(0);

                if (RtmpModule.getUser().getAppUserId().equals(mc.getAppUserId()) && !fragment.coMcRunning) {
                    if (!dialogShowing) {
                        dialogShowing = true;
                        reconnectDialog.show();
                    }
                }
            } else {
                fragment.coMcRunning = false;
                fragment.hangupLine();
            }
        }
    }

    /**
     * Updates the counter from the like response and restarts the 6-second list poll, which
     * likeFlushTask removed before sending the likes.
     */
    @Override
    public void likedLiveChannel(BroadcastObject result) {
        super.likedLiveChannel(result);
        if (result.getLike() > fragment.userView.getLikeCount()) {
            fragment.userView.animateLikeCount(result.getLike());
        }
        fragment.listHandler.postDelayed(fragment.listPollTask, 6000);
    }

    /**
     * Errors are shown unless their message contains the api_error_message string.
     */
    @Override
    public void onError(MyException exception) {
        super.onError(exception);
        if (!exception.getMessage().contains(fragment.getActivity().getString(R.string.api_error_message))) {
            fragment.errorView.showError(exception.getMessage());
        }
    }
}
