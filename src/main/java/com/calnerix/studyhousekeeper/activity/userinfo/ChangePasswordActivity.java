/*
 * Lets a signed-in user set a new password. Two fields are filled in, and a checkbox toggles
 * whether they show as plain text. The confirm button checks that neither field is empty, then
 * hands both to ChangePwdTask. ChangePwdTask posts them with the stored business_id. On a 200 code
 * it wipes the saved password and cookie and sends the user to LoginActivity after a one-second
 * pause. The role read in onCreate decides whether any request is made at all.
 */
package com.calnerix.studyhousekeeper.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.activity.order.OrderListActivity;
import com.calnerix.studyhousekeeper.bean.business.BusinessChangePwdBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.sure_changedpsw)
    Button sureChangedpsw;
    @BindView(R.id.psw_1_change)
    EditText psw1Change;
    @BindView(R.id.psw_2_change)
    EditText psw2Change;
    /**
     * Captured from the two fields at the confirm click, then read by ChangePwdTask, which sends
     * both exactly as typed.
     */
    String psw1, psw2;

    @BindView(R.id.keep_password)
    CheckBox keepPassword;
    String roleString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initTitle("修改密码");
        setNormalBackImage();
        // The first field is made focusable and given focus before showKeyboard, so the keyboard
        // that opens types into it.
        psw1Change.setFocusable(true);
        psw1Change.setFocusableInTouchMode(true);
        psw1Change.requestFocus();
        showKeyboard();
        // Read once when the screen opens; ChangePwdTask compares it with "我是主播".
        roleString = StudyHouseKeeperApp.getInstance().preferenceUtils.getRole();
    }


    /**
     * One bound listener serves both the confirm button and the show-password checkbox, told apart
     * by view id.
     */
    @OnClick({R.id.sure_changedpsw, R.id.keep_password})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.sure_changedpsw:
                // The fields are checked in turn: the second is read only when the first is
                // non-empty, and both failures show the same message.
                psw1 = psw1Change.getText().toString();
                if (TextUtils.isEmpty(psw1)) {
                    mSVProgressHUD.showInfoWithStatus("密码不能为空！");
                } else {
                    psw2 = psw2Change.getText().toString();
                    if (TextUtils.isEmpty(psw2)) {
                        mSVProgressHUD.showInfoWithStatus("密码不能为空！");
                    } else {
                        // Only reached when both fields hold text.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before the progress HUD covers the screen.
                        imm.hideSoftInputFromWindow(psw1Change.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        ChangePwdTask();
                    }
                }
                break;
            case R.id.keep_password:
                //选中
                if (keepPassword.isChecked()) {
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod in the other branch masks them.
                    psw1Change.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    psw2Change.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    //设置edittext光标位置
                    CharSequence text1 = psw1Change.getText();
                    // Swapping the transformation method moves the caret back to the start, so it
                    // is put at the end again; for an 8-character password the selection becomes
                    // 8.
                    if (text1 instanceof Spannable) {
                        Spannable spanText = (Spannable) text1;
                        Selection.setSelection(spanText, text1.length());
                    }

                    CharSequence text2 = psw2Change.getText();
                    if (text2 instanceof Spannable) {
                        Spannable spanText = (Spannable) text2;
                        Selection.setSelection(spanText, text2.length());
                    }
                }
                //未选中
                else {
                    psw1Change.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    psw2Change.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    //设置edittext光标位置
                    CharSequence text1 = psw1Change.getText();
                    if (text1 instanceof Spannable) {
                        Spannable spanText = (Spannable) text1;
                        Selection.setSelection(spanText, text1.length());
                    }

                    CharSequence text2 = psw2Change.getText();
                    if (text2 instanceof Spannable) {
                        Spannable spanText = (Spannable) text2;
                        Selection.setSelection(spanText, text2.length());
                    }
                }
                break;
            default:
                break;
        }
    }

    /*
         直接调用系统的方法弹出软件盘
*/
    private void showKeyboard() {
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when it gains focus,
        // rather than targeting one field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * A request is sent for the roles that store a business_id at login, i.e. all but "我是主播".
     * In the callback the HUD is dismissed first, and a null result shows nothing further.
     */
    void ChangePwdTask() {
        if (!roleString.equals("我是主播")) {
            mSVProgressHUD.showWithProgress("正在处理...", SVProgressHUD.SVProgressHUDMaskType.Black);
            // The result is parsed as BusinessChangePwdBean and delivered to the listener below.
            YHttp.BusinessChangePwd(StudyHouseKeeperApp.getInstance().preferenceUtils.getbusiness_id(), psw1, psw2,
                    BusinessChangePwdBean.class, new NovateHttp.HttpResultListener() {
                        @Override
                        public <T> void httpResult(T t) {
                            mSVProgressHUD.dismissImmediately();
                            if (t != null) {
                                BusinessChangePwdBean bean = (BusinessChangePwdBean) t;
                                // On code 200 the stored password and cookie are set to empty, so
                                // the next login must use the new password. DelayToLogin then
                                // leaves the success HUD visible for a second. Any other code
                                // shows the server's msg and stays on this screen.
                                if (bean.getCode() == 200) {
                                    mSVProgressHUD.showSuccessWithStatus("修改密码成功!");
                                    StudyHouseKeeperApp.getInstance().preferenceUtils.setUserPasswd("");
                                    StudyHouseKeeperApp.getInstance().preferenceUtils.setCookie("");
                                    DelayToLogin();
                                } else {
                                    mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    @UiThread
    void DelayToLogin() {
        // The Handler is created on the UI thread, so run executes there 1000 ms later. CLEAR_TASK
        // together with NEW_TASK empties the back stack, so Back cannot return to this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, 1000);
    }

    @UiThread
    void DelayToMain() {
        // Opens OrderListActivity after 1000 ms without task flags, so this screen stays
        // underneath it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//将Runnable内容执行
                startActivity(new Intent(ChangePasswordActivity.this, OrderListActivity.class));
            }
        }, 1000);
    }
}
