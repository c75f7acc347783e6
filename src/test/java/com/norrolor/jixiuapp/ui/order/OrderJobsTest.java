/*
 * Drives the order screens end to end under Robolectric. Each test signs in through MallJobsTest
 * and buys one signed photo, then moves that order forward directly on StandInServer (markPaid,
 * ship, answerRefund) before opening the screens that should reflect it. The helpers chain from
 * Home's Profile tab through My orders to the order detail: openMyOrders, then listed and rows,
 * then orderDetail. ordersJson reads the server's copy of the orders for assertions. refundId is
 * written only by afterSales, so the two tests that query a refund must call afterSales first.
 */
package com.norrolor.jixiuapp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.norrolor.jixiuapp.AppDriver;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityCheckWuLiuBinding;
import com.norrolor.jixiuapp.ui.binding.ActivityMyOrderDetailsBinding;
import com.norrolor.jixiuapp.ui.aftersales.AfterSalesActivity;
import com.norrolor.jixiuapp.ui.aftersales.SelectWuLiuCompanyActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityShouHouBinding;
import com.norrolor.jixiuapp.ui.binding.SelectWuLiuCompanyBinding;
import com.norrolor.jixiuapp.ui.binding.MyOrderHeaderBinding;
import com.norrolor.jixiuapp.ui.mall.MallJobsTest;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 37-39: a fan's orders from the Profile tab: cancelling an unpaid order from its detail,
 * confirming receipt of a paid one, tracking a shipped one, and after-sales: the request, the
 * return shipment and the confirmation. Payment, shipping and the seller's answers come only
 * from the test's own calls to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Set by afterSales from the CreateRefund reply and read by the tests that query
     * GetRefundOrder; it stays null until afterSales has run in the current test.
     */
    private String refundId;

    /**
     * Runs before every test because Robolectric gives each test a fresh application, and the
     * modules must be built against that application before anything signs in.
     */
    @Before
    public void setUpModulesOnThisApplication() {
        ModuleSessionManager.reInitModule();
    }

    /**
     * The order is unpaid here because nothing calls markPaid, so the detail's first button offers
     * cancelling.
     */
    @Test
    public void fanCancelsAnUnpaidOrderFromItsDetail() throws Exception {
        HomeActivity home = MallJobsTest.signInAndOpenStore();
        MallJobsTest.buySignedPhotoNow(home);
        // The id is taken before cancelling so the final check can tell this order's record apart
        // from any other.
        int orderId = StandInServer.orderIds().get(0);
        MyOrderDetailsActivity detail = orderDetail(home);
        MallJobsTest.<ActivityMyOrderDetailsBinding>bindingOf(detail).btnFirst.performClick();
        // The cancel dialog is looked up in the framework fragment manager (getFragmentManager,
        // not the support one) under the tag "cancel_order".
        AppDriver.waitFor("the cancel dialog", () -> detail.getFragmentManager().findFragmentByTag("cancel_order") != null);
        View dialog = detail.getFragmentManager().findFragmentByTag("cancel_order").getView();
        // A reason is required before the order is cancelled.
        dialog.findViewById(R.id.btn_submit).performClick();
        // The toast repeats the dialog title, and the server still lists status 4, the status the
        // order had before the attempt, so nothing reached the backend.
        assertEquals(detail.getString(R.string.Cancel_order_title), ShadowToast.getTextOfLatestToast());
        assertTrue(ordersJson(detail).contains("\"OrderStatus\":4"));
        // Checking chk_rebuy gives the reason that the first submit lacked.
        dialog.findViewById(R.id.chk_rebuy).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        // Finishing the detail screen is the only sign the test waits on that the cancel went
        // through.
        AppDriver.waitFor("the cancelled order", () -> detail.isFinishing());
        assertEquals("Order canceled", ShadowToast.getTextOfLatestToast());
        // The id is matched with its trailing comma so that, for example, order 1 cannot match
        // inside "OrderId":12.
        assertTrue(ordersJson(detail).contains("\"OrderId\":" + orderId + ",") && ordersJson(detail).contains("\"OrderStatus\":2"));
    }

    @Test
    public void fanConfirmsReceiptOfAPaidOrder() throws Exception {
        HomeActivity home = MallJobsTest.signInAndOpenStore();
        MallJobsTest.buySignedPhotoNow(home);
        // Payment is made outside the app; only the test marks the order paid.
        assertTrue(StandInServer.markPaid(StandInServer.orderIds().get(0)));
        MyOrderActivity orders = openMyOrders(home);
        // listed waits until exactly one order row is bound, so header(list) below reads that
        // order.
        ListView list = listed(orders, 1);
        assertEquals("Signed photo", ((TextView) header(list).rootView.findViewById(R.id.txt_title)).getText().toString());
        View confirm = header(list).btnConfirmReceive;
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        AppDriver.waitFor("the received order", () -> ordersJson(orders).contains("\"OrderStatus\":3"));
        // The header is fetched again on every poll because reloading the list rebinds its rows;
        // the wait passes only once a reloaded row hides the confirm button and shows "Received".
        AppDriver.waitFor("the reloaded list", () -> rows(list).getCount() > 0
                && header(list).btnConfirmReceive.getVisibility() != View.VISIBLE && "Received".equals(header(list).status.getText().toString()));
    }

    @Test
    public void fanAppliesForARefundWithAPhoto() throws Exception {
        // On a paid order without a refund, the detail's second button starts ShouHouActivity.
        MyOrderDetailsActivity detail = paidOrderDetail();
        MallJobsTest.<ActivityMyOrderDetailsBinding>bindingOf(detail).btnSecond.performClick();
        ShouHouActivity apply = AppDriver.<ShouHouActivity>open(AppDriver.nextStarted(detail)).get();
        ActivityShouHouBinding form = MallJobsTest.bindingOf(apply);

        // The service types come from the stand-in; "Refund only" shows the refund form.
        form.selectLayout.performClick();
        // pick builds and binds the row itself, so the tap works even before the dialog's list has
        // laid out any rows.
        pick(dialogList(apply, "DIALOG"), 2);
        // The amount field is filled in from the order as soon as this service is picked; the user
        // does not type it.
        assertEquals("30.00", form.layoutTuiKuan.txtAmount.getText().toString());
        form.layoutTuiKuan.reasonRefund.setText("Arrived bent");

        // The last cell adds a photo; the gallery screen hands back the chosen file.
        GridView photos = form.layoutTuiKuan.gridPhotoRefund;
        // The add-photo cell is always the grid's last item, so its position is the adapter count
        // minus one.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = chooser.getListView();
        // A row view is built from the chooser's own adapter so the item click has a view to pass;
        // position 0 is the first choice, which starts the gallery screen.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // The started gallery intent is kept so the result below is delivered as the answer to
        // that request.
        Intent gallery = AppDriver.nextStarted(apply);
        File photo = new File(apply.getCacheDir(), "bent.png");
        // A small real file is written into the cache dir so the upload step has something it can
        // read.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add("file://" + photo.getAbsolutePath());
        // receiveResult sends RESULT_OK to the form's onActivityResult as though the gallery
        // screen had returned.
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extras", chosen));

        form.btnSubmit.performClick();
        // The wait needs a showing AlertDialog other than the photo chooser, with its positive
        // button created, before that button can be clicked.
        AppDriver.waitFor("the submitted dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != chooser && ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the form to close", apply::isFinishing);
        String orders = ordersJson(apply);
        // The stored refund should carry the service picked at index 2 as type 3, the prefilled
        // amount, the typed reason and a "/files/" path that shows the photo was uploaded. The
        // JSON is passed as the failure message so a mismatch prints it.
        assertTrue(orders, orders.contains("\"RefundServiceType\":3") && orders.contains("\"Amount\":30.0")
                && orders.contains("Arrived bent") && orders.contains("/files/"));
    }

    @Test
    public void fanSendsTheApprovedReturnWithACourierAndTrackingNumber() throws Exception {
        // afterSales(3) opens a refund that the server already holds in status 3, where the screen
        // offers sending the return.
        AfterSalesActivity afterSales = afterSales(3);
        String token = "accessToken=" + TokenPreferences.getUserAccessToken(afterSales);
        TextView send = (TextView) afterSales.findViewById(R.id.wuliu_layout);
        // The button is found by its label, because the same wuliu_layout view shows other labels
        // in other refund states (see fanConfirmsTheExchangedGoods).
        AppDriver.waitFor("the return button", () -> send.getText().toString().equals(afterSales.getString(R.string.txt_wuliu)));
        send.performClick();
        // Both the fragment and its view must exist; the view is created after the fragment is
        // added.
        AppDriver.waitFor("the return form", () -> afterSales.getSupportFragmentManager().findFragmentByTag("wuliu") != null
                && afterSales.getSupportFragmentManager().findFragmentByTag("wuliu").getView() != null);
        View form = afterSales.getSupportFragmentManager().findFragmentByTag("wuliu").getView();

        form.findViewById(R.id.more_btn).performClick();
        // more_btn starts the courier list screen, which hands the chosen courier back to the
        // return form.
        SelectWuLiuCompanyActivity couriers = AppDriver.<SelectWuLiuCompanyActivity>open(AppDriver.nextStarted(afterSales)).get();
        RecyclerView companies = MallJobsTest.<SelectWuLiuCompanyBinding>bindingOf(couriers).companyListView;
        // The server offers two couriers; the wait holds until both are bound.
        AppDriver.waitFor("the couriers", () -> companies.getAdapter().getItemCount() == 2);
        pick(companies, 0);
        // The form shows the courier's name only after the courier screen has returned its result.
        AppDriver.waitFor("the chosen courier", () -> "SF Express".equals(((TextView) form.findViewById(R.id.company_name)).getText().toString()));
        ((TextView) form.findViewById(R.id.number_invoice)).setText("SF123456");
        ((TextView) form.findViewById(R.id.name)).setText("Fan Buyer");
        ((TextView) form.findViewById(R.id.mobile)).setText("13900000001");
        // done_btn sends the courier, tracking number, name and mobile; the check reads the refund
        // back from the server by refundId.
        form.findViewById(R.id.done_btn).performClick();
        AppDriver.waitFor("the return on the stand-in", () -> MallJobsTest.call("GET", "Mall/GetRefundOrder?" + token
                + "&OrderRefundId=" + refundId, null).contains("\"TrackingId\":\"SF123456\""));
        // Once the return is recorded, the screen hides the send button altogether.
        AppDriver.waitFor("the return button to go", () -> send.getVisibility() == View.GONE);
    }

    @Test
    public void anAfterSalesRequestNeedsAService() throws Exception {
        MyOrderDetailsActivity detail = paidOrderDetail();
        MallJobsTest.<ActivityMyOrderDetailsBinding>bindingOf(detail).btnSecond.performClick();
        ShouHouActivity apply = AppDriver.<ShouHouActivity>open(AppDriver.nextStarted(detail)).get();
        // Submitting with no service picked must be stopped on the device.
        MallJobsTest.<ActivityShouHouBinding>bindingOf(apply).btnSubmit.performClick();
        assertEquals("Please select a service", ShadowToast.getTextOfLatestToast());
        // No refund model appears in the orders JSON, so no request reached the server.
        assertTrue(!ordersJson(apply).contains("RefundModel"));
    }

    @Test
    public void theServiceListStillPicksAfterTheScreenTurns() throws Exception {
        MyOrderDetailsActivity detail = paidOrderDetail();
        MallJobsTest.<ActivityMyOrderDetailsBinding>bindingOf(detail).btnSecond.performClick();
        // The controller is kept, not only its activity, so the screen can be recreated below.
        ActivityController<ShouHouActivity> screen = AppDriver.open(AppDriver.nextStarted(detail));
        MallJobsTest.<ActivityShouHouBinding>bindingOf(screen.get()).selectLayout.performClick();
        // This waits until the service dialog is open with its options before the rebuild.
        dialogList(screen.get(), "DIALOG");
        // Turning the phone rebuilds the screen with the service dialog still open.
        ShouHouActivity apply = screen.recreate().get();
        // The dialog is looked up again on the rebuilt activity, whose fragment manager restored
        // it; picking index 2 must still fill the refund form.
        pick(dialogList(apply, "DIALOG"), 2);
        assertEquals("30.00", MallJobsTest.<ActivityShouHouBinding>bindingOf(apply).layoutTuiKuan.txtAmount.getText().toString());
    }

    @Test
    public void fanTracksAShippedOrder() throws Exception {
        HomeActivity home = MallJobsTest.signInAndOpenStore();
        MallJobsTest.buySignedPhotoNow(home);
        int orderId = StandInServer.orderIds().get(0);
        assertTrue(StandInServer.markPaid(orderId));
        // The order is marked paid and then shipped with a tracking number containing a space.
        assertTrue(StandInServer.ship(orderId, "SF 9876"));
        MyOrderDetailsActivity detail = orderDetail(home);
        // On a shipped order the detail's first button starts CheckWuLiuActivity instead of
        // cancelling.
        MallJobsTest.<ActivityMyOrderDetailsBinding>bindingOf(detail).btnFirst.performClick();
        CheckWuLiuActivity tracking = AppDriver.<CheckWuLiuActivity>open(AppDriver.nextStarted(detail)).get();
        WebView page = MallJobsTest.<ActivityCheckWuLiuBinding>bindingOf(tracking).webView;
        // The space is dropped from the number in the page the WebView loads: "SF 9876" becomes
        // "SF9876".
        assertEquals("http://m.kuaidi100.com/result.jsp?nu=SF9876", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void fanConfirmsTheExchangedGoods() throws Exception {
        // Status 7 puts the refund in the state where the screen asks the fan to confirm the
        // goods.
        AfterSalesActivity afterSales = afterSales(7);
        TextView confirm = (TextView) afterSales.findViewById(R.id.wuliu_layout);
        AppDriver.waitFor("the confirm button", () -> confirm.getText().toString().equals(afterSales.getString(R.string.txt_queren)));
        confirm.performClick();
        // The screen closes once the confirmation is accepted, and the server then reports refund
        // status 40.
        AppDriver.waitFor("the confirmed refund", afterSales::isFinishing);
        assertTrue(MallJobsTest.call("GET", "Mall/GetRefundOrder?accessToken=" + TokenPreferences.getUserAccessToken(afterSales)
                + "&OrderRefundId=" + refundId, null).contains("\"RefundStatus\":40"));
    }

    /** A paid order's refund that the seller has moved to this status, opened from the order's detail. */
    AfterSalesActivity afterSales(int status) throws Exception {
        HomeActivity home = MallJobsTest.signInAndOpenStore();
        MallJobsTest.buySignedPhotoNow(home);
        int orderId = StandInServer.orderIds().get(0);
        assertTrue(StandInServer.markPaid(orderId));
        // The fan's refund request reaches the stand-in; the seller answers it there.
        String token = "accessToken=" + TokenPreferences.getUserAccessToken(home);
        // (?s) lets "." span line breaks, and the leading greedy ".*" keeps the last
        // OrderProductId's digits, quoted or not. For example, …"OrderProductId":"12",… becomes
        // "12". There is only one order with one line here.
        String line = ordersJson(home).replaceAll("(?s).*\"OrderProductId\":\"?(\\d+).*", "$1");
        String refund = MallJobsTest.call("POST", "Mall/CreateRefund?" + token, "{\"OrderId\":" + orderId
                + ",\"RefundServiceType\":1,\"RefundReasonType\":255,\"Amount\":\"30.0\",\"OrderProducts\":[{\"OrderProductId\":" + line + ",\"Quantity\":1}]}");
        // This keeps only the digits of the quoted OrderRefundId from the reply; the field holds
        // the id for the two tests that use it afterwards.
        refundId = refund.replaceAll("(?s).*\"OrderRefundId\":\"(\\d+)\".*", "$1");
        assertTrue(StandInServer.answerRefund(refundId, status));

        MyOrderDetailsActivity detail = orderDetail(home);
        // With a refund on the order, the detail's second button starts AfterSalesActivity rather
        // than the refund form.
        MallJobsTest.<ActivityMyOrderDetailsBinding>bindingOf(detail).btnSecond.performClick();
        return AppDriver.<AfterSalesActivity>open(AppDriver.nextStarted(detail)).get();
    }

    /** A paid order (only the test marks it paid), opened from My orders. */
    static MyOrderDetailsActivity paidOrderDetail() throws Exception {
        HomeActivity home = MallJobsTest.signInAndOpenStore();
        MallJobsTest.buySignedPhotoNow(home);
        assertTrue(StandInServer.markPaid(StandInServer.orderIds().get(0)));
        return orderDetail(home);
    }

    /** The fan's only order, opened from My orders. */
    static MyOrderDetailsActivity orderDetail(HomeActivity home) throws Exception {
        // orderDetail expects exactly one order, because listed waits for a count of 1.
        MyOrderActivity orders = openMyOrders(home);
        ListView list = listed(orders, 1);
        // The row view passed to the click is built from the unwrapped adapter, so position 0 is
        // the order itself and not a footer.
        list.performItemClick(rows(list).getView(0, null, list), 0, 0);
        return AppDriver.<MyOrderDetailsActivity>open(AppDriver.nextStarted(orders)).get();
    }

    /** Taps the option at this position, as its row shows it. */
    @SuppressWarnings("unchecked")
    static void pick(RecyclerView options, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = options.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(options, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    /** The list of the option dialog shown under this tag, once it has its options. */
    static RecyclerView dialogList(FragmentActivity activity, String tag) {
        // A one-element array lets the wait's lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        AppDriver.waitFor("the " + tag + " options", () -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // While the dialog or its view does not exist yet, the slot is reset to null and the
            // poll simply fails.
            list[0] = dialog == null || dialog.getView() == null ? null : (RecyclerView) dialog.getView().findViewById(R.id.listView);
            // An adapter with no items counts as not ready, so callers can pick any position under
            // the item count at once.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /**
     * The Profile tab inflates its content on demand, so my_order is polled for until it exists
     * before it is clicked.
     */
    static MyOrderActivity openMyOrders(HomeActivity home) throws Exception {
        home.findViewById(R.id.profile_tab).performClick();
        AppDriver.waitFor("the Profile tab", () -> home.findViewById(R.id.my_order) != null);
        home.findViewById(R.id.my_order).performClick();
        return AppDriver.<MyOrderActivity>open(AppDriver.nextStarted(home)).get();
    }

    static ListView listed(Activity activity, int n) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The wait needs the exact count; with n = 1 a list still showing zero rows, or two, keeps
        // waiting.
        AppDriver.waitFor(n + " orders listed", () -> list.getAdapter() != null && rows(list).getCount() == n);
        return list;
    }

    /** The first row's bound header. */
    static MyOrderHeaderBinding header(ListView list) {
        // getView with no convertView inflates and binds a new first row; its first child is the
        // view that carries the header binding.
        return DataBindingUtil.getBinding(((ViewGroup) rows(list).getView(0, null, list)).getChildAt(0));
    }

    /** The list's own rows, without its load-more footer. */
    static Adapter rows(ListView list) {
        // ListView wraps its adapter in HeaderViewListAdapter once a header or footer is added.
        // Unwrapping keeps the footer out of counts: one order plus the footer counts 2 through
        // the wrapper but 1 here.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    static String ordersJson(Activity activity) {
        // The activity is used only to look up the signed-in user's token; the reply is the raw
        // JSON text that the tests search with contains.
        return MallJobsTest.call("GET", "Redemption?accessToken=" + TokenPreferences.getUserAccessToken(activity), null);
    }
}
