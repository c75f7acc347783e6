/*
 * Adapts a list of Menu entries to rows that show an icon, a title and a description. getView
 * inflates a row only when no recycled view is passed in, and stores its three child views in a
 * holder kept as the view's tag. It then sets every field for the current item, so a reused row
 * keeps nothing from an earlier item. The icon comes from an image URL, a rounded resource bitmap
 * or a fallback drawable, chosen from the item's resource icon and image URL.
 */
package com.norrolor.jixiuapp.ui.game.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class GameMenuAdapter extends ArrayAdapter<Menu> {
    public GameMenuAdapter(Context context, int textViewResourceId, ArrayList<Menu> list) {
        super(context, textViewResourceId, list);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GameMenuViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are looked up once.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new GameMenuViewHolder();
            convertView = inflater.inflate(R.layout.view_game_singlerow, parent, false);

            holder.icon = convertView.findViewById(R.id.imageview_game_icon);
            holder.title = convertView.findViewById(R.id.textview_game_title);
            holder.desc = convertView.findViewById(R.id.textview_game_desc);

            // The holder rides on the view's tag so that a recycled row can skip findViewById and
            // be refilled directly.
            convertView.setTag(holder);
        } else {
            holder = (GameMenuViewHolder)convertView.getTag();
        }

        // A nonzero resource icon enables the item's own icon. The URL wins when it is present;
        // otherwise the resource is drawn as a rounded bitmap. A zero resource icon always gives
        // the fallback drawable, even when a URL is set.
        if(getItem(position).getResIcon()!=0){
            if(!TextUtils.isEmpty(getItem(position).getImageUrl())){
                AgmoImageLoader.load(holder.icon, getItem(position).getImageUrl(), true);
            }
            else
                holder.icon.setImageBitmap(AgmoImageLoader.getRoundedCornerBitmap(getContext(), getItem(position).getResIcon(), 6));
        }
        else
                holder.icon.setImageResource(R.drawable.luckygame_img);

        // The text is cleared when the description is empty because a recycled row would otherwise
        // keep the previous item's description.
        if(!TextUtils.isEmpty(getItem(position).getLocalDesc()))
            holder.desc.setText(getItem(position).getLocalDesc());
        else
            holder.desc.setText("");

        holder.title.setText(getItem(position).getName());


        return convertView;
    }

    /**
     * Caches a row's child views so that lookups happen once per inflated row, not on every
     * getView call.
     */
    final class GameMenuViewHolder {
        ImageView icon; TextView title; TextView desc;
    }
}
