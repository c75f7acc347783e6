package com.norrolor.jixiuapp.ui.wall;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.forum.CreateForumActivity;
import com.norrolor.jixiuapp.ui.forum.ForumListFragment;
import com.norrolor.jixiuapp.ui.forum.ForumReportActivity;
import com.norrolor.jixiuapp.ui.home.HomeFragment;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.postgrid.PostGridFragment;
import com.norrolor.jixiuapp.ui.posts.PostListFragment;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post jobs as a user runs them, from Home against the stand-in backend: the Home tab's
 * player and ticker, the Wall and Forum feeds, a post's page with its comments, likes,
 * favourites, shares and reports, creating posts with photos or a video, My posts and
 * favourites, the photo viewer and the sticker packs.
 */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    @Test
    public void homeShowsTheAnnouncementAndLikesTheTrack() throws Exception {
        // The host's media player: each song of the album lasts three minutes.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180_000, 0));
        HomeActivity home = home(true).get();
        HomeFragment page = tab(home, HomeFragment.class);
        TextView ticker = (TextView) page.getView().findViewById(R.id.notification);
        AppDriver.waitFor("the announcement", () -> "Welcome to the stand-in".contentEquals(ticker.getText()));
        View like = page.getView().findViewById(R.id.like);
        // The album's first track (its first sub post) is the one playing.
        String track = "1003";
        TextView title = (TextView) home.findViewById(R.id.toolbar_title);
        AppDriver.waitFor("the album's first track", () -> "Song one".contentEquals(title.getText()));
        // The album list comes twice, from the post cache and from the network; the user taps
        // once the screen has settled.
        settle();
        like.performClick();
        AppDriver.waitFor("the like on the stand-in", () -> post(track).contains("\"LikesCount\":1"));
        like.performClick();
        AppDriver.waitFor("the unlike on the stand-in", () -> post(track).contains("\"LikesCount\":0"));
    }

    @Test
    public void homeTurnedShowsOneTabPageAndOnePlayer() throws Exception {
        ActivityController<HomeActivity> controller = home(false);
        // A turn of the screen rebuilds Home from its saved state.
        controller.recreate();
        int pages = 0, players = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && f.getId() == R.id.frame_layout) pages++;
            if (f != null && f.isAdded() && f.getId() == R.id.music_fragment) players++;
        }
        assertEquals(1, pages);
        assertEquals(1, players);
    }

    /** Job 11: the Wall tab lists its category's posts from the stand-in and keeps the first page in Post.db. */
    @Test
    public void wallListsItsCategoryAndCachesTheFirstPage() throws Exception {
        HomeActivity home = home(false).get();
        ListView list = list(tab(home, WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        assertEquals("Welcome", ((com.norrolor.jixiuapp.basemodule.model.Post) list.getAdapter().getItem(0)).getTitle());
        // Only the Wall category's posts, the welcome post and the video: the album of the music
        // category is not on it.
        assertEquals(2, rows(list));
        AppDriver.waitFor("the first page in the cache", () -> cached().contains("Welcome to the fans club!"));
    }

    /** Job 11: the Wall shows 15 posts a page and loads the next page when the user scrolls to the end. */
    @Test
    public void wallLoadsTheNextPageAtTheEnd() throws Exception {
        AppDriver.startBackend();
        String star = starToken();
        for (int i = 1; i <= 16; i++) {
            call("POST", "personal/v1/Post", "{\"Type\":0,\"Title\":\"News " + i + "\",\"Description\":\"Day " + i + "\",\"CategoryId\":\"101\",\"IsPublished\":true}", star);
        }
        HomeActivity home = launch(false).get();
        ListView list = list(tab(home, WallFragment.class));
        AppDriver.waitFor("the first page", () -> rows(list) == 15);
        settle();
        list.setSelection(14);
        AppDriver.waitFor("the second page", () -> rows(list) == 18);
        assertEquals("Welcome", ((com.norrolor.jixiuapp.basemodule.model.Post) list.getAdapter().getItem(16)).getTitle());
    }

    /** Job 11: the Videos tab shows its category's videos; the Albums tab lists its category's albums ten a page. */
    @Test
    public void videosAndAlbumsTabsListTheirCategories() throws Exception {
        AppDriver.startBackend();
        for (int i = 1; i <= 10; i++) {
            StandInServer.postAlbum("107", "Album " + i, 2);
        }
        HomeActivity home = launch(false).get();
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        AppDriver.waitFor("the Daily tab's sub-tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 7);
        tabs.setCurrentItem(5);
        View videos = tab(home, PostGridFragment.class).getView();
        AppDriver.waitFor("the category's video", () -> hasText(videos, "Backstage"));

        tabs.setCurrentItem(6);
        StaggeredGridView albums = (StaggeredGridView) tab(home, PostListFragment.class).getView().findViewById(R.id.staggered_gridview);
        AppDriver.waitFor("the first page", () -> albums.getAdapter() != null && albums.getAdapter().getCount() > 10);
        // The user drags the grid up to its end. Ten albums a page, then the next page: the
        // seeded album is the eleventh (the last row is the load-more footer).
        AppDriver.waitFor("the second page", () -> {
            dragUp(albums);
            return albums.getAdapter().getCount() == 12;
        });
        assertEquals("Tour photos", ((com.norrolor.jixiuapp.basemodule.model.Post) albums.getAdapter().getItem(10)).getTitle());
    }

    /** The user drags the grid up from its bottom to its top once. */
    private static void dragUp(View grid) {
        long t = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, grid.getHeight() - 1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, grid.getHeight() / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Job 11: an album without photos is left off the Albums tab, and the next page still starts after the first. */
    @Test
    public void albumsNextPageSkipsNoneAfterAnEmptyAlbum() throws Exception {
        AppDriver.startBackend();
        for (int i = 1; i <= 9; i++) {
            StandInServer.postAlbum("107", "Album " + i, 2);
        }
        StandInServer.postAlbum("107", "Empty album", 0);
        HomeActivity home = launch(false).get();
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        AppDriver.waitFor("the Daily tab's sub-tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 7);
        tabs.setCurrentItem(6);
        StaggeredGridView albums = (StaggeredGridView) tab(home, PostListFragment.class).getView().findViewById(R.id.staggered_gridview);
        // Nine albums and the load-more footer: the empty one is not shown.
        AppDriver.waitFor("the first page", () -> albums.getAdapter() != null && albums.getAdapter().getCount() == 10);
        AppDriver.waitFor("the second page", () -> {
            dragUp(albums);
            return albums.getAdapter().getCount() > 10;
        });
        settle();
        // Only the seeded album follows; the first page's last album is not repeated.
        assertEquals(11, albums.getAdapter().getCount());
        assertEquals("Tour photos", ((com.norrolor.jixiuapp.basemodule.model.Post) albums.getAdapter().getItem(9)).getTitle());
    }

    /** Jobs 12 and 13: open a post from the Wall, read it, write a comment; it shows and counts; delete it again. */
    @Test
    public void openAPostCommentOnItAndDeleteTheComment() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        ListView list = list(tab(homeC.get(), WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        WallPostDetailActivity detail = this.<WallPostDetailActivity>next(homeC).get();
        View screen = detail.getWindow().getDecorView();
        AppDriver.waitFor("the post and its comment count", () -> hasText(screen, "Welcome to the fans club!") && hasText(screen, "0 comments"));

        ((TextView) detail.findViewById(R.id.edit_comment)).setText("Nice one");
        detail.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the new comment on screen", () -> hasText(screen, "Nice one") && hasText(screen, "1 comments"));
        assertTrue(api("personal/v1/Post/Comments?postId=1001").contains("\"Text\":\"Nice one\""));

        // A long press on one's own comment offers to remove it.
        View comment = withText(screen, "Nice one");
        AppDriver.waitFor("the comment to be marked as mine", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        });
        ((View) comment.getParent()).findViewById(R.id.comment_layout).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the comment gone from the stand-in", () -> "[]".equals(api("personal/v1/Post/Comments?postId=1001")));
        assertTrue(!hasText(screen, "Nice one"));
    }

    /** Jobs 14 and 12: like a post on its page; the like counts and the liker shows in the post's like list. */
    @Test
    public void likeAPostOnItsPageShowsTheLiker() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        ListView list = list(tab(homeC.get(), WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        WallPostDetailActivity detail = this.<WallPostDetailActivity>next(homeC).get();
        View screen = detail.getWindow().getDecorView();
        AppDriver.waitFor("the post's page", () -> hasText(screen, "Welcome to the fans club!"));
        settle();
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.like_user_head_view)).getChildCount());
        detail.findViewById(R.id.like).performClick();
        AppDriver.waitFor("the like on the stand-in", () -> post("1001").contains("\"LikesCount\":1"));
        // The post's header is drawn again with its like list.
        AppDriver.waitFor("the liker in the like list", () -> ((ViewGroup) detail.findViewById(R.id.like_user_head_view)).getChildCount() == 1);
    }

    /** Job 13: tag a fan in a comment by tapping her name, then reply to her comment. */
    @Test
    public void tagAFanAndReplyToHerComment() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        String ann = fanComments("Hello star");
        ListView list = list(tab(homeC.get(), WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        WallPostDetailActivity detail = this.<WallPostDetailActivity>next(homeC).get();
        View screen = detail.getWindow().getDecorView();
        AppDriver.waitFor("the fan's comment", () -> hasText(screen, "Hello star"));
        TextView box = (TextView) detail.findViewById(R.id.edit_comment);

        withText(screen, "Ann").performClick();
        box.append("welcome!");
        detail.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the tagged comment on the stand-in", () -> {
            String all = api("personal/v1/Post/Comments?postId=1001");
            return all.contains("welcome!") && all.contains("\"UserTagList\":[{\"AppUserId\":\"" + ann + "\"");
        });

        android.support.v7.widget.RecyclerView comments = (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recyclerview);
        AppDriver.waitFor("the fan's comment in view", () -> {
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return hasText(screen, "Hello star");
        });
        ((View) withText(screen, "Hello star").getParent()).findViewById(R.id.comment_layout).performClick();
        box.setText("Thanks Ann");
        detail.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the reply under the fan's comment", () -> api("personal/v1/Post/Comments?postId=1001")
                .matches(".*\"Text\":\"Hello star\".*\"SubCommentList\":\\[\\{[^]]*\"Text\":\"Thanks Ann\".*"));
    }

    /** Job 13: a comment's replies open in their own screen, where the user replies too. */
    @Test
    public void replyInACommentsThread() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        fanComments("Hello star");
        String ann = api("personal/v1/Post/Comments?postId=1001");
        String thread = ann.replaceAll("^\\[\\{\"CommentId\":\"(\\d+)\".*", "$1");
        apiPost("personal/v1/Post/SubComment?postId=1001&commentId=" + thread, "{\"Text\":\"Thanks Ann\"}");
        ListView list = list(tab(homeC.get(), WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<WallPostDetailActivity> detailC = next(homeC);
        View screen = detailC.get().getWindow().getDecorView();
        AppDriver.waitFor("the fan's comment with its reply count", () -> hasText(screen, "1 replies"));
        withText(screen, "1 replies").performClick();
        CommentActivity replies = this.<CommentActivity>next(detailC).get();
        View repliesScreen = replies.getWindow().getDecorView();
        AppDriver.waitFor("the thread's reply", () -> hasText(repliesScreen, "Thanks Ann"));
        TextView box = (TextView) replies.findViewById(R.id.edit_comment);
        box.setText("See you at the show");
        // The comment box's own button (the screen's toolbar has a hidden one of the same id).
        ((View) box.getParent()).findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the reply on the stand-in", () -> api("personal/v1/Post/Comments?postId=1001&commentId=" + thread)
                .contains("\"Text\":\"See you at the show\""));
        AppDriver.waitFor("the reply in the thread", () -> hasText(repliesScreen, "See you at the show"));
    }

    /** Job 13 (rule): a comment needs a signed-in user; a guest is asked to log in and nothing is posted. */
    @Test
    public void aGuestCannotComment() throws Exception {
        ActivityController<HomeActivity> homeC = home(false);
        ListView list = list(tab(homeC.get(), WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        WallPostDetailActivity detail = this.<WallPostDetailActivity>next(homeC).get();
        detail.findViewById(R.id.empty_comment_box_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments(detail.getSupportFragmentManager()).stream()
                .anyMatch(f -> f instanceof com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog));
        assertEquals("[]", api("personal/v1/Post/Comments?postId=1001"));
    }

    /** Job 13 (error): a comment on a post removed meanwhile gets the server's answer on screen. */
    @Test
    public void aCommentOnARemovedPostShowsTheServersAnswer() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        ListView list = list(tab(homeC.get(), WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        WallPostDetailActivity detail = this.<WallPostDetailActivity>next(homeC).get();
        AppDriver.waitFor("the post's page", () -> hasText(detail.getWindow().getDecorView(), "Welcome to the fans club!"));
        settle();
        call("DELETE", "personal/v1/Post?postId=1001", null, TokenPreferences.getUserAccessToken(detail));
        ShadowToast.reset();
        ((TextView) detail.findViewById(R.id.edit_comment)).setText("Still there?");
        detail.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the server's answer", () -> "Post not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 14: like a post on the Wall, then unlike it. */
    @Test
    public void likeAndUnlikeAPostOnTheWall() throws Exception {
        HomeActivity home = home(true).get();
        ListView list = list(tab(home, WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        settle();
        View like = list.getChildAt(0).findViewById(R.id.like);
        like.performClick();
        AppDriver.waitFor("the like on the stand-in", () -> post("1001").contains("\"LikesCount\":1"));
        like.performClick();
        AppDriver.waitFor("the unlike on the stand-in", () -> post("1001").contains("\"LikesCount\":0"));
    }

    /**
     * Jobs 17, 14, 19 and 16: a forum thread with a photo is created from the Forum tab and shows in
     * the forum; from its page it is favourited, its photo is viewed full screen and saved, and it
     * is reported.
     */
    @Test
    public void createAForumThreadWithAPhotoThenFavouriteReportAndViewIt() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        ForumListFragment forum = tab(homeC.get(), ForumListFragment.class);
        ActivityController<CreateForumActivity> createC = newThread(homeC, forum, "My first thread", "Hello forum");
        CreateForumActivity create = createC.get();
        pickPhoto(create, create.findViewById(R.id.add_media));
        create.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the create screen to close", create::isFinishing);
        AppDriver.waitFor("the photo on the stand-in", () -> api("personal/v1/post/List?categoryId=102").contains("/files/"));
        back(createC, homeC);
        ListView list = list(forum);
        AppDriver.waitFor("the thread in the forum", () -> rows(list) > 0);
        String created = api("personal/v1/post/List?categoryId=102");
        assertTrue(created, created.contains("\"Title\":\"My first thread\"") && created.contains("/files/"));
        // The thread's row shows its photo.
        AppDriver.waitFor("the photo in the thread's row", () -> firstRowShows(list, R.id.photo_1));

        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<WallPostDetailActivity> detailC = next(homeC);
        WallPostDetailActivity detail = detailC.get();
        View screen = detail.getWindow().getDecorView();
        AppDriver.waitFor("the thread's page", () -> hasText(screen, "Hello forum") && find(screen, android.widget.CheckBox.class) != null);
        com.norrolor.jixiuapp.basemodule.model.Post thread = (com.norrolor.jixiuapp.basemodule.model.Post) list.getAdapter().getItem(0);
        String id = thread.getPostId();

        find(screen, android.widget.CheckBox.class).performClick();
        AppDriver.waitFor("the favourite on the stand-in", () -> post(id).contains("\"IsFavourite\":true"));

        it.sephiroth.android.library.widget.HListView photos = (it.sephiroth.android.library.widget.HListView) detail.findViewById(R.id.hlistview);
        // The thread's photo is the first thumbnail of the row.
        AppDriver.waitFor("the thread's photo", () -> find(photos, android.widget.ImageView.class) != null);
        ((View) find(photos, android.widget.ImageView.class).getParent()).performClick();
        ActivityController<PhotoViewPagerActivity> viewerC = next(detailC);
        // A long press on the photo offers to save it to the pictures folder.
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewPager pages = (ViewPager) viewerC.get().findViewById(R.id.pager);
        longPress(pages.getChildAt(0));
        clickDialogItem(0);
        String name = android.net.Uri.parse(thread.getSubPostList().get(0).getPhotoList().get(0).ImageUrl).getLastPathSegment();
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), name);
        AppDriver.waitFor("the photo saved", () -> saved.length() > 0);
        back(viewerC, detailC);

        detail.findViewById(R.id.report).performClick();
        ForumReportActivity report = this.<ForumReportActivity>next(detailC).get();
        ((android.widget.CheckBox) report.findViewById(R.id.second_checkbox)).setChecked(true);
        report.findViewById(R.id.post).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the report's answer", () -> ShadowDialog.getLatestDialog() != null
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), report.getString(R.string.report_success)));
    }

    /** Job 17: a forum thread with a video picked from the gallery; the video is uploaded to it and its row shows it. */
    @Test
    public void createAForumThreadWithAVideo() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        ForumListFragment forum = tab(homeC.get(), ForumListFragment.class);
        ActivityController<CreateForumActivity> createC = newThread(homeC, forum, "Rehearsal", "From today");
        CreateForumActivity create = createC.get();
        shadowOf(create.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        create.findViewById(R.id.add_video).performClick();
        clickDialogItem(0);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).getNextStartedActivity();
        java.io.File video = new java.io.File(create.getCacheDir(), "rehearsal.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(create).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        create.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the video on the stand-in", () -> {
            String all = api("personal/v1/post/List?categoryId=102");
            return all.contains("\"Title\":\"Rehearsal\"") && all.contains(".mp4\"");
        });
        back(createC, homeC);
        ListView list = list(forum);
        AppDriver.waitFor("the video in the thread's row", () -> firstRowShows(list, R.id.video_thumbnail));
    }

    /** Job 16 (rule): a report needs a reason; until one is ticked, the report button does nothing. */
    @Test
    public void aReportNeedsAReason() throws Exception {
        AppDriver.startBackend();
        call("POST", "personal/v1/Post", "{\"Type\":0,\"Title\":\"Rules\",\"Description\":\"Be kind\",\"CategoryId\":\"102\",\"IsPublished\":true}", starToken());
        ActivityController<HomeActivity> homeC = launch(true);
        ListView list = list(tab(homeC.get(), ForumListFragment.class));
        AppDriver.waitFor("the thread in the forum", () -> rows(list) > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<WallPostDetailActivity> detailC = next(homeC);
        detailC.get().findViewById(R.id.report).performClick();
        ForumReportActivity report = this.<ForumReportActivity>next(detailC).get();
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == before);
        ((android.widget.CheckBox) report.findViewById(R.id.first_checkbox)).setChecked(true);
        report.findViewById(R.id.post).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 17 (rule): a post needs a title; without one the app says so and nothing is created. */
    @Test
    public void aPostWithoutATitleIsNotCreated() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        tab(homeC.get(), WallFragment.class).getView().findViewById(R.id.add).performClick();
        CreateFeedActivity create = this.<CreateFeedActivity>next(homeC).get();
        ((TextView) create.findViewById(R.id.desc)).setText("No title here");
        create.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(create.getString(R.string.title_cannot_be_blank), ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
        assertTrue(!api("personal/v1/post/List").contains("No title here"));
    }

    /** Job 17: a text post from the Wall's "+" shows on the Wall. */
    @Test
    public void createATextPostOnTheWall() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        WallFragment wall = tab(homeC.get(), WallFragment.class);
        wall.getView().findViewById(R.id.add).performClick();
        ActivityController<CreateFeedActivity> createC = next(homeC);
        CreateFeedActivity create = createC.get();
        ((TextView) create.findViewById(R.id.title)).setText("Concert tonight");
        ((TextView) create.findViewById(R.id.desc)).setText("See you all there");
        create.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the create screen to close", create::isFinishing);
        back(createC, homeC);
        View screen = wall.getView();
        AppDriver.waitFor("the new post on the wall", () -> hasText(screen, "Concert tonight"));
    }

    /**
     * Job 15: share a Wall post; the chosen channel goes to the share SDK. A finished share is
     * confirmed on screen, a cancelled one shows nothing.
     */
    @Test
    public void shareAPostFromTheWall() throws Exception {
        HomeActivity home = home(true).get();
        ListView list = list(tab(home, WallFragment.class));
        AppDriver.waitFor("the wall's posts", () -> rows(list) > 0);
        com.umeng.socialize.ShareAction.setShareAnswer(true);
        try {
            ViewDataBinding row = DataBindingUtil.getBinding(((ViewGroup) list.getChildAt(0)).getChildAt(0));
            ((com.norrolor.jixiuapp.ui.binding.WallPostBinding) row).share.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.widget.GridView channels = shareChannels(home.getSupportFragmentManager());
            int renren = channel(channels, com.umeng.socialize.bean.SHARE_MEDIA.RENREN);
            ShadowToast.reset();
            channels.performItemClick(channels.getChildAt(renren), renren, renren);
            AppDriver.waitFor("the share's answer", () -> ShadowToast.shownToastCount() > 0);

            // A share the user cancels in the other app shows nothing.
            com.umeng.socialize.ShareAction.setShareAnswer(false);
            ShadowToast.reset();
            channels.performItemClick(channels.getChildAt(renren), renren, renren);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            com.umeng.socialize.ShareAction.setShareAnswer(false);
        }
    }

    /** Job 15: share the playing album from the Home tab. */
    @Test
    public void shareTheAlbumFromHome() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180_000, 0));
        HomeActivity home = home(true).get();
        HomeFragment page = tab(home, HomeFragment.class);
        TextView title = (TextView) home.findViewById(R.id.toolbar_title);
        AppDriver.waitFor("the album's first track", () -> "Song one".contentEquals(title.getText()));
        settle();
        com.umeng.socialize.ShareAction.setShareAnswer(true);
        try {
            page.getView().findViewById(R.id.share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.widget.GridView channels = shareChannels(page.getChildFragmentManager());
            int renren = channel(channels, com.umeng.socialize.bean.SHARE_MEDIA.RENREN);
            ShadowToast.reset();
            channels.performItemClick(channels.getChildAt(renren), renren, renren);
            AppDriver.waitFor("the share's answer", () -> ShadowToast.shownToastCount() > 0);
        } finally {
            com.umeng.socialize.ShareAction.setShareAnswer(false);
        }
    }

    /** The channels of the share picker on screen. */
    static android.widget.GridView shareChannels(FragmentManager fm) {
        com.umeng.ui.ShareDialogFragment dialog = (com.umeng.ui.ShareDialogFragment) fm.findFragmentByTag("");
        return (android.widget.GridView) dialog.getView().findViewById(R.id.grid_view);
    }

    static int channel(android.widget.GridView channels, com.umeng.socialize.bean.SHARE_MEDIA media) {
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if (((com.umeng.model.ShareItem) channels.getAdapter().getItem(i)).getShareMedia() == media) {
                return i;
            }
        }
        throw new AssertionError("no " + media + " channel");
    }

    /** Job 44: on start, Home fetches the sticker packs and stores each sticker's image for the keypads. */
    @Test
    public void stickerPacksAreDownloadedInTheBackground() throws Exception {
        home(false);
        java.io.File pack = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "emojiimage/emoji_1005");
        AppDriver.waitFor("the pack's stickers on disk", () -> new java.io.File(pack, "[wave].png").length() > 0
                && new java.io.File(pack, "[heart].png").length() > 0);
    }

    /** Job 42: Profile, My posts lists the user's posts; one is deleted from there. */
    @Test
    public void myPostsListsOwnPostsAndDeletesOne() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        ListView list = myList(homeC, R.id.my_post);
        // The star's own posts: the welcome post, the videos, the albums and the sticker pack.
        AppDriver.waitFor("the user's posts", () -> rows(list) == 6);
        // The screen asks for its first page twice (on resume and from the list's load-more).
        settle();
        int welcome = 0;
        while (!"1001".equals(((com.norrolor.jixiuapp.basemodule.model.Post) list.getAdapter().getItem(welcome)).getPostId())) {
            welcome++;
        }
        list.setSelection(welcome);
        int at = welcome;
        View[] row = new View[1];
        AppDriver.waitFor("the welcome post's row", () -> (row[0] = list.getChildAt(at - list.getFirstVisiblePosition())) != null
                && hasText(row[0], "Welcome"));
        row[0].findViewById(R.id.btn_cross_action).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the post gone from the stand-in and the list", () -> !api("personal/v1/post/List").contains("\"PostId\":\"1001\"")
                && rows(list) == 5 && !hasText(list, "Welcome"));
    }

    /** Job 42: Profile, My favourites lists the favourited forum thread; un-favouriting there removes it. */
    @Test
    public void myFavouritesListsAndUnfavourites() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        String thread = apiPost("personal/v1/Post", "{\"Type\":0,\"Title\":\"Rules\",\"Description\":\"Be kind\",\"CategoryId\":\"102\",\"IsPublished\":true}");
        String id = thread.replaceAll("^\\{\"PostId\":\"(\\d+)\".*", "$1");
        apiPost("personal/v1/Post/Favourite?postId=" + id, "{}");
        ListView list = myList(homeC, R.id.my_favourite);
        AppDriver.waitFor("the favourite", () -> rows(list) == 1);
        list.getChildAt(0).findViewById(R.id.btn_cross_action).performClick();
        AppDriver.waitFor("the favourite gone from the stand-in", () -> "[]".equals(api("personal/v1/Post/Favourite")));
        assertEquals(0, rows(list));
    }

    /** From the Forum tab the user opens the create screen and writes the thread's title and text. */
    ActivityController<CreateForumActivity> newThread(ActivityController<HomeActivity> homeC, ForumListFragment forum, String title, String text) throws Exception {
        forum.getView().findViewById(R.id.add).performClick();
        ActivityController<CreateForumActivity> createC = next(homeC);
        ((TextView) createC.get().findViewById(R.id.title)).setText(title);
        ((TextView) createC.get().findViewById(R.id.desc)).setText(text);
        return createC;
    }

    /** The list's first row shows this image view with the picture its loader fetched. */
    static boolean firstRowShows(ListView list, int id) {
        View image = list.getChildAt(0) != null ? list.getChildAt(0).findViewById(id) : null;
        return image != null && image.isShown() && image.getTag() instanceof com.bumptech.glide.request.Request
                && ((com.bumptech.glide.request.Request) image.getTag()).isComplete();
    }

    /** The list's rows, without its load-more footer. */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    /** Opens Profile and one of its post lists. */
    ListView myList(ActivityController<HomeActivity> homeC, int entry) throws Exception {
        homeC.get().findViewById(R.id.profile_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        homeC.get().findViewById(entry).performClick();
        com.norrolor.jixiuapp.ui.post.MyPostActivity mine = this.<com.norrolor.jixiuapp.ui.post.MyPostActivity>next(homeC).get();
        ListView list = (ListView) mine.findViewById(R.id.list_view);
        AppDriver.waitFor("the list", () -> list.getAdapter() != null);
        return list;
    }

    static ListView list(Fragment f) {
        ListView list = (ListView) f.getView().findViewById(R.id.list_view);
        AppDriver.waitFor("the list", () -> list.getAdapter() != null);
        return list;
    }

    /** The posts kept in the app's post cache (Post.db). */
    static String cached() {
        java.io.File db = RuntimeEnvironment.getApplication().getDatabasePath("Post.db");
        if (!db.exists()) {
            return "";
        }
        StringBuilder all = new StringBuilder();
        try (android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openDatabase(db.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor c = d.rawQuery("select gson from main_post_table", null)) {
            while (c.moveToNext()) {
                all.append(c.getString(0));
            }
        } catch (RuntimeException e) {
            return "";
        }
        return all.toString();
    }

    /** Picks a photo through the screen's own photo picker, as from the gallery. */
    static void pickPhoto(android.app.Activity screen, View addButton) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        addButton.performClick();
        clickDialogItem(0);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        java.io.File photo = new java.io.File(screen.getCacheDir(), "photo.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    static boolean hasText(View v, String text) {
        return withText(v, text) != null;
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Follows the screen that from starts, as the host would: from is paused and stopped, the next one resumed. */
    <T extends android.app.Activity> ActivityController<T> next(ActivityController<? extends android.app.Activity> from) throws Exception {
        Intent intent = AppDriver.nextStarted(from.get());
        from.pause();
        ActivityController<T> to = AppDriver.open(intent);
        from.stop();
        return to;
    }

    /** The user comes back from a finished screen to the one under it. */
    static void back(ActivityController<? extends android.app.Activity> top, ActivityController<? extends android.app.Activity> under) {
        top.pause();
        under.restart().resume();
        top.stop().destroy();
    }

    /** Asks the stand-in backend directly, as the signed-in user (the server runs on its own threads). */
    static String api(String path) {
        return call("GET", path, null, TokenPreferences.getUserAccessToken(RuntimeEnvironment.getApplication()));
    }

    static String apiPost(String path, String body) {
        return call("POST", path, body, TokenPreferences.getUserAccessToken(RuntimeEnvironment.getApplication()));
    }

    static String call(String method, String path, String body, String token) {
        return AppDriver.api(method, path + (path.contains("?") ? "&" : "?") + "accessToken=" + token, body);
    }

    /** The star's own sign-in, straight on the backend, for setting up what the star posted before. */
    static String starToken() {
        return field(call("POST", "core/v1/appUser/Login", "{\"Email\":\"owner@standin.local\",\"Password\":\"owner-pass\"}", ""), "AccessToken");
    }

    static String field(String json, String key) {
        return new com.google.gson.JsonParser().parse(json).getAsJsonObject().get(key).getAsString();
    }

    /** A fan registers with her phone and comments on the welcome post; returns her user id. */
    static String fanComments(String text) {
        com.google.gson.JsonObject fan = AppDriver.registerFan("13900000001", "fan-pass", "Ann");
        call("POST", "personal/v1/Post/Comment?postId=1001", "{\"Text\":\"" + text + "\"}", fan.get("AccessToken").getAsString());
        return fan.get("AppUserId").getAsString();
    }

    static String post(String id) {
        return api("personal/v1/Post/Get?postId=" + id);
    }

    /** Waits until the app's jobs and background tasks are done and their results are on screen. */
    static void settle() {
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        AppDriver.waitFor("the app to settle", () -> {
            boolean idle = com.norrolor.jixiuapp.post.PostModule.getJobManager().count() == 0
                    && com.norrolor.jixiuapp.ui.MyApplication.getJobManager().count() == 0
                    && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] > 2;
        });
    }

    /** Holds a finger on the view until the long press fires, as the photo view's gestures expect. */
    static void longPress(View v) {
        long down = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Picks an item of the list dialog on screen. */
    static void clickDialogItem(int position) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        items.performItemClick(items.getChildAt(position), position, position);
    }

    /** The Daily sub-tab of this type, once the pager has built it (Home, Wall and Forum come first). */
    static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        Object[] found = new Object[1];
        AppDriver.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : fragments(home.getSupportFragmentManager())) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Launches the app; signs in as the star's own account through the login screen when asked. */
    static ActivityController<HomeActivity> home(boolean signIn) throws Exception {
        AppDriver.startBackend();
        return launch(signIn);
    }

    /** Launches the app against the backend as it stands. */
    static ActivityController<HomeActivity> launch(boolean signIn) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        LoginActivity login = AppDriver.<LoginActivity>open(AppDriver.nextStarted(splash)).get();
        if (signIn) {
            ((TextView) login.findViewById(R.id.login_id)).setText("13800000000");
            ((TextView) login.findViewById(R.id.login_password)).setText("owner-pass");
            login.findViewById(R.id.login).performClick();
        } else {
            shadowOf(login).clickMenuItem(R.id.close);
        }
        return AppDriver.<HomeActivity>open(AppDriver.nextStarted(login));
    }

    static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> all = new ArrayList<>();
        if (fm.getFragments() != null) {
            for (Fragment f : fm.getFragments()) {
                if (f != null) {
                    all.add(f);
                    if (f.isAdded()) all.addAll(fragments(f.getChildFragmentManager()));
                }
            }
        }
        return all;
    }
}
