/*
 * Shows a simple screen with up navigation, titled with the private message list string, whose
 * frame layout holds a MessageListFragment.
 */
package com.norrolor.jixiuapp.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class PrivateMessageActivity extends BaseActivity {

    ActivitySimpleBinding binding;

    public static void start(Context context) {
        Intent notificationIntent = new Intent(context, PrivateMessageActivity.class);
        context.startActivity(notificationIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(getString(R.string.private_message_list));

        MessageListFragment fragment = MessageListFragment.newInstance();
        // The replace runs on every onCreate, including after recreation, so any fragment already
        // in frame_layout is swapped for a fresh instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

}
