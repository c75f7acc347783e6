/*
 * Keeps the offline video list as one Gson JSON array under the "offline_video" key in the default
 * SharedPreferences. Every change reads the whole list through getVideos, edits it in memory and
 * writes the full array back with apply(), which saves it to disk in the background. Videos are
 * matched by post id when they are removed or looked up.
 */
package com.norrolor.jixiuapp.ui.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OfflineVideoStore {
    /**
     * Created lazily on first getInstance call, with no synchronisation; the static methods below
     * do not use it.
     */
    private static OfflineVideoStore instance;
    public static OfflineVideoStore getInstance(){
        if(instance == null){
            instance = new OfflineVideoStore();
        }
        return instance;
    }

    /**
     * Sets the parent title on the passed object before saving it. The video is appended without a
     * duplicate check, so adding the same post twice stores two entries.
     */
    public static void addVideo(Context context, String parentPostTitle, VideoPost videoPost){
        videoPost.setParentPostTitle(parentPostTitle);
        List<VideoPost> videos = getVideos(context);
        videos.add(videoPost);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(videos);
        editor.putString("offline_video", json);
        editor.apply();
    }

    public static List<VideoPost> getVideos(Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String json = pref.getString("offline_video", "");
        List<VideoPost> videos;
        // A missing or empty key gives a new empty list instead of calling the deserializer.
        if(!TextUtils.isEmpty(json)) {
            videos = VideoPost.deserializeList(json);
        } else {
            videos = new ArrayList<>();
        } return videos;
    }

    /**
     * Replaces the whole stored list with the given one.
     */
    public static void saveVideos(Context context, List<VideoPost> posts){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(posts);
        editor.putString("offline_video", json);
        editor.apply();
    }

    /**
     * Removes every entry whose post id matches, not just the first. When the stored list is
     * empty, nothing is written.
     */
    public static void removeVideo(Context context, VideoPost videoPost){
        List<VideoPost> videos = getVideos(context);

        if(!videos.isEmpty()) {
            Iterator<VideoPost> itr = videos.iterator();
            while(itr.hasNext()){
                VideoPost v = itr.next();
                if(v.getPostId().equals(videoPost.getPostId())){
                    itr.remove();
                }
            }
            saveVideos(context, videos);
        }
    }

    /**
     * Returns true at the first entry whose post id equals the given post's id.
     */
    public static boolean IsInSaveVideoList(Context context, VideoPost videoPost) {
        boolean downloaded = false;
        List<VideoPost> videos = getVideos(context);
        for(int i = 0; i < videos.size(); i++) {
            if(videos.get(i).getPostId().equals(videoPost.getPostId())) {
                downloaded = true;
                break;
            }  }
        return downloaded;
    }

}
