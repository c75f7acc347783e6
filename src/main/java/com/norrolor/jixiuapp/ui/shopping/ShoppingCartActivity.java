/*
 * Shows the user's cart with per-row checkboxes, a footer with the running total, and a pay
 * button. CartPresenter loads, deletes and updates items and reports back through the cartView
 * callbacks. Those callbacks refill the adapter, toggle the empty view and retitle the toolbar
 * with the row count. Row events arrive through itemListener and selectionListener; changing a
 * quantity or a check recomputes the footer total, and check changes also sync the select-all box
 * and the pay button. Edited quantities reach the presenter only when the screen stops or when
 * paying, and only once quantityChanged is set.
 */
package com.norrolor.jixiuapp.ui.shopping;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.cart.listener.CartListener;
import com.norrolor.jixiuapp.cart.presenter.CartPresenter;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityMyCartBinding;
import com.norrolor.jixiuapp.ui.mall.MultiOrderActivity;
import com.norrolor.jixiuapp.util.DialogUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * This is the page size passed to the presenter together with 0 when loading the first page.
     */
    public final int TAKE = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    ActivityMyCartBinding binding;
    CartPresenter cartPresenter;
    CartAdapter cartAdapter;
    public DialogUtil dialogUtil;
    private TotalFooterView footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_cart);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // The title starts at zero and is rewritten with the row count whenever a list arrives or
        // an item is deleted.
        setToolbarTitle(String.format(getString(R.string.cart_title), 0));
        // cartView is a field initializer, so it already exists at this point even though it is
        // declared further down.
        cartPresenter = new CartPresenter(cartView);

        dialogUtil = new DialogUtil(this);
        binding.pullRefresh.setColorSchemeResources(R.color.theme_color);
        // footerView must exist before updateTotalPrice runs at the end of onCreate, because that
        // method writes into it.
        footerView = new TotalFooterView(this);
        binding.listView.addFooterView(footerView);
        cartAdapter = new CartAdapter(this,
                new ArrayList<CartModel>(),
                itemListener);
        binding.listView.setAdapter(cartAdapter);
        binding.listView.onLoadMoreComplete();
        binding.pullRefresh.setOnRefreshListener(refreshListener);
        binding.selectAll.setOnCheckedChangeListener(this);
        cartAdapter.setOnCheckedListener(selectionListener);
        // The pay listener is attached from the start. selectionListener later removes it while
        // nothing is checked, and onClick itself warns when the selection is empty.
        binding.pay.setOnClickListener(this);
        updateTotalPrice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the first page, which replaces any rows loaded beyond
        // it.
        loadCartList();
    }

    private void loadCartList(){
        // Loads the first page after a short delay.
        Handler handler = new Handler();
        // Posted on a handler created on the UI thread, so the spinner and the request start 200
        // ms later, after the rest of the setup has run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.pullRefresh.setRefreshing(true);
                cartPresenter.getShoppingCartList(TAKE, 0);
            }
        }, 200);
    }

    private CartAdapter.CheckedChangeListener selectionListener = new CartAdapter.CheckedChangeListener() {
        @Override
        public void onChange() {
            updateTotalPrice();
            // setChecked here fires onCheckedChanged, and that method's guard keeps this sync from
            // changing any row. With no rows, both counts are 0, so select-all turns checked.
            if (cartAdapter.getCheckedCount() == cartAdapter.getCount()) {
                binding.selectAll.setChecked(true);
            } else {
                binding.selectAll.setChecked(false);
            }
            // Pay is enabled only while at least one row is checked, and it is shown red in that
            // state.
            if (cartAdapter.getCheckedCount() > 0) {
                binding.pay.setBackgroundResource(R.drawable.btn_red);
                binding.pay.setOnClickListener(ShoppingCartActivity.this);
            } else {
                binding.pay.setBackgroundResource(R.drawable.btn_cart_payment);
                binding.pay.setOnClickListener(null);
            }
        }
    };

    private CartItemView.CartItemListener itemListener = new CartItemView.CartItemListener() {
        @Override
        public void onDelete(final int position) {
            dialogUtil.showYesNoWarningDialog(getString(R.string.Delete_alert_message), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    // The position is captured when the dialog opens, so whatever row sits at that
                    // position at confirm time is the one deleted.
                    cartPresenter.deleteCartItem(cartAdapter.getItem(position).CartDetailId);
                }
            });
        }

        @Override
        public void onUpdateQuantity(int position, int quantity) {
            // An unchanged quantity is ignored, so the flag is not raised and the total is not
            // recomputed.
            if (cartAdapter.getItem(position).getQuantity() == quantity) {
                return;
            } else {
                cartAdapter.getItem(position).setQuantity(quantity);
                // Nothing in this class resets this flag, so once it is set, every later onStop
                // and pay resends all rows.
                quantityChanged = true;
                updateTotalPrice();
            }
        }
    };

    private void updateTotalPrice() {
        // The footer sums only the checked rows returned by getSelected.
        footerView.updateTotalPrice(cartAdapter.getSelected());
        binding.listView.setFooterDividersEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends one update per row, changed or not, each with the fixed remark. This happens
        // before the presenter is stopped below.
        if (quantityChanged) {
            for (int i = 0; i < cartAdapter.getCount(); i++) {
                ProductPurchase productPurchase = new ProductPurchase();
                productPurchase.setQuantity(cartAdapter.getItem(i).getQuantity());
                productPurchase.setRemark("Just updated this value");
                cartPresenter.updateCartItem(cartAdapter.getItem(i).getCartDetailId(), productPurchase);
            }
        }
        cartPresenter.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        cartPresenter.onStart();
    }

    private boolean quantityChanged = false;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setAllStatus runs only when the box disagrees with the rows. For example, with 3 rows,
        // unchecking one makes onChange clear the box. This method then sees false with 2 of 3
        // checked and leaves the other two rows alone.
        if (isChecked && cartAdapter.getCheckedCount() != cartAdapter.getCount()
                || !isChecked && cartAdapter.getCheckedCount() == cartAdapter.getCount()) {
            cartAdapter.setAllStatus(isChecked);
        }
        updateTotalPrice();
    }

    private CartListener cartView = new CartListener() {
        @Override
        public void getShoppingCartList(ArrayList<CartModel> list) {
            // Replaces all rows with the delivered list. The title counts only this list, for
            // example 10 for a full first page.
            cartAdapter.clear();
            cartAdapter.addAll(list);
            // Clearing select-all fires onCheckedChanged, which clears the rows only if every row
            // was checked.
            binding.selectAll.setChecked(false);
            if (list.isEmpty()) {
                binding.empty.setVisibility(View.VISIBLE);
            } else {
                binding.empty.setVisibility(View.GONE);
            }
            setToolbarTitle(String.format(getString(R.string.cart_title), list.size()));
        }

        @Override
        public void onLoadMoreList(ArrayList<CartModel> list) {
            // Later pages are appended without touching the title or the empty view.
            cartAdapter.addAll(list);
        }

        @Override
        public void hasMorePage(boolean hasMore) {
            // Ends both the pull spinner and the list's load-more state after each page.
            binding.pullRefresh.setRefreshing(false);
            binding.listView.hasMorePages(hasMore);
            binding.listView.onLoadMoreComplete();
        }

        @Override
        public void addedToCart(ArrayList<CartModel> list) {

        }

        @Override
        public void paymentExpress(PaymentSuccessModel paymentSuccessModel) {

        }

        @Override
        public void updatedCart() {

        }

        @Override
        public void deletedCartItem(int cartDetailId) {
            // With one row left, the adapter is emptied and the empty view shown, instead of
            // removing by cart detail id.
            if (cartAdapter.getCount() > 1) {
                cartAdapter.removeCartItem(cartDetailId);
                setToolbarTitle(String.format(getString(R.string.cart_title), cartAdapter.getCount()));
            } else {
                ArrayList<CartModel> cartModels = new ArrayList<>();
                cartAdapter.clear();
                cartAdapter.addAll(cartModels);
                binding.empty.setVisibility(View.VISIBLE);
                setToolbarTitle(String.format(getString(R.string.cart_title), cartModels.size()));
            }
        }

        @Override
        public void cartPayment(PaymentSuccessModel paymentSuccessModel) {

        }

        @Override
        public void cancelPayment() {

        }

        @Override
        public void showProgress() {
            // Both progress callbacks check the current state first, so repeated calls do not
            // restart or stop the spinner twice.
            if (!binding.pullRefresh.isRefreshing()) {
                binding.pullRefresh.setRefreshing(true);
            }
        }

        @Override
        public void hideProgress() {
            if (binding.pullRefresh.isRefreshing()) {
                binding.pullRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onError(MyException ex) {
            dialogUtil.showErrorDialog(ex.getErrorMessage());
        }
    };

    @Override
    public void onClick(View v) {
        if (v == binding.pay) {
            if (cartAdapter.getCheckedCount() == 0) {
                dialogUtil.showWarningDialog(getString(R.string.No_Item_Selected_alert));
            } else {
                binding.progressContainer.setVisibility(View.VISIBLE);
                // Pending quantity edits are sent first, the same way onStop sends them.
                if (quantityChanged) {
                    for (int i = 0; i < cartAdapter.getCount(); i++) {
                        ProductPurchase productPurchase = new ProductPurchase();
                        productPurchase.setQuantity(cartAdapter.getItem(i).getQuantity());
                        productPurchase.setRemark("Just updated this value");
                        cartPresenter.updateCartItem(cartAdapter.getItem(i).getCartDetailId(), productPurchase);
                    }
                }
                Handler handler = new Handler();
                // The order screen opens with the checked rows after a fixed 1500 ms delay, not
                // when the update calls complete. The overlay stays visible until then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MultiOrderActivity.start(ShoppingCartActivity.this, cartAdapter.getSelected(), true, false);
                        binding.progressContainer.setVisibility(View.GONE);
                    }
                }, 1500);

            }
        }
    }

    /**
     * Pull-to-refresh takes the same delayed first-page path as onResume.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadCartList();
        }
    };
}
