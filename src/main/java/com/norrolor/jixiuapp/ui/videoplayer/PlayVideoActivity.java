/*
 * Plays a video full screen with ExoPlayerView. The source is a downloaded file for a post's video
 * when one exists, the post video's streaming or MP4 URLs otherwise, or a raw file path. onCreate
 * chooses between local and remote URLs and sets isLocalFile and notSavedOffline. When the
 * WiFi-only preference is on without WiFi, it lays a tap-blocking overlay over the player. Those
 * flags decide whether the download menu item shows and whether the download action fetches the
 * file or only registers it in OfflineVideoStore. The lifecycle methods forward pause and resume
 * to the player and stop the music player.
 */
package com.norrolor.jixiuapp.ui.videoplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.util.MusicPlayerUtils;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.norrolor.jixiuapp.ui.network.SharedPrefsHelper;
import com.norrolor.jixiuapp.ui.offline.OfflineVideoStore;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.jixiuapp.util.download.DownloadVideoUtil;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadSpeed;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.io.File;

public class PlayVideoActivity extends BaseActivity {

    private ActivitySimpleBinding binding;
    /**
     * Defaults to an empty Post so the file-path launch, which carries no "post" extra, still has
     * a non-null object.
     */
    private Post post = new Post();
    private VideoPost videoPost;

    private ExoPlayerView playerView;
    private String videoUrl;
    private String streamingUrl;

    private MenuItem downloadMenuItem;

    /**
     * True when playback comes from disk and the file is already registered; it keeps the download
     * menu item hidden.
     */
    private boolean isLocalFile = false;
    /**
     * Set when the file is on disk but missing from the saved list; the download action then
     * registers it instead of downloading.
     */
    private boolean notSavedOffline = false;

