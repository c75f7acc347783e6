package com.norrolor.jixiuapp.ui;

import java.lang.reflect.Field;

/**
 * The app's Application for tests (robolectric.properties). Robolectric makes a new Application
 * for every test while static fields live on, so before the app's own onCreate runs this clears
 * what a previous test left behind: both default event buses, the job manager's threads, the
 * app's modules (each holds the Application and job manager it was set up with), the cached
 * user, the in-memory cache and the music helper, as a new process would start without them.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        if (getJobManager() != null) {
            getJobManager().stop();
        }
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clearStatic(de.greenrobot.event.EventBus.class, "defaultInstance");
        clearStatic(com.norrolor.jixiuapp.ui.audiopost.AudioPostHelper.class, "instance");
        com.norrolor.jixiuapp.util.Cache.getInstance().getLru().evictAll();
        com.norrolor.jixiuapp.ui.network.ModuleSessionManager.resetModule();
        com.norrolor.jixiuapp.domain.token.UserCache.resetUser();
        super.onCreate();
    }

    private static void clearStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
