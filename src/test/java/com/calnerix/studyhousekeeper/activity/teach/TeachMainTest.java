/*
 * Robolectric tests of the agent's home screen, TeachMainActivity. It shows today's order count
 * from the server, opens the orders and school-shelf screens, and logs out to the login screen
 * after a confirm dialog. The offline test stops the server before logging out to show that a
 * failed logout leaves the screen open and usable.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeachMainTest extends TestSupport {

    // Today's count from the server, the orders and school bookshelf entries, logout to the login screen.
    @Test
    public void agentHome() {
        login("4", "我是教务", "13800000004", "teach123");
        TeachMainActivity a = Robolectric.buildActivity(TeachMainActivity.class).setup().get();
        waitForText(a, "今日订单|1|");

        click(a.findViewById(R.id.activity_main_teach_order));
        // getNextStartedActivity takes the recorded intent off the queue, so the next check sees
        // only the next screen started.
        assertEquals(TeachOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.activity_main_teach_schoolbr));
        assertEquals(TeachBRActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.findViewById(R.id.activity_main_teach_exit));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_sure).performClick();
        // The progress text shows, and the screen stays open until a one-second delay on the main
        // looper has passed.
        waitForText(a, "正在处理...");
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Logout leaves an empty cookie in preferences.
        assertEquals("", StudyHouseKeeperApp.getInstance().preferenceUtils.getCookie());
    }

    // A logout that can't reach the server says so, and the screen stays usable.
    @Test
    public void logoutOffline() {
        login("4", "我是教务", "13800000004", "teach123");
        TeachMainActivity a = Robolectric.buildActivity(TeachMainActivity.class).setup().get();
        waitForText(a, "今日订单|1|");
        // Stops the server so the logout request fails.
        server.stop();
        click(a.findViewById(R.id.activity_main_teach_exit));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_sure).performClick();
        waitForText(a, "网络连接发生错误");
        // The error text goes away as time passes, and the progress text must be gone too.
        waitAsTimePasses(() -> !screenText(a).contains("网络连接发生错误"));
        assertFalse(screenText(a).contains("正在处理..."));
        assertFalse(a.isFinishing());
    }
}
