/*
 * Teacher home screen that shows today's order count and links to orders, the school bookshelf and
 * logout. The count is requested when the screen is created; a 401 reply sends the user to login
 * in a cleared task. The exit tile opens a reusable confirm dialog. Confirming it calls the logout
 * endpoint, and on success DelayToLogin waits one second, clears stored preferences, opens login
 * in a fresh task and finishes this screen.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.bean.teach.TeachOrderTodayNumBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

public class TeachMainActivity extends BaseActivity {


    @BindView(R.id.activity_main_teach_today_ordernum)
    TextView toadyNum;
    @BindView(R.id.activity_main_teach_order)
    RelativeLayout order_rl;
    @BindView(R.id.activity_main_teach_schoolbr)
    RelativeLayout shcoolbr_rl;
    @BindView(R.id.activity_main_teach_exit)
    RelativeLayout exit_rl;
    /**
     * Built on first use by showExitDialog and reused after that.
     */
    Dialog exitDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_teach);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getTodayNumTask();
    }


    @OnClick({R.id.activity_main_teach_order, R.id.activity_main_teach_schoolbr, R.id.activity_main_teach_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_main_teach_order:
                startActivity(new Intent(this, TeachOrderActivity.class));
                break;
            case R.id.activity_main_teach_schoolbr:
                startActivity(new Intent(this, TeachBRActivity.class));
                break;
            case R.id.activity_main_teach_exit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    void getTodayNumTask() {
        YHttp.getTeachTodayOrderCount(TeachOrderTodayNumBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                if (t != null) {
                    TeachOrderTodayNumBean bean = (TeachOrderTodayNumBean) t;
                    if (bean.getCode() == 200) {
                        // The count is concatenated with "" so that setText gets a String;
                        // setText(int) would treat the number as a resource id.
                        toadyNum.setText(bean.getData().getCount() + "");
                    } else if (bean.getCode() == 401) {
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing
                        // back from login cannot return to this screen.
                        startActivity(new Intent(TeachMainActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }

    void showExitDialog() {
        // The dialog and its listeners are set up only on the first call; later calls just show it
        // again.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.dialognew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentView(view);
            Window win = exitDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // Match-parent width and height let the dialog window fill the screen.
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            view.findViewById(R.id.dialog_exit_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logout request runs asynchronously, so the dialog is dismissed right
                    // away without waiting for the reply.
                    LogoutTask();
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

    void LogoutTask() {
        YHttp.TeachExit(BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                // The progress HUD appears only once the reply arrives; on success it stays up
                // during DelayToLogin's one-second wait.
                mSVProgressHUD.showWithProgress("正在处理...", SVProgressHUD.SVProgressHUDMaskType.Black);
                if (t != null) {
                    BaseBean demo = (BaseBean) t;
                    if (demo.getCode() == 200) {
                        DelayToLogin();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(demo.getMsg());
                    }
                } else {
                    // Unlike getTodayNumTask, a null result here is reported as a network error.
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                }
            }
        });
    }

    @UiThread
    void DelayToLogin() {
        // Posts the switch to login 1000 ms later; stored data is cleared before login starts, and
        // this activity then finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StudyHouseKeeperApp.getInstance().preferenceUtils.ClearData();
                startActivity(new Intent(TeachMainActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                TeachMainActivity.this.finish();
                return;
            }
        }, 1000);
    }

}
