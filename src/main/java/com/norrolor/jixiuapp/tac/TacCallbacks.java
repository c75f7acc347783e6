/*
 * Three result callbacks for TAC tasks that differ only in what a success carries: a TAC, nothing,
 * or a user; errors arrive through ErrorListener's setError.
 */
package com.norrolor.jixiuapp.tac;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

public interface TacCallbacks {

    interface TacCallback extends ErrorListener {
        void onSuccess(TAC tac);
    }

    interface SuccessCallback extends ErrorListener {
        void onSuccess();
    }

    interface UserCallback extends ErrorListener {
        void onSuccess(AppUser appUser);
    }
}
