/*
 * Declares a lifecycle-aware callback that starts a profile update for a request code and reports
 * through UpdateCallback.
 */
package com.norrolor.jixiuapp.data.edit;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;
import com.norrolor.jixiuapp.profile.edit.UpdateCallbackHolder;

public interface ProfileUpdateModule {
    interface ProfileEditCallback extends LifecycleListener {
        void update(int requestCode, UpdateCallbackHolder.UpdateCallback update);
    }
}
