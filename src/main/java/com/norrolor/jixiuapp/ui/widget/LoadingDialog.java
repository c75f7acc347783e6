package com.norrolor.jixiuapp.ui.widget;

import android.app.ProgressDialog;

/**
 * Shows and hides a screen's progress dialog. A null dialog is ignored.
 */
public class LoadingDialog {

    public static void show(ProgressDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
