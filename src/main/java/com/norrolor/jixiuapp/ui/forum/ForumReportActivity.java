/*
 * Shows a report form for a post. start() puts the post's toString() text in the "post" extra.
 * onCreate then sets a back-enabled toolbar titled make_report and places a ForumReportFragment,
 * given all the intent's extras, in frame_layout.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ForumReportActivity extends BaseActivity {

    public static void start(Context context, Post post) {
        Intent intent = new Intent(context, ForumReportActivity.class);
        intent.putExtra("post", post.toString());
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.make_report));
        // Runs on every onCreate, so after recreation a new fragment replaces the restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, ForumReportFragment.newInstance(getIntent().getExtras())).commit();

    }
}
