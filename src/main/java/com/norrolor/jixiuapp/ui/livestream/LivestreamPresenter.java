package com.norrolor.jixiuapp.ui.livestream;

import android.app.Activity;

import com.norrolor.jixiuapp.ui.fansclub.adapter.GuildAdapter;

/**
 * Live entry of the fans-club list: shows live state on the adapter, and a tap on the official room
 * opens the live stream or the chat room (see LiveEntryController).
 */
public final class LivestreamPresenter {

    private final LiveEntryController controller;

    public LivestreamPresenter(Activity activity, GuildAdapter guildAdapter) {
        controller = new LiveEntryController(activity, guildAdapter);
    }

    public final void chatRoomOnClick(boolean open) {
        controller.chatRoomOnClick(open);
    }

    public final void onStart() {
        controller.onStart();
    }

    public final void onResume() {
        controller.onResume();
    }

    public final void onStop() {
        controller.onStop();
    }
}
