// Stands in for com.sina.weibo.sdk.api.ImageObject of the Sina Weibo SDK (not served by any
// registry): the image of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public void setImageObject(Bitmap bitmap) {
    }
}
