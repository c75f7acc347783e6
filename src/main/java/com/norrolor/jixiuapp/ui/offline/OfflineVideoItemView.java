/*
 * Shows one offline video row by binding a VideoPostItem's title, thumbnail and file size into an
 * inflated data-binding layout, and reports checkbox toggles with the row's position to a
 * listener. The host sets the listener, checkbox visibility and downloading flag, and update fills
 * the row. The downloading flag is only read inside update, so setDownloading must come before
 * update to change the row.
 */
package com.norrolor.jixiuapp.ui.offline;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.ui.binding.OfflineVideoItemBinding;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.download.DownloadVideoUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class OfflineVideoItemView extends FrameLayout
{
    /**
     * Stays null when the view is built in the layout editor's edit mode, since the constructor
     * skips inflation there.
     */
    OfflineVideoItemBinding binding;

    private OfflineVideoActivity.OnItemCheckedListener checkListener;

    private VideoPostItem item;

    private boolean downloading;

    private int position;

    public OfflineVideoItemView(Context context)
    {
        super(context);
        // Inflation is skipped in the layout editor, where the generated binding is not needed for
        // a preview.
        if (!isInEditMode())
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_offline_video_item, this, true);
    }

    /**
     * The position is stored in a field and also captured by the checkbox listener built below, so
     * the listener always reports the position given to the latest call.
     */
    public void update(final int position, VideoPostItem item)
    {
        this.position = position;
        this.item = item;
        VideoPost videoPost = item.getVideoPost();
        binding.title.setText(videoPost.getParentPostTitle());
        AgmoImageLoader.glideLoader(getContext(), binding.image, videoPost.ThumbnailUrl);
        binding.fileSize.setText(DownloadVideoUtil.getFileSize(videoPost));
        // The old listener is removed and the new one attached after this, so restoring the stored
        // state is not reported to any listener.
        binding.checkbox.setOnCheckedChangeListener(null);
        binding.checkbox.setChecked(item.isChecked());
        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // The listener field is read at toggle time, not when update runs, so a listener
                // set after update still gets later toggles.
                if (checkListener != null)
                {
                    checkListener.onChecked(position, isChecked);
                }
            }

        });
        // Only a true flag changes the progress bar; when downloading is false, update leaves its
        // visibility and tint as they were.
        if (downloading){
            // Show the progress bar tinted with the accent color while downloading
            binding.progressBar.setVisibility(VISIBLE);
            binding.progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getContext(),R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }

    }
    public void setCheckBoxVisibility(int visibility){
        binding.checkbox.setVisibility(visibility);
    }
    public void setCheckboxListener(OfflineVideoActivity.OnItemCheckedListener listener){
        this.checkListener = listener;
    }
    public void setDownloading(boolean downloading){
        this.downloading = downloading;
    }

}