    public static void start(Context context, Post post, VideoPost video) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        // Both objects travel as their toString form and are read back with Post.deserialize and
        // VideoPost.parse.
        intent.putExtra("post", post.toString());
        intent.putExtra("video", video.toString());
        context.startActivity(intent);
    }

    public static void start(Context context, Post post) {
        start(context, post, PostUtils.getVideoPost(post));
    }

    /**
     * File-path launch: plays a local file with no post or video metadata attached.
     */
    public static void start(Context context , String filePath){
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("VIDEO_FILE_NAME", filePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and black background are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.black);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setCloseNavigationIcon();

        if (!TextUtils.isEmpty(getIntent().getStringExtra("post"))) {
            post = Post.deserialize(getIntent().getStringExtra("post"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("video"))) {
            videoPost = VideoPost.parse(getIntent().getStringExtra("video"));
            // A downloaded copy takes priority: it plays from the local path with no streaming
            // URL, and the network URLs are used only when no file exists.
            if (DownloadVideoUtil.isFileExist(videoPost)){
                streamingUrl = null;
                videoUrl = DownloadVideoUtil.getVideoPathList(post);
                isLocalFile = true;

                //Check whether the video is in the saved video list
                if (!OfflineVideoStore.IsInSaveVideoList(this, videoPost)){
                    // The local path is still played, but the flags bring back the download item
                    // so the user can add the video to the saved list.
                    isLocalFile = false;
                    notSavedOffline = true;
                }
            }else {
                streamingUrl = videoPost.SmoothStreamingUri;
                videoUrl = videoPost.Mp4Url;
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("VIDEO_FILE_NAME"))){
            File videoFile = new File(getIntent().getStringExtra("VIDEO_FILE_NAME"));
            // If the file is missing, both URLs stay null and are passed to the player unchanged.
            if(videoFile.exists()){
                streamingUrl=null;
                videoUrl = videoFile.getAbsolutePath();
                isLocalFile = true;
            }
        }else{
            // finish only schedules closing; the rest of onCreate still runs, so playerView is
            // assigned before onPause or onResume use it.
            finish();
        }

        playerView = new ExoPlayerView(this);
        playerView.setOnPlayingChangeListener(playingChangeListener);
        playerView.setOrientationListener(orientationListener);
        playerView.setContentUrl(streamingUrl, videoUrl);
        binding.frameLayout.addView(playerView);

        // The preference defaults to false when unset; when it is true and there is no WiFi, a
        // blank overlay catches taps before the player gets them.
        if (SharedPrefsHelper.getObject(this, "PLAY_VIDEO_VIA_WIFI_ONLY", boolean.class, false)
                && !Util.isConnectedToWiFi(this)) {
            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setLayoutParams(binding.frameLayout.getLayoutParams());
            // The index works out to getChildCount, so the overlay is appended on top; with the
            // player as the only child, the count is 1 and the overlay goes at index 1.
            binding.frameLayout.addView(relativeLayout, binding.frameLayout.getChildCount()-1+1);
            relativeLayout.setOnClickListener(wifiWarningClickListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Music is stopped on start and again on each play click so its audio never overlaps the
        // video.
        MusicPlayerUtils.stopMusicPlayer();
    }

    private ExoPlayerView.PlayingChangeListener playingChangeListener = new ExoPlayerView.PlayingChangeListener() {
        @Override
        public void onPlayClicked() {
            MusicPlayerUtils.stopMusicPlayer();
        }

        @Override
        public void onPauseClicked() {

        }
    };

    private ExoPlayerView.OrientationListener orientationListener = new ExoPlayerView.OrientationListener() {
        @Override
        public void screenRotate() {
            //Screen Rotate
            finish();
        }
    };

    private View.OnClickListener wifiWarningClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            new AlertDialog.Builder(PlayVideoActivity.this)
                    .setMessage(getString(R.string.confirm_watch_video_without_wifi))
                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming removes the last child, which is the overlay appended in
                            // onCreate, so later taps reach the player.
                            v.setOnClickListener(null);
                            binding.frameLayout.removeViewAt(binding.frameLayout.getChildCount()-1);
                        }
                    })
                    .setNegativeButton(getString(R.string.canceled), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // When the video is local the item is not looked up, so downloadMenuItem can stay null;
        // hence the null check before hiding it.
        if (!isLocalFile)
            downloadMenuItem = menu.findItem(R.id.action_download).setVisible(true);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_download:
                // If permission is missing it is only requested, and the download waits for a
                // later tap on the item.
                if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                }else {
                    // If there is no file on disk, a download starts unless one is already
                    // running. If the file exists, it is at most registered in the saved list.
                    if (!DownloadVideoUtil.isFileExist(videoPost)) {
                        if (!DownloadVideoUtil.isVideoDownloading(videoPost)) {
                            DownloadVideoUtil.startDownloadUtil(post, videoPost, downloadListener);
                        } else
                            ToastUtil.show(this, getString(R.string.video_is_downloading));
                    } else {
                        // The on-disk file is added under the post's title and the item is hidden;
                        // the "already downloaded" toast below then follows in every on-disk case.
                        if(notSavedOffline){
                            OfflineVideoStore.addVideo(this, post.getTitle(), videoPost);
                            ToastUtil.show(this, getString(R.string.download_video_complete));
                            if (downloadMenuItem != null)
                                downloadMenuItem.setVisible(false);
                        }

                        ToastUtil.show(this, getString(R.string.video_has_downloaded));
                    }
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the start, failure and completed-with-path callbacks give feedback, each as a toast;
     * the other progress events are ignored.
     */
    private com.aspsine.multithreaddownload.CallBack downloadListener = new com.aspsine.multithreaddownload.CallBack() {
        @Override
        public void onStarted() {
            ToastUtil.show(PlayVideoActivity.this, getString(R.string.start_download_video));
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {

        }

        @Override
        public void onProgress(long finished, long total, int progress, DownloadSpeed speed) {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onDownloadPaused() {

        }

        @Override
        public void onDownloadCanceled() {

        }

        @Override
        public void onFailed(DownloadException e) {
            ToastUtil.show(PlayVideoActivity.this, getString(R.string.no_internet_please_try_again_later));
        }

        @Override
        public void onCompleted(String filePath) {
            ToastUtil.show(PlayVideoActivity.this, getString(R.string.download_video_complete));
        }
    };
}
