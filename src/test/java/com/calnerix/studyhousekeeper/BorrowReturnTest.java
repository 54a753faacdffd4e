/*
 * Robolectric tests of the borrow and return confirmation screens, each opened with an order
 * fetched from the test server, the way the scanner hands it over. Each test opens one or more
 * screens for an order and clicks through them. It then checks both the screen and the order
 * status kept by server. confirmation builds a screen, and confirm taps its button and returns the
 * success dialog. assertRefreshResult and assertHome check the two ways that dialog can leave the
 * screen.
 */
package com.calnerix.studyhousekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.activity.MainActivity;
import com.calnerix.studyhousekeeper.activity.returnbook.ReturnBookActivity;
import com.calnerix.studyhousekeeper.bean.SureBorrowOrReturnBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.mvptest.view.borrow.BorrowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The borrow and return confirmations, opened as the scan screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class BorrowReturnTest extends TestSupport {

    @Before
    public void logIn() {
        // Runs before every test, so each one acts as role id 1.
        login("1", "我是店员", "13800000001", "clerk123");
    }

    @Test
    public void borrowShowsBookConfirmLendsItAndScanAgainHandsBackRefresh() {
        BorrowActivity borrow = confirmation("O1002", BorrowActivity.class);
        String screen = screenText(borrow);
        // Book fields are expected in screen order, each text followed by |.
        assertTrue(screen, screen.contains("《安徒生童话》|作      者：安徒生,叶君健|出  版  社：青禾文艺出版社|出版时间：2016-3|"));
        assertTrue(screen, screen.contains("上海市黄浦区南京西路88号"));

        Dialog dialog = confirm(borrow, R.id.activity_borrowbook_sure);
        assertEquals("borrowed", server.orderStatus("O1002"));
        // After a lend succeeds, the confirm button stays disabled behind the dialog.
        assertFalse(borrow.findViewById(R.id.activity_borrowbook_sure).isEnabled());
        click(dialog.findViewById(R.id.dialog_scan_book_sure));
        assertRefreshResult(borrow);
    }

    @Test
    public void borrowCancelDeletesOrderRefusedConfirmCanRetryAndDialogGoesHome() {
        BorrowActivity cancelled = confirmation("O1001", BorrowActivity.class);
        // Cancelling a borrow changes the order on the server, unlike cancelling a return below.
        click(cancelled.findViewById(R.id.activity_borrowbook_cancel));
        waitUntil(cancelled::isFinishing);
        assertEquals("cancelled", server.orderStatus("O1001"));

        BorrowActivity first = confirmation("O1002", BorrowActivity.class);
        // Two screens for one order: the first lends it, so the server refuses the second one's
        // confirm.
        BorrowActivity second = confirmation("O1002", BorrowActivity.class);
        Dialog dialog = confirm(first, R.id.activity_borrowbook_sure);
        click(dialog.findViewById(R.id.dialog_scan_book_cancel));
        assertHome(first);

        click(second.findViewById(R.id.activity_borrowbook_sure));
        waitForText(second, "该订单不是待借出状态");
        // A refusal enables the button again, so the user can retry.
        assertTrue(second.findViewById(R.id.activity_borrowbook_sure).isEnabled());
        synchronized (server) { // a finger on the button sends it again (the answer waits for the server)
            tap(second.findViewById(R.id.activity_borrowbook_sure));
            // Checked while the lock is still held, so the loading notice is seen before the
            // refusal can replace it.
            assertTrue(screenText(second).contains("加载中..."));
        }
        // Once the lock is released, the retry gets the same refusal.
        waitForText(second, "该订单不是待借出状态");
    }

    @Test
    public void returnShowsReadingConfirmReturnsItAndDialogGoesHome() {
        ReturnBookActivity giveBack = confirmation("O1003", ReturnBookActivity.class);
        String screen = screenText(giveBack);
        // lent 50 hours ago: 3 started days at 1 yuan
        assertTrue(screen, screen.contains("《昆虫记》|作者：法布尔|出版社：星河少儿出版社|"));
        assertEquals("3", text(giveBack, R.id.activity_returnbook_read_time));
        assertEquals("3", text(giveBack, R.id.activity_returnbook_cash_pledge));

        Dialog dialog = confirm(giveBack, R.id.activity_returnbook_sure);
        assertEquals("returned", server.orderStatus("O1003"));
        // Return uses the same dialog layout as borrow, with its own title.
        assertEquals("还书成功，是否再次扫描", ((TextView) dialog.findViewById(R.id.dialog_scan_book_title)).getText().toString());
        click(dialog.findViewById(R.id.dialog_scan_book_cancel));
        assertHome(giveBack);
    }

    @Test
    public void returnRefusedConfirmCanRetryCancelLeavesAndScanAgainHandsBackRefresh() {
        ReturnBookActivity first = confirmation("O1004", ReturnBookActivity.class);
        ReturnBookActivity second = confirmation("O1004", ReturnBookActivity.class);
        click(second.findViewById(R.id.activity_returnbook_cancel));
        // Cancelling a return only closes the screen; the order stays borrowed.
        assertTrue(second.isFinishing());
        assertEquals("borrowed", server.orderStatus("O1004"));

        Dialog dialog = confirm(first, R.id.activity_returnbook_sure);
        click(dialog.findViewById(R.id.dialog_scan_book_sure));
        assertRefreshResult(first);

        ReturnBookActivity third = confirmation("O1005", ReturnBookActivity.class);
        // Returns the order straight through the API, so the screen's own confirm finds it already
        // returned.
        request(l -> MHttp.bookOrderAction("O1005", "return", null, null, SureBorrowOrReturnBean.class, l));
        click(third.findViewById(R.id.activity_returnbook_sure));
        waitForText(third, "该订单不是借出状态");
        assertTrue(third.findViewById(R.id.activity_returnbook_sure).isEnabled());
    }

    /** The screen opened with the order that the server finds for the code, as ScanActivity opens it. */
    private static <T extends Activity> T confirmation(String orderId, Class<T> screen) {
        // A null action asks the server for the order without changing its status; the bean that
        // comes back becomes the screen's data extra.
        Object found = request(l -> MHttp.bookOrderAction(orderId, null, null, null, SureBorrowOrReturnBean.class, l));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("order_id", orderId).putExtra("data", (SureBorrowOrReturnBean) found);
        // setup() takes the screen through create, start and resume, so it is ready for clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the confirm button and waits for the success dialog. */
    private static Dialog confirm(Activity screen, int sureId) {
        click(screen.findViewById(sureId));
        // The dialog opens only after the server answers, so this polls instead of checking once.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** "再次扫描": back to the scanner with RESULT_OK and refreshnum. */
    private static void assertRefreshResult(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("refreshnum", false));
    }

    /** "返回首页": MainActivity brought to the top, asked to refresh its counts. */
    private static void assertHome(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each screen's home intent is
        // checked once.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("refreshnum", false));
        // CLEAR_TOP closes the screens above the home instead of stacking a second home on them.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        try { // the home keeps its instance, so the intent reaches its onNewIntent
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger down and up on the view, which acts only while it is clickable. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a plain tap, well short of a long
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The click is posted on the main looper, so it runs here, before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
