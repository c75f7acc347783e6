/*
 * Base for dialog fragments that copies the fragment arguments into the saved state before the
 * framework's own entries are written. It reports page start on resume and page end on pause to
 * Umeng, under the name each subclass returns from fragmentName.
 */
package com.norrolor.jixiuapp.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getArguments() != null) {
            outState.putAll(getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(fragmentName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmentName());
    }

    public abstract String fragmentName();

}
