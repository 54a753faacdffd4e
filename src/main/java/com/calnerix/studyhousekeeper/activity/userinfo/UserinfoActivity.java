/*
 * Shows the user's profile as locked text fields, lets the title bar's right-hand label switch
 * them between editable and locked, and logs the user out after a confirmation dialog. onCreate
 * binds the views through ButterKnife before initView touches publicRightTv, because the fields
 * are null until binding. The label's own text is the mode state: onClick reads it to decide
 * whether to unlock or lock the fields. Logout flows from the exit button through showExitDialog
 * to ExitTask, which calls the server and, on success, clears stored data and restarts at the
 * login screen.
 */
package com.calnerix.studyhousekeeper.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

public class UserinfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.public_back_img)
    ImageView publicBackImg;
    @BindView(R.id.public_left_tv)
    TextView publicLeftTv;
    @BindView(R.id.public_title_text)
    TextView publicTitleText;
    @BindView(R.id.public_right_iv1)
    ImageView publicRightIv1;
    @BindView(R.id.public_right_iv2)
    ImageView publicRightIv2;
    @BindView(R.id.public_right_tv)
    TextView publicRightTv;
    @BindView(R.id.public_bg)
    RelativeLayout publicBg;
    @BindView(R.id.activity_userinfo_name)
    EditText Name;
    @BindView(R.id.activity_userinfo_gender)
    EditText Gender;
    @BindView(R.id.activity_userinfo_mobile)
    EditText Mobile;
    @BindView(R.id.activity_userinfo_store)
    EditText Store;
    @BindView(R.id.activity_userinfo_city)
    EditText City;
    @BindView(R.id.activity_userinfo_address)
    EditText Address;
    @BindView(R.id.activity_userinfo_exit_login)
    TextView exit;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_userinfo);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout, and initView relies on publicRightTv already being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("个人信息");
        setNormalBackImage();
        // The label starts as "修改", which onClick reads as "fields locked", so the first tap
        // unlocks them.
        publicRightTv.setVisibility(View.VISIBLE);
        publicRightTv.setText("修改");
        publicRightTv.setOnClickListener(this);
    }

    //编辑用户信息
    private void EditorUserInfo() {
        Name.setEnabled(true);
        Gender.setEnabled(true);
        Mobile.setEnabled(true);
        Store.setEnabled(true);
        City.setEnabled(true);
        Address.setEnabled(true);
        // Switching the label to "提交" is what makes the next onClick take the lock branch instead
        // of unlocking again.
        publicRightTv.setText("提交");
    }

    //结束编辑，恢复为不可编辑状态
    private void CommitUserinfo() {
        Name.setEnabled(false);
        Gender.setEnabled(false);
        Mobile.setEnabled(false);
        Store.setEnabled(false);
        City.setEnabled(false);
        Address.setEnabled(false);
        // Restoring "修改" puts onClick back into the unlock branch for the next tap.
        publicRightTv.setText("修改");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_right_tv:
                // The mode comes from the label text: ending in "修改" means the fields are locked
                // and this tap unlocks them; any other text, such as "提交" after EditorUserInfo,
                // shows a toast and locks them again.
                if (publicRightTv.getText().toString().endsWith("修改")) {//准备修改
                    EditorUserInfo();
                } else {//准备提交
                    Toast.makeText(this, "提交修改内容", Toast.LENGTH_SHORT).show();
                    CommitUserinfo();
                }
                break;
        }
    }

    @OnClick(R.id.activity_userinfo_exit_login)
    public void onViewClicked() {
        //弹出一个确认是否退出的弹窗
        showExitDialog();
    }

    /**
     * Created lazily on the first showExitDialog call and reused afterwards; null before that.
     */
    Dialog exitDialog;

    void showExitDialog() {
        // Only the first call builds the dialog and attaches its listeners; later calls skip
        // straight to show, so the listeners are never added twice.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.dialognew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sure_cancel, null);
            // Tapping outside the dialog closes it without logging out, the same as the cancel
            // button.
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentView(view);

            Window win = exitDialog.getWindow();

            WindowManager.LayoutParams lp = win.getAttributes();
            // The dialog window fills the screen in both directions.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);

            view.findViewById(R.id.dialog_exit_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ExitTask starts the request with its own progress HUD; the dialog closes
                    // right after, without waiting for the result.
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


    void ExitTask() {
        // The black mask covers the screen while the logout request is pending.
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.Exit(BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                // A null result is treated as a network failure; the HUD is dismissed first so the
                // error status replaces it.
                if (t == null) {
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                } else {
                    BaseBean demo = (BaseBean) t;
                    // Only code 200 counts as a successful logout; any other code shows the
                    // server's message and keeps the user on this screen.
                    if (demo.getCode() == 200) {
                        StudyHouseKeeperApp.getInstance().preferenceUtils.ClearData();
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                        // Back cannot return to the logged-in screens; finish also closes this
                        // one.
                        startActivity(new Intent(UserinfoActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(demo.getMsg());
                    }
                }
            }
        });
    }
}
