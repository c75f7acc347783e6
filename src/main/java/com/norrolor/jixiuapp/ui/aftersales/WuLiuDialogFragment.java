/*
 * Dialog where the user enters a return shipment: courier, tracking number, name and mobile. The
 * courier is picked in SelectWuLiuCompanyActivity, started by the more button. It comes back as a
 * sticky CourierSelected event, delivered when the dialog registers in onStart. Done validates the
 * fields, then queues SubmitShipmentJob for the refund id given by setData, behind a progress
 * dialog. ShipmentSubmitted closes the dialog and posts a sticky EmptyRefundEvent, while
 * ExceptionEvent only dismisses the progress and shows the error.
 */
package com.norrolor.jixiuapp.ui.aftersales;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.ui.BaseDialogFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.aftersales.event.CourierEvents;
import com.norrolor.jixiuapp.ui.aftersales.event.ShipmentEvents;
import com.norrolor.jixiuapp.ui.aftersales.job.SubmitShipmentJob;
import com.norrolor.jixiuapp.ui.binding.WuliuDialogLayoutBinding;
import com.norrolor.jixiuapp.ui.model.CourierList;
import com.norrolor.jixiuapp.ui.model.SubmitShipment;
import com.norrolor.jixiuapp.ui.order.event.RefundResultEvents;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.path.android.jobqueue.JobManager;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WuLiuDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private String orderRefundId;

    private WuliuDialogLayoutBinding binding;
    private CourierList courier;
    private ProgressDialog progressDialog;

    /**
     * Call before the dialog is shown. The id is the refund the shipment is submitted for, and
     * AfterSalesActivity passes the product's first refund id.
     */
    public void setData(String orderRefundId){
        this.orderRefundId = orderRefundId;
    }

    /**
     * Does nothing when no progress dialog was ever opened.
     */
    private void dismissProgress(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before content is added, so it is done before the
        // view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.wuliu_dialog_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view inflated in onCreateView rather than inflating again.
        binding = DataBindingUtil.bind(view);
        binding.moreBtn.setOnClickListener(this);
        binding.doneBtn.setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        if (v == binding.doneBtn) {
            boolean allFilled = true;
            String companyName = binding.companyName.getText().toString().trim();
            String number = binding.numberInvoice.getText().toString().trim();
            String name = binding.name.getText().toString().trim();
            String mobile = binding.mobile.getText().toString().trim();

            // The else-if chain flags only the first empty field (or a company not picked from the
            // list), checked in the order company, number, name, mobile.
            if (TextUtils.isEmpty(companyName) || courier == null) {
                binding.companyName.setError(getResources().getString(R.string.not_filled));
                allFilled = false;
            } else if (TextUtils.isEmpty(number)) {
                binding.numberInvoice.setError(getResources().getString(R.string.not_filled));
                allFilled = false;
            } else if (TextUtils.isEmpty(name)) {
                binding.name.setError(getResources().getString(R.string.not_filled));
                allFilled = false;
            } else if (TextUtils.isEmpty(mobile)) {
                binding.mobile.setError(getResources().getString(R.string.not_filled));
                allFilled = false;
            }

            if (allFilled) {
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
                progressDialog.setCancelable(false);
                progressDialog.show();

                MyApplication.getInstance();
                JobManager jobManager = MyApplication.getJobManager();
                SubmitShipment shipment = new SubmitShipment();
                shipment.setName(binding.name.getText().toString().trim());
                shipment.setPhoneNumber(binding.mobile.getText().toString().trim());
                // courier is non-null here because validation rejected the null case.
                shipment.setCourierId(courier.getCourierId());
                shipment.setTrackingId(binding.numberInvoice.getText().toString().trim());
                // The field values are read and trimmed again, and the job carries them together
                // with orderRefundId.
                jobManager.addJob(new SubmitShipmentJob(orderRefundId, shipment));
            }
        } else if (v == binding.moreBtn){
            // The pick comes back through the sticky CourierSelected event, not through an
            // activity result.
            startActivity(SelectWuLiuCompanyActivity.newInstance(getActivity()));
        }
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // Widens the dialog window to full width on each resume; its height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky delivers a pending CourierSelected at once, so a pick made while the
        // dialog was stopped fills the company field on return.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourierEvents.CourierSelected event){
        if (event != null){
            courier = event.getCourierSelected();
            binding.companyName.setText(courier.getDisplayName());
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShipmentEvents.ShipmentSubmitted shipmentSubmitted){
        dismissProgress();
        ToastUtil.show(getActivity(),"提交成功 ");
        // Tells AfterSalesActivity to hide its bottom button. It is posted sticky so it is still
        // delivered to a subscriber that registers after this post.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefundResultEvents.EmptyRefundEvent());
        dismiss();
    }

    /**
     * Error path for the submission: the dialog stays open with its fields, so the user can
     * correct them and press done again.
     */
    public void onEventMainThread(ExceptionEvent event){
        dismissProgress();
        ToastUtil.show(getActivity(),event.getException().getErrorMessage());
    }
}
