/*
 * Logs in as a clerk and adds one borrow at store 1 through MHttp. It then opens MainActivity with
 * location permissions granted and drives it with GPS fixes simulated through Robolectric's
 * ShadowLocationManager. The first fix must make the home screen name the store and show its
 * counts, and a second fix farther north must blank the address. The test then clicks each grid
 * entry and each shortcut and reads only the Intent that each click starts, without building the
 * target screen.
 */
package com.calnerix.studyhousekeeper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.activity.data.DataActivity;
import com.calnerix.studyhousekeeper.activity.label.MakeLabelScanActivity;
import com.calnerix.studyhousekeeper.activity.message.MessageActivity;
import com.calnerix.studyhousekeeper.activity.order.OrderListActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.ChangePasswordActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.UserinfoActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.http.MHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The clerk's home screen locates itself (AMap over a simulated GPS fix) and shows its store. */
@RunWith(RobolectricTestRunner.class)
public class ClerkHomeAMapTest extends TestSupport {

    @Test
    public void fixInStoreFenceShowsStoreAndCountsOutsideBlanksAddressAndEntriesOpenTheirScreens() throws Exception {
        // login stores the role and ids in PreferenceUtils and keeps the session cookie, so it
        // must run before MainActivity is built and reads them.
        login("1", "我是店员", "13800000001", "clerk123");
        // one more book lent at store 1, so that its counts differ: 4 borrowed, 3 returned
        request(l -> MHttp.bookOrderAction("O1001", "borrow", "31.2327", "121.4614", BaseBean.class, l));
        Application app = RuntimeEnvironment.getApplication();
        // Granted before buildActivity, so the activity's permission checks already pass during
        // setup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView address = main.findViewById(R.id.main_address);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Fixes simulated before any GPS listener is registered would reach no one, so feeding
        // waits for the first registration.
        waitUntil(() -> !lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        // the raw GPS point lies outside the fence; its GCJ-02 shift lies inside
        feedUntil(lm, 31.2345678, 121.4567891, () -> "书房管家·人民广场店".equals(address.getText().toString()));
        assertEquals("4", ((TextView) main.findViewById(R.id.main_borrow_num)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.main_return_num)).getText().toString());

        // about 1.1 km north: outside every fence
        feedUntil(lm, 31.2445678, 121.4567891, () -> address.getText().length() == 0);

        // The six grid texts appear in the window in this order, which is the order of grid below,
        // so adapter position i is matched to grid[i].
        assertTrue(screenText(main).contains("打印标签|个人信息|消息|意见反馈|修改密码|门店数据|"));
        Class<?>[] grid = {MakeLabelScanActivity.class, UserinfoActivity.class, MessageActivity.class,
                FeedbackActivity.class, ChangePasswordActivity.class, DataActivity.class};
        RecyclerView rv = main.findViewById(R.id.main_bottom_label_rv);
        for (int i = 0; i < grid.length; i++) {
            // findViewHolderForAdapterPosition returns a holder only for laid-out rows, so all six
            // entries must be on the screen here.
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by its own click.
            assertEquals(grid[i].getName(), next(main).getComponent().getClassName());
        }
        // open goes through click, which idles the main looper after the click, so the next
        // shortcut's click is not swallowed by ButterKnife.
        assertEquals("http://www.books.example/healthCornor.html", open(main, R.id.main_health_conner).getStringExtra("url"));
        Intent borrow = open(main, R.id.main_borrow_ll);
        assertEquals(OrderListActivity.class.getName(), borrow.getComponent().getClassName());
        // comeshowIndex picks the tab of OrderListActivity: 0 for borrow, 1 for return; the
        // default of -1 makes a missing extra fail.
        assertEquals(0, borrow.getIntExtra("comeshowIndex", -1));
        assertEquals(1, open(main, R.id.main_return_ll).getIntExtra("comeshowIndex", -1));
        assertEquals(ScanActivity.class.getName(), open(main, R.id.main_scan).getComponent().getClassName());
    }

    private static Intent next(MainActivity main) {
        // Returns null if nothing was started since the last read.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent open(MainActivity main, int id) {
        click(main.findViewById(id));
        return next(main);
    }

    /** Feeds GPS fixes, 100 ms of fake time apart (the SDK drops those of its first ~2 s), until done holds. */
    private static void feedUntil(final ShadowLocationManager lm, final double lat, final double lon, final Callable<Boolean> done) {
        // Each round first advances the main looper by 100 ms of fake time, so the fixes are
        // spaced in time and delayed work runs; waitUntil ends the loop after 30 s of real time.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            // Provider, accuracy, time and elapsed-realtime are all set, which is what Android
            // counts as a complete Location.
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            lm.simulateLocation(fix);
            return done.call();
        });
    }
}
