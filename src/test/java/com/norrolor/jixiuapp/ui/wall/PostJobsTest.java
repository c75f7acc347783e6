package com.norrolor.jixiuapp.ui.wall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.SplashScreenActivity;
import com.norrolor.jixiuapp.ui.home.HomeFragment;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;

import android.widget.ListView;

import com.norrolor.jixiuapp.ui.forum.CreateForumActivity;
import com.norrolor.jixiuapp.ui.forum.ForumListFragment;
import com.norrolor.jixiuapp.ui.forum.ForumReportActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    @Test
    public void explore() throws Exception {
        ActivityController<HomeActivity> homeC = home(true);
        HomeActivity home = homeC.get();
        ForumListFragment forum = tab(home, ForumListFragment.class);
        forum.getView().findViewById(R.id.add).performClick();
        ActivityController<CreateForumActivity> createC = next(homeC);
        CreateForumActivity create = createC.get();
        ((TextView) create.findViewById(R.id.title)).setText("My first thread");
        ((TextView) create.findViewById(R.id.desc)).setText("Hello forum");
        shadowOf(create.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        create.findViewById(R.id.add_media).performClick();
        clickDialogItem(0);
        Intent chooser = shadowOf(create).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(create.getCacheDir(), "photo.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        create.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("create to finish", () -> create.isFinishing());
        back(createC, homeC);
        ListView list = (ListView) forum.getView().findViewById(R.id.list_view);
        AppDriver.waitFor("forum post", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<WallPostDetailActivity> detailC = next(homeC);
        WallPostDetailActivity detail = detailC.get();
        start = 0;
        AppDriver.waitFor("a while", () -> waited());
        dump(detail.getWindow().getDecorView(), "");
        android.widget.CheckBox fav = find(detail.getWindow().getDecorView(), android.widget.CheckBox.class);
        fav.performClick();
        detail.findViewById(R.id.report).performClick();
        ActivityController<ForumReportActivity> reportC = next(detailC);
        ForumReportActivity report = reportC.get();
        ((android.widget.CheckBox) report.findViewById(R.id.second_checkbox)).setChecked(true);
        report.findViewById(R.id.post).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        start = 0;
        AppDriver.waitFor("a while", () -> waited());
        android.app.Dialog done = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dump(done.getWindow().getDecorView(), "");
        System.out.println("POSTS " + api("personal/v1/post/List?categoryId=102"));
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
    static <T extends android.app.Activity> ActivityController<T> next(ActivityController<? extends android.app.Activity> from) throws Exception {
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

    /** Picks an item of the list dialog on screen. */
    static void clickDialogItem(int position) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        items.performItemClick(items.getChildAt(position), position, position);
    }

    /** Asks the stand-in backend directly (from the test thread; the server runs on its own threads). */
    static String api(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18089/api/" + path).openConnection();
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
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

    private static long start;
    private static boolean waited() {
        if (start == 0) start = System.currentTimeMillis();
        return System.currentTimeMillis() - start > 4000;
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + text + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), ind + "  ");
            }
        }
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + v.getId();
        }
    }

    /** Launches the app; signs in as the star's own account through the login screen when asked. */
    static ActivityController<HomeActivity> home(boolean signIn) throws Exception {
        AppDriver.startBackend();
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
