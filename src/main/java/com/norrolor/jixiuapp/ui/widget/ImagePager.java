/*
 * Displays a single banner page. It inflates a layout with an image, a title inside a caption
 * layout, two banner texts, a line and a backdrop, then fills them from a post, a photo or a
 * drawable resource. For posts, the thumbnail comes from the first photo, or failing that from the
 * first photo of the first sub-post. For photos, it also sizes the line under the banner texts to
 * the wider of the two texts.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.ui.callbacks.PostListCallback;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ImagePager extends RelativeLayout {

    private TextView mTitle;
    private ImageView mImage;
    private RelativeLayout layout;
    private TextView mBannerTxt1;
    private TextView mBannerTxt2;
    private View mBgTransparent;
    private View line;


    public ImagePager(Context context) {
        super(context);
        init();
    }

    public ImagePager(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    /**
     * Inflates into this as root, so the ids below are looked up among this view's new children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_image_pager, this);
        mTitle = findViewById(R.id.title);
        mImage = findViewById(R.id.image);
        layout = findViewById(R.id.layout);
        mBannerTxt1 = findViewById(R.id.bannerTxt1);
        mBannerTxt2 = findViewById(R.id.bannerTxt2);
        mBgTransparent = findViewById(R.id.black_transparent);
        line = findViewById(R.id.line);
    }

    /**
     * Hides only the title view, not the caption layout, and sets no click handler. If neither the
     * post nor its first sub-post has a photo, the image keeps whatever it showed before.
     */
    public void update(Post post) {
        getTitle().setText(PostUtils.getPhotoTitle(post));
        if (TextUtils.isEmpty(getTitle().getText())) {
            getTitle().setVisibility(GONE);
        }
        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
            AgmoImageLoader.load(getImage(), post.PhotoList.get(0).ThumbnailUrl, true);
        } else if(post.SubPostList != null && !post.SubPostList.isEmpty() && post.SubPostList.get(0).PhotoList != null && !post.SubPostList.get(0).PhotoList.isEmpty()){
            AgmoImageLoader.load(getImage(), post.SubPostList.get(0).PhotoList.get(0).ThumbnailUrl, true);
        }
    }

    /**
     * Shows a fixed drawable with the caption layout hidden, for pages that no post backs.
     */
    public void setResList(int res) {
        getImage().setImageResource(res);
        getLayout().setVisibility(View.GONE);
    }

    /**
     * The click handler goes on this whole layout and passes the post. The caption layout's
     * visibility follows whether the title text ended up empty.
     */
    public void setPosts(final Post post, final PostListCallback.PostClickListener clickListener) {
        getTitle().setText(PostUtils.getPhotoTitle(post));
        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
            AgmoImageLoader.load(getImage(), post.PhotoList.get(0).ThumbnailUrl, true);
        } else if(post.SubPostList != null && !post.SubPostList.isEmpty() && post.SubPostList.get(0).PhotoList != null && !post.SubPostList.get(0).PhotoList.isEmpty()){
            AgmoImageLoader.load(getImage(), post.SubPostList.get(0).PhotoList.get(0).ThumbnailUrl, true);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(post);
                }
            }
        });

        if (TextUtils.isEmpty(getTitle().getText())) {
            getLayout().setVisibility(GONE);
        } else {
            getLayout().setVisibility(VISIBLE);
        }

    }


    /**
     * The click handler here goes on the image view only and passes the photo. The caption layout
     * is shown only if the photo has a title.
     */
    public void setPhotos(final Photo photo, final PostListCallback.PhotoClickListener photoClick) {
        AgmoImageLoader.load(getImage(), photo.ThumbnailUrl, true);
        getLayout().setVisibility(View.GONE);
        getImage().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (photoClick != null) {
                    photoClick.onClick(photo);
                }
            }
        });

        if (!TextUtils.isEmpty(photo.Title)) {
            getTitle().setText(photo.Title);
            getLayout().setVisibility(View.VISIBLE);
        } else {
            getLayout().setVisibility(View.GONE);
        }

        /** show banner */

        if(TextUtils.isEmpty(photo.BannerStatus1) && TextUtils.isEmpty(photo.BannerStatus2)) {
            getLine().setVisibility(GONE);
        }else {
            // 24 dp is converted to pixels and passed to Util.getTextWidth with each non-empty
            // banner string to measure its width.
            int margin = 12 * 2;
            int psx = (int) Util.convertDpToPixel(margin, getContext());
            getLine().setVisibility(VISIBLE);
            int w1 = 0, w2 = 0;
            if(!TextUtils.isEmpty(photo.BannerStatus1)) {
                getBannerTxt1().setText(photo.BannerStatus1);
                w1 = Util.getTextWidth(photo.BannerStatus1, psx);
            }

            if(!TextUtils.isEmpty(photo.BannerStatus2)) {
                getBannerTxt2().setText(photo.BannerStatus2);
                w2 = Util.getTextWidth(photo.BannerStatus2, psx);
            }

            // Keeps the larger width, with an empty banner counting as 0; for example, 0 and 90
            // give 90.
            w1 = w1 <= w2 ? w2 : w1;
            // Uses LinearLayout params, so the line's parent in the layout is expected to be a
            // LinearLayout; the line is 2 dp tall.
            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(w1, (int) Util.convertDpToPixel(2, getContext()));

            getLine().setLayoutParams(params);
        }


    }

    /**
     * These getters hand out the child views so callers can adjust them directly; this class's own
     * methods never touch the backdrop view returned by getBgTransparent.
     */
    public View getLine() {
        return line;
    }

    public TextView getBannerTxt1() {
        return mBannerTxt1;
    }

    public TextView getBannerTxt2() {
        return mBannerTxt2;
    }

    public ImageView getImage() {
        return mImage;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public View getBgTransparent() {
        return mBgTransparent;
    }
}
