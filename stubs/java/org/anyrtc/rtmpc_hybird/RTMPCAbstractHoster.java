// Stands in for org.anyrtc.rtmpc_hybird.RTMPCAbstractHoster of the anyRTC RTMPC SDK (not served by
// any registry): the host kit's callbacks.
package org.anyrtc.rtmpc_hybird;

public abstract class RTMPCAbstractHoster {
    public abstract void OnRtmpStreamOKCallback();

    public abstract void OnRtmpStreamReconnectingCallback(int times);

    public abstract void OnRtmpStreamFailedCallback(int code);

    public abstract void OnRtmpStreamClosedCallback();

    public abstract void OnRtmpStreamStatusCallback(int delayMs, int netBand);

    public abstract void OnRTCOpenLineResultCallback(int code, String reason);

    public abstract void OnRTCApplyToLineCallback(String lineId, String userId, String userData);

    public abstract void OnRTCLineFullCallback(String lineId, String userId, String userData);

    public abstract void OnRTCCancelLineCallback(String lineId);

    public abstract void OnRTCLineClosedCallback(int code, String reason);

    public abstract void OnRTCOpenVideoRenderCallback(String peerId);

    public abstract void OnRTCCloseVideoRenderCallback(String peerId);

    public abstract void OnRTCUserMessageCallback(String userId, String userName, String message, String data);

    public abstract void OnRTCUserBarrageCallback(String userId, String userName, String message, String data);

    public abstract void OnRTCMemberListWillUpdateCallback(int memberCount);

    public abstract void OnRTCMemberCallback(String memberId, String userData);

    public abstract void OnRTCMemberListUpdateDoneCallback();
}
