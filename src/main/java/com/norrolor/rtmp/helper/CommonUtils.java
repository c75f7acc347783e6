/*
 * Static helpers that convert dp to pixels, hide the soft keyboard, rebuild a URI, detect an
 * editor done action, pull a stream name out of a stream URL and convert byte rates to kilobits.
 */
package com.norrolor.rtmp.helper;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CommonUtils {
    /**
     * The result is truncated toward zero: 10.5 dp at density 1.5 gives 15.75, returned as 15.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void hideKeyboard(Context context, View editText) {
        // Does nothing when either argument is null.
        if (context != null && editText != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Copies the scheme, the authority, each path segment, and each query parameter name with its
     * first value into a new builder. Any fragment and any repeated query values are left out, and
     * the caller can append more before building.
     */
    public static Uri.Builder getBuildedUri(Uri uri) {
        Uri.Builder builder = new Uri.Builder();
        builder
                .scheme(uri.getScheme())
                .authority(uri.getAuthority());
        for (int j = 0; j < uri.getPathSegments().size(); j++) {
            builder.appendEncodedPath(uri.getPathSegments().get(j));
        }
        for (int j = 0; j < uri.getQueryParameterNames().size(); j++) {
            builder.appendQueryParameter(uri.getQueryParameterNames().toArray()[j].toString(),
                    uri.getQueryParameter(uri.getQueryParameterNames().toArray()[j].toString()));
        }
        return builder;
    }

    /**
     * True for the Done action, or for any Enter key event whatever the action id.
     */
    public static boolean isEditDone(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE
                || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }

    public static String getStreamAppUserId(String streamUrl) {
        Uri uri = Uri.parse(streamUrl);
        for (int j = 0; j < uri.getPathSegments().size(); j++) {
            if (uri.getPathSegments().get(j).contains(".stream") || uri.getPathSegments().get(j).contains(".m3u8")) {
                return uri.getPathSegments().get(j).replace(".stream", "").replace(".m3u8", "").trim();
            }
        }
        return "";
    }

    /**
     * For example, 12000 bytes a second give 12000*8/1000 = 96.0 kilobits a second.
     */
    public static double getKbps( int byteOfSecond ) {
        //one kilobyte is 8 kilobit
        return byteOfSecond*8/1000.0;
    }

}
