// Stands in for org.anyrtc.rtmpc_hybird.RTMPCHybird of the anyRTC RTMPC SDK (not served by any
// registry). A plain stand-in: the engine settings are accepted; no engine is started.
package org.anyrtc.rtmpc_hybird;

import android.content.Context;

import org.webrtc.EglBase;

public class RTMPCHybird {
    private static final RTMPCHybird INSTANCE = new RTMPCHybird();
    private final EglBase egl = new EglBase();

    public static RTMPCHybird Inst() {
        return INSTANCE;
    }

    public void Init(Context context) {
    }

    public void InitEngineWithAnyrtcInfo(String developerId, String appId, String aesKey, String token) {
    }

    public EglBase Egl() {
        return egl;
    }
}
