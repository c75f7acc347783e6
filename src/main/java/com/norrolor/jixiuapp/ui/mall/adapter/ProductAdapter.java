/*
 * Backs a RecyclerView with an owned, initially empty list of Product items. Callers add items
 * with addAll and empty the list with clearAll, and each call refreshes the whole list. Each row
 * inflates item_product_layout into a ProductViewHolder. Binding gives the holder the current item
 * listener before its data.
 */
package com.norrolor.jixiuapp.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.ui.mall.product.ProductViewHolder;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.Collection;

public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Product> products;
    private ProductViewHolder.OnProductItemListener listener;

    public ProductAdapter(Context context) {
        this.context = context;
        products = new ArrayList<>();
    }

    public void addAll(Collection<? extends Product> collection) {
        products.addAll(collection);
        notifyDataSetChanged();
    }

    public void clearAll() {
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout's own layout_ attributes are ignored, so the layout
        // manager decides the row's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_layout, null, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        // Set on every bind, so a listener changed later only reaches rows as they are rebound.
        holder.setOnProductItemListener(listener);
        holder.updateData(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setProductItemHolderListener(ProductViewHolder.OnProductItemListener listener) {
        this.listener = listener;
    }
}
