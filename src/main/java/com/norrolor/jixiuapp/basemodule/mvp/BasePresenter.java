package com.norrolor.jixiuapp.basemodule.mvp;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

/**
 * A presenter that its view starts and stops with its own lifecycle.
 */
public interface BasePresenter extends LifecycleListener {
}
