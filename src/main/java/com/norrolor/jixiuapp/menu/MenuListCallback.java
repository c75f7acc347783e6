/*
 * Receives the outcome of a menu request: either the error or the fetched menu list.
 */
package com.norrolor.jixiuapp.menu;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.MyException;

import java.util.ArrayList;

public interface MenuListCallback {

    public void onErrorMessage(MyException ex);

    public void onMenuGetList(ArrayList<Menu> menus);

}
