package com.umeng.model;

/**
 * The channel a share went out on. Each name is also a SHARE_MEDIA name.
 */
public enum ShareChannel {
    FACEBOOK
}
