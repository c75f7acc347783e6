/*
 * Holds a post built around a schedule entry: title, description, publish flag, a caller-set type,
 * category, one tagged user, the linked ScheduleDetails activity and its media (image list, video
 * list and a single video path). toString and deserialize convert the whole object, nested
 * activity included, to and from JSON with the shared Gson from GsonProvider. getDefaultType works
 * out a content type from whichever media is present, apart from the stored Type, and the two list
 * getters never return null.
 */
package com.norrolor.jixiuapp.basemodule.schedulemodel;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util.GsonProvider;

import java.util.ArrayList;

public class PostScheduleDetails {
    private String Description;
    private boolean IsPublished;
    private String Title;
    private int Type;
    private ScheduleDetails Activity;
    private AppUser TaggedUser;

    private int CategoryId;

    /**
     * Both lists start null and stay null until a setter or JSON fills them; the getters below
     * replace null with an empty list.
     */
    private ArrayList<String> imagesList = null;
    private ArrayList<String> videoList = null;

    private String videoPath;

    public void setTaggedUser(AppUser appUser) {
        this.TaggedUser = appUser;
    }

    public AppUser getTaggedUser() {
        return TaggedUser;
    }

    @Override
    public String toString() {
        // Returns JSON, not a short summary, so logging or string concatenation prints every
        // field, including the nested activity and media lists.
        return GsonProvider.getGson().toJson(this);
    }

    public static PostScheduleDetails deserialize(final String json) {
        return GsonProvider.getGson().fromJson(json, PostScheduleDetails.class);
    }

    public ScheduleDetails getActivity() {
        return Activity;
    }

    public void setActivity(final ScheduleDetails activity) {
        this.Activity = activity;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isPublished() {
        return IsPublished;
    }

    public void setIsPublished(boolean isPublished) {
        IsPublished = isPublished;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns null even when
     * JSON had no Title.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(Title))
            return "";

        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Checks run in a fixed order, so images win: one image plus a video path gives IMAGE, only a
     * video path or only video list entries give VIDEO, and nothing set gives POST. It neither
     * reads nor updates Type.
     */
    public int getDefaultType() {
        if (imagesList != null && !imagesList.isEmpty())
            return Post.ContentType.IMAGE.value();
        else if(videoPath != null && !TextUtils.isEmpty(videoPath))
            return Post.ContentType.VIDEO.value();
        else if(videoList!= null && !videoList.isEmpty())
            return Post.ContentType.VIDEO.value();
        else
            return Post.ContentType.POST.value();
    }

    /**
     * When unset, a new empty list is returned but not stored, so items added to it are lost; when
     * set, the stored list itself comes back and changes to it change this object.
     */
    public ArrayList<String> getImagesList() {
        return imagesList == null? new ArrayList<String>() : imagesList;
    }

    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public ArrayList<String> getVideoList() {
        return videoList==null ? new ArrayList<String>() : videoList;
    }

    public void setVideoList(ArrayList<String> videoList) {
        this.videoList = videoList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }
}
