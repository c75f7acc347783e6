// Stands in for org.anyrtc.utils.RTMPAudioManager of the anyRTC SDK (not served by any registry). A
// plain stand-in: the audio device calls are accepted.
package org.anyrtc.utils;

import android.content.Context;

public class RTMPAudioManager {
    public enum AudioDevice {
        SPEAKER_PHONE
    }

    public static RTMPAudioManager create(Context context, Runnable onStateChange) {
        return new RTMPAudioManager();
    }

    public void init() {
    }

    public void close() {
    }

    public void setAudioDevice(AudioDevice device) {
    }
}
