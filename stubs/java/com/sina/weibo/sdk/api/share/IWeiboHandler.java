// Stands in for com.sina.weibo.sdk.api.share.IWeiboHandler of the Sina Weibo SDK (not served by any registry).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
