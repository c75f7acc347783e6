/*
 * Receives the outcomes of profile-edit requests: country and state lists, a start signal, the
 * updated user, a nickname message or other error, and a password-change notice.
 * ProfileEditPresenterImpl gives one instance to its interactor.
 */
package com.norrolor.jixiuapp.profile.edit;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public interface ProfileEditView {

    public void onGetCountryList(ArrayList<Country> countries);
    public void onGetStateList(ArrayList<CountryState> states);
    public void onPrepare();
    public void onSuccessUpdate(AppUser user);
    public void onNickNameError(String message);
    public void onErrorUpdate(MyException e);
    public void onPasswrodChanged();
}
