/*
 * Shows the feedback screen: a toolbar with back navigation titled with the feedback string,
 * hosting one FeedbackFragment in the frame_layout container of the simple layout.
 */
package com.norrolor.jixiuapp.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class FeedbackActivity extends BaseActivity {

    ActivitySimpleBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.feedback));
        // The fragment is added only on first creation because after recreation the fragment
        // manager restores the existing one, and adding it again would stack a second copy in the
        // same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, FeedbackFragment.newInstance()).commit();
        }

    }

}
