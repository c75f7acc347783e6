/*
 * Yes handler of the single-server confirm dialog. For a positive button, which is
 * DialogInterface.BUTTON_POSITIVE and not a list index, so the first entry is used. Server choice,
 * spinner and button handling match ServerSelectListener.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;
import android.view.View;

import com.norrolor.rtmp.model.BroadcastServer;

import java.util.List;

final class StartServerListener implements DialogInterface.OnClickListener {
    private final BroadcastFragment fragment;
    final List serverList;

    StartServerListener(BroadcastFragment fragment, List serverList) {
        this.fragment = fragment;
        this.serverList = serverList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String item = (String) serverList.get(0);
        fragment.progressBar.setVisibility(View.VISIBLE);
        if (item.equals(fragment.getString(R.string.bmc_server_oversea))) {
            fragment.liveChannelApi.startLiveChannel(fragment.liveChannelListener, BroadcastServer.ALI_YUN);
        } else {
            fragment.liveChannelApi.startLiveChannel(fragment.liveChannelListener, BroadcastServer.WANG_SU);
        }
        fragment.recordButton.setEnabled(false);
    }
}
