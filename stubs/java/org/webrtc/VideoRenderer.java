// Stands in for org.webrtc.VideoRenderer of the WebRTC library inside the anyRTC SDK (not served by
// any registry). A plain stand-in: a renderer draws nothing; each has its own non-zero pointer.
package org.webrtc;

public class VideoRenderer {
    private static long lastPointer;
    private final long pointer;

    public VideoRenderer() {
        synchronized (VideoRenderer.class) {
            pointer = ++lastPointer;
        }
    }

    public long GetRenderPointer() {
        return pointer;
    }
}
