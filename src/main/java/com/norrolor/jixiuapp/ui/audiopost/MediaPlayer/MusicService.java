/*
 * A media-browser service that owns one AudioPlayer, forwards UI and media-session commands to it,
 * and mirrors the player's state into a MediaSessionCompat and a notification. onCreate builds the
 * session, creates the player and registers this service as its PlaybackCallback, so every status
 * change or error the player reports returns through updatePlaybackState. A source must be stored
 * with setSongUrl or setSong before any play path runs, because AudioPlayer.play parses the stored
 * source string. A pause can also arrive as a started intent, which onStartCommand routes to the
 * player.
 */
package com.norrolor.jixiuapp.ui.audiopost.MediaPlayer;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.audiopost.AudioPlayerListener;
import com.norrolor.jixiuapp.ui.audiopost.MediaNotificationReceiver;
import com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.model.TrackMetadata;
import com.norrolor.jixiuapp.ui.music.MusicTrack;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicService extends MediaBrowserServiceCompat implements AudioPlayer.PlaybackCallback
{
    public static final String TAG = "MusicService";
    public static final String ACTION_CMD = "com.example.android.mediabrowserservice.ACTION_CMD";;
    public static final String CMD_NAME = "CMD_NAME";
    public static final String CMD_PAUSE = "CMD_PAUSE";

    private String songSource;
    private TrackMetadata musicInformation;




    private AudioPlayer audioPlayer;
    private PlayerOptions playerOptions;
    private MediaSessionCompat mediaSession;
    private AudioPlayerListener audioListener;
    private boolean serviceStarted;

    private MediaNotificationReceiver notificationHelper;
    private MediaMetadataRetriever metadataRetriever;

    private boolean isPostSong;
    private MusicTrack songTrack;
    private String songId;
    private Post post;

    /**
     * Handle to the running service: set in onCreate, cleared in onDestroy, and read by the two
     * static accessors below.
     */
    private static MusicService instance;



    /**
     * True only between onCreate and onDestroy, since it just tests instance for null.
     */
    public static boolean isMusicServiceStarted() {
        if(instance != null){
            return true;
        }
        return false;
    }

    public static MusicService getMusicServiceInstance() {
        return instance;
    }

    public void setMediaMetadataRetriever(MediaMetadataRetriever retriever){
        this.metadataRetriever = retriever;
    }

    public void resetMediaMetadataRetriever(){
        this.metadataRetriever = null;
    }

    public MediaMetadataRetriever getMediaMetadataRetriever(){
        return this.metadataRetriever;
    }


    /**
     * Switches to a streamed source. Clearing post and isPostSong makes getMediaMetaData read the
     * URL, and makes SessionCallback.onPlay pass a null post so AudioPlayer streams from the URI
     * instead of opening a file.
     */
    public void setSongUrl(String songSource) {
        this.songSource = songSource;
        this.post = null;
        this.audioPlayer.setSong(songSource);
        this.isPostSong = false;


    }

    /**
     * Marks the source as a local file path tied to a post, so getMediaMetaData opens it through a
     * file descriptor and onPlay hands this post to the player.
     */
    public void setSong(String songSource, Post post) {
        this.songSource = songSource;
        this.post = post;
        this.audioPlayer.setSong(songSource, post);
        this.isPostSong = true;

    }

    /**
     * Replaces the metadata object with a fresh one built from the track; MetadataTask later fills
     * it through setMetadata.
     */
    public void setSongTrack(MusicTrack musicTrack, boolean useMetadata) {
        this.songTrack = musicTrack;
        this.musicInformation = new TrackMetadata();
        musicInformation.setTrackWithPost(musicTrack);
        musicInformation.setUseMetadata(useMetadata);


    }

    /**
     * Reads through songTrack, so setSongTrack must have run first or this throws a
     * NullPointerException.
     */
    public String getPlayingPostId(){
        return this.songTrack.getPostId();
    }

    public MusicTrack getPlayingSongTrack(){
        return songTrack;
    }


    public void pauseSong() {
        this.audioPlayer.pause();
    }

    /**
     * stop(true) publishes the stopped state through the callback before the service asks to be
     * stopped.
     */
    public void stopSong() {
        this.audioPlayer.stop(true);
        this.stopSelf();

    }

    public TrackMetadata getMusicInformation() {
        return this.musicInformation;
    }

    /**
     * Runs getMediaMetaData off the main thread and delivers the retriever to onPostExecute on the
     * main thread; the empty argument is ignored.
     */
    public void getMetadataAsyncTask(){
        new MetadataTask().execute("");
    }

    /**
     * For a post song the file is read through its descriptor; on an IO error the trace is printed
     * and the retriever comes back with no data source. Otherwise the source is parsed as a URI
     * and passed with an empty header map.
     */
    public MediaMetadataRetriever getMediaMetaData() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        if(isPostSong) {
            File songFile = new File(this.songSource);
            try {
                FileInputStream inputStream = new FileInputStream(songFile);
                FileDescriptor fd = inputStream.getFD();
                if (fd != null) {
                    mmr.setDataSource(fd);
                    inputStream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            Uri uri = Uri.parse(this.songSource);
            Map<String, String> headers = new HashMap<String, String>();
            mmr.setDataSource(String.valueOf(uri), headers);
        }
        return mmr;
    }



    public void checkWhetherSameSong(String currentSongId){
        // play runs before the comparison, so isDifferentSong sees the id that play has just stored.
        this.songId = currentSongId;
        this.audioPlayer.play(null, currentSongId);
        // The notification builder is reset with the comparison result, and a difference stops
        // both playback and the service through stopSong.
        this.notificationHelper.resetNotificationBuilder(audioPlayer.isDifferentSong(null,currentSongId));

        boolean isDifferentSong = audioPlayer.isDifferentSong(null,currentSongId);
        if(isDifferentSong){
            stopSong();
        }

    }

    public void checkWhetherSameSong(Post post){
        // play runs before the comparison, so isDifferentSong sees the post that play has just stored.
        this.audioPlayer.play(post, null);
        this.notificationHelper.resetNotificationBuilder(audioPlayer.isDifferentSong(post,null));


        boolean isDifferentSong = audioPlayer.isDifferentSong(post,null);
        if(isDifferentSong){
            stopSong();
        }

    }


    public void seekBarDrag(int newPos){
        this.audioPlayer.seekBarDrag(newPos);
    }

    public void setAudioListener(AudioPlayerListener audioListener){
        this.audioListener = audioListener;
        this.audioPlayer.setAudioListener(this.audioListener);
    }

    /**
     * Starting before binding keeps the service alive after clients unbind; the audioListener
     * parameter is not used here.
     */
    public static void start(Intent intent, Context context, ServiceConnection serviceConnection, AudioPlayerListener audioListener){
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void startService(Intent intent, Context context){
        context.startService(intent);
    }

    public MusicService getService(){ return this; }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients receive the player's PlayerBinder, whose getService returns this service.
        return audioPlayer.getMusicBind();
    }

    @Override
    public boolean onUnbind(Intent intent){
        if(this.audioPlayer.getState() != PlaybackStateCompat.STATE_STOPPED ||
                this.audioPlayer.getState() != PlaybackStateCompat.STATE_ERROR){
            audioPlayer.stop(true);
        }
        // Returning false means onRebind is not called when a client binds again.
        return false;
    }

    public int getDuration(){
        // Valid only while the player holds a MediaPlayer, as AudioPlayer reads it without a null
        // check.
        return audioPlayer.getDuration();
    }


    /*
    ===============================================================================================
                                                MUSIC PLAYER CODE STARTS HERE
    ===============================================================================================
     */

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        playerOptions = new PlayerOptions();
        musicInformation = new TrackMetadata();

        // The session exists before the player because the player's callbacks and
        // updatePlaybackState write into it.
        mediaSession = new MediaSessionCompat(this, "MusicService");


        mediaSession.setCallback(new SessionCallback());
        setSessionToken(mediaSession.getSessionToken());



        audioPlayer = new AudioPlayer(this, playerOptions);
        audioPlayer.setState(PlaybackStateCompat.STATE_NONE);
        audioPlayer.setCallback(this);
        audioPlayer.start();

        Bundle extras = new Bundle();
        mediaSession.setExtras(extras);
        // Publishes the initial STATE_NONE with only ACTION_PLAY. notificationHelper is still null
        // here, but NONE takes neither notification branch.
        updatePlaybackState(null);

        try {
            notificationHelper = new MediaNotificationReceiver(this);
        } catch (RemoteException e) {
            // the notification helper could not be created
        }

    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // Only ACTION_CMD with CMD_PAUSE does anything; AudioPlayer's noisy receiver sends that
        // intent when output is about to become noisy.
        if (startIntent != null) {
            String action = startIntent.getAction();
            String command = startIntent.getStringExtra(CMD_NAME);
            if (ACTION_CMD.equals(action)) {
                if (CMD_PAUSE.equals(command)) {
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                    }
                }
            }
        }
        // START_STICKY lets the system recreate the service with a null intent, which the null
        // check above accepts.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The stopped state is published before the session is released, since updatePlaybackState
        // writes into the session.
        handleStopRequest(null);
        mediaSession.release();
        instance = null;
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // A null root refuses every media-browser client connection, so onLoadChildren never has
        // anything to serve.
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    // Handle a request to stop music
    public void handleStopRequest(String withError) {
        audioPlayer.stop(true);
        stopSelf();
        serviceStarted = false;
        // stop(true) already reported STOPPED through the callback; this second update carries the
        // optional error, which turns the state into STATE_ERROR.
        updatePlaybackState(withError);
    }

    // Update the current media player state, optionally showing an error message.
    private void updatePlaybackState(String error) {
        // isConnected always returns true, so only a missing player skips the update.
        if (audioPlayer != null && audioPlayer.isConnected()) {
            // Falls back to the saved position when no MediaPlayer exists, for example 0 after
            // stop.
            long position = audioPlayer.getCurrentStreamPosition();
            // PLAY and PAUSE are offered while playing or while a start is pending; otherwise only
            // PLAY.
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(
                    audioPlayer.isPlaying() ? PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                            : PlaybackStateCompat.ACTION_PLAY);
            int state = audioPlayer.getState();

            // If there is an error message, send it to the playback state:
            if (error != null) {
                // Error states are really only supposed to be used for errors that cause playback to
                // stop unexpectedly and persist until the user takes action to fix it.
                stateBuilder.setErrorMessage(error);
                state = PlaybackStateCompat.STATE_ERROR;
            }
            // Speed 1.0 and the current elapsed realtime let controllers extrapolate the position
            // between updates.
            stateBuilder.setState(state, position, 1.0f, SystemClock.elapsedRealtime());
            mediaSession.setPlaybackState(stateBuilder.build());

            // Show the notification while playing or paused
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
                notificationHelper.startNotification();
            }
            // An error state takes neither branch, so an existing notification stays as it was.
            if (state == PlaybackStateCompat.STATE_STOPPED) {
                notificationHelper.stopNotification();
            }

        }
    }

    private final class MetadataTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            return getMediaMetaData();
        }

        @Override
        protected void onPostExecute(Object result) {
            MediaMetadataRetriever mmr = (MediaMetadataRetriever) result;
            // getMediaMetaData never returns null, so this branch always runs: it keeps the
            // retriever, copies its data into musicInformation, creating that object if missing,
            // and asks the helper to refresh the notification.
            if (mmr != null) {
                metadataRetriever = mmr;
                if(musicInformation != null) {
                    musicInformation.setMetadata(mmr);
                }else{
                    musicInformation = new TrackMetadata();
                    musicInformation.setMetadata(mmr);
                }

                notificationHelper.onNotificationMetadataChange();
            }
        }
    }



    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public final void onPlay() {
            // handleStopRequest clears serviceStarted, so the first play after a stop starts the
            // service again.
            if (!serviceStarted) {
                startService(new Intent(getApplicationContext(), MusicService.class));
                serviceStarted = true;
            }
            if (!mediaSession.isActive()) {
                mediaSession.setActive(true);
            }


            // Plays whatever post and songId were last stored; with a null post the player
            // compares songId against its own stored id.
            audioPlayer.play(post, songId);
        }

        @Override
        public final void onPause() {
            audioPlayer.pause();
        }

        @Override
        public final void onStop() {
            handleStopRequest(null);
        }

        @Override
        public final void onSeekTo(long position) {
            // Narrowed to int milliseconds, the type AudioPlayer.seekTo and MediaPlayer take.
            audioPlayer.seekTo((int) position);
        }


    }

    // AudioPlayer Callback Methods
    @Override
    public void onCompletion() {
        // A finished track stops the player and the service.
        handleStopRequest(null);
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        // The state argument is ignored; updatePlaybackState rereads the state from the player.
        updatePlaybackState(null);
    }

    @Override
    public void onError(String error) {
        // Publishes STATE_ERROR with the message without stopping the player.
        updatePlaybackState(error);
    }
}
