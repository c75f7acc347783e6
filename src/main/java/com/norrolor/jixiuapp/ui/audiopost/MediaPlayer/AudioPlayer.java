package com.norrolor.jixiuapp.ui.audiopost.MediaPlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.audiopost.AudioPlayerListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Owns a single MediaPlayer, audio focus, the becoming-noisy receiver and a Wi-Fi lock. It reports
 * state to PlaybackCallback and progress to AudioPlayerListener.
 */
public final class AudioPlayer implements
        AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener
{

    /**
     * Implemented by MusicService; state values are PlaybackStateCompat STATE_* constants.
     */
    interface PlaybackCallback {

        void onCompletion();
        void onPlaybackStatusChanged(int state);
        void onError(String error);

    }

    /**
     * Returned from MusicService.onBind so bound clients can reach the service.
     */
    public final class PlayerBinder extends Binder {
        public final MusicService getService() {
            return service;
        }
    }

    private final IBinder mMusicBind = new PlayerBinder();
    private final MusicService service;


    // Indicates the state our service:
    private int mState;

    private String postId;
    private String songSource;
    private Post post;



    private Handler handler;
    private int bufferPercent;



    private PlayerOptions playerOptions;

    private AudioManager audioManager;
    private PlaybackCallback callback;
    private MediaPlayer mediaPlayer;
    private AudioPlayerListener audioListener;

    // 0: no focus and can't duck, 1: no focus but can duck, 2: focused
    private int audioFocusState = 0;

    /**
     * Ducked playback runs at 20% of full volume.
     */
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;

    /**
     * Guards registration; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private volatile boolean noisyReceiverRegistered;
    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Pauses by sending a start command to the service, for example when headphones are unplugged,
     * so the pause runs through onStartCommand.
     */
    private BroadcastReceiver mNoisyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (isPlaying()) {
                    Intent pauseIntent = new Intent(context, MusicService.class);
                    pauseIntent.setAction(MusicService.ACTION_CMD);
                    pauseIntent.putExtra(MusicService.CMD_NAME, MusicService.CMD_PAUSE);
                    service.startService(pauseIntent);
                }
            }
        }
    };

    /**
     * Milliseconds; reset to 0 by stop and on a media change, and updated on pause and seek
     * completion.
     */
    private volatile int savedPosition;
    private volatile String currentId;

    private final WifiManager.WifiLock wifiLock;
    /**
     * Set by play and cleared once updatePlayback has handled it with focus held; isPlaying counts
     * it as playing.
     */
    private boolean pendingStart;


    public AudioPlayer(MusicService service, PlayerOptions playerOptions) {
        this.service = service;
        this.playerOptions = playerOptions;

        this.audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);
        // Acquired only for streamed sources, and released in stop and releaseResources.
        this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "VAVMusicWifiLock");

    }




    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setSong(String currentSong) {
        this.songSource = currentSong;
    }

    public void setSong(String currentSong, Post post) {
        this.songSource = currentSong;

    }

    public IBinder getMusicBind(){
        return mMusicBind;
    }

    public int getDuration(){
        // mediaPlayer is null before the first play and after stop(true), so this throws
        // NullPointerException then.
        return this.mediaPlayer.getDuration();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        this.bufferPercent = percent;
    }


    public void setAudioListener(AudioPlayerListener audioListener) {
        this.audioListener = audioListener;
    }


    /**
     * Reposts itself every 300 ms while playing. Once playback is not running, it reports a pause
     * and stops reposting.
     */
    private Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer != null && audioListener != null) {
                if (mediaPlayer.isPlaying()) {
                    // Multiplies before dividing to keep precision in integer math, e.g. 240000 ms
                    // at 25% buffered gives 60000 ms.
                    int bufferedPosition = mediaPlayer.getDuration() * bufferPercent / 100;
                    audioListener.onAudioPrepared(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), mediaPlayer.isPlaying(), bufferedPosition);
                    handler.postDelayed(progressUpdater, 300);
                }else{
                    audioListener.onAudioPause();
                }
            } else {
                handler.removeCallbacks(progressUpdater);
            }
        }}; // Runnable


    private Runnable finishedNotifier = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer != null && audioListener != null) {
                audioListener.onAudioFinishedPlay();

            } else {
                handler.removeCallbacks(finishedNotifier);
            }
        }}; // Runnable


    /**
     * Local files (post set) can seek anywhere; streams are clamped to the buffered part, e.g.
     * 200000 ms at 40% allows at most 80000 ms.
     */
    public void seekBarDrag(int newPos){
        if(mediaPlayer != null) {
            if(post != null){
                seekTo(newPos);
            }else {
                int bufferedPosition = mediaPlayer.getDuration() * bufferPercent / 100;
                if (bufferedPosition >= newPos) {
                    seekTo(newPos);
                } else {
                    seekTo(bufferedPosition);
                }
            }
        }

    }

    public int getState() {
        return mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Always true, so updatePlaybackState always publishes.
     */
    public boolean isConnected(){
        return true;
    }

    /**
     * Does nothing; the MediaPlayer is created in play.
     */
    public void start(){}


    /**
     * Called when the media must be stopped. The player should clean up resources at this
     * point.
     *
     * @param notifyListeners if true, PlaybackCallback.onPlaybackStatusChanged will be called.
     * Listener pattern, where MusicService will be the one listening on the AudioPlayer
     */
    public void stop(boolean notifyListeners){
        // STOPPED is set before notifying so MusicService publishes it and stops the notification
        // before resources go.
        mState = PlaybackStateCompat.STATE_STOPPED;
        if (notifyListeners && callback != null) {
            callback.onPlaybackStatusChanged(mState);
        }
        savedPosition = 0;
        giveUpAudioFocus();
        unregisterAudioNoisyReceiver();
        releaseResources(true);

        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    public boolean isDifferentSong(Post post, String curPostId){
        boolean isDiffSong = false;
        if(post != null){
            if(this.post != null) {
                if (!this.post.PostId.equals(post.getPostId())) {
                    isDiffSong = true;
                }
            }
        }else if(curPostId != null){
            if(postId != null){
                if(!postId.equals(curPostId)){
                    isDiffSong = true;
                }
            }else{
                isDiffSong = true;
            }


        }

        return isDiffSong;
    }



    public void play(Post post, String currentId){
        // Set first so updatePlayback, reached through onPrepared or the resume branch, starts
        // playback.
        pendingStart = true;
        // Focus is requested only when not already held; if it is denied, audioFocusState is
        // unchanged and updatePlayback will not start playback.
        if(audioFocusState != 2){
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                audioFocusState = 2;
            }
        }
        if(!noisyReceiverRegistered){
            service.registerReceiver(mNoisyReceiver, noisyFilter);
            noisyReceiverRegistered = true;
        }
        // Parsed for the stream branch; the local-file branch reads songSource as a path.
        Uri uri = Uri.parse(this.songSource);

        boolean mediaChanged = false;
        String playedId = this.currentId;

       // A post is matched by PostId and a bare id by postId; a change resets the saved position
       // below.
       if(post != null){
           playedId = post.getPostId();
           if(this.post != null){
               if(!this.post.PostId.equals(post.getPostId())){
                   this.post = post;
                   mediaChanged = true;
               }

           }else{
               this.post = post;
               mediaChanged = true;
           }
       }else if(currentId != null) {
            if(this.postId != null) {
                if (this.postId.equals(currentId)) {
                    playedId = currentId;
                } else {
                    this.postId = currentId;
                    playedId = currentId;
                    mediaChanged = true;
                }
            }else{
                this.postId = currentId;
                playedId = currentId;
                mediaChanged = true;
            }
        }

       if(mediaChanged){
           this.savedPosition = 0;
           this.currentId = playedId;
       }


        // Resume without re-preparing only when paused on the same media with the player kept.
        if(mState == PlaybackStateCompat.STATE_PAUSED && !mediaChanged && mediaPlayer != null){
            updatePlayback();
        }else {
            // Publishes STOPPED, then drops everything but the player; initMediaPlayer then resets
            // or creates it.
            mState = PlaybackStateCompat.STATE_STOPPED;
            if(callback != null) {
                callback.onPlaybackStatusChanged(mState);
            }
            releaseResources(false); // release everything except MediaPlayer

                try {
                    // No post means a streamed URL, which also takes the Wi-Fi lock; with a post,
                    // songSource is a local file given by descriptor.
                    if(post == null){
                        this.initMediaPlayer();
                        mState = PlaybackStateCompat.STATE_BUFFERING;
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(String.valueOf(uri));
                        mediaPlayer.prepareAsync();

                        // Starts Wifi Lock for streaming purposes
                        wifiLock.acquire();

                    }else{
                        File songFile = new File(this.songSource);
                        FileInputStream inputStream = new FileInputStream(songFile);
                        FileDescriptor fd = inputStream.getFD();
                        if(fd != null){
                            this.initMediaPlayer();
                            mState = PlaybackStateCompat.STATE_BUFFERING;
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource(fd);
                            mediaPlayer.prepareAsync();

                            if(audioListener != null){
                                audioListener.onAudioLoading(currentId);
                            }
                            // MediaPlayer allows the caller to close the descriptor once
                            // setDataSource has returned.
                            inputStream.close();

                        }

                    }

                    // Publishes BUFFERING; onPrepared continues from here.
                    if(callback != null) {
                        callback.onPlaybackStatusChanged(mState);
                    }

                } catch (IOException e) {
                    // FileNotFoundException is included here; the message becomes STATE_ERROR in
                    // MusicService.
                    if(callback != null) {
                        callback.onError(e.getMessage());
                    }
                }

        }

    }

    /**
     * Saves the position only if the player was actually running. The state becomes PAUSED
     * regardless, so a later play of the same media takes the resume branch.
     */
    public void pause(){
        // Pause media player and cancel the 'foreground service' state.
        if (mState == PlaybackStateCompat.STATE_PLAYING) {
            // Pause media player and cancel the 'foreground service' state.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                this.savedPosition = mediaPlayer.getCurrentPosition();
            }
            releaseResources(false); // while paused, retain the MediaPlayer
            giveUpAudioFocus();
        } else if (mState == PlaybackStateCompat.STATE_BUFFERING) {
            // Still preparing or seeking: drop the requested start and the player, so a later play
            // prepares again.
            pendingStart = false;
            releaseResources(true);
            giveUpAudioFocus();
        }
        mState = PlaybackStateCompat.STATE_PAUSED;

        //Listener pattern, where MusicService will be the one listening on the AudioPlayer
        if (callback != null) {
            callback.onPlaybackStatusChanged(mState);
        }
        unregisterAudioNoisyReceiver();

    }

    /**
     * Without a player, only the saved position changes. While playing, BUFFERING makes
     * onSeekComplete restart and set PLAYING.
     */
    public void seekTo(int position){
        if (mediaPlayer == null) {
            // we do not have a media player, simply update the saved position
            savedPosition = position;
        } else {
            if (mediaPlayer.isPlaying()) {
                mState = PlaybackStateCompat.STATE_BUFFERING;
            }

            mediaPlayer.seekTo(position);

            // Set the state (to the same state as before)
            if (callback != null) {
                callback.onPlaybackStatusChanged(mState);
            }

        }
    }

    private void initMediaPlayer() {
        // A new Handler binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        handler = new Handler();

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Make sure the media player will acquire a wake-lock while
            // playing. If we don't do that, the CPU might go to sleep while the
            // song is playing, causing playback to stop.
            mediaPlayer.setWakeMode(service.getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);

            // we want the media player to notify us when it's ready preparing, and when it's done
            // playing:
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        }
        else {
            // reset returns an existing player to the idle state so setDataSource can be called
            // again.
            mediaPlayer.reset();
        }
    }


    // Reconfigures MediaPlayer according to audio focus settings and starts/restarts it.
    private void updatePlayback() {
        // audioFocusState: 0 pauses, 1 plays ducked, 2 plays at full volume.
        if (audioFocusState == 0) {
            // We don't have audio focus and can't duck, so we have to pause
            if (mState == PlaybackStateCompat.STATE_PLAYING) {
                pause();
            }

        } else {  // we have audio focus:
            if (audioFocusState == 1) {
                mediaPlayer.setVolume(VOLUME_DUCK, VOLUME_DUCK); // we'll be relatively quiet
            } else {
                mediaPlayer.setVolume(VOLUME_NORMAL, VOLUME_NORMAL); // we can be loud again
            }
            // If we were playing when we lost focus, we need to resume playing.
            if (pendingStart) {
                if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    // Equal positions start at once, e.g. 45000 after a pause at 45000, or 0 after
                    // a fresh prepare. Otherwise it seeks first, and onSeekComplete starts
                    // playback from BUFFERING.
                    if(savedPosition == mediaPlayer.getCurrentPosition()) {
                        mediaPlayer.start();
                        mediaPlayer.seekTo(savedPosition);
                        mState = PlaybackStateCompat.STATE_PLAYING;
                        audioListener.onAudioFinishedLoading();

                    }else{
                        mediaPlayer.seekTo(savedPosition);
                        mState = PlaybackStateCompat.STATE_BUFFERING;
                    }
                }
                pendingStart = false;
            }
        }

        if (callback != null) {
            callback.onPlaybackStatusChanged(mState);
        }

        // handler is null until initMediaPlayer has run.
        if(handler != null) {
            handler.postDelayed(progressUpdater, 300);
        }

    }

    // Helper Methods
    public boolean isPlaying() {
        // A requested start still preparing counts as playing, which affects the noisy pause and
        // session actions.
        return pendingStart || (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    public int getCurrentStreamPosition() {
        // Falls back to the saved position while no player exists.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : savedPosition;
    }


    public void giveUpAudioFocus() {
        // Focus is cleared when it was held or ducked, or on stop, and the abandon request is granted.
        if ((audioFocusState != 0 || mState == PlaybackStateCompat.STATE_STOPPED)
                && audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = 0;
        }
    }

    /**
     * Releases resources used by the service for playback. This includes the "foreground service"
     * status, the wake locks and possibly the MediaPlayer.
     *
     * @param releaseMediaPlayer Indicates whether the Media Player should also be released or not
     */
    public void releaseResources(boolean releaseMediaPlayer) {
        // stop being a foreground service
        service.stopForeground(true);


        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mediaPlayer != null) {
            // A released player is set to null so initMediaPlayer builds a new one next time.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // we can also release the Wifi lock, if we're holding it
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }

    }

    public void unregisterAudioNoisyReceiver() {
        if (noisyReceiverRegistered) {
            service.unregisterReceiver(mNoisyReceiver);
            noisyReceiverRegistered = false;
        }
    }



    //Audio Focus Callback Methods
    @Override
    public void onAudioFocusChange(int focusChange) {
        // updatePlayback below runs for every focus change, including a gain, so the volume and
        // resume logic are applied.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusState = 2;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // We have lost focus. If we can duck (low playback volume), we can keep playing.
            // Otherwise, we need to pause the playback.
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            audioFocusState = canDuck ? 1 : 0;

            // If we are playing, we need to reset media player by calling updatePlayback
            // with audioFocusState properly set.
            if (mState == PlaybackStateCompat.STATE_PLAYING && !canDuck) {
                // If we don't have audio focus and can't duck, we save the information that
                // we were playing, so that we can resume playback once we get the focus back.
                pendingStart = true;
            }
        }
        updatePlayback();
    }


    // MediaPlayercallback Methods
    @Override
    public void onCompletion(MediaPlayer mp) {
        // callback.onCompletion leads to handleStopRequest, which releases the player; the state
        // is then overwritten to NONE.
        if(callback != null) {
            callback.onCompletion();
        }
        handler.removeCallbacks(progressUpdater);
        mState = PlaybackStateCompat.STATE_NONE;
        audioListener.onAudioFinishedPlay();
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if(callback != null) {
            callback.onError("MediaPlayer error " + what + " (" + extra + ")");
        }
        handler.removeCallbacks(progressUpdater);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if(audioListener != null){
            audioListener.onAudioFinishedLoading();
        }

        // pendingStart is still set from play, so this starts playback if focus allows.
        updatePlayback();

        handler.postDelayed(progressUpdater, 300);
    }



    /** Called when media player is done seeking to the specified position. */
    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        handler.postDelayed(progressUpdater, 300);
        // Keeps savedPosition equal to the player position, which updatePlayback compares before
        // starting.
        savedPosition = mediaPlayer.getCurrentPosition();
        // Completes the start that was deferred by updatePlayback or by seekTo during playback.
        if (mState == PlaybackStateCompat.STATE_BUFFERING){
            mediaPlayer.start();
            mState = PlaybackStateCompat.STATE_PLAYING;
        }
        if (callback != null) {
            callback.onPlaybackStatusChanged(mState);
        }

        audioListener.onAudioFinishedLoading();

    }

}
