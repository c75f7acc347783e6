/*
 * Closes the fan page's host activity when the toolbar's back arrow is tapped.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.view.View;

final class ToolbarBackListener implements View.OnClickListener {
    final FanPageFragment fragment;

    ToolbarBackListener(FanPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
    }
}
