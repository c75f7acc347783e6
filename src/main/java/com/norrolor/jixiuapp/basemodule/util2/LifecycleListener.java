package com.norrolor.jixiuapp.basemodule.util2;

/**
 * Start and stop callbacks.
 */
public interface LifecycleListener {

    public void onStart();

    public void onStop();
}
