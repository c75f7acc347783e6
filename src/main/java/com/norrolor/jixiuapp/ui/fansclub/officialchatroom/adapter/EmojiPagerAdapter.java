/*
 * Serves pages by index from the list handed to the constructor. That list is kept by reference,
 * so the page count follows its size.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments; every page title is blank.
 */
public final class EmojiPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;

    public EmojiPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override public final CharSequence getPageTitle(int position) {
         return "    ";
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this whenever a page must be created, including after it
        // dropped that page. The same list entry is then handed back again.
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }
}
