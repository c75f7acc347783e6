/*
 * Tracks whether a live broadcast is running and sends a chat-room tap either to the stream player
 * or to the official chat room. onResume asks the LiveChannelPresenter for channels through
 * onLiveListener, which keeps the first broadcast and updates the adapter's live flag and the icon
 * container. chatRoomOnClick opens the stream at once if the kept broadcast is RUNNING. Otherwise
 * it requests a fresh list through chatRoomListener and arms a 3-second timeoutCheck, and the
 * reply, an error or the timeout then picks the screen. The broadcast field is shared by both
 * listeners, isBroadcastAvailable and openLiveOrChatRoom, and onStart/onStop forward to the
 * presenter.
 */
package com.norrolor.jixiuapp.ui.livestream;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.fansclub.adapter.GuildAdapter;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.OfficialChatRoomActivity;
import com.norrolor.jixiuapp.ui.fansclub.view.ChatroomTextView;
import com.norrolor.jixiuapp.ui.widget.LayoutDrawableConverter;
import com.norrolor.rtmp.live.presenter.LiveChannelPresenter;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.model.BroadcastObject;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class LiveEntryController {
    public View liveIconView;
    public TextView headerTxt;
    GuildAdapter liveStatusView;
    Context context;
    boolean channelListed;
    /**
     * Used by onResume; because onResume clears broadcast first, a null or empty list leaves it
     * null and leaves the views unchanged.
     */
    public LiveChannelListenerAdapter onLiveListener = new LiveChannelListenerAdapter() {
        @Override
        public void listedLiveChannel(List<BroadcastObject> broadcasts) {
            super.listedLiveChannel(broadcasts);
            if (broadcasts == null || broadcasts.isEmpty()) {
                return;
            }
            // Only the first entry is kept; isBroadcastAvailable and chatRoomOnClick read it
            // later.
            broadcast = broadcasts.get(0);
            // RUNNING is treated as live and STOPPED hides the icon; any other state leaves the UI as
            // it is.
            if (broadcast.getState() == BroadcastObject.Status.RUNNING.getStatueValue()) {
                //Live
                if (liveStatusView != null) {
                    liveStatusView.setLive(true);
                }

                if (liveIconContainer != null) {
                    liveIconContainer.setVisibility(View.VISIBLE);
                }
            } else if (broadcast.getState() == BroadcastObject.Status.STOPPED.getStatueValue()) {
                if (liveStatusView != null) {
                    liveStatusView.setLive(false);
                }
                // The icon is only switched to GONE when it is currently visible.
                if (liveIconContainer != null && liveIconContainer.getVisibility() == View.VISIBLE) {
                    liveIconContainer.setVisibility(View.GONE);
                }
            }
        }
    };
    BroadcastObject broadcast;
    Handler handler;
    /**
     * Used only by chatRoomOnClick, to decide where a tap goes once a fresh channel list arrives.
     */
    private LiveChannelListenerAdapter chatRoomListener = new LiveChannelListenerAdapter() {
        @Override
        public void listedLiveChannel(List<BroadcastObject> broadcasts) {
            // Cancels the pending fallback so timeoutCheck does not open a screen as well.
            handler.removeCallbacks(timeoutCheck);

            // On an empty reply broadcast keeps its earlier value, and openLiveOrChatRoom decides
            // on that.
            if (broadcasts != null && !broadcasts.isEmpty()) {
                broadcast = broadcasts.get(0);
            }

            channelListed = true;
            // Passing true makes any non-RUNNING broadcast fall through to the chat room.
            openLiveOrChatRoom(true);
        }

        @Override
        public void stoppedLiveChannel(BroadcastObject broadcastObject) {

        }

        @Override
        public void startedLiveChannel(BroadcastObject broadcastObject) {

        }

        @Override
        public void onError(MyException e) {
            // On failure the timeout is cancelled and the chat room opens directly.
            handler.removeCallbacks(timeoutCheck);
            OfficialChatRoomActivity.start(context, null);
        }

        @Override
        public void likedLiveChannel(BroadcastObject broadcastObject) {
        }
    };

    private LiveChannelPresenter liveChannelClient = new LiveChannelPresenter();

    /**
     * Set by onResume so repeated resumes within 1000 ms issue only one list request.
     */
    boolean resumeThrottled = false;

    /**
     * Posted 3000 ms ahead by chatRoomOnClick; it opens a screen only if no list reply has set
     * channelListed by then, using whatever broadcast holds.
     */
    Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            if (!channelListed) {
                openLiveOrChatRoom(true);
            }
        }
    };
    /**
     * Only the View constructor sets this and only the GuildAdapter constructor sets
     * liveStatusView, which is why the listener null-checks both.
     */
    View liveIconContainer;

    public LiveEntryController(Context context, GuildAdapter liveStatusView) {
        handler = new Handler();
        this.context = context;
        this.liveStatusView = liveStatusView;
    }

    /**
     * The icon starts hidden until a RUNNING broadcast is listed.
     */
    public LiveEntryController(Context context, View iconContainer) {
        this.liveIconContainer = iconContainer;
        iconContainer.setVisibility(View.GONE);
        handler = new Handler();
        this.context = context;
    }

    /**
     * Returns true only when it launched the stream; with open false a missing or non-running
     * broadcast starts nothing. Example: broadcast null, open false gives false and no activity.
     */
    final boolean openLiveOrChatRoom(boolean open) {
        boolean result = true;
        if (broadcast != null && broadcast.getState() == BroadcastObject.Status.RUNNING.getStatueValue()) {
            //open live
            MyRTMPActivity.start(context,
                    MyRTMPActivity.LiveType.STREAM,
                    broadcast,
                    LiveStreamController.getShareObject(context));
        } else {
            if (open) {
                OfficialChatRoomActivity.start(context, null);
            }
            result = false;
        }
        return result;
    }


    /**
     * liveIconView and headerTxt are public fields that no constructor sets, so they must be
     * assigned before this runs. The label is rendered to a bitmap by the converter with 20 and
     * 70; any exception leaves draw null.
     */
    public final void showLiveIcon() {
        ChatroomTextView liveIcon = (ChatroomTextView) liveIconView;

        BitmapDrawable draw = null;
        try {
            liveIcon.destroyDrawingCache();
            liveIcon.setView(context.getString(R.string.live));
            liveIcon.buildDrawingCache(true);
            draw = new BitmapDrawable(context.getResources(),
                    LayoutDrawableConverter.convertViewToBitmap(liveIcon, 20, 70));
        } catch (Exception e) {

        }

        // The header drawable is cleared first, so a failed render leaves no old icon behind.
        headerTxt.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                null,
                null);
        if (draw != null) {
            headerTxt.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    draw,
                    null);
        }
    }

    public final void onStart() {

        liveChannelClient.onStart();
    }

    /**
     * Example: resume at 0 ms requests and sets the flag; resume at 500 ms is skipped; the reset
     * posted at 0 ms clears the flag at 1000 ms, so a resume at 1200 ms requests again.
     */
    public final void onResume() {
        if (!resumeThrottled) {
            // Clearing first means a failing or empty reply cannot leave an old RUNNING broadcast
            // in place.
            broadcast = null;
            liveChannelClient.listLiveChannel(onLiveListener);

            resumeThrottled = true;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeThrottled = false;
            }
        }, 1000);
    }

    public final void onStop() {
        liveChannelClient.onStop();
    }

    /**
     * Besides answering, it draws the live icon into the header when the broadcast is running.
     */
    public final boolean isBroadcastAvailable() {
        boolean result = false;
        if (broadcast != null && broadcast.getState() == BroadcastObject.Status.RUNNING.getStatueValue()) {
            showLiveIcon();
            result = true;
        }

        return result;
    }

    /**
     * When the stream did start, open additionally starts the chat room.
     */
    public final void chatRoomOnClick(boolean open) {
        if (!openLiveOrChatRoom(false)) {
            // The timeout is armed and channelListed reset before the request, so a reply always
            // finds them ready.
            handler.postDelayed(timeoutCheck, 3000);
            channelListed = false;
            liveChannelClient.listLiveChannel(chatRoomListener);
        } else {
            if (open) {
                OfficialChatRoomActivity.start(context, null);
            }
        }
    }
}
