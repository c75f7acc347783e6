// Stands in for org.webrtc.RendererCommon of the WebRTC library inside the anyRTC SDK (not served by
// any registry).
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT
    }
}
