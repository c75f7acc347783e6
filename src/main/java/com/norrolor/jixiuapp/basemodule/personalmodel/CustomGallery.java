/*
 * Gallery item with a Uri, file path and selection flag, initially unselected.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import android.net.Uri;

public class CustomGallery {

    public Uri uri;
    public boolean isSelected = false;
    public String sdcardPath;
}
