/*
 * Hosts a web page under a toolbar with white title and button text. start() puts the URL into the
 * launching Intent under "data_url". onCreate passes all Intent extras, as they are, to a new
 * WebViewFragment placed in the frame layout, which reads the same key. The toolbar's navigation
 * button routes to onBackPressed.
 */
package com.norrolor.jixiuapp.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.widget.ImageTextView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class WebViewActivity extends BaseActivity {
    public ImageTextView mLeftImgTxt, mRightImgTxt;
    public TextView mTitle;

    /**
     * The "data_url" key must match the key WebViewFragment reads from its arguments.
     */
    public static void start(Context ctx, String url) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra("data_url", url);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRightImgTxt = toolbar.findViewById(R.id.right_btn);
        mTitle = toolbar.findViewById(R.id.title);
        // The title starts empty; the public mTitle and mRightImgTxt fields let other code fill
        // the toolbar later.
        mTitle.setText("");
        mRightImgTxt.setTextColor(Color.WHITE);
        mTitle.setTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(onBackClickListener);
        Fragment fragment = new WebViewFragment();
        Bundle extras = getIntent().getExtras();
        // Extras go across unchanged as the fragment's arguments, so "data_url" from start()
        // reaches the fragment; start() always puts that extra, so the bundle is non-null when
        // launched through it.
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();

    }

    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
}
