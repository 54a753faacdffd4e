/*
 * Robolectric tests of the anchor's home screen, LiveMainActivity. It loads the anchor's info and
 * opens the rules page. It asks for four permissions before starting LiveActivity to stream, and
 * it logs out after a confirm dialog. The second test runs without a login, so the info request is
 * refused, the screen sends the user to login, and going live stops at the missing push address.
 */
package com.calnerix.studyhousekeeper.live.activity;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveMainTest extends TestSupport {

    // The anchor's info, the rules page, going live once permitted (and stopping), logout.
    @Test
    public void anchorHome() {
        login("3", "我是主播", "13800000003", "live1234");
        LiveMainActivity a = Robolectric.buildActivity(LiveMainActivity.class).setup().get();
        // Name and slogan from the anchor's info.
        waitForText(a, "小书童读书会|每晚八点，陪孩子读一本好书|");

        click(a.findViewById(R.id.activity_main_agreement));
        RulesActivity r = startedActivity(a, RulesActivity.class);
        waitUntil(() -> "主播直播规范".equals(r.getTitle().toString()));
        WebView web = r.findViewById(R.id.activity_rules_webview);
        // The rules page is loaded into the WebView as HTML data.
        assertThat(shadowOf(web).getLastLoadDataWithBaseURL().data, containsString("<h3>主播直播规范</h3>"));

        click(a.findViewById(R.id.activity_main_go));
        // Pressing go without the permissions shows a toast and requests them.
        assertEquals("请先允许app所需要的权限", ShadowToast.getTextOfLatestToast());
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // Four permissions are asked for, the second being CAMERA.
        assertTrue(asked.length == 4 && asked[1].equals(Manifest.permission.CAMERA));
        shadowOf(a.getApplication()).grantPermissions(asked);
        // Robolectric does not answer the request itself, so the test calls the callback. It
        // passes request code 100 and four zeros, each equal to PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(100, asked, new int[4]);
        click(a.findViewById(R.id.activity_main_go));
        LiveActivity live = startedActivity(a, LiveActivity.class);
        assertTrue(live.mLSMediaCapture.getPushUrl().startsWith("rtmp://p6a2b1c0d.live.126.net/live/"));
        // The capture object holds an RTMP push address and is streaming.
        assertTrue(live.mLSMediaCapture.isLiveStreaming());
        click(live.findViewById(R.id.activity_live_stop));
        assertTrue(live.isFinishing());
        List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
        // The last two broadcasts carry LiveStreamingStopFinished, first 0, then 1.
        assertEquals(0, sent.get(sent.size() - 2).getIntExtra("LiveStreamingStopFinished", -1));
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("LiveStreamingStopFinished", -1));
        // Back on the home screen, the button reads 进入直播 again.
        assertThat(screenText(a), containsString("|进入直播|"));

        // The title bar's right text opens the logout dialog.
        click(a.findViewById(R.id.public_right_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_sure));
        waitForText(a, "退出成功");
        // The login screen opens once a one-second delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", StudyHouseKeeperApp.getInstance().preferenceUtils.getCookie());
    }

    // Rule: an ended session (401 on the info) sends the anchor to login, and with no push address going live
    // is refused.
    @Test
    public void noSessionNoPushAddress() {
        // Grants the four permissions up front, so pressing go reaches the push-address check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // No login first, so the info request is answered 401.
        LiveMainActivity a = Robolectric.buildActivity(LiveMainActivity.class).setup().get();
        // peek leaves the intent queued for the next line to take.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.activity_main_go));
        assertEquals("请先设置正确的推流地址", ShadowToast.getTextOfLatestToast());
        // No LiveActivity or other screen was started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
