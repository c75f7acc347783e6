/*
 * Receives the guest streaming kit's callbacks for a co-mic session and applies them to the owning
 * StreamFragment, reading and writing its shared fields coMcRunning, guestKit, videoView and
 * player. Each handler that touches views first returns if the activity is gone or finishing, then
 * posts its work with runOnUiThread. A successful join result sends ApplyRTCLine. A successful
 * apply swaps the plain player for the camera render. A failed apply re-applies up to maxRetries
 * times before falling back to hangupLine and startPlayer. Hangup and leave callbacks also return
 * the viewer to the plain player.
 */
package com.norrolor.rtmp;

import android.view.View;

import com.norrolor.rtmp.model.LiveUserType;

import org.anyrtc.rtmpc_hybird.RTMPCAbstractGuest;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;
import com.jixiuapp.android.app.R;

final class GuestCallbacks extends RTMPCAbstractGuest {


    final StreamFragment fragment;
    /**
     * Count of consecutive failed apply results that were answered with another ApplyRTCLine;
     * reset to 0 on a successful join or apply and when the limit is reached.
     */
    int retries = 0;

    /**
     * With 3, the first failure re-applies and moves retries from 0 to 1, the next two move it to
     * 2 and then 3, and the fourth consecutive failure sees 3 >= 3, shows the final failure
     * message and hangs up.
     */
    private final int maxRetries = 3;

    GuestCallbacks(StreamFragment streamFragment) {
        fragment = streamFragment;
    }


