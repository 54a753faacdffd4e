/*
 * Robolectric tests of behaviour shared across screens: the offline notice, the notices for a
 * failed or refused request, and the move to login on code 401. They also cover what clearing
 * preferences keeps, how activity results reach nested fragments, the double back to exit, and the
 * date helpers. Host and Rec exist only for the fragment test. They give a bare BaseActivity and
 * fragments that record the request code they receive.
 */
package com.calnerix.studyhousekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;

import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.activity.teach.TeachMainActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.FindPasswordActivity;
import com.calnerix.studyhousekeeper.utils.DateUtil;
import com.calnerix.studyhousekeeper.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

/** The network notice and the rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends TestSupport {

    /** Login, 忘记密码, back: going offline shows the notice on the login screen, the one in front. */
    @Test
    public void offlineBroadcastShowsNetworkNoticeOnTheScreenInFront() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        click(login.get().findViewById(R.id.login_find_psw_tv));
        Intent find = shadowOf(login.get()).getNextStartedActivity();
        // Login is paused and stopped by hand, the way it would sit behind the screen it started.
        login.pause().stop();
        ActivityController<FindPasswordActivity> a = Robolectric.buildActivity(FindPasswordActivity.class, find).setup();
        a.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.get().isFinishing());
        // The find-password screen is fully destroyed before login comes back to the front.
        a.pause().stop().destroy();
        login.restart().resume();
        assertFalse(screenText(login.get()).contains("当前网络不可用"));
        Context app = RuntimeEnvironment.getApplication();
        // With no active network plus the connectivity broadcast, the app sees the device as
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForText(login.get(), "当前网络不可用，请检查您的网络设置");
    }

    @Test
    public void nullAnswerAndErrorCodeShowTheirNotices() {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.psw_phone_et)).setText("13900000000");
        a.findViewById(R.id.get_verify).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_phone_password).performClick();
        // A phone the server doesn't know gets the server's own message.
        waitForText(a, "该手机号未注册");
        // 61 seconds let any countdown from the first send run out, so the second click is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // With the server stopped, the next request fails to connect.
        server.stop();
        a.findViewById(R.id.get_verify).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_phone_password).performClick();
        waitForText(a, "网络连接发生错误");
    }

    @Test
    public void code401OpensLoginInANewTask() {
        // No login was done, so the home's first request is answered with 401.
        TeachMainActivity a = Robolectric.buildActivity(TeachMainActivity.class).setup().get();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void clearDataKeepsPasswordAndRoleOnlyWhenAskedTo() {
        PreferenceUtils p = StudyHouseKeeperApp.getInstance().preferenceUtils;
        // The true run must come first, because keep_password is only ever set to false here.
        for (boolean keep : new boolean[]{true, false}) {
            p.setCookie("SHK_SESSION=x");
            p.setUserName("n");
            p.setUserPasswd("shop1234");
            p.setRole("我是商户");
            p.setRole_Id("2");
            p.setMobile("13800000002");
            if (!keep) {
                p.setKeep_password(false);
            }
            p.ClearData();
            assertEquals("", p.getCookie());
            assertEquals("", p.getUserName());
            // The phone is kept either way.
            assertEquals("13800000002", p.getMobile());
            assertEquals(keep ? "shop1234" : "", p.getUserPasswd());
            // Without keep_password, role and role id fall back to the clerk role, id 1.
            assertEquals(keep ? "我是商户" : "我是店员", p.getRole());
            assertEquals(keep ? "2" : "1", p.getRole_Id());
        }
    }

    public static class Host extends BaseActivity {
    }

    public static class Rec extends Fragment {
        /**
         * -1 marks a fragment that never got a result.
         */
        int request = -1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            request = requestCode;
        }
    }

    @Test
    public void activityResultGoesToTheFragmentInTheUpperBits() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Rec f0 = new Rec();
        Rec f1 = new Rec();
        Rec child = new Rec();
        host.getSupportFragmentManager().beginTransaction().add(f0, "0").add(f1, "1").commitNow();
        f1.getChildFragmentManager().beginTransaction().add(child, "c").commitNow();
        // Upper 16 bits 0: no fragment gets the result.
        host.onActivityResult(0x00000005, 0, null);
        // Upper 16 bits 5: no fragment is matched, so again nothing arrives.
        host.onActivityResult(0x00050005, 0, null);
        assertEquals(-1, f0.request);
        assertEquals(-1, f1.request);
        // An upper half of 2 reaches the second added fragment, f1, and its child. Each sees only
        // the lower half, 5, as its request code, and f0 gets nothing.
        host.onActivityResult(0x00020005, 0, null);
        assertEquals(-1, f0.request);
        assertEquals(5, f1.request);
        assertEquals(5, child.request);
    }

    @Test
    public void backTwiceOnLoginFinishesEveryActivity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_find_psw_tv));
        FindPasswordActivity find = startedActivity(login, FindPasswordActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only shows the exit notice.
        assertTrue(screenText(login).contains("再按一次退出程序"));
        assertFalse(login.isFinishing() || find.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second back press finishes both login and the find-password screen started from it.
        assertTrue(login.isFinishing() && find.isFinishing());
    }

    @Test
    public void dateUtilConvertsServerTimes() {
        TimeZone before = TimeZone.getDefault();
        // Pinned to UTC+8 so results don't depend on the machine; restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 16:30:05 UTC plus 8 hours crosses midnight into the next day.
            assertEquals("2024-03-01 00:30:05", DateUtil.DateTZ2Normal("2024-02-29T16:30:05.000Z"));
            // 15:59:59 UTC is one second short of local midnight, so the day stays the same.
            assertEquals("2024-02-29 23:59:59", DateUtil.DateTZ2Normal("2024-02-29T15:59:59.000Z"));
            // Milliseconds other than .000 give an empty string.
            assertEquals("", DateUtil.DateTZ2Normal("2024-02-29T16:30:05.123Z"));
            assertEquals("03-01", DateUtil.DateTZ2NormalMonthDay("2024-02-29T16:30:05.000Z"));
            String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            assertEquals(now, DateUtil.getNowDate());
            assertTrue(DateUtil.getDate().matches(now + " \\d\\d:\\d\\d"));
            // Shanghai keeps no daylight saving, so the span is exactly seven days of 86,400,000
            // ms.
            long day = 24 * 3600 * 1000L;
            long span = DateUtil.getDateForLong(DateUtil.getNowDate(), "yyyy-MM-dd")
                    - DateUtil.getDateForLong(DateUtil.get7AgoDate(), "yyyy-MM-dd");
            assertEquals(7 * day, span);
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
