/*
 * Carries a list of photos together with a success flag, both set only through the constructors.
 */
package com.norrolor.jixiuapp.ui.holder;

import com.norrolor.jixiuapp.basemodule.model.Photo;

import java.util.ArrayList;

public final class PhotoResults {
  public static class PhotoResult {
    private ArrayList<Photo> photos;
    private boolean success;

    public PhotoResult(ArrayList<Photo> photos, boolean success) {
      this.photos = photos;
      this.success = success;
    }

    /**
     * This constructor leaves success at its default of false, so isSuccess reports false even
     * when photos are present.
     */
    public PhotoResult(ArrayList<Photo> photos) {
      this.photos = photos;
    }

    public boolean isSuccess() {
      return success;
    }

    public ArrayList<Photo> getPhoto() {
      return photos;
    }
  }
}
