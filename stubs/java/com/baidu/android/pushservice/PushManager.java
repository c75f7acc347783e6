// Stands in for com.baidu.android.pushservice.PushManager of the Baidu push SDK (not served by any
// registry). A plain stand-in: no push service is contacted. startWork binds at once and answers
// through a RECEIVE broadcast to the app's own package, which the app's PushMessageReceiver (declared
// in the manifest for that action) gets as onBind with error code 0, a user id and a channel id that
// stay the same for the same app and API key.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
        String seed = context.getPackageName() + "/" + apiKey;
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra("method", "method_bind")
                .putExtra("errorCode", 0)
                .putExtra("appid", String.valueOf(Math.abs((long) apiKey.hashCode())))
                .putExtra("userId", String.valueOf(Math.abs((long) seed.hashCode())))
                .putExtra("channelId", String.valueOf(Math.abs((long) seed.hashCode()) * 31 + 7))
                .putExtra("requestId", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }
}
