/*
 * Carries either a copied menu list or a single Menu. The getter for the other field returns null.
 */
package com.norrolor.jixiuapp.menu.event;

import com.norrolor.jixiuapp.basemodule.model.Menu;

import java.util.ArrayList;

public final class MenuListEvent {

    private ArrayList<Menu> menus;
    private Menu menu;

    public MenuListEvent(final ArrayList<Menu> menus) {
	// Copies the list itself, not the Menu objects, so later adds or removes on the caller's list
	// do not change this event.
	this.menus = new ArrayList<Menu>(menus);
    }

    public MenuListEvent(final Menu menu) {
	this.menu = menu;
    }

    public final Menu getMenu() { return menu; }

    public final ArrayList<Menu> getMenus() { return menus; }
}
