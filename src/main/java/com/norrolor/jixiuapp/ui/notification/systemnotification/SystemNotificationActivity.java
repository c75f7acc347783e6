/*
 * Standalone screen that hosts a NotificationListFragment under a toolbar titled with the
 * system-notification string, with back navigation enabled.
 */
package com.norrolor.jixiuapp.ui.notification.systemnotification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class SystemNotificationActivity extends BaseActivity {

    ActivitySimpleBinding binding;

    /**
     * Starts the screen from any context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SystemNotificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();

        setToolbarTitle(getString(R.string.system_notification));

        // replace swaps out any fragment the FragmentManager restored on recreation for a fresh
        // one, which loads its first page again.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, NotificationListFragment.newInstance())
                .commit();

    }
}
