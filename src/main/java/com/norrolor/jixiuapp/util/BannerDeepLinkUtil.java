/*
 * Tests a menu id or screen id against the menus that MenuCache maps to the VAV_PROFILE and
 * VAV_CHATROOM screens, and starts HomeActivity or the wall post detail screen for a banner. Each
 * check method fills the static screenIds and menuIds lists through setList, scans menuIds and
 * clears both lists before returning, so they are empty between calls.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.ScreenModel;
import com.norrolor.jixiuapp.category.menu.MenuCache;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.jixiuapp.android.app.R;

import java.util.ArrayList;

public class BannerDeepLinkUtil {

    /**
     * setList appends without clearing, so the clear at the end of each check keeps the lists from
     * growing on every call; the lists hold no lock.
     */
    private static ArrayList<Integer> screenIds = new ArrayList<>();
    private static ArrayList<Integer> menuIds = new ArrayList<>();

    // Screen ids whose menus are checked by checkLogin
    private static void setScreenModelList() {
        screenIds.add(ScreenModel.VAV_PROFILE);
        screenIds.add(ScreenModel.VAV_CHATROOM);
    }

    /**
     * Screens with no cached menu are left out, so menuIds can be shorter than screenIds.
     */
    private static void setList(Context context) {
        setScreenModelList();
        for (Integer screenId : screenIds) {
            Menu menu = MenuCache.getMenuByScreenId(context, screenId);
            if (menu != null) {
                menuIds.add(menu.getMenuId());
            }
        }
    }

    /**
     * Returns true when menuId equals the menu id of any screen in screenIds. The loop does not
     * break early, but the result is the same.
     */
    public static boolean checkLogin(Context context, int menuId) {
        setList(context);
        boolean isLogInAlready = false;
        for (Integer listedMenuId : menuIds) {
            // listedMenuId is unboxed here, so ids are compared by value.
            isLogInAlready = (menuId == listedMenuId) ? true : isLogInAlready;
        }
        screenIds.clear();
        menuIds.clear();
        return isLogInAlready;
    }

    /**
     * True when the menu for screenId, or its parent menu, matches a listed menu id; a screenId
     * with no cached menu gives false.
     */
    public static boolean checkLoginByScreenId(Context context, int screenId) {
        setList(context);
        boolean isLogInAlready = false;
        Menu menu = MenuCache.getMenuByScreenId(context, screenId);
        for (Integer listedMenuId : menuIds) {
            isLogInAlready = (menu != null && (listedMenuId == menu.getMenuId() || listedMenuId == menu.getParentMenuId())) ? true : isLogInAlready;
        }
        screenIds.clear();
        menuIds.clear();
        return isLogInAlready;
    }

    public static void checkActivity(Context packageContext, int screenId, int bannerType, int menuId) {
    }

    public static void startActivityWithMenu(Context context, int menuId) {

    }

    public static void startFragment(Context context, int bannerType, int menuId, int parentId) {

        Intent i = new Intent(context, HomeActivity.class);
        Bundle b = new Bundle();
        // A parentId of 0 means no parent, and the parentMenuId extra is then left out.
        if (parentId != 0) {
            b.putInt("parentMenuId", parentId);
        }

        b.putInt("menuId", menuId);
        b.putInt("screenType", bannerType);


        i.putExtras(b);
        context.startActivity(i);
    }


    // Object type 13 opens the wall post detail screen
    public static void startDeepLinkingActivity(Context context, int objectType, Post post) {
        if (objectType == 13) {
            WallPostDetailActivity.show(context, post);
        } else
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

}
