/*
 * Lets the user pick a courier from a list, hands the choice back as a sticky bus event and
 * closes. The list comes from the shared LRU cache under "courier_list". When that entry is
 * absent, TravelEnumJob is queued, and its TravelEnumEvent rewrites four cache entries before the
 * list is built. The bus is registered only between onStart and onStop. Any row tap finishes the
 * activity, but only a CourierList row posts a result.
 */
package com.norrolor.jixiuapp.ui.aftersales;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.aftersales.event.CourierEvents;
import com.norrolor.jixiuapp.ui.binding.SelectWuLiuCompanyBinding;
import com.norrolor.jixiuapp.ui.model.CourierList;
import com.norrolor.jixiuapp.ui.model.RefundReasonType;
import com.norrolor.jixiuapp.ui.model.RefundServiceType;
import com.norrolor.jixiuapp.ui.model.RefundStatus;
import com.norrolor.jixiuapp.ui.model.Travel;
import com.norrolor.jixiuapp.ui.order.ItemDialogAdapter;
import com.norrolor.jixiuapp.ui.order.event.TravelEvents;
import com.norrolor.jixiuapp.ui.order.api.TravelEnumJob;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.google.gson.Gson;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectWuLiuCompanyActivity extends BaseActivity {

    private SelectWuLiuCompanyBinding binding;
    private ItemDialogAdapter companyAdapter;
    private ProgressDialog progressDialog;
    /**
     * Row tap handler. Three refund enum types are checked but take no action; a CourierList posts
     * CourierSelected. Every tap, whatever its type, finishes the activity.
     */
    private ItemDialogAdapter.OnDialogClickListener dialogListener = new ItemDialogAdapter.OnDialogClickListener() {
        @Override
        public void onDialogClickListener(int position, Object object) {
            if (object instanceof RefundReasonType){

            } else if (object instanceof RefundServiceType){

            } else if (object instanceof RefundStatus){

            } else if (object instanceof CourierList){
                CourierList courierList = (CourierList) object;
                // Posted sticky because the receiving dialog is stopped, and so unregistered,
                // while this activity is in front. It picks the event up when it registers again.
                de.greenrobot.event.EventBus.getDefault().postSticky(new CourierEvents.CourierSelected(courierList));
            }
            finish();
        }
    };
    /**
     * Rows are held as Object for the adapter. loadCourierList appends to this list, so each call
     * adds the whole cached list again.
     */
    private ArrayList<Object> couriers;

    public static Intent newInstance(Context context){
        Intent intent = new Intent(context, SelectWuLiuCompanyActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_wu_liu_company);
        setToolbarTitle("物流公司");

        setBackNavigation();
        setDisplayHomeAsUpEnabled(true);

        companyAdapter = new ItemDialogAdapter();
        binding.companyListView.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter.setOnDialogClickListener(dialogListener);
        binding.companyListView.setAdapter(companyAdapter);

        couriers = new ArrayList<>();
        // A cache hit skips the network call and builds the list at once.
        if (Cache.getInstance().getLru().get("courier_list") != null){
            loadCourierList();
        }else{
            // Blocks the screen until the TravelEnumEvent or ExceptionEvent handler dismisses it.
            progressDialog = ProgressDialog.show(SelectWuLiuCompanyActivity.this,"",getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
            MyApplication.getInstance();
            MyApplication.getJobManager().addJob(new TravelEnumJob());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the screen is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TravelEvents.TravelEnumEvent event){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        Travel travelEnumList = event.getTravelEnumList();

        if (travelEnumList != null) {
            //如果缓存如果不为空，先清空，重新添加
            if (Cache.getInstance().getLru().get("refund_service") != null) {
                Cache.getInstance().getLru().remove("refund_service");
            }
            if (Cache.getInstance().getLru().get("refund_reason") != null) {
                Cache.getInstance().getLru().remove("refund_reason");
            }
            if (Cache.getInstance().getLru().get("refund_status") != null) {
                Cache.getInstance().getLru().remove("refund_status");
            }
            if (Cache.getInstance().getLru().get("courier_list") != null) {
                Cache.getInstance().getLru().remove("courier_list");
            }

            // Stored as Gson JSON strings; loadCourierList parses "courier_list" back with
            // CourierList.deserializeList.
            Cache.getInstance().getLru().put("refund_service", new Gson().toJson(travelEnumList.getRefundServiceType()));
            Cache.getInstance().getLru().put("refund_reason", new Gson().toJson(travelEnumList.getRefundReasonType()));
            Cache.getInstance().getLru().put("refund_status", new Gson().toJson(travelEnumList.getRefundStatus()));
            Cache.getInstance().getLru().put("courier_list", new Gson().toJson(travelEnumList.getCourierList()));

            loadCourierList();
            binding.rlEmpty.setVisibility(View.GONE);
        }else{
            binding.rlEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExceptionEvent event){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtil.Exception(SelectWuLiuCompanyActivity.this,event.getException().getErrorMessage());
    }

    private void loadCourierList(){
        // The cast relies on the cache value under "courier_list" being the JSON string written in
        // the TravelEnumEvent handler.
        List<CourierList> list = CourierList.deserializeList((String) Cache.getInstance().getLru().get("courier_list"));

        for (int i=0;i<list.size();i++){
            couriers.add(list.get(i));
        }

        // Hands every accumulated courier to the adapter in one call.
        companyAdapter.addAll(couriers);
    }

}
