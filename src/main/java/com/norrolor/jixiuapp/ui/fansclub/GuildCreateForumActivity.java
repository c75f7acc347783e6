/*
 * Reads the guild and category ids from the launch intent and hands them to a new
 * CreateForumFragment placed in the simple layout's frame. The toolbar gets a title and back
 * navigation.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/**
 * Hosts the fans-club CreateForumFragment for one guild and forum category; the fragment's own post
 * button submits.
 */
public class GuildCreateForumActivity extends BaseActivity {

    private static final String GROUP_ID = "group_id";
    private static final String CATEGORY_ID = "category_id";

    ActivitySimpleBinding binding;

    /**
     * Both ids travel as strings. The group id must be a decimal integer, because onCreate parses
     * it with parseInt.
     */
    public static void start(Activity activity, String groupId, String categoryId) {
        Intent intent = new Intent(activity, GuildCreateForumActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(CATEGORY_ID, categoryId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.post_forum));

        // On recreation the fragment manager restores the existing fragment, so a new one is
        // created only on first launch.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The group id is re-keyed as guild_id and converted, e.g. "12" becomes 12. A missing
            // or non-numeric extra makes parseInt throw NumberFormatException.
            args.putInt("guild_id", Integer.parseInt(getIntent().getStringExtra(GROUP_ID)));
            args.putString("category_id", getIntent().getStringExtra(CATEGORY_ID));
            CreateForumFragment fragment = new CreateForumFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
        }
    }
}
