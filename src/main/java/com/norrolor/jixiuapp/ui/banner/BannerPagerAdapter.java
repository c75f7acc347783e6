/*
 * Supplies full-bleed image pages to a ViewPager and can advance that pager on a timer. Pages come
 * from bitmapList alone: getCount and instantiateItem read it, while each add method appends to
 * its own lazily created list and then calls notifyDataSetChanged. Each page is a new ImageView
 * that also serves as its own page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view. setDuration posts a self-repeating Runnable on a Handler, and
 * removeTransformation or a later setDuration call cancels it.
 */
package com.norrolor.jixiuapp.ui.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.banner.listener.OnPositionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostListCallback;

import java.util.ArrayList;

public final class BannerPagerAdapter extends PagerAdapter {
    public void setOnItemPostionListener(OnPositionListener listener) {
        positionListener = listener;
    }

    private ArrayList<Photo> photoList = null;
    private PostListCallback.PhotoClickListener photoClickListener = null;
    private ArrayList<Post> postList = null;
    private ArrayList<String> urlList = null;
    private PostListCallback.PostClickListener postClickListener = null;
    private ArrayList<Bitmap> bitmapList = null;
    private ArrayList<Integer> resIdList = null;
    /**
     * Created lazily by the first setDuration call that has a non-null pager; the no-argument
     * Handler binds to the calling thread's Looper, normally the UI thread.
     */
    Handler handler;
    private Context context;
    /**
     * Holds the most recently posted scroll task so removeCallbacks cancels exactly that Runnable.
     */
    private Runnable autoScrollTask;
    private ViewPager viewPager;
    private OnPositionListener positionListener;

    /**
     * Instantiates a new image pager adapter.
     *
     * @param context The {@link Context}.
     */
    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets the on post item click listener.
     *
     * @param onItemClickListener The {@link PostListCallback.PostClickListener}.
     */
    public void setOnItemClickListener(PostListCallback.PostClickListener onItemClickListener) {
        this.postClickListener = onItemClickListener;
    }

    /**
     * Sets the on photo item click listener.
     *
     * @param onItemClickListener The {@link PostListCallback.PhotoClickListener}.
     */
    public void setOnItemClickListener(PostListCallback.PhotoClickListener onItemClickListener) {
        this.photoClickListener = onItemClickListener;
    }

    /**
     * Sets the pager view the transformation may apply
     *
     * @param viewPager The {@link ViewPager}.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Adds the post list.
     *
     * @param list The posts to add.
     */
    public void addPostList(final ArrayList<Post> list) {
        // The list is created on first use and kept afterwards; entries are appended, so
        // duplicates stay and a null argument fails inside addAll.
        if (postList == null)
            postList = new ArrayList<Post>();
        postList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds the photo list.
     *
     * @param list The photos to add.
     */
    public void addPhotoList(final ArrayList<Photo> list) {
        if (photoList == null)
            photoList = new ArrayList<Photo>();
        photoList.addAll(list);
        notifyDataSetChanged();
    }

    public void addBitmapList(final ArrayList<Bitmap> list) {
        if (bitmapList == null) {
            bitmapList = new ArrayList<Bitmap>();
        }
        bitmapList.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(final ArrayList<String> list) {
        if (urlList == null) {
            urlList = new ArrayList<String>();
        }
        urlList.addAll(list);
        notifyDataSetChanged();
    }

    public void addResList(final ArrayList<Integer> list) {
        if (resIdList == null) {
            resIdList = new ArrayList<Integer>();
        }
        resIdList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the lists in place, so later add calls reuse the same instances; listeners, the
     * pager reference and any scheduled scroll task are left unchanged.
     */
    public void clean() {
        if (postList != null) {
            postList.clear();
        }
        if (photoList != null) {
            photoList.clear();
        }
        if (urlList != null) {
            urlList.clear();
        }
        if (resIdList != null) {
            resIdList.clear();
        }
        if (bitmapList != null) {
            bitmapList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never filled counts as zero pages.
        return bitmapList == null ? 0 : bitmapList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmapList.get(position));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    public void setDuration(final int duration, final ViewPager viewPager) {
        // A null pager skips everything, including cancelling a task already posted;
        // removeTransformation is the call that stops that one.
        if (viewPager != null) {
            if (handler == null) {
                handler = new Handler();
            } else {
                // Cancelling before reposting keeps at most one scroll chain alive when
                // setDuration is called again.
                handler.removeCallbacks(autoScrollTask);
            }
            // An empty adapter schedules nothing, so bitmaps added later need another setDuration
            // call before scrolling starts.
            if (getCount() > 0) {
                handler.postDelayed(autoScrollTask = new Runnable() {
                    @Override
                    public void run() {
                        int currentPagerItem = viewPager.getCurrentItem();
                        // Wraps from the last page back to the first: with 3 pages, current item 2
                        // gives next page 0, while item 1 gives 2.
                        int nextPage = currentPagerItem >= getCount() - 1 ? 0 : currentPagerItem + 1;
                        viewPager.setCurrentItem(nextPage, true);
                        // The task reposts itself with the same delay, so it repeats every
                        // duration milliseconds until removeCallbacks removes it.
                        handler.postDelayed(this, duration);
                    }
                }, duration);
            }
        }
    }

    /**
     * Removes the transformation.
     */
    public void removeTransformation() {
        // Does nothing before setDuration has created the handler.
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }
}
