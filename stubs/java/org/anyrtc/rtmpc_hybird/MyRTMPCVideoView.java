// Stands in for org.anyrtc.rtmpc_hybird.MyRTMPCVideoView of the anyRTC RTMPC SDK (not served by any
// registry). A plain stand-in: it hands out renderers for the local and remote videos and forgets
// them on removal; no video view is added and nothing is drawn.
package org.anyrtc.rtmpc_hybird;

import android.widget.RelativeLayout;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

import java.util.HashMap;
import java.util.Map;

public class MyRTMPCVideoView {
    private VideoRenderer localRender;
    private final Map<String, VideoRenderer> remoteRenders = new HashMap<>();

    public MyRTMPCVideoView(RelativeLayout videoLayout, EglBase egl, boolean isHost) {
    }

    public VideoRenderer OnRtcOpenLocalRender(RendererCommon.ScalingType scalingType) {
        localRender = new VideoRenderer();
        return localRender;
    }

    public VideoRenderer OnRtcOpenRemoteRender(String peerId, RendererCommon.ScalingType scalingType) {
        VideoRenderer render = new VideoRenderer();
        remoteRenders.put(peerId, render);
        return render;
    }

    public void OnRtcRemoveLocalRender() {
        localRender = null;
    }

    public void OnRtcRemoveRemoteRender(String peerId) {
        remoteRenders.remove(peerId);
    }

    public void setMirror() {
    }
}
