/*
 * Supplies the two pages of a follow screen: page 0 is the following list and page 1 is the
 * followers list, each a FollowerListFragment.
 */
package com.norrolor.jixiuapp.ui.follower.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrolor.jixiuapp.ui.follower.FollowerListFragment;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FollowerPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public FollowerPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount fixes two pages, so 0 and 1 are the positions the pager asks for.
        switch (position) {
            case 0:
                return FollowerListFragment.newInstance(true);
            case 1:
                return FollowerListFragment.newInstance(false);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // "NA" is used only for positions other than 0 and 1; the real titles come from string
        // resources, which is why the context is kept.
        String tabTitle = "NA";

        switch (position) {
            case 0:
                tabTitle = context.getString(R.string.followed);
                break;
            case 1:
                tabTitle = context.getString(R.string.fans);
                break;
        }

        return tabTitle;
    }
}
