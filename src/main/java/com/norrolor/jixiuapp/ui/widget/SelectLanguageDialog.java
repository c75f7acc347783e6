/*
 * Shows a two-item language picker. When the choice differs from the stored language, it saves the
 * new language through LocaleHelper and restarts the app from its launch activity in a cleared
 * task.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.IntentCompat;
import android.widget.Button;
import android.widget.TextView;

import com.norrolor.jixiuapp.util.LocaleHelper;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.Locale;

public class SelectLanguageDialog {
    private Context context;
    private String[] language;
    private TextView mTitle;

    /**
     * Index 1 maps to English and every other index to Chinese. The stored value is compared with
     * Locale.toString(), which is "zh" or "en", so picking the current language does nothing.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Locale locale = Locale.CHINESE;
            switch (which) {
                case 1:
                    locale = Locale.ENGLISH;
                    break;
            }
            if (!LocaleHelper.getLanguage(context).equals(locale.toString())) {
                LocaleHelper.setLocale(context, locale.toString());
                Intent i = IntentCompat.makeRestartActivityTask(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent());
                context.startActivity(i);
            }
        }
    };

    public SelectLanguageDialog(Context context) {
        this.context = context;
        // The order must match the indexes that onClickListener reads: 0 is Chinese, 1 is English.
        language = new String[] {
            context.getString(R.string.change_lang_chinese),
            context.getString(R.string.change_lang_english)
        };
    }


    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.change_lang_select_language))
            .setItems(language, onClickListener)
            .setNeutralButton(R.string.cancel, null).create();
        dialog.show();
        // AlertDialog buttons exist only after show(), so the color is set afterwards.
        Button button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        button.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }


}
