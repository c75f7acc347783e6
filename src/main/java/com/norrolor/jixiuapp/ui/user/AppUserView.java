/*
 * Callbacks a screen implements to receive a loaded AppUser or a MyException, with progress shown
 * around the request.
 */
package com.norrolor.jixiuapp.ui.user;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface AppUserView {
	public void showProgress();

	public void hideProgress();

	public void getAppUser(AppUser user);

	public void onError(MyException error);
}
