/*
 * Builds the app's download folder paths and turns a Uri into a file system path. getPath sorts
 * the Uri by scheme and, for document Uris, by provider authority. It then either returns a direct
 * path or has getDataColumn query the DATA column. When no path is found the Uri's own string
 * comes back, so null results only from a null Uri.
 */
package com.norrolor.jixiuapp.api;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Folders for downloaded media, and the file path behind a picked Uri.
 */
public class FileUtils {

    /**
     * Fixed once, when the class loads, from the external storage root at that time; each ends
     * with a slash.
     */
    public static final String downloadedVideoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/WBW_VIDEO/";
    public static final String downloadedSongDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/WBW_SONG/";

    /**
     * A file Uri or a bare path gives its path, a content Uri the file the media store or the
     * document provider keeps for it. Any other Uri, or one that cannot be resolved, is returned
     * as its string.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A null scheme means a bare path such as "/sdcard/a.mp4", whose path is itself.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return uri.toString();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume maps directly: "primary:DCIM/a.jpg" gives the storage
                // root plus "/DCIM/a.jpg". Other volumes fall through to the query at the end.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" id already holds the path after those four characters.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null, uri);
                } catch (NumberFormatException e) {
                    return uri.toString();
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = MediaStore.Files.getContentUri("external");
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An id of "video:17" picks the video table and selects _id 17. An unknown type
                // queries the general files table.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]}, uri);
            }
        }
        // Plain content Uris, other providers, and document ids that matched no case above are
        // queried as they stand.
        return getDataColumn(context, uri, null, null, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs, Uri original) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            // A null or empty cursor, a null path, or any exception, including a missing DATA
            // column, gives the original Uri's string. The cursor is closed in every case.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return original.toString();
    }
}
