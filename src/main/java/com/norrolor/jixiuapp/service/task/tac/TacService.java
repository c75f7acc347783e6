/*
 * Groups the TAC service contracts, each tied to start and stop events through LifecycleListener.
 * BaseTacService adds no methods, so it only carries the lifecycle calls. The password and code
 * services each declare two request methods, and each method takes the callback that receives the
 * result.
 */
package com.norrolor.jixiuapp.service.task.tac;

import com.norrolor.jixiuapp.tac.TacCallbacks.SuccessCallback;
import com.norrolor.jixiuapp.tac.TacCallbacks.UserCallback;
import com.norrolor.jixiuapp.basemodule.model.TAC.TacType;
import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

public interface TacService {

    interface BaseTacService extends LifecycleListener {}

    interface PasswordTacService extends LifecycleListener {

        void password(String email, String mobileNumber, TacType type, UserCallback callback);

        void password(String email, String name, String nickName, String mobileNumber, TacType type, UserCallback callback);
    }

    interface CodeTacService extends LifecycleListener {

        void code(String tacCode, SuccessCallback callback);

        void verifyTacInternational(String tacCode, SuccessCallback callback);
    }
}
