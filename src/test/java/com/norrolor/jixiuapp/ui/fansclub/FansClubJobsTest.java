/*
 * Drives the fans-club screens through Robolectric as a user would, clicking views and letting
 * AppDriver.waitFor run the main looper. Each outcome is checked both on screen and through the
 * backend's HTTP API via call. setUp gives each test a freshly reset backend, and tests register
 * fans and sign in before openClubList opens Home's club tab. The tests rely on seeded data: an
 * owner account, a ranking headed by "Star fans" and "Inner circle", and a voice quota of 20.
 * memberStatus turns the backend's approved and pending member lists into "3", "4" or "".
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.basemodule.guildmodel.UserList;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.binding.FansPageBinding;
import com.norrolor.jixiuapp.ui.binding.ItemMemberDetailBinding;
import com.norrolor.jixiuapp.ui.binding.ItemMemberPendingBinding;
import com.norrolor.jixiuapp.ui.binding.ItemRoleAssignBinding;
import com.norrolor.jixiuapp.ui.binding.PostItemBinding;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.OfficialChatRoomActivity;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice.VoicePreferences;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.norrolor.jixiuapp.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 24 to 28: the fans-club list, a club's page, its members, its group chat and the
 * official chat room, each run from the screen the app opens it from against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FansClubJobsTest {

    @Before
    public void setUp() throws Exception {
        // startBackend starts the server once per JVM and resets its state on later calls, so
        // every test begins from the seeded data alone.
        AppDriver.startBackend();
    }

    @Test
    public void fanJoinsAClubAndCancelsAnApplication() throws Exception {
        // The account must exist before signIn, which logs in through the real login screen.
        register("13900000001", "fan-pass", "Fan One");
        GuildListFragment list = openClubList(signIn("13900000001", "fan-pass"));
        View header = list.getView();
        // The first ranking name shows that the header has loaded; waiting for it keeps the clicks
        // below from running before the data arrives.
        AppDriver.waitFor("the ranking", () -> "Star fans".contentEquals(((TextView) header.findViewById(R.id.no1_group_name)).getText()));

        // A club that needs approval: the application shows among my clubs until it is cancelled.
        click(header.findViewById(R.id.group2_join));
        // joinedCount counts the club rows in the header's joined list, so 1 means the application
        // shows there.
        AppDriver.waitFor("the application among my clubs", () -> joinedCount(list) == 1);
        // "4" means the fan appears only in the group's not-yet-approved list.
        assertEquals("4", memberStatus("2", "Fan One"));
        // On a pending application, the first joined row's button asks for confirmation; the
        // positive button on the next line confirms the cancel.
        click(((ViewGroup) header.findViewById(R.id.joined_group_list)).getChildAt(0).findViewById(R.id.group_join));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both sides must agree: the row is gone, and memberStatus finds the fan in neither list,
        // giving "".
        AppDriver.waitFor("the application gone", () -> joinedCount(list) == 0 && "".equals(status("2")));

        // An open club: joining makes the fan a member at once.
        click(header.findViewById(R.id.group1_join));
        AppDriver.waitFor("Star fans among my clubs", () -> joinedCount(list) == 1);
        // "3" means the fan is in the approved list right after joining, with no owner action.
        assertEquals("3", memberStatus("1", "Fan One"));
    }

    @Test
    public void aGuestSeesTheClubsButMustSignInToJoinOrChat() throws Exception {
        // There is no sign-in here: the guest path goes through the login screen's close item.
        HomeActivity home = AppDriver.enterAsGuest();
        GuildListFragment list = openClubList(home);
        View header = list.getView();
        AppDriver.waitFor("the ranking", () -> "Star fans".contentEquals(((TextView) header.findViewById(R.id.no1_group_name)).getText()));
        // Guests see the ranking, but the first club's join button is GONE.
        assertEquals(View.GONE, header.findViewById(R.id.group1_join).getVisibility());

        click(header.findViewById(R.id.topContainer));
        // The official room entry opens the sign-in dialog instead of the room, and the next line
        // checks that no activity was started.
        AppDriver.waitFor("the sign-in dialog", () -> find(home, RegistrationLoginDialog.class) != null);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void memberChatsInTheClubAndDeletesAMessage() throws Exception {
        register("13900000001", "fan-pass", "Fan One");
        HomeActivity home = signIn("13900000001", "fan-pass");
        GuildListFragment list = openClubList(home);
        View header = list.getView();
        AppDriver.waitFor("the ranking", () -> "Star fans".contentEquals(((TextView) header.findViewById(R.id.no1_group_name)).getText()));
        // The chat is reached from the joined club's row, so the fan joins first.
        click(header.findViewById(R.id.group1_join));
        AppDriver.waitFor("Star fans among my clubs", () -> joinedCount(list) == 1);

        click(((ViewGroup) header.findViewById(R.id.joined_group_list)).getChildAt(0).findViewById(R.id.guild_container));
        // The row's click starts the chat from Home, so the started activity is read from home.
        GuildMessageActivity chat = AppDriver.<GuildMessageActivity>open(AppDriver.nextStarted(home)).get();
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.recycle_view);
        View box = chat.findViewById(R.id.keypad_view);
        ((EditText) box.findViewById(R.id.edit_comment)).setText("Hello club");
        click(box.findViewById(R.id.btn_submit));
        // Waiting for a laid-out child as well as the adapter count makes sure getChildAt(0) below
        // returns a row.
        AppDriver.waitFor("the message in the chat", () -> messages.getAdapter().getItemCount() == 1 && messages.getChildCount() == 1);
        // The backend must hold the message too, not only the screen.
        assertTrue(call("GET", "personal/v1/Group/Message?groupId=1", null).contains("Hello club"));

        // A long press on the fan's own bubble asks whether to delete it, and the positive button
        // confirms.
        messages.getChildAt(0).findViewById(R.id.self_bubble).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the message gone", () -> messages.getAdapter().getItemCount() == 0);
        // "[]" is the empty JSON array the backend returns for a group with no messages.
        assertEquals("[]", call("GET", "personal/v1/Group/Message?groupId=1", null));
    }

    @Test
    public void fanChatsInTheOfficialRoom() throws Exception {
        register("13900000001", "fan-pass", "Fan One");
        // The owner posts through the API before the fan signs in, so the room already holds one
        // message when it opens.
        call("POST", "personal/v1/Chat/Message?accessToken=" + ownerToken(), "{\"Text\":\"Welcome, fans\"}");
        HomeActivity home = signIn("13900000001", "fan-pass");
        GuildListFragment list = openClubList(home);
        // A click before the entry has a listener would do nothing, so the wait checks that one is
        // set.
        AppDriver.waitFor("the official room's entry", () -> list.getView().findViewById(R.id.topContainer).hasOnClickListeners());
        click(list.getView().findViewById(R.id.topContainer));
        OfficialChatRoomActivity room = AppDriver.<OfficialChatRoomActivity>open(AppDriver.nextStarted(home)).get();
        RecyclerView messages = (RecyclerView) room.findViewById(R.id.recycle_view);
        // One message, the owner's, which also makes the featured list visible.
        AppDriver.waitFor("the owner's message, also featured", () -> messages.getAdapter().getItemCount() == 1
                && room.findViewById(R.id.featuredMessageList).getVisibility() == View.VISIBLE);
        // VoicePreferences holds the quota the room fetched, and 20 is the seeded starting value.
        AppDriver.waitFor("the voice quota", () -> VoicePreferences.getUserWalletProductSingle(room) == 20);

        View box = room.findViewById(R.id.emoji_comment_box);
        ((EditText) box.findViewById(R.id.edit_comment)).setText("Hello Star");
        // The box shows its send button while the soft keyboard is up; Robolectric shows none.
        box.findViewById(R.id.btn_submit).performClick();
        // Two messages now: the owner's and the fan's.
        AppDriver.waitFor("the message in the room", () -> messages.getAdapter().getItemCount() == 2);
        assertTrue(call("GET", "personal/v1/Chat/List?take=20", null).contains("Hello Star"));
        // Chatting earns no coins, so no reward is told.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The room polls: a new message from the owner shows up without any action.
        call("POST", "personal/v1/Chat/Message?accessToken=" + ownerToken(), "{\"Text\":\"Thanks, everyone\"}");
        // Only the looper runs during this wait, so the third message has to come through the
        // room's own polling.
        AppDriver.waitFor("the owner's new message", () -> messages.getAdapter().getItemCount() == 3);
    }

    @Test
    public void fanSendsAVoiceMessageAndTheQuotaCountsDown() throws Exception {
        register("13900000001", "fan-pass", "Fan One");
        HomeActivity home = signIn("13900000001", "fan-pass");
        // Grants the microphone and storage permissions before the room opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GuildListFragment list = openClubList(home);
        AppDriver.waitFor("the official room's entry", () -> list.getView().findViewById(R.id.topContainer).hasOnClickListeners());
        click(list.getView().findViewById(R.id.topContainer));
        OfficialChatRoomActivity room = AppDriver.<OfficialChatRoomActivity>open(AppDriver.nextStarted(home)).get();
        // Waiting for 20 first makes the later 19 a count-down of exactly one.
        AppDriver.waitFor("the voice quota", () -> VoicePreferences.getUserWalletProductSingle(room) == 20);

        // Hold the voice button for four seconds, then let go.
        View voice = room.findViewById(R.id.emoji_comment_box).findViewById(R.id.voice_btn);
        assertEquals(View.VISIBLE, voice.getVisibility());
        // Touch-down at (10, 10) with event time 0 presses the voice button.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Robolectric's recorder writes no file; this is what the microphone would have recorded.
        Environment.getExternalStorageDirectory().mkdirs();
        java.nio.file.Files.write(new java.io.File(Environment.getExternalStorageDirectory(), "myAudioFile.mp4").toPath(), new byte[] {1, 2, 3});
        // Moves the looper's clock four seconds, so the hold time passes before release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The release carries event time 4000 ms, matching the four-second hold.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, 10, 10, 0));

        // FileType 1 is how the voice message shows in the backend's chat list.
        AppDriver.waitFor("the voice message", () -> get("personal/v1/Chat/List?take=20").contains("\"FileType\":1"));
        // The local quota and the backend's wallet quantity for virtualId 1 both drop from 20 to
        // 19.
        assertEquals(19, VoicePreferences.getUserWalletProductSingle(room));
        assertTrue(get("personal/v1/Wallet/Product?virtualId=1&accessToken=" + TokenPreferences.getUserAccessToken(room)).contains("\"Quantity\":19"));
    }

    @Test
    public void fanSendsAPhotoToTheOfficialRoom() throws Exception {
        register("13900000001", "fan-pass", "Fan One");
        HomeActivity home = signIn("13900000001", "fan-pass");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GuildListFragment list = openClubList(home);
        AppDriver.waitFor("the official room's entry", () -> list.getView().findViewById(R.id.topContainer).hasOnClickListeners());
        click(list.getView().findViewById(R.id.topContainer));
        OfficialChatRoomActivity room = AppDriver.<OfficialChatRoomActivity>open(AppDriver.nextStarted(home)).get();

        // The upload button opens the picker dialog that pickPhoto answers.
        click(room.findViewById(R.id.emoji_comment_box).findViewById(R.id.upload));
        pickPhoto(room);
        // FileType 4 is how the photo message shows in the backend's chat list.
        AppDriver.waitFor("the photo message", () -> get("personal/v1/Chat/List?take=20").contains("\"FileType\":4"));
    }

    @Test
    public void ownerPostsInAClubPageAndDeletesAPost() throws Exception {
        // Seeds one published post in group 1 as the owner before the app opens, so the club page
        // starts with exactly one post.
        call("POST", "personal/v1/Post?appAccessToken=" + ownerToken(), "{\"Type\":1,\"Title\":\"Club news\",\"Description\":\"Meet-up on Sunday\","
                + "\"IsPublished\":true,\"CategoryId\":\"103\",\"GroupId\":\"1\"}");
        // The owner signs in here by phone, while ownerToken logs in with the owner's email.
        HomeActivity home = signIn("13800000000", "owner-pass");
        GuildListFragment list = openClubList(home);
        View header = list.getView();
        AppDriver.waitFor("the ranking", () -> "Star fans".contentEquals(((TextView) header.findViewById(R.id.no1_group_name)).getText()));
        // group1_layout opens the first club's page rather than joining it.
        click(header.findViewById(R.id.group1_layout));
        GuildDetailActivity club = AppDriver.<GuildDetailActivity>open(AppDriver.nextStarted(home)).get();
        RecyclerView posts = (RecyclerView) club.findViewById(R.id.list_view);
        // One child row means the seeded post is the only one shown.
        AppDriver.waitFor("the club's post", () -> posts.getChildCount() == 1);

        // A new group photo from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(club.findViewById(R.id.change_profile_picture));
        pickPhoto(club);
        // The group record gains a file path once the uploaded photo is stored.
        AppDriver.waitFor("the group photo", () -> get("personal/v1/Group/Get?groupId=1").contains("/files/"));

        // A group post through the club page's create button.
        AppDriver.waitFor("the create button", () -> club.findViewById(R.id.create_post).getVisibility() == View.VISIBLE);
        // click requires the button to be visible, hence the wait above.
        click(club.findViewById(R.id.create_post));
        GuildCreateForumActivity create = AppDriver.<GuildCreateForumActivity>open(AppDriver.nextStarted(club)).get();
        ((EditText) create.findViewById(R.id.title)).setText("Photo day");
        ((EditText) create.findViewById(R.id.desc)).setText("Bring your best photos");
        click(create.findViewById(R.id.post));
        // The create screen finishing shows the post went through, and the backend check on the
        // next line confirms it.
        AppDriver.waitFor("the new group post", () -> create.isFinishing());
        assertTrue(call("GET", "personal/v1/Post/List?groupId=1&take=20", null).contains("Photo day"));

        // Deleting the first post from its detail screen.
        PostItemBinding row = DataBindingUtil.getBinding(posts.getChildAt(0));
        // The first row is reached through its data binding to click the card that opens the post.
        row.cardContainer.performClick();
        PostDetailActivity detail = AppDriver.<PostDetailActivity>open(AppDriver.nextStarted(club)).get();
        shadowOf(detail).clickMenuItem(R.id.delete_button);
        // The confirmation can be a support or a framework AlertDialog, so both types are handled.
        Dialog confirm = ShadowDialog.getLatestDialog();
        (confirm instanceof AlertDialog ? ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        AppDriver.waitFor("the post deleted", () -> detail.isFinishing());
        // The seeded post must be gone from the group's list.
        assertFalse(call("GET", "personal/v1/Post/List?groupId=1&take=20", null).contains("Club news"));
    }

    @Test
    public void ownerLeavesAPostComesBackAndDeletesIt() throws Exception {
        call("POST", "personal/v1/Post?appAccessToken=" + ownerToken(), "{\"Type\":1,\"Title\":\"Club news\",\"Description\":\"Meet-up on Sunday\","
                + "\"IsPublished\":true,\"CategoryId\":\"103\",\"GroupId\":\"1\"}");
        HomeActivity home = signIn("13800000000", "owner-pass");
        View header = openClubList(home).getView();
        AppDriver.waitFor("the ranking", () -> "Star fans".contentEquals(((TextView) header.findViewById(R.id.no1_group_name)).getText()));
        click(header.findViewById(R.id.group1_layout));
        GuildDetailActivity club = AppDriver.<GuildDetailActivity>open(AppDriver.nextStarted(home)).get();
        RecyclerView posts = (RecyclerView) club.findViewById(R.id.list_view);
        AppDriver.waitFor("the club's post", () -> posts.getChildCount() == 1);
        ((PostItemBinding) DataBindingUtil.getBinding(posts.getChildAt(0))).cardContainer.performClick();
        // The controller is kept so the screen can be taken through its lifecycle before deleting.
        ActivityController<PostDetailActivity> detailC = AppDriver.open(AppDriver.nextStarted(club));

        // Away to another app and back before deleting.
        PostDetailActivity detail = detailC.pause().stop().restart().start().resume().get();
        // Deleting must still work after the screen has been stopped and restarted.
        shadowOf(detail).clickMenuItem(R.id.delete_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the post deleted", () -> detail.isFinishing());
        assertFalse(call("GET", "personal/v1/Post/List?groupId=1&take=20", null).contains("Club news"));
    }

    @Test
    public void ownerApprovesRejectsPromotesAndKicksMembers() throws Exception {
        register("13900000001", "fan-pass", "Fan One");
        register("13900000002", "fan-pass", "Fan Two");
        // Both fans apply to the second club through the API; token logs in with the phone number
        // plus the 86 dial code.
        call("POST", "personal/v1/Group/Join?groupId=2&accessToken=" + token("8613900000001", "fan-pass"), "");
        call("POST", "personal/v1/Group/Join?groupId=2&accessToken=" + token("8613900000002", "fan-pass"), "");
        HomeActivity home = signIn("13800000000", "owner-pass");
        GuildMemberActivity members = openMembersOfTheSecondClub(home).get();
        ListView memberList = (ListView) members.findViewById(R.id.list);
        // Only one approved member exists before any application is handled.
        AppDriver.waitFor("the members", () -> rows(memberList).getCount() == 1);

        // The two applications: approve one, reject the other.
        click(members.findViewById(R.id.notification_button));
        // The pending list opens from the members screen's notification button.
        PendingMemberActivity pending = AppDriver.<PendingMemberActivity>open(AppDriver.nextStarted(members)).get();
        ListView pendingList = (ListView) pending.findViewById(R.id.list);
        AppDriver.waitFor("the applications", () -> rows(pendingList).getCount() == 2);
        // getView(0, null, list) builds a fresh row from the adapter, and its binding sits on the
        // row's first child.
        ItemMemberPendingBinding first = DataBindingUtil.findBinding(((ViewGroup) rows(pendingList).getView(0, null, pendingList)).getChildAt(0));
        click(first.acceptButton);
        // Accepting the first application must approve Fan One, so the first pending row has to be
        // hers.
        AppDriver.waitFor("one approved", () -> "3".equals(status("2", "Fan One")));
        AppDriver.waitFor("one application left", () -> rows(pendingList).getCount() == 1);
        ItemMemberPendingBinding second = DataBindingUtil.findBinding(((ViewGroup) rows(pendingList).getView(0, null, pendingList)).getChildAt(0));
        click(second.deleteButton);
        // Rejecting removes Fan Two from both lists, so her status reads "".
        AppDriver.waitFor("one rejected", () -> "".equals(status("2", "Fan Two")));

        // The new member gets a role, then is kicked.
        ((SwipeRefreshLayout.OnRefreshListener) find(members, MemberListFragment.class)).onRefresh();
        // The refresh listener is called directly, without a swipe, and the approved fan then
        // makes two rows.
        AppDriver.waitFor("the new member", () -> rows(memberList).getCount() == 2);
        // Row order is not assumed: Fan One's index is read from the adapter item's Name.
        int fan = "Fan One".equals(((UserList) rows(memberList).getItem(0)).Name) ? 0 : 1;
        // Clicks by position only; no view is passed and the id is 0.
        memberList.performItemClick(null, fan, 0);
        MemberDetailFragment[] detail = new MemberDetailFragment[1];
        // The card is a fragment, and its view must exist before its binding can be read.
        AppDriver.waitFor("the member's card", () -> (detail[0] = find(members, MemberDetailFragment.class)) != null && detail[0].getView() != null);
        ItemMemberDetailBinding card = DataBindingUtil.getBinding(detail[0].getView());
        assertEquals("Fan One", card.name.getText().toString());
        click(card.btnAssign);
        // The role picker dialog shows its roles in a list.
        ListView roles = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        View vice = null;
        // Builds each role row from the adapter and matches it by the text in its binding. If no
        // row says Vice master, vice stays null and the line after the loop fails.
        for (int i = 0; i < roles.getAdapter().getCount(); i++) {
            View role = roles.getAdapter().getView(i, null, roles);
            if ("Vice master".contentEquals(((ItemRoleAssignBinding) DataBindingUtil.findBinding(((ViewGroup) role).getChildAt(0))).roleName.getText())) {
                vice = role;
            }
        }
        ((ItemRoleAssignBinding) DataBindingUtil.findBinding(((ViewGroup) vice).getChildAt(0))).roleName.performClick();
        // The role name appears in the backend's member list once it is assigned.
        AppDriver.waitFor("the role set", () -> get("personal/v1/Group/Users?groupId=2&take=20").contains("Vice master"));

        click(card.btnDelete);
        // After the kick, the fan is gone from the backend's lists and the screen is back to the
        // original single member.
        AppDriver.waitFor("the member kicked", () -> "".equals(status("2", "Fan One")) && rows(memberList).getCount() == 1);
    }

    @Test
    public void theMemberCardComesBackAfterARotation() throws Exception {
        HomeActivity home = signIn("13800000000", "owner-pass");
        // The controller is kept so the screen can be recreated as on a rotation.
        ActivityController<GuildMemberActivity> screen = openMembersOfTheSecondClub(home);
        ListView memberList = (ListView) screen.get().findViewById(R.id.list);
        AppDriver.waitFor("the members", () -> rows(memberList).getCount() == 1);
        // The first row's name is kept for comparison with the card after recreation.
        String name = ((UserList) rows(memberList).getItem(0)).Name;
        memberList.performItemClick(null, 0, 0);
        AppDriver.waitFor("the member's card", () -> find(screen.get(), MemberDetailFragment.class) != null);
        // recreate destroys and rebuilds the activity, so the fragment found afterwards is the
        // recreated one.
        screen.recreate();
        MemberDetailFragment card = find(screen.get(), MemberDetailFragment.class);
        // The recreated card must show the same member without the row being clicked again.
        assertEquals(name, ((ItemMemberDetailBinding) DataBindingUtil.getBinding(card.getView())).name.getText().toString());
    }

    @Test
    public void blankPostsAndMessagesAreRefused() throws Exception {
        HomeActivity home = signIn("13800000000", "owner-pass");
        GuildListFragment list = openClubList(home);
        View header = list.getView();
        // The owner belongs to both clubs, so two joined rows appear alongside the ranking.
        AppDriver.waitFor("the owner's clubs and the ranking", () -> joinedCount(list) == 2
                && "Star fans".contentEquals(((TextView) header.findViewById(R.id.no1_group_name)).getText()));

        // A group post needs a title and details.
        click(header.findViewById(R.id.group1_layout));
        GuildDetailActivity club = AppDriver.<GuildDetailActivity>open(AppDriver.nextStarted(home)).get();
        AppDriver.waitFor("the create button", () -> club.findViewById(R.id.create_post).getVisibility() == View.VISIBLE);
        click(club.findViewById(R.id.create_post));
        GuildCreateForumActivity create = AppDriver.<GuildCreateForumActivity>open(AppDriver.nextStarted(club)).get();
        ((EditText) create.findViewById(R.id.title)).setText("  ");
        // A title of only spaces counts as blank, and the untouched details field gets its own
        // error.
        click(create.findViewById(R.id.post));
        assertEquals(create.getString(R.string.title_cannot_be_blank), ((EditText) create.findViewById(R.id.title)).getError().toString());
        assertEquals(create.getString(R.string.details_cant_be_blank), ((EditText) create.findViewById(R.id.desc)).getError().toString());
        // The screen stays open after a refused post.
        assertFalse(create.isFinishing());

        // A chat message needs text.
        click(((ViewGroup) header.findViewById(R.id.joined_group_list)).getChildAt(0).findViewById(R.id.guild_container));
        GuildMessageActivity chat = AppDriver.<GuildMessageActivity>open(AppDriver.nextStarted(home)).get();
        View box = chat.findViewById(R.id.keypad_view);
        // Submitting with the comment box empty must set an error instead of sending.
        click(box.findViewById(R.id.btn_submit));
        assertEquals(chat.getString(R.string.reply_cannot_be_blank), ((EditText) box.findViewById(R.id.edit_comment)).getError().toString());
        // Idling one second gives any request that did go out time to reach the backend before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[]", get("personal/v1/Group/Message?groupId=1"));
        // Also, no post was created in group 1.
        assertEquals("[]", get("personal/v1/Post/List?groupId=1&take=20"));
    }

    @Test
    public void aKickedMemberIsToldWhyTheMessageFailed() throws Exception {
        // register returns the fan's AppUserId, which the kick call below needs.
        String fanId = register("13900000001", "fan-pass", "Fan One");
        HomeActivity home = signIn("13900000001", "fan-pass");
        GuildListFragment list = openClubList(home);
        View header = list.getView();
        AppDriver.waitFor("the ranking", () -> "Star fans".contentEquals(((TextView) header.findViewById(R.id.no1_group_name)).getText()));
        click(header.findViewById(R.id.group1_join));
        AppDriver.waitFor("Star fans among my clubs", () -> joinedCount(list) == 1);
        click(((ViewGroup) header.findViewById(R.id.joined_group_list)).getChildAt(0).findViewById(R.id.guild_container));
        GuildMessageActivity chat = AppDriver.<GuildMessageActivity>open(AppDriver.nextStarted(home)).get();

        // The owner kicks the fan through the API while her chat screen is still open.
        call("POST", "personal/v1/Group/Kick?isRoleBased=true&groupId=1&appUserId=" + fanId + "&accessToken=" + ownerToken(), "");
        View box = chat.findViewById(R.id.keypad_view);
        ((EditText) box.findViewById(R.id.edit_comment)).setText("Still here?");
        click(box.findViewById(R.id.btn_submit));
        // The toast shows the backend's own reason text.
        AppDriver.waitFor("the server's reason", () -> "Join the club first".equals(ShadowToast.getTextOfLatestToast()));
        // The refused message is not stored.
        assertEquals("[]", get("personal/v1/Group/Message?groupId=1"));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** Picks "from the gallery" in the open picker dialog and hands back a one-pixel photo. */
    private static void pickPhoto(Activity activity) throws Exception {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the picker list, clicked just above, is the gallery choice. The fixed Base64
        // bytes are written into the cache dir as the file the chooser will return.
        File photo = new File(activity.getCacheDir(), "photo.png");
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        // The gallery choice must start an ACTION_CHOOSER activity for a result.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers that request as the chooser would: RESULT_OK with the photo file's Uri as data.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Clicks a view the user can see. */
    public static void click(View v) {
        // performClick ignores visibility, so the check makes a hidden view fail the test instead
        // of being clicked anyway.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
    }

    /**
     * Shorthand for Fan One's status in a group.
     */
    private static String status(String groupId) {
        return status(groupId, "Fan One");
    }

    private static String status(String groupId, String name) {
        try {
            // memberStatus declares checked exceptions; rethrowing as AssertionError lets the
            // BooleanSupplier lambdas of waitFor call it.
            return memberStatus(groupId, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String get(String path) {
        try {
            // A GET through call, with any exception rethrown as AssertionError so lambdas can use
            // it.
            return call("GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The list's own adapter, without the loading footer the endless list adds. */
    private static ListAdapter rows(ListView list) {
        // Unwraps HeaderViewListAdapter so counts and positions cover only real rows; any other
        // adapter is used as it is.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /** A user's token from the stand-in's login (phone with dial code). */
    static String token(String phone, String password) throws Exception {
        // The phone number with its dial code, such as 8613900000001, goes in the Email field, and
        // field pulls out the AccessToken.
        return field(call("POST", "core/v1/appUser/Login", "{\"Email\":\"" + phone + "\",\"Password\":\"" + password + "\"}"), "AccessToken");
    }

    private static int joinedCount(GuildListFragment list) {
        // One child per club row in the header's joined list.
        return ((ViewGroup) list.getView().findViewById(R.id.joined_group_list)).getChildCount();
    }

    /** From Home, opens the second club of the ranking and its member list. */
    private static ActivityController<GuildMemberActivity> openMembersOfTheSecondClub(HomeActivity home) throws Exception {
        GuildListFragment list = openClubList(home);
        View header = list.getView();
        // Waits for the second ranking name before clicking its layout.
        AppDriver.waitFor("the ranking", () -> "Inner circle".contentEquals(((TextView) header.findViewById(R.id.no2_group_name)).getText()));
        click(header.findViewById(R.id.group2_layout));
        GuildDetailActivity club = AppDriver.<GuildDetailActivity>open(AppDriver.nextStarted(home)).get();
        // The page binding is found from the list view, so its member count view can be clicked.
        FansPageBinding page = DataBindingUtil.findBinding(club.findViewById(R.id.list_view));
        // The create button showing is the sign that the club's rights have loaded before the
        // click.
        AppDriver.waitFor("the club's rights", () -> club.findViewById(R.id.create_post).getVisibility() == View.VISIBLE);
        click(page.memberCount);
        // Returns the controller, not the activity, so callers can recreate the screen.
        return AppDriver.open(AppDriver.nextStarted(club));
    }

    /** Opens Home and its fans-club tab, and returns the club list the tab shows. */
    private static GuildListFragment openClubList(HomeActivity home) {
        // The tab click adds the fragment later, and the wait finds it once it has a view.
        home.findViewById(R.id.interactive_tab).performClick();
        GuildListFragment[] found = new GuildListFragment[1];
        AppDriver.waitFor("the club list", () -> (found[0] = find(home, GuildListFragment.class)) != null
                && found[0].getView() != null);
        return found[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Starts at the activity's top-level fragments and searches depth first through each one's
        // children.
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        if (fragments == null) {
            return null;
        }
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Null entries in the fragment list are skipped rather than searched.
            T child = f == null ? null : find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Registers a user on the stand-in through its TAC and phone registration calls; returns the user's id. */
    public static String register(String phone, String password, String name) {
        // Goes through AppDriver.registerFan and keeps only the AppUserId.
        return AppDriver.registerFan(phone, password, name).get("AppUserId").getAsString();
    }

    /** The member status of the named user in the group as the stand-in's member lists show it ("" if none). */
    public static String memberStatus(String groupId, String name) throws Exception {
        // The approved list is checked first, so a name found in both lists reads "3"; each list
        // is fetched with take=100.
        for (String approved : new String[] {"true", "false"}) {
            String users = call("GET", "personal/v1/Group/Users?groupId=" + groupId + "&isApproved=" + approved + "&take=100", null);
            // Matching includes the closing quote, so "Fan One" does not match a longer name that
            // starts the same way.
            if (users.contains("\"Name\":\"" + name + "\"")) {
                return "true".equals(approved) ? "3" : "4";
            }
        }
        return "";
    }

    /** Signs the seeded app owner in on the stand-in and returns the token. */
    public static String ownerToken() throws Exception {
        // Logs the seeded owner in by email through the API.
        return field(call("POST", "core/v1/appUser/Login", "{\"Email\":\"owner@standin.local\",\"Password\":\"owner-pass\"}"), "AccessToken");
    }

    public static String field(String json, String key) {
        // Captures the value after the key, skipping an opening quote and stopping at a quote,
        // comma or closing brace. {"AccessToken":"abc","N":1} gives "abc" for AccessToken and "1"
        // for N, and a missing key gives "".
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    public static String call(String method, String path, String body) {
        // Appends the app key with & when the path already has a query, otherwise with ?, so
        // "Group/Get?groupId=1" becomes "Group/Get?groupId=1&appKey=…".
        return AppDriver.api(method, path + (path.contains("?") ? "&" : "?") + "appKey=standin-app-key", body);
    }
}
