/*
 * Starts menu list requests, either by version or with a callback.
 */
package com.norrolor.jixiuapp.menu;

public interface MenuListPresenter {

    public void getMenuList();

    public void getMenuListWithVersion(final int version);

    public void getMenuList(final MenuListCallback callback);
    
}
