/*
 * Offers two settings actions: opening ChangePasswordActivity and logging out after a confirm
 * dialog. The dialog is built on first use and reused after that. Its confirm button sends the
 * logout request. Only a 200 reply clears the stored preferences and restarts the app at
 * LoginActivity in a new task. A null reply or any other code leaves the user here with an error
 * or the server's message.
 */
package com.calnerix.studyhousekeeper.activity.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.ChangePasswordActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

/**
 * 商户设置：修改密码、退出登录
 */
public class BusinessSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until the first exit tap; after that the same dialog and its listeners are shown again.
     */
    Dialog exitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_setting);
        initTitle("设置");
        setNormalBackImage();
        findViewById(R.id.activity_business_setting_password).setOnClickListener(this);
        findViewById(R.id.activity_business_setting_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the password and exit views register this listener, so other ids never arrive here.
        switch (v.getId()) {
            case R.id.activity_business_setting_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.activity_business_setting_exit:
                showExitDialog();
                break;
        }
    }

    void showExitDialog() {
        // The dialog is built once; the inner listeners capture this field, which is set before
        // they can run.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.dialognew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentView(view);

            Window win = exitDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // The dialog window is stretched to fill the screen in both directions, so
            // dialog_sure_cancel's own layout decides where the buttons sit.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);

            view.findViewById(R.id.dialog_exit_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request starts before the dialog closes; the HUD shown by ExitTask
                    // covers the screen until the reply comes back.
                    ExitTask();
                    exitDialog.dismiss();
                }
            });

            view.findViewById(R.id.dialog_exit_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
        }
        exitDialog.show();
    }

    /**
     * Sends the business logout request with a blocking HUD and handles the reply on the callback.
     */
    void ExitTask() {
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.BusinessExit(BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t == null) {
                    // The dialog is already gone, so the user has to tap exit again to retry.
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                } else {
                    BaseBean bean = (BaseBean) t;
                    if (bean.getCode() == 200) {
                        // Stored data is cleared only after the server accepts the logout; on
                        // failure it is kept.
                        StudyHouseKeeperApp.getInstance().preferenceUtils.ClearData();
                        startActivity(new Intent(BusinessSettingActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }
}
