/*
 * Full-screen viewer for a single emoji image. show passes the image URL as the "path" extra, and
 * onCreate loads it with GIF support or shows the user icon when none is given.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ViewEmojiBinding;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ViewEmojiActivity extends BaseActivity {

    private ViewEmojiBinding binding;

    public static void show(Context mContext, Bundle transition, String url) {
        Intent intent = new Intent(mContext, ViewEmojiActivity.class);
        intent.putExtra("path", url);
        // Starting from an Activity lets the transition bundle apply. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity, and the transition bundle is not passed.
        if (mContext instanceof Activity) {
            ActivityCompat.startActivity((Activity) mContext, intent, transition);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_emoji);
        String url = getIntent().getStringExtra("path");
        // A null or empty path falls through to the user icon.
        if (!TextUtils.isEmpty(url)) {
            AgmoImageLoader.gliderLoaderWithGif(ViewEmojiActivity.this, url, binding.image);
        } else binding.image.setImageResource(R.drawable.user_icon);
    }
}
