/*
 * Exercises private messages and follow state against the backend that AppDriver.startBackend
 * brings up before each test. Each test registers a fan through FansClubJobsTest, and most have
 * the owner post a message so that the fan's notification centre holds a single conversation,
 * which openConversation opens. The follow test drives the lists screen and the bottom sheet
 * through their lifecycle steps by hand, pausing, stopping and resuming them in the order a device
 * would. The private helpers find the follower and following fragments by their IS_FOLLOWING
 * argument, and get turns the checked failure of call into an AssertionError so it can be used
 * inside wait lambdas.
 */
package com.norrolor.jixiuapp.ui.personalmessage;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.follower.FollowerActivity;
import com.norrolor.jixiuapp.ui.follower.FollowerListFragment;
import com.norrolor.jixiuapp.ui.follower.FollowingBottomSheetActivity;
import com.norrolor.jixiuapp.ui.notification.MessageListFragment;
import com.norrolor.jixiuapp.ui.notification.NotificationActivity;
import com.norrolor.jixiuapp.util.Cache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.norrolor.jixiuapp.AppDriver.signIn;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.call;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.click;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.find;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.ownerToken;
import static com.norrolor.jixiuapp.ui.fansclub.FansClubJobsTest.register;
import static org.junit.Assert.assertEquals;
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
        // register returns the new fan's user id, which the owner's message and the conversation
        // queries address.
        String fanId = register("13900000001", "fan-pass", "Fan One");
        String owner = ownerToken();
        // The owner's message is what creates the conversation the fan later opens from the bell.
        call("POST", "core/v1/Message/Post?accessToken=" + owner, "{\"ToAppUserId\":\"" + fanId + "\",\"Text\":\"Hello fan\"}");
        PersonalMessageActivity chat = openConversation(signIn("13900000001", "fan-pass"));
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.recycle_view);
        // The wait passes once the owner's single message is in the chat.
        AppDriver.waitFor("the owner's message", () -> messages.getAdapter().getItemCount() == 1);

        View box = chat.findViewById(R.id.emojiBox);
        ((EditText) box.findViewById(R.id.edit_comment)).setText("Hello Star");
        // The reply is sent through the emoji box's own submit button, inside the emojiBox view.
        click(box.findViewById(R.id.btn_submit));
        AppDriver.waitFor("the reply", () -> messages.getAdapter().getItemCount() == 2);
        // The owner's side of the conversation, read on the server with the owner's token, must
        // hold the reply.
        assertTrue(conversation(owner, fanId).contains("Hello Star"));

        // The row is bound directly because under Robolectric the list lays out no rows of its
        // own. Position 0 holds the fan's own bubble, and a long click on it asks whether to
        // delete it.
        row(messages, 0).findViewById(R.id.self_bubble).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion must show in both places: on the server and in the chat list, which goes back
        // to one message.
        AppDriver.waitFor("the reply gone", () -> !conversation(owner, fanId).contains("Hello Star") && messages.getAdapter().getItemCount() == 1);
    }

    @Test
    public void fanFollowsAndUnfollowsTheOwnerAndSeesTheLists() throws Exception {
        String fanId = register("13900000001", "fan-pass", "Fan One");
        String owner = ownerToken();
        call("POST", "core/v1/Message/Post?accessToken=" + owner, "{\"ToAppUserId\":\"" + fanId + "\",\"Text\":\"Hello fan\"}");
        // The owner follows the fan first, so the fan's follower list already shows the owner
        // before the fan follows back.
        call("GET", "personal/v1/User/Follow?UserId=" + fanId + "&accessToken=" + owner, null);
        HomeActivity home = signIn("13900000001", "fan-pass");
        // The token is read from the application once sign-in has stored it, for the direct
        // followings queries.
        String token = TokenPreferences.getUserAccessToken(RuntimeEnvironment.getApplication());
        PersonalMessageActivity profile = openConversation(home);
        TextView follow = (TextView) profile.findViewById(R.id.chat_profile).findViewById(R.id.button);
        String followText = profile.getString(R.string.follow_txt);
        // The profile's reply (the owner's follow state, age and gender) must be in before the click.
        TextView ageGender = (TextView) profile.findViewById(R.id.profile_age_gender);
        String female = profile.getString(R.string.female);
        // The wait ends only when the button shows the follow label and the age line contains the
        // female label, which means the profile reply has been applied.
        AppDriver.waitFor("the profile's follow state", () -> followText.contentEquals(follow.getText())
                && ageGender.getText().toString().contains(female));

        click(follow);
        // The button switches to the following label only after the follow request succeeds.
        AppDriver.waitFor("following the owner", () -> profile.getString(R.string.following_already).contentEquals(follow.getText()));
        // The server's followings for the fan must contain AppUserId "1" after the follow.
        assertTrue(get("personal/v1/User/Followings?accessToken=" + token).contains("\"AppUserId\":\"1\""));

        click(home.findViewById(R.id.profile_tab));
        AppDriver.waitFor("the profile tab", () -> home.findViewById(R.id.follower) != null);
        click(home.findViewById(R.id.follower));
        ActivityController<FollowerActivity> listsScreen = AppDriver.open(AppDriver.nextStarted(home));
        FollowerActivity lists = listsScreen.get();
        // Both lists must show "Star": the follower list because of the owner's earlier follow,
        // and the following list because of the fan's.
        assertEquals("Star", firstName(lists, false));
        assertEquals("Star", firstName(lists, true));

        // A tap on the star in the following list opens the sheet over the list; it unfollows her.
        list(lists, true).getChildAt(0).performClick();
        // The intent is taken before pausing, so the lists screen has already asked for the sheet.
        Intent next = AppDriver.nextStarted(lists);
        // The lists screen is paused before the sheet is created, which is the order the platform
        // uses.
        listsScreen.pause();
        ActivityController<FollowingBottomSheetActivity> sheetScreen = AppDriver.open(next);
        FollowingBottomSheetActivity sheet = sheetScreen.get();
        // The host stops the screen underneath unless the new one is translucent.
        boolean translucent = sheet.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
        if (!translucent) {
            listsScreen.stop();
        }
        // The sheet shows rl_content only once its counts have loaded, and clicking follow_click
        // before then would act on no data.
        AppDriver.waitFor("the sheet's counts", () -> sheet.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        click(sheet.findViewById(R.id.follow_click));
        // The label flips back to the follow text at once, before the server has confirmed the
        // unfollow.
        assertEquals(followText, ((TextView) sheet.findViewById(R.id.tv_follow)).getText().toString());
        // "[]" is the server's reply for an empty followings list.
        AppDriver.waitFor("unfollowed", () -> "[]".equals(get("personal/v1/User/Followings?accessToken=" + token)));
        // A tap outside the card finishes the sheet.
        click(sheet.findViewById(R.id.touch_outside));
        assertTrue(sheet.isFinishing());
        // This mirrors the platform when the sheet closes: the sheet pauses, the lists screen
        // restarts only if it was stopped, then resumes, and only after that is the sheet stopped
        // and destroyed. The resume is what makes the following list reload.
        sheetScreen.pause();
        if (!translucent) {
            listsScreen.restart();
        }
        listsScreen.resume();
        sheetScreen.stop().destroy();
        // list may return null while the fragment is being rebuilt, so the null check comes before
        // counting its rows.
        AppDriver.waitFor("the following list without the star", () -> list(lists, true) != null && list(lists, true).getChildCount() == 0);
    }

    @Test
    public void theConversationComesBackAfterTheProcessIsKilled() throws Exception {
        String fanId = register("13900000001", "fan-pass", "Fan One");
        call("POST", "core/v1/Message/Post?accessToken=" + ownerToken(), "{\"ToAppUserId\":\"" + fanId + "\",\"Text\":\"Hello fan\"}");
        PersonalMessageActivity chat = openConversation(signIn("13900000001", "fan-pass"));
        Bundle state = new Bundle();
        // The chat's state is saved the same way the platform would save it before killing the
        // process.
        new Instrumentation().callActivityOnSaveInstanceState(chat, state);
        // A new process starts with an empty cache and only the saved state.
        Cache.getInstance().getLru().evictAll();
        // The rebuilt chat gets the original intent plus the saved bundle, so "Star" in the header
        // must come from those alone, since the cache was cleared.
        PersonalMessageActivity again = Robolectric.buildActivity(PersonalMessageActivity.class, chat.getIntent()).setup(state).get();
        assertEquals("Star", ((TextView) again.findViewById(R.id.profile_name)).getText().toString());
    }

    @Test
    public void theFollowListsStopLoadingAndSayWhyWhenTheSessionHasEnded() throws Exception {
        register("13900000001", "fan-pass", "Fan One");
        HomeActivity home = signIn("13900000001", "fan-pass");
        click(home.findViewById(R.id.profile_tab));
        AppDriver.waitFor("the profile tab", () -> home.findViewById(R.id.follower) != null);
        // The session ends on the server, as when it expires, so both list requests fail.
        call("POST", "core/v1/appUser/Logout?accessToken=" + TokenPreferences.getUserAccessToken(home), "");
        click(home.findViewById(R.id.follower));
        FollowerActivity lists = AppDriver.<FollowerActivity>open(AppDriver.nextStarted(home)).get();
        // Both lists must leave their loading view even though their requests fail.
        AppDriver.waitFor("both lists out of loading", () -> loaded(lists, false) && loaded(lists, true));
        // The server's error message is shown to the user as a toast.
        assertEquals("Invalid or expired access token", ShadowToast.getTextOfLatestToast());
    }

    /** Whether the following (or follower) list of the lists screen has left its loading view. */
    private static boolean loaded(FollowerActivity lists, boolean following) {
        // Only the first matching fragment that has a view is checked; false means that none
        // exists yet, or its progress view is still showing.
        for (Fragment x : lists.getSupportFragmentManager().getFragments()) {
            if (x instanceof FollowerListFragment && x.getView() != null && x.getArguments().getBoolean("IS_FOLLOWING") == following) {
                return x.getView().findViewById(R.id.progressContainer).getVisibility() == View.GONE;
            }
        }
        return false;
    }

    /** The following (or follower) list of the lists screen as it is now shown. */
    private static RecyclerView list(FollowerActivity lists, boolean following) {
        for (Fragment x : lists.getSupportFragmentManager().getFragments()) {
            // isAdded skips fragments that are being removed, so a list replaced on resume is not
            // returned. Null means none is shown at the moment.
            if (x instanceof FollowerListFragment && x.isAdded() && x.getView() != null && x.getArguments().getBoolean("IS_FOLLOWING") == following) {
                return (RecyclerView) x.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The first name the following (or follower) list of the lists screen shows. */
    private static String firstName(FollowerActivity lists, boolean following) {
        FollowerListFragment[] f = new FollowerListFragment[1];
        // The wait keeps the first matching fragment whose list has at least one laid-out child,
        // because the name is read from that child.
        AppDriver.waitFor(following ? "the following list" : "the follower list", () -> {
            for (Fragment x : lists.getSupportFragmentManager().getFragments()) {
                if (x instanceof FollowerListFragment && x.getView() != null && x.getArguments().getBoolean("IS_FOLLOWING") == following
                        && ((RecyclerView) x.getView().findViewById(R.id.recyclerView)).getChildCount() > 0) {
                    f[0] = (FollowerListFragment) x;
                    return true;
                }
            }
            return false;
        });
        RecyclerView list = (RecyclerView) f[0].getView().findViewById(R.id.recyclerView);
        return ((TextView) list.getChildAt(0).findViewById(R.id.profile_name)).getText().toString();
    }

    private static String get(String path) {
        try {
            // call throws a checked Exception; turning it into an AssertionError lets the wait
            // lambdas use get and fail the test with the cause attached.
            return call("GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the bell's first tab and the only conversation in it. */
    private static PersonalMessageActivity openConversation(HomeActivity home) throws Exception {
        // The bell starts NotificationActivity; the assertion below holds it to its first tab,
        // where the conversations are.
        click(home.findViewById(R.id.notification_btn));
        NotificationActivity centre = AppDriver.<NotificationActivity>open(AppDriver.nextStarted(home)).get();
        assertTrue(((ViewPager) centre.findViewById(R.id.viewPager)).getCurrentItem() == 0);
        MessageListFragment[] f = new MessageListFragment[1];
        // find returns null until the fragment is attached, and the count is read from the wrapped
        // adapter so the list's footer is not counted; exactly one conversation is required.
        AppDriver.waitFor("the conversation", () -> (f[0] = find(centre, MessageListFragment.class)) != null && f[0].getView() != null
                && ((HeaderViewListAdapter) ((ListView) f[0].getView().findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter().getCount() == 1);
        ListView list = (ListView) f[0].getView().findViewById(R.id.list_view);
        // The click uses the outer adapter at position 0, which is the conversation, since no
        // header precedes it.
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
        // This reads the messages between the token's owner and withUser as raw JSON.
        return get("core/v1/Message/List?targetAppUserId=" + withUser + "&accessToken=" + token);
    }
}
