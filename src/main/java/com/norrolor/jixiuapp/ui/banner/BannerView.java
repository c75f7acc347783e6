package com.norrolor.jixiuapp.ui.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.banner.listener.OnPositionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostListCallback;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

/**
 * Image banner backed by a {@link ViewPager}.
 */
public final class BannerView extends RelativeLayout  {

    /**
     * Every setter below reuses this one adapter and hands it to the pager again.
     */
    private BannerPagerAdapter adapter;
    private PostListCallback.PostClickListener postClickListener = null;
    private PostListCallback.PhotoClickListener photoClickListener = null;
    private ViewPager viewPager;

    /**
     * Instantiates a new pager slider.
     *
     * @param context The {@link Context}.
     */
    public BannerView(Context context) {
        super(context);
        // Every constructor ends in initViews, so adapter and viewPager are set before any setter
        // runs.
        initViews();
    }

    /**
     * Instantiates a new pager slider.
     *
     * @param context The {@link Context}.
     * @param attrs   The attrs.
     */
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Instantiates a new pager slider.
     *
     * @param context  The {@link Context}.
     * @param attrs    The attrs.
     * @param defStyle The def style.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Instantiates a new BannerView.
     *
     * @param context  The {@link Context}.
     * @param callback The onclick listener.
     */
    public BannerView(Context context, PostListCallback.PhotoClickListener callback) {
        super(context);
        // The listener is only stored here; it reaches the adapter when one of the setters runs.
        photoClickListener = callback;
        initViews();
    }

    /**
     * Instantiates a new BannerView.
     *
     * @param context  The {@link Context}.
     * @param callback The onclick listener.
     */
    public BannerView(Context context, PostListCallback.PostClickListener callback) {
        super(context);
        postClickListener = callback;
        initViews();
    }
    /**
     * Inits the views.
     */
    private void initViews() {
        // inflate attaches the layout to this view, so findViewById on the next line finds
        // R.id.pager inside it.
        inflate(getContext(), R.layout.view_pager_fullscreen, this);

        viewPager = findViewById(R.id.pager);
        adapter = new BannerPagerAdapter(getContext());
        adapter.setViewPager(viewPager);
    }

    /**
     * Set image pager res.
     *
     * @param list the res id.
     */
    public void setImagePagerRes(ArrayList<Integer> list) {
        // clean() runs before the add, so the new list replaces the old one instead of appending.
        // setAdapter runs again so the pager rebuilds its pages from the refreshed adapter.
        adapter.clean();
        adapter.addResList(list);
        adapter.setViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    /**
     * Set image pager urls.
     *
     * @param list the image urls.
     */
    public void setImagePagerPhoto(ArrayList<String> list) {
        // The post click listener is the one attached here, even though this setter adds URLs.
        adapter.setOnItemClickListener(postClickListener);
        adapter.clean();
        adapter.addList(list);
        adapter.setViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    /**
     * Sets the pager.
     */
    public void setImagePager(final ArrayList<Post> list) {
        adapter.setOnItemClickListener(postClickListener);
        adapter.clean();
        adapter.addPostList(list);// TODO why not invoke setViewPager(final ViewPager viewPager)
        viewPager.setAdapter(adapter);
    }

    /**
     * Sets the photo.
     */
    public void setImagePhoto(ArrayList<Photo> list) {
        adapter.setOnItemClickListener(photoClickListener);
        adapter.clean();
        adapter.addPhotoList(list);
        viewPager.setAdapter(adapter);
    }

    /**
     * Sets the photo.
     */
    public void setImageBitmap(ArrayList<Bitmap> list) {
        // Bitmaps are the list the adapter draws its pages from.
        adapter.setOnItemClickListener(photoClickListener);
        adapter.clean();
        adapter.addBitmapList(list);
        viewPager.setAdapter(adapter);
    }

    public void enablePageTransformer(final boolean isAutoChanged) {
        if (isAutoChanged) {
            // Advances one page every 4000 ms. Calling this again restarts the timer rather than
            // adding a second loop.
            adapter.setDuration(4 * 1000, viewPager);
        } else {
            adapter.setDuration(0, null);
        }
    }

    /**
     * @return The {@link ViewPager}
     */
    public ViewPager getPager() {
        return viewPager;
    }

    /**
     * Set on pager position listener
     *
     * @param listener OnPositionListener
     */
    @SuppressWarnings("unused")
    public void setOnItemPosition(OnPositionListener listener) {
        // Forwards to the adapter, which only stores the listener.
        adapter.setOnItemPostionListener(listener);
    }

    /**
     * Sets the Indicator horizontally centered.
     */
    public void setIndicatorToCenter() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.alignWithParent= true;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
}
