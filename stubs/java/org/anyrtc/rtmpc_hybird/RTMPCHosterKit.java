// Stands in for org.anyrtc.rtmpc_hybird.RTMPCHosterKit of the anyRTC RTMPC SDK (not served by any
// registry). A plain stand-in: the calls are accepted and no video is sent. The kit answers
// nothing by itself; a test answers for it through latest().callback(), e.g.
// latest().callback().OnRtmpStreamOKCallback() or OnRTCApplyToLineCallback(...) for a guest asking
// to join.
package org.anyrtc.rtmpc_hybird;

import android.app.Activity;

public class RTMPCHosterKit {
    private static RTMPCHosterKit latest;
    private final RTMPCAbstractHoster callback;

    public enum RTMPNetAdjustMode {
        RTMP_NA_Fast
    }

    public RTMPCHosterKit(Activity activity, RTMPCAbstractHoster callback) {
        this.callback = callback;
        latest = this;
    }

    /** For tests: the kit made last. */
    public static RTMPCHosterKit latest() {
        return latest;
    }

    /** For tests: the app's callbacks of this kit. */
    public RTMPCAbstractHoster callback() {
        return callback;
    }

    public void SetNetAdjustMode(RTMPNetAdjustMode mode) {
    }

    public void SetVideoCapturer(long renderPointer, boolean frontCamera) {
    }

    public void StartPushRtmpStream(String url) {
    }

    public void StopRtmpStream() {
    }

    public void OpenRTCLine(String anyrtcId, String customId, String userData) {
    }

    public void AcceptRTCLine(String lineId) {
    }

    public void RejectRTCLine(String lineId, boolean banned) {
    }

    public void HangupRTCLine(String lineId) {
    }

    public void SetRTCVideoRender(String peerId, long renderPointer) {
    }

    public void SwitchCamera() {
    }

    public void Clear() {
    }
}
