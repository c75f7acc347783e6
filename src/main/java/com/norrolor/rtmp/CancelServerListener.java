/*
 * Cancel handler for the server chooser. It hides the progress bar and re-enables the record
 * button so another start can be tried.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;
import android.view.View;

final class CancelServerListener implements DialogInterface.OnClickListener {
    private final BroadcastFragment fragment;

    CancelServerListener(BroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recordButton.setEnabled(true);
    }
}