    /**
     * Fires when the plain stream player is ready; the progress overlay is hidden here only while
     * coMcRunning is true.
     */
    public void OnRtmplayerOKCallback() {
        // runOnUiThread is used because these callbacks need not arrive on the UI thread, and
        // without an attached, live activity there is nowhere to post the work.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                new StringBuilder("OnRtmplayerOKCallback isCoMcRunning : ").append(fragment.coMcRunning);
                if (fragment.coMcRunning) {
                    fragment.hideProgress();
                }
            }
        });
    }


    public void OnRtmplayerStatusCallback(int cacheTime, int curBitrate) {

        new StringBuilder("cacheTime : ").append(cacheTime).append(" / curBitrate : ").append(curBitrate);
    }

    public void OnRtmplayerCacheCallback(int i) {

    }

    public void OnRtmplayerClosedCallback(int i) {

    }

    /**
     * Result of the JoinRTCLine sent from LiveChannelListener's accept button. Code 0 asks to go
     * on the line with ApplyRTCLine. Any other code reports failure, sets this user back to
     * FeatureUser on the server and returns to the plain player.
     */
    public void OnRTCJoinLineResultCallback(final int code, final String strReason) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                new StringBuilder("OnRTCJoinLineResultCallback : code ").append(code).append(" / strReason : ").append(strReason);
                if (code == 0) {

                    retries = 0;

                    // The apply body is a JSON object with one guestId key; a JSONException is
                    // only printed, and the apply is still sent.
                    JSONObject userData = new JSONObject();
                    try {
                        userData.put("guestId", RtmpModule.getUser().getAppUserId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // guestKit is null if hangupLine's delayed cleanup has already run, and
                    // coMcRunning is set only when an apply was actually sent.
                    if (fragment.guestKit != null) {
                        fragment.guestKit.ApplyRTCLine(userData.toString());
                        fragment.coMcRunning = true;
                    }

                } else {
                    fragment.messageView.showMsg(fragment.getString(R.string.bcm_connect_fail));
                    fragment.liveService.changeUserLiveType(fragment.channelListener, LiveUserType.FeatureUser, RtmpModule.getUser().AppUserId);
                    fragment.startPlayer();
                    fragment.hangupLine();
                }
            }
        });
    }

    /**
     * Result of ApplyRTCLine. On 0 the camera is rendered under the fixed id "LocalCameraRender",
     * the same id that hangupLine and the hangup callback later remove, and the plain player is
     * paused and released.
     */
    public void OnRTCApplyLineResultCallback(final int code) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (code == 0) {
                    retries = 0;

                    fragment.messageView.showMsg(fragment.getString(R.string.bcm_connect_success));

                    // Opens a render view and hands its pointer to SetVideoCapturer so the camera
                    // has a surface to draw into.
                    VideoRenderer videoRender = fragment.videoView.OnRtcOpenRemoteRender("LocalCameraRender", RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    fragment.guestKit.SetVideoCapturer(videoRender.GetRenderPointer(), true);
                    fragment.coMcRunning = true;
                    // player is already null if it was released earlier; releasePlayer checks for
                    // null as well.
                    if(fragment.player != null) {
                        fragment.player.pause();
                    }
                    fragment.releasePlayer();
                    fragment.comcButton.setVisibility(View.VISIBLE);
                    fragment.cameraButton.setVisibility(View.VISIBLE);

                    fragment.hideProgress();
                } else {

                    // On failure the co-mic buttons are hidden whether or not another attempt
                    // follows.
                    fragment.hideCoMcButtons();
                    if (retries >= maxRetries) {
                        fragment.messageView.showMsg(fragment.getString(R.string.bcm_connect_has_fail));
                        // Resetting gives a later session the full retry budget again.
                        retries = 0;
                        fragment.hangupLine();
                        fragment.startPlayer();

                    } else {
                        // The retry sends the same guestId body as the join path and counts the
                        // attempt only after sending.
                        fragment.messageView.showMsg(fragment.getString(R.string.bcm_reconnect_comc));
                        JSONObject userData = new JSONObject();
                        try {
                            userData.put("guestId", RtmpModule.getUser().getAppUserId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (fragment.guestKit != null) {
                            fragment.guestKit.ApplyRTCLine(userData.toString());
                            fragment.coMcRunning = true;
                        }

                        retries++;
                    }
                }
            }
        });
    }

    public void OnRTCOtherLineOpenCallback(String s, String s1, String s2) {
        new StringBuilder("OnRTCOtherLineOpenCallback String s : ").append(s).append(" Strings s1 : ").append(s1).append(" Strings s2 ").append(s2);
    }

    public void OnRTCOtherLineCloseCallback(String s) {


    }

    /**
     * The line was hung up: removes the camera render, clears coMcRunning and restarts the plain
     * stream; hangupLine then repeats the hangup and render removal behind its own null checks.
     */
    public void OnRTCHangupLineCallback() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {

                fragment.guestKit.HangupRTCLine();
                fragment.videoView.OnRtcRemoveRemoteRender("LocalCameraRender");

                fragment.coMcRunning = false;
                fragment.startPlayer();
                fragment.hangupLine();

            }
        });
    }

    /**
     * Leaving the line returns the viewer to the plain player; coMcRunning is cleared inside
     * hangupLine.
     */
    public void OnRTCLineLeaveCallback(int code, String strReason) {

        new StringBuilder("OnRTCLineLeaveCallback code : ").append(code).append(" / Reason : ").append(strReason);
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                fragment.hangupLine();
                fragment.startPlayer();
            }
        });
    }

    /**
     * A render view for another participant is opened under the renderId that the kit supplies and
     * registered with the kit under that same id.
     */
    public void OnRTCOpenVideoRenderCallback(final String renderId) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                VideoRenderer videoRender = fragment.videoView.OnRtcOpenRemoteRender(renderId, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                fragment.guestKit.SetRTCVideoRender(renderId, videoRender.GetRenderPointer());
            }
        });
    }

    /**
     * Reverses the open callback: sets the kit's render pointer for this id to 0, then removes the
     * view. A null renderId is ignored.
     */
    public void OnRTCCloseVideoRenderCallback(final String renderId) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (renderId != null) {
                    if (fragment.guestKit != null) {
                        fragment.guestKit.SetRTCVideoRender(renderId, 0);
                    }
                    if (fragment.videoView != null) {
                        fragment.videoView.OnRtcRemoveRemoteRender(renderId);
                    }
                }
            }
        });
    }

    public void OnRTCUserMessageCallback(String s, String s1, String s2, String s3) {

    }

    public void OnRTCUserBarrageCallback(String s, String s1, String s2, String s3) {

    }

    public void OnRTCMemberListWillUpdateCallback(int i) {

    }

    public void OnRTCMemberCallback(String name, String id) {

    }

    public void OnRTCMemberListUpdateDoneCallback() {

    }

}
