/*
 * Full-screen, swipeable photo gallery. Callers use one of the static show methods, which put the
 * photo list into the intent as JSON, along with a start index and an optional title. onCreate
 * parses the list back, hands it to GalleryPagerAdapter and jumps to the start index. Each page
 * change updates the caption and, unless a fixed title was passed, the page counter in the
 * toolbar. Each page image closes the screen on a tap and opens a save dialog on a long press;
 * saving needs write-storage permission.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolor.jixiuapp.android.ImageSaver;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.GalleryBinding;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.MobClickUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPagerActivity extends BaseActivity {

    private static final String EXTRAS = "extras";
    private static final String POSITION = "position";
    private static final int WRITE_STORAGE_REQUEST_CODE = 0x120;
    /**
     * Index of the last selected page, written in onPageSelected; because it is static, all
     * instances share it.
     */
    private static int photoPosition = 0;
    private static final String TITLE = "title";
    /**
     * Its progress view is shared by the image load of every page.
     */
    GalleryBinding mBinding;

    private GalleryPagerAdapter adapter;
    private TextView mDesc;
    /**
     * Stays empty unless the intent carried a title; a non-empty value keeps that title in the
     * toolbar instead of the page counter.
     */
    private String title = "";

    /**
     * Sends the photos as a Gson JSON string so the list fits in a string extra. From an Activity
     * the options bundle is applied; otherwise the bundle is dropped and FLAG_ACTIVITY_NEW_TASK is
     * added, which Android requires when starting an activity from outside an Activity context.
     */
    public static void show(Context context, ArrayList<Photo> photoList, int position, Bundle bundle, String title) {
        Intent i = new Intent(context, PhotoViewPagerActivity.class);
        i.putExtra(EXTRAS, new Gson().toJson(photoList));
        i.putExtra(POSITION, position);
        if (!TextUtils.isEmpty(title)) {
            i.putExtra(TITLE, title);
        }
        if (context instanceof Activity) {
            ActivityCompat.startActivity((Activity) context, i, bundle);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }

    /**
     * Takes only the first photo of each post that has a non-empty PhotoList and skips the other
     * posts. Position then indexes this filtered list: with posts [A (no photos), B, C], position
     * 1 shows C's photo.
     */
    public static void show(Context context, int position, Bundle bundle, String title, ArrayList<Post> list) {
        Intent i = new Intent(context, PhotoViewPagerActivity.class);
        ArrayList<Photo> photoList = new ArrayList<>();
        for (Post post : list) {
            if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
                photoList.add(post.PhotoList.get(0));
            }
        }
        i.putExtra(EXTRAS, new Gson().toJson(photoList));
        i.putExtra(POSITION, position);
        if (!TextUtils.isEmpty(title)) {
            i.putExtra(TITLE, title);
        }
        if (context instanceof Activity) {
            ActivityCompat.startActivity((Activity) context, i, bundle);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // The title is optional; show only adds it when it is non-empty.
        if (getIntent().getExtras().containsKey(TITLE)) {
            title = getIntent().getStringExtra(TITLE);
            setToolbarTitle(title);
        }
        HackyViewPager pager = (HackyViewPager) findViewById(R.id.pager);
        mDesc = (TextView) findViewById(R.id.description);

        String extras = getIntent().getStringExtra(EXTRAS);

        if (!TextUtils.isEmpty(extras)) {
            // The TypeToken keeps the Photo element type that erasure would lose; Gson fills a
            // List type with an ArrayList, which matches the variable.
            ArrayList<Photo> gallery = (new Gson()).fromJson(extras, new TypeToken<List<Photo>>() {
            }.getType());
            adapter = new GalleryPagerAdapter(gallery);
            pager.setAdapter(adapter);
            pager.setPageTransformer(true, new DepthPageTransformer());
            int position = getIntent().getIntExtra(POSITION, 0);
            pager.setOnPageChangeListener(onPageChange);
            pager.setCurrentItem(position);
            // Sets the caption and counter for the start page; for position 2 of 5 photos, the
            // format string receives 3 and 5.
            setPhotoTitle(adapter.getItem(position).Title);
            if (TextUtils.isEmpty(title)) {
                getSupportActionBar().setTitle(String.format(getString(R.string.viewpager_title), position + 1, adapter.getCount()));
            }
        }
        // Runs after setPhotoTitle above, so the caption starts hidden until a later page
        // selection with a non-empty title shows it.
        mDesc.setVisibility(View.GONE);
    }
    /**
     * Only onPageSelected does any work; the scroll callbacks are left empty.
     */
    private final ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Photo photo = adapter.getItem(position);
            setPhotoTitle(photo.Title);
            MobClickUtil.page(PhotoViewPagerActivity.this, photo.Title);
            // Stored before the increment below, so photoPosition stays zero-based while the label
            // counts from 1.
            photoPosition = position;
            position++;// Label starts with 1
            if (TextUtils.isEmpty(title))
                getSupportActionBar().setTitle(String.format(getString(R.string.viewpager_title), position, adapter.getCount()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Long-press menu where item 0 saves the image at url and any other item cancels the dialog.
     */
    private void showDialog(final String url) {
        new AlertDialog.Builder(this)
            .setItems(new CharSequence[]{getString(R.string.save_image), getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without the permission nothing is saved on this tap; only the system request
                    // is made, tagged with WRITE_STORAGE_REQUEST_CODE.
                    if (which == 0) {
                        //test if getting permission
                        if (ActivityCompat.checkSelfPermission(PhotoViewPagerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                            ImageSaver.saveToGallery(url, "", PhotoViewPagerActivity.this);
                        } else {
                            //ask for permission
                            ActivityCompat.requestPermissions(PhotoViewPagerActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                WRITE_STORAGE_REQUEST_CODE);
                        }
                    } else {
                        dialog.cancel();
                    }
                }
            }).create().show();
    }

    /**
     * Inner class so that pages can reach mBinding, tapListener and showDialog; each page's key
     * object is its own PhotoView.
     */
    class GalleryPagerAdapter extends PagerAdapter {

        private final ArrayList<Photo> mList;

        public GalleryPagerAdapter(ArrayList<Photo> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * No bounds check, so position must be within 0 to getCount() - 1.
         */
        public Photo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Url takes precedence over ImageUrl, and a URL that contains "gif" anywhere uses the
            // GIF loader. If both are empty, no image loads and the long-press dialog receives an
            // empty url.
            Photo item = getItem(position);
            PhotoView view = new PhotoView(container.getContext());
            String url = "";
            if (!TextUtils.isEmpty(item.Url)) {
                if (item.Url.contains("gif"))
                    AgmoImageLoader.gliderLoaderWithGifWithProgress(container.getContext(), item.Url, view, mBinding.progress);
                else
                    AgmoImageLoader.glideLoaderWithProgress(container.getContext(), view, item.Url, mBinding.progress);
                url = item.Url;
            } else if (!TextUtils.isEmpty(item.ImageUrl)) {
                if (item.ImageUrl.contains("gif"))
                    AgmoImageLoader.gliderLoaderWithGifWithProgress(container.getContext(), item.ImageUrl, view, mBinding.progress);
                else
                    AgmoImageLoader.glideLoaderWithProgress(container.getContext(), view, item.ImageUrl, mBinding.progress);
                url = item.ImageUrl;
            }
            view.setOnViewTapListener(tapListener);
            // Copied into a final local so the anonymous listener can capture it.
            final String finalUrl = url;
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Vibrates for 100 ms as feedback, then opens the save dialog; returning false
                    // leaves the long press unconsumed.
                    Vibrator vib = (Vibrator) MyApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                    showDialog(finalUrl);
                    return false;
                }
            });
            // The page is added at full width and height of the container.
            if (container != null) container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object item) {
            // The item is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View) item);
        }

        @Override
        public boolean isViewFromObject(View view, Object item) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == item;
        }
    }

    /**
     * A single tap on any page image closes the gallery.
     */
    PhotoViewAttacher.OnViewTapListener tapListener = new PhotoViewAttacher.OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
            finish();
        }
    };

    /**
     * A null or empty caption hides the description view instead of showing blank text.
     */
    private void setPhotoTitle(String title) {
        if (TextUtils.isEmpty(title)) mDesc.setVisibility(View.GONE);
        else {
            mDesc.setText(title);
            mDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow simply closes this screen instead of navigating to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
