/*
 * Starts a gallery or camera request from whichever fragment or activity the instance was built
 * with, then turns the result into an array of content Uris. The host is also the listener, found
 * by casting it to OnPhotoSelected. The camera path inserts an empty MediaStore entry first and
 * passes its Uri as the output target, then deletes that entry again when the capture is
 * cancelled.
 */
package com.norrolor.jixiuapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.api.FileUtils;

/**
 * Lets a screen pick photos from the gallery or take one with the camera. The screen implements
 * OnPhotoSelected and forwards its onActivityResult here; the picked photos come back through
 * onSelected, a cancelled pick through onCancelled.
 */
public class PhotoPickerHelper {

    /**
     * These codes separate this helper's results from the host's other requests; a fragment's
     * request codes must fit in the lower 16 bits, and both values do.
     */
    private static final int REQUEST_GALLERY = 7301;
    private static final int REQUEST_CAMERA = 7302;

    // The camera writes to this Uri; it is kept across instances because the result comes back to
    // a new helper.
    private static Uri cameraUri;

    /**
     * getInstance sets exactly one of these two and leaves the other null; wherever both are
     * checked, fragment wins.
     */
    private final Fragment fragment;
    private final Activity activity;

    public interface OnPhotoSelected {
        void onSelected(Uri[] uris);

        void onCancelled();
    }

    private PhotoPickerHelper(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public static PhotoPickerHelper getInstance(Fragment fragment) {
        return new PhotoPickerHelper(fragment, null);
    }

    public static PhotoPickerHelper getInstance(Activity activity) {
        return new PhotoPickerHelper(null, activity);
    }

    /**
     * Delegates to FileUtils to turn a content Uri into a file path.
     */
    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /**
     * Asks whether to pick from the gallery or take a photo. multiple allows several gallery
     * photos at once.
     */
    public void launchPicker(final boolean multiple) {
        // Item order matters: index 0 opens the gallery and any other index the camera, so
        // reordering the array needs the same change in onClick.
        new AlertDialog.Builder(getContext()).setItems(new String[]{getContext().getString(R.string.Select_photo),
                        getContext().getString(R.string.Take_photo)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            selectPhotoGallery(multiple);
                        } else {
                            startCameraIntent();
                        }
                    }
                }).create().show();
    }

    public void selectPhotoGallery(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With multiple set, the picker may return several items, which arrive as ClipData rather
        // than through getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        // Wrapped in a chooser with no title, so the user picks which app supplies the images.
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
    }

    public void startCameraIntent() {
        ContentValues values = new ContentValues();
        // The title is IMG_ followed by the current time in milliseconds.
        values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row exists before the capture starts; its Uri is the camera's output target and, on
        // success, the value handed to onSelected.
        cameraUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Results of other requests are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) {
            return;
        }
        // The listener is the host itself; a host that does not implement OnPhotoSelected gets no
        // callback at all, not even onCancelled.
        Object host = fragment != null ? fragment : activity;
        if (!(host instanceof OnPhotoSelected)) {
            return;
        }
        OnPhotoSelected listener = (OnPhotoSelected) host;
        if (resultCode != Activity.RESULT_OK) {
            // Only a cancelled camera request has an entry to undo; getContext is checked because
            // a fragment's activity is null once it is detached.
            if (requestCode == REQUEST_CAMERA && cameraUri != null && getContext() != null) {
                // drop the empty entry made for the photo that was not taken
                getContext().getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            listener.onCancelled();
            return;
        }
        // uris stays null when a camera result has no stored Uri or a gallery result has no data,
        // and that case is reported as onCancelled.
        Uri[] uris = null;
        if (requestCode == REQUEST_CAMERA) {
            if (cameraUri != null) {
                uris = new Uri[]{cameraUri};
                // Cleared after use, so a later cancelled capture cannot delete a photo that was
                // already handed out.
                cameraUri = null;
            }
        } else if (data != null) {
            ClipData clipData = data.getClipData();
            // ClipData is checked first because a multiple pick puts its items there; for example,
            // three chosen images give a three-element array in ClipData order.
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        if (uris != null) {
            listener.onSelected(uris);
        } else {
            listener.onCancelled();
        }
    }

    /**
     * For a fragment this is its current activity, which is null while the fragment is detached.
     */
    private Context getContext() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * Starting through the fragment sends the result to the fragment's onActivityResult, which is
     * where its host forwards it here.
     */
    private void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
