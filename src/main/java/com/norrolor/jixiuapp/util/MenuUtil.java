/*
 * Finds menu entries by folder id (the ScreenId of their ScreenModel) through a depth-first search
 * of the root menus held by MenuCache, then reads values from the entry it finds. getMenu tries
 * each cached root in order and returns the first match. getExtraValue and getCategory turn a miss
 * into "" or null.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.ScreenModel;
import com.norrolor.jixiuapp.category.menu.MenuCache;

public class MenuUtil {

    public static Menu getGuildMenu(Context context, int folderId) {
        // Searches only the subtree under the menu whose ScreenId is GROUP_LAYOUT, and returns null
        // if that menu is absent.
        Menu landingFolder = getMenu(context, ScreenModel.GROUP_LAYOUT);
        if (landingFolder != null) {
            return searchMenu(landingFolder, folderId);
        }
        return null;
    }

    /**
     * Returns the menu itself when its id matches. Otherwise it checks each child's id and then
     * searches that child's subtree before moving to the next sibling, so the first match in
     * pre-order wins. For example, with children 2 (which holds child 5) and 5, a search for 5
     * returns the entry under 2. Every node it visits must have a non-null ScreenModel.
     */
    public static Menu searchMenu(Menu menu, int folderId) {
        if (menu.getScreenModel().ScreenId != folderId) {
            if (menu.getSubMenuList() != null && !menu.getSubMenuList().isEmpty()) {
                Menu found = null;
                for (Menu subMenu : menu.getSubMenuList()) {
                    if (subMenu.getScreenModel().ScreenId == folderId) {
                        found = subMenu;
                    }
                    if (found == null) {
                        found = MenuUtil.searchMenu(subMenu, folderId);
                    }
                    if (found != null) {
                        return found;
                    }
                }
            }
            // No match anywhere in this subtree, so the method returns null.
            menu = null;
        }

        return menu;
    }

    public static String getExtraValue(Context context, int folderId) {
        Menu menu = getMenu(context, folderId);
        if (menu != null) {
            return menu.getExternalValue();
        } else {
            return "";
        }
    }

    public static Menu getMenu(Context context, int folderId) {
        // A null cache means no menus are loaded, and every lookup misses.
        if (MenuCache.getInstance(context) == null) {
            return null;
        }
        for (Menu menu : MenuCache.getInstance(context)) {
            Menu result = searchMenu(menu, folderId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public static Category getCategory(Context context, int folderId) {
        Menu menu = getMenu(context, folderId);
        if (menu != null && menu.getCategoryModel() != null) {
            return menu.getCategoryModel();
        }
        return null;
    }

}
