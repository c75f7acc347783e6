/*
 * Caches the menu list in a static field, loading it lazily from the MenuFileHandler file in the
 * app's private files directory and saving it there through writeMenu. Lookups go through the
 * cache, so a failed load leaves it null and the next call retries the read.
 */
package com.norrolor.jixiuapp.category.menu;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.ScreenModel;

import java.io.IOException;
import java.util.ArrayList;

public final class MenuCache {

	private static ArrayList<Menu> menus = null;
	
	/**
	 * Reads the menu from storage if it is not cached yet.
	 */
	public static ArrayList<Menu> getInstance(Context context){
		Context appContext = context.getApplicationContext();
		
		if(menus == null){
			try{
				// readMenu returns null when the file cannot be read, and copying null throws, so
				// the catch leaves menus null and a later call tries again.
				menus = new ArrayList<Menu>(readMenu(appContext));
			} catch(Exception e){
				menus  = null;
			}
		}
		
		return menus;
	}
	
	public static boolean hasProfileMenuTab(Context context){
		Context appContext = context.getApplicationContext();
		
		if(menus == null){
			try{
				menus = new ArrayList<Menu>(readMenu(appContext));
			} catch(Exception e){
				menus  = null;
			}
		}
		
		// Only top-level menus are checked, so a profile screen placed in a submenu gives false.
		if(menus != null && !menus.isEmpty()){
			for(Menu menu : menus){
				if(menu.ScreenModel != null && menu.ScreenModel.ScreenId == ScreenModel.PROFILE){
					return true;
				}
			}
		}
		
		return false;
	}

	public static void writeMenu(Context context, ArrayList<Menu> menus) {
		// The cache is updated before the write, so callers see the new menus even if saving fails
		// and only a stack trace is printed.
		MenuCache.menus = menus;

		try {
			FileUtils.writeFile(
					context.getFileStreamPath("MenuFileHandler"),
					menus.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<Menu> readMenu(Context context) {
		String menuJsonStringText = null;
		try {
			menuJsonStringText = FileUtils.readFile(context
					.getFileStreamPath("MenuFileHandler"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return Menu.deserilizeList(menuJsonStringText);
	}
	
	public static Menu getMenuByScreenId(Context context, int screenId){
		Menu returnMenu = null;
		boolean isFound = false;
		
		ArrayList<Menu> cachedMenus = MenuCache.getInstance(context);
		if (cachedMenus == null) return null;
		// Menus are scanned in list order; each top-level menu is checked first, then its direct
		// submenus, and the first match wins. getSubMenuList must not return null, since isEmpty
		// is called on it directly.
		for (Menu menu : cachedMenus)
		{
			//Check if root menu is desired target screen
			if (menu.ScreenModel != null && menu.ScreenModel.ScreenId == screenId)
			{
				returnMenu = menu;
				isFound = true;
				break;
			}
			
			//if root menu is not matching then search in submenu
			if (!menu.getSubMenuList().isEmpty())
			{
				for (Menu subMenu : menu.getSubMenuList())
				{
					if (subMenu.getScreenModel() != null && subMenu.getScreenModel().ScreenId == screenId)
					{
						returnMenu = subMenu;
						isFound = true;
						break;
					}
				}
			}
			else if (menu.getScreenModel() != null && menu.getScreenModel().ScreenId == screenId) //if no submenu than check if the root menu is matching
			{
				returnMenu = menu;
				isFound = true;
				break;
			}
			
			if (isFound)
			{
				break;
			}
		}
		
		return returnMenu;
	}
}
