/*
 * Bundles a post with an int code, its ContentTranslation list, a list of photo paths and one
 * video path string. Every reference is stored as passed, so the lists stay shared with the caller
 * and their contents can still change. None of the arguments is checked for null.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.content.ContentTranslation;

import java.util.ArrayList;

public final class PostDetail {
    private Post post;
    private int hashCode;
    private ArrayList<ContentTranslation> translations;
    private ArrayList<String> photoPaths;
    private String videoPath;

    public PostDetail(Post post, int hashCode, ArrayList<ContentTranslation> translations, ArrayList<String> photoPaths, String videoPath){
        this.post = post;
        this.hashCode = hashCode;
        this.translations = translations;
        this.photoPaths = photoPaths;
        this.videoPath = videoPath;
    }

    public final Post getPost(){
        return this.post;
    }

    public final int getHashCode(){
        return this.hashCode;
    }

    public final ArrayList<ContentTranslation> getMultipleTranslationObjects(){
        return this.translations;
    }

    /**
     * Returns the whole list of photo paths despite the singular name.
     */
    public final ArrayList<String> getPhotoPath(){
        return this.photoPaths;
    }

    public final String getVideoPath(){
        return this.videoPath;
    }
}
