// Stands in for com.sina.weibo.sdk.api.share.BaseResponse of the Sina Weibo SDK (not served by any registry).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
}
