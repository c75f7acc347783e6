/*
 * Keeps a media-style foreground notification in step with a MusicService's media session, and
 * turns its button taps back into transport commands. The constructor binds a
 * MediaControllerCompat to the service's session token and prepares one broadcast PendingIntent
 * per button. startNotification then builds the first notification, registers the controller
 * callback and this receiver, and puts the service in the foreground. After that, playback-state
 * and metadata changes from the controller rebuild the notification under id 112, and button
 * broadcasts arrive in onReceive and go to the transport controls. The builder is kept between
 * rebuilds, so artwork and skip actions are reloaded only on the first build or after
 * resetNotificationBuilder(false).
 */
package com.norrolor.jixiuapp.ui.audiopost;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.MusicService;
import com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.model.TrackMetadata;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class MediaNotificationReceiver extends BroadcastReceiver {
    /**
     * Broadcast actions carried by the button PendingIntents; onReceive matches these exact
     * strings, and setPackage in the constructor limits delivery to this app.
     */
    public static final String ACTION_PAUSE = "media.action_pause";
    public static final String ACTION_PLAY = "media.action_play";
    public static final String ACTION_NEXT = "media.action_next";
    public static final String ACTION_PREV = "media.action_prev";

    /**
     * Shared by the four button intents and the content intent; they remain distinct
     * PendingIntents because their actions or target components differ, so FLAG_CANCEL_CURRENT on
     * one does not cancel another.
     */
    private static int requestCode = 111;

    private final MusicService service;

    /**
     * Created once in the constructor; updatePlayPauseAction finds the existing play/pause action
     * by comparing against these exact pause and play instances.
     */
    private final PendingIntent pausePendingIntent;
    private final PendingIntent playPendingIntent;
    private final PendingIntent previousPendingIntent;
    private final PendingIntent nextPendingIntent;

    /** The objects, flags, and variables related to notification creation and display. */
    private NotificationCompat.Builder notificationBuilder;
    private final int accentColor;
    private final NotificationManagerCompat notificationManager;
    /**
     * True between a successful startNotification and stopNotification; it blocks double start or
     * stop, decides whether updateSessionToken registers the callback, and gates the timing branch
     * in updatePlaybackState.
     */
    private boolean started = false;
    private boolean notificationVisible = false;
    /**
     * Latest state from the controller; buildNotification and updatePlayPauseAction dereference
     * it, so it has to be set, as startNotification does, before any build.
     */
    private PlaybackStateCompat playbackState;
    private MediaMetadataCompat metadata;

    /** The objects, and variables related media controller. */
    private MediaSessionCompat.Token sessionToken;
    /**
     * Null until updateSessionToken sees a token, and replaced whenever the service reports a
     * different one.
     */
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls transportControls;

    /**
     * Names last shown; the reuse path in buildNotification falls back to them when the service
     * has no track information.
     */
    private String currentTrackName;
    private String currentAlbumName;
    private Bitmap largeIcon;

    /**
     * The service must already hold a session token here, otherwise mediaController and
     * transportControls stay null for startNotification and onReceive.
     */
    public MediaNotificationReceiver(MusicService service) throws RemoteException {
        this.service = service;
        accentColor = service.getResources().getColor(R.color.colorPrimary);
        notificationManager = NotificationManagerCompat.from(service);

        // Runs while started is still false, so no controller callback is registered yet.
        updateSessionToken();

        String pkg = service.getPackageName();
        pausePendingIntent = PendingIntent.getBroadcast(service, requestCode,
                new Intent(ACTION_PAUSE).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        playPendingIntent = PendingIntent.getBroadcast(service, requestCode,
                new Intent(ACTION_PLAY).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        previousPendingIntent = PendingIntent.getBroadcast(service, requestCode,
                new Intent(ACTION_PREV).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        nextPendingIntent = PendingIntent.getBroadcast(service, requestCode,
                new Intent(ACTION_NEXT).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // Removes any notification this app already shows before the first foreground notification
        // is posted.
        notificationManager.cancelAll();
    }

    /**
     * Only a call while stopped has effect. Metadata and state are read first because
     * buildNotification reads playbackState; started is set last, so during this first build
     * updatePlaybackState sees it as false.
     */
    public void startNotification() {
        if (!started) {
            metadata = mediaController.getMetadata();
            playbackState = mediaController.getPlaybackState();

            Notification notification = buildNotification();
            if (notification != null) {
                mediaController.registerCallback(mediaControllerCallback);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_NEXT);
                filter.addAction(ACTION_PAUSE);
                filter.addAction(ACTION_PLAY);
                filter.addAction(ACTION_PREV);
                service.registerReceiver(this, filter);

                // Every later notify and cancel in this class uses id 112, so updates replace this
                // foreground notification instead of adding new ones.
                service.startForeground(112, notification);
                started = true;
            }
        }
    }

    /**
     * started is cleared first, so repeated calls return at once.
     */
    public void stopNotification() {
        if (started) {
            started = false;
            mediaController.unregisterCallback(mediaControllerCallback);
            // If unregisterReceiver throws because the receiver is not registered, the exception
            // is swallowed and foreground state is still dropped below.
            try {
                notificationManager.cancel(112);
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
            service.stopForeground(true);
            notificationVisible = false;
        }
    }

    /**
     * Only hardReset false has an effect: dropping the builder sends the next buildNotification
     * down the full path, which rebuilds the actions, sets the icons and starts a new artwork
     * load; true leaves the builder as it is.
     */
    public void resetNotificationBuilder(boolean hardReset){
        if (!hardReset){
            notificationBuilder = null;
        }
    }

    /**
     * Builds a fresh builder when none exists; otherwise reuses it, changing only the play/pause
     * action, titles, intents and timing.
     */
    private Notification buildNotification() {
        Notification notification;
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(service);
            // Counts only the previous action, so it ends up equal to the index the play/pause
            // action receives. Example: previous and next enabled gives [Previous, Play/Pause,
            // Next] and numActions 1, so the compact view shows the play/pause button.
            int numActions = 0;
            // If skip to previous action is enabled
            if ((playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
                notificationBuilder.addAction(R.drawable.photo_previous_btn, "Previous",
                        previousPendingIntent);
                numActions++;
            }

            // Called between the two skip actions so that, on a fresh builder, play/pause is
            // appended in the middle.
            updatePlayPauseAction(notificationBuilder);

            // If skip to next action is enabled
            if ((playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
                notificationBuilder.addAction(R.drawable.photo_next_btn, "Next",
                        nextPendingIntent);
            }

            Resources resources = service.getResources();
            // App icon used as the large icon until artwork arrives, and again if loading fails.
            Bitmap icon = BitmapFactory.decodeResource(resources, R.drawable.appicon);

            String trackName = "";
            String albumName = "";
            // This local TrackMetadata shadows the MediaMetadataCompat field of the same name, so
            // titles come from the service rather than the controller. In metadata mode the title
            // is getMetaDataTrackName, otherwise getTrackName; the album comes from getAlbumName
            // either way, and with no information both stay empty.
            TrackMetadata metadata = service.getMusicInformation();
            if (metadata != null){
                if (metadata.isUseMetadata()){
                    trackName = metadata.getMetaDataTrackName();
                    albumName = metadata.getAlbumName();
                }else {
                    trackName = metadata.getTrackName();
                    albumName = metadata.getAlbumName();
                }
            }

            if (metadata != null && metadata.isUseMetadata()){
                service.getMetadataAsyncTask();
            }

            // Artwork loads asynchronously: the builder is finished below with the app icon, and
            // the listener later reposts under id 112 with the loaded image, or the icon on
            // failure.
            if (metadata != null && !TextUtils.isEmpty(metadata.getTrackArt())) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(metadata.getTrackArt(),
                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                                // A null builder means resetNotificationBuilder cleared it during
                                // the load, so nothing is reposted.
                                if (notificationBuilder == null) {
                                    return;
                                }
                                notificationBuilder.setLargeIcon(icon);
                                notificationManager.notify(112, notificationBuilder.build());
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // If the builder was cleared during the load, a full rebuild
                                // recreates it before the image is applied; that rebuild starts
                                // its own artwork load.
                                if (notificationBuilder == null){
                                    buildNotification();
                                }
                                notificationBuilder.setLargeIcon(loadedImage);
                                largeIcon = loadedImage;
                                notificationManager.notify(112, notificationBuilder.build());
                            }
                        }
                );
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one activity PendingIntent across
            // builds.
            Intent activityIntent = new Intent(service.getApplicationContext(), com.norrolor.jixiuapp.ui.HomeActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setStyle(new NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(numActions)
                            .setMediaSession(sessionToken))
                    .setSmallIcon(R.drawable.ic_notification_wrapper)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setUsesChronometer(true)
                    .setContentIntent(createContentIntent())
                    .setContentTitle(trackName)
                    .setContentText(albumName)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(icon);

            // Cached so the reuse path can show these names when the service later returns no
            // track information.
            largeIcon = icon;
            currentTrackName = trackName;
            currentAlbumName = albumName;
            notificationVisible = true;
            // Runs after the chain, so when its timing branch applies, its setWhen and
            // setUsesChronometer replace the setUsesChronometer(true) set above.
            updatePlaybackState(notificationBuilder);
            notification = notificationBuilder.build();
        } else {
            // Reuse path: no artwork reload, and the compact view shows the play/pause action.
            TrackMetadata metadata = service.getMusicInformation();
            if (metadata != null && metadata.isUseMetadata()) {
                service.getMetadataAsyncTask();
            }
            String trackName = "";
            String albumName = "";
            if (metadata != null){
                if (metadata.isUseMetadata()){
                    trackName = metadata.getMetaDataTrackName();
                    albumName = metadata.getAlbumName();
                }else {
                    trackName = metadata.getTrackName();
                    albumName = metadata.getAlbumName();
                }
            }else {
                trackName = currentTrackName;
                albumName = currentAlbumName;
            }
            // Update the current pause/play action
            int playPauseIndex = updatePlayPauseAction(notificationBuilder);

            Intent activityIntent = new Intent(service.getApplicationContext(), com.norrolor.jixiuapp.ui.HomeActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Small icon, large icon and skip actions are left alone here, so they stay as the
            // full build or the artwork listener set them.
            notificationBuilder.setStyle(new NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(playPauseIndex)
                            .setMediaSession(sessionToken))
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentIntent(createContentIntent())
                    .setContentTitle(trackName)
                    .setContentText(albumName)
                    .setContentIntent(pendingIntent);
            updatePlaybackState(notificationBuilder);
            notification = notificationBuilder.build();
        }
        return notification;
    }

    /**
     * Changes only title, text and tap intent on the existing builder and reposts under id 112, so
     * the builder must already exist. Unlike the reuse path, missing track information gives empty
     * strings rather than the cached names.
     */
    public void onNotificationMetadataChange(){
        new StringBuilder().append("mPlaybackState: ").append(playbackState);
        String trackName = "";
        String albumName = "";
        TrackMetadata metadata = service.getMusicInformation();
        if (metadata != null){
            if (metadata.isUseMetadata()){
                trackName = metadata.getMetaDataTrackName();
                albumName = metadata.getAlbumName();
            }else {
                trackName = metadata.getTrackName();
                albumName = metadata.getAlbumName();
            }
        }
        Intent activityIntent = new Intent(service.getApplicationContext(), HomeActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        currentTrackName = trackName;
        currentAlbumName = albumName;

        notificationBuilder.setContentTitle(trackName);
        notificationBuilder.setContentText(albumName);
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(112, notificationBuilder.build());

        service.resetMediaMetadataRetriever();
    }

    /**
     * Registered only while started; the state and metadata callbacks rebuild through
     * buildNotification and repost under id 112.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        /**
         * Updates the notification state according to the current playback state.
         */
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            playbackState = state;
            // STOPPED or NONE removes the notification and foreground state; any other state,
            // including paused or buffering, rebuilds it so the play/pause button and chronometer
            // follow the state.
            if (state.getState() == PlaybackStateCompat.STATE_STOPPED ||
                    state.getState() == PlaybackStateCompat.STATE_NONE) {
                stopNotification();
            } else {
                Notification notification = buildNotification();
                if (notification != null) {
                    notificationManager.notify(112, notification);
                }
            }
        }

        /**
         * Updates the notification state according to the current media metadata.
         */
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Qualified assignment because the parameter shadows the field.
            MediaNotificationReceiver.this.metadata = metadata;
            Notification notification = buildNotification();
            if (notification != null) {
                notificationManager.notify(112, notification);
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            // Rebinds to whatever token the service now reports; an unchanged token does nothing,
            // and a RemoteException is dropped.
            try {
                MediaNotificationReceiver.this.updateSessionToken();
            } catch (RemoteException e) {
                // ignored
            }
        }
    };

    /**
     * Returns the index of the play/pause action in the builder's action list.
     */
    private int updatePlayPauseAction(NotificationCompat.Builder builder) {
        String label;
        int icon;
        PendingIntent ppPendingIntent;
        // Any state other than PLAYING, such as PAUSED or BUFFERING, shows Play.
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            label = "Pause";
            icon = R.drawable.ic_pause_wrapper;
            ppPendingIntent = pausePendingIntent;
        } else {
            label = "Play";
            icon = R.drawable.ic_play_wrapper;
            ppPendingIntent = playPendingIntent;
        }
        // mActions is the builder's action list. An existing play/pause action is replaced in
        // place, so the skip actions around it stay.
        android.support.v4.app.NotificationCompat.Action ppAction =
                new android.support.v4.app.NotificationCompat.Action(icon, label, ppPendingIntent);
        // Matching is by PendingIntent identity, not label. Example: [Previous, Play, Next] while
        // playing becomes [Previous, Pause, Next] and 1 is returned; a new builder holding only
        // [Previous] gets the action appended and also returns 1.
        for (int i = 0; i < builder.mActions.size(); i++) {
            PendingIntent existing = builder.mActions.get(i).actionIntent;
            if (existing == pausePendingIntent || existing == playPendingIntent) {
                builder.mActions.set(i, ppAction);
                return i;
            }
        }
        builder.addAction(ppAction);
        return builder.mActions.size() - 1;
    }

    /**
     * Updates the notification state according to the current playback state.
     *
     * @param builder The notification builder for the current notification.
     */
    private void updatePlaybackState(NotificationCompat.Builder builder) {
        // With no state, or while started is false, as during the first build inside
        // startNotification, timing is skipped and stopForeground(true) is called instead.
        if (playbackState != null && started) {
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                    && playbackState.getPosition() >= 0) {
                // Moving when back by the playback position makes the chronometer show elapsed
                // track time: at position 30000 ms it starts at 0:30 and keeps counting.
                builder.setWhen(System.currentTimeMillis() - playbackState.getPosition())
                        .setShowWhen(true)
                        .setUsesChronometer(true);
            } else {
                builder.setWhen(0)
                        .setShowWhen(false)
                        .setUsesChronometer(false);
            }

            // Make sure that the notification can be dismissed by the user when we are not playing:
            builder.setOngoing(playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
        } else {
            service.stopForeground(true);
        }

    }

    /**
     * Returns a {@link PendingIntent} that opens the app's UI.
     *
     * @return The pending intent to launch the activity.
     */
    private PendingIntent createContentIntent() {
        // Both build paths pass this to setContentIntent and then call setContentIntent again with
        // the HomeActivity intent, so the later intent is the one the notification carries.
        Intent openUI = new Intent(service, com.norrolor.jixiuapp.ui.home.HomeFragment.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(service, requestCode, openUI,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * The controller is rebuilt only when the token changes, from null to non-null or to a
     * different token. The old callback is removed first so it does not fire from two controllers,
     * and the new one is registered only when started, since startNotification registers it
     * otherwise.
     */
    private void updateSessionToken() throws android.os.RemoteException {
        MediaSessionCompat.Token freshToken = service.getSessionToken();
        if ((sessionToken == null && freshToken != null) ||
                (sessionToken != null && !sessionToken.equals(freshToken))) {
            if (mediaController != null) {
                mediaController.unregisterCallback(mediaControllerCallback);
            }
            sessionToken = freshToken;
            if (sessionToken != null) {
                mediaController = new MediaControllerCompat(service.getApplicationContext(), sessionToken);
                transportControls = mediaController.getTransportControls();
                if (started) {
                    mediaController.registerCallback(mediaControllerCallback);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unknown actions fall through and are ignored. Each known action maps to one transport
        // command; the notification changes only when the session reports a new state through
        // mediaControllerCallback.
        final String action = intent.getAction();
        switch (action) {
            case ACTION_PAUSE:
                transportControls.pause();
                break;
            case ACTION_PLAY:
                transportControls.play();
                break;
            case ACTION_NEXT:
                transportControls.skipToNext();
                break;
            case ACTION_PREV:
                transportControls.skipToPrevious();
                break;
        }
    }

}
