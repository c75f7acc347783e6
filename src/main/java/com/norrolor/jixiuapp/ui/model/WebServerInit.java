/*
 * Fills a shared static AppCore with server URLs, version, package names, app key and app id read
 * from string resources. getInstance builds the singleton once and sets the locale before those
 * strings are read. getAppCore rebuilds the AppCore after resetInstance and re-reads the server
 * URL on every call.
 */
package com.norrolor.jixiuapp.ui.model;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.AppCore;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.language.LanguageHelper;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class WebServerInit {

    private WebServerInit(Context context){
        LanguageHelper.setLocale(context);
        init(context);
    }
    private static WebServerInit instance;
    /**
     * Created when the class loads, so init usually finds it non-null and only overwrites its
     * settings.
     */
    private static AppCore app = new AppCore();
    private static String mLanguage, mAppKey;

    private static void init(Context context)
    {
        if(app==null)
            app = new AppCore();
        app.setServerUrl(context.getString(R.string.agmo_jx_server_url));
        app.setVersionName(context.getString(R.string.agmo_jx_version));
        app.setPackNamePersonal(context.getString(R.string.agmo_jx_personal));
        app.setPackNameCore(context.getString(R.string.agmo_jx_core));
        app.setAppKey(context.getString(R.string.agmo_jx_appKey));
        app.setAppId(context.getString(R.string.agmo_jx_appId));
        // Both web addresses come from the same server_url resource and differ only in the
        // appended path.
        app.setWebUrl(context.getString(R.string.server_url)+"/s/");
        app.setWebPagePort(context.getString(R.string.server_url)+"/");
    }

    public static void getInstance(Context context){
        if(instance ==null){
            instance = new WebServerInit(context);
        }
    }

    public static AppCore getAppCore(){
        if(app ==null){
            init(MyApplication.getAppContext());
        }
        app.setServerUrl(MyApplication.getAppContext().getString(R.string.agmo_jx_server_url));

        return app;
    }

    /**
     * Clearing both fields lets the next getInstance or getAppCore call rebuild the AppCore from
     * resources.
     */
    public static void resetInstance(){
        instance = null;
        app=null;
    }
}
