/*
 * Robolectric tests of the account screens: where the launcher sends the user, login with the role
 * picker, the find-password and change-password flows, and the profile screen's editing and
 * logout. Each flow is driven through the views and then checked in up to three places. These are
 * the screen's text, the stored preferences read through prefs, and the test server. A fresh login
 * through loginCode shows which password the server now accepts. Tests wait by polling for server
 * answers and by advancing the main looper's clock for notices and the code countdown.
 */
package com.calnerix.studyhousekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.activity.LoadingActivity;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.activity.business.BusinessOrderActivity;
import com.calnerix.studyhousekeeper.activity.business.BusinessSettingActivity;
import com.calnerix.studyhousekeeper.activity.teach.TeachMainActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.ChangePasswordActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.FindPasswordActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.UserinfoActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;
import com.calnerix.studyhousekeeper.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/** Start routing, login, find password, profile / logout and change password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    private static PreferenceUtils prefs() {
        // The preference store of the running app instance, the same one the screens read and
        // write.
        return StudyHouseKeeperApp.getInstance().preferenceUtils;
    }

    private static int loginCode(String roleId, String phone, String password) {
        // Sends a login straight to the server and returns the answer's code; the tests below read
        // 200 as accepted and 400 as refused.
        return ((BaseBean) request(l -> YHttp.Login(roleId, phone, password, BaseBean.class, l))).getCode();
    }

    /** Lets a shown notice time out, clicks the view and returns the screen's text. */
    static String clickNotice(Activity a, int id) {
        // Without this wait, a notice from an earlier click could still be on screen and make the
        // caller's contains check pass for the wrong click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(a.findViewById(id));
        return screenText(a);
    }

    /** The one screen that the launcher opens before it closes. */
    private static String routeOfLoading() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Polls while the clock advances, until the launcher closes itself.
        waitAsTimePasses(() -> loading.isFinishing());
        String route = shadowOf(loading).getNextStartedActivity().getComponent().getClassName();
        // A second started screen would mean the launcher routed twice.
        assertNull(shadowOf(loading).getNextStartedActivity());
        return route;
    }

    @Test
    public void loadingRoutesByCookieAndRole() {
        prefs().setRole("我是教务");
        // A stored role alone is not enough; without a cookie the launcher goes to login.
        assertEquals(LoginActivity.class.getName(), routeOfLoading());
        prefs().setCookie("SHK_SESSION=x");
        // With a cookie, the route follows the stored role.
        assertEquals(TeachMainActivity.class.getName(), routeOfLoading());
        prefs().setRole("我是商户");
        assertEquals(BusinessOrderActivity.class.getName(), routeOfLoading());
    }

    @Test
    public void loginPicksRoleFromServerListAndOpensItsHome() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView role = a.findViewById(R.id.activity_login_role);
        // Before any choice, the clerk role is shown.
        assertEquals("我是店员", role.getText().toString());
        click(role);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = pop.getContentView().findViewById(R.id.dialog_login_rv);
        // The role list comes from the server, and nothing lays out the list on its own here. Each
        // poll therefore refreshes the adapter and measures and lays out the list by hand until
        // its four rows exist.
        waitUntil(() -> {
            rv.getAdapter().notifyDataSetChanged();
            rv.measure(0, 0);
            rv.layout(0, 0, 400, 800);
            return rv.getChildCount() == 4;
        });
        View teach = null;
        // Rows are matched by their text, not by their position.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.item_login_choose_tv);
            if (name.getText().toString().equals("我是教务")) {
                teach = rv.getChildAt(i);
            }
        }
        // Picking a row sets the role text and closes the popup.
        teach.performClick();
        assertEquals("我是教务", role.getText().toString());
        assertFalse(pop.isShowing());

        ((EditText) a.findViewById(R.id.login_phone_et)).setText("13800000004");
        ((EditText) a.findViewById(R.id.login_pwd_et)).setText("teach123");
        click(a.findViewById(R.id.login_tv));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        TeachMainActivity home = startedActivity(a, TeachMainActivity.class);
        // The login screen finishes once the home is started.
        assertTrue(a.isFinishing());
        assertEquals("我是教务", prefs().getRole());
        // Besides what was typed, the role id, business id and session cookie are stored.
        assertEquals("4", prefs().getRole_Id());
        assertEquals("13800000004", prefs().getMobile());
        assertEquals("teach123", prefs().getUserPasswd());
        assertEquals("t1", prefs().getbusiness_id());
        assertTrue(prefs().getCookie().startsWith("SHK_SESSION="));
        TextView today = home.findViewById(R.id.activity_main_teach_today_ordernum);
        // Today's order count loads after the home opens, so it is polled.
        waitUntil(() -> today.getText().toString().equals("1"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen is filled from the stored role, phone and password.
        assertTrue(screenText(again).contains("我是教务|13800000004|teach123|"));
    }

    @Test
    public void loginWithAnEmptyFieldShowsNotice() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_pwd_et)).setText("clerk123");
        // An empty phone is refused on the device with a notice, and an empty password is refused
        // the same way.
        assertTrue(clickNotice(a, R.id.login_tv).contains("请输入！"));
        ((EditText) a.findViewById(R.id.login_phone_et)).setText("13800000001");
        ((EditText) a.findViewById(R.id.login_pwd_et)).setText("");
        assertTrue(clickNotice(a, R.id.login_tv).contains("请输入！"));
        // Neither refusal started another screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void findPasswordSendsCodeCountsDownAndResets() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_find_psw_tv));
        FindPasswordActivity a = startedActivity(login, FindPasswordActivity.class);
        ((EditText) a.findViewById(R.id.psw_phone_et)).setText("13800000004");
        TextView getCode = a.findViewById(R.id.get_verify);
        getCode.performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        // The phone shows with its first three and last four digits kept and the middle four
        // masked.
        assertEquals("138****0004", ((TextView) verify.findViewById(R.id.verify_phone_tv)).getText().toString());
        verify.findViewById(R.id.sure_phone_password).performClick();
        waitForText(a, "已发送");
        // Either 60 or 59 passes, since one tick of the countdown may already have run.
        assertTrue(getCode.getText().toString().matches("(60|59)秒"));
        assertFalse(getCode.isClickable());
        // The code is read from the test server, which stored it for this phone when it was sent.
        String code = server.lastCode("13800000004");
        assertTrue(code != null);
        // After 57 more seconds, 2 or 3 seconds remain on the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        assertTrue(getCode.getText().toString().matches("[23]秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four more seconds, 61 in all, end the countdown and restore the label.
        assertEquals("获取验证码", getCode.getText().toString());

        ((EditText) a.findViewById(R.id.code_findpwd_et)).setText(code);
        a.findViewById(R.id.next_find_view).performClick();
        // The right code moves the pager to its second page, where the new password is typed.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpage)).getCurrentItem());
        ((EditText) a.findViewById(R.id.psw_1_find)).setText("newpass9");
        ((EditText) a.findViewById(R.id.psw_2_find)).setText("newpass9");
        a.findViewById(R.id.done_find_psw).performClick();
        // A dialog other than the verify one appears once the server accepts the reset.
        waitUntil(() -> ShadowDialog.getLatestDialog() != verify && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.go_login).performClick();
        assertTrue(a.isFinishing());
        // The server now refuses the old password and accepts the new one.
        assertEquals(400, loginCode("4", "13800000004", "teach123"));
        assertEquals(200, loginCode("4", "13800000004", "newpass9"));
    }

    @Test
    public void findPasswordChecksCodeAndNewPasswords() {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        assertTrue(clickNotice(a, R.id.get_verify).contains("请输入手机号！"));
        ((EditText) a.findViewById(R.id.psw_phone_et)).setText("13800000004");
        // A phone alone is not enough to go on; a code is asked for.
        assertTrue(clickNotice(a, R.id.next_find_view).contains("请输入验证码！"));
        ViewPager pager = a.findViewById(R.id.viewpage);
        assertEquals(0, pager.getCurrentItem());
        ((EditText) a.findViewById(R.id.code_findpwd_et)).setText("123456");
        a.findViewById(R.id.next_find_view).performClick();
        // Any six digits move on to the second page; the code is checked only when the new
        // password is sent.
        assertEquals(1, pager.getCurrentItem());
        EditText p1 = a.findViewById(R.id.psw_1_find);
        EditText p2 = a.findViewById(R.id.psw_2_find);
        // Both fields are required, so one filled field still gives the same notice.
        assertTrue(clickNotice(a, R.id.done_find_psw).contains("请输入密码"));
        p1.setText("abcdef");
        assertTrue(clickNotice(a, R.id.done_find_psw).contains("请输入密码"));
        p2.setText("abcdeg");
        // The match is checked before the length.
        assertTrue(clickNotice(a, R.id.done_find_psw).contains("两次输入的密码不同"));
        p1.setText("abcde");
        p2.setText("abcde");
        // Here 5 and 13 characters are refused and 12 passes, so the allowed range is 6 to 12
        // inclusive.
        assertTrue(clickNotice(a, R.id.done_find_psw).contains("密码长度为6-12位"));
        p1.setText("abcdefghijklm");
        p2.setText("abcdefghijklm");
        assertTrue(clickNotice(a, R.id.done_find_psw).contains("密码长度为6-12位"));
        p1.setText("abcdefghijkl");
        p2.setText("abcdefghijkl");
        assertFalse(clickNotice(a, R.id.done_find_psw).contains("密码长度为6-12位"));
        // The valid form reaches the server, which refuses the code because none was sent for this
        // phone.
        waitForText(a, "验证码错误");
    }

    @Test
    public void profileTogglesEditingAndLogsOut() {
        login("1", "我是店员", "13800000001", "clerk123");
        // Kept so the check after logout can show that the server no longer accepts this session.
        String session = prefs().getCookie();
        UserinfoActivity a = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
        TextView toggle = a.findViewById(R.id.public_right_tv);
        View name = a.findViewById(R.id.activity_userinfo_name);
        assertEquals("修改", toggle.getText().toString());
        toggle.performClick();
        // The first tap enables name and address for editing; the second tap disables them again.
        assertEquals("提交", toggle.getText().toString());
        assertTrue(name.isEnabled() && a.findViewById(R.id.activity_userinfo_address).isEnabled());
        toggle.performClick();
        assertEquals("修改", toggle.getText().toString());
        assertFalse(name.isEnabled());

        click(a.findViewById(R.id.activity_userinfo_exit_login));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_sure).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK starts login in a task with no earlier screen below it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        assertEquals("", prefs().getCookie());
        prefs().setCookie(session);
        // Putting the old cookie back gets 401, so logout also ended the session on the server.
        assertEquals(401, ((BaseBean) request(l -> NovateHttp.httpGetAction("bookOrder/store/geo", new HashMap<>(), BaseBean.class, l))).getCode());
    }

    @Test
    public void changePasswordChecksTogglesAndChangesItOnTheServer() {
        login("2", "我是商户", "13800000002", "shop1234");
        BusinessSettingActivity setting = Robolectric.buildActivity(BusinessSettingActivity.class).setup().get();
        click(setting.findViewById(R.id.activity_business_setting_password));
        ChangePasswordActivity a = startedActivity(setting, ChangePasswordActivity.class);
        // The first field holds the current password and the second the new one, as the logins at
        // the end show.
        EditText p1 = a.findViewById(R.id.psw_1_change);
        EditText p2 = a.findViewById(R.id.psw_2_change);
        assertTrue(clickNotice(a, R.id.sure_changedpsw).contains("密码不能为空！"));
        p1.setText("shop1234");
        // The new-password field is still empty, so the same notice shows.
        assertTrue(clickNotice(a, R.id.sure_changedpsw).contains("密码不能为空！"));
        p2.setText("newshop99");
        click(a.findViewById(R.id.keep_password));
        // keep_password switches both fields to plain text.
        assertTrue(p1.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(p2.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // The cursor sits at the end of the 9-character new password.
        assertEquals(9, p2.getSelectionStart());
        click(a.findViewById(R.id.keep_password));
        assertTrue(p1.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(p2.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(a.findViewById(R.id.sure_changedpsw));
        waitForText(a, "修改密码成功!");
        // A password change also ends the local session, and login opens after a one-second pause.
        assertEquals("", prefs().getCookie());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(400, loginCode("2", "13800000002", "shop1234"));
        assertEquals(200, loginCode("2", "13800000002", "newshop99"));
    }
}
