/*
 * Builds a list dialog offering English and Chinese under a styled custom title. The caller's
 * listener receives the clicked index from the item order set in the constructor: 0 for English, 1
 * for Chinese.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.language.LanguageSetting;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ChangeLanguageDialog {

    private Context context;
    private DialogInterface.OnClickListener listener;
    private TextView mTitle;
    private String[] language;
    private LanguageSetting mLanguageSelection;

    public ChangeLanguageDialog(Context context, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.listener= listener;
        language = new String[] { context.getString(R.string.change_lang_english),
                                  context.getString(R.string.change_lang_chinese)};
        init();
    }

    private void init() {
        mTitle = new TextView(context);
        mTitle.setText(context.getString(R.string.change_lang_select_language));
        mTitle.setTextColor(context.getResources().getColor(R.color.theme_color));
        mTitle.setTextSize(16);
        // setTextSize(16) is in sp, but these padding values are raw pixels.
        mTitle.setPadding(20,10,10,20);
    }

    public void showDialog() {
        // The title view from an earlier dialog is still attached to that dialog, and a view
        // cannot be added to a second parent.
        init();
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(mTitle).setItems(language, listener)
                .create();
        // Each call builds a new dialog with a new title view.
        alertDialog.show();
    }



}
