/*
 * Lifecycle-aware contract for starting an update chosen by an int type.
 */
package com.norrolor.jixiuapp.profile.edit;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

public interface UpdateContract {
    interface UpdateView extends LifecycleListener {
        void update(int type);
    }
}
