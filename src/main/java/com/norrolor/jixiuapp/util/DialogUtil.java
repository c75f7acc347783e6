/*
 * Builds SweetAlert dialogs on the context given at construction: a yes/no warning whose confirm
 * button calls the caller's listener, and plain error and warning dialogs that carry only the
 * message.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows a screen's alert dialogs.
 */
public class DialogUtil {

    private final Context context;

    public DialogUtil(Context context) {
        this.context = context;
    }

    /**
     * The yes button calls listener, which dismisses the dialog itself; no just closes it.
     */
    public void showYesNoWarningDialog(String message, SweetAlertDialog.OnSweetClickListener listener) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setContentText(message)
                .setConfirmText(context.getString(android.R.string.yes))
                .setCancelText(context.getString(android.R.string.no))
                .showCancelButton(true)
                .setConfirmClickListener(listener)
                .show();
    }

    public void showErrorDialog(String message) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setContentText(message)
                .show();
    }

    public void showWarningDialog(String message) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setContentText(message)
                .show();
    }
}
