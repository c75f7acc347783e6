/*
 * Holds a text caption with start and end durations, converted to and from JSON by Gson. toGson
 * parses one object and toList parses a JSON array.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

/**
 * The setters return this so calls can be chained, Gson.g. new
 * VideoTitle().setText("a").setStartDuration(0).setEndDuration(5).
 */
public class VideoTitle {
    private String Text;
    /**
     * No unit is set here, and nothing checks that StartDuration is at most EndDuration.
     */
    private int StartDuration;
    private int EndDuration;

    public int getStartDuration() {
        return this.StartDuration;
    }

    public VideoTitle setStartDuration(int value) {
        this.StartDuration = value;
        return this;
    }

    public int getEndDuration() {
        return this.EndDuration;
    }

    public VideoTitle setEndDuration(int value) {
        this.EndDuration = value;
        return this;
    }

    public String getText() {
        return this.Text;
    }

    public VideoTitle setText(String value) {
        this.Text = value;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static VideoTitle toGson(String json) {
        return new Gson().fromJson(json, VideoTitle.class);
    }

    public static List<VideoTitle> toList(String json) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds VideoTitle
        // objects instead of maps.
        return new Gson().fromJson(json, new TypeToken<List<VideoTitle>>() {
        }.getType());
    }
}
