/*
 * Sets up app-wide services once per process in onCreate: crash reporting, image loading, date
 * handling, a background job manager, the default EventBus with a subscriber index, the download
 * manager, the streaming engine, language settings and the Kakao SDK. Static accessors expose the
 * application instance, its context, the job manager and the current activity to the rest of the
 * app. The context and job manager are only set during onCreate, so callers get null before it has
 * run. Locale is applied again on each configuration change.
 */
package com.norrolor.jixiuapp.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;

import cn.pedant.SweetAlert.R;

import com.norrolor.jixiuapp.ui.audiopost.MediaPlayer.MusicService;
import com.norrolor.jixiuapp.ui.kakao.KakaoSdkAdapter;
import com.norrolor.jixiuapp.ui.language.LanguageHelper;
import com.norrolor.jixiuapp.ui.model.WebServerInit;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.aspsine.multithreaddownload.DownloadConfiguration;
import com.aspsine.multithreaddownload.DownloadManager;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.kakao.auth.KakaoSDK;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.log.CustomLogger;

import io.fabric.sdk.android.Fabric;
import net.danlew.android.joda.JodaTimeAndroid;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.anyrtc.rtmpc_hybird.RTMPCHybird;
import org.greenrobot.eventbus.EventBus;

/**
 * ACRA reads the report destination from this annotation when ACRA.init runs in onCreate.
 */
@ReportsCrashes(formUri = "https://crash-reports.example/logs/prod")
public class MyApplication extends Application {
    private static MyApplication instance;
    private static Context appContext;
    private static JobManager jobManager;
    private static MusicService musicService;
    /**
     * Volatile so a value set on one thread is seen by readers on other threads without locking.
     */
    private static volatile AppCompatActivity currentActivity = null;

    public MyApplication() {
        // Set in the constructor, so getInstance works even before onCreate, unlike getAppContext,
        // which stays null until onCreate assigns it.
        instance = this;
    }

    public static Context getAppContext() {
        return MyApplication.appContext;
    }

    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(AppCompatActivity currentActivity) {
        MyApplication.currentActivity = currentActivity;

    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Must run in attachBaseContext, before onCreate, so classes in the secondary dex files
        // can be loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Answers(), new Crashlytics());

        MyApplication.appContext = this;

        //ACRA
        try {
            ACRA.init(this);
            ACRA.getErrorReporter().putCustomData("APP_NAME", getString(R.string.app_name));
            ACRA.getErrorReporter().putCustomData("PACKAGE_NAME", getPackageName());
        } catch (IllegalStateException e) {
            e.getMessage();
        } catch (OutOfMemoryError e) {
            e.getMessage();
        }

        // A weak-reference memory cache lets the garbage collector reclaim cached bitmaps under
        // memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new WeakMemoryCache())
                .build();
        ImageLoader.getInstance().init(config);


        JodaTimeAndroid.init(this);

        // Jobs run on one to three consumer threads, with the load factor controlling how many
        // queued jobs per consumer prompt another thread; the logger reports debug as disabled.
        com.path.android.jobqueue.config.Configuration jobConfig = new com.path.android.jobqueue.config.Configuration.Builder(this)
                .customLogger(new CustomLogger() {
                    @Override
                    public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        String.format(text, args);
                    }
                })
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();
        jobManager = new JobManager(this, jobConfig);

        // installDefaultEventBus has to run before any EventBus.getDefault() call, such as
        // HomeActivity's registration, or EventBus throws because a default instance already
        // exists.
        EventBus.builder()
                .addIndex(new UiSubscriberIndex())
                .installDefaultEventBus();

        // Sets a thread count of 1 with a maximum of 10 for the download manager.
        DownloadConfiguration downloadConfig = new DownloadConfiguration();
        downloadConfig.setMaxThreadNum(10);
        downloadConfig.setThreadNum(1);

        DownloadManager.getInstance().init(getApplicationContext(), downloadConfig);

        RTMPCHybird.Inst().Init(MyApplication.getAppContext().getApplicationContext());
        // The streaming engine is set up from four string resources of the app's own R class,
        // unlike the imported SweetAlert R used for app_name above.
        RTMPCHybird.Inst().InitEngineWithAnyrtcInfo(getString(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.string.anyrtc_dev_id),
                getString(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.string.anyrtc_app_id),
                getString(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.string.anyrtc_aes_key),
                getString(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.string.anyrtc_token));

        LanguageHelper.checkSharePref(this);
        // Only when LanguageHelper reports a language change are the web server settings and
        // session modules rebuilt before the locale is applied.
        if (LanguageHelper.changeLanguage) {
            WebServerInit.getInstance(getApplicationContext());
            ModuleSessionManager.reInitModule();
            LanguageHelper.setLocale(getApplicationContext());
        }

        KakaoSDK.init(new KakaoSdkAdapter());
        // One tracker instance receives both activity lifecycle callbacks and component callbacks.
        ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker();

        this.registerActivityLifecycleCallbacks(activityLifecycleTracker);
        this.registerComponentCallbacks(activityLifecycleTracker);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies LanguageHelper's locale again after every configuration change.
        LanguageHelper.setLocale(getApplicationContext());
    }

    /**
     * Starts the service through the application context, so it is not tied to any activity's
     * lifetime; this needs onCreate to have set appContext first.
     */
    public static void startMusicService() {
        musicService = new MusicService();
        Intent playerIntent = new Intent(MyApplication.getAppContext(), MusicService.class);
        MyApplication.getAppContext().startService(playerIntent);
    }


    public static JobManager getJobManager() {
        return jobManager;
    }

}
