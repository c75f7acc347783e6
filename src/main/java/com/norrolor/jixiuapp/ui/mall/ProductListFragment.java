/*
 * Shows a two-column grid of products for one category, loaded through a redemption presenter in
 * pages of 15. The category travels through the arguments as its toString() text and is rebuilt in
 * onCreate. The first page loads when the view is created and again on pull-to-refresh, and
 * scrolling near the end requests more with the current item count as offset. The presenter
 * answers through productListView: setList replaces the grid, setLoadMoreList appends to it,
 * hasMorePage tells the scroll listener whether to keep asking, and setError shows a toast and
 * resets every loading indicator.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.CommonMallBinding;
import com.norrolor.jixiuapp.ui.mall.adapter.ProductAdapter;
import com.norrolor.jixiuapp.ui.mall.product.ProductViewHolder.OnProductItemListener;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.velnelin.product.module.presenter.RedemptionPresenterContract;
import com.velnelin.product.module.presenter.RedemptionPresenterImpl;
import com.velnelin.product.module.view.ProductViewContract;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class ProductListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private Category category;
    private ProductAdapter productAdapter;
    private CommonMallBinding binding;
    private RedemptionPresenterContract.RedemptionPresenter presenter;
    private ProductLoadMoreListener scrollListener;

    /**
     * category must be non-null, since toString() is called on it, and Category.deserialize in
     * onCreate must accept this same text form.
     */
    public static ProductListFragment newInstance(Category category) {
        Bundle argument = new Bundle();
        argument.putString("category_object", category.toString());
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * Each load-more shows the footer spinner and asks for the next page at the current item
     * count; after a first page of 15 items, the next request starts at 15.
     */
    private final class ProductLoadMoreListener extends EndlessRecyclerViewOnScrollListener {
        public ProductLoadMoreListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            binding.loadMore.setVisibility(View.VISIBLE);
            loadProducts(productAdapter.getItemCount());
        }

        @Override
        public void onLoadMoreComplete() {
            // Hides the footer after the base listener has ended its load-more state.
            super.onLoadMoreComplete();
            binding.loadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is wired to productListView here, before any view exists, yet those
        // callbacks use binding and scrollListener, which are assigned only in onViewCreated.
        presenter = new RedemptionPresenterImpl(productListView);
        // A null result makes loadProducts fall back to the call without a category filter.
        category = Category.deserialize(getArguments().getString("category_object"));
        productAdapter = new ProductAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_mall, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // GridLayoutManager extends LinearLayoutManager, so the same manager can be given to the
        // load-more listener.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productAdapter.setProductItemHolderListener(productClickListener);
        binding.recyclerview.setLayoutManager(gridLayoutManager);
        binding.recyclerview.setAdapter(productAdapter);
        scrollListener = new ProductLoadMoreListener(gridLayoutManager);
        binding.recyclerview.addOnScrollListener(scrollListener);
        binding.ptrLayout.setEnabled(true);
        binding.ptrLayout.setOnRefreshListener(this);
        binding.ptrLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The indeterminate spinner is tinted by multiplying its drawable with a fixed colour.
        binding.progressbar.getIndeterminateDrawable().setColorFilter(0xFFFD8A4D,
                PorterDuff.Mode.MULTIPLY);
        // The first page always starts at offset 0.
        loadProducts(0);
    }

    /**
     * Requests 15 items starting at startPosition, filtered by category id only when a category
     * exists.
     */
    private void loadProducts(int startPosition) {
        if (category == null) {
            presenter.getProductList(15, startPosition);
        } else {
            presenter.getProductList(15, startPosition, category.getCategoryId());
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from offset 0; results that arrive through setList replace the grid.
        loadProducts(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's lifecycle is tied to onStart and onStop.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * A tap on the item and a tap on its buy button both open the same product detail screen.
     */
    private OnProductItemListener productClickListener = new OnProductItemListener() {
        @Override
        public void onProductLayoutClickListener(Product model) {
            startActivity(ProductDetailActivity.newInstance(getActivity(), model));
        }

        @Override
        public void onBuyButtonClickListener(Product model) {
            startActivity(ProductDetailActivity.newInstance(getActivity(), model));
        }
    };

    private ProductViewContract.ProductListView productListView = new ProductViewContract.ProductListView() {
        @Override
        public void setListRedemption(ArrayList<Redemption> listRedemption) {

        }

        @Override
        public void setList(ArrayList<Product> list) {
            // Clearing before adding makes this a full replacement, unlike setLoadMoreList.
            productAdapter.clearAll();
            productAdapter.addAll(list);
            // Hides the first-load progress container once any full list has arrived.
            binding.progressContainer.setVisibility(View.GONE);
            scrollListener.onLoadMoreComplete();
            binding.ptrLayout.setRefreshing(false);
        }

        @Override
        public void setLoadMoreList(ArrayList<Product> list) {
            // Appends to the grid without clearing, so the new items follow those already shown.
            productAdapter.addAll(list);
            scrollListener.onLoadMoreComplete();
            binding.ptrLayout.setRefreshing(false);
        }

        @Override
        public void setProduct(ArrayList<Product> list) {

        }

        @Override
        public void setPaymentSuccessModel(PaymentSuccessModel paymentResultModel) {

        }

        @Override
        public void setLoadMoreListRedemption(ArrayList<Redemption> listRedemption) {

        }

        @Override
        public void hasMorePage(boolean hasMorePage) {
            // Sets whether further load-more calls should happen, then also ends the current
            // load-more state.
            scrollListener.hasMorePages(hasMorePage);
            scrollListener.onLoadMoreComplete();
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void setError(MyException e) {
            // Resets the refresh spinner, the first-load container and the footer, so a failed
            // load does not leave any of them showing.
            ToastUtil.Exception(getActivity(), e);
            binding.ptrLayout.setRefreshing(false);
            binding.progressContainer.setVisibility(View.GONE);
            binding.loadMore.setVisibility(View.GONE);
            scrollListener.onLoadMoreComplete();
        }
    };

    @Override
    public String fragmentName() {
        // getClass() gives the runtime class name, which here is always ProductListFragment
        // because the class is final.
        return getClass().getSimpleName();
    }
}
