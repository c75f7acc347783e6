/*
 * Base for fragments that copies arguments into the saved state and tracks pages in Umeng by
 * fragmentName, plus a loading dialog shown through the child fragment manager. On start, when the
 * host is a HomeActivity, it calls onResume on that activity's live stream helper.
 */
package com.norrolor.jixiuapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    private LoadingDialogFragment loadingDialog;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getArguments() != null) {
            outState.putAll(getArguments());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(fragmentName());
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).getLiveStreamHelper().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmentName());

    }

    public LoadingDialogFragment getLoadingDialogFragment() {
        return loadingDialog;
    }

    /**
     * Shows the kept dialog if it is not already added. After dismissLoadingDialog has nulled the
     * field, a fresh dialog is created and shown instead; both paths use an empty tag.
     */
    public void showLoadingDialog() {
        if(loadingDialog != null && !loadingDialog.isAdded()){
            loadingDialog.show(getChildFragmentManager(), "");
        } else if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.show(this.getChildFragmentManager(), "");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
            // Nulling the field makes the next showLoadingDialog build a new dialog instead of
            // reshowing this one.
            loadingDialog = null;
        }
    }

    public abstract String fragmentName();
}
