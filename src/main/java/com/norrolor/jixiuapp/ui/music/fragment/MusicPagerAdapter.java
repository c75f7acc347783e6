/*
 * Holds the track list and creates one SongCardFragment per track, keeping the live fragments by
 * position. As a page-change listener it rescales the root views of the card being left and the
 * card being approached in step with the scroll offset, so the centred card is drawn at full size
 * and its neighbours at 0.7. The scaling only runs if the caller adds this adapter as the pager's
 * page-change listener.
 */
package com.norrolor.jixiuapp.ui.music.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One SongCardFragment per track. While the pager scrolls, the current card shrinks and the next
 * one grows, so the card in the middle is the largest.
 */
public class MusicPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    static final float BIG_SCALE = 1.0f;
    static final float SMALL_SCALE = 0.7f;
    /**
     * The range scrolling interpolates over: 1.0 − 0.7 = 0.3.
     */
    private static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private final Activity context;
    private final ViewPager viewPager;
    private final List<MusicTrack> tracks = new ArrayList<>();
    /**
     * Only positions that are currently instantiated are present; destroyItem removes them.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public MusicPagerAdapter(Activity context, FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.context = context;
        this.viewPager = viewPager;
    }

    public void addAll(List<MusicTrack> list) {
        // Replaces the whole track list rather than appending to it.
        tracks.clear();
        tracks.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new card starts large only if it is the pager's current page; neighbours start small.
        float scale = position == viewPager.getCurrentItem() ? BIG_SCALE : SMALL_SCALE;
        return SongCardFragment.newInstance(context, tracks.get(position), scale);
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all cards, so addAll's
        // new track list is shown in full.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropped before the superclass detaches the fragment, so scrolling never rescales a
        // destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null if no fragment exists at that position, its view is not yet created, or its
     * root is not a CarouselLinearLayout.
     */
    private CarouselLinearLayout getRootView(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        View root = fragment.getView().findViewById(R.id.root_container);
        return root instanceof CarouselLinearLayout ? (CarouselLinearLayout) root : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CarouselLinearLayout current = getRootView(position);
        // position + 1 may be past the last track; the lookup then finds nothing and that card is
        // skipped.
        CarouselLinearLayout next = getRootView(position + 1);
        if (current != null) {
            // The offset runs from 0 to 1 as the next page slides in. At 0.5 both cards are 0.85;
            // at 1 the left card reaches 0.7 and the right one 1.0.
            current.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
        }
        if (next != null) {
            next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
