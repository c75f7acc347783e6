/*
 * Shows the refund records for one product's after-sale case and lets the user act on the latest
 * one. The product arrives as JSON in the launch intent. onCreate rebuilds it, fills the header
 * and queues FetchRefundJob with the first refund id, behind a blocking progress dialog. Results
 * come back as bus events on the main thread. A loaded list refills the adapter and decides
 * whether the bottom button shows and what it says; an exception closes the dialog and shows a
 * toast. Clicking the button either opens WuLiuDialogFragment or queues UpdateShippingStatusJob,
 * and that job's success event closes the screen.
 */
package com.norrolor.jixiuapp.ui.aftersales;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.aftersales.adapter.RefundAdapter;
import com.norrolor.jixiuapp.ui.aftersales.event.RefundListEvents;
import com.norrolor.jixiuapp.ui.aftersales.event.RefundStatusEvents;
import com.norrolor.jixiuapp.ui.aftersales.job.FetchRefundJob;
import com.norrolor.jixiuapp.ui.aftersales.job.UpdateShippingStatusJob;
import com.norrolor.jixiuapp.ui.aftersales.view.AfterSaleHeaderView;
import com.norrolor.jixiuapp.ui.binding.ActivityAfterSalesBinding;
import com.norrolor.jixiuapp.ui.order.event.RefundResultEvents;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterSalesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{

    private ProgressDialog progressDialog;
    private RefundAdapter refundAdapter;
    private AfterSaleHeaderView headerView;
    private Product product;
    private ActivityAfterSalesBinding binding;
    private RefundModel refundModel;

    /**
     * Writes the product as JSON under the "product" extra, and onCreate reads the same key back,
     * so both sides must change together. product must not be null here.
     */
    public static Intent newInstance(Context context, Product product){
        Intent intent = new Intent(context, AfterSalesActivity.class);
        intent.putExtra("product", product.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_after_sales);
        setBackNavigation();
        setDisplayHomeAsUpEnabled(true);

        setToolbarTitle(getString(R.string.check_after_sale));
        // Rebuilt from the JSON extra written by newInstance.
        product = Product.deserialize(getIntent().getStringExtra("product"));
        // Starts empty and is filled only by the RefundListLoaded handler.
        refundAdapter = new RefundAdapter(this,new ArrayList<>());
        binding.list.getListView().setDivider(null);
        binding.list.getListView().setDividerHeight(15);
        headerView = new AfterSaleHeaderView(this);
        binding.list.addListHeaderView(headerView);
        binding.list.setAdapter(refundAdapter);
        binding.list.setRefreshing(false);
        binding.list.setOnRefreshListener(this);
        binding.list.onLoadMoreComplete();
        // Registered from onCreate until onDestroy, so events posted while stopped are still
        // delivered. The sticky EmptyRefundEvent is delivered on register.
        EventBus.getDefault().register(this);
        // loadRefunds needs product, set above, and reads the first entry of its refund list, so
        // the product must carry at least one refund model.
        loadRefunds();
        // The header first shows product data; once the list loads, the list handler passes it a
        // refund id instead.
        headerView.updateData(product);
    }

    /**
     * Called from onCreate and from pull-to-refresh. Each call opens a new progress dialog, which
     * the list handler or the exception handler dismisses.
     */
    private void loadRefunds() {
        showProgress();
        MyApplication.getJobManager().addJob(new FetchRefundJob(product.getRefundModel().get(0).getOrderRefundId()));
    }

    private void showProgress() {
        // Kept in a field so the event handlers can dismiss it. It is not cancelable, so the user
        // waits until a result or exception event arrives.
        progressDialog = ProgressDialog.show(this,"",getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefundStatusEvents.RefundStatusUpdated statusUpdated){
        if (statusUpdated != null){
            ToastUtil.show(this,"确认成功");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExceptionEvent exceptionEvent){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtil.show(this,exceptionEvent.getException().getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefundListEvents.RefundListLoaded refundListLoaded){

        if (progressDialog != null){
            progressDialog.dismiss();
        }

        if (binding.list.isRefreshing()){
            binding.list.setRefreshing(false);
        }

        // Clearing before refilling makes a refresh replace the rows rather than append to them.
        refundAdapter.clear();

        // A null or empty list shows the empty view.
        if(refundListLoaded.getRefundFeedList() != null && !refundListLoaded.getRefundFeedList().isEmpty()) {
            binding.rlEmpty.setVisibility(View.GONE);
            // Keeps the first entry; onClick uses its refund id for the confirm job.
            refundModel = refundListLoaded.getRefundFeedList().get(0);
            refundAdapter.addAll(refundListLoaded.getRefundFeedList());
            headerView.updateData(refundListLoaded.getRefundFeedList().get(0).getOrderRefundId());

            binding.list.onLoadMoreComplete();
            binding.list.setRefreshing(false);

            // Button visibility depends on the last entry, while the header and refundModel use
            // the first. For example, with statuses [1, 7] the last entry is 7, so the button
            // shows.
            RefundModel model = refundListLoaded.getRefundFeedList().get(refundListLoaded.getRefundFeedList().size() - 1);
            if (model.getRefundStatus() == 3 || model.getRefundStatus() == 4 || model.getRefundStatus() == 7) {
                binding.wuliuLayout.setVisibility(View.VISIBLE);
                binding.wuliuLayout.setOnClickListener(this);
            } else {
                binding.wuliuLayout.setVisibility(View.GONE);
            }

            ArrayList<RefundModel> refundList = refundListLoaded.getRefundFeedList();
            RefundModel refundModel = refundList.get(refundList.size() - 1);

            // The label is set only while the button is visible: status 7 gives txt_queren, and 3
            // or 4 gives txt_wuliu. onClick branches on this text.
            if (binding.wuliuLayout.getVisibility() == View.VISIBLE) {
                if (refundModel.getRefundStatus() == 7) {
                    binding.wuliuLayout.setText(getString(R.string.txt_queren));
                } else {
                    binding.wuliuLayout.setText(getString(R.string.txt_wuliu));
                }
            }
        }else{
            binding.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefundResultEvents.EmptyRefundEvent event){
        binding.wuliuLayout.setVisibility(View.GONE);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onRefresh() {
        loadRefunds();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.wuliuLayout){
            if (binding.wuliuLayout.getText().toString().equalsIgnoreCase(getString(R.string.txt_wuliu))){
                WuLiuDialogFragment wuLiuDialogFragment = new WuLiuDialogFragment();
                if (product.getRefundModel() != null) {
                    wuLiuDialogFragment.setData(product.getRefundModel().get(0).getOrderRefundId());
                }
                wuLiuDialogFragment.show(getSupportFragmentManager(),"wuliu");
            }else if (binding.wuliuLayout.getText().toString().equalsIgnoreCase(getString(R.string.txt_queren))){
                showProgress();
                // The button is only made visible after a non-empty list, which also sets
                // refundModel, so the field is filled by the time this runs.
                MyApplication.getJobManager().addJob(new UpdateShippingStatusJob(refundModel.getOrderRefundId(),40));
            }
        }
    }
}
