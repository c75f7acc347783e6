/*
 * Pairs a VideoPost with a tag string and a checked flag that starts false. The flag can be
 * changed later, and OfflineVideoItemView restores the checkbox from it.
 */
package com.norrolor.jixiuapp.ui.offline;

import com.norrolor.jixiuapp.basemodule.model.VideoPost;

public final class VideoPostItem
{
    private VideoPost videoPost;
    private String tag;
    private boolean checked;

    public VideoPostItem(VideoPost post,String tag)
    {
        this.videoPost = post;
        this.tag = tag;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public VideoPost getVideoPost()
    {
        return videoPost;
    }

    public String getTag()
    {
        return tag;
    }
}
