/*
 * Static helpers that put a remote, local or resource image into an ImageView through one of two
 * loaders: Universal Image Loader's shared ImageLoader for the load, roundImageLoad and imageLoad
 * methods, and Glide for the glide and glider methods. The display methods configure pixel format,
 * caching, placeholder, fade, rounding, blur or circle crop and hand off to the loader, which
 * decodes and shows the image asynchronously. The UIL methods need ImageLoader's shared instance
 * initialised before the call, since displayImage throws otherwise. getRoundedCornerBitmap draws a
 * resource synchronously and supplies the empty-url image and placeholders for several Glide
 * methods, and CircleTransform performs the circle crop.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jixiuapp.android.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class AgmoImageLoader {

    /**
     * Skips the request when the view's tag already equals url, so rebinding a recycled view to
     * the same address does not load again; placeHolderId shows for a null or empty url, and
     * cacheToImage turns memory and disk caching on or off together.
     */
    public static void load(ImageView imageView, String url, boolean cacheToImage, int placeHolderId) {
        // The tag must be null or a String, since any other tag makes the cast throw
        // ClassCastException. A null url always loads, because setTag(null) leaves the tag null
        // for the next call.
        if (imageView.getTag() == null || !((String) imageView.getTag()).equals(url)) {

            // The tag is set before the load starts, so a second call made while the first is
            // still downloading is skipped as well.
            imageView.setTag(url);
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so a 1000 × 1000 image
            // takes about 2 MB rather than 4 MB and transparent areas lose their transparency; the
            // fade lasts 500 ms.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageForEmptyUri(placeHolderId)
                    .cacheInMemory(cacheToImage)
                    .cacheOnDisk(cacheToImage)
                    .displayer(new FadeInBitmapDisplayer(500))
                    .build();

            // With false, the wrapper takes the target size from the view's layout parameters
            // instead of its measured width and height.
            ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
            ImageLoader.getInstance().getLoadingUriForView(imageViewAware);
            ImageLoader.getInstance().displayImage(url, imageViewAware, options);
        }
    }

    /**
     * Same tag-checked load as the four-argument load, but no image is configured for an empty
     * url.
     */
    public static void loadWithoutDefault(ImageView imageView, String url, boolean cacheToImage) {
        if (imageView.getTag() == null || !((String) imageView.getTag()).equals(url)) {

            imageView.setTag(url);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(cacheToImage)
                    .cacheOnDisk(cacheToImage)
                    .displayer(new FadeInBitmapDisplayer(500))
                    .build();

            ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
            ImageLoader.getInstance().getLoadingUriForView(imageViewAware);
            ImageLoader.getInstance().displayImage(url, imageViewAware, options);
        }
    }

    /**
     * No tag check, fade or empty-url image, so every call starts a request, even for the url
     * already shown.
     */
    public static void load(ImageView imageView, String url, boolean cacheToImage){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(cacheToImage)
                .cacheOnDisk(cacheToImage)
                .build();

        ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
        ImageLoader.getInstance().getLoadingUriForView(imageViewAware);
        ImageLoader.getInstance().displayImage(url, imageViewAware, options);
    }

    /**
     * Passes caller-built options to UIL with the plain ImageView instead of the size-flag
     * wrapper.
     */
    public static void load(ImageView imageView, String url, DisplayImageOptions options){
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void loadFileImage(ImageView imageView, String pathAddress){
        ImageLoader.getInstance().displayImage("file://"+pathAddress, imageView);
    }

    /**
     * Corners are rounded by 180 px at display time, so a 360 × 360 bitmap comes out as a full
     * circle and larger ones get rounded corners only.
     */
    public static void roundImageLoad(Context context, ImageView imageView, String url, int placeHolderId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(180))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(placeHolderId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * corner is the rounding radius in pixels.
     */
    public static void roundImageLoad(Context context, ImageView imageView, String url, int placeHolderId, int corner) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(corner))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(placeHolderId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * No placeholder and no RGB_565, so UIL's default pixel format is used.
     */
    public static void roundImageLoad(Context context, ImageView imageView, String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(180))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * dp is converted by Util.convertDpToPixel and truncated by the int cast. EXACTLY_STRETCHED
     * scales the bitmap to the target size even when that enlarges it. A null context or view does
     * nothing.
     */
    public static void roundImageLoad(Context context, ImageView imageView, int dp, String url) {
        if (context != null && imageView != null) {

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer((int) Util.convertDpToPixel(dp, context)))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build();

            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }

    /**
     * asBitmap makes Glide decode a still bitmap, so an animated GIF shows only its first frame.
     * The placeholder shows while loading and on failure, and IMMEDIATE ranks the request ahead of
     * normal-priority ones.
     */
    public static void glideLoader(final Context context, final ImageView imageView, String url) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * Same as glideLoader, with the caller's drawable for both the loading and the error state.
     */
    public static void glideLoaderWithPlaceHolder(final Context context, final ImageView imageView, String url, int placeHolder) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * The placeholder goes through getRoundedCornerBitmap with radius 0, a square-cornered
     * ARGB_8888 copy, while the loaded image gets corners of the given radius from
     * RoundedCornersTransformation. A null or empty url shows that copy directly without a
     * request.
     */
    public static void glideLoaderWithPlaceHolder(final Context context, final ImageView imageView, String url, int placeHolder, int radius) {
        if (context != null && imageView != null) {
            Bitmap bitmap = getRoundedCornerBitmap(context, placeHolder, 0);

            if (TextUtils.isEmpty(url)) {
                imageView.setImageBitmap(bitmap);
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(new BitmapDrawable(context.getResources(), bitmap))
                        .error(new BitmapDrawable(context.getResources(), bitmap))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .bitmapTransform(new RoundedCornersTransformation(context, radius, 0))
                        .priority(Priority.IMMEDIATE)
                        .into(imageView);
            }
        }
    }

    /**
     * progressView is hidden only when the bitmap is ready; after a failure it stays visible over
     * the error image.
     */
    public static void glideLoaderWithProgress(final Context context, final ImageView imageView, String url, final View progressView) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public final boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // false lets Glide go on to show the error drawable.
                            return false;
                        }

                        @Override
                        public final boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressView.setVisibility(View.GONE);
                            // false lets Glide still set the bitmap on the view.
                            return false;
                        }
                    })
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * Only the loaded bitmap is blurred; placeholder and error images are shown as they are.
     */
    public static void glideBlurLoader(final Context context, final ImageView imageView, String url) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .transform(new BlurTransformation(context))
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    public static void glideBlurLoaderWithPlaceHolder(final Context context, final ImageView imageView, String url, int placeHolder) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .transform(new BlurTransformation(context))
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * No placeholder or error image, and without asBitmap a GIF url loads as an animated drawable.
     */
    public static void glideLoaderWithoutPlaceHolder(final Context context, final ImageView imageView, String url) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * Draws resource src into a new ARGB_8888 bitmap masked to a rounded rectangle with radius in
     * pixels: a 100 × 100 resource with radius 50 comes out as a circle, and radius 0 gives a
     * square-cornered copy. decodeResource returns null for a resource it cannot decode, and
     * input.getWidth() then throws NullPointerException.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, int src, int radius) {
        Bitmap input = BitmapFactory.decodeResource(context.getResources(), src);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only this color's full alpha matters; the rounded rectangle is a mask whose grey is
        // replaced by source pixels under SRC_IN.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;

        paint.setAntiAlias(true);
        // Transparent background means pixels outside the rounded rectangle have alpha 0 and are
        // dropped by the SRC_IN draw.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the destination is opaque, so the mask must be
        // drawn before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);

        return output;
    }

    /**
     * A null or empty url shows the placeholder rounded at 180 px without a request; otherwise the
     * image is blurred with radius 25, with the plain placeholder while loading and on failure.
     */
    public static void gliderBlurImageUserLoad(final Context context, final ImageView imageView, String url) {
        if (context != null && imageView != null) {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageBitmap(getRoundedCornerBitmap(context, R.drawable.placeholder, 180));
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .bitmapTransform(new BlurTransformation(context, 25))
                        .priority(Priority.IMMEDIATE)
                        .into(imageView);
            }
        }
    }

    /**
     * Without asBitmap a GIF url arrives as an animated drawable; SOURCE caches only the
     * downloaded original on disk.
     */
    public static void gliderLoaderWithGif(final Context context, String url, final ImageView imageView) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .crossFade()
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Same load as the url gliderLoaderWithGif; progress is hidden when the drawable is ready and
     * stays visible after a failure.
     */
    public static void gliderLoaderWithGifWithProgress(final Context context, String url, final ImageView imageView, final View progress) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void gliderLoaderWithGif(final Context context, Uri uri, final ImageView imageView) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(uri)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(imageView);
        }
    }

    /**
     * Loads a resource id; without asBitmap an animated GIF resource plays, and no placeholder or
     * error image is set.
     */
    public static void gliderLoaderWithGif(final Context context, int resId, final ImageView imageView) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * CircleTransform cuts a centred square from the shorter side and masks it to a circle; no
     * placeholder is set.
     */
    public static void glideRoundImageLoad(final Context context, final ImageView imageView, String url) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CircleTransform(context))
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * A null or empty url shows the placeholder rounded at 180 px without a request. Otherwise the
     * placeholder is decoded and rounded twice, once for loading and once for errors, and the
     * loaded image is circle-cropped.
     */
    public static void glideRoundImageLoad(final Context context, final ImageView imageView, int placeHolder, String url) {
        if (context != null && imageView != null) {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageBitmap(getRoundedCornerBitmap(context, placeHolder, 180));
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(new BitmapDrawable(getRoundedCornerBitmap(context, placeHolder, 180)))
                        .error(new BitmapDrawable(getRoundedCornerBitmap(context, placeHolder, 180)))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new CircleTransform(context))
                        .priority(Priority.IMMEDIATE)
                        .into(imageView);
            }
        }
    }

    public static void gliderRoundImageUserLoad(final Context context, final ImageView imageView, String url) {
        if (context != null && imageView != null) {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageBitmap(getRoundedCornerBitmap(context, R.drawable.placeholder, 180));
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(new BitmapDrawable(getRoundedCornerBitmap(context, R.drawable.placeholder, 180)))
                        .error(new BitmapDrawable(getRoundedCornerBitmap(context, R.drawable.placeholder, 180)))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new CircleTransform(context))
                        .priority(Priority.IMMEDIATE)
                        .into(imageView);
            }
        }
    }

    /**
     * radius is used only for a null or empty url, to round the placeholder shown directly; a
     * loaded image is circle-cropped and uses the plain placeholder while loading and on failure.
     */
    public static void gliderImageUserLoad(final Context context, final ImageView imageView, String url, int radius) {
        if (context != null && imageView != null) {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageBitmap(getRoundedCornerBitmap(context, R.drawable.placeholder, radius));
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new CircleTransform(context))
                        .priority(Priority.IMMEDIATE)
                        .into(imageView);
            }
        }
    }

    /**
     * No tag check; placeholder shows for an empty url and after a failed load, with both caches
     * on and the default pixel format.
     */
    public static void imageLoad(ImageView imageView, String url, int placeHolder) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(placeHolder)
                .showImageOnFail(placeHolder)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();


        ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
        ImageLoader.getInstance().getLoadingUriForView(imageViewAware);
        ImageLoader.getInstance().displayImage(url, imageViewAware, options);
    }
}
