/*
 * Joins a success signal with the error handler inherited from ErrorListener.
 */
package com.norrolor.jixiuapp.profile.edit;

import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

public interface UpdateCallbackHolder {
    interface UpdateCallback extends ErrorListener {
        void success();
    }

}
