/*
 * Describes one broadcast channel (credentials, ingest and playback addresses, like count, state
 * code and timestamps) and converts it to and from JSON with Gson. Status maps the integer state
 * to an enum, and Type supplies the manifest file names that getUrlIngestCdn(Type) appends to the
 * CDN address. getStreamingURL chooses one playback address in a fixed order, and a list of
 * BroadcastCoMc entries carries further address sets, each tied to a user id. Gson binds by field
 * name, so renaming a field changes the JSON key it reads and writes.
 */
package com.norrolor.rtmp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BroadcastObject {

    public enum Status {
        PROGRESS(-1), RUNNING(2), STOPPED(0);

        private int statueValue;

        Status(int statueValue) {
            this.statueValue = statueValue;
        }

        public final int getStatueValue() {
            return statueValue;
        }

        /**
         * Searches the three constants linearly by integer code. Any code not listed, such as 5,
         * falls back to STOPPED rather than null.
         */
        public static Status getValue(int value) {
            for (Status status : Status.values()) {
                if (status.getStatueValue() == value) {
                    return status;
                }
            }
            return STOPPED;
        }

        /**
         * Compares the raw integer with the constant's code without converting it first. So an
         * unknown code like 5 does not count as STOPPED here, even though getValue(5) returns
         * STOPPED.
         */
        public static boolean isSame(int status, Status isStatus) {
            return status == isStatus.getStatueValue();
        }
    }

    public enum Type {
        HDS("manifest.f4m"), HLS("master.m3u8");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matches the exact file name, case-sensitively. Any other string, including null, returns
         * HLS.
         */
        public static Type getValue(String value) {
            for (Type type : Type.values()) {
                if (type.value().equals(value)) {
                    return type;
                }
            }
            return HLS;
        }

        public final String value() {
            return this.value;
        }
    }

    private String Id;
    private String ChannelName;
    private String UserName;
    private String PassWord;
    private String UrlIngest;
    private String UrlIngestCdn;
    private String UrlStreamFlv;
    private String UrlStreamHls;
    private String UrlStreamRtmp;
    private int like;
    /**
     * Raw integer code, read through Status.getValue: -1 gives PROGRESS, 0 gives STOPPED and 2
     * gives RUNNING.
     */
    private int State;
    private String Createddate;
    private String Updateddate;
    /**
     * Gson fills this from a JSON array, and it stays null when the key is absent.
     */
    private List<BroadcastCoMc> UrlIngestCdns;


    public void setCreateddate(String createddate) {
        Createddate = createddate;
    }

    public void setUpdateddate(String updateddate) {
        Updateddate = updateddate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public void setUrlIngest(String urlIngest) {
        UrlIngest = urlIngest;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setState(int state) {
        State = state;
    }

    public String getCreateddate() {
        return Createddate;
    }

    public String getUpdateddate() {
        return Updateddate;
    }

    public String getId() {
        return Id;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public String getUrlIngest() {
        return UrlIngest;
    }

    public int getLike() {
        return like;
    }

    public int getState() {
        return State;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getUrlIngestCdn() {
        return UrlIngestCdn;
    }

    /**
     * Joins the CDN address and the manifest name with a slash, so an address "X" with HLS gives
     * "X/master.m3u8". With a null address only the bare name is returned. An empty address gives
     * "/master.m3u8", because only null is checked.
     */
    public String getUrlIngestCdn(Type type) {
        if (UrlIngestCdn != null) {
            return UrlIngestCdn + "/" + type.value();
        } else {
            return type.value();
        }
    }

    public void setUrlIngestCdn(String urlIngestCdn) {
        UrlIngestCdn = urlIngestCdn;
    }

    public List<BroadcastCoMc> getUrlIngestCdns() {
        return UrlIngestCdns;
    }

    public void setUrlIngestCdns(List<BroadcastCoMc> urlIngestCdns) {
        UrlIngestCdns = urlIngestCdns;
    }

    public String getUrlStreamRtmp() {
        return UrlStreamRtmp;
    }

    public void setUrlStreamRtmp(String urlStreamRtmp) {
        UrlStreamRtmp = urlStreamRtmp;
    }

    public String getUrlStreamHls() {
        return UrlStreamHls;
    }

    public void setUrlStreamHls(String urlStreamHls) {
        UrlStreamHls = urlStreamHls;
    }

    /**
     * Uses the same order as BroadcastCoMc: FLV, HLS, CDN ingest, then RTMP. The first non-empty
     * value wins, and the result is an empty string if none is set. UrlIngest plays no part here.
     */
    public String getStreamingURL() {
        String resultSource = "";
        if (!TextUtils.isEmpty(UrlStreamFlv)) {
            resultSource = UrlStreamFlv;
        } else if (!TextUtils.isEmpty(UrlStreamHls)) {
            resultSource = UrlStreamHls;
        } else if (!TextUtils.isEmpty(UrlIngestCdn)) {
            resultSource = UrlIngestCdn;
        } else if (!TextUtils.isEmpty(UrlStreamRtmp)) {
            resultSource = UrlStreamRtmp;
        }
        return resultSource;
    }

    public String getUrlStreamFlv() {
        return UrlStreamFlv;
    }

    public void setUrlStreamFlv(String urlStreamFlv) {
        UrlStreamFlv = urlStreamFlv;
    }

    /**
     * Malformed JSON text makes Gson throw instead of returning a partial object.
     */
    public static BroadcastObject toObject(String json) {
        return new Gson().fromJson(json, BroadcastObject.class);
    }

    /**
     * The anonymous TypeToken subclass captures the generic list type, so the elements come out as
     * BroadcastObject instances rather than maps.
     */
    public static List<BroadcastObject> toList(String json) {
        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<List<BroadcastObject>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * Writes each field under its Java name, so the output uses the same keys that toObject and
     * toList read back.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
