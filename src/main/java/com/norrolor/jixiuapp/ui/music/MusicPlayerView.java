/*
 * Shows a single audio post with a thumbnail, play toggle, seek bar and time label, and controls
 * it through MusicBackgroundService. update converts a Post into a MusicTrack and records its post
 * id. setMusicService then syncs the controls with the service and registers this view as the
 * service's progress listener. Toggling the button calls setPlay or setPause. Service callbacks
 * update the view only when their post id matches this view's post id. Seeking is sent straight to
 * the shared MediaPlayer once buffering has finished.
 */
package com.norrolor.jixiuapp.ui.music;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.binding.AudioPostBinding2;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MusicPlayerView extends FrameLayout
{
    AudioPostBinding2 binding;
    private MusicTrack currentTrack;
    private List<Photo> photos;
    private String postId;

    private MediaPlayer mediaPlayer;
    private MusicBackgroundService musicService;

    public MusicPlayerView(Context context)
    {
        super(context);
        initView();
    }

    public MusicPlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        if(!isInEditMode())
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding =
                    DataBindingUtil.inflate(inflater, R.layout.view_audio_post, this, true);
        }
        // The range starts at 0 to 100 until setDuration replaces it with the track length in
        // milliseconds.
        binding.seekbar.setMax(100);
        binding.seekbar.setProgress(0);
    }


    public void update(Post model)
    {
        // If the post cannot be converted, the view keeps the previous track and post id.
        currentTrack =MusicTrack.converterCurrentPost(model);
        if(currentTrack!=null)
        {
            postId=currentTrack.getPostId();

            if (!TextUtils.isEmpty(currentTrack.getThumbnailUrl()))
            {
                AgmoImageLoader.glideLoader(getContext(), binding.image, currentTrack.getThumbnailUrl());
                // A fresh copy of the post's photos feeds the pager, which opens at the first
                // photo.
                photos = new ArrayList<>();
                photos.addAll(model.PhotoList);
                binding.image.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        PhotoViewPagerActivity.show(getContext(), (ArrayList<Photo>) photos, 0,null,"");
                    }
                });
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Needs setMusicService to have run first, because musicService is null until then.
            if (isChecked)
                musicService.setPlay(currentTrack);
            else
                musicService.setPause();
        }
    };

    private MusicBackgroundService.ProgressUpdateListener playbackListener =
            new MusicBackgroundService.ProgressUpdateListener()
    {
        @Override
        public void updateProgress(String postId, boolean isLoading, int progress, int max)
        {
            // The service pushes updates for the loaded post only. Other posts' views ignore them.
            if (MusicPlayerView.this.postId.equals(postId))
            {
                if (isLoading)
                {
                    // While loading, only the spinner is shown and the seek bar is left as it is.
                    if (binding.loadingProgressBar != null)
                        binding.loadingProgressBar.setVisibility(VISIBLE);
                }
                else
                {
                    if (binding.loadingProgressBar != null)
                        binding.loadingProgressBar.setVisibility(GONE);
                    // Updating progress bar
                    binding.seekbar.setMax(max);
                    binding.seekbar.setProgress(progress);
                }
                if (binding.totalTime != null && max != 0)
                {
                    // Formats the progress value as mm:ss. For example, 125000 ms gives minutes 2
                    // and seconds 125 - 120 = 5, which shows "02:05".
                    binding.totalTime.setText(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(progress),
                            TimeUnit.MILLISECONDS.toSeconds(progress) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                            progress)))
                    );
                }
            }
        }

        @Override
        public void setDuration(String postId, int duration)
        {
            if (MusicPlayerView.this.postId.equals(postId))
            {
                // Setting the maximum to 0 first clamps the progress to 0 before the real duration
                // is applied.
                binding.seekbar.setMax(0);
                binding.seekbar.setMax(duration);
                // Seeking is enabled only once a duration is known.
                binding.seekbar.setOnSeekBarChangeListener(seekListener);
            }
        }

        @Override
        public void updateController(String postId, boolean isPlaying)
        {
            if (TextUtils.equals(MusicPlayerView.this.postId, postId))
                binding.playButton.setChecked(isPlaying);
        }

        @Override
        public void onCompletion(String postId)
        {
            if (MusicPlayerView.this.postId.equals(postId))
            {
                binding.seekbar.setProgress(0);
                binding.totalTime.setText("00:00");
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener()
    {
        // Holds the last value the bar reported, in milliseconds of the track.
        int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            this.progress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            // A seek made before buffering is done is dropped, and the player keeps its position.
            if (musicService.isDoneBuffer())
            {
                if (mediaPlayer == null)
                    mediaPlayer = musicService.getMediaPlayer();
                mediaPlayer.seekTo(progress);
            }
        }
    };

    public void setMusicService(MusicBackgroundService musicService)
    {
        this.musicService = musicService;
        mediaPlayer = this.musicService.getMediaPlayer();

        // The controls are synced only when this view's track is the one the service holds.
        if (currentTrack != null && currentTrack.getPostId().equals(this.musicService.getPostId()))
        {
            if (mediaPlayer != null)
            {
                binding.seekbar.setMax(0);
                binding.seekbar.setMax(mediaPlayer.getDuration());
                // While playing, the bar becomes seekable. While paused, it shows the saved pause
                // position instead.
                if (mediaPlayer.isPlaying())
                    binding.seekbar.setOnSeekBarChangeListener(seekListener);
                else
                    binding.seekbar.setProgress(this.musicService.getCurrentPosition());
            }

            if (mediaPlayer != null && mediaPlayer.isPlaying())
                binding.playButton.setChecked(true);
            else
                binding.playButton.setChecked(false);
        }
        // Listeners are attached after the setChecked calls above, so that syncing the button does
        // not fire setPlay or setPause.
        binding.playButton.setOnCheckedChangeListener(checkedListener);
        this.musicService.setProgressUpdateListener(playbackListener);
    }
}
