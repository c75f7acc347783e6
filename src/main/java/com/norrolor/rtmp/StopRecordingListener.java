/*
 * Yes handler for the stop dialogs. It stops the broadcast through the fragment and, when
 * finishActivity is true (as for the close button), also finishes the host activity.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;

final class StopRecordingListener implements DialogInterface.OnClickListener {
    private final BroadcastFragment fragment;
    final boolean finishActivity;

    StopRecordingListener(BroadcastFragment fragment, boolean finishActivity) {
        this.fragment = fragment;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.stopBroadcast();
        if (this.finishActivity) {
            fragment.getActivity().finish();
        }

    }
}
