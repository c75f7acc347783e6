package com.norrolor.jixiuapp.ui.order;

import android.app.Activity;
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
import com.norrolor.jixiuapp.ui.binding.ActivityMyOrderDetailsBinding;
import com.norrolor.jixiuapp.ui.binding.MyOrderHeaderBinding;
import com.norrolor.jixiuapp.ui.mall.MallJobsTest;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 37-38: a fan's orders from the Profile tab: cancelling an unpaid order from its detail,
 * and confirming receipt of a paid one in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUpModulesOnThisApplication() {
        ModuleSessionManager.resetModule();
        ModuleSessionManager.reInitModule();
    }

    @Test
    public void fanCancelsAnUnpaidOrderFromItsDetail() throws Exception {
        HomeActivity home = MallJobsTest.signInAndOpenStore();
        MallJobsTest.buySignedPhotoNow(home);
        int orderId = StandInServer.orderIds().get(0);
        MyOrderActivity orders = openMyOrders(home);
        ListView list = listed(orders, 1);
        list.performItemClick(rows(list).getView(0, null, list), 0, 0);
        MyOrderDetailsActivity detail = AppDriver.<MyOrderDetailsActivity>open(AppDriver.nextStarted(orders)).get();
        ActivityMyOrderDetailsBinding shown = MallJobsTest.bindingOf(detail);
        shown.btnFirst.performClick();
        AppDriver.waitFor("the cancel dialog", () -> detail.getFragmentManager().findFragmentByTag("cancel_order") != null);
        View dialog = detail.getFragmentManager().findFragmentByTag("cancel_order").getView();
        dialog.findViewById(R.id.chk_rebuy).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the cancelled order", () -> detail.isFinishing());
        assertEquals("Order canceled", ShadowToast.getTextOfLatestToast());
        assertTrue(ordersJson(detail).contains("\"OrderId\":" + orderId + ",") && ordersJson(detail).contains("\"OrderStatus\":2"));
    }

    @Test
    public void fanConfirmsReceiptOfAPaidOrder() throws Exception {
        HomeActivity home = MallJobsTest.signInAndOpenStore();
        MallJobsTest.buySignedPhotoNow(home);
        // Payment is made outside the app; only the test marks the order paid.
        assertTrue(StandInServer.markPaid(StandInServer.orderIds().get(0)));
        MyOrderActivity orders = openMyOrders(home);
        ListView list = listed(orders, 1);
        View confirm = header(list).btnConfirmReceive;
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        AppDriver.waitFor("the received order", () -> ordersJson(orders).contains("\"OrderStatus\":3"));
        AppDriver.waitFor("the reloaded list", () -> rows(list).getCount() > 0
                && header(list).btnConfirmReceive.getVisibility() != View.VISIBLE && "Received".equals(header(list).status.getText().toString()));
    }

    static MyOrderActivity openMyOrders(HomeActivity home) throws Exception {
        home.findViewById(R.id.profile_tab).performClick();
        AppDriver.waitFor("the Profile tab", () -> home.findViewById(R.id.my_order) != null);
        home.findViewById(R.id.my_order).performClick();
        return AppDriver.<MyOrderActivity>open(AppDriver.nextStarted(home)).get();
    }

    static ListView listed(Activity activity, int n) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        AppDriver.waitFor(n + " orders listed", () -> list.getAdapter() != null && rows(list).getCount() == n);
        return list;
    }

    /** The first row's bound header. */
    static MyOrderHeaderBinding header(ListView list) {
        return DataBindingUtil.getBinding(((ViewGroup) rows(list).getView(0, null, list)).getChildAt(0));
    }

    /** The list's own rows, without its load-more footer. */
    static Adapter rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    static String ordersJson(Activity activity) {
        return MallJobsTest.call("GET", "Redemption?accessToken=" + TokenPreferences.getUserAccessToken(activity), null);
    }
}
