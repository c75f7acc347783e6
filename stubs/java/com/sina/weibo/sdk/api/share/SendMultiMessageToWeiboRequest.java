// Stands in for com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest of the Sina Weibo SDK
// (not served by any registry).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public String transaction;
    public WeiboMultiMessage multiMessage;
}
