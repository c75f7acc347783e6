/*
 * Holds a row's generated binding and gives its root view to RecyclerView, so an adapter reaches
 * the row's views through dataBinder.
 */
package com.norrolor.jixiuapp.util;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView holder for one row's binding.
 */
public class DataBoundViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final T dataBinder;

    public DataBoundViewHolder(T dataBinder) {
        super(dataBinder.getRoot());
        this.dataBinder = dataBinder;
    }
}
