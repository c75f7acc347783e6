/*
 * Holds a host's identity and stream addresses for a real-time session and builds a JSON payload
 * from them with org.json. The setters return this for chaining. buildUserData turns the
 * JSONObject from buildJSONUserData into a string, so both carry the same keys.
 */
package com.norrolor.rtmp.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RTCObject {
    private String nickName;
    private String hosterId;
    private String anyrtcId;
    private String topic;
    private String rtmpUrl;
    private String hlsUrl;
    private String headUrl;

    public RTCObject() {
    }

    public RTCObject(String hosterId, String anyrtcId) {
        this.hosterId = hosterId;
        this.anyrtcId = anyrtcId;
    }

    public String getNickName() {
        return nickName;
    }

    public RTCObject setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getHosterId() {
        return hosterId;
    }

    public RTCObject setHosterId(String hosterId) {
        this.hosterId = hosterId;
        return this;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public RTCObject setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
        return this;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public RTCObject setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
        return this;
    }

    public String getTopic() {
        return topic;
    }

    public RTCObject setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public String getAnyrtcId() {
        return anyrtcId;
    }

    public RTCObject setAnyrtcId(String anyrtcId) {
        this.anyrtcId = anyrtcId;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public RTCObject setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String buildUserData() {
        return buildJSONUserData().toString();
    }

    /**
     * Adds only fields that are neither null nor empty, so an object with nothing set gives "{}".
     * The two URL keys differ from the field names (rtmp_url and hls_url), and nickName and
     * headUrl are never written. If a put throws, the stack trace is printed and the fields added
     * so far are returned.
     */
    public JSONObject buildJSONUserData() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(hosterId)) {
                json.put("hosterId", hosterId);
            }
            if (!TextUtils.isEmpty(rtmpUrl)) {
                json.put("rtmp_url", rtmpUrl);
            }
            if (!TextUtils.isEmpty(hlsUrl)) {
                json.put("hls_url", hlsUrl);
            }
            if (!TextUtils.isEmpty(topic)) {
                json.put("topic", topic);
            }
            if (!TextUtils.isEmpty(anyrtcId)) {
                json.put("anyrtcId", anyrtcId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
