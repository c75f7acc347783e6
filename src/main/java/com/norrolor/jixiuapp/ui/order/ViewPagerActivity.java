/*
 * Shows a full-screen photo gallery that the user swipes through, with the toolbar title kept as
 * "n / total". Three static launchers turn a Photo list, the first photo of each Post, or plain
 * URL strings into a JSON Photo list in the intent, with a start position and an optional title.
 * onCreate decodes that extra into photos, builds PhotoPagerAdapter on that same list, and uses
 * the static currentPosition to follow the selected page. An optional delete button removes the
 * current photo and rebuilds the adapter. Back, the navigation icon, the home item and a tap on a
 * photo all go through onBackPressed, which returns the remaining list as the result and finishes.
 */
package com.norrolor.jixiuapp.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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
import com.norrolor.jixiuapp.ui.widget.DepthPageTransformer;
import com.norrolor.jixiuapp.ui.widget.HackyViewPager;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.MobClickUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerActivity extends BaseActivity {

    /**
     * Intent keys shared by the launchers and onCreate.
     */
    public static final String EXTRAS = "extras";
    public static final String POSITION = "position";
    public static final String ISPHOTO = "isphoto";
    public TextView mDelete;
    private Toolbar toolbar;
    public TextView mTitle;
    private String title = "";
    private int initialPosition = 0;
    /**
     * Static, so it is shared by every instance. It is set from the launch position, updated on
     * each page change, and clamped after a delete.
     */
    static int currentPosition;


    /**
     * ActivityCompat.startActivity is used only when the context is an Activity, so that the
     * options bundle can be applied; any other context uses a plain startActivity without options.
     */
    public static void show(Context context, ArrayList<Photo> data, int position, Bundle options, String title) {
        Intent intent = new Intent(context, ViewPagerActivity.class);

        intent.putExtra(EXTRAS, new Gson().toJson(data));
        intent.putExtra(POSITION, position);

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }

        if (context instanceof Activity) {
            ActivityCompat.startActivity((Activity) context, intent, options);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Posts whose PhotoList is null or empty are skipped, so position counts within the filtered
     * list: for posts [A, B with no photos, C], C is at index 1.
     */
    public static void show(Context context, int position, Bundle options, String title, ArrayList<Post> posts) {
        Intent intent = new Intent(context, ViewPagerActivity.class);

        ArrayList<Photo> photoList = new ArrayList<>();
        for (Post p : posts) {
            if (p.PhotoList != null && !p.PhotoList.isEmpty()) {
                photoList.add(p.PhotoList.get(0));
            }

        }

        intent.putExtra(EXTRAS, new Gson().toJson(photoList));
        intent.putExtra(POSITION, position);

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }

        if (context instanceof Activity) {
            ActivityCompat.startActivity((Activity) context, intent, options);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Each URL becomes a Photo with only Url set, so instantiateItem always takes its Url branch
     * for these.
     */
    public static void showPhoto(Context context, ArrayList<String> data, int position, Bundle options, String title) {
        Intent intent = new Intent(context, ViewPagerActivity.class);

        Gson gson = new Gson();
        ArrayList<Photo> photoList = new ArrayList<>();
        for (String url : data) {
            Photo photo = new Photo();
            photo.Url = url;
            photoList.add(photo);
        }
        intent.putExtra(EXTRAS, gson.toJson(photoList));
        intent.putExtra(POSITION, position);

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }

        if (context instanceof Activity) {
            ActivityCompat.startActivity((Activity) context, intent, options);
        } else {
            context.startActivity(intent);
        }
    }

    PhotoPagerAdapter adapter;
    ViewPager pager;
    ArrayList<Photo> photos;


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result extra is the String form of the list as it stands, after any deletions.
        intent.putExtra(EXTRAS, photos.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        mDelete = toolbar.findViewById(R.id.btn_delete);
        mTitle.setTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the photo at the pager's current index. When the list becomes empty the
                // viewer closes; otherwise the pager is rebuilt.
                photos.remove(pager.getCurrentItem());
                if (photos.isEmpty()) {
                    //   这里是图片删除后没有图片了，直接退
                    onBackPressed();
                } else {
                     // A fresh adapter is set instead of notifying the old one. The index is then
                     // clamped: deleting the last of 3 photos at index 2 leaves 2, so
                     // currentPosition drops to 1 and the title reads "2 / 2".
                     adapter = new PhotoPagerAdapter(photos);
                    pager.setAdapter(adapter);

                    if (currentPosition >= adapter.getCount()) {
                        currentPosition = adapter.getCount() - 1;
                    }

                    pager.setCurrentItem(currentPosition);
                    mTitle.setText(currentPosition + 1 + " / " + adapter.getCount());
                }

            }
        });

        // The title extra, when present, is shown until the first page change replaces it with the
        // counter; getExtras() is never null for the launchers above, since they always add
        // extras.
        if (getIntent().getExtras().containsKey("title")) {
            title = getIntent().getStringExtra("title");
            mTitle.setText(title);
        }

        pager = (HackyViewPager) findViewById(R.id.pager);

        //  判断是否有权限删除相片
        if (getIntent().hasExtra("SHOWDELETE") && !getIntent().getBooleanExtra("SHOWDELETE", false) || !getIntent().hasExtra("SHOWDELETE")) {
            mDelete.setVisibility(View.GONE);
        }
        String data = getIntent().getStringExtra(EXTRAS);

        // Parsed as (data non-empty and no SHOWDELETE) or CANDELETE. That case reads a Photo JSON
        // list; otherwise data is read as serialized Posts and the first photo of each is taken,
        // so every such post must have a non-empty PhotoList.
        if (!TextUtils.isEmpty(data) && !getIntent().hasExtra("SHOWDELETE") || getIntent().hasExtra("CANDELETE"))

        {
            photos = new Gson().fromJson(data, new TypeToken<List<Photo>>() {
            }.getType());
        } else

        {
            photos = new ArrayList<>();
            List<Post> list = Post.deserilizeList(data);
            for (Post p : list) {
                photos.add(p.PhotoList.get(0));
            }
        }

        // The adapter holds the same list object as photos, so removals in the delete handler
        // change what it sees.
        adapter = new PhotoPagerAdapter(photos);
        pager.setAdapter(adapter);
        pager.setPageTransformer(true, new DepthPageTransformer());

        // Defaults to the first page when no position was passed.
        int position = getIntent().getIntExtra(POSITION, 0);
        currentPosition = position;
        pager.setCurrentItem(position);
        // The listener is attached after setCurrentItem, so the starting page is not reported
        // through it; the title for that page is set below.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Analytics are logged only when the adapter supplies a page title;
                // PhotoPagerAdapter does not override getPageTitle.
                if (adapter.getPageTitle(position) != null) {
                    MobClickUtil.page(ViewPagerActivity.this, adapter.getPageTitle(position).toString());
                }
                currentPosition = position;
                // The counter is 1-based: index 0 of 5 photos shows "1 / 5".
                mTitle.setText(position + 1 + " / " + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTitle.setText(position + 1 + " / " + adapter.getCount());
        if (TextUtils.isEmpty(adapter.getItem(position).Title)) {
            if (!TextUtils.isEmpty(title)) {
            }
        }
    }

    /**
     * The toolbar home item takes the same path as the back button and reports that it handled the
     * event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    /**
     * Builds one PhotoView per page from its Photo and hands that view back as the page key.
     */
    final class PhotoPagerAdapter extends PagerAdapter {

        private final ArrayList<Photo> photos;

        public PhotoPagerAdapter(ArrayList<Photo> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        public Photo getItem(int position) {
            return photos.get(position);
        }

        public void remove(int position) {
            photos.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Url is preferred over ImageUrl. A URL containing "gif" anywhere goes to the GIF loader,
         * and everything else goes to the normal loader. When both are empty the page shows an
         * empty view and the save URL stays "".
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Photo photo = getItem(position);
            String url = "";
            PhotoView photoView = new PhotoView(container.getContext());
            if (!TextUtils.isEmpty(photo.Url)) {
                if (photo.Url.contains("gif")) {
                    AgmoImageLoader.gliderLoaderWithGif(container.getContext(), photo.Url, photoView);
                } else {
                    AgmoImageLoader.load(photoView, photo.Url, true);
                }
                url = photo.Url;
            } else if (!TextUtils.isEmpty(photo.ImageUrl)) {
                if (photo.ImageUrl.contains("gif")) {
                    AgmoImageLoader.gliderLoaderWithGif(container.getContext(), photo.ImageUrl, photoView);
                } else {
                    AgmoImageLoader.load(photoView, photo.ImageUrl, true);
                }
                url = photo.ImageUrl;

            }


            photoView.setOnViewTapListener(tapListener);

            // A final copy lets the anonymous long-click listener capture the URL that this page
            // loaded.
            final String capturedUrl = url;
            // A long press vibrates for 100 ms and then offers Save or Cancel.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((Vibrator) MyApplication.getInstance().getSystemService(Activity.VIBRATOR_SERVICE)).vibrate(100);
                    new AlertDialog.Builder(ViewPagerActivity.this)
                            .setItems(new CharSequence[]{getString(R.string.Save_Image),
                                    getString(R.string.ccl)}, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The item index follows the array order: 0 saves the image to
                                    // the gallery and 1 cancels the dialog.
                                    switch (which) {
                                        case 0:
                                            ImageSaver.saveToGallery(capturedUrl, "", ViewPagerActivity.this);
                                            break;
                                        default:
                                            dialog.cancel();
                                            break;
                                    }
                                }
                            })
                            .create()
                            .show();
                    // Returns false, so the long press is not marked as consumed.
                    return false;
                }
            });
            if (container != null) {
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Because instantiateItem returns the view itself as the page key, an identity comparison
         * is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * A tap anywhere on a photo closes the viewer through the same back path, which also sets the
     * result.
     */
    PhotoViewAttacher.OnViewTapListener tapListener = new PhotoViewAttacher.OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
            onBackPressed();
        }
    };

}
