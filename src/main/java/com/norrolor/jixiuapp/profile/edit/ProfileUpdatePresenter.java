/*
 * Sends an update of a given int type to a data-layer updater. While the update runs, a dialog
 * shows on the PasswordResultDialogView, and it is dismissed on success or error. Start and stop
 * lifecycle calls are passed straight to the updater.
 */
package com.norrolor.jixiuapp.profile.edit;

import com.norrolor.jixiuapp.data.edit.ProfileUpdateModule;
import com.norrolor.jixiuapp.password.view.PasswordDialogs;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public final class ProfileUpdatePresenter implements UpdateContract.UpdateView {

    private ProfileUpdateModule.ProfileEditCallback updater;

    PasswordDialogs.PasswordResultDialogView view;

    public ProfileUpdatePresenter(PasswordDialogs.PasswordResultDialogView view) {
        this.view = view;
        // Fully qualified because that class has the same simple name as this one.
        updater = new com.norrolor.jixiuapp.data.edit.ProfileUpdatePresenter();
    }

    @Override
    public final void update(int type) {
        view.showDialog();
        updater.update(type,callback);
    }

    @Override
    public final void onStart() {
        updater.onStart();
    }

    @Override
    public final void onStop() {
        updater.onStop();
    }

    private UpdateCallbackHolder.UpdateCallback callback = new UpdateCallbackHolder.UpdateCallback() {
        @Override
        public final void success() {
            view.success();
            view.dismissDialog();
        }

        @Override
        public final void setError(MyException e) {
            view.setError(e);
            view.dismissDialog();
        }
    };

}
