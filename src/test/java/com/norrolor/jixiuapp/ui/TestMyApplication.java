package com.norrolor.jixiuapp.ui;

import java.lang.reflect.Field;

/**
 * The app's Application for tests (robolectric.properties). Robolectric makes a new Application
 * for every test while static fields live on, so before the app's own onCreate runs this clears
 * what a previous test left behind: both default event buses, the job manager's threads, the
 * app's modules (each holds the Application and job manager it was set up with) and the cached
 * user, as a new process would start without them.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        if (getJobManager() != null) {
            getJobManager().stop();
        }
        clearDefault(org.greenrobot.eventbus.EventBus.class);
        clearDefault(de.greenrobot.event.EventBus.class);
        com.norrolor.jixiuapp.ui.network.ModuleSessionManager.resetModule();
        com.norrolor.jixiuapp.domain.token.UserCache.resetUser();
        super.onCreate();
    }

    private static void clearDefault(Class<?> bus) {
        try {
            Field field = bus.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
