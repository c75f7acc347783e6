/*
 * Confirm handler that ends the current link. If the broadcast has an ingest CDN entry, the
 * presenter sets that entry's user back to FeatureUser and the entry is flagged not connected, and
 * then the fragment's local RTC link is stopped.
 */
package com.norrolor.rtmp;

import android.content.DialogInterface;

import com.norrolor.rtmp.model.LiveUserType;

final class DisconnectListener implements DialogInterface.OnClickListener {
    private final BroadcastFragment fragment;

    DisconnectListener(BroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(fragment.broadcastObject!=null) {
            if(fragment.broadcastObject.getUrlIngestCdns()!=null && !fragment.broadcastObject.getUrlIngestCdns().isEmpty()) {
                fragment.liveChannelApi.changeUserLiveType(fragment.liveChannelListener, LiveUserType.FeatureUser,
                        fragment.broadcastObject.getUrlIngestCdns()!=null && !fragment.broadcastObject.getUrlIngestCdns().isEmpty()?  fragment.broadcastObject.getUrlIngestCdns().get(0).getAppUserId():"");
                fragment.broadcastObject.getUrlIngestCdns().get(0).setConnected(false);
            }

        }

        // Runs even with no broadcast or no CDN entry, so the local link ends in every case.
        fragment.stopCoMc();
    }
}
