/*
 * A FrameLayout video player that inflates its own controls and drives an ExoPlayerWrapper.
 * setContentUrl or setContentUrlHLS picks a stream type and URL, releases any old player and
 * prepares a new one, whose renderer getRendererBuilder chooses by type. While a player exists,
 * progressUpdater reposts itself every 10 ms to sync the seek bar, time text and button icons, and
 * the seek listener relays positions to an optional comment listener. onPause releases the player
 * and keeps its position; onResume prepares again from there. Touches and clicks show or hide the
 * controls, toggle playback, save state before a rotation request, or open a dialog of quality
 * formats collected by formatSelector.
 */
package com.norrolor.exoplayer.playerhelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ResourceIds;
import com.norrolor.exoplayer.playerhelper.types.StreamType;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.drm.ExoMediaDrm;
import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * isPlaying, play, pause, getCurrentPosition, getBufferPrecent and getPlayerStatus call into the
 * player directly, so they need a prepared player; getDuration alone returns 0 without one.
 */
public final class ExoPlayerView extends FrameLayout {

    private View rootView;
    private View shutterView;
    private VideoSurfaceView surfaceView;
    private RelativeLayout playerLayout;
    private ImageView playButton;
    private ImageView expandButton;
    private ImageView centerPlayButton;
    private ImageView leftButton;
    private SeekBar seekBar;
    private TextView timeText;
    private ImageButton qualityButton;
    private RelativeLayout playerHolderView;

    private MediaController mediaController;

    private String contentUrl;
    /**
     * NORMAL falls through to the extractor renderer in getRendererBuilder.
     */
    private int contentType = StreamType.NORMAL;
    private ExoPlayerWrapper player;

    /**
     * Applied to the player on every preparePlayer; set by the constructor, by restored state and
     * by the expand button.
     */
    private boolean playWhenReady = false;
    /**
     * True when a new player is created or the player reports an error, so the next preparePlayer
     * calls prepare(); cleared right after prepare.
     */
    private boolean hasError;
    /**
     * Position in ms; written by seek bar progress, preparePlayer and releasePlayer, and used as
     * the resume position by onResume().
     */
    private long positionMs;
    /**
     * Set only by the expand button, and the only position written by onSaveInstanceState.
     */
    private long savedPosition;

    private boolean centerTouchEnabled = true;
    /**
     * True while the user drags the seek bar, so progressUpdater stops moving it under the finger.
     */
    private boolean tracking = false;
    private boolean qualityControlEnabled = false;
    private OrientationListener orientationListener;

    private PlayingChangeListener playingChangeListener;
    /**
     * Guards the comment load so it happens once per ready state; see onStateChanged.
     */
    private boolean commentLoaded = false;

    /**
     * Quality choices for the dialog, filled once by formatSelector and replaced whenever
     * setContentUrl changes the content.
     */
    FormatAdapter formatAdapter;

    public ExoPlayerView(Context context) {
        super(context);
        initViews();
    }
    /**
     * The flag is stored before initViews and takes effect when preparePlayer applies it to the
     * player.
     */
    public ExoPlayerView(Context context, boolean playWhenReady) {
        super(context);
        this.playWhenReady = playWhenReady;
        initViews();
    }
    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public ExoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    /**
     * The comment listener receives position, seek, duration and end events; the other
     * constructors leave it null.
     */
    public ExoPlayerView(Context context, PlaybackCommentListener commentListener) {
        super(context);
        this.commentListener = commentListener;
        initViews();
    }

