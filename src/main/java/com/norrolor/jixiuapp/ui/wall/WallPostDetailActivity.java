/*
 * Detail screen for a post, opened through several static starters. Each starter puts the post's
 * toString text and its title into the intent, and they differ only in extra flags. onCreate sets
 * the title and adds a WallPostDetailFragment that receives every extra. For forum posts that are
 * not the user's own, it also shows report, floor-master and share controls. Those controls read
 * the post back from the "post" extra with Post.deserialize, and the floor-master toggle is
 * broadcast as a ForumFilter event on the default EventBus.
 */
package com.norrolor.jixiuapp.ui.wall;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ForumDetailsBinding;
import com.norrolor.jixiuapp.ui.forum.ForumFilter;
import com.norrolor.jixiuapp.ui.forum.ForumReportActivity;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;

public class WallPostDetailActivity extends BaseActivity {
    ForumDetailsBinding binding;

    public static void show(Context context, Post post) {
        Intent intent = new Intent(context, WallPostDetailActivity.class);
        intent.putExtra("post", post.toString());
        intent.putExtra("TITLE", post.getTitle());
        context.startActivity(intent);
    }

    /**
     * Adds show_creator; showForumPost also adds is_forum, and showMyPost adds is_my_post on top,
     * which keeps the header controls hidden.
     */
    public static void showCreatorPost(Context context, Post post) {
        Intent intent = new Intent(context, WallPostDetailActivity.class);
        intent.putExtra("post", post.toString());
        intent.putExtra("TITLE", post.getTitle());
        intent.putExtra("show_creator", true);
        context.startActivity(intent);
    }

    public static void showForumPost(Context context, Post post) {
        Intent intent = new Intent(context, WallPostDetailActivity.class);
        intent.putExtra("post", post.toString());
        intent.putExtra("TITLE", post.getTitle());
        intent.putExtra("show_creator", true);
        intent.putExtra("is_forum", true);
        context.startActivity(intent);
    }

    public static void showMyPost(Context context, Post post) {
        Intent intent = new Intent(context, WallPostDetailActivity.class);
        intent.putExtra("post", post.toString());
        intent.putExtra("TITLE", post.getTitle());
        intent.putExtra("show_creator", true);
        intent.putExtra("is_forum", true);
        intent.putExtra("is_my_post", true);
        context.startActivity(intent);
    }

    /**
     * Sets is_music instead of show_creator; the activity never reads it, and only the fragment
     * receives it with the other extras.
     */
    public static void showMusicAlbumPost(Context context, Post post) {
        Intent intent = new Intent(context, WallPostDetailActivity.class);
        intent.putExtra("post", post.toString());
        intent.putExtra("TITLE", post.getTitle());
        intent.putExtra("is_music", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forum_details);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitleLimit(true);

        String title = getIntent().getStringExtra("TITLE");
        // A missing or empty title becomes an empty string rather than null.
        setToolbarTitle(TextUtils.isEmpty(title) ? "" : title);
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, and adding again would stack a second copy in the same frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_layout, WallPostDetailFragment.newInstance(getIntent().getExtras())).commit();
        }

        // For example, showForumPost sets is_forum without is_my_post, so the controls appear.
        // showMyPost sets both, so they stay hidden, as they do for show and showMusicAlbumPost.
        if (getIntent().getBooleanExtra("is_forum", false) && !getIntent().getBooleanExtra("is_my_post", false)) {
            binding.report.setVisibility(View.VISIBLE);
            binding.floorMaster.setVisibility(View.VISIBLE);
            binding.share.setVisibility(View.VISIBLE);
            binding.report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reporting needs a stored access token; without one, the login dialog opens
                    // instead.
                    if (TokenPreferences.isUserAccessTokenExist(WallPostDetailActivity.this)) {
                        ForumReportActivity.start(WallPostDetailActivity.this, Post.deserialize(getIntent().getStringExtra("post")));
                    } else {
                        RegistrationLoginDialog.newInstance().show(getSupportFragmentManager(), "dialog");
                    }
                }
            });

            binding.floorMaster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each change posts a ForumFilter carrying the new checked state, so
                    // subscribers receive both switching on and switching off.
                    EventBus.getDefault().post(new ForumFilter(isChecked));
                }
            });

            binding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share opens its dialog with a Post rebuilt from the intent on each click.
                    ShareDialogFragment.showDialog(getSupportFragmentManager(), Post.deserialize(getIntent().getStringExtra("post")));
                }
            });
        }
    }


}
