/*
 * Lets the user apply for after-sale service on one product of an order. The product and order
 * arrive as JSON extras built by newInstance. Tapping the selector opens a service-type dialog,
 * first queuing TravelEnumJob when no cached list exists. The chosen type switches between a
 * refund layout and a change-product layout. Photos from the gallery, the viewer or the camera go
 * into one shared photoAdapter. Submit queues ApplyRefundJob; its result event queues
 * UploadPhotosJob when photos exist, and a success dialog then posts a sticky RefundModelEvent and
 * finishes.
 */
package com.norrolor.jixiuapp.ui.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.api.FileUtils;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.ActivityShouHouBinding;
import com.norrolor.jixiuapp.ui.model.GalleryModel;
import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.norrolor.jixiuapp.ui.model.OrderProductModel;
import com.norrolor.jixiuapp.ui.model.OrderProductRefund;
import com.norrolor.jixiuapp.ui.model.RefundReasonType;
import com.norrolor.jixiuapp.ui.model.RefundServiceType;
import com.norrolor.jixiuapp.ui.model.Travel;
import com.norrolor.jixiuapp.ui.order.adapter.PhotoGridAdapter;
import com.norrolor.jixiuapp.ui.order.event.PhotoUploadEvents;
import com.norrolor.jixiuapp.ui.order.event.ProductRefundEvents;
import com.norrolor.jixiuapp.ui.order.event.RefundResultEvents;
import com.norrolor.jixiuapp.ui.order.event.TravelEvents;
import com.norrolor.jixiuapp.ui.order.api.ApplyRefundJob;
import com.norrolor.jixiuapp.ui.order.api.OrderEnums;
import com.norrolor.jixiuapp.ui.order.api.TravelEnumJob;
import com.norrolor.jixiuapp.ui.order.api.UploadPhotosJob;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.PhotoPickerHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.google.gson.Gson;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShouHouActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PhotoPickerHelper.OnPhotoSelected {

    /**
     * Rebuilt from the "product" extra in onCreate; it supplies the order product id, the quantity
     * and the unit price used for the refund amount.
     */
    private Product product;
    private ProgressDialog progressDialog;
    /**
     * Set only by dialogClickListener; submit reads it once one of the two service layouts is
     * visible.
     */
    private RefundServiceType refundServiceType;
    private OrderListModel orderModel;
    /**
     * Rebuilt on every submit and handed to ApplyRefundJob.
     */
    private OrderProductRefund refundRequest;
    /**
     * Held so the listener can dismiss it. After recreation it is looked up again by its fragment
     * tag.
     */
    private OptionListDialog serviceTypeDialog;
    private ActivityShouHouBinding binding;
    /**
     * Shared by both photo grids, so photos picked under either layout end up in the same list
     * that is uploaded after submit.
     */
    PhotoGridAdapter photoAdapter;


    /**
     * Serialises both models to JSON under the keys "product" and "order_model", which onCreate
     * reads back. Both arguments must be non-null, since toJson is called on each.
     */
    public static Intent newInstance(Context context, Product product, OrderListModel orderModel) {

        Intent intent = new Intent(context, ShouHouActivity.class);
        intent.putExtra("product", product.toJson());
        intent.putExtra("order_model", orderModel.toJson());

        return intent;
    }

    /**
     * Tolerates being called before any submit has created the dialog, as the exception handler
     * can be.
     */
    private void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shou_hou);
        setDisplayHomeAsUpEnabled(true);
        setToolbarTitle(getString(R.string.apply_after_sale));
        setBackNavigation();
        // The extra keys must match those written in newInstance, or deserialize receives null.
        orderModel = OrderListModel.deserialize(getIntent().getStringExtra("order_model"));
        product = Product.deserialize(getIntent().getStringExtra("product"));

        photoAdapter = new PhotoGridAdapter(this);
        binding.changeLayout.gridPhotoChange.setAdapter(photoAdapter);
        binding.selectLayout.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);

        photoAdapter = new PhotoGridAdapter(this);
        binding.changeLayout.gridPhotoChange.setAdapter(photoAdapter);
        binding.layoutTuiKuan.gridPhotoRefund.setOnItemClickListener(this);
        binding.changeLayout.gridPhotoChange.setOnItemClickListener(this);
        // The refund grid and the change grid both end up bound to the second adapter instance,
        // which is the one kept in photoAdapter.
        binding.layoutTuiKuan.gridPhotoRefund.setAdapter(photoAdapter);

        // A service dialog restored with this screen gets the listener again.
        serviceTypeDialog = (OptionListDialog) getSupportFragmentManager().findFragmentByTag("DIALOG");
        if (serviceTypeDialog != null)
            serviceTypeDialog.setOnDialogClickListener(dialogClickListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered from the first onStart until onDestroy, so job results that arrive while the
        // activity is stopped are still delivered here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the enum lists requested by TravelEnumJob from the selector tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TravelEvents.TravelEnumEvent event) {

        Travel travelEnumList = event.getTravelEnumList();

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

        // Each list is stored as Gson JSON under a fixed key, replacing any earlier entry. The
        // "refund_service" entry lets later selector taps open the dialog without queuing the job
        // again.
        Cache.getInstance().getLru().put("refund_service", new Gson().toJson(travelEnumList.getRefundServiceType()));
        Cache.getInstance().getLru().put("refund_reason", new Gson().toJson(travelEnumList.getRefundReasonType()));
        Cache.getInstance().getLru().put("refund_status", new Gson().toJson(travelEnumList.getRefundStatus()));
        Cache.getInstance().getLru().put("courier_list", new Gson().toJson(travelEnumList.getCourierList()));

        // Opened only while this screen is in front; a dialog cannot be shown once the state is
        // saved. The cached list opens it on the next tap.
        if (MyApplication.getCurrentActivity() == this)
            showServiceDialog("refund_service");

    }

    /**
     * Called when ApplyRefundJob succeeds. A null refund in the event is ignored, and the progress
     * dialog then stays up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductRefundEvents.ProductRefundEvent event) {

        if (event.getProductRefund() != null) {
            final RefundModel productRefund = event.getProductRefund();

            // With photos attached, the progress dialog stays open and the success dialog waits
            // for PhotoRefundEvent. The upload is tied to the new refund through its order refund
            // id.
            if (!photoAdapter.getUriList().isEmpty()) {
                MyApplication.getInstance().getJobManager().addJob(new UploadPhotosJob(photoAdapter.getUriList(), productRefund.getOrderRefundId()));
            } else {

                hideProgress();

                AlertDialog.Builder builder = new AlertDialog.Builder(ShouHouActivity.this);
                builder.setTitle("提交成功");

                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Posted sticky so that a subscriber registering after this activity
                        // finishes still receives the refund model.
                        EventBus.getDefault().postSticky(new RefundResultEvents.RefundModelEvent(event.getProductRefund()));
                        finish();
                    }
                });
                builder.show();

            }
        }
    }

    /**
     * Final step of a submit with photos, reached once UploadPhotosJob reports back with the
     * refund model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoUploadEvents.PhotoRefundEvent event) {

        hideProgress();

        AlertDialog.Builder builder = new AlertDialog.Builder(ShouHouActivity.this);
        builder.setTitle("提交成功");

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                EventBus.getDefault().postSticky(new RefundResultEvents.RefundModelEvent(event.getRefundModel()));
                finish();
            }
        });
        builder.show();
    }


    /**
     * Any job failure delivered here closes the progress dialog so the user can submit again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExceptionEvent event) {

        hideProgress();
        // Error code -8 gets a fixed local message; every other code shows the server's error
        // message.
        if (event.getException().getError().getErrorCode() == -8) {

            ToastUtil.show(this, "已提交过申请");

        } else
            ToastUtil.Exception(this, event.getException().getErrorMessage());

    }


    /**
     * Keeps two parallel records per photo: a GalleryModel with the Uri for display, and a file
     * path from FileUtils that is later uploaded through getUriList.
     */
    private void addPhoto(Uri uri) {
        GalleryModel galleryModel = new GalleryModel();
        galleryModel.uri = uri;
        photoAdapter.add(galleryModel);
        photoAdapter.addUri(FileUtils.getPath(this, uri));
    }

    /**
     * The request codes 921 and 932 match the gallery and viewer launches in onItemClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is handed to PhotoPickerHelper before the gallery and viewer codes are
        // checked here.
        PhotoPickerHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 921) {
            if (data != null) {
                if (data.getStringArrayListExtra("extras") != null) {
                    // renewList runs before the returned paths are re-added. The gallery was given
                    // the current path list, so its result is taken as the whole selection, not as
                    // additions.
                    photoAdapter.renewList();

                    for (String path : data.getStringArrayListExtra("extras")) {
                        Uri uri = Uri.parse(path);
                        addPhoto(uri);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 932) {
            // The viewer returns the photo list as JSON after possible deletions, so the adapter
            // is rebuilt from it. An empty string leaves the grid with no photos.
            photoAdapter.renewList();

            String json = data.getStringExtra("extras");
            if (!json.isEmpty()) {
                List<Photo> photoList = Photo.toList(json);
                for (Photo photo : photoList) {
                    Uri uri = Uri.parse(photo.ImageUrl);
                    addPhoto(uri);
                }
            }
            photoAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The last cell is the add slot and opens the source menu, unless the item count has
        // reached 10. Every other cell opens the full-screen viewer at that position.
        if (position == photoAdapter.getCount() - 1 && photoAdapter.getItemCount() != 10) {
            new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.Select_photo),
                            getString(R.string.Take_photo)},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which as index start from top
                            if (which == 0) {
                                Intent intent = new Intent(ShouHouActivity.this, GalleryActivity.class);
                                intent.putExtra("photo_limit_number", getResources().getInteger(R.integer.Photo_Limit));
                                // getCount() includes the add slot, so one is subtracted to pass
                                // only the number of real photos.
                                intent.putExtra("existing_photo_number", photoAdapter.getCount() - 1);
                                intent.putStringArrayListExtra("array_list", photoAdapter.getUriList());
                                startActivityForResult(intent, 921);
                            } else {
                                PhotoPickerHelper.getInstance(ShouHouActivity.this).startCameraIntent();
                            }
                        }
                    }).create().show();
        } else {
            ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            Intent intent = new Intent(this, ViewPagerActivity.class);
            // The viewer gets the photos as Gson JSON together with the tapped index, and may
            // delete them. Its result comes back under request code 932.
            intent.putExtra("extras", new Gson().toJson(photoAdapter.getPhotoList()));
            intent.putExtra("position", position);
            intent.putExtra("SHOWDELETE", true);
            intent.putExtra("CANDELETE", true);
            startActivityForResult(intent, 932);
        }
    }

    /**
     * Camera picks arrive here. They are appended to the existing photos rather than replacing
     * them.
     */
    @Override
    public void onSelected(Uri[] uriList) {

        for (int i = 0; i < uriList.length; i++) {
            addPhoto(uriList[i]);
        }

        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled() {

    }

    /**
     * Handles two views: the submit button, and the service selector row.
     */
    @Override
    public void onClick(View v) {

        if (v == binding.btnSubmit) {

            // Both layouts are made VISIBLE only by dialogClickListener, which sets
            // refundServiceType first. That listener's check therefore also keeps
            // refundServiceType non-null below.
            if (binding.changeProductLayout.getVisibility() == View.GONE && binding.refundLayout.getVisibility() == View.GONE) {
                ToastUtil.show(this, "Please select a service");
            } else {
                refundRequest = new OrderProductRefund();
                refundRequest.setRefundServiceType(String.valueOf(refundServiceType.getValue()));
                refundRequest.setRefundReasonType("255");
                refundRequest.setOrderId(orderModel.getOrderId());
                ArrayList<OrderProductModel> orderProductModelList = new ArrayList<>();
                OrderProductModel orderProductModel = new OrderProductModel();
                // The order product id is held as a string on Product. A non-numeric value throws
                // NumberFormatException here, before any job is queued.
                orderProductModel.setOrderProductId(Integer.parseInt(product.getOrderProductId()));
                orderProductModel.setQuantity(product.getQuantity());
                orderProductModelList.add(orderProductModel);
                refundRequest.setOrderProducts(orderProductModelList);

                // Only Refund and StocksAndFunds carry a money amount. Other service types always
                // send "0.00". The amount is formatted to two decimals, matching the on-screen
                // amount.
                if (refundServiceType.getValue() == OrderEnums.RefundType.Refund.value() || refundServiceType.getValue() == OrderEnums.RefundType.StocksAndFunds.value()) {
                    // Locale.US keeps a dot as the decimal separator whatever the device locale.
                    // For example, 37.5 is sent as "37.50".
                    refundRequest.setAmount(String.format(Locale.US, "%.2f", calculateRefundAmount()));
                } else {
                    refundRequest.setAmount("0.00");
                }


                refundRequest.setDescription("");

                // The description comes from whichever layout is visible. If neither field
                // applies, it stays empty.
                if (binding.changeProductLayout.getVisibility() == View.VISIBLE) {
                    refundRequest.setDescription(binding.changeLayout.changeReason.getText().toString().trim());
                } else if (binding.refundLayout.getVisibility() == View.VISIBLE) {
                    refundRequest.setDescription(binding.layoutTuiKuan.reasonRefund.getText().toString().trim());
                }

                // The dialog cannot be cancelled. It closes only through hideProgress, from the
                // result, upload or exception event handlers.
                progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
                progressDialog.setCancelable(false);
                MyApplication.getInstance().getJobManager().addJob(new ApplyRefundJob(refundRequest));

            }
        } else if (v == binding.selectLayout) {

            // A cached list opens the dialog at once. Otherwise TravelEnumJob runs, and its event
            // handler fills the cache and opens the dialog.
            if (Cache.getInstance().getLru().get("refund_service") != null) {
                showServiceDialog("refund_service");
            } else {

                MyApplication.getInstance().getJobManager().addJob(new TravelEnumJob());
            }

        }
    }


    /**
     * Multiplies the quantity by the unit price of the first price-list entry only; other entries
     * are ignored. For example, a quantity of 3 at 12.5 gives 37.5. An empty price list throws.
     */
    private double calculateRefundAmount() {

        double amount = 0;
        double salePrice = 0, quantity = 0;
        quantity = product.getQuantity();
        salePrice = product.getPriceList().get(0).getUnitPrice();
        amount = amount + salePrice * quantity;

        return amount;
    }


    /**
     * Creates a new dialog on each call, under the tag "DIALOG" that onCreate uses to find it
     * again after recreation. The listener is set here because onCreate has to reattach it after a
     * restore.
     */
    private void showServiceDialog(String type) {

        serviceTypeDialog = new OptionListDialog();
        serviceTypeDialog.newInstance(this, type);
        serviceTypeDialog.setOnDialogClickListener(dialogClickListener);
        serviceTypeDialog.show(getSupportFragmentManager(), "DIALOG");
    }

    /**
     * Refund and StocksAndFunds show the refund layout with the computed amount. Stock and Unknown
     * show the change-product layout. Any other value updates the label but leaves both layouts as
     * they were.
     */
    private ItemDialogAdapter.OnDialogClickListener dialogClickListener = new ItemDialogAdapter.OnDialogClickListener() {
        @Override
        public void onDialogClickListener(int position, Object result) {

            // Results that are not a RefundServiceType change nothing apart from closing the
            // dialog.
            if (!(result instanceof RefundReasonType) && result instanceof RefundServiceType) {

                refundServiceType = (RefundServiceType) result;
                binding.serviceName.setText(refundServiceType.toString());

                if ((refundServiceType.getValue() == OrderEnums.RefundType.Refund.value()) || (refundServiceType.getValue() == OrderEnums.RefundType.StocksAndFunds.value())) {
                    binding.refundLayout.setVisibility(View.VISIBLE);
                    binding.changeProductLayout.setVisibility(View.GONE);

                    // Shows the same product of quantity and first unit price that submit sends as
                    // the refund amount.
                    binding.layoutTuiKuan.txtAmount.setText(String.format("%.2f", calculateRefundAmount()));

                } else if ((refundServiceType.getValue() == OrderEnums.RefundType.Stock.value())) {

                    binding.changeProductLayout.setVisibility(View.VISIBLE);
                    binding.refundLayout.setVisibility(View.GONE);

                } else if ((refundServiceType.getValue() == OrderEnums.RefundType.Unknown.value())) {

                    binding.changeProductLayout.setVisibility(View.VISIBLE);
                    binding.refundLayout.setVisibility(View.GONE);
                }

            }
            // Runs for every click, whichever result type was picked.
            serviceTypeDialog.dismiss();

        }


    };
}
