/*
 * Runs mall scenarios from the Store tab of Home for a signed-in fan. signInAndOpenStore starts
 * the backend, registers and signs in phone 13900000001, and opens the tab. The helpers listed,
 * detailOf, cartWithSignedPhoto, fillBuyer and buySignedPhotoNow then walk from the product list
 * to the product detail, the cart or checkout, and pending payment. Assertions compare what the
 * screens show with what the backend returns through call, which builds the core/v1 path and adds
 * the app key. Because reInitModule runs before each test, the modules are ready on each test's
 * Application before any screen opens.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.binding.ChangeAddressActivityBinding;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice.VoicePreferences;
import com.norrolor.jixiuapp.ui.shopping.ShoppingCartActivity;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 35-37: the mall's product lists and a product's detail, the cart, and checkout, run from
 * the Store tab of Home by a signed-in fan against the stand-in backend; and the wallet's voice
 * quota the official room reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Robolectric makes a new Application for every test while static fields live on: the app's
     * modules, set up once per process on a device, are set up again on this test's Application.
     */
    @Before
    public void setUpModulesOnThisApplication() {
        ModuleSessionManager.reInitModule();
    }

    @Test
    public void fanBrowsesTheMallAndPicksAPrice() throws Exception {
        HomeActivity home = signInAndOpenStore();
        // The first tab lists two products, the T-shirt first and the signed photo second.
        RecyclerView goods = listed(home, 2);
        // One tab per category of the Store menu: the Tickets tab lists its one product.
        ViewPager tabs = (ViewPager) home.findViewById(R.id.viewpager);
        // The store menu yields two category pages in the pager.
        assertEquals(2, tabs.getAdapter().getCount());
        // Waits until the pager has built both pages and the second page's list holds one product.
        AppDriver.waitFor("the Tickets products", () -> tabs.getChildCount() == 2
                && ((RecyclerView) tabs.getChildAt(1).findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        goods.getChildAt(0).performClick();
        ProductDetailActivity detail = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        ProductDetailFragment fragment = detailOf(detail);
        assertEquals("Tour T-shirt", fragment.binding.productName.getText().toString());

        // Two sizes: the price choice opens as a bottom sheet, and the chosen one comes back.
        fragment.binding.paymentChannelContainer.performClick();
        // The started intent is kept so the sheet's result can be delivered back against it.
        Intent pick = AppDriver.nextStarted(detail);
        PaymentGatewayBottomSheetActivity sheet = AppDriver.<PaymentGatewayBottomSheetActivity>open(pick).get();
        GridView sizes = sheet.binding.gridView;
        // getView builds the row at position 1 so that a real view is passed with the click; that
        // row is the second size.
        sizes.performItemClick(sizes.getAdapter().getView(1, null, sizes), 1, 1);
        sheet.binding.close.performClick();
        // The sheet's result code and intent are handed to the detail screen by hand as its
        // onActivityResult answer.
        shadowOf(detail).receiveResult(pick, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        // The price and channel now show the second size: 99.0, with a label containing "L".
        assertEquals("99.0", fragment.binding.price.getText().toString());
        assertTrue(fragment.binding.channel.getText().toString().contains("L"));
    }

    @Test
    public void fanAddsToTheCartChangesTheQuantityAndRemovesIt() throws Exception {
        HomeActivity home = signInAndOpenStore();
        // The second product of the first tab is the signed photo.
        listed(home, 2).getChildAt(1).performClick();
        ProductDetailActivity detail = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        detailOf(detail).binding.btnAddCart.performClick();
        AppDriver.waitFor("the added toast", () -> "Success add to cart".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.cart).performClick();
        ActivityController<ShoppingCartActivity> cartScreen = AppDriver.open(AppDriver.nextStarted(home));
        ShoppingCartActivity cart = cartScreen.get();
        ListView list = (ListView) cart.findViewById(R.id.list_view);
        // The list has header views, so rows are read from the adapter wrapped inside the
        // HeaderViewListAdapter.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        AppDriver.waitFor("the cart's row", () -> rows.getCount() == 1);
        View row = rows.getView(0, null, list);
        assertEquals("Signed photo", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        // The plus button raises the row's quantity from 1 to 2.
        row.findViewById(R.id.postive).performClick();
        // Leaving the cart sends the changed quantity.
        cartScreen.pause().stop();
        // Reads the cart from the backend rather than the screen, so it proves that the pause sent
        // the quantity and its remark.
        AppDriver.waitFor("the new quantity on the stand-in", () -> cartJson(cart).contains("\"Quantity\":2")
                && cartJson(cart).contains("\"Remark\":\"Just updated this value\""));

        // Resuming reloads the cart, and the row's quantity field must show 2.
        cartScreen.start().resume();
        AppDriver.waitFor("the reloaded cart", () -> rows.getCount() == 1
                && "2".equals(((TextView) rows.getView(0, null, list).findViewById(R.id.edit_text)).getText().toString()));
        rows.getView(0, null, list).findViewById(R.id.btn_delete).performClick();
        // Deleting asks for confirmation in a SweetAlert dialog; its confirm button removes the
        // row.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppDriver.waitFor("the emptied cart", () -> cart.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The backend's cart is then an empty JSON array.
        assertEquals("[]", cartJson(cart));
    }

    @Test
    public void fanChecksOutTheCartAndTheOrderStaysUnpaid() throws Exception {
        HomeActivity home = signInAndOpenStore();
        ShoppingCartActivity cart = cartWithSignedPhoto(home);
        // Selects every row so that pay checks out the whole cart.
        cart.findViewById(R.id.select_all).performClick();
        cart.findViewById(R.id.pay).performClick();
        MultiOrderActivity order = AppDriver.<MultiOrderActivity>open(AppDriver.nextStarted(cart)).get();

        fillBuyer(order);
        order.findViewById(R.id.method_layout).performClick();
        // The payment-method dialog offers Alipay, which is picked before buying.
        ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay).performClick();
        order.findViewById(R.id.buy_button).performClick();

        PendingPaymentActivity pending = AppDriver.<PendingPaymentActivity>open(AppDriver.nextStarted(order)).get();
        // Exactly one order exists on the backend, and the pending screen names its id.
        assertEquals(1, StandInServer.orderIds().size());
        int orderId = StandInServer.orderIds().get(0);
        assertEquals("Pending payment", ((TextView) pending.findViewById(R.id.subtitle)).getText().toString());
        assertTrue(((TextView) pending.findViewById(R.id.order_id)).getText().toString().contains(String.valueOf(orderId)));
        // Fetches the fan's orders as another client would, using the access token the app stored.
        String orders = call("GET", "Redemption?accessToken=" + TokenPreferences.getUserAccessToken(pending), null);
        // The stored order must carry the asserted status and provider codes and the address
        // fillBuyer typed.
        assertTrue(orders.contains("\"OrderStatus\":4") && orders.contains("\"PaymentProvider\":1") && orders.contains("1 Stand-in Road"));
        // Checking out emptied the cart on the backend.
        assertEquals("[]", cartJson(pending));
    }

    @Test
    public void checkoutWithoutAnAddressPlacesNoOrder() throws Exception {
        HomeActivity home = signInAndOpenStore();
        listed(home, 2).getChildAt(1).performClick();
        ProductDetailActivity detail = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        detailOf(detail).binding.btnBuy.performClick();
        MultiOrderActivity order = AppDriver.<MultiOrderActivity>open(AppDriver.nextStarted(detail)).get();
        // fillBuyer is skipped, so buying with no buyer details is refused by the toast and no
        // order is placed.
        order.findViewById(R.id.buy_button).performClick();
        assertEquals("Please fill all item", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.orderIds().isEmpty());
    }

    @Test
    public void theVoiceMessageQuotaComesFromTheFansWallet() throws Exception {
        HomeActivity home = signInAndOpenStore();
        // The live icon opens the official chat room while no stream is live.
        home.findViewById(R.id.live).performClick();
        Activity room = AppDriver.open(AppDriver.nextStarted(home)).get();
        // Waits until the preference the room reads holds the wallet's single voice quota of 20.
        AppDriver.waitFor("the wallet's voice quota", () -> VoicePreferences.getUserWalletProductSingle(room) == 20);
    }

    @Test
    public void aSeatPickedOnTheTicketsEventPageIsBought() throws Exception {
        HomeActivity home = signInAndOpenStore();
        listed(home, 2);
        ViewPager tabs = (ViewPager) home.findViewById(R.id.viewpager);
        AppDriver.waitFor("the Tickets tab", () -> tabs.getChildCount() == 2);
        // The Tickets page is the pager's second child; its list holds one ticket.
        RecyclerView tickets = (RecyclerView) tabs.getChildAt(1).findViewById(R.id.recyclerview);
        AppDriver.waitFor("the ticket", () -> tickets.getChildCount() == 1);
        tickets.getChildAt(0).performClick();
        ProductDetailActivity detail = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        ProductDetailFragment fragment = detailOf(detail);
        // The buy buttons stay hidden until a seat has been handed to the page's bridge.
        assertEquals(View.GONE, fragment.binding.buttonLayout.getVisibility());

        // The event page the web view loads offers the free seats; its script hands the picked one to the bridge.
        String url = shadowOf(fragment.binding.eventWebview).getLastLoadedUrl();
        // Fetches the page the web view loaded through AppDriver.api, passing the part of its URL
        // after "/api/" (5 characters long).
        String page = AppDriver.api("GET", url.substring(url.indexOf("/api/") + 5), null);
        // Cuts out the array literal assigned to seats in the page's script and takes its first
        // element as JSON: "var seats = [{..},{..}];" gives "{..}" for the first seat.
        String seat = new JsonParser().parse(page.replaceAll("(?s).*var seats = (\\[.*?\\]);.*", "$1")).getAsJsonArray().get(0).toString();
        ((ProductDetailFragment.PurchaseSheetJsInterface) shadowOf(fragment.binding.eventWebview).getJavascriptInterface("JSInterface"))
                .PurchaseSheetInitialize("[" + seat + "]");
        // Passing a one-seat array to the JavascriptInterface, as the page's script would, shows
        // the buy buttons.
        AppDriver.waitFor("the purchase sheet", () -> fragment.binding.buttonLayout.getVisibility() == View.VISIBLE);

        fragment.binding.btnBuy.performClick();
        MultiOrderActivity order = AppDriver.<MultiOrderActivity>open(AppDriver.nextStarted(detail)).get();
        // Checkout totals the seat's price, not the ticket's list price.
        assertEquals("580", ((TextView) order.findViewById(R.id.money_total).findViewById(R.id.txt_total_price)).getText().toString());
        // The buyer details are filled in after the total has been checked, and then the order is
        // placed.
        fillBuyer(order);
        order.findViewById(R.id.buy_button).performClick();
        PendingPaymentActivity pending = AppDriver.<PendingPaymentActivity>open(AppDriver.nextStarted(order)).get();
        String orders = call("GET", "Redemption?accessToken=" + TokenPreferences.getUserAccessToken(pending), null);
        // The placed order names the picked seat and the seat's total.
        assertTrue(orders, orders.contains("\"EventSeatId\":301") && orders.contains("\"TotalPrice\":580.0"));
        // Refetching the page shows that ">A1<" no longer appears once the seat has been bought.
        assertTrue(!AppDriver.api("GET", url.substring(url.indexOf("/api/") + 5), null).contains(">A1<"));
    }

    /** The buyer's details go in on the address screen and come back to checkout. */
    static void fillBuyer(MultiOrderActivity order) throws Exception {
        // The info row starts the address screen; its intent is kept for returning the result.
        order.findViewById(R.id.info_layout).performClick();
        Intent edit = AppDriver.nextStarted(order);
        ChangeAddressActivity address = AppDriver.<ChangeAddressActivity>open(edit).get();
        // The address screen's views are reached through its data-binding object.
        ChangeAddressActivityBinding form = bindingOf(address);
        form.edName.setText("Fan Buyer");
        form.edMobile.setText("13900000001");
        form.edEmail.setText("fan@standin.local");
        form.edAddress.setText("1 Stand-in Road");
        form.edPostal.setText("100000");
        form.saveBtn.performClick();
        // Delivers the saved address to checkout by hand, as the result of the intent that opened
        // the address screen.
        shadowOf(order).receiveResult(edit, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
    }

    /** Buys the signed photo at once from its product page; the order is left pending payment. */
    public static PendingPaymentActivity buySignedPhotoNow(HomeActivity home) throws Exception {
        listed(home, 2).getChildAt(1).performClick();
        ProductDetailActivity detail = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        detailOf(detail).binding.btnBuy.performClick();
        MultiOrderActivity order = AppDriver.<MultiOrderActivity>open(AppDriver.nextStarted(detail)).get();
        fillBuyer(order);
        order.findViewById(R.id.buy_button).performClick();
        // The order goes straight from the product page to checkout; the cart is not involved.
        return AppDriver.<PendingPaymentActivity>open(AppDriver.nextStarted(order)).get();
    }

    /** Adds the signed photo to the cart from its product page and opens the cart from the mall. */
    static ShoppingCartActivity cartWithSignedPhoto(HomeActivity home) throws Exception {
        listed(home, 2).getChildAt(1).performClick();
        ProductDetailActivity detail = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        detailOf(detail).binding.btnAddCart.performClick();
        // Waits for the add-to-cart toast before opening the cart, so the row is on the backend
        // when the cart loads.
        AppDriver.waitFor("the added toast", () -> "Success add to cart".equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.cart).performClick();
        ShoppingCartActivity cart = AppDriver.<ShoppingCartActivity>open(AppDriver.nextStarted(home)).get();
        ListView list = (ListView) cart.findViewById(R.id.list_view);
        // Returns only once the cart's wrapped adapter holds exactly one row.
        AppDriver.waitFor("the cart's row", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        return cart;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        // The first child of the content frame is the root of the activity's layout, and
        // DataBindingUtil returns its binding; the cast to T is the caller's guess.
        return (T) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    static String cartJson(Activity activity) {
        // The signed-in fan's cart as JSON from the backend; "[]" means it is empty.
        return call("GET", "Mall/Cart?accessToken=" + TokenPreferences.getUserAccessToken(activity), null);
    }

    @Test
    public void aPaidOrderPutsItsBuyerOnTheProduct() throws Exception {
        HomeActivity home = signInAndOpenStore();
        // The order is left pending, so the product page should name no buyer yet.
        buySignedPhotoNow(home);
        listed(home, 2).getChildAt(1).performClick();
        ProductDetailActivity unpaid = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        // An unpaid order names no buyer.
        AppDriver.waitFor("the buyer list", () -> detailOf(unpaid).binding.buyerContainer.getVisibility() == View.GONE);
        // markPaid returns true once it has marked the recorded order paid; the product page is
        // then reopened to read the buyer list again.
        assertTrue(StandInServer.markPaid(StandInServer.orderIds().get(0)));
        listed(home, 2).getChildAt(1).performClick();
        ProductDetailActivity paid = AppDriver.<ProductDetailActivity>open(AppDriver.nextStarted(home)).get();
        AppDriver.waitFor("the buyer", () -> detailOf(paid).binding.buyerContainer.getVisibility() == View.VISIBLE);
    }

    static ProductDetailFragment detailOf(ProductDetailActivity detail) {
        // The fragment is attached asynchronously, so this waits until the frame holds it.
        AppDriver.waitFor("the product detail", () -> detail.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        return (ProductDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Waits until the shown product list (the first tab's) has n rows laid out, and returns it. */
    static RecyclerView listed(Activity activity, int n) {
        // The one-element array lets the wait's lambda keep the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        // Requires both n adapter items and n laid-out children, so callers can click
        // getChildAt(i) right away.
        AppDriver.waitFor(n + " products listed", () -> (list[0] = (RecyclerView) activity.findViewById(R.id.recyclerview)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == n && list[0].getChildCount() == n);
        return list[0];
    }

    // ---- the fan's way in ------------------------------------------------------------------------

    /** Registers a fan on the stand-in, signs in on the app's login screen and opens the Store tab. */
    public static HomeActivity signInAndOpenStore() throws Exception {
        AppDriver.startBackend();
        // Every test registers this same phone; the backend started by startBackend is expected to
        // accept it each time.
        String phone = "13900000001";
        AppDriver.registerFan(phone, "fan-pass", "Fan");

        // Signs in through the app's login screen and returns the Home screen that follows.
        HomeActivity home = AppDriver.signIn(phone, "fan-pass");
        home.findViewById(R.id.store_tab).performClick();
        return home;
    }

    /** One call to the stand-in as another client would make it; answers the body. */
    public static String call(String method, String path, String body) {
        // Adds "&" when the path already has a query and "?" otherwise: "Mall/Cart?accessToken=x"
        // becomes "core/v1/Mall/Cart?accessToken=x&appKey=standin-app-key".
        return AppDriver.api(method, "core/v1/" + path + (path.contains("?") ? "&" : "?") + "appKey=standin-app-key", body);
    }
}