    /**
     * Inflates the layout into this view and wires listeners. The quality button starts hidden
     * until isEnableQualityControl or getRendererBuilder shows it, and setSaveEnabled(true) makes
     * the framework call onSaveInstanceState.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.ep_view_exoplayer, this);
        rootView = findViewById(ResourceIds.id.ep_root);
        shutterView = findViewById(ResourceIds.id.ep_shutter);
        surfaceView = findViewById(ResourceIds.id.ep_surface_view);
        playerLayout= findViewById(ResourceIds.id.ep_player_layout);
        playerHolderView= findViewById(ResourceIds.id.ep_player_holder_view);
        playButton = findViewById(ResourceIds.id.ep_play);
        expandButton = findViewById(ResourceIds.id.ep_expand);
        centerPlayButton = findViewById(ResourceIds.id.ep_play_btn_center);
        seekBar = findViewById(ResourceIds.id.ep_seek);
        leftButton = findViewById(ResourceIds.id.ep_image_view_btn_left);
        timeText = findViewById(ResourceIds.id.ep_time);
        qualityButton = findViewById(ResourceIds.id.ep_quality_control);
        rootView.setOnTouchListener(touchListener);
        surfaceView.getHolder().addCallback(surfaceCallback);
        mediaController = new MediaController(getContext());
        mediaController.setAnchorView(rootView);
        playButton.setOnClickListener(clickListener);
        expandButton.setOnClickListener(clickListener);
        centerPlayButton.setOnClickListener(clickListener);
        qualityButton.setOnClickListener(clickListener);
        qualityButton.setVisibility(GONE);
        setSaveEnabled(true);
        formatAdapter = new FormatAdapter(getContext(),0,new ArrayList<Format>());

    }
    /**
     * Shows the top-left button with the given image and click action.
     */
    public void enableTopLeftBtn(int res, View.OnClickListener listener) {
        this.leftButton.setImageResource(res);
        this.leftButton.setOnClickListener(listener);
        this.leftButton.setVisibility(VISIBLE);
    }

    /**
     * Listeners are told before the player changes state. Without a player, before preparePlayer
     * or after releasePlayer, it does nothing.
     */
    private void togglePlayback() {
        if (player == null) {
            return;
        }
        // The icon set afterwards shows the action available next: pause while playing, play while
        // paused.
        if (player.getPlayerControl().isPlaying()) {

            if(playingChangeListener!=null) {
                playingChangeListener.onPauseClicked();
            }
            player.setPlayWhenReady(false);
            playButton.setImageResource(ResourceIds.Drawable2.play_btn_small);
        }else {

            if(playingChangeListener!=null){
                playingChangeListener.onPlayClicked();
            }
            player.setPlayWhenReady(true);
            playButton.setImageResource(ResourceIds.Drawable2.pause_btn_small);
        }

    }

    /**
     * May be null; every call site checks it first.
     */
    private PlaybackCommentListener commentListener;

