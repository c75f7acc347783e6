// Stands in for org.anyrtc.rtmpc_hybird.RTMPCGuestKit of the anyRTC RTMPC SDK (not served by any
// registry). A plain stand-in: the calls are accepted and no video is played or sent. The kit
// answers nothing by itself; a test answers for it through latest().callback(), e.g.
// latest().callback().OnRtmplayerOKCallback() or OnRTCApplyLineResultCallback(0).
package org.anyrtc.rtmpc_hybird;

import android.app.Activity;

public class RTMPCGuestKit {
    private static RTMPCGuestKit latest;
    private final RTMPCAbstractGuest callback;

    public RTMPCGuestKit(Activity activity, RTMPCAbstractGuest callback) {
        this.callback = callback;
        latest = this;
    }

    /** For tests: the kit made last. */
    public static RTMPCGuestKit latest() {
        return latest;
    }

    /** For tests: the app's callbacks of this kit. */
    public RTMPCAbstractGuest callback() {
        return callback;
    }

    public void StartRtmpPlay(String url, long renderPointer) {
    }

    public void SetVideoCapturer(long renderPointer, boolean frontCamera) {
    }

    public void JoinRTCLine(String anyrtcId, String customId, String userData) {
    }

    public void ApplyRTCLine(String userData) {
    }

    public void HangupRTCLine() {
    }

    public void SetRTCVideoRender(String peerId, long renderPointer) {
    }

    public void SwitchCamera() {
    }

    public void Clear() {
    }
}
