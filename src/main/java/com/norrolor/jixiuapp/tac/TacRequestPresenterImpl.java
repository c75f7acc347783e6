/*
 * Requests a TAC for a phone number, plain or with a separate country code, through a task, and
 * shows the returned TAC or the error on a verification view. Both requests hand off to the task
 * first and then show the dialog, and the single callback dismisses the dialog before reporting
 * the result.
 */
package com.norrolor.jixiuapp.tac;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.service.task.tac.TacPresenter;
import com.norrolor.jixiuapp.verify.view.VerificationViews;

public final class TacRequestPresenterImpl implements TacPresenters.PhonePresenter {

    /**
     * The callback is built before the constructor runs, but it reads view only when a result
     * arrives.
     */
    private TacCallbacks.TacCallback callback = new TacCallbacks.TacCallback() {
        @Override
        public final void onSuccess(final TAC tac) {

            view.dismissDialog();
            view.success(tac);
        }

        @Override
        public final void setError(final MyException exception) {
            view.dismissDialog();
            view.setError(exception);
        }
    };

    private TacPresenter model;
    VerificationViews.TacVerificationView view;

    // ============================================ Constructor and Initializer =================================================

    public TacRequestPresenterImpl(final VerificationViews.TacVerificationView view) {
        this.view = view;
        this.model = new TacPresenter();
    }


    // ============================================ PUBLIC METHODS   ======================================================


    @Override
    public final void phoneNumber(final String phoneNumber, final TAC.TacType tacType) {
        model.phoneNumber(phoneNumber, tacType, callback);
        view.showDialog();
    }

    @Override
    public final void getTacInternational(final String countryCode, final String phoneNumber, final TAC.TacType tacType) {
        model.getTacInternational(countryCode, phoneNumber, tacType, callback);
        view.showDialog();
    }

    @Override
    public final void onStart() {
        // Lifecycle calls go only to the task; the view is not touched.
        model.onStart();
    }

    @Override
    public final void onStop() {
        model.onStop();
    }

}
