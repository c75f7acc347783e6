/*
 * Sends a TAC code for verification, in plain or international form, to a task and shows the
 * outcome on a verification view. One success callback serves both requests: each result dismisses
 * the dialog, then reports success or the error. The dialog is shown right after the request is
 * handed to the task.
 */
package com.norrolor.jixiuapp.tac;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.service.task.tac.CodeTacPresenter;
import com.norrolor.jixiuapp.service.task.tac.TacService;
import com.norrolor.jixiuapp.verify.view.VerificationViews;

public final class CodePresenterImpl implements TacPresenters.CodePresenter {

    /**
     * Reads the view field only when a result arrives, so view must be assigned before the task
     * can call back.
     */
    private TacCallbacks.SuccessCallback callback = new TacCallbacks.SuccessCallback() {

        @Override
        public final void onSuccess() {
            view.dismissDialog();
            view.success();
        }

        @Override
        public final void setError(final MyException error) {

            view.dismissDialog();
            view.setError(error);
        }
    };

    private TacService.CodeTacService model;
    VerificationViews.EmptyVerificationView view;

    // ============================================ Constructor and Initializer =================================================

    public CodePresenterImpl(final VerificationViews.EmptyVerificationView view) {

        this.view = view;
        this.model = new CodeTacPresenter();
    }



    // ============================================ PUBLIC METHODS   ======================================================


    @Override
    public final void code(final String tacCode) {
        model.code(tacCode, callback);
        view.showDialog();
    }

    @Override
    public final void verifyTacInternational(final String tacCode) {
        model.verifyTacInternational(tacCode, callback);
        view.showDialog();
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
