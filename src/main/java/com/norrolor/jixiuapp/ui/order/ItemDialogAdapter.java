/*
 * Lists arbitrary objects in a RecyclerView, one row each showing the object's toString(), and
 * reports row taps with their position and item. addAll appends and clearAll empties the list,
 * each followed by a full refresh. There is only one row layout, so every view holder is an
 * ItemViewHolder, which the cast in onBindViewHolder relies on.
 */
package com.norrolor.jixiuapp.ui.order;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.ui.binding.ItemDialogBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class ItemDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Package-private, and read at click time; it must be set before a row is tapped because
     * onClick calls it without checking for null.
     */
    OnDialogClickListener listener;

    public void addAll(ArrayList<Object> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_dialog, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onDialogClickListener(int position, Object item);
    }

    /**
     * An inner class, so each holder reads the adapter's current listener at click time.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemDialogBinding binding;
        Object item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns the row's current index, or RecyclerView.NO_POSITION (-1)
            // while an update is still pending.
            listener.onDialogClickListener(getAdapterPosition(), item);
        }

        /**
         * The item is kept so a click reports the same object whose text is displayed.
         */
        public void setData(Object item) {
            this.item = item;
            binding.text.setText(item.toString());
        }
    }

}