    //Seek Bar Listener and Progress Updater
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires both for user drags and for progressUpdater's setProgress, so positionMs
            // follows playback as well as the user.
            positionMs = progress;
            // Within 50 ms of the end the player is paused and rewound to 0; with a duration of
            // 60000, progress 59960 passes because 60000 <= 60010.
            if ((int) player.getDuration() <= progress + 50) {
                if (player.getPlayerControl().isPlaying() == false) {
                    playButton.setImageResource(ResourceIds.Drawable2.play_btn_small);
                } else {
                    playButton.setImageResource(ResourceIds.Drawable2.pause_btn_small);
                }
                player.setPlayWhenReady(false);
                player.seekTo(0);
            }
            // The time text and the comment listener are updated on every progress change, not
            // only on user drags.
            setUpdateTime(positionMs);
            if(commentListener!=null){
                commentListener.currentPosition(getCurrentPosition());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            tracking = false;
            if (player != null) {
                // The seek happens only when the drag ends; during the drag only positionMs
                // changes. The listener gets whole seconds, so 90500 ms is sent as 90.
                player.seekTo(positionMs);
                if(commentListener!=null){
                    commentListener.seekbarDrag(TimeUnit.MILLISECONDS.toSeconds(positionMs));
                }
            }
        }
    };
    /**
     * Keeps rescheduling itself every 10 ms while the seek bar and a player exist; once player is
     * null it stops reposting, and releasePlayer removes any pending run.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null && player != null) {

                // Max and progress are refreshed each tick from the player, but not while the user
                // is dragging.
                if (!tracking) {
                    seekBar.setMax(0);
                    seekBar.setMax((int) player.getDuration());
                    seekBar.setProgress((int) player.getCurrentPosition());
                }
                seekBar.postDelayed(progressUpdater, 10);

                // The center play button shows only when center touch is enabled and playback is
                // paused.
                if (centerTouchEnabled == true) {
                    if (player.getPlayerControl().isPlaying() == false) {
                        centerPlayButton.setVisibility(VISIBLE);
                    } else {
                        centerPlayButton.setVisibility(GONE);
                    }
                } else {
                    centerPlayButton.setVisibility(GONE);
                }

                if (player.getPlayerControl().isPlaying() == false) {
                    playButton.setImageResource(ResourceIds.Drawable2.play_btn_small);
                } else {
                    playButton.setImageResource(ResourceIds.Drawable2.pause_btn_small);
                }
            }
        }
    };

    /**
     * SMOOTH_STREAM gets the DRM callback and formatSelector, HLS gets the bandwidth listener, and
     * every other type uses the extractor renderer on the parsed URL.
     */
    private ExoPlayerWrapper.RendererBuilder getRendererBuilder() {
        String userAgent = UserAgentProvider.getUserAgent(getContext());
        // Visibility is adjusted only when quality control is on, and then the button shows only
        // for smooth streams.
        if (qualityControlEnabled) {
            if (contentType == StreamType.SMOOTH_STREAM) {
                qualityButton.setVisibility(VISIBLE);
            } else {
                qualityButton.setVisibility(GONE);
            }
        }
        if (contentType == StreamType.SMOOTH_STREAM) {
            return new SmoothStreamRendererBuilder(getContext(), userAgent, contentUrl, drmCallback,
                    formatSelector);
        } else if (contentType == StreamType.HLS) {
            return new HlsRendererBuilder(getContext(), userAgent, contentUrl,bandwidthListener);
        } else {
            return new ExtractorRendererBuilder(getContext(), userAgent, Uri.parse(contentUrl));
        }
    }

    /**
     * Called by the smooth-stream source with the formats it offers; returns the format chosen in
     * the quality dialog.
     */
    private FormatSource.FormatListener formatSelector = new FormatSource.FormatListener() {
        @Override
        public Format availableSize(Format[] availableFormats, Format defaultFormat) {

            // Fills the adapter only while it is empty, keeping the first format of each width and
            // skipping later ones of the same width.
            if(formatAdapter.isEmpty()) {
                for(int i=0; i<availableFormats.length; i++) {
                    if(!formatAdapter.hasThisSize(availableFormats[i].width)){
                        formatAdapter.add(availableFormats[i]);
                    }
                }
                // A format with width 0 is added last as the auto entry, which the dialog maps to
                // a null current format.
                formatAdapter.add(new Format("", "", 0, 0, 0, 0, 0, 0));
                formatAdapter.setCurrentFormat(defaultFormat);
            }
            // A chosen format is returned only while the quality button is on screen; otherwise
            // null.
            if(qualityButton.isShown()) {
                return formatAdapter.getCurrentFormat();
            }else {
                return null;
            }

        }
    };

    /**
     * The stream URL takes precedence over the file URL. With a URL already set, an unchanged
     * stream URL returns at once, and with no stream URL an empty or unchanged file URL returns
     * too. So with contentUrl "a", (null, "a") does nothing while ("b", "a") switches to smooth
     * stream "b".
     */
    public void setContentUrl(String urlStream,String urlFile) {
        if(!TextUtils.isEmpty(contentUrl)) {
            if(!TextUtils.isEmpty(urlStream)) {
                if(contentUrl.equals(urlStream)) {
                    return;
                } else {
                    contentUrl=urlStream;
                }
            } else {
                if(TextUtils.isEmpty(urlFile) || contentUrl.equals(urlFile)) {
                    return;
                } else {
                    contentUrl=urlFile;
                }
            }
        }

        if(!TextUtils.isEmpty(urlStream)){
            this.contentType = StreamType.SMOOTH_STREAM;
            this.contentUrl = urlStream;
        } else {
            this.contentType = StreamType.NORMAL;
            this.contentUrl = urlFile;
        }
        // Old player released and the format list replaced so formatSelector refills it for the
        // new stream; playback restarts at 0, not at the position releasePlayer saved.
        releasePlayer();
        formatAdapter = new FormatAdapter(getContext(),0,new ArrayList<Format>());
        preparePlayer(0);
    }

    /**
     * Empty or unchanged URLs are ignored; unlike setContentUrl this keeps the existing format
     * list.
     */
    public void setContentUrlHLS(String url) {
        if(TextUtils.isEmpty(url)||url.equals(contentUrl)) {
            return;
        }
        this.contentType = StreamType.HLS;
        this.contentUrl = url;
        releasePlayer();
        preparePlayer(0);
    }

    /**
     * A player is created only when none exists and a URL is set. The hasError flag then forces
     * prepare(), which also re-prepares an existing player after an error. Surface and
     * playWhenReady are applied to whatever player exists.
     */
    private void preparePlayer(long position) {
        this.positionMs = position;
        if (player == null && !TextUtils.isEmpty(contentUrl)) {
            player = new ExoPlayerWrapper(getRendererBuilder());
            player.addListener(playerListener);
            player.seekTo(positionMs);
            hasError = true;
            if (mediaController != null) {
                mediaController.setMediaPlayer(player.getPlayerControl());
                mediaController.setEnabled(true);
            }
            // The first progress update runs after 500 ms, then the updater repeats every 10 ms.
            seekBar.postDelayed(progressUpdater, 500);
            seekBar.setMax(0);
            seekBar.setMax((int) player.getDuration());
            seekBar.setProgress((int) positionMs);
            seekBar.setOnSeekBarChangeListener(seekListener);
        }
        if (hasError) {
            player.prepare();
            hasError = false;
        }
        if (player != null) {
            player.setSurface(surfaceView.getHolder().getSurface());
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Saves the current position into positionMs before release so onResume() resumes there, then
     * detaches the listener and stops progress updates.
     */
    private void releasePlayer() {
        if (player != null) {
            positionMs = player.getCurrentPosition();
            player.removeListener(playerListener);
            player.release();
            player = null;
            seekBar.removeCallbacks(progressUpdater);
        }
    }

    public void showExpandBtn(boolean show) {
        if (show == true) {
            expandButton.setVisibility(VISIBLE);
        } else {
            expandButton.setVisibility(GONE);
        }
    }

    public void onPause() {
        releasePlayer();
    }

    /**
     * Prepares the player from the given position.
     */
    public void onResume(long position) {
        preparePlayer(position);
    }

    /**
     * Resumes from positionMs, which releasePlayer or restored state has set.
     */
    public void onResume() {
        preparePlayer(positionMs);
    }

    /**
     * Seeks the player to the given position.
     */
    public void seekTo(long position) {
        if(player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Stores savedPosition, which only the expand button sets, rather than the live playback
     * position.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.playWhenReady = playWhenReady;
        savedState.position = savedPosition;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState. The restored values are used
        // at the next onResume().
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState);
        positionMs = savedState.position;
        playWhenReady = savedState.playWhenReady;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);
    }


    //functional section
    //=========================================================================================
    public void setEnableControllerView(boolean isEnable) {
        if (isEnable == true) {
            playerHolderView.setVisibility(VISIBLE);

            playButton.setOnClickListener(clickListener);
            expandButton.setOnClickListener(clickListener);
            centerPlayButton.setOnClickListener(clickListener);
            rootView.setOnTouchListener(touchListener);
        } else {
            playerHolderView.setVisibility(GONE);

            playButton.setOnClickListener(null);
            expandButton.setOnClickListener(null);
            centerPlayButton.setOnClickListener(null);
            rootView.setOnTouchListener(null);
        }
    }

    public boolean isPlaying() {
        return player.getPlayerControl().isPlaying();
    }

    public void play() {
        player.getPlayerControl().start();
    }

    public void pause() {
        player.getPlayerControl().pause();
    }

    public int getCurrentPosition() {
        return player.getPlayerControl().getCurrentPosition();
    }

    public int getBufferPrecent() {
        return player.getPlayerControl().getBufferPercentage();
    }

    public int getPlayerStatus() {
        return player.getPlaybackState();
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        } else {
            return player.getDuration();
        }
    }

    /**
     * A new controller is linked to the player only when preparePlayer next creates one.
     */
    public void enableMediaController(boolean enable) {
        if (enable == true) {
            mediaController = new MediaController(getContext());
            mediaController.setAnchorView(rootView);
        } else {
            mediaController = null;
        }
    }

    /**
     * Also read by progressUpdater and touchListener, which hide the center button and skip the
     * playback toggle when it is false.
     */
    public void isEnableCenterTouch(boolean isEnable) {
        centerTouchEnabled = isEnable;
        if (centerTouchEnabled == true) {
            centerPlayButton.setOnClickListener(clickListener);
        } else {
            centerPlayButton.setOnClickListener(null);
        }
    }

    /**
     * Showing the timer hides the expand button; hiding the timer leaves the expand button as it
     * is.
     */
    public void isEnableTimer(boolean isEnable) {
        if (isEnable == true) {
            timeText.setVisibility(VISIBLE);
            expandButton.setVisibility(GONE);
        } else {
            timeText.setVisibility(GONE);
        }
    }

    /**
     * Shows or hides the button at once; getRendererBuilder may hide it again for content that is
     * not a smooth stream.
     */
    public void isEnableQualityControl(boolean isEnable) {
        qualityControlEnabled = isEnable;
        if (qualityControlEnabled == true) {
            qualityButton.setVisibility(VISIBLE);
        } else {
            qualityButton.setVisibility(GONE);
        }
    }

    /**
     * Seconds within the current minute from the last setUpdateTime call.
     */
    long elapsedSeconds = 0;
    long durationSeconds = 0;

    /**
     * Writes "MM:SS\nMM:SS", elapsed over duration, padding values up to 9 with a zero. For 125000
     * ms, minutes are 2 and seconds 125 - 120 = 5, giving "02:05"; for 3725000 ms it gives
     * "62:05", since minutes are not folded into hours.
     */
    private void setUpdateTime(long positionMs) {
        if (timeText != null) {
            elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(positionMs)
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(positionMs));

            durationSeconds = TimeUnit.MILLISECONDS.toSeconds(getDuration())
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(getDuration()));

            timeText.setText(String.format("%s:%s\n%s:%s",
                    TimeUnit.MILLISECONDS.toMinutes(positionMs) <= 9 ? "0" + String.valueOf(TimeUnit.MILLISECONDS.toMinutes(positionMs)) : String.valueOf(TimeUnit.MILLISECONDS.toMinutes(positionMs)),
                    elapsedSeconds <= 9 ? "0" + String.valueOf(elapsedSeconds) : String.valueOf(elapsedSeconds),
                    TimeUnit.MILLISECONDS.toMinutes(getDuration()) <= 9 ? "0" + String.valueOf(TimeUnit.MILLISECONDS.toMinutes(getDuration())) : String.valueOf(TimeUnit.MILLISECONDS.toMinutes(getDuration())),
                    durationSeconds <= 9 ? "0" + String.valueOf(durationSeconds) : String.valueOf(durationSeconds)));
        }
    }

    /**
     * Returns the video surface view.
     *
     * @return the video surface view
     */
    public VideoSurfaceView getSurfaceView() {
        return surfaceView;
    }

    //=========================================================================================

    /**
     * Toggles the controls (and playback, when center touch is enabled) on touch.
     */
    private OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Acts only on ACTION_DOWN. With center touch enabled, showing the controls also
            // toggles playback, while hiding them does not. Returning true consumes every touch
            // event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (centerTouchEnabled == true) {
                    if (playerLayout.isShown()) {
                        playerLayout.setVisibility(GONE);
                    } else {
                        playerLayout.setVisibility(VISIBLE);
                        togglePlayback();
                    }
                } else {
                    if (playerLayout.isShown()) {
                        playerLayout.setVisibility(GONE);
                    } else {
                        playerLayout.setVisibility(VISIBLE);
                    }
                }
            }

            return true;
        }
    };

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == centerPlayButton) {
                togglePlayback();

            } else if (v == playButton) {
                togglePlayback();

            } else if (v == expandButton) {
                // Position and playing state are saved for onSaveInstanceState before the
                // orientation listener is asked to rotate.
                savedPosition = player.getCurrentPosition();


                if (player.getPlayerControl().isPlaying())
                    playWhenReady = true;
                else
                    playWhenReady = false;
                if(orientationListener!=null) {
                    orientationListener.screenRotate();
                }


            } else if(v==qualityButton) {

                // The dialog lists formatAdapter's entries; a pick changes the current format,
                // which formatSelector returns the next time it is asked.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setAdapter(formatAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The width-0 entry is the auto entry added by formatSelector.
                        if(formatAdapter.getItem(which).width == 0) {
                            // set to auto
                            formatAdapter.setCurrentFormat(null);
                        } else {
                            formatAdapter.setCurrentFormat(formatAdapter.getItem(which));
                        }
                    }
                });

                builder.create().show();
            }
        }
    };


    /**
     * Handles the Listener for the player on various states and error
     */
    private ExoPlayerWrapper.PlayerEventListener playerListener = new ExoPlayerWrapper.PlayerEventListener() {

        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {

            // In STATE_READY and STATE_ENDED the small button shows the play icon.
            if ((playbackState == ExoPlayer.STATE_ENDED) || (playbackState == ExoPlayer.STATE_READY)) {
                playButton.setImageResource(ResourceIds.Drawable2.play_btn_small);
            }
            switch (playbackState) {
                case ExoPlayer.STATE_READY:
                    // Comments load once per STATE_READY. A following STATE_ENDED clears the flag
                    // so a later STATE_READY loads them again. Durations are sent in whole seconds.
                    if (commentLoaded == false) {
                        if (commentListener != null) {
                            commentListener.LoadComment(0, TimeUnit.MILLISECONDS.toSeconds(getDuration()));
                            commentListener.videoDuration(TimeUnit.MILLISECONDS.toSeconds(getDuration()));
                        }
                        commentLoaded = true;
                    }
                    break;
                case ExoPlayer.STATE_ENDED:
                    if (commentLoaded == true) {
                        commentLoaded = false;
                        if (commentListener != null) {
                            commentListener.liveEnded(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Exception e) {
            // Marks the player for re-preparation at the next preparePlayer.
            hasError = true;
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // The shutter is hidden once the first video size is known.
            shutterView.setVisibility(View.GONE);

            // The aspect ratio accounts for non-square pixels; 1920x1080 at pixel ratio 1 gives
            // 1.78, and a height of 0 falls back to 1 instead of dividing by zero.
            float videoWidthHeightRatio = height == 0 ? 1
                    : (width * pixelWidthHeightRatio) / height;
            surfaceView.setVideoWidthHeightRatio(videoWidthHeightRatio);
        }

    };

    /**
     * returns a null drm provider.
     */
    private MediaDrmCallback drmCallback = new MediaDrmCallback() {
        // Both requests are answered with an empty byte array and no network call.
        public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws java.lang.Exception {
            return new byte[0];
        }

        public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws java.lang.Exception {
            return new byte[0];
        }
    };

    /**
     * Handles the surfaces initilized or changed .
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Blocks until the player no longer uses the surface that is going away.
            if (player != null) {
                player.blockingClearSurface();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Re-attaches a recreated surface; preparePlayer attaches it too when the player is
            // built.
            if (player != null) {
                player.setSurface(holder.getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Do nothing.
        }
    };

    static class SavedState extends BaseSavedState {

        boolean playWhenReady;
        long position;

        /**
         * Fields are read in the order writeToParcel writes them: position, then the flag as a
         * byte.
         */
        private SavedState(Parcel in) {
            super(in);
            position = in.readLong();
            playWhenReady = in.readByte() != 0;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(position);
            // The boolean is written as 1 or 0, which the constructor reads back as != 0.
            out.writeByte((byte) (playWhenReady ? 1 : 0));
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }


    /**
     * Called by togglePlayback before the player changes state, not by play() or pause().
     */
    public interface PlayingChangeListener{

        void onPlayClicked();
        void onPauseClicked();
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    /**
     * Called when the expand button is clicked, after position and play state are saved.
     */
    public interface OrientationListener{
        void screenRotate();
    }

    public void setOnPlayingChangeListener(PlayingChangeListener playingChangeListener){
        this.playingChangeListener=playingChangeListener;
    }

    /**
     * Handed only to the HLS renderer builder.
     */
    private BandwidthMeter.EventListener bandwidthListener=new BandwidthMeter.EventListener() {
        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
            // The sample text is built but not used.
            new StringBuilder("elapsedMs : ").append(elapsedMs).append(" / bytes : ").append(bytes).append(" / bitrate : ").append(bitrateEstimate);
        }
    };
}
