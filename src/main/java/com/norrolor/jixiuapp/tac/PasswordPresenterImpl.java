/*
 * Sends login data with a TAC type to a task, either as login name and password or as a code with
 * login name, provider and token. The task's resulting user or error goes to a verification view.
 * Both overloads show the dialog before calling the task, and the shared callback dismisses it
 * before reporting the outcome.
 */
package com.norrolor.jixiuapp.tac;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.service.task.tac.PasswordTacPresenter;
import com.norrolor.jixiuapp.service.task.tac.TacService;
import com.norrolor.jixiuapp.verify.view.VerificationViews;

/**
 * Both password overloads share this class's single callback.
 */
public final class PasswordPresenterImpl implements TacPresenters.PasswordPresenter {

    /**
     * One callback serves both overloads, so the view cannot tell which request a result belongs
     * to.
     */
    private TacCallbacks.UserCallback callback = new TacCallbacks.UserCallback() {
        @Override
        public final void onSuccess(final AppUser appUser) {

            view.dismissDialog();
            view.success(appUser);
        }

        @Override
        public final void setError(final MyException exception) {
            view.dismissDialog();
            view.setError(exception);
        }
    };

    private TacService.PasswordTacService model;
    VerificationViews.UserVerificationView view;

    // ============================================ Constructor and Initializer =================================================

    public PasswordPresenterImpl(final VerificationViews.UserVerificationView view) {

        this.view = view;
        this.model = new PasswordTacPresenter();
    }



    // ============================================ PUBLIC METHODS   ======================================================

    @Override
    public final void password(final String loginName, final String password, final TAC.TacType tacType) {

        view.showDialog();
        model.password(loginName, password, tacType, callback);
    }

    /**
     * Arguments are passed on in their declared order, so callers must supply code before
     * loginName.
     */
    @Override
    public final void password(final String code, final String loginName, final String provider, final String token, final TAC.TacType tacType) {

        view.showDialog();
        model.password(code, loginName, provider, token, tacType, callback);
    }

    @Override
    public final void onStart() {
        model.onStart();
    }

    @Override
    public final void onStop() {
        model.onStop();
    }

}
