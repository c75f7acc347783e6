/*
 * Hosts CreateForumFragment under a back-enabled toolbar titled post_forum and shows the layout's
 * submit button, whose click calls the fragment's createPost. start() opens it from any Context.
 * The fragment is built with a category id from MenuUtil.getCategory and is added to frame_layout
 * only on first creation.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class CreateForumActivity extends BaseActivity {

    /*
     * Bind data
     */
    ActivitySimpleBinding binding;

    CreateForumFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateForumActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.post_forum));

        fragment = CreateForumFragment.newInstance(MenuUtil.getCategory(this, 6).getCategoryId());
        binding.btnSubmit.setVisibility(View.VISIBLE);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                fragment.createPost();

            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();


        } else {
            // After recreation the FragmentManager has already restored the old fragment, so the
            // field is pointed at it. The submit click then reaches the fragment on screen instead
            // of the unattached one built above.
            fragment = (CreateForumFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }

    }
}
