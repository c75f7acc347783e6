package com.umeng.weibo.event;

/**
 * Event carrying the response body of the Weibo user info request.
 */
public class UserInfoEvent {
    private String result;

    /**
     * Holds the raw response body. getObject returns it unchanged.
     */
    public UserInfoEvent(String result){
        this.result = result;
    }

    public String getObject(){
        return result;
    }
}
