/*
 * Full-screen host for the RTMP fragments. start packs the live type, optional share JSON and
 * broadcast JSON into the intent. onCreate places BroadcastFragment for BROADCAST and
 * StreamFragment otherwise, handing the latter the intent. The screen is kept on, and back presses
 * are posted as a BackPressedEvent.
 */
package com.norrolor.jixiuapp.ui.livestream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.rtmp.BroadcastFragment;
import com.norrolor.rtmp.StreamFragment;
import com.norrolor.rtmp.event.BackPressedEvent;
import com.norrolor.rtmp.listener.LoginListener;
import com.norrolor.rtmp.model.BroadcastObject;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.umeng.model.ShareContent;

public class MyRTMPActivity extends AppCompatActivity {
    private LiveType liveType = LiveType.STREAM;

    /**
     * Overload that sends no share extra.
     */
    public static void start(Context context, LiveType liveType, BroadcastObject broadcast) {
        MyRTMPActivity.start(context, liveType, broadcast, null);
    }

    public static void start(Context context, LiveType liveType, BroadcastObject broadcast, ShareContent shareContent) {
        Intent intent = new Intent(context, MyRTMPActivity.class);
        intent.putExtra("com.norrolor.rtmp.type", liveType.value());
        // The share extra is left out when shareContent is null; a null JSON becomes an empty
        // string.
        if (shareContent != null) {
            intent.putExtra("com.norrolor.rtmp.shareobject", shareContent.toJson() != null ? shareContent.toJson() : "");
        }
        // The broadcast extra is always present, empty when broadcast is null.
        intent.putExtra("com.norrolor.rtmp.broadcastobjects", broadcast != null ? broadcast.toJson() : "");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window background and keep-screen-on are applied before super.onCreate and the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.black);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcm_rtmp_activity);
        // A missing or unknown type string converts to STREAM.
        this.liveType = LiveType.convert(getIntent().getStringExtra("com.norrolor.rtmp.type"));
        if (liveType == LiveType.BROADCAST) {
            getSupportFragmentManager().
                    beginTransaction()
                    .replace(R.id.bcm_frame, BroadcastFragment.newInstance())
                    .commit();
        } else {
            // StreamFragment receives the whole intent, so the extras packed by start reach it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bcm_frame,
                            StreamFragment.newInstance(getIntent())
                                    .setOnLunchingListener(new LoginListener() {
                                        @Override
                                        public void LoginDialogListener() {

                                        }

                                        @Override
                                        public void AppUserListener(AppUser user) {
                                            PersonalMessageActivity.start(MyRTMPActivity.this, user);
                                        }
                                    })
                    )
                    .commit();
        }

    }

    /**
     * The labels are the strings written to and read from the type extra.
     */
    public enum LiveType {
        STREAM("Stream"),
        BROADCAST("Broadcast");

        private final String label;

        LiveType(String label) {
            this.label = label;
        }

        /**
         * Case-sensitive match on the label; null or no match returns STREAM.
         */
        public static LiveType convert(String label) {
            for (LiveType value : LiveType.values()) {
                if (value.value().equals(label)) {
                    return value;
                }
            }
            return STREAM;
        }

        public final String value() {
            return label;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * super is not called, so the back press does not close the activity here; posting the event
     * is its only effect.
     */
    @Override
    public void onBackPressed() {
        EventBusHelper.post(new BackPressedEvent());
    }
}
