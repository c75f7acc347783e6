/*
 * Callbacks a profile screen implements to show the user, first from the local cache and then from
 * the server, along with errors, progress and logout completion.
 */
package com.norrolor.jixiuapp.profile.view;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface ProfileView {
	/**
	 * Receives the cached user, which can be shown before getUserProfile delivers the server copy.
	 */
	public void getUserCacheProfile(AppUser appUser);

	public void getUserProfile(AppUser appUser);

	public void showError(MyException myException);

	public void showProgress();

	public void hideProgress();

	public void logoutSuccess();
}
