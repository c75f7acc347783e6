/*
 * Chooser handler. which is the index of the tapped row, so the server is read at that position of
 * the list shown in the adapter. The entry equal to the bmc_server_oversea string starts the
 * channel on one BroadcastServer constant and any other entry on the other. The spinner is shown
 * and the record button disabled until the presenter answers.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;
import android.view.View;

import com.norrolor.rtmp.model.BroadcastServer;

import java.util.List;

final class ServerSelectListener implements DialogInterface.OnClickListener {
    private final BroadcastFragment fragment;
    final List serverList;

    ServerSelectListener(BroadcastFragment fragment, List serverList) {
        this.fragment = fragment;
        this.serverList = serverList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String item = (String) serverList.get(which);
        fragment.progressBar.setVisibility(View.VISIBLE);
        if (item.equals(fragment.getString(R.string.bmc_server_oversea))) {
            fragment.liveChannelApi.startLiveChannel(fragment.liveChannelListener, BroadcastServer.ALI_YUN);
        } else {
            fragment.liveChannelApi.startLiveChannel(fragment.liveChannelListener, BroadcastServer.WANG_SU);
        }
        fragment.recordButton.setEnabled(false);
    }
}
