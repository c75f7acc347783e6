// Stands in for org.webrtc.EglBase of the WebRTC library inside the anyRTC SDK (not served by any
// registry): the rendering context that RTMPCHybird.Egl() hands to the video view. Nothing is drawn.
package org.webrtc;

public class EglBase {
}
