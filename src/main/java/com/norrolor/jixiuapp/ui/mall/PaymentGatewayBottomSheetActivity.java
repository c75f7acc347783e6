/*
 * Shows a product's price options as a grid in a bottom sheet, lets the user pick one, and returns
 * that choice as the result when the sheet closes. start passes the product as JSON, an icon URL
 * and a starting index. onCreate wraps each PriceList in a SelectablePriceList, fills the
 * GatewayAdapter and selects the starting index. selectPrice updates the price and
 * chosen-variation labels and moves the single selected flag. finish, reached from the close
 * button, the outside area or the hidden sheet, reads the flagged item back and puts its PriceList
 * JSON and index into the result.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.GatewayBottomSheetBinding;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.PriceItemTypeIcon;
import com.google.gson.Gson;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentGatewayBottomSheetActivity extends BaseActivity implements View.OnClickListener {

    GatewayBottomSheetBinding binding;
    /**
     * Holds the SelectablePriceList wrappers; their selected flags are the only record of the
     * current choice, and finish reads them back from here.
     */
    private GatewayAdapter adapter;

    /**
     * position is the index selected when the sheet opens. photoUrl is the URL loaded into the
     * product icon.
     */
    public static void start(Context context, Product product, String photoUrl, int position) {
        Intent intent = new Intent(context, PaymentGatewayBottomSheetActivity.class);
        intent.putExtra("product", product.toJson());
        intent.putExtra("position", position);
        intent.putExtra("photo", photoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gateway_bottom_sheet);
        Product product = Product.deserialize(getIntent().getStringExtra("product"));
        AgmoImageLoader.glideLoader(this, binding.productIcon, getIntent().getStringExtra("photo"));

        List<PriceList> priceList = product.getPriceList();

        List<SelectablePriceList> selectablePriceLists = new ArrayList<>();
        for (int i = 0; i < priceList.size(); i++) {
            selectablePriceLists.add(new SelectablePriceList(priceList.get(i)));
        }

        binding.price.setCompoundDrawablesWithIntrinsicBounds(PriceItemTypeIcon.getDrawable(this, product.getProductType(), null), null, null, null);
        // Given an empty list and filled by addAll after setAdapter; both the grid and finish read
        // the options through this adapter.
        adapter = new GatewayAdapter(this, new ArrayList<SelectablePriceList>());

        binding.gridView.setAdapter(adapter);
        adapter.addAll(selectablePriceLists);

        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPrice(position);
            }
        });

        // Selects the index passed to start, or 0 when none was given. It must run after addAll
        // because selectPrice reads items from the adapter. For example, position 2 with three
        // options shows the third price and flags only that item.
        selectPrice(getIntent().getIntExtra("position", 0));

        binding.touchOutside.setOnClickListener(this);
        binding.close.setOnClickListener(this);

        // Swiping the sheet fully down reaches STATE_HIDDEN, which closes the activity through the
        // same overridden finish as the close button, so the selection is still returned.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.rlBottomsheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Reads the option at position from the adapter, so position must be a valid index. An option
     * with a null or empty variation fills the has_selected_gateway text with an empty string
     * instead.
     */
    private void selectPrice(int position) {
        binding.price.setText(String.valueOf(adapter.getItem(position).getPriceList().getPrice()));
        if (!TextUtils.isEmpty(adapter.getItem(position).getPriceList().getVariation())) {

            binding.choosen.setText(String.format(getString(R.string.has_selected_gateway), adapter.getItem(position).getPriceList().getVariation()));
        } else {
            binding.choosen.setText(String.format(getString(R.string.has_selected_gateway), ""));
        }
        adapter.setSelected(position);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.close) {
            finish();
        } else if (v == binding.touchOutside) {
            finish();
        }
    }

    /**
     * Overridden so the close button, the outside tap and the hidden sheet all return the chosen
     * option. The loop takes the first item whose flag is set, and setSelected leaves only one
     * flag set. The result carries that item's PriceList as Gson JSON under "price" and its index
     * under "position".
     */
    @Override
    public void finish() {
        SelectablePriceList selectedPrice = null;
        int position = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isSelected()) {
                selectedPrice = adapter.getItem(i);
                position = i;
                break;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("price", new Gson().toJson(selectedPrice.getPriceList()));
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Grid cell for one price option; it shows the variation text and switches between the
     * selected and unselected backgrounds.
     */
    protected final class GatewayItemView extends FrameLayout {

        private TextView priceText;

        public GatewayItemView(Context context) {
            super(context);
            inflate(getContext(), R.layout.view_text_gateway, this);
            priceText = findViewById(R.id.text_view);
        }

        public final void update(SelectablePriceList item) {
            if (!TextUtils.isEmpty(item.getPriceList().getVariation())) {
                priceText.setText(item.getPriceList().getVariation());
            }
            // The background is set on every call, so a reused cell always reflects the selection
            // state of the item now bound to it.
            if (item.isSelected()) {
                priceText.setBackgroundResource(R.drawable.btn_gateway_selected);
            } else {
                priceText.setBackgroundResource(R.drawable.btn_gateway_unselected);
            }
        }

    }


    protected final class GatewayAdapter extends ArrayAdapter<SelectablePriceList> {

        public GatewayAdapter(Context context, List<SelectablePriceList> objects) {
            // Resource id 0 is passed because getView builds its own GatewayItemView cells instead
            // of inflating a layout.
            super(context, 0, objects);
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Reuses convertView when the grid offers one; the cast below holds because this
            // adapter creates every cell as a GatewayItemView.
            if (v == null) {
                v = new GatewayItemView(getContext());
            }
            ((GatewayItemView) v).update(getItem(position));
            return v;
        }

        /**
         * Sets the flag on the item at position only and clears it on all others, then
         * notifyDataSetChanged redraws the cells. For example, with four options and position 1,
         * the flags become false, true, false, false.
         */
        public final void setSelected(int position) {
            for (int i = 0; i < getCount(); i++) {
                if (i == position) {
                    getItem(i).setSelected(true);
                } else {
                    getItem(i).setSelected(false);
                }
            }

            notifyDataSetChanged();
        }

    }

}
