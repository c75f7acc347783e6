/*
 * A full-screen loading dialog: it inflates view_loading and sets the dialog window to a
 * transparent background, no title and the fullscreen flag. For page tracking it names itself by
 * its simple class name, LoadingDialogFragment.
 */
package com.norrolor.jixiuapp.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class LoadingDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_loading, container, false);
        // Each window call goes through getDialog(), so a dialog must already exist when the view
        // is created, as it does when the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return view;
    }


    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

}
