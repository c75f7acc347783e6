/*
 * Takes a wall video post through playback, offline download, listing and deletion, and separately
 * checks that a denied storage permission leads only to a permission request. openWallVideo moves
 * Home's pager to the wall tab and scrolls its list until a Type 2 post is on screen. It then
 * finds the horizontal video strip by a recursive view search, taps the first clip and opens the
 * PlayVideoActivity that was started. Results are checked through OfflineVideoStore and
 * DownloadVideoUtil as well as through the screens.
 */
package com.norrolor.jixiuapp.ui.offline;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.videoplayer.PlayVideoActivity;
import com.norrolor.jixiuapp.ui.wall.WallFragment;
import com.norrolor.jixiuapp.util.download.DownloadVideoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import it.sephiroth.android.library.widget.HListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: watch a wall video, download it for offline use, and list and delete it offline.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
        // The user allows the app to keep files on the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void wallVideoIsDownloadedThenListedAndDeletedOffline() throws Exception {
        HomeActivity home = home();
        PlayVideoActivity player = openWallVideo(home);
        // The download menu click starts the work; the wait polls the store until it holds at
        // least one video.
        shadowOf(player).clickMenuItem(R.id.action_download);
        AppDriver.waitFor("the download to finish", () -> !OfflineVideoStore.getVideos(player).isEmpty());
        // The first stored video is the one just downloaded; its parent post title and its file
        // are checked.
        VideoPost video = OfflineVideoStore.getVideos(player).get(0);
        assertEquals("Concert clip", video.parentPostTitle);
        // isFileExist confirms the file exists on the device, not only the store's entry for it.
        assertTrue(DownloadVideoUtil.isFileExist(video));

        home.findViewById(R.id.profile_tab).performClick();
        // The offline videos entry exists only once the profile tab's views have been built.
        AppDriver.waitFor("the profile", () -> home.findViewById(R.id.offline_video) != null);
        home.findViewById(R.id.offline_video).performClick();
        OfflineVideoActivity offline = AppDriver.<OfflineVideoActivity>open(AppDriver.nextStarted(home)).get();
        ListView list = (ListView) offline.findViewById(R.id.list_view);
        // Rows are counted without the list's headers and footers, and exactly one downloaded
        // video is expected.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The delete menu item, then select all and confirm delete, lead to the latest dialog,
        // which is taken to be the confirmation.
        shadowOf(offline).clickMenuItem(R.id.delete);
        offline.findViewById(R.id.select_all).performClick();
        offline.findViewById(R.id.confirm_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the deletion; the store is then polled until empty, and the
        // file must be gone as well.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the deletion", () -> OfflineVideoStore.getVideos(offline).isEmpty());
        assertFalse(DownloadVideoUtil.isFileExist(video));
    }

    @Test
    public void withoutStoragePermissionTheDownloadOnlyAsksForIt() throws Exception {
        // Only write permission is denied; read permission stays granted from setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayVideoActivity player = openWallVideo(home());
        shadowOf(player).clickMenuItem(R.id.action_download);
        // The first permission in the last request must be write storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing is queued for download and nothing is stored, so the denied path only asks for
        // the permission.
        assertTrue(DownloadVideoUtil.isDownloadingPostEmpty());
        assertTrue(OfflineVideoStore.getVideos(player).isEmpty());
    }

    /** From the Daily tab's wall, the user taps the video of the video post. */
    private static PlayVideoActivity openWallVideo(HomeActivity home) throws Exception {
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        // The pager needs more than one page before index 1, the wall, can be selected.
        AppDriver.waitFor("the Daily tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 1);
        tabs.setCurrentItem(1);
        View[] clip = new View[1];
        // videoRow returns null while it is still scrolling, so each poll moves the list until the
        // video strip is visible.
        AppDriver.waitFor("the wall's video post", () -> (clip[0] = videoRow(home)) != null);
        // The post's row of videos sits in the list's scroller; the user taps the first one.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) clip[0]).getChildAt(0)).getChildAt(0);
        // Taps the first clip in the strip; its click starts the player activity opened below.
        row.getChildAt(0).performClick();
        return AppDriver.<PlayVideoActivity>open(AppDriver.nextStarted(home)).get();
    }

    private static View videoRow(HomeActivity home) {
        WallFragment wall = AppDriver.findFragment(home.getSupportFragmentManager(), WallFragment.class);
        if (wall == null || wall.getView() == null) {
            return null;
        }
        // The user scrolls the wall down to the video post.
        ListView list = (ListView) wall.getView().findViewById(R.id.list_view);
        // Scans all items and scrolls to the first Type 2 post outside the visible range,
        // returning null so the caller polls again after layout. For example, a video post at
        // position 5 with positions 0 to 3 visible gets setSelection(5); the next poll finds it
        // visible and searches the view tree.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Post && ((Post) item).Type == 2
                    && (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition())) {
                list.setSelection(i);
                return null;
            }
        }
        return find(wall.getView());
    }

    private static View find(View v) {
        // Only a shown HListView with at least one child counts, so strips that are hidden or not
        // yet filled are skipped.
        if (v instanceof HListView && v.isShown() && ((HListView) v).getChildCount() > 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // A depth-first search over the children in order, where the first match found wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Launcher to Home as a guest, as AppStartTest goes. */
    private HomeActivity home() throws Exception {
        return AppDriver.enterAsGuest();
    }
}
