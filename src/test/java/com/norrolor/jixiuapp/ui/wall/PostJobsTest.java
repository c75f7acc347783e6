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

import org.junit.Test;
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
        HomeActivity home = home(true);
        HomeFragment hf = tab(home, HomeFragment.class);
        View like = hf.getView().findViewById(R.id.like);
        AppDriver.waitFor("a while", () -> waited());
        like.performClick();
        start = 0;
        AppDriver.waitFor("a while", () -> waited());
        System.out.println("LIKE " + api("personal/v1/Post/Get?postId=1001"));
        WallFragment wall = tab(home, WallFragment.class);
        android.widget.ListView list = (android.widget.ListView) wall.getView().findViewById(R.id.list_view);
        AppDriver.waitFor("wall posts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        WallPostDetailActivity detail = AppDriver.<WallPostDetailActivity>open(AppDriver.nextStarted(home)).get();
        ((TextView) detail.findViewById(R.id.edit_comment)).setText("Nice one");
        detail.findViewById(R.id.btn_submit).performClick();
        start = 0;
        AppDriver.waitFor("a while", () -> waited());
        dump(detail.getWindow().getDecorView(), "");
        System.out.println("COMMENTS " + api("personal/v1/Post/Comments?postId=1000"));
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
    static HomeActivity home(boolean signIn) throws Exception {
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
        return AppDriver.<HomeActivity>open(AppDriver.nextStarted(login)).get();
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
