/*
 * Backs a photo grid of picked GalleryModel photos. While fewer than nine are picked, a trailing
 * cell shows an upload icon. add appends the model plus a Photo whose three URL fields all hold
 * the model's URI, so items and photos stay index-aligned. uris is filled only by addUri.
 * renewList swaps in three new empty lists, so lists already returned by getPhotoList or
 * getUriList keep their old contents. Every getView inflates a fresh cell with the selection mark
 * hidden.
 */
package com.norrolor.jixiuapp.ui.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.ui.model.GalleryModel;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class PhotoGridAdapter
        extends BaseAdapter {
    private final class ViewHolder {
        ImageView image;
        View selectedMark;
    }

    private Context context;

    private ArrayList<GalleryModel> items;
    private ArrayList<String> uris;

    private ArrayList<Photo> photos;

    private final DisplayImageOptions displayOptions;

    public PhotoGridAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<GalleryModel>();
        this.photos = new ArrayList<Photo>();
        this.uris = new ArrayList<String>();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .resetViewBeforeLoading(true).build();
    }

    public ArrayList<Photo> getPhotoList() {
        return photos;
    }

    @Override
    public int getCount() {
        // With exactly 9 items the grid has 9 photo cells. With 4 it has 5 cells, the last being
        // the upload cell.
        return this.items.size() == 9 ? items.size() : items.size() + 1;
    }

    public int getItemCount() {
        // Both branches give items.size() + 1, so unlike getCount this always counts the upload
        // cell, even at nine items.
        return this.items.size() == 9 ? items.size() + 1 : items.size() + 1;
    }

    public ArrayList<String> getUriList() {
        return this.uris;
    }
    @Override
    public GalleryModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Every position reports id 0.
     */
    @Override
    public long getItemId(int position) {

        return 0;
    }

    /**
     * Replaces rather than clears the lists, so references already handed out keep the old
     * entries.
     */
    public void renewList() {
        items = new ArrayList<GalleryModel>();
        photos = new ArrayList<Photo>();
        uris = new ArrayList<String>();
    }

    /**
     * model.uri must be non-null. The one URI string serves as the thumbnail, image and plain URL
     * of the Photo.
     */
    public void add(GalleryModel model) {
        items.add(model);
        Photo photo = new Photo();
        photo.ThumbnailUrl = photo.ImageUrl = photo.Url = model.uri.toString();
        photos.add(photo);

    }

    public void addUri(String uri) {
        uris.add(uri);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is ignored and a new cell is inflated each call, so no ViewHolder is reused
        // between binds.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.list_item_gallery_photo, parent, false);

        holder = new ViewHolder();
        holder.image = convertView.findViewById(cn.pedant.SweetAlert.R.id.image);
        holder.selectedMark = convertView.findViewById(R.id.selected);
        convertView.setTag(holder);
        GalleryModel model = null;

        // The last cell is the "add photo" button while fewer than 9 photos are picked
        if (position == getCount() - 1 && items.size() < 9) {
            // Glide.clear cancels any Glide request bound to this ImageView before the static
            // upload icon is set.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.icon_upload);
        } else {
            model = getItem(position);
            ImageLoader.getInstance().displayImage(model.uri.toString(), holder.image, displayOptions);
        }

        // This grid has no selection, so the mark is hidden in every cell, including the upload
        // cell.
        holder.selectedMark.setVisibility(View.GONE);

        return convertView;
    }
}
