/*
 * Plays audio tracks through one shared MediaPlayer in a foreground service, driven by start
 * commands. setPlay, setPause, setStop and the notification buttons all send an action intent back
 * to this service. onStartCommand handles each action and moves the static PlayerState between
 * Retrieving, Playing, Stopped and the paused variants. The player, state, track list, track index
 * and post id are static, so they outlive a single bound instance. Progress, metadata and
 * low-memory events go out through three listener interfaces. A phone-state listener pauses
 * playback during calls, and a Wi-Fi lock is held while audio streams.
 */
package com.norrolor.jixiuapp.ui.music;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.File;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public class MusicBackgroundService extends Service
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener
{
    /**
     * Shared playback state, null until the first command sets it. The action branches, setPlay
     * and isTriggerByNotification all read it.
     */
    private static PlayerState state;
    /**
     * Becomes true once buffering reports 100 percent, and is reset for each new track.
     * MusicPlayerView only seeks while this is true.
     */
    private boolean doneBuffer;
    private static WifiManager.WifiLock wifiLock;
    private static MediaPlayer mediaPlayer;
    private static List<MusicTrack> songTracks = null;
    /**
     * currentPosition is the playback position in milliseconds, saved on pause and used to resume.
     * trackPosition is the index into songTracks.
     */
    private static int currentPosition, trackPosition;
    /**
     * Id of the post whose track is loaded. Listeners use it to ignore events meant for another
     * view.
     */
    private static String postId = "";

    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_PLAY_URI = "action_play_uri";
    public static final String ACTION_PLAY_NOTIFICATION = "action_play_notification";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_PAUSE_NOTIFICATION = "action_pause_notification";
    public static final String ACTION_STOP = "action_stop";

    public static final String NO_ACTION = "no_action";
    public static final String EXTRA_SONG_DATA = "song_data";

    public static void startService(Context context, String connectAction)
    {
        // ACTION_PLAY_URI is rejected here because it reads currentFile, which only setPlay fills
        // in before sending that action itself.
        if (ACTION_PLAY_URI.equals(connectAction))
            throw new IllegalArgumentException("ACTION_PLAY_URI cannot have empty song tracks");
        Intent musicServiceIntent = new Intent(context, MusicBackgroundService.class);
        musicServiceIntent.setAction(connectAction);
        context.startService(musicServiceIntent);
    }

    public enum PlayerState
    {
        Retrieving, Playing, Stopped, Paused, Paused_by_Service, Paused_by_Notification,
        Play_by_Notification
    }

    public interface ProgressUpdateListener
    {
        public void updateProgress(String postId, boolean isLoading, int progress, int max);

        void setDuration(String postId, int duration);

        public void updateController(String postId, boolean isPlaying);

        public void onCompletion(String postId);
    }

    public interface OnMusicErrorListener
    {
        public void lowMemory();
    }

    public interface MusicMetaListener
    {
        void musicTitle(String title);

        void musicDesc(String desc);

        void musicThumbnail(String thumbnail);
    }

    private ProgressUpdateListener progressListener;
    private static MusicMetaListener metaListener;
    private static OnMusicErrorListener errorListener;

    /**
     * Reports loading (isLoading true) while buffering is below 100 percent and not loading once
     * it reaches 100. The listener receives the player's current position and duration.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener()
    {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent)
        {
            if (progressListener != null)
            {
                // No progress is pushed once playback has been stopped.
                if (!state.equals(PlayerState.Stopped))
                {
                    if (percent != 100)
                        progressListener.updateProgress(postId, true,
                                mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                    else
                        progressListener.updateProgress(postId, false,
                                mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
            }
            if (percent == 100)
            {
                doneBuffer = true;
            }
        }
    };

    private TelephonyManager telephonyManager;
    /**
     * Pauses playback when the phone rings or a call goes off-hook. The Paused_by_Service state
     * lets setPlay resume the same post later.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener()
    {
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            // Inside this method the parameter named state hides the static field, so the field is
            // written as MusicBackgroundService.state.
            switch (state)
            {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaPlayer != null && mediaPlayer.isPlaying())
                    {
                        MusicBackgroundService.state = PlayerState.Paused_by_Service;
                        mediaPlayer.pause();
                        // The position is saved so a later ACTION_PLAY can seek back to it.
                        currentPosition = mediaPlayer.getCurrentPosition();
                        if (progressListener != null)
                            progressListener.updateController(postId,false);
                        showNotification(android.R.drawable.ic_media_play,
                                getString(R.string.action_play), ACTION_PLAY_NOTIFICATION, false);
                    }
                    break;
                // Going back to idle does not restart playback on its own.
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (mediaPlayer != null && mediaPlayer.isPlaying())
                    {
                        MusicBackgroundService.state = PlayerState.Paused_by_Service;
                        mediaPlayer.pause();
                        currentPosition = mediaPlayer.getCurrentPosition();
                        if (progressListener != null)
                            progressListener.updateController(postId,false);
                        showNotification(android.R.drawable.ic_media_play,
                                getString(R.string.action_play), ACTION_PLAY_NOTIFICATION, false);
                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    public IBinder onBind(Intent intent)
    {
        // Bound clients call getService on this binder to reach this instance and call setPlay,
        // setPause or setMusicService-related methods directly.
        return new LocalBinder();
    }

    private String title;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The player is created lazily, and again after an error or low memory has set it to null.
        // Listeners are registered only at creation.
        if (mediaPlayer == null)
        {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(
                    Context.AUDIO_SERVICE);

            // The buffering listener is attached here only if music is already active. The
            // play-URI branch attaches it in any case.
            if (audioManager.isMusicActive())
                mediaPlayer.setOnBufferingUpdateListener(bufferingListener);

            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }

        if (ACTION_PLAY_URI.equals(intent.getAction()))
        {
            // A second play-URI request that arrives while a track is still preparing is ignored.
            if (state != PlayerState.Retrieving)
            {
                try
                {
                    doneBuffer = false;
                    // stop and reset return the player to its idle state, which setDataSource
                    // requires.
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    if (progressListener != null)
                        progressListener.updateProgress(postId, true, 100, 100);
                    state = PlayerState.Retrieving;
                    String url = currentFile.Url;
                    if (url != null)
                    {
                        java.io.File file = new java.io.File(url);
                        url = url.replace(file.getName(), Uri.encode(file.getName()));
                    }

                    mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(url));
                    // Preparation finishes asynchronously, and onPrepared then starts playback.
                    mediaPlayer.prepareAsync();
                    if (progressListener != null)
                    {
                        progressListener.updateController(postId,true);
                    }
                    currentPosition = 0;

                    mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                    startWifiLock();
                    showNotification(android.R.drawable.ic_media_pause,
                            getString(R.string.action_pause), ACTION_PAUSE_NOTIFICATION, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    state = PlayerState.Stopped;
                    releaseWifiLock();
                    stopForeground();
                    if (progressListener != null)
                    {
                        progressListener.updateProgress(postId, false, 0, 100);
                        progressListener.updateController(postId,false);
                    }
                    // Setting the player to null makes the next command create a new player.
                    mediaPlayer = null;
                }
            }
        }
        else if (ACTION_PLAY.equals(intent.getAction()) || ACTION_PLAY_NOTIFICATION.equals(
                intent.getAction()))
        {
            // Resume applies only from one of the paused states. Any other state ignores the
            // command.
            if (state == PlayerState.Paused_by_Service || state == PlayerState.Paused ||
                    state == PlayerState.Paused_by_Notification)
            {
                // Which action arrived decides whether isTriggerByNotification later reports true.
                state = ACTION_PLAY.equals(intent.getAction()) ? PlayerState.Playing :
                        PlayerState.Play_by_Notification;
                seekTo(currentPosition);
                mediaPlayer.start();
                if (progressListener != null)
                    progressListener.updateController(postId,true);
                startWifiLock();
                showNotification(android.R.drawable.ic_media_pause,
                        getString(R.string.action_pause), ACTION_PAUSE_NOTIFICATION, false);
            }
        }
        else if (ACTION_PAUSE.equals(intent.getAction()) || ACTION_PAUSE_NOTIFICATION.equals(
                intent.getAction()))
        {
            // A pause command is ignored unless audio is actually playing.
            if (mediaPlayer.isPlaying())
            {
                state = ACTION_PAUSE.equals(intent.getAction()) ? PlayerState.Paused :
                        PlayerState.Paused_by_Notification;
                mediaPlayer.pause();
                currentPosition = mediaPlayer.getCurrentPosition();
                if (progressListener != null)
                    progressListener.updateController(postId,false);
                releaseWifiLock();
                showNotification(android.R.drawable.ic_media_play,
                        getString(R.string.action_play), ACTION_PLAY_NOTIFICATION, false);
            }
        }
        else if (ACTION_STOP.equals(intent.getAction()))
        {
            state = PlayerState.Stopped;
            mediaPlayer.stop();
            stopForeground();
            if (progressListener != null)
                progressListener.updateController(postId,false);
        }
        // With START_NOT_STICKY, the system does not recreate this service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * Loads a track, or resumes it if it is the same post and was paused by a call or from the UI.
     * A track paused from the notification does not match that check, so it is reloaded from the
     * start.
     */
    public void setPlay(MusicTrack musicTrack)
    {
        currentFile = musicTrack.getFile();
        this.title = musicTrack.getTitle();
        String newPostId = musicTrack.getPostId();

        if (postId.equals(newPostId) &&
                (state == PlayerState.Paused_by_Service || state == PlayerState.Paused))
        {
            Intent intent = new Intent(getApplicationContext(), MusicBackgroundService.class);
            intent.setAction(ACTION_PLAY);
            getApplicationContext().startService(intent);
        }
        else
        {
            // The stop intent is sent before the play-URI intent below, so it reaches
            // onStartCommand first.
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                this.setStop();
            // Setting Stopped here makes sure the Retrieving guard in the play-URI branch does not
            // skip the new track.
            state = PlayerState.Stopped;
            postId = newPostId;
            Intent intent = new Intent(getApplicationContext(), MusicBackgroundService.class);
            intent.setAction(ACTION_PLAY_URI);
            getApplicationContext().startService(intent);
            // Metadata comes from songTracks at trackPosition, not from the musicTrack argument.
            // The two match only when the caller has set trackPosition first, as playNext and
            // playPrevious do.
            updateMusicMeta(trackPosition);
        }
    }

    private File currentFile;

    /**
     * Pause and stop go through startService so that they are handled on the same onStartCommand
     * path as notification taps.
     */
    public void setPause()
    {
        Intent intent = new Intent(MyApplication.getInstance(), MusicBackgroundService.class);
        intent.setAction(ACTION_PAUSE);
        MyApplication.getInstance().startService(intent);
    }

    public void setStop()
    {
        Intent intent = new Intent(MyApplication.getInstance(), MusicBackgroundService.class);
        intent.setAction(ACTION_STOP);
        MyApplication.getInstance().startService(intent);
    }

    public void playMusic()
    {
        if (songTracks != null && !songTracks.isEmpty())
            setPlay(songTracks.get(trackPosition));
    }

    public void pauseMusic()
    {
        if (songTracks != null && !songTracks.isEmpty())
            setPause();
    }

    /**
     * Replaces the shared track list. If a post is loaded, trackPosition moves to that post's
     * index: for post "b" in [a, b, c] it becomes 1. If no entry matches, it becomes 0. If no post
     * is loaded, trackPosition is left unchanged.
     */
    public static void setSongTrack(List<MusicTrack> songTracks)
    {
        if (!TextUtils.isEmpty(postId))
        {
            int currentTrackPosition = 0;
            for (int i = 0; i < songTracks.size(); i++)
            {
                if (songTracks.get(i).getPostId().equals(postId))
                {
                    currentTrackPosition = i;
                }
            }
            trackPosition = currentTrackPosition;
        }
        MusicBackgroundService.songTracks = songTracks;
        updateMusicMeta(trackPosition);
    }

    public static List<MusicTrack> getSongTrack()
    {
        return MusicBackgroundService.songTracks;
    }

    public void playNext()
    {
        // Wraps around at the end of the list. With 3 tracks at index 2, the next index is 0.
        if (songTracks != null && !songTracks.isEmpty())
        {
            if (songTracks.size() > trackPosition + 1)
                trackPosition++;
            else
                trackPosition = 0;
            setPlay(songTracks.get(trackPosition));
        }
    }

    public void playPrevious()
    {
        if (songTracks != null && !songTracks.isEmpty())
        {
            // Wraps around at the start of the list. With 3 tracks at index 0, the previous index
            // is 2.
            if (trackPosition - 1 >= 0)
                trackPosition--;
            else
                trackPosition = songTracks.size() - 1;
            setPlay(songTracks.get(trackPosition));
        }
    }

    public static int getTrackPosition()
    {
        return trackPosition;
    }

    private void startWifiLock()
    {
        try
        {
            // Releasing first also sets wifiLock to null, so a new lock is created and acquired on
            // every call.
            releaseWifiLock();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (wifiLock == null)
            wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(
                    WifiManager.WIFI_MODE_FULL, "mylock");
        if (wifiLock != null)
            wifiLock.acquire();
    }

    private static void releaseWifiLock()
    {
        try
        {
            if (wifiLock != null && wifiLock.isHeld())
                wifiLock.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The field is cleared even when release throws, so the next start builds a new lock.
            wifiLock = null;
        }
    }

    public static void seekTo(int currentPosition)
    {
        // Requires the shared player to exist.
        mediaPlayer.seekTo(currentPosition);
    }

    private static void updateMusicMeta(int trackPosition)
    {
        // Assumes trackPosition is a valid index into the non-empty list.
        if (metaListener != null && songTracks != null && !songTracks.isEmpty())
        {
            metaListener.musicTitle(songTracks.get(trackPosition).getTitle());
            metaListener.musicDesc(songTracks.get(trackPosition).getDesc());
            metaListener.musicThumbnail(songTracks.get(trackPosition).getThumbnailUrl());
        }
    }

    /**
     * Static and instance getters return the same shared player, which is null before the first
     * command and after an error or low memory.
     */
    public static MediaPlayer getPlayer()
    {
        return mediaPlayer;
    }

    public MediaPlayer getMediaPlayer()
    {
        return mediaPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        state = PlayerState.Playing;
        // Only the current shared player is started. A prepared player that has since been
        // replaced is released instead.
        if (mediaPlayer.equals(mp))
        {
            if (mp.isPlaying())
                mp.release();
            mp.start();
            mp.seekTo(0);
            if (progressListener != null)
                progressListener.setDuration(postId, mp.getDuration());
        }
        else
            mp.release();
    }

    @Override
    public void onDestroy()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = PlayerState.Stopped;
        stopForeground(true);
        releaseWifiLock();
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();

        // The error listener is notified before the player is dropped. The next start command then
        // creates a new player.
        if (errorListener != null)
            errorListener.lowMemory();

        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = PlayerState.Stopped;
        stopForeground();
        releaseWifiLock();
        Toast.makeText(getApplicationContext().getApplicationContext(),
                "Low Memory, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false means MediaPlayer goes on to call onCompletion, which acts only in the
        // two playing states.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // Completion in any other state leaves the state and the
        // notification as they are.
        if (state == PlayerState.Playing || state == PlayerState.Play_by_Notification)
        {
            state = PlayerState.Stopped;
            // Resetting the position means a later resume does not seek back to the end of the
            // finished track.
            currentPosition = 0;
            if (progressListener != null)
                progressListener.onCompletion(postId);
            stopForeground();
        }
    }

    public void setProgressUpdateListener(ProgressUpdateListener progressListener)
    {
        // Only one progress listener is held, so the last view that registers receives all updates
        // and filters them by post id.
        this.progressListener = progressListener;
    }

    public static void setMusicMetaListener(MusicMetaListener metaListener)
    {
        MusicBackgroundService.metaListener = metaListener;
    }

    public static void setOnMusicError(OnMusicErrorListener errorListener)
    {
        MusicBackgroundService.errorListener = errorListener;
    }

    public boolean isDoneBuffer()
    {
        return doneBuffer;
    }

    public PlayerState getState()
    {
        return state;
    }

    public int getCurrentPosition()
    {
        return currentPosition;
    }

    public String getPostId() {return postId;}

    private void showNotification(int action, String actionTitle, String actionType,
            boolean ticker)
    {

        Intent intent = new Intent(getApplicationContext(), MusicBackgroundService.class);
        intent.setAction(actionType);
        // The action button sends actionType back to onStartCommand, so the same notification
        // toggles between play and pause.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 10,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action actionPlayPause = new NotificationCompat.Action.Builder(action,
                actionTitle, pendingIntent).build();

        // Notification style
        android.support.v7.app.NotificationCompat.MediaStyle mediaStyle =
                new android.support.v7.app.NotificationCompat.MediaStyle();
        // Shows action 0, the only play/pause action, in the collapsed media view.
        mediaStyle.setShowActionsInCompactView(0);

        BitmapDrawable logo = (BitmapDrawable) android.support.v4.content.ContextCompat.getDrawable(
                this, R.drawable.appicon);

        // New Notification Builder
        android.support.v7.app.NotificationCompat.Builder builder =
                (android.support.v7.app.NotificationCompat.Builder)
                new android.support.v7.app.NotificationCompat.Builder(this)
                        .setLargeIcon(logo.getBitmap())
                        .setSmallIcon(R.drawable.appicon)
                        .setContentTitle(title)
                        .setContentText(getString(R.string.app_name))
                        .setOngoing(true)
                        .setColor(this.getResources().getColor(R.color.colorPrimary))
                        .setContentIntent(PendingIntent.getActivity(this, 7,
                Intent.makeRestartActivityTask(
                new Intent(this, SplashScreenActivity.class).getComponent()),
                PendingIntent.FLAG_UPDATE_CURRENT)).setStyle(mediaStyle);


        // The ticker text is shown only when a new track starts loading, not on plain play or
        // pause toggles.
        if (ticker)
            builder.setTicker(title);
        builder.addAction(actionPlayPause);

        Notification notification = builder.build();
        // The notification always uses id 1, so each call replaces the one already shown.
        startForeground(1, notification);
    }

    public void stopForeground()
    {
        stopForeground(true);
    }

    public static boolean isTriggerByNotification()
    {
        // True only when the last pause or resume came from the notification buttons.
        return (state == PlayerState.Paused_by_Notification ||
                state == PlayerState.Play_by_Notification);
    }

    /**
     * Returns "" when no list is set or the list is empty.
     */
    public String getPlayingSongAlbumUrl()
    {
        if (songTracks != null && !songTracks.isEmpty())
        {
            // Reads the track at the shared trackPosition, not necessarily the one that is loaded.
            return songTracks.get(trackPosition).getThumbnailUrl();
        }
        else
        {
            return "";
        }
    }

    public final class LocalBinder extends Binder
    {
        public final MusicBackgroundService getService()
        {
            return MusicBackgroundService.this;
        }
    }
}
