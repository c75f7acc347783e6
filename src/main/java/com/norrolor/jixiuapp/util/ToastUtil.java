/*
 * Shows short toasts for plain messages, string resources and errors, treating a null Context as
 * dead and skipping the toast in that case.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public class ToastUtil {

    public static void Exception (Context context, String exceptionMessage) {
        if (exceptionMessage != null && !isContextDead(context))
            show(context, MyException.parse(exceptionMessage).getErrorMessage());
    }

    /**
     * Tries the parsed error message first. If MyException.parse throws, it falls back to the
     * exception's raw message when there is one.
     */
    public static void Exception (Context context, Exception e) {
        if (e != null && !isContextDead(context)) {
            try {
                show(context, MyException.parse(e.getMessage()).getErrorMessage());
            } catch (Exception ex) {
                if (e.getMessage() != null)
                    show(context, e.getMessage());
            }
        }
    }

    /**
     * Only null counts as dead; a finished Activity passes this check.
     */
    public static boolean isContextDead(Context context) {
        return (context == null);
    }

    public static void show(Context context, String message) {
        // message must be non-null, and text that is empty after trimming shows nothing.
        if (!isContextDead(context) && !TextUtils.isEmpty(message.trim())) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, int messageResId) {
        if (!isContextDead(context)) {
            Toast.makeText(context, context.getString(messageResId), Toast.LENGTH_SHORT).show();
        }
    }
}
