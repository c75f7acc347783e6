/*
 * Records microphone audio to an MP4 file on external storage and plays a media path through a
 * single MediaPlayer. onRecord(true) and onRecord(false) bracket a recording, and isRecoding
 * reports the flag they set. playMedia registers a light sensor listener that switches audio
 * routing, holds a Wi-Fi lock and prepares the player asynchronously, starting it once prepared.
 * On completion it reports the caller's id to the listener, then frees the lock, the player and
 * the sensor listener; releasePlayer and releaseProximitySensor free these early.
 */
package com.norrolor.rtmp.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.norrolor.rtmp.listener.PlayerFinishListener;

import java.io.File;
import java.io.IOException;

public final class AudioPlayer {

    public static final int SAMPLING_RATE = 44100;
    /**
     * Static, so every instance shares it. It starts as the external storage root directory and
     * becomes the recording path once buildOutputPath runs; getFilePath and deleteFile read it.
     */
    private static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String fileName = "";

    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private boolean recording = false;

    private PlayerFinishListener callback;
    private WifiManager.WifiLock wifiLock;

    private SensorManager sensorManager;
    private Sensor proximitySensor;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * Starts playback once asynchronous preparation of a player set up by playMedia has finished.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (player.equals(mp) && mp.isPlaying())
                mp.release();
            mp.start();
        }
    };


    /**
     * true builds or reuses the recorder, aims it at buildOutputPath and starts AAC capture from
     * the microphone in an MPEG-4 container at 44100 Hz. false stops and releases the recorder,
     * and does nothing when there is none.
     */
    public void onRecord(boolean start) {

        if (start) {

            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            recorder.setOutputFile(buildOutputPath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(SAMPLING_RATE);
            filePath = buildOutputPath();

            // If prepare fails, the recorder is released and dropped and recording stays false, so
            // the next start builds a fresh one.
            try {
                recorder.prepare();
            } catch (IOException e) {
                StringBuilder msg = new StringBuilder("startRecording() failed").append(e.getMessage());
                recorder.release();
                recorder = null;
                return;
            }
            recording = true;
            recorder.start();
        } else {
            if (recorder != null) {
                try {
                    // recording is cleared before stop, so isRecoding reports false even when stop
                    // throws; the recorder reference is dropped in both cases.
                    recording = false;
                    recorder.stop();
                    recorder.release();
                    recorder = null;

                } catch (Exception e) {
                    StringBuilder msg = new StringBuilder("stopRecording() failed").append(e.getMessage());
                    recorder = null;
                }
            }
        }
    }

    /**
     * id is handed back unchanged to the listener when playback completes. Each call
     * creates and acquires a new Wi-Fi lock.
     */
    public void playMedia(String path, PlayerFinishListener listener, final String id) {
        // The listener is registered on the default light sensor on every call and is unregistered
        // on a setup error, on completion or in releasePlayer.
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(proximityListener,
                proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        this.callback = listener;
        // Only one player is kept; an earlier one is stopped and released before the new one
        // replaces it.
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.stop();
            player.release();
            // create new player.
            player = null;
            player = new MediaPlayer();
        }
        // Keeps Wi-Fi fully on while the path streams. Each call makes a new lock, which is
        // released on a setup error, on completion or in releasePlayer.
        WifiManager wm = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL,
                "mylock");
        wifiLock.acquire();

        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(path);
            player.prepareAsync();
            player.setOnPreparedListener(preparedListener);

        } catch (IllegalArgumentException e) {
            e.getMessage();
            e.printStackTrace();
            releaseProximitySensor();
            wifiLock.release();
        } catch (SecurityException e) {
            e.getMessage();
            e.printStackTrace();
            releaseProximitySensor();
            wifiLock.release();
        } catch (IllegalStateException e) {
            e.getMessage();
            e.printStackTrace();
            releaseProximitySensor();
            wifiLock.release();
        } catch (IOException e) {
            e.getMessage();
            e.printStackTrace();
            releaseProximitySensor();
            wifiLock.release();
        }

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player.equals(mp)) {
                    // The lock is read before the callback runs because the callback may call
                    // playMedia again and replace wifiLock. Releasing the saved lock frees this
                    // playback's lock, not the new one.
                    WifiManager.WifiLock lock = wifiLock;
                    if (callback != null) {
                        callback.PlayerFinish(id);
                    }
                    if (lock.isHeld())
                        lock.release();
                    // The callback may have started a new player, which is left running.
                    if (player == mp) {
                        player.release();
                        player = null;
                        releaseProximitySensor();
                    }
                }
            }
        });


    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Overwrites fileName with a fixed name each time, so every recording goes to the storage root
     * as myAudioFile.mp4 and replaces the previous file. setFileName does not change this path.
     */
    private String buildOutputPath() {
        this.fileName = "myAudioFile";
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName + ".mp4";
        return filePath;
    }

    public void deleteFile() {


        File audioFile = new File(filePath);
        if (audioFile.exists()) {
            audioFile.delete();

        }
    }

    private SensorEventListener proximityListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        // A reading under 10 gives normal mode with the speakerphone off, while 10 or more gives
        // in-call mode with it on; for example, 5 gives normal and 50 gives in-call. With a wired
        // headset, both cases only turn the speakerphone off.
        public void onSensorChanged(SensorEvent event) {

            if (event.values[0] < 10) {

                String.valueOf(event.values[0]);
                if (audioManager == null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
                if (audioManager.isWiredHeadsetOn()) {
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                }
            } else {
                String.valueOf(event.values[0]);
                if (audioManager == null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
                if (audioManager.isWiredHeadsetOn()) {
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }

    };

    private Context context;
    private AudioManager audioManager = null;

    public boolean getIsPlaying() {

        if (player != null && player.isPlaying()) return true;

        return false;
    }

    /**
     * Does nothing when there is no player; otherwise it releases the player, the Wi-Fi lock if
     * still held, and the sensor listener.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            if (wifiLock.isHeld())
                wifiLock.release();
            releaseProximitySensor();
        }

    }

    public void releaseProximitySensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(proximityListener);

        }
    }

    public boolean isRecoding() {
        return recording;
    }

}
