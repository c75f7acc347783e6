package com.norrolor.jixiuapp.ui.personalmessage;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.notification.MessageListFragment;
import com.norrolor.jixiuapp.ui.notification.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.call;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.click;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.find;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.ownerToken;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.register;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 31 and 32: private messages from the notification centre's conversations, and the other
 * user's profile header with follow and unfollow, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void fanRepliesToAPrivateMessageAndDeletesTheReply() throws Exception {
        String fanId = register("13900000001", "fan-pass", "Fan One");
        String owner = ownerToken();
        call("POST", "core/v1/Message/Post?accessToken=" + owner, "{\"ToAppUserId\":\"" + fanId + "\",\"Text\":\"Hello fan\"}");
        PersonalMessageActivity chat = openConversation(signIn("13900000001", "fan-pass"));
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.recycle_view);
        AppDriver.waitFor("the owner's message", () -> messages.getAdapter().getItemCount() == 1);

        View box = chat.findViewById(R.id.emojiBox);
        ((EditText) box.findViewById(R.id.edit_comment)).setText("Hello Star");
        click(box.findViewById(R.id.btn_submit));
        AppDriver.waitFor("the reply", () -> messages.getAdapter().getItemCount() == 2);
        assertTrue(conversation(owner, fanId).contains("Hello Star"));

        row(messages, 0).findViewById(R.id.self_bubble).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the reply gone", () -> !conversation(owner, fanId).contains("Hello Star") && messages.getAdapter().getItemCount() == 1);
    }

    /** Opens the bell's first tab and the only conversation in it. */
    private static PersonalMessageActivity openConversation(HomeActivity home) throws Exception {
        click(home.findViewById(R.id.notification_btn));
        NotificationActivity centre = AppDriver.<NotificationActivity>open(AppDriver.nextStarted(home)).get();
        assertTrue(((ViewPager) centre.findViewById(R.id.viewPager)).getCurrentItem() == 0);
        MessageListFragment[] f = new MessageListFragment[1];
        AppDriver.waitFor("the conversation", () -> (f[0] = find(centre, MessageListFragment.class)) != null && f[0].getView() != null
                && ((HeaderViewListAdapter) ((ListView) f[0].getView().findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter().getCount() == 1);
        ListView list = (ListView) f[0].getView().findViewById(R.id.list_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return AppDriver.<PersonalMessageActivity>open(AppDriver.nextStarted(centre)).get();
    }

    /**
     * The row the list shows at this position, bound by its own adapter (the collapsing profile
     * header leaves the list no height to lay rows out in under Robolectric).
     */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String conversation(String token, String withUser) {
        try {
            return call("GET", "core/v1/Message/List?targetAppUserId=" + withUser + "&accessToken=" + token, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
