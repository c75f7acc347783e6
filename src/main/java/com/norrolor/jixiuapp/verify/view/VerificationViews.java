/*
 * Dialog-driven verification callbacks, all built on ErrorListener, with show and dismiss methods.
 * They differ only in what success carries: a verified user, nothing, or a TAC.
 */
package com.norrolor.jixiuapp.verify.view;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

public interface VerificationViews {

	public interface UserVerificationView extends ErrorListener {
		public void success(AppUser user);

		public void showDialog();

		public void dismissDialog();
	}

	/**
	 * For verification steps whose success returns no data.
	 */
	public interface EmptyVerificationView extends ErrorListener {
		public void success();

		public void showDialog();

		public void dismissDialog();
	}

	public interface TacVerificationView extends ErrorListener {
		public void success(TAC tac);

		public void showDialog();

		public void dismissDialog();
	}
}
