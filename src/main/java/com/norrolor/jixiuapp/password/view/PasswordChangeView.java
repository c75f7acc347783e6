/*
 * Callbacks a profile-editing screen implements: update and password-change results, progress,
 * per-field password errors, keyboard hiding, and country and state lists for address pickers.
 */
package com.norrolor.jixiuapp.password.view;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public interface PasswordChangeView {
    public void updateSuccess(AppUser appUser);

    public void showProgress();

    public void hideProgress();

    public void setError(MyException myException);

    /**
     * Lets the logic turn the password-change controls on or off; true disables them.
     */
    public void disablePasswordChange(boolean disable);

    public void setOldPasswordError(String error);

    public void setPasswordError(String error);

    public void setPasswordConError(String error);

    public void hideKeyboard();

    public void passwordSuccessChange();

	/**
	 * Supplies the choices for the country picker; setStateList fills the states of the chosen
	 * country.
	 */
	public void setCountryList(ArrayList<Country> list);

	public void setStateList(ArrayList<CountryState> list);
}
