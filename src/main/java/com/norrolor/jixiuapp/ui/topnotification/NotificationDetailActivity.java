/*
 * Hosts the notification detail screen. Both launchers put a "title_name" extra in the intent:
 * start also adds the serialised notification, and startFromPushNotification adds only a
 * "history_id". onCreate sets the toolbar title from that extra, then passes the whole extras
 * bundle to NotificationDetailFragment, which either renders the notification at once or fetches
 * it by id.
 */
package com.norrolor.jixiuapp.ui.topnotification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class NotificationDetailActivity extends BaseActivity {

    ActivitySimpleBinding binding;

    public static void start(Context context, Notification notification){
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        // The toString output is read back by the fragment with Notification.deserialise, so the
        // two formats must stay in step.
        intent.putExtra("notification", notification.toString());
        intent.putExtra("title_name", notification.getTitle());
        context.startActivity(intent);
    }

    /**
     * Carries only the id, so the fragment must fetch the detail; historyId must parse as an int.
     */
    public static void startFromPushNotification(Context context, String titleName,
                                                 String historyId) {
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        intent.putExtra("title_name", titleName);
        intent.putExtra("history_id", historyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity_simple layout supplies frame_layout, the container the fragment replaces
        // into below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getIntent().getStringExtra("title_name"));


        // Loading Notification Detail Fragment
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, NotificationDetailFragment.newInstance(getIntent().getExtras()))
                .commit();



    }
}
