/*
 * Receives Baidu push callbacks and routes them into the app. onBind and onUnbind keep the shared
 * bind flag in PushBindStore in step with the push service, and a successful bind hands the
 * combined user and channel ids to BaiduPushRegistry for backend registration. onMessage parses
 * pass-through messages as JSON and either converts them into an intent for GcmIntentService,
 * which turns them into a notification, or rebroadcasts the raw text. The tag, list-tags,
 * notification-click and notification-arrived callbacks only assemble a text summary of their
 * arguments.
 */
package com.norrolor.jixiuapp.android.baiducm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrolor.jixiuapp.baidu.action.PushBindStore;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends PushMessageReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = BaiduPushMessageReceiver.class.getSimpleName();

    /**
     * 绑定结果的回调。成功时记录绑定状态，并把 user id 和 channel id 注册到服务端。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appid     应用id
     * @param userId    应用user id
     * @param channelId 应用channel id
     * @param requestId 向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        StringBuilder responseString = new StringBuilder();
        responseString.append("onBind").append(" errorCode=").append(errorCode)
                .append(" appid=").append(appid)
                .append(" userId=").append(userId)
                .append(" channelId=").append(channelId)
                .append(" requestId=").append(requestId);
        if (errorCode == 0) {
            // The flag is set to true before backend registration starts; if that later fails,
            // BaiduPushRegistry resets it to false from its background task.
            PushBindStore.setBind(context, true);
            // The registration id is the two ids joined by an underscore, e.g. userId "u1" and
            // channelId "c9" give "u1_c9".
            BaiduPushRegistry.registerWithBackend(context, userId + "_" + channelId);
        } else {
            PushBindStore.setBind(context, false);
        }
    }

    /**
     * 接收透传消息的函数。AppId 匹配时交给 GcmIntentService 处理，否则以广播转发。
     *
     * @param context             上下文
     * @param message               推送的消息
     * @param customContentString 自定义内容
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        StringBuilder responseString = new StringBuilder();
        responseString.append("透传消息").append(" message=\"").append(message)
                .append("\" customContentString=").append(customContentString);
        // A null or empty message is ignored; text that is not a JSON object makes the constructor
        // throw and is dropped at the catch below.
        if (message != null && !TextUtils.isEmpty(message)) {
            try {
                JSONObject messageObject = new JSONObject(message);
                // A message without an AppId key is dropped without any intent or broadcast.
                if (messageObject.has("AppId")) {
                    if (messageObject.getString("AppId").equals(context.getString(R.string.agmo_jx_appId))) {
                        // Every top-level key becomes a string extra, so numbers arrive as text,
                        // e.g. {"AgmoActionType":4} becomes the extra "4", which GcmIntentService
                        // later parses with Integer.parseInt.
                        Iterator keys = messageObject.keys();
                        Intent connectIntent  = new Intent();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            try {
                                new StringBuilder().append(key).append(" ").append(messageObject.getString(key));
                                // A key whose value cannot be read as a string is skipped while
                                // the remaining keys are still copied.
                                connectIntent.putExtra(key, messageObject.getString(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The intent carries no GCM message type, so GcmIntentService relies on
                        // this flag to choose its push branch.
                        connectIntent.putExtra("isBaiduPush", true);
                        // An explicit component in this package makes the service start regardless
                        // of any intent filters.
                        context.startService(connectIntent.setComponent(new ComponentName(context.getPackageName(), GcmIntentService.class.getName())));
                    } else {
                        // For another AppId the whole original JSON text is forwarded unchanged
                        // under the "data" extra to any receiver registered for this action.
                        new StringBuilder("AppID1 not match (").append(context.getString(R.string.jx_app_id)).append(") ").append(messageObject.getString("AppId"));
                        Intent callBroadcastIntent = new Intent();
                        String CALLBACK_NOTIFICATION="com.norrolor.android.appstremely.broadcast.notification";
                        callBroadcastIntent.setAction(CALLBACK_NOTIFICATION);
                        callBroadcastIntent.putExtra("data", message);
                        context.sendBroadcast(callBroadcastIntent);

                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or a failed read of AppId, is printed and the message is
                // discarded.
                e.printStackTrace();
            }

        }

    }


    /**
     * 接收通知点击的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        StringBuilder responseString = new StringBuilder();
        responseString.append("通知点击").append(" title=\"").append(title)
                .append("\" description=\"").append(description).append("\" customContent=")
                .append(customContentString);
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context      上下文
     * @param errorCode    错误码
     * @param successTags  设置成功的tag
     * @param failTags     设置失败的tag
     * @param requestId    请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {

        StringBuilder responseString = new StringBuilder();
        responseString.append("onSetTags").append(" errorCode=").append(errorCode)
                .append(" sucessTags=").append(successTags)
                .append(" failTags=").append(failTags)
                .append(" requestId=").append(requestId);

    }


    /**
     * delTags() 的回调函数。
     *
     * @param context      上下文
     * @param errorCode    错误码
     * @param successTags  成功删除的tag
     * @param failTags     删除失败的tag
     * @param requestId    请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {

        StringBuilder responseString = new StringBuilder();
        responseString.append("onDelTags").append(" errorCode=").append(errorCode)
                .append(" sucessTags=").append(successTags)
                .append(" failTags=").append(failTags)
                .append(" requestId=").append(requestId);

    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      当前应用设置的所有tag。
     * @param requestId 请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {

        StringBuilder responseString = new StringBuilder();
        responseString.append("onListTags").append(" errorCode=").append(errorCode)
                .append(" tags=").append(tags);

    }

    /**
     * 解绑定的回调函数。成功时清除绑定状态。
     *
     * @param context   上下文
     * @param errorCode 错误码，0表示成功
     * @param requestId 请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {

        StringBuilder responseString = new StringBuilder();
        responseString.append("onUnbind").append(" errorCode=").append(errorCode)
                .append(" requestId = ").append(requestId);

        if (errorCode == 0) {
            // A failed unbind leaves the stored bind flag as it was.
            PushBindStore.setBind(context, false);
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String desc, String customContentString) {
        StringBuilder responseString = new StringBuilder();
        // String.valueOf turns a null description or custom content into the text "null".
        responseString.append("Desc : ").append(String.valueOf(desc)).append(" customContentString : ").append(String.valueOf(customContentString));
    }

}
