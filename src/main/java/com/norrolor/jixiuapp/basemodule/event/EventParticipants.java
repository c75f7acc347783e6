/*
 * Holds a participant's profile text, image links, a contact count and a list of Contacts, parsed
 * from and written to JSON with Gson. Each String getter replaces a null field with an empty
 * string through its setter before returning it. So reading a field changes the object, and a
 * later toJson writes that key as an empty string where it would otherwise have been left out.
 */
package com.norrolor.jixiuapp.basemodule.event;

import com.google.gson.Gson;

import java.util.List;

public class EventParticipants {
    private String Name;
    private String NickName;
    private String ImageUrl;
    private String ThumbnailUrl;
    private String Thumbnailx100Url;
    private String CreateDate;
    /**
     * Stays 0 when the JSON has no such key, and nothing here ties it to the size of the Contacts
     * list.
     */
    private int TotalContacts;
    private List<Contacts> Contacts;

    public static EventParticipants parse(String json) {
        return new Gson().fromJson(json, EventParticipants.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getName() {
        if (Name == null) setName("");
        return Name;
    }

    public void setName(String value) {
        Name = value;
    }

    public String getNickName() {
        if (NickName == null) setNickName("");
        return NickName;
    }

    public void setNickName(String value) {
        NickName = value;
    }

    public String getImageUrl() {
        if (ImageUrl == null) setImageUrl("");
        return ImageUrl;
    }

    public void setImageUrl(String value) {
        ImageUrl = value;
    }

    public String getThumbnailUrl() {
        if (ThumbnailUrl == null) setThumbnailUrl("");
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String value) {
        ThumbnailUrl = value;
    }

    public String getThumbnailx100Url() {
        if (Thumbnailx100Url == null) setThumbnailx100Url("");
        return Thumbnailx100Url;
    }

    public void setThumbnailx100Url(String value) {
        Thumbnailx100Url = value;
    }

    public String getCreateDate() {
        if (CreateDate == null) setCreateDate("");
        return CreateDate;
    }

    public void setCreateDate(String value) {
        CreateDate = value;
    }

    public int getTotalContacts() {
        return TotalContacts;
    }

    public void setTotalContacts(int value) {
        TotalContacts = value;
    }

    /**
     * Unlike the String getters, this returns null when the JSON had no list.
     */
    public List<Contacts> getContacts() {
        return Contacts;
    }

    public void setContacts(List<Contacts> value) {
        Contacts = value;
    }
}
