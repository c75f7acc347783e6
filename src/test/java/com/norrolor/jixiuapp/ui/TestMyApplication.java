package com.norrolor.jixiuapp.ui;

import java.lang.reflect.Field;

/**
 * The app's Application for tests (robolectric.properties). Robolectric makes a new Application
 * for every test while static fields live on, so before the app's own onCreate runs this clears
 * what a previous test left behind: both default event buses and the job manager's threads.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        if (getJobManager() != null) {
            getJobManager().stop();
        }
        clearDefault(org.greenrobot.eventbus.EventBus.class);
        clearDefault(de.greenrobot.event.EventBus.class);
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
