// Stands in for com.sina.weibo.sdk.api.WeiboMultiMessage of the Sina Weibo SDK (not served by any registry).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
}
