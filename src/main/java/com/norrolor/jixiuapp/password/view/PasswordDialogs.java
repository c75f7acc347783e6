/*
 * Callback contract for a password result dialog: success, show and dismiss the dialog, and an
 * error message on top of the inherited ErrorListener.
 */
package com.norrolor.jixiuapp.password.view;

import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

public interface PasswordDialogs {
	public interface PasswordResultDialogView extends ErrorListener {
		public void success();

		public void showDialog();

		public void dismissDialog();

		public void error(String error);
	}

}
