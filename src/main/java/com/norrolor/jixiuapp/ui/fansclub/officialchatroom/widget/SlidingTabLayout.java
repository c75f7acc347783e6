/*
 * Builds one tab view per adapter page when a ViewPager is attached. A page-change listener keeps
 * the tabs' selected state and the scroll position in step with the pager, and tapping a tab moves
 * the pager to that page. The layout id, view ids and image URLs are read only while the tabs are
 * built, so setCustomTabView and setImageUrls must be called before setViewPager.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Scrollable strip of tabs for a ViewPager. Each tab is inflated from the custom tab layout; its
 * text view gets the page title and its icon view the image URL at the same position.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabViewIconId;
    private List<String> imageUrls;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width when the tabs are fewer than
        // fill it.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Changing these ids later does not rebuild tabs that already exist.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int iconId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewIconId = iconId;
    }

    /**
     * Kept by reference. Entry i supplies tab i's icon, and tabs past the list's end get no image.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so attaching again rebuilds the strip instead of appending
        // to it. A null pager leaves the strip empty.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must have its adapter before setViewPager, because getAdapter() is used
        // directly here.
        final PagerAdapter adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = inflater.inflate(tabViewLayoutId, tabStrip, false);
            TextView tabTitleView = tabView.findViewById(tabViewTextViewId);
            ImageView tabIconView = tabView.findViewById(tabViewIconId);
            // A missing title view or a null page title leaves the text from the inflated layout
            // as it is.
            if (tabTitleView != null && adapter.getPageTitle(i) != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            if (tabIconView != null && imageUrls != null && i < imageUrls.size()) {
                Glide.with(getContext()).load(imageUrls.get(i)).into(tabIconView);
            }
            // Copied into a final local so each click listener keeps its own index, e.g. the third
            // tab always selects page 2.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Marks the tab of the pager's current page at build time. Later changes come from
            // pageChangeListener.
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Exactly one tab, the one at the new position, stays selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            // getChildAt returns null if the position is beyond the tab count, e.g. for pages
            // added after the strip was built. In that case no scroll happens. Otherwise the
            // chosen tab is scrolled to the left edge.
            View selected = tabStrip.getChildAt(position);
            if (selected != null) {
                smoothScrollTo(selected.getLeft(), 0);
            }
        }
    };
}
