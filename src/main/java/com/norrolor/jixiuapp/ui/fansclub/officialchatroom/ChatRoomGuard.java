/*
 * Limits how often a chat message can be sent, using the send time of the last message kept in
 * shared preferences. chatRoomTimer refuses a send when fewer whole seconds than
 * OfficialChatroomFragment.chatTimerLimit have passed, and records the elapsed seconds in a static
 * field. blockChat reads that field to toast the remaining wait, so it is current only right after
 * chatRoomTimer returned false.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.enums.UserRoles.UserRole;
import com.norrolor.jixiuapp.ui.network.SharedPrefsHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ChatRoomGuard {

    /**
     * Shared by all callers. It is set only when chatRoomTimer refuses a send and otherwise keeps
     * its last value, starting at 0.
     */
    private static int elapsedSeconds = 0;

    public static boolean isAppOwner(int role) {
        return UserRole.convert(role) == UserRole.AppOwner;
    }

    public static boolean chatRoomTimer(Context context) {
        boolean allowSend = true;
        // Only throttle when the time of a previous message is stored
        if (!TextUtils.isEmpty(SharedPrefsHelper.getSinglePair(context, "CHATROOM_COUNTER"))) {
            long lastMsgTime = Long.parseLong(SharedPrefsHelper.getSinglePair(context, "CHATROOM_COUNTER"));
            long currentMsgTime = System.currentTimeMillis();
            // Integer division truncates milliseconds to whole seconds, so a gap of 4,900 ms
            // counts as 4.
            long elapseSeconds = (currentMsgTime - lastMsgTime) / 1000;
            if (elapseSeconds < OfficialChatroomFragment.chatTimerLimit) {
                allowSend = false;
                elapsedSeconds = (int) elapseSeconds;
            } else {
                System.out.println("currentMsgTime " + String.valueOf(currentMsgTime));
                System.out.println("lastMsgTime " + String.valueOf(lastMsgTime));
                System.out.println(String.valueOf(elapseSeconds));
            }
        }
        return allowSend;
    }

    public static void blockChat(Context context) {

        // Seconds still to wait: a limit of 10 with 3 elapsed gives 7. While the field is still 0
        // this equals the limit, and the check below shows no toast.
        int elapse = OfficialChatroomFragment.chatTimerLimit - elapsedSeconds;
        if (elapse < OfficialChatroomFragment.chatTimerLimit) {
            String reply_restriction = String.format(context.getString(R.string.reply_restriction_text), String.valueOf(elapse));
            ToastUtil.show(context, reply_restriction);
        }
    }

    /**
     * chatRoomTimer subtracts this value from System.currentTimeMillis(), so it must be epoch
     * milliseconds written as a decimal string, or Long.parseLong there throws.
     */
    public static void setSharedPrefChatroomCounter(Context context, long time) {
        SharedPrefsHelper.putSinglePair(context, "CHATROOM_COUNTER", String.valueOf(time));
    }
}
