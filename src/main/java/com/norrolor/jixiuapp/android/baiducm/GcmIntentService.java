/*
 * Turns incoming push payloads into a system notification. onHandleIntent runs on the
 * IntentService worker thread, accepts GCM messages or intents flagged isBaiduPush by
 * BaiduPushMessageReceiver, and passes the Title extra and all extras to sendNotification before
 * releasing the wake lock. sendNotification chooses the tap target from the AgmoActionType extra,
 * posts the notification under one fixed id, and, when an analytics key is configured, records a
 * ReceiveNotification event with the user and announcement ids.
 */
package com.norrolor.jixiuapp.android.baiducm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.pedant.SweetAlert.R;

import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.pushnotification.DeepLinkNavActivity;
import com.norrolor.jixiuapp.ui.topnotification.NotificationDetailActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

/**
 * This {@code IntentService} handles incoming GCM and Baidu push messages and
 * posts them as notifications. When it is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {
    public static final String ID = "AgmoActionId";
    public static final int NOTIFICATION_ID = 1;
    public static final String TAG = "GCM Demo";
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // An empty bundle posts nothing, but the wake lock below is still released.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Post notification of received message.
                sendNotification(extras.getString("Title"), extras);
                new StringBuilder("Received: ").append(extras.toString());
            } else if (intent.getBooleanExtra("isBaiduPush", false)) {
                sendNotification(extras.getString("Title"), extras);
                new StringBuilder("Received: ").append(extras.toString());
            }

        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void sendNotification(String msg, Bundle extras) {
        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        int actionType;
        try {
            // A missing or non-numeric type falls back to -1, e.g. "4" gives 4 while null or "abc"
            // throws NumberFormatException and gives -1; Integer.parseInt rejects null the same
            // way.
            actionType = Integer.parseInt(extras.getString("AgmoActionType"));
        } catch (NumberFormatException e) {
            actionType = -1;
        }
        String packageName = getPackageName();
        // The default target is the app's launch intent carrying every push extra, and it is used
        // as is for -1 or any type other than 0, 1 and 4.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        intent.putExtras(extras);
        switch (actionType){
            case 0:
                // With no current activity the launch intent keeps all push extras plus history_id
                // and title_name; otherwise NotificationDetailActivity is opened directly with
                // only those two extras.
                if (MyApplication.getCurrentActivity() == null) {
                    intent.putExtra("history_id", extras.getString("AgmoActionId"));
                    intent.putExtra("title_name", extras.getString("Title"));
                } else {
                    intent = new Intent(this, NotificationDetailActivity.class);
                    intent.putExtra("history_id", extras.getString("AgmoActionId"));
                    intent.putExtra("title_name", extras.getString("Title"));
                }
                break;
            case 1:
                // The AgmoActionContent URI is opened with ACTION_VIEW, so the system picks the
                // handler and the other push extras are not passed on.
                Uri uri = Uri.parse(extras.getString("AgmoActionContent"));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            case 4:
                // Same choice as type 0, but the extras are Deep_link and TITLE and the direct
                // target is DeepLinkNavActivity.
                if (MyApplication.getCurrentActivity() == null) {
                    intent.putExtra("Deep_link", extras.getString("AgmoDeepLink"));
                    intent.putExtra("TITLE",extras.getString("Title"));
                }else{
                    intent = new Intent(this, DeepLinkNavActivity.class);
                    intent.putExtra("Deep_link", extras.getString("AgmoDeepLink"));
                    intent.putExtra("TITLE",extras.getString("Title"));
                }
                break;
        }

        String eventId = "";
        // Without an AgmoActionId extra the analytics announcement_id stays "".
        if(extras.containsKey(ID)) {
            eventId = extras.getString(ID);
        }
        new StringBuilder("sendNotification Received: ").append(extras.toString());
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, whose extras are replaced by those of the latest push.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The title is the app name and the text, ticker and expanded text are all msg; the large
        // icon cast requires appicon to resolve to a BitmapDrawable.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.drawable.appicon)
                        .setLargeIcon(((BitmapDrawable) getResources().getDrawable(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.drawable.appicon)).getBitmap())
                        .setContentTitle(getResources().getString(cn.pedant.SweetAlert.R.string.app_name))
                        .setContentText(msg)
                        .setContentIntent(contentIntent)
                        .setTicker(msg)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        // The fixed id 1 makes each new push replace the previous notification instead of
        // stacking.
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        // Analytics are recorded only when the umeng_app_key resource is non-empty.
        if (!TextUtils.isEmpty(MyApplication.getAppContext().getString(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.string.umeng_app_key))) {
            Map<String, String> params = new HashMap<String, String>();
            // User id and name are added only when a user cache instance exists; announcement_id
            // and content are always sent.
            if (UserCache.getInstance(this) != null) {
                params.put("user_id", UserCache.getInstance(this).AppUserId);
                params.put("user_name", UserCache.getInstance(this).Name);
            }

            params.put("announcement_id", eventId);
            params.put("content", msg);

            MobclickAgent.onEvent(this, "ReceiveNotification", params);
            try {
                // The same parameters go to Countly with a count of 1, and any failure there is
                // ignored.
                Countly.sharedInstance().recordEvent("ReceiveNotification", params, 1);
            } catch (Exception ignored) {
            }
        }
    }
}
