/*
 * Screen for writing a new forum post. It hosts a CreateForumFragment in the simple layout and
 * shows a submit button whose click calls createPost on that fragment, so the posting logic stays
 * in the fragment.
 */
package com.norrolor.jixiuapp.ui.wall;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.norrolor.jixiuapp.ui.forum.CreateForumFragment;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class CreateFeedActivity extends BaseActivity {
    ActivitySimpleBinding binding;
    CreateForumFragment postFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateFeedActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setToolbarTitle(getString(R.string.post_forum));
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // After recreation the restored fragment is looked up in the container, so the submit
        // button drives the fragment that is actually shown.
        if (savedInstanceState != null) {
            postFragment = (CreateForumFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }
        if (postFragment == null) {
            // A new fragment is built only when nothing was restored, using the category id of the
            // category that MenuUtil.getCategory returns for 13.
            postFragment = CreateForumFragment.newInstance(MenuUtil.getCategory(this, 13).getCategoryId());
        }
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the postFragment field at click time, so it uses whichever
                // fragment was settled on above.
                postFragment.createPost();
            }
        });
        binding.btnSubmit.setVisibility(View.VISIBLE);
        // replace runs only when the fragment is not already restored, so postFragment always
        // refers to the fragment in the container.
        if (!postFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout, postFragment).commit();
        }
    }

    /**
     * onStart and onStop add nothing beyond the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
