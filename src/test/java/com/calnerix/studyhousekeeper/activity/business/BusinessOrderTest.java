/*
 * Drives the merchant's order screen against StubServer. It checks tab counts and lists by status,
 * confirm and refuse from a row, the detail screen's result, settings and logout. Further tests
 * cover the adapter's amount text, the fragment count after recreation, and paging after a
 * confirm. Lists are found through the visible fragment and rows through laid-out view holders,
 * while rowTexts binds every item so rows off the screen can be read too. Server state is read
 * with businessOrderStatus and grown by reflection on the server's seed list.
 */
package com.calnerix.studyhousekeeper.activity.business;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.ChangePasswordActivity;
import com.calnerix.studyhousekeeper.adapter.business.BusinessOrderListAdapter;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessOrderTest extends TestSupport {

    /** The row views of the shown tab's list. */
    static RecyclerView shownList(BusinessOrderActivity a) {
        // The fragment manager can hold several fragments; the first visible one is taken as the
        // shown tab.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.fragment_borrow_rv);
            }
        }
        throw new AssertionError("no list shown");
    }

    static View row(BusinessOrderActivity a, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so callers use only
        // positions that are on the screen.
        return shownList(a).findViewHolderForAdapterPosition(position).itemView;
    }

    // Counts, lists by status, confirm / refuse in the list, the detail screen, settings and logout.
    @Test
    public void merchantOrders() {
        login("2", "我是商户", "13800000002", "shop1234");
        BusinessOrderActivity a = Robolectric.buildActivity(BusinessOrderActivity.class).setup().get();
        // Expected counts: 3 pending among 5 orders in all.
        waitForText(a, "待确定(3)");
        waitForText(a, "全部(5)");
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 3);
        // Row texts are joined with '|' as collect writes them, so this checks that a pending row
        // shows 25.5 next to its number.
        assertThat(screenText(a), containsString("13900000022|25.5|"));

        // Confirming the first row, B3001, sets its server status to 1 and moves it out of
        // pending: 3 becomes 2.
        row(a, 0).findViewById(R.id.item_business_orderlist_confirm).performClick();   // B3001
        waitForText(a, "待确定(2)");
        assertEquals(1, server.businessOrderStatus("B3001"));
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 2);
        // Refusing the second row, B3003, sets status 2 and drops it from the all tab too: all
        // goes from 5 to 4 and pending from 2 to 1.
        row(a, 1).findViewById(R.id.item_business_orderlist_refuse).performClick();    // B3003
        waitForText(a, "全部(4)");
        assertEquals(2, server.businessOrderStatus("B3003"));
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 1);

        a.findViewById(R.id.activity_business_order_all).performClick();
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 4);
        assertThat(screenText(a), containsString("13900000021|15|已确认|"));
        // The refused order's number must be missing from the all tab.
        assertFalse(screenText(a).contains("13900000023"));

        row(a, 1).performClick();                                                       // B3002
        // The row opens the detail screen for a result, so its intent comes from the for-result
        // queue.
        Intent detailIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("B3002", detailIntent.getStringExtra("orderid"));
        BusinessOrderDetailActivity d = Robolectric.buildActivity(BusinessOrderDetailActivity.class, detailIntent).setup().get();
        waitForText(d, "13900000022|");
        assertThat(screenText(d), containsString("25.5|状态：|待确定|"));
        d.findViewById(R.id.activity_business_order_detail_confirm).performClick();
        waitUntil(d::isFinishing);
        // 101 is the code the list reacts to; Robolectric does not hand a finished activity's
        // result to its caller, so receiveResult below replays it by hand.
        assertEquals(101, shadowOf(d).getResultCode());
        assertEquals(1, server.businessOrderStatus("B3002"));
        shadowOf(a).receiveResult(detailIntent, 101, null);
        waitForText(a, "待确定(0)");
        waitUntil(() -> screenText(a).contains("13900000022|25.5|已确认|"));

        // The title bar's right icon opens BusinessSettingActivity.
        a.rightImageView1.performClick();
        BusinessSettingActivity s = startedActivity(a, BusinessSettingActivity.class);
        s.findViewById(R.id.activity_business_setting_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.activity_business_setting_exit).performClick();
        // The latest shown dialog is the exit prompt; confirming it must finish settings, start
        // LoginActivity and leave the stored cookie empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_sure).performClick();
        waitUntil(s::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", StudyHouseKeeperApp.getInstance().preferenceUtils.getCookie());
    }

    // Rule: the list shows cents as yuan without a trailing ".0" (1500 -> "15", 1550 -> "15.5").
    @Test
    public void amountText() {
        BusinessOrderListAdapter adapter = new BusinessOrderListAdapter(RuntimeEnvironment.getApplication(), null, null);
        List<BusinessOrderListBean.DataBean.OrderListBean> orders = new ArrayList<>();
        // Worked values: 1500 cents gives 15, 1550 gives 15.5, and 5 gives 0.05. Rows start with
        // '|' because the unset mobile shows as empty text, and collect still appends its
        // separator.
        for (int amount : new int[]{1500, 1550, 5}) {
            orders.add(new Gson().fromJson("{\"amount\":" + amount + "}", BusinessOrderListBean.DataBean.OrderListBean.class));
        }
        adapter.setList(orders);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        List<String> rows = rowTexts(list);
        assertThat(rows.get(0), startsWith("|15|"));
        assertThat(rows.get(1), startsWith("|15.5|"));
        assertThat(rows.get(2), startsWith("|0.05|"));
    }

    // A recreated screen (the phone turned) shows one list, of its tab's orders.
    @Test
    public void recreated() {
        login("2", "我是商户", "13800000002", "shop1234");
        ActivityController<BusinessOrderActivity> controller = Robolectric.buildActivity(BusinessOrderActivity.class).setup();
        waitUntil(() -> shownList(controller.get()).getAdapter().getItemCount() == 3);
        // recreate destroys the activity and rebuilds it from saved state.
        BusinessOrderActivity a = controller.recreate().get();
        // A restored fragment plus a newly added one would make two here.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 3 && screenText(a).contains("13900000022"));
    }

    // A confirm after page 2 was loaded reloads from page 1: each pending order shows once, the confirmed one not at all.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void confirmAfterSecondPage() throws Exception {
        login("2", "我是商户", "13800000002", "shop1234");
        addPendingOrders();
        BusinessOrderActivity a = Robolectric.buildActivity(BusinessOrderActivity.class).setup().get();
        RecyclerView list = shownList(a);
        // The first page holds ten rows; 3 seed orders plus 10 added make 13 pending, so page 2
        // brings 3 more.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Reaching the last row loads page 2; waitAsTimePasses moves the looper's clock so the
        // smooth scroll runs.
        list.smoothScrollToPosition(9);
        waitAsTimePasses(() -> list.getAdapter().getItemCount() == 13);
        // The row's first text is its mobile, kept so its absence can be checked after the
        // confirm.
        String mobile = rowTexts(list).get(9).split("\\|")[0];
        click(row(a, 9).findViewById(R.id.item_business_orderlist_confirm));
        // Waits for any change from 13, whatever size the reload leaves.
        waitUntil(() -> list.getAdapter().getItemCount() != 13);
        List<String> rows = rowTexts(list);
        // The set has as many entries as the list has rows only if no row repeats: ten rows from
        // page 1, none shown twice.
        assertEquals(rows.toString(), 10, new HashSet<>(rows).size());
        assertEquals(rows.toString(), 10, rows.size());
        assertFalse(rows.toString().contains(mobile));
        list.smoothScrollToPosition(0);   // up, and down to the end again: page 2 follows
        // Waits until the scroll has settled at the top, so the next scroll makes a fresh trip to
        // the end.
        waitAsTimePasses(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
        list.smoothScrollToPosition(9);
        // One confirmed order leaves 12 pending: page 1's 10 rows and page 2's 2.
        waitAsTimePasses(() -> list.getAdapter().getItemCount() == 12);
        rows = rowTexts(list);
        assertEquals(12, new HashSet<>(rows).size());
        assertFalse(rows.toString().contains(mobile));
    }

    /** Ten more unconfirmed orders of merchant m1, older than the seed's three, so the pending list has two pages. */
    private void addPendingOrders() throws Exception {
        // seedList returns the server's own list, so the orders added here are served from then
        // on.
        List<Object> orders = seedList("business_orders");
        Class<?> order = Class.forName("stubserver.StubServer$BizOrder");
        long now = System.currentTimeMillis();
        synchronized (server) {
            for (int i = 1; i <= 10; i++) {
                // For example, i = 3 gives B3903 with mobile 13900000103, created 103 hours ago; i
                // runs 1..10, so the orders span 101 to 110 hours back.
                orders.add(new Gson().fromJson(String.format("{order_id:'B39%02d',business_id:'m1',mobile:'139000001%02d',"
                        + "amount:1000,status:0,reward:0,created_at:%d}", i, i, now - (100 + i) * 3600000L), order));
            }
        }
    }
}
