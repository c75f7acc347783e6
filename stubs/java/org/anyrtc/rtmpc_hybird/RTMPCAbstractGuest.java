// Stands in for org.anyrtc.rtmpc_hybird.RTMPCAbstractGuest of the anyRTC RTMPC SDK (not served by
// any registry): the guest kit's callbacks.
package org.anyrtc.rtmpc_hybird;

public abstract class RTMPCAbstractGuest {
    public abstract void OnRtmplayerOKCallback();

    public abstract void OnRtmplayerStatusCallback(int cacheTime, int curBitrate);

    public abstract void OnRtmplayerCacheCallback(int time);

    public abstract void OnRtmplayerClosedCallback(int code);

    public abstract void OnRTCJoinLineResultCallback(int code, String reason);

    public abstract void OnRTCApplyLineResultCallback(int code);

    public abstract void OnRTCOtherLineOpenCallback(String peerId, String customId, String userData);

    public abstract void OnRTCOtherLineCloseCallback(String peerId);

    public abstract void OnRTCHangupLineCallback();

    public abstract void OnRTCLineLeaveCallback(int code, String reason);

    public abstract void OnRTCOpenVideoRenderCallback(String peerId);

    public abstract void OnRTCCloseVideoRenderCallback(String peerId);

    public abstract void OnRTCUserMessageCallback(String userId, String userName, String message, String data);

    public abstract void OnRTCUserBarrageCallback(String userId, String userName, String message, String data);

    public abstract void OnRTCMemberListWillUpdateCallback(int memberCount);

    public abstract void OnRTCMemberCallback(String memberId, String userData);

    public abstract void OnRTCMemberListUpdateDoneCallback();
}
