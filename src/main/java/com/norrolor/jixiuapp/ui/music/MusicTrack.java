/*
 * Describes one playable song, built from a post id, title, description, thumbnail URL and first
 * attached file, and converts app Post objects into such tracks or into filtered sub-post lists.
 * Tracks round-trip through JSON with Gson, singly or as lists. String getters return "" instead
 * of null or empty, so callers such as the playlist comparison in MusicPlayerUi can call equals on
 * post ids directly. The file getter has no such default.
 */
package com.norrolor.jixiuapp.ui.music;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.File;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MusicTrack {

    private String postId;
    private String title;
    private String desc;
    private String thumbnailUrl;
    private File file;

    public MusicTrack() {}

    /**
     * Serializes every field, including the File object, with field names as JSON keys, so
     * deserialize can rebuild the track.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static MusicTrack deserialize(String json) {
        return new Gson().fromJson(json, MusicTrack.class);
    }

    public static ArrayList<MusicTrack> deserializeList(String json) {
        // The TypeToken keeps the element type, so Gson builds MusicTrack objects rather than
        // generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<MusicTrack>>() {}.getType());
    }

    public String getPostId() {
        return TextUtils.isEmpty(postId) ? "" : postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbnailUrl() {
        return TextUtils.isEmpty(thumbnailUrl) ? "" : thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public static List<MusicTrack> converterList(Post post) {
        // Wrapping the single post in a list applies the same sub-post rules, so a post with a
        // file of its own but no sub posts yields an empty list.
        final List<Post> postList = new ArrayList<Post>();
        postList.add(post);
        return converterList(postList);
    }

    // One track per sub post with a file; the thumbnail comes from the parent post's first photo
    public static List<MusicTrack> converterList(List<Post> posts) {
        final List<MusicTrack> songList = new ArrayList<MusicTrack>();
        for (final Post post : posts) {
            // Parent posts without sub posts, and sub posts without files, contribute nothing;
            // only the first file of each sub post is used, and the output follows input order.
            if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                for (Post songPost : post.SubPostList) {
                    if (songPost.FileList != null && !songPost.FileList.isEmpty()) {
                        final MusicTrack track = new MusicTrack();
                        track.setPostId(songPost.getPostId());
                        track.setFile(songPost.FileList.get(0));
                        track.setTitle(songPost.Title);
                        track.setDesc(songPost.Description);

                        // Without a parent photo, the thumbnail stays null, which getThumbnailUrl
                        // reports as "".
                        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                            track.setThumbnailUrl(post.PhotoList.get(0).ThumbnailUrl);
                        }
                        songList.add(track);
                    }
                }
            }
        }
        return songList;
    }

    // Builds the track from the last sub post that has a file
    public static MusicTrack converterSubPost(Post post) {
        // Stays null when no sub post has a file; each qualifying sub post overwrites the track
        // built before it.
        MusicTrack track = null;
        if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            for (Post songPost : post.SubPostList) {
                if (songPost.FileList != null && !songPost.FileList.isEmpty()) {
                    track = new MusicTrack();
                    track.setPostId(songPost.PostId);
                    track.setFile(songPost.FileList.get(0));
                    track.setTitle(songPost.Title);
                    track.setDesc(songPost.Description);

                    if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                        track.setThumbnailUrl(post.PhotoList.get(0).ThumbnailUrl);
                    }
                }
            }
        }
        return track;
    }

    public static MusicTrack converterCurrentPost(Post post) {
        MusicTrack track = null;
        // Uses the post's own first file rather than its sub posts, and returns null when it has
        // none.
        if (post.FileList != null && !post.FileList.isEmpty()) {
            track = new MusicTrack();
            track.setPostId(post.PostId);
            track.setFile(post.FileList.get(0));
            track.setTitle(post.Title);
            track.setDesc(post.Description);

            if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                track.setThumbnailUrl(post.PhotoList.get(0).ThumbnailUrl);
            }
        }
        return track;
    }

    // Collects sub posts that have a file, giving them the parent post's photos
    public static List<Post> converterToArrayPost(ArrayList<Post> posts) {
        List<Post> subPosts = new ArrayList<>();
        for (Post post : posts) {
            if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
                for (Post subPost : post.SubPostList) {
                    if (subPost.FileList != null && !subPost.FileList.isEmpty()) {
                        // The parent photo list is applied only when non-empty, so otherwise the
                        // sub post keeps whatever photos it had; parent posts themselves are never
                        // added.
                        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                            subPost.setPhotoList(post.PhotoList);
                        }
                        subPosts.add(subPost);
                    }
                }
            }
        }
        return subPosts;
    }
}
