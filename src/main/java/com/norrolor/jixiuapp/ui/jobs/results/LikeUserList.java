/*
 * Carries the list of users who liked something as a single result object. The list is held and
 * returned as passed in.
 */
package com.norrolor.jixiuapp.ui.jobs.results;

import com.norrolor.jixiuapp.basemodule.model.AppUser;

import java.util.ArrayList;

public class LikeUserList {
    private final ArrayList<AppUser> likeUserList;

    public LikeUserList(ArrayList<AppUser> likeUserList) {
        this.likeUserList = likeUserList;
    }

    public ArrayList<AppUser> getLikeUserList() {
        return likeUserList;
    }
}
