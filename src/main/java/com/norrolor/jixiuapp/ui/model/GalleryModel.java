/*
 * Mutable record of one gallery entry: a Uri, a path string and a selection flag.
 */
package com.norrolor.jixiuapp.ui.model;

import android.net.Uri;

public class GalleryModel {

    public boolean isSelected = false;
    public Uri uri;
    public String sdcardPath;
}
