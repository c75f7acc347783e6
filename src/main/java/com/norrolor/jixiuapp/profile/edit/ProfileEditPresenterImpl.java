/*
 * Checks profile and password input from a PasswordChangeView, sends accepted requests to a
 * ProfileUpdateInteractorImpl, and turns the interactor's replies into view updates. Every request
 * method gives the repository the same callback field, so all results come back through one set of
 * handlers. Those handlers set data or errors on the view and hide progress. The callback reads
 * the view field only when a reply arrives, so the view set in the constructor is the one every
 * reply reaches.
 */
package com.norrolor.jixiuapp.profile.edit;

import android.text.TextUtils;
import android.util.Patterns;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.data.edit.ProfileUpdateInteractor;
import com.norrolor.jixiuapp.data.edit.ProfileUpdateInteractorImpl;
import com.norrolor.jixiuapp.password.view.PasswordChangeView;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public final class ProfileEditPresenterImpl implements ProfileEditPresenter {

    /**
     * Created in the constructor; every request method delegates to it.
     */
    private ProfileUpdateInteractor repository;

    PasswordChangeView view;

    public ProfileEditPresenterImpl(PasswordChangeView view) {
        this.view = view;
        repository = new ProfileUpdateInteractorImpl();
    }

    @Override
    public final void updateProfile(AppUser user) {
        view.hideKeyboard();
        // The result does not come back as a return value; it arrives later through the callback's
        // handlers.
        repository.updateProfile(user, callback);
    }

    @Override
    public final void updateProfile(AppUser user, String imgPath) {
        view.hideKeyboard();
        repository.updateProfile(user, imgPath,callback);
    }

    @Override
    public final void updateProfileWithImage(String name, String phone, String address,String imgPath) {
        view.hideKeyboard();
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // fields go through the repository's updateProfile overload that takes no image.
        if(!TextUtils.isEmpty(imgPath))
            repository.updateProfileWithImage(name, phone, address, imgPath,callback);
        else
            repository.updateProfile(name,phone,address,callback);
    }

    @Override
    public final void updateProfileWithImage(String name, String phone, String address, String imgPath, String oldPassword, String password, String conPassword) {

        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        // The checks run in order and stop at the first failure, so a call shows at most one
        // empty-field error. For example, if the old and new passwords are both blank, only the
        // old-password field is flagged.
        view.hideKeyboard();
        // The profile is only saved once all password fields are filled in and match.
        if(TextUtils.isEmpty(oldPassword))
        {
            view.setOldPasswordError(UserModule.getContext().getString(R.string.empty));
        }
        else if(TextUtils.isEmpty(password))
        {
            view.setPasswordError(UserModule.getContext().getString(R.string.empty));
        }
        else if(TextUtils.isEmpty(conPassword))
        {
            view.setPasswordConError(UserModule.getContext().getString(R.string.empty));
        }
        else if(!password.equals(conPassword))
        {
            // password.equals compares exactly and is case-sensitive, so "abc" against "abC" flags
            // both fields with the same message and nothing is sent.
            view.setPasswordError(UserModule.getContext().getString(R.string.password_error));
            view.setPasswordConError(UserModule.getContext().getString(R.string.password_error));
        }
        else
        {
            // The old and new passwords go with the profile fields in one repository call;
            // conPassword is used only for the match check above.
            if(!TextUtils.isEmpty(imgPath))
                repository.updateProfileWithImage(name, phone, address, imgPath,oldPassword,password,callback);
            else
                repository.updateProfile(name,phone,address,oldPassword,password, callback);
        }
    }

    @Override
    public final void getCountryIdList() {
        // No view call is made here; progress appears only if the interactor calls onPrepare, and
        // the list comes back through onGetCountryList.
        repository.getCountryIdList(callback);
    }

    @Override
    public final void getStateIdList(String countryId) {
        // countryId is passed on unchecked, and the states come back through onGetStateList.
        repository.getStateIdList(countryId,callback);
    }

    @Override
    public final void checkIsEmail(String email) {
        if(!Patterns.EMAIL_ADDRESS.matcher(email.trim().toString()).matches())
            view.disablePasswordChange(true);
        else
            view.disablePasswordChange(false);
    }

    @Override
    public final void updatePassword(String oldPassword, String password, String conPassword) {
        // Uses the same checks in the same order as the combined update, but sends only the
        // password to the repository and does not touch the keyboard.
        if(TextUtils.isEmpty(oldPassword))
        {
            view.setOldPasswordError(UserModule.getContext().getString(R.string.empty));
        }
        else if(TextUtils.isEmpty(password))
        {
            view.setPasswordError(UserModule.getContext().getString(R.string.empty));
        }
        else if(TextUtils.isEmpty(conPassword))
        {
            view.setPasswordConError(UserModule.getContext().getString(R.string.empty));
        }
        else if(!password.equals(conPassword))
        {
            view.setPasswordError(UserModule.getContext().getString(R.string.password_error));
            view.setPasswordConError(UserModule.getContext().getString(R.string.password_error));
        }
        else
            repository.updatePassword(oldPassword,password,callback);
    }

    /**
     * This is the only listener this presenter gives the repository. Overlapping requests of the
     * same kind reach the same handler, and each handler updates the view and then hides progress.
     */
    private ProfileEditView callback = new ProfileEditView() {

        @Override
        public final void onGetCountryList(ArrayList<Country> countries) {
            view.setCountryList(countries);
            view.hideProgress();
        }

        @Override
        public final void onGetStateList(ArrayList<CountryState> states) {
            view.setStateList(states);
            view.hideProgress();
        }

        @Override
        public final void onPrepare() {
            view.showProgress();
        }

        @Override
        public final void onSuccessUpdate(AppUser user) {
            view.updateSuccess(user);
            view.hideProgress();
        }

        @Override
        public final void onNickNameError(String message) {
            // A nickname error arrives as plain text and is wrapped in a MyException, so the view
            // shows it like any other update error.
            view.setError(new MyException(message));
            view.hideProgress();
        }

        @Override
        public final void onErrorUpdate(MyException e) {
            view.setError(e);
            view.hideProgress();
        }

        @Override
        public final void onPasswrodChanged() {
            // Progress is hidden before the success notice here, the reverse of the other
            // handlers.
            view.hideProgress();
            view.passwordSuccessChange();
        }
    };

}
