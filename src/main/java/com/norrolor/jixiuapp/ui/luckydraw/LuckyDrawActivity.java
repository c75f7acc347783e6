/*
 * Hosts LuckyDrawFragment in a frame layout on a white window background, with an empty toolbar
 * title and back navigation; the fragment replaces the frame's content on each onCreate.
 */
package com.norrolor.jixiuapp.ui.luckydraw;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class LuckyDrawActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        setContentView(R.layout.activity_frame_layout);
        setToolbarTitle("");
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();

        Fragment fragment = new LuckyDrawFragment();

        // The launching intent's extras become the fragment's arguments.
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.frame_layout, fragment)
            .commit();
        
    }
}
