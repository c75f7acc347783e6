/*
 * Shows a product deserialized from the "product" argument that newInstance stores, building a
 * photo banner, a countdown to the end date, a purchase-limit label and, for logged-in users,
 * either the normal price and button view or an event ticketing web page. Buy and add-to-cart
 * clicks turn the current choice into ProductPurchase entries: one per seat reported by the page
 * through PurchaseSheetJsInterface, or one for selectedPrice, which comes from the single price or
 * from PaymentGatewayBottomSheetActivity via onActivityResult. Buying opens MultiOrderActivity,
 * and adding goes through CartPresenter, whose results land in cartCallback. Buyer-list and share
 * events arrive over EventBus only between onStart and onStop.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.norrolor.jixiuapp.android.ImageSaver;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.productmodel.AttachmentList;
import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentExpressInfo;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.cart.listener.CartListener;
import com.norrolor.jixiuapp.cart.presenter.CartPresenter;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.ProductDetailBinding;
import com.norrolor.jixiuapp.ui.holder.PlaceholderBase;
import com.norrolor.jixiuapp.ui.job.BuyerListJob;
import com.norrolor.jixiuapp.ui.jobs.results.BuyerList;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.mall.adapter.BannerAdapter;
import com.norrolor.jixiuapp.ui.mall.event.TitledItem;
import com.norrolor.jixiuapp.ui.mall.task.IncrementViewCountTask;
import com.norrolor.jixiuapp.ui.model.SelectedSeatInfo;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.ui.shopping.CartModelHelper;
import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.google.gson.Gson;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class ProductDetailFragment extends BaseFragment {

    ProductDetailBinding binding;
    private Product product;
    /**
     * Price chosen for a non-event purchase. It stays null until the product has exactly one price
     * or a price comes back from the gateway sheet, and canPurchase relies on that null to reopen
     * the sheet.
     */
    private PriceList selectedPrice;
    /**
     * Index of selectedPrice in the price list; it is sent to the gateway sheet as "position" and
     * replaced from the sheet's result.
     */
    private int selectedPosition;

    /**
     * Banner photos built in onViewCreated. The same list is handed to the full-screen viewer and
     * supplies the thumbnail sent to the gateway sheet.
     */
    ArrayList<Photo> photos = new ArrayList<>();
    private ProgressDialog progressDialog;
    private CartPresenter presenter;
    /**
     * Set only when a logged-in user views a product with an event; it switches click handling
     * from selectedPrice to selectedSeats.
     */
    private boolean eventMode = false;
    /**
     * Seats last reported by the web page. The list is created empty in event mode and then
     * replaced or cleared from JavaScript.
     */
    private ArrayList<SelectedSeatInfo> selectedSeats;

    public static final int SELECT_GATEWAY_REQUEST = 1001;
    private OnBackPressedListener backPressedListener;

    public static Fragment newInstance(String productWrapper) {
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putString("product", productWrapper);
        productDetailFragment.setArguments(args);
        return productDetailFragment;
    }


    /**
     * Linear search by equals that returns the position of the tapped photo, or -1 when the photo
     * is not in the list.
     */
    private static int indexOfPhoto(ArrayList<Photo> photos, Photo photo) {
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            if (photos.get(i).equals(photo)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument must be present, which newInstance ensures by storing it under the
        // "product" key.
        product = Product.deserialize(getArguments().getString("product"));
        // cartCallback is assigned as a field initializer, which runs before onCreate, so the
        // presenter never receives null here.
        presenter = new CartPresenter(cartCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);

        // With exactly one price, that price is preselected and the channel picker is hidden. With
        // several prices, nothing is selected until the user picks one in the gateway sheet.
        if (product.getPriceList().size() == 1) {
            selectedPosition = 0;
            selectedPrice = product.getPriceList().get(0);
            binding.paymentChannelLayout.setVisibility(View.GONE);
        }

        ProductViewModel productViewModel = new ProductViewModel(getActivity());
        binding.setProduct(productViewModel);
        productViewModel.setProductModel(product);
        binding.getProduct().setProductModel(product);
        binding.executePendingBindings();

        binding.paymentChannelContainer.setOnClickListener(clickListener);
        binding.btnBuy.setOnClickListener(clickListener);
        binding.btnAddCart.setOnClickListener(clickListener);

        //setup banner
        ArrayList<AttachmentList> bannerList = product.getAttachmentList();
        if (bannerList != null && bannerList.size() > 0) {
            binding.emptyView.setVisibility(View.GONE);
            for (int i = 0; i < bannerList.size(); i++) {
                Photo photo = new Photo();
                photo.setThumbnailUrl(bannerList.get(i).AttachmentModel.ThumbnailUrl);
                // The image URL is also set to the thumbnail URL, so the full-screen viewer opens
                // the same images as the banner.
                photo.ImageUrl = bannerList.get(i).AttachmentModel.ThumbnailUrl;
                photos.add(photo);
            }

            BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), photos).setInfiniteLoop(true);
            bannerAdapter.setBannerClickListener(new BannerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(Photo photo) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeScaleUpAnimation(binding.autoScrollPager, 0, 0,
                                    binding.autoScrollPager.getWidth(),
                                    binding.autoScrollPager.getHeight());
                    PhotoViewPagerActivity.show(getActivity(), photos, indexOfPhoto(photos, photo), options.toBundle(), "");
                }

            });

            binding.autoScrollPager.setAdapter(bannerAdapter);
            binding.autoScrollPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
            binding.autoScrollPager.setStopScrollWhenTouch(true);
            // The banner advances every 5000 ms and stops scrolling while touched.
            binding.autoScrollPager.setInterval(5000);
            binding.autoScrollPager.startAutoScroll();
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        //setup time limit
        if (!TextUtils.isEmpty(product.getEndDate())) {
            // The countdown runs only when there is no start date or the start has already passed.
            // time is the end date minus now in milliseconds, so an end date in the past shows no
            // countdown.
            if (TextUtils.isEmpty(product.getStartDate()) || !new DateTime(product.getStartDate()).isAfterNow()) {
                long time = new DateTime(product.getEndDate()).minus(DateTime.now().getMillis()).getMillis();
                if (time > 0) {
                    binding.countDownTimerLayout.setVisibility(View.VISIBLE);
                    final CountDownTimer timer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // For 90061000 ms left: 90061 s gives 1 second, 1501 minutes gives 1
                            // minute, 25 hours gives 1 hour, and the day count is 1, so the
                            // display reads 01 01 01 01.
                            int second = (int) (millisUntilFinished / 1000) % 60;
                            int min = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                            int hour = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                            int day = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)));

                            setTwoDigitText(binding.day, String.valueOf(day));
                            setTwoDigitText(binding.hour, String.valueOf(hour));
                            setTwoDigitText(binding.min, String.valueOf(min));
                            setTwoDigitText(binding.sec, String.valueOf(second));
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    timer.start();
                }
            }
        }

        //setup purchase limit type
        if (product.getPurchaseLimitType() != Product.ProductLimitType.NONE.value()) {
            // Both limit types show the same per-transaction text.
            if (product.getPurchaseLimitType() == Product.ProductLimitType.ONEPRODUCTPERTRANSACTION.value()) {
                binding.limitLabel.setVisibility(View.VISIBLE);
                binding.limitLabel.setText(getString(R.string.product_per_transaction));
            } else if (product.getPurchaseLimitType() == Product.ProductLimitType.ONEPRODUCTPERACCOUNT.value()) {
                binding.limitLabel.setVisibility(View.VISIBLE);
                binding.limitLabel.setText(getString(R.string.product_per_transaction));
            }
        }

        // View counting, event mode and the add-to-cart button all depend on a stored user access
        // token, so logged-out users only get the buy button.
        if (TokenPreferences.isUserAccessTokenExist(getContext())) {
            MyApplication.getJobManager().addJob(new IncrementViewCountTask(product.ProductId));

            if (product.getEvent() != null) {
                eventMode = true;

                selectedSeats = new ArrayList<>();

                // In event mode the regular product content and buttons are hidden; the buttons
                // come back only when the page reports selected seats.
                binding.productContainer.setVisibility(View.GONE);
                binding.buttonLayout.setVisibility(View.GONE);

                binding.eventWebviewContainer.setVisibility(View.VISIBLE);
                binding.btnBuy.setText(getString(R.string.buy));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Remote debugging of the page is turned on only when the app is built
                    // debuggable, and only on KitKat or later.
                    WebViewJS.setWebContentsDebuggingEnabled(
                            (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }

                binding.eventWebview.setFragment(this);
                // Page scripts reach PurchaseSheetJsInterface under the name "JSInterface".
                binding.eventWebview.addJavascriptInterface(new PurchaseSheetJsInterface(getActivity()), "JSInterface");
                binding.eventWebview.setOnPageLoadListener(
                        new WebViewJS.OnPageLoadListener() {

                            @Override
                            public void startLoad() {
                                binding.eventProgress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void finishLoad() {
                                binding.eventProgress.setVisibility(View.GONE);
                                String title = binding.eventWebview.getTitle();
                                // A blank page posts an empty title instead of the "about:blank"
                                // string.
                                if ("about:blank".equals(title)) {
                                    EventBus.getDefault().post(new TitledItem(""));
                                } else {
                                    EventBus.getDefault().post(new TitledItem(title));
                                }
                            }

                            @Override
                            public void progress(int progress) {
                            }
                        }
                );

                try {
                    // The ticketing URL is percent-decoded twice before loading, so "%2520" in it
                    // reaches the web view as a space.
                    String decodedURI = URLDecoder.decode(ApiUrls.getH5OnlineTicketing(product.getEvent().getH5Url()), "UTF-8");
                    URLDecoder.decode(decodedURI, "UTF-8");
                    binding.eventWebview.loadUrl(URLDecoder.decode(decodedURI, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }


            //Button groups:
            //When there is an event, the add to cart button is hidden
            //When payment type is real-money, view will show buy and add to cart button
            //When payment type is credit, view will only show buy button
            if (product.getEvent() != null) {
                // INVISIBLE keeps the button's space in the layout, whereas the GONE below removes
                // it.
                binding.btnAddCart.setVisibility(View.INVISIBLE);
            } else {
                boolean isPayRealMoney = false;
                // Only the first price decides whether the product is paid in real money. An empty
                // or missing price list counts as not real money and hides add-to-cart.
                if (product.getPriceList() != null && !product.getPriceList().isEmpty()) {
                    PriceList priceList = product.PriceList.get(0);
                    isPayRealMoney = priceList.PriceType == PriceList.PriceItemType.REAL_MONEY.value();
                }
                if (!isPayRealMoney) binding.btnAddCart.setVisibility(View.GONE);
            }
        } else {
            binding.btnAddCart.setVisibility(View.GONE);
        }

        // Runs for every user; its BuyerList result is handled in onEventMainThread only while the
        // fragment is registered with EventBus.
        MyApplication.getJobManager().addJob(new BuyerListJob(product.ProductId, 0, 15));
    }

    private static void setTwoDigitText(TextView textView, String value) {
        // Pads single characters only: "7" becomes "07", while a day count of "123" stays as it
        // is.
        String twoDigitValue = value.length() == 1 ? "0" + value : value;
        textView.setText(twoDigitValue);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both buttons share one path and differ only at the end: buy checks out at once, and
            // add-to-cart sends the same purchases to the presenter.
            if (view == binding.btnBuy || view == binding.btnAddCart) {
                // Without a token the login dialog is shown instead, and nothing is bought.
                if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
                    if (eventMode) {
                        //check seats
                        if (!selectedSeats.isEmpty()) {
                            // With no seats selected, the click does nothing.
                            ArrayList<ProductPurchase> productPurchases = new ArrayList<>();

                            for (int i = 0; i < selectedSeats.size(); i++) {
                                SelectedSeatInfo info = selectedSeats.get(i);

                                // Each seat becomes its own purchase with quantity 1. It carries
                                // the seat id instead of a price id, and the current time as its
                                // remark.
                                ProductPurchase purchase = new ProductPurchase();
                                purchase.setProductId(info.getProductId());
                                purchase.setEventSeatId(info.getEventSeatId());
                                purchase.setQuantity(1);
                                purchase.setRemark(DateTime.now().toString());

                                productPurchases.add(purchase);
                            }

                            if (view == binding.btnBuy) {
                                //buy now
                                PaymentExpressInfo checkOutModel = new PaymentExpressInfo();
                                checkOutModel.setProductPurchaseList(productPurchases);

                                // Event checkout builds its cart models from the selected seats
                                // rather than from a price.
                                MultiOrderActivity.start(getActivity(), checkOutModel, CartModelHelper.getEventCartModels(product, checkOutModel, selectedSeats), false, true);
                            } else {
                                //add to shopping cart
                                presenter.addToShoppingCart(productPurchases);
                            }
                        }
                    } else {
                        // canPurchase may open the gateway sheet instead, in which case the user
                        // has to click again after choosing a price.
                        if (canPurchase()) {
                            ArrayList<ProductPurchase> productPurchases = new ArrayList<>();

                            ProductPurchase purchase = new ProductPurchase();
                            purchase.setProductId(product.ProductId);
                            // selectedPrice is non-null here because canPurchase returns false
                            // whenever it is null.
                            purchase.setProductPriceId(selectedPrice.ProductPriceId);
                            purchase.setQuantity(1);
                            purchase.setRemark(DateTime.now().toString());
                            productPurchases.add(purchase);

                            if (view == binding.btnBuy) {
                                //buy now
                                PaymentExpressInfo checkOutModel = new PaymentExpressInfo();
                                checkOutModel.setProductPurchaseList(productPurchases);

                                MultiOrderActivity.start(getActivity(), checkOutModel, CartModelHelper.getCartModels(product, checkOutModel), true, true);
                            } else {
                                //add to shopping cart
                                presenter.addToShoppingCart(productPurchases);

                            }
                        }
                    }

                } else {
                    RegistrationLoginDialog.newInstance().show(getFragmentManager(), "login");
                }

            } else if (view == binding.paymentChannelContainer) {
                startPaymentGateway();
            }
        }
    };

    /**
     * Checks stock first, then the price choice, and both can act on one click. A stock-limited
     * product with TotalQuantity 0 and no chosen price shows the insufficient-stock toast and also
     * opens the gateway sheet. StockModel must be present for products that are not unlimited.
     */
    private boolean canPurchase() {
        boolean purchase = true;
        if ((product.isUnLimited() || product.StockModel.TotalQuantity > 0) || product.isUnLimited()) {
            purchase = true;
        } else {
            purchase = false;
            ToastUtil.show(getActivity(), R.string.insuffcient_stock);
        }

        if (selectedPrice == null) {
            startPaymentGateway();
            purchase = false;
        }

        return purchase;
    }

    private void startPaymentGateway() {
        // Nothing opens when the product has no prices. Otherwise the product is sent as JSON,
        // along with the first banner thumbnail (null when there are no photos) and the current
        // position.
        if (product.getPriceList() != null && product.getPriceList().size() > 0) {
            String photo = null;

            if (!photos.isEmpty()) {
                photo = photos.get(0).ThumbnailUrl;
            }

            Intent intent = new Intent(getActivity(), PaymentGatewayBottomSheetActivity.class);
            intent.putExtra("product", product.toJson());
            intent.putExtra("photo", photo);
            intent.putExtra("position", selectedPosition);

            startActivityForResult(intent, SELECT_GATEWAY_REQUEST);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The event web view receives every result first, before the gateway request code is
        // checked.
        binding.eventWebview.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_GATEWAY_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // A result without a "price" extra leaves the current choice untouched, and the
                // position falls back to 0 when it is missing.
                String priceStr = data.getStringExtra("price");
                if (!TextUtils.isEmpty(priceStr)) {
                    selectedPrice = new Gson().fromJson(data.getStringExtra("price"), PriceList.class);
                    selectedPosition = data.getIntExtra("position", 0);
                    // The price is shown as the raw double, such as "12.5", and the channel label
                    // uses the variation, or an empty string when there is none.
                    binding.price.setText(String.valueOf(selectedPrice.getPrice()));

                    if (!TextUtils.isEmpty(selectedPrice.getVariation())) {
                        binding.channel.setText(String.format(getString(R.string.has_selected_gateway), selectedPrice.getVariation()));
                    } else {
                        binding.channel.setText(String.format(getString(R.string.has_selected_gateway), ""));
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Presenter start and EventBus registration are paired with onStop, so events are not
        // delivered to a stopped fragment.
        presenter.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaceholderBase event) {
        // Any PlaceholderBase event posted while the fragment is started opens the share dialog
        // for this product.
        ShareDialogFragment.showDialog(getFragmentManager(), Util.getSharePost(getActivity(), product));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyerList data) {
        // An empty buyer list hides the buyer section.
        if (!data.getBuyerList().isEmpty()) {
            binding.buyerContainer.setVisibility(View.VISIBLE);
            binding.buyerUserHeadView.addBuyerBubble(data.getBuyerList(), product.ProductId);
        } else {
            binding.buyerContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Only add-to-cart success, the progress dialog and errors are handled; the other cart
     * callbacks do nothing on this screen.
     */
    private CartListener cartCallback = new CartListener() {

        @Override
        public void hasMorePage(boolean isMore) {

        }

        @Override
        public void getShoppingCartList(ArrayList<CartModel> cartList) {

        }

        @Override
        public void onLoadMoreList(ArrayList<CartModel> cartList) {

        }

        @Override
        public void deletedCartItem(int position) {

        }

        @Override
        public void cartPayment(PaymentSuccessModel model) {

        }

        @Override
        public void paymentExpress(PaymentSuccessModel model) {

        }

        @Override
        public void updatedCart() {

        }

        @Override
        public void cancelPayment() {

        }

        @Override
        public void addedToCart(ArrayList<CartModel> cartList) {
            ToastUtil.show(getActivity(), getString(R.string.success_add_to_cart));
        }

        @Override
        public void showProgress() {
            // The loading dialog cannot be cancelled by the user, so it stays until hideProgress
            // dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
            progressDialog.setCancelable(false);
        }

        @Override
        public void hideProgress() {
            // The null check covers a hide that arrives before any show.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onError(MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }
    };

    public void onBackPressed() {
        // Back first steps through the event page's history, hiding the purchase buttons at each
        // step. Only when there is no history is the listener told, and without a listener the
        // back press does nothing here.
        if (binding.eventWebview.canGoBack()) {
            binding.eventWebview.goBack();
            binding.buttonLayout.setVisibility(View.GONE);
        } else {
            if (backPressedListener != null) {
                backPressedListener.onBackPressed();
            }
        }
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public void setOnProductDetailBackPressed(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    /**
     * Page scripts call these methods on a thread other than the main one, which is why button
     * visibility changes are posted to the web view.
     */
    public final class PurchaseSheetJsInterface {
        Context context;

        PurchaseSheetJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface()
        public void PurchaseSheetInitialize(String data) {
            // A non-empty payload replaces selectedSeats with the parsed list and shows the
            // buttons only if the list holds at least one seat. An empty payload clears the list
            // and leaves the buttons as they are.
            if (!TextUtils.isEmpty(data)) {
                final ArrayList<SelectedSeatInfo> seatInfos = SelectedSeatInfo.deserializeList(data);
                boolean shown = seatInfos != null && !seatInfos.isEmpty();
                if (shown) {
                    binding.eventWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.setViewShown(binding.buttonLayout, true);
                        }
                    });
                } else {
                    binding.eventWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.setViewShown(binding.buttonLayout, false);
                        }
                    });
                }

                selectedSeats = seatInfos;
            } else {
                selectedSeats.clear();
            }
        }

        @JavascriptInterface()
        public void PurchaseSheetDispose() {
            // Closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }

        @JavascriptInterface()
        public void PurchaseSheetShare() {
            ShareDialogFragment.showDialog(getFragmentManager(), Util.getSharePost(getActivity(), product));

        }

        @JavascriptInterface()
        public void SaveProductImage(String url) {
            // Saves the image at the given URL to the gallery, using the context stored at
            // construction.
            ImageSaver.saveToGallery(url, "", context);
        }
    }
}
