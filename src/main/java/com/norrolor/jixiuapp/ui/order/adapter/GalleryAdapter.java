/*
 * Shows GalleryModel photos as grid cells, loading each image by URI through Universal Image
 * Loader with a placeholder while loading, on an empty URI and on failure. Each model's isSelected
 * flag holds its selection. selectedCount is a running total that changeSelection keeps in step
 * and getSelected uses to stop early. When flags are changed outside changeSelection, the caller
 * must correct the total with setSelectedCount, or getSelected returns too few or scans too far.
 */
package com.norrolor.jixiuapp.ui.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.jixiuapp.ui.model.GalleryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class GalleryAdapter
        extends ArrayAdapter<GalleryModel> {
    private final class ViewHolder {
        ImageView image;
        View selectedMark;
    }

    private int selectedCount = 0;

    ArrayList<GalleryModel> items;

    private final DisplayImageOptions displayOptions;

    public GalleryAdapter(Context context, ArrayList<GalleryModel> items) {
        // The superclass gets no list, so getCount and getItem are overridden to read items. What
        // ArrayAdapter holds internally does not affect the rows shown.
        super(context, 0);
        this.items = items;
        // RGB_565 uses two bytes per pixel instead of four. IN_SAMPLE_INT decodes at an integer
        // downsample. resetViewBeforeLoading clears a recycled ImageView so it does not show the
        // previous photo while loading.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .resetViewBeforeLoading(true).build();
    }

    /**
     * Flips the model's flag and moves the counter with it. Example: with 2 selected, tapping an
     * unselected photo gives 3. Only the mark inside v is refreshed and no data-set change is
     * sent, so v must be a view returned by getView, whose tag is a ViewHolder.
     */
    public void changeSelection(View v, int position) {
        GalleryModel item = items.get(position);
        if (item.isSelected) {
            item.isSelected = false;
            --selectedCount;
        } else {
            item.isSelected = true;
            ++selectedCount;
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        holder.selectedMark.setSelected(item.isSelected);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    /**
     * Collects selected URIs in list order and stops once it holds selectedCount of them. With
     * selectedCount 0 it breaks on the first item and returns an empty list. With count 2 and
     * flags [on, off, on, on] it returns the first and third URIs only.
     */
    public ArrayList<String> getSelected() {
        ArrayList<String> items = new ArrayList<String>();
        for (GalleryModel item : this.items) {
            if (item.isSelected) items.add(item.uri.toString());
            if (items.size() == selectedCount) break;
        }
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GalleryModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view. Otherwise its ViewHolder is
        // taken from the tag to skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_gallery_photo, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(cn.pedant.SweetAlert.R.id.image);
            holder.selectedMark = convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.image.setTag(position);

        GalleryModel model = items.get(position);

        ImageLoader.getInstance().displayImage(model.uri.toString(), holder.image, displayOptions);
        // The mark is reset on every bind because a recycled cell still shows the selection state
        // of the item it showed before.
        holder.selectedMark.setSelected(model.isSelected);

        return convertView;
    }
}
