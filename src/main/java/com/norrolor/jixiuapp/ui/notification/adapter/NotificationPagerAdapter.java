/*
 * Supplies the three pages of the notification pager: a MessageListFragment at 0, a
 * CommentNotificationFragment at 1 and a NotificationListFragment at 2. getItem builds the
 * fragment for a position and getPageTitle gives the matching string resource; both switch on the
 * same positions 0 to 2, matching getCount.
 */
package com.norrolor.jixiuapp.ui.notification.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.notification.CommentNotificationFragment;
import com.norrolor.jixiuapp.ui.notification.MessageListFragment;
import com.norrolor.jixiuapp.ui.notification.systemnotification.NotificationListFragment;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class NotificationPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve page title strings.
     */
    private Context context;

    public NotificationPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 leave this null; the pager only asks for positions below
        // getCount, so that case does not arise.
        BaseFragment baseFragment = null;
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for the
        // position yet, so each page fragment is created once and then reused.
        switch (position) {
            case 0:
                baseFragment = MessageListFragment.newInstance();
                break;

            case 1:
                baseFragment = CommentNotificationFragment.newInstance();
                break;
            case 2:
                baseFragment = NotificationListFragment.newInstance();
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fallback title for any position not handled below.
        String title = "NA";
        switch (position) {
            case 0:
                title = context.getString(R.string.chat);
                break;
            case 1:
                title = context.getString(R.string.comment);
                break;
            case 2:
                title = context.getString(R.string.others);
                break;
        }
        return title;
    }
}
