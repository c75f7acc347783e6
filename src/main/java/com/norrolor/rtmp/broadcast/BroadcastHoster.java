/*
 * Streams the local camera to an RTMP URL through RTMPCHosterKit and hosts RTC co-broadcast lines
 * that guests can apply to join, reporting state to a BroadcastListener. The constructor creates
 * the kit and an audio manager set to speakerphone. A caller then sets the ids and URL, calls
 * buildVideoView with a layout so the kit has a capture render, and calls start to push the stream
 * and open the line. Kit events arrive in HosterCallback, and most of them are posted to the UI
 * thread as small Runnable tasks. These tasks read the enclosing instance's hosterKit, videoView,
 * listener, lineId and recording when they run. release closes the kit and the audio manager and
 * sets both to null, and reinit rebuilds them.
 */
package com.norrolor.rtmp.broadcast;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.model.RTCObject;

import org.anyrtc.rtmpc_hybird.MyRTMPCVideoView;
import org.anyrtc.rtmpc_hybird.RTMPCAbstractHoster;
import org.anyrtc.rtmpc_hybird.RTMPCHosterKit;
import org.anyrtc.rtmpc_hybird.RTMPCHybird;
import org.anyrtc.utils.RTMPAudioManager;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public final class BroadcastHoster {
    
    private static String TAG = "leston";

    private String rtmpUrl = "";
    /**
     * Set true by start and false by stop or by a failed or closed stream. Every change except the
     * closed-stream callback is followed by updateRecording.
     */
    boolean recording = false;
    private String anyrtcId;
    private String hosterId;
    private RTMPAudioManager audioManager = null;
    /**
     * Written only by onResume and onPause. It is volatile so that a write on one thread is seen
     * by reads on another.
     */
    private volatile boolean resumed = false;
    /**
     * Id of the accepted guest line. LineAcceptTask sets it, OnRTCCancelLineCallback resets it to
     * an empty string, and stopCoRTC passes it to HangupRTCLine.
     */
    String lineId = "";
    MyRTMPCVideoView videoView;
    /**
     * Null after release until reInit recreates it. Most methods and tasks check it for null
     * before use.
     */
    RTMPCHosterKit hosterKit;
    private Context context;
    BroadcastListener listener;
    /**
     * Created once when the object is built, before the constructor body runs, so reInit hands
     * this same callback to the new kit.
     */
    private RTMPCAbstractHoster hosterCallback = new HosterCallback(this);

    /**
     * Calls made through HosterCallback's tasks arrive on the UI thread. recording arrives on
     * whichever thread calls updateRecording, and OnRTCCancelLineCallback calls isRTCConnected on
     * the kit's callback thread.
     */
    public interface BroadcastListener {
        void onBandwidthSpeed(int bandwidth);
        void recording(boolean isRecording);
        void isRTCConnected(boolean isRTCConnected);
        void isRTCServerConnected(boolean isRTCServerConnected);
        void onError(String strErr);
        void askToDisconnectRTC();
    }

    /**
     * The context must be an AppCompatActivity, because it is cast here and again in the audio
     * callback; any other Context throws ClassCastException.
     */
    public BroadcastHoster(Context context) {
        this.context = context;
        hosterKit = new RTMPCHosterKit((AppCompatActivity) context, hosterCallback);

        audioManager = RTMPAudioManager.create(getContext(), new Runnable() {
            /**
             * Routes the volume keys to the voice call stream when the audio device changes.
             */
            public void run() {
                ((AppCompatActivity) getContext())
                        .setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            }
        });
        audioManager.init();
        /** Set the initial audio device mode to SPEAKERPHONE */
        audioManager.setAudioDevice(RTMPAudioManager.AudioDevice.SPEAKER_PHONE);
        /** Set RTMPCHosterKit network adjust mode to fast */
        hosterKit.SetNetAdjustMode(RTMPCHosterKit.RTMPNetAdjustMode.RTMP_NA_Fast);
    }

    /**
     * Returns this so it can be chained with setHosterId. The value is read only when start runs.
     */
    public BroadcastHoster setAnyrtcId(String anyrtcId) {
        this.anyrtcId = anyrtcId;
        return this;
    }

    public BroadcastHoster setHosterId(String hosterId) {
        this.hosterId = hosterId;
        return this;
    }

    /**
     * Only affects the next start; a stream that is already pushing keeps its old URL.
     */
    public void updateURL(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    /**
     * Must run before start and before any remote render opens. RemoteRenderOpenTask,
     * RemoteRenderRemoveTask and release all dereference videoView without a null check.
     */
    public void buildVideoView(RelativeLayout parent) {
        /** Create Anyrtc Surface To Show Local Video */
        videoView = new MyRTMPCVideoView(parent, RTMPCHybird.Inst().Egl(), true);
        VideoRenderer render = videoView.OnRtcOpenLocalRender
                (RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // The kit captures into the native pointer of the local render, so this render must exist
        // before frames can flow.
        hosterKit.SetVideoCapturer(render.GetRenderPointer(), true);

        // With a single camera, isSupportFlip is false and the view is left unmirrored.
        if (isSupportFlip()) {
            videoView.setMirror();
        }
    }

    /**
     * Call only while hosterKit exists, that is, after construction or reInit and before release.
     * The outcome arrives later through the stream and open-line callbacks.
     */
    public void start() {

        RTCObject rtcObject = new RTCObject(hosterId, anyrtcId).setRtmpUrl(rtmpUrl);

        /**  Start Forwarding Local Stream To All Pull Stream Client */
        hosterKit.StartPushRtmpStream(rtmpUrl);
        hosterKit.OpenRTCLine(anyrtcId, hosterId, rtcObject.buildUserData());
        // Set at once, before the server confirms. OnRtmpStreamFailedCallback resets it to false
        // if the push fails.
        recording = true;
        updateRecording();
    }

    /**
     * Stops only the RTMP push. A guest line stays open until stopCoRTC hangs it up.
     */
    public void stop() {
        if (hosterKit != null) {
            hosterKit.StopRtmpStream();
        }
        recording = false;
        updateRecording();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The audio manager is closed first. Then the local render is removed from the view before the
     * kit is cleared. Setting both fields to null turns the null-checked methods into no-ops and
     * lets reInit detect that it must rebuild.
     */
    public void release() {
        if (audioManager != null) {
            audioManager.close();
            audioManager = null;
        }
        if (hosterKit != null) {
            videoView.OnRtcRemoveLocalRender();
            hosterKit.Clear();
            hosterKit = null;
        }
    }

    /**
     * setMirror is called after every switch when the device has two or more cameras, matching the
     * call made in buildVideoView.
     */
    public void flipCamera() {
        if (hosterKit != null) {
            hosterKit.SwitchCamera();
        }
        if (videoView != null && isSupportFlip()) {
            videoView.setMirror();
        }
    }

    /**
     * For example, a phone with one camera returns false, and a phone with front and back cameras
     * returns true.
     */
    public boolean isSupportFlip() {
        return Camera.getNumberOfCameras() >= 2;
    }

    public Context getContext() {
        return context;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Runs on the caller's thread and does nothing when no listener is set.
     */
    public void updateRecording(){
        if(listener != null) {
            listener.recording(recording);
        }
    }

    /**
     * Rebuilds only when the kit or the audio manager is null, for example after release. In that
     * case both are recreated and a new video view is built in contNew. If both still exist,
     * contNew is ignored.
     */
    public void reInit(RelativeLayout contNew){
        if(hosterKit == null || audioManager == null) {
            hosterKit = new RTMPCHosterKit((AppCompatActivity) context, hosterCallback);
            audioManager = RTMPAudioManager.create(getContext(), new Runnable() {
                /**
                 * Routes the volume keys to the voice call stream when the audio device changes.
                 */
                public void run() {
                    ((AppCompatActivity) getContext())
                            .setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                }
            });
            audioManager.init();
            /** Set the initial audio device mode to SPEAKERPHONE */
            audioManager.setAudioDevice(RTMPAudioManager.AudioDevice.SPEAKER_PHONE);
            /** Set RTMPCHosterKit network adjust mode to fast */
            hosterKit.SetNetAdjustMode(RTMPCHosterKit.RTMPNetAdjustMode.RTMP_NA_Fast);
            buildVideoView(contNew);
        }
    }

    /**
     * Replaces any previous listener.
     */
    public void setOnBroadcastListener(BroadcastListener listener) {
        this.listener = listener;
    }

    /**
     * lineId is not cleared here; only OnRTCCancelLineCallback resets it.
     */
    public void stopCoRTC() {
        if (hosterKit != null) {
            hosterKit.HangupRTCLine(lineId);
        }
    }

    /**
     * Receives the kit's events. Work that touches views or the listener is posted with
     * runOnUiThread, which needs an Activity context. Each task reads the host's fields when it
     * runs, not when the event fired, which is why the tasks recheck hosterKit.
     */
    final class HosterCallback extends RTMPCAbstractHoster {
        final BroadcastHoster host;


        HosterCallback(BroadcastHoster host) {
            this.host = host;
        }

        @Override
        public void OnRtmpStreamOKCallback() {
        }

        @Override
        public void OnRtmpStreamReconnectingCallback(int times) {
            // The retry count fills the string resource's format placeholder; for example, times =
            // 3 puts 3 into the toast text.
            String reconnect = String.format(host.getContext().getString(R.string.str_reconnect_times),
                    times);
            ((Activity) host.getContext()).runOnUiThread(new ReconnectToastTask(this, reconnect));
        }

        /**
         * Resets recording on the UI thread and notifies the listener, so the UI reflects a push
         * that failed after start.
         */
        @Override
        public void OnRtmpStreamFailedCallback(int code) {
            new StringBuilder("OnRtmpStreamFailedCallback: ").append(host.getContext().getString(R.string.str_rtmp_connect_failed));
            ((Activity) host.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    host.recording = false;
                    host.updateRecording();
                }
            });
        }

        @Override
        public void OnRtmpStreamClosedCallback() {
            // Runs on the callback thread and does not notify the listener.
            host.recording = false;
        }

        @Override
        public void OnRtmpStreamStatusCallback(int nDelaySpan, int nNetBand) {
            new StringBuilder("OnRtmpStreamStatusCallback: DelayMS : ").append(nDelaySpan).append(" / NetworkBand : ").append(nNetBand);
            // Only nNetBand reaches the listener. It is posted only when both the listener and the
            // context exist at callback time.
            if(host.listener != null && host.getContext() != null ) {
               ((Activity) host.getContext()).runOnUiThread(new BandwidthUpdateTask(this, nNetBand ));
            }

        }

        /**
         * The result is turned into a connected flag by OpenLineResultTask on the UI thread.
         */
        @Override
        public void OnRTCOpenLineResultCallback(int retCode, String strErr) {
            ((Activity) host.getContext()).runOnUiThread(new OpenLineResultTask(this, retCode, strErr));
        }

        /**
         * Accepts every request, regardless of strUserID or strJoinData. A later request
         * overwrites lineId.
         */
        @Override
        public void OnRTCApplyToLineCallback(String strLineID, String strUserID, String strJoinData) {
            /**
             * Accept the incoming line request on the UI thread.
             */
            ((AppCompatActivity) host.getContext()).runOnUiThread(new LineAcceptTask(this, strLineID));
        }

        /**
         * When the kit reports the line is full, the request for that line id is rejected.
         */
        @Override
        public void OnRTCLineFullCallback(String strLineID, String strUserID, String strJoinData) {
            ((AppCompatActivity) host.getContext()).runOnUiThread(new LineRejectTask(this, strLineID));
        }

        @Override
        public void OnRTCCancelLineCallback(String strLineID) {
            // Runs directly on the callback thread. It clears the stored line and reports
            // disconnected without posting to the UI thread.
            host.lineId = "";
            host.listener.isRTCConnected(false);
        }

        /**
         * retCode is dropped; only strErr is passed on.
         */
        @Override
        public void OnRTCLineClosedCallback(int retCode, String strErr) {
            ((Activity) host.getContext()).runOnUiThread(new LineClosedTask(this, strErr));
        }

        @Override
        public void OnRTCOpenVideoRenderCallback(String strRemotePeer) {
            ((Activity) host.getContext()).runOnUiThread(new RemoteRenderOpenTask(this, strRemotePeer));
        }

        @Override
        public void OnRTCCloseVideoRenderCallback(String strRemotePeer) {
            ((Activity) host.getContext()).runOnUiThread(new RemoteRenderRemoveTask(this, strRemotePeer));
        }

        /**
         * Message, barrage and member-list events are ignored.
         */
        @Override
        public void OnRTCUserMessageCallback(String strUserID, String strUserName, String strMsg, String strData) {
        }

        @Override
        public void OnRTCUserBarrageCallback(String strUserID, String strUserName, String strMsg, String strData) {
        }

        @Override
        public void OnRTCMemberListWillUpdateCallback(int nMemCount) {
        }

        @Override
        public void OnRTCMemberCallback(String strMemID, String strUserData) {
        }

        @Override
        public void OnRTCMemberListUpdateDoneCallback() {
        }


        /**
         * Runs on the UI thread after release may already have happened, hence the kit check.
         * lineId is stored before accepting so that stopCoRTC can hang this line up.
         */
        final class LineAcceptTask implements Runnable {
            final HosterCallback callback;
            final String strLineID;

            LineAcceptTask(HosterCallback callback, String strLineID) {
                this.callback = callback;
                this.strLineID = strLineID;
            }

            @Override
            public void run() {
                if (callback.host.hosterKit == null) {
                    return;
                }
                callback.host.lineId = strLineID;
                callback.host.hosterKit.AcceptRTCLine(strLineID);
                if(callback.host.listener != null) {
                    callback.host.listener.isRTCConnected(true);
                }
            }
        }

        /**
         * Rejects the line and reports disconnected, unless the kit was released first.
         */
        final class LineRejectTask implements Runnable {
            final HosterCallback callback;
            final String strLineID;

            LineRejectTask(HosterCallback callback, String strLineID) {
                this.callback = callback;
                this.strLineID = strLineID;
            }

            @Override
            public void run() {
                if (callback.host.hosterKit == null) {
                    return;
                }
                callback.host.hosterKit.RejectRTCLine(strLineID, true);
                if(callback.host.listener != null) {
                    callback.host.listener.isRTCConnected(false);
                }
            }
        }


        /**
         * Reports the line as closed, and forwards strErr only when it is neither null nor empty.
         */
        final class LineClosedTask implements Runnable {
            final HosterCallback callback;
            final String strErr;

            LineClosedTask(HosterCallback callback, String strErr) {
                this.callback = callback;
                this.strErr = strErr;
            }

            @Override
            public void run() {
                callback.host.listener.isRTCConnected(false);
                if(!TextUtils.isEmpty(strErr)) {
                    callback.host.listener.onError(strErr);
                }
            }
        }

        /**
         * Opens an aspect-fit remote render for the peer and binds its native pointer to that peer
         * in the kit. If the view returns no render, the peer is left unbound.
         */
        final class RemoteRenderOpenTask implements Runnable {
            final HosterCallback callback;
            final String strRemotePeer;

            RemoteRenderOpenTask(HosterCallback callback, String strRemotePeer) {
                this.callback = callback;
                this.strRemotePeer = strRemotePeer;
            }

            @Override
            public void run() {
                if (callback.host.hosterKit == null) {
                    return;
                }
                VideoRenderer remoteRender = callback.host.videoView.OnRtcOpenRemoteRender
                        (strRemotePeer, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                if (null == remoteRender) {
                    return;
                }
                callback.host.hosterKit.SetRTCVideoRender(strRemotePeer, remoteRender.GetRenderPointer());
            }
        }

        /**
         * Pointer 0 unbinds the peer in the kit before the view removes its render. Removal from
         * the view still happens after the kit has been released.
         */
        final class RemoteRenderRemoveTask implements Runnable {
            final HosterCallback callback;
            final String strRemotePeer;

            RemoteRenderRemoveTask(HosterCallback callback, String strRemotePeer) {
                this.callback = callback;
                this.strRemotePeer = strRemotePeer;
            }

            @Override
            public void run() {
                /**
                 * Detach and remove the remote peer's render.
                 */
                if (callback.host.hosterKit != null) {
                    callback.host.hosterKit.SetRTCVideoRender(strRemotePeer, 0);
                }
                callback.host.videoView.OnRtcRemoveRemoteRender(strRemotePeer);
            }
        }

        final class OpenLineResultTask implements Runnable {
            final HosterCallback callback;
            final int retCode;
            final String strErr;

            OpenLineResultTask(HosterCallback callback, int retCode, String strErr) {
                this.callback = callback;
                this.retCode = retCode;
                this.strErr = strErr;
            }

            @Override
            public void run() {
                // Connected only when retCode is 0. For example, retCode 2 with strErr "x" gives
                // isRTCServerConnected(false) and then onError("x"). A nonzero code with an empty
                // strErr reports only false.
                boolean connected = (retCode == 0) ? true : false;
                if(callback.host.listener != null) {
                    callback.host.listener.isRTCServerConnected(connected);
                    if(!connected && !TextUtils.isEmpty(strErr)) {
                        new StringBuilder("OnRTCOpenLineResultCallback: strErr : ").append(strErr);
                        callback.host.listener.onError(strErr);
                    }
                }
            }
        }

        /**
         * Shows the formatted reconnect text as a short toast on the UI thread.
         */
        final class ReconnectToastTask implements Runnable {
            final HosterCallback callback;
            final String reconnect;

            ReconnectToastTask(HosterCallback callback, String reconnect) {
                this.callback = callback;
                this.reconnect = reconnect;
            }

            @Override
            public void run() {
                Toast.makeText(callback.host.getContext(), reconnect, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Passes the bandwidth value to the listener unchanged.
         */
        final class BandwidthUpdateTask implements Runnable {
            final HosterCallback callback;
            final int bandwidth;

            BandwidthUpdateTask(HosterCallback callback, int bandwidth) {
                this.callback = callback;
                this.bandwidth = bandwidth;
            }

            @Override
            public void run() {
                callback.host.listener.onBandwidthSpeed(bandwidth);
            }
        }
    }
}
