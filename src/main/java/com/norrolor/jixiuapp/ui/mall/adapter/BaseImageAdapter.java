/*
 * Lets subclasses build pager pages the way list adapters build rows. destroyItem detaches a page
 * and keeps it in a pool, and instantiateItem passes the most recently pooled view to getView for
 * reuse, or null when the pool is empty. The page view is its own key object, so isViewFromObject
 * compares by identity.
 */
package com.norrolor.jixiuapp.ui.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that builds its pages through getView, like a list adapter, and hands removed pages
 * back to getView as convertView.
 */
public abstract class BaseImageAdapter extends PagerAdapter {

    private final List<View> recycledViews = new ArrayList<>();

    /**
     * The returned view must have no parent, because instantiateItem adds it to the container
     * straight away.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taking from the end of the list avoids shifting the remaining entries.
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
