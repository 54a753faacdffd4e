/*
 * Robolectric tests of the agent's school orders. TeachOrderActivity shows two status tabs, 待送货
 * and 已送货, each a fragment with its own list; TeachOrderDetailActivity shows one order and can
 * confirm its delivery. shownList finds the list of the visible fragment, and detail builds a
 * detail screen and waits for its order number. The tests check counts and rows on screen, the
 * order's status on the server, the result passed back to the list, a recreated screen, and a
 * refresh the server refuses.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.http.YHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeachOrderTest extends TestSupport {

    static RecyclerView shownList(TeachOrderActivity a) {
        // Takes the list of the first visible fragment, which is the tab in view.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.fragment_teach_order_rv);
            }
        }
        // Thrown when no fragment is visible, e.g. before the first one is shown.
        throw new AssertionError("no list shown");
    }

    static TeachOrderDetailActivity detail(Intent intent) {
        TeachOrderDetailActivity d = Robolectric.buildActivity(TeachOrderDetailActivity.class, intent).setup().get();
        // Waits for the order-number label with its 2025 prefix, so the detail has loaded before
        // the caller reads it.
        waitForText(d, "订单编号|2025");
        return d;
    }

    // Counts, the lists of both statuses, the detail screen and confirm delivery (1 -> 2 on the server).
    @Test
    public void schoolOrders() {
        login("4", "我是教务", "13800000004", "teach123");
        TeachOrderActivity a = Robolectric.buildActivity(TeachOrderActivity.class).setup().get();
        // The counts sit in the tab labels: 3 awaiting delivery and 2 delivered.
        waitForText(a, "待送货(3)");
        waitForText(a, "已送货(2)");
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 3);
        // First row: one title at ￥28.0, quantity 2, total 2 × 28.0 = ￥56.0.
        assertThat(screenText(a), containsString("待送货|昆虫记|￥28.0|x2|共2件|￥56.0|"));
        a.findViewById(R.id.activity_teach_order_already).performClick();
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 2 && screenText(a).contains("城南旧事"));
        a.findViewById(R.id.activity_teach_order_wait).performClick();
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 3);

        // Opens the first order, S4001, for a result.
        shownList(a).findViewHolderForAdapterPosition(0).itemView.performClick();        // S4001
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        TeachOrderDetailActivity d = detail(intent);
        // Shipping is ￥0.0, so the amount paid equals the goods total: 56.0 + 0.0 = ￥56.0.
        assertThat(screenText(d), containsString("待送货||收货人：|陈小乐|年级：|三年级|班级：|2班|学校：|实验小学|昆虫记|"
                + "￥28.0|x2|商品总价|￥56.0|运费|￥0.0|实付款|￥56.0|订单编号|202501150001|"));
        d.findViewById(R.id.activity_teach_order_detail_confirm).performClick();
        // Confirms in the dialog, which sends the delivery to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_teach_send_sure).performClick();
        waitForText(d, "已确认");
        // The server's status moves from 1 (awaiting) to 2 (delivered).
        assertEquals(2, server.schoolOrderStatus("S4001"));
        // The detail closes with RESULT_OK once a one-second delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());

        // Handing that result to the list makes it reload. S4001 changes tabs: 3 → 2 waiting and 2
        // → 3 delivered.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, new Intent());
        waitForText(a, "待送货(2)");
        waitForText(a, "已送货(3)");
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 2);
    }

    // Rule: a home-address order relabels the rows and masks the mobile's middle four digits; a delivered
    // order offers no confirm button.
    @Test
    public void homeAddressMask() {
        login("4", "我是教务", "13800000004", "teach123");
        // Opened by order id alone, without going through the list.
        TeachOrderDetailActivity d = detail(new Intent().putExtra("order_id", "S4005"));
        // The mobile shows as 139****0035 with its middle four digits hidden. The rows read 手机号,
        // 城市 and 地址 where a school order shows 年级, 班级 and 学校.
        assertThat(screenText(d), containsString("已送货|收货人：|宋佳|手机号：|139****0035|城市：|上海市|地址：|黄浦区福州路100号|"));
        // S4005 is already delivered, so its confirm button is GONE.
        assertEquals(View.GONE, d.findViewById(R.id.activity_teach_order_detail_confirm).getVisibility());
    }

    // A recreated screen (the phone turned) shows one list, of its tab's orders; a refresh that the server
    // refuses (the session ended) clears the rows.
    @Test
    public void recreateAndRefusedRefresh() {
        login("4", "我是教务", "13800000004", "teach123");
        // Keeps the controller so the same screen can be recreated, as on rotation.
        ActivityController<TeachOrderActivity> controller = Robolectric.buildActivity(TeachOrderActivity.class).setup();
        waitUntil(() -> shownList(controller.get()).getAdapter().getItemCount() == 3);
        TeachOrderActivity a = controller.recreate().get();
        // Recreation must not add a second fragment beside the restored one.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        waitUntil(() -> shownList(a).getAdapter().getItemCount() == 3 && screenText(a).contains("昆虫记"));
        // The tab in view is still 待送货: its 昆虫记 shows, and the delivered tab's 城南旧事 does not.
        assertFalse(screenText(a).contains("城南旧事"));

        // Ends the session on the server by calling the exit API directly, so the next refresh is
        // refused.
        request(l -> YHttp.TeachExit(BaseBean.class, l));
        pull(a.findViewById(R.id.fragment_teach_order_sr));
        waitForText(a, "当前暂未产生消费数据");
        // Runs pending main-thread work before checking that the old rows are gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screenText(a).contains("昆虫记"));
    }
}
