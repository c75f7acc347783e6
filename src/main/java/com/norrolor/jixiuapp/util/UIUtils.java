/*
 * Keeps a shared, static lookup of state names by numeric id.
 */
package com.norrolor.jixiuapp.util;

import android.util.SparseArray;

import com.norrolor.jixiuapp.basemodule.model.CountryState;

import java.util.ArrayList;

public class UIUtils {
    public static SparseArray<String>stateNames;

    public static void putStateList(ArrayList<CountryState>list){
        // Each call replaces the whole table; a StateId that is not an integer throws
        // NumberFormatException.
        stateNames=new SparseArray<>();
        for(int i=0;i<list.size();i++){
            stateNames.append(Integer.parseInt(list.get(i).StateId),list.get(i).Name);
        }
    }
    public static String getState(int id){
        if(stateNames!=null){
            // An id that is not in the table gives null; "" only means nothing was loaded yet.
            return  stateNames.get(id);
        }
        else {
            return "";
        }

    }

}
