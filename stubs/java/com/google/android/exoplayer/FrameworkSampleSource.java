// Stands in for com.google.android.exoplayer.FrameworkSampleSource of ExoPlayer v1 (not served by
// any registry): a media URI with its request headers. The player stand-in reads only its duration.
package com.google.android.exoplayer;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class FrameworkSampleSource implements SampleSource {
    final Context context;
    final Uri uri;
    final Map<String, String> headers;

    public FrameworkSampleSource(Context context, Uri uri, Map<String, String> headers) {
        this.context = context;
        this.uri = uri;
        this.headers = headers;
    }
}
