/*
 * Shows the user's redemption orders in an endless, pull-to-refresh list and opens order details
 * on tap. Data flows through RedemptionPresenterImpl: each request is getRedemptionList(15,
 * offset, 0), and results come back through redemptionCallback, where setListRedemption replaces
 * the rows and setLoadMoreListRedemption appends them. The presenter and EventBus registration
 * follow onStart and onStop, and each start requests the first page again. A shipping update from
 * a row posts an UpdateShippingJob; the following ShippingUpdatedEvent closes the loading dialog
 * and reloads the first page.
 */
package com.norrolor.jixiuapp.ui.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.ListViewFragmentBinding;
import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.norrolor.jixiuapp.ui.order.adapter.OrderListAdapter;
import com.norrolor.jixiuapp.ui.order.event.ShippingEvents;
import com.norrolor.jixiuapp.ui.order.header.OrderHeaderView.ShippingStatusListener;
import com.norrolor.jixiuapp.ui.order.api.UpdateShippingJob;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.Util;
import com.velnelin.product.module.presenter.RedemptionPresenterContract;
import com.velnelin.product.module.presenter.RedemptionPresenterImpl;
import com.velnelin.product.module.view.ProductViewContract;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private ListViewFragmentBinding binding;
    private  RedemptionPresenterContract.RedemptionPresenter presenter;
    private OrderListAdapter orderAdapter;

    /**
     * Mirrors the adapter rows in the same order, one Redemption per OrderListModel.
     */
    private ArrayList<Redemption> redemptions;



    public static Fragment newInstance() {
        return new OrderListFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // redemptionCallback is a field initializer, which runs before onCreate, so it is already
        // non-null here.
        presenter = new RedemptionPresenterImpl(redemptionCallback);
        orderAdapter = new OrderListAdapter(getActivity());
        redemptions = new ArrayList<>();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_view, container, false);

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // Starts with the list hidden; setListRedemption calls the same helper with true once the
        // first page arrives.
        Util.setListShown(binding.container, binding.progressContainer, false, false);
        binding.empty.setText(getResources().getString(R.string.no_data));
        orderAdapter.setUpdateShippingStatusListener(shippingStatusCallback);
        binding.pullRefresh.setOnRefreshListener(this);
        binding.pullRefresh.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        binding.listView.setOnLoadMoreListener(loadMoreListener);
        binding.listView.setEmptyView(binding.empty);
        binding.listView.setAdapter(orderAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                OrderListModel model = orderAdapter.getItem(position);
                getActivity().startActivity(MyOrderDetailsActivity.newInstance(getActivity(), model));
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // Registration in onStart is paired with unregistering in onStop; EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this) ;
        // First page: 15 items from offset 0.
        presenter.getRedemptionList(15, 0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        EventBus.getDefault().unregister(this) ;
    }
    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads from offset 0, and the result replaces every row.
        presenter.getRedemptionList(15, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShippingEvents.ShippingUpdatedEvent updatedEvent) {
        dismissLoadingDialog();
        presenter.getRedemptionList(15, 0, 0);
    }

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The offset is the number of rows already shown, so with 30 rows the next request is
            // 15 items from offset 30.
            presenter.getRedemptionList(15, orderAdapter.getCount(), 0);
        }
    };

    private ProductViewContract.ProductListView redemptionCallback = new ProductViewContract.ProductListView() {
        @Override
        public void setList(ArrayList<Product> products) {

        }

        @Override
        public void setListRedemption(ArrayList<Redemption> redemptionList) {
            // Both collections are cleared before refilling so a refresh or reload does not
            // duplicate rows.
            orderAdapter.clear();
            redemptions.clear();
             redemptions.addAll(redemptionList);
            for (Redemption re : redemptions) {
                OrderListModel orderListModel = new OrderListModel(re.getOrderId(), re);
                orderAdapter.add(orderListModel);
            }
            Util.setListShown(binding.container, binding.progressContainer, true, true);
        }

        @Override
        public void setLoadMoreList(ArrayList<Product> products) {

        }

        @Override
        public void setLoadMoreListRedemption(ArrayList<Redemption> redemptionList) {
            // Only the new page is appended, keeping redemptions aligned with the adapter.
            redemptions.addAll(redemptionList);
            for (Redemption re : redemptionList) {
                OrderListModel orderListModel = new OrderListModel(re.getOrderId(), re);
                orderAdapter.add(orderListModel);
            }
        }

        @Override
        public void setProduct(ArrayList<Product> product) {

        }

        @Override
        public void setPaymentSuccessModel(PaymentSuccessModel paymentSuccessModel) {

        }

        @Override
        public void hasMorePage(boolean hasMorePage) {
            // Called after both first-page and load-more results, so it ends the load-more state,
            // the pull-refresh spinner and the progress view together.
            binding.listView.hasMorePages(hasMorePage);
            binding.listView.onLoadMoreComplete();
            binding.pullRefresh.setRefreshing(false);
            binding.progressContainer.setVisibility(View.GONE);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void setError(MyException exception) {
            // Only the progress view is hidden here; the pull-refresh spinner is cleared only in
            // hasMorePage.
            binding.progressContainer.setVisibility(View.GONE);
            Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };


    private ShippingStatusListener shippingStatusCallback = new ShippingStatusListener() {


        @Override
        public void updateShippingStatus(OrderListModel model) {
            showLoadingDialog();
            // The loading dialog stays until a ShippingUpdatedEvent reaches onEventMainThread,
            // which dismisses it and reloads the list.
            MyApplication.getJobManager().addJob(new UpdateShippingJob(model.OrderId, 40));
        }
    };
}
