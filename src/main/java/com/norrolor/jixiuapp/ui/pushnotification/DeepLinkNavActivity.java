/*
 * Acts as a screen-less trampoline: it turns a deep-link string from an intent extra into the
 * launch of one app screen, then finishes itself. The static start methods put the link, and
 * optionally an already-interpreted flag, into the intent. onCreate cuts the link from its
 * "action=" segment, splits it on "&", and fills action, targetId, webUrl and screenType. A
 * non-empty decoded web URL wins over everything else; otherwise screenType picks the destination,
 * and unknown types fall back to the home screen.
 */
package com.norrolor.jixiuapp.ui.pushnotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.OfficialChatRoomActivity;
import com.norrolor.jixiuapp.ui.feedback.FeedbackActivity;
import com.norrolor.jixiuapp.ui.game.GameActivity;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.notification.NotificationActivity;
import com.norrolor.jixiuapp.ui.offline.OfflineVideoActivity;
import com.norrolor.jixiuapp.ui.order.MyOrderActivity;
import com.norrolor.jixiuapp.ui.post.MyPostActivity;
import com.norrolor.jixiuapp.ui.profile.ProfileSettingActivity;
import com.norrolor.jixiuapp.ui.simplewebview.WebActivity;
import com.norrolor.jixiuapp.ui.song.SongAlbumListActivity;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.umeng.socialize.utils.c_2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DeepLinkNavActivity extends Activity {

    private String deepLink;
    /**
     * Stays 0 when the link has no screenType segment, or when that segment has nothing after "=".
     * Either way the switch goes to its default home screen.
     */
    private int screenType;
    private int action;
    /**
     * Only set when a value segment follows an action 6 segment; otherwise it stays 0 for the
     * cases that pass it on.
     */
    private int targetId;
    private String webUrl;
    private boolean isInterpreted;


    public static void start(Context context, String deepLink) {
        Intent intent = new Intent(context, DeepLinkNavActivity.class);
        intent.putExtra("Deep_link", deepLink);
        context.startActivity(intent);
    }
    public static void start(Context context, String deepLink, boolean isInterpreted) {
        Intent intent = new Intent(context, DeepLinkNavActivity.class);
        intent.putExtra("Deep_link", deepLink);
        intent.putExtra("is_interpreted", isInterpreted);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        deepLink = getIntent().getStringExtra("Deep_link");
        isInterpreted = getIntent().getBooleanExtra("is_interpreted",false);

        if(!isInterpreted){
            deepLink = deepLink.replace("\\u0026","&");
            // Everything before the first "action=" is dropped, so the scheme, host and path never
            // reach the parser.
            deepLink = deepLink.substring(deepLink.indexOf("action="));
            String[] deepLinkSet = deepLink.split("&");
            // Segments are matched by substring in the order action, value, screenType, and a
            // value segment is read using the action set by an earlier segment. Example:
            // "...?action=6&value=12&screenType=7" gives action 6, targetId 12 and screenType 7,
            // so the switch calls startFansclub with 12.
            for(int i = 0; i < deepLinkSet.length ; i++){
                if(deepLinkSet[i].contains("action")){
                    action = Integer.parseInt(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1));
                }else if(deepLinkSet[i].contains("value")){
                    if(action == 6){
                        targetId = Integer.parseInt(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1));
                    }else if(action == 254){
                        try {
                            // For action 254 the value is URL-decoded as UTF-8 into webUrl; if the
                            // charset is rejected, webUrl stays null and the switch runs instead.
                            webUrl= URLDecoder.decode(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1),"UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(deepLinkSet[i].contains("screenType")){
                    /*
                    检查是否有下一个
                     */
                    if(deepLinkSet[i].indexOf("=") + 1 < deepLinkSet[i].length()){
                        screenType = Integer.parseInt(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1));
                    }
                }
            }
        }else{
            deepLink = deepLink.substring(deepLink.indexOf("action="));
            String[] deepLinkSet = deepLink.split("&");
            for(int i = 0; i < deepLinkSet.length ; i++){
                if(deepLinkSet[i].contains("action")){
                    action = Integer.parseInt(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1));
                }else if(deepLinkSet[i].contains("value")){
                    if(action == 6){
                        targetId = Integer.parseInt(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1));
                    }else if(action == 254){
                        try {
                            webUrl= URLDecoder.decode(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1),"UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(deepLinkSet[i].contains("screenType")){
                    if(deepLinkSet[i].indexOf("=") + 1 < deepLinkSet[i].length()){
                        screenType = Integer.parseInt(deepLinkSet[i].substring(deepLinkSet[i].indexOf("=") + 1));
                    }
                }
            }
        }
        // The page title comes from an optional "TITLE" extra, which neither start method sets.
        if(webUrl !=null && !webUrl.isEmpty()){
            WebActivity.start(this,webUrl,getIntent().getStringExtra("TITLE"));
        }else{
            switch (screenType) {
                case 6:
                case 13:
                    HomeActivity.startDaily(this,targetId);
                    break;
                case 15:
                    ProfileSettingActivity.start(this);
                    break;
                case 31:
                    FeedbackActivity.start(this);
                    break;
                case 8020:
                case 7:
                    HomeActivity.startFansclub(this, targetId);
                    break;
                case 8016:
                    MyPostActivity.startFavouritePost(this);
                    break;
                case 5:
                    SongAlbumListActivity.start(this);
                    break;
                case 17:
                case 18:
                case 24:
                    GameActivity.start(this);
                    break;
                case 28:
                    // Without a user access token this case starts nothing, yet the activity still
                    // finishes.
                    if (TokenPreferences.isUserAccessTokenExist(this)) {
                        MyPostActivity.start(this);
                    }
                    break;
                case 8:
                    if (TokenPreferences.isUserAccessTokenExist(this)) {
                        OfficialChatRoomActivity.start(DeepLinkNavActivity.this, null);
                    } else {
                        // The login dialog is shown through the fragment manager of c_2.context,
                        // not this activity, which finishes right after.
                        RegistrationLoginDialog.newInstance().show(((AppCompatActivity) c_2.context).getSupportFragmentManager(), "login");
                    }
                    break;
                case 9:
                    NotificationActivity.start(this);
                    break;
                case 16:
                    // Compares targetId with the id of the first submenu of menu 8019: a match
                    // opens the mall with false, any other id opens it with true.
                    if (targetId == MenuUtil.getMenu(this, 8019).getSubMenuList().get(0).getMenuId()) {
                        HomeActivity.startMall(DeepLinkNavActivity.this, false);
                    } else {
                        HomeActivity.startMall(DeepLinkNavActivity.this, true);
                    }
                    break;
                case 29:
                    OfflineVideoActivity.start(this);
                    break;
                case 30:
                    MyOrderActivity.start(this);
                    break;
                default:
                    HomeActivity.start(this);
                    break;

            }
        }
        // Reached on every path, so this activity leaves the back stack once the target has been
        // started.
        finish();
    }
}
