/*
 * Shows the message screen as tabs: a TabLayout filling its width and bound to a ViewPager whose
 * pages come from NotificationPagerAdapter, under a toolbar with up navigation titled with the
 * message string.
 */
package com.norrolor.jixiuapp.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityFollowerBinding;
import com.norrolor.jixiuapp.ui.notification.adapter.NotificationPagerAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class NotificationActivity extends BaseActivity {

    ActivityFollowerBinding binding;

    /**
     * Starts the notification activity.
     *
     * @param context the {@link Context}
     */
    public static void start(Context context) {
        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        context.startActivity(notificationIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= DataBindingUtil.setContentView(this, R.layout.activity_follower);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.message));

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter is set first, so setupWithViewPager can build the tabs from its pages right
        // away.
        binding.viewPager.setAdapter(new NotificationPagerAdapter(getSupportFragmentManager(), NotificationActivity.this));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
