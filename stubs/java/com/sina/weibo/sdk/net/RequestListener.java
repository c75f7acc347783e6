// Stands in for com.sina.weibo.sdk.net.RequestListener of the Sina Weibo SDK (not served by any registry).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
