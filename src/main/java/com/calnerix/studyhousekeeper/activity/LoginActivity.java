/*
 * Signs a user in by phone number, password and a chosen role, then opens the home screen that
 * matches that role. At creation it restores the phone, role and, optionally, the password from
 * PreferenceUtils, and it fetches the selectable roles into a list that a popup picker shows
 * through a shared adapter. The picked role label and id live in fields that LoginTask sends to
 * YHttp.Login. On a 200 response, LoginTask writes those fields back to preferences before
 * navigating, so the next launch starts with the same choices. A coarse-location check at startup
 * may show a tip dialog that leads to the system permission request.
 */
package com.calnerix.studyhousekeeper.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.business.BusinessOrderActivity;
import com.calnerix.studyhousekeeper.activity.teach.TeachMainActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.FindPasswordActivity;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.login.LoginChooseRoleAdapter;
import com.calnerix.studyhousekeeper.bean.Base_Id_Name_Bean;
import com.calnerix.studyhousekeeper.bean.login.LoginBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;
import com.calnerix.studyhousekeeper.live.activity.LiveMainActivity;
import com.calnerix.studyhousekeeper.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    /**
     * Passed as-is to ActivityCompat.requestPermissions when the user accepts the tip dialog.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private Dialog dialog;
    /**
     * Time of the last Back press that showed the exit hint. It starts at 0, so the first press
     * always counts as a first press.
     */
    private long mkeyTime;
    /**
     * roleString and role_id are the current role label and id. They are set at startup or by the
     * picker, and LoginTask reads and persists them.
     */
    String mobile, password, roleString, role_id;
    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.activity_login_role)
    TextView role;
    @BindView(R.id.keep_password)
    CheckBox keepPassword;
    LoginChooseRoleAdapter adapter;
    /**
     * The adapter holds this same list instance, so the role fetch refills it in place rather than
     * replacing it.
     */
    List<Base_Id_Name_Bean.DataBean> roleList = new ArrayList<>();
    private PreferenceUtils preferenceUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        preferenceUtils = StudyHouseKeeperApp.getInstance().preferenceUtils;
        // Restores the last phone number that logged in successfully.
        loginPhoneEt.setText(preferenceUtils.getMobile());
        roleString = preferenceUtils.getRole();
        role_id = preferenceUtils.getRole_Id();
        // An empty stored role or the clerk label both fall back to the clerk label with id "1". A
        // stored id is ignored in that case, so a clerk login always sends "1".
        if (TextUtils.isEmpty(roleString) || roleString.equals("我是店员")) {
            roleString = "我是店员";
            role.setText(roleString);
            role_id = "1";
        }else{
            role.setText(roleString);
        }
        // The password field is filled only when "keep password" was on and a non-empty password
        // was saved. A successful login with the box unchecked stores "", so nothing is restored.
        if (preferenceUtils.getKeep_password()) {
            if (!TextUtils.isEmpty(preferenceUtils.getUserPasswd())) {
                loginPwdEt.setText(preferenceUtils.getUserPasswd());
            }
        }
        keepPassword.setChecked(preferenceUtils.getKeep_password());

        // The boolean result is not used here. The call only matters for the dialog it may show.
        checkJurisdiction();
        adapter = new LoginChooseRoleAdapter(this);
        // Binds the adapter before the fetch, so a later notifyDataSetChanged shows the fetched
        // roles.
        adapter.setList(roleList);
        getBookStoreRoleListTask();
    }

    @OnClick({R.id.login_tv, R.id.login_find_psw_tv, R.id.activity_login_role})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_role:
                // If the startup fetch failed or has not returned yet, this retries it. The popup
                // opens at once and fills in when the request completes, because it uses the same
                // adapter.
                if(roleList.size() == 0){
                    getBookStoreRoleListTask();
                }
                showPopupWindow();
                break;
            case R.id.login_tv:
                mobile = loginPhoneEt.getText().toString();
                password = loginPwdEt.getText().toString();
                // Both fields must be non-empty. Otherwise only an info prompt appears and no
                // request is made.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
                    mSVProgressHUD.showInfoWithStatus("请输入！");
                } else {
                    LoginTask();
                    //收起软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden after the request starts. The request is
                    // asynchronous, so this is not blocked by it.
                    imm.hideSoftInputFromWindow(loginPhoneEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.login_find_psw_tv:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
        }
    }


    boolean checkJurisdiction() {
        boolean jurisdiction = true;
        // Reports not granted through the tip dialog rather than by requesting the permission
        // right away. The user triggers the request from the dialog.
        int checkPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            Log.e("http", "checkJurisdiction1");
            showDialogTipUserRequestPermission();
            jurisdiction = false;
        }
        return jurisdiction;
    }

    void LoginTask() {
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        // role_id is the id sent with the phone number and password. A mismatch between the label
        // shown and this id would log in under the id, not the label.
        YHttp.Login(role_id, mobile, password, LoginBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                // The progress HUD is cleared first. When the result is null, nothing else happens
                // and no error is shown.
                mSVProgressHUD.dismissImmediately();
                if (t != null) {
                    LoginBean bean = (LoginBean) t;
                    if (bean.getCode() == 200) {
                        preferenceUtils.setMobile(mobile);
                        // Stores the password only when the box is checked, and otherwise
                        // overwrites it with "". This is what onCreate reads back on the next
                        // launch.
                        if (keepPassword.isChecked()) {
                            preferenceUtils.setUserPasswd(password);
                        } else {
                            preferenceUtils.setUserPasswd("");
                        }
                        preferenceUtils.setRole(roleString);
                        preferenceUtils.setRole_Id(role_id);
                        preferenceUtils.setKeep_password(keepPassword.isChecked());
                        // For every role except the anchor label, the returned data id is saved as
                        // both the business id and the bookstore id.
                        if (!roleString.equals("我是主播")) {
                            preferenceUtils.setBusinee_id(bean.getData().getId());
                            preferenceUtils.setBook_store_id(bean.getData().getId());
                        }
                        // Navigation is chosen by comparing roleString to fixed labels. For
                        // example, after picking the teaching label, TeachMainActivity opens and
                        // this screen finishes. A label that matches none of the four keeps the
                        // user here, with preferences already saved.
                        if (roleString.equals("我是商户")) {
                            startActivity(new Intent(LoginActivity.this, BusinessOrderActivity.class));
                            finish();
                        } else if (roleString.equals("我是店员")) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else if (roleString.equals("我是主播")) {
                            startActivity(new Intent(LoginActivity.this, LiveMainActivity.class));
                            finish();
                        } else if (roleString.equals("我是教务")) {
                            startActivity(new Intent(LoginActivity.this, TeachMainActivity.class));
                            finish();
                        }
                    } else {
                        // Any non-200 code shows the server's message and leaves the inputs as
                        // they are.
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }

    private Dialog tipDialog;

    private void showDialogTipUserRequestPermission() {
        // The dialog is built once and reused. Later calls only show it again.
        if (tipDialog == null) {
            tipDialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_jurisdiction, null);
            tipDialog.setContentView(view);
            // With outside touches disabled, the dialog closes only through its button, which also
            // starts the permission request.
            tipDialog.setCanceledOnTouchOutside(false);
            Window win = tipDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            TextView title = view.findViewById(R.id.dialog_jurisdiction_title);
            TextView content = view.findViewById(R.id.dialog_jurisdiction_content);
            TextView sure = view.findViewById(R.id.dialog_jurisdiction_sure);
            title.setText("定位权限未启用");
            content.setText("打开定位可以获得更好的体验哦");
            sure.setText("立即开启");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRequestPermission();
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    private void startRequestPermission() {
        // 321 is the request code that identifies this request in the permission result callback.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-press to exit. The first Back press, or one more than 2000 ms after the last
            // hint, records the time and shows the hint. A press at, say, 1500 ms after the hint
            // calls finishAll.
            if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                mSVProgressHUD.showInfoWithStatus("再按一次退出程序");
            } else {
                finishAll();
            }
        } else {
            keyDown = super.onKeyDown(keyCode, event);
        }
        // Returns true for Back, so the key is consumed and Back never finishes only this screen.
        return keyDown;
    }

    PopupWindow mPopWindow;

    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login_choose_role, null);
        // A new PopupWindow is created on each open, but the adapter and its item listener are
        // shared across opens.
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a tap outside close the popup, which fires the
        // dismiss listener below.
        mPopWindow.setFocusable(true);

        TextView clerk = contentView.findViewById(R.id.dialog_login_clerk);
        TextView business = contentView.findViewById(R.id.dialog_login_business);
        TextView teach = contentView.findViewById(R.id.dialog_login_teach);
        RecyclerView recyclerView = contentView.findViewById(R.id.dialog_login_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("lxy", "position");
                // The label and id both come from the same list entry, keeping the label shown and
                // the id sent in step. This requires the list not to have changed since the popup
                // was drawn.
                roleString = roleList.get(position).getName();
                role.setText(roleString);
                role_id = roleList.get(position).getId();
                mPopWindow.dismiss();
            }
        });
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_login_shangla);
        // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic
        // minimum size first. Without bounds, the arrow would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        role.setCompoundDrawables(null, null, drawable, null);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the downward arrow whenever the popup closes, whether through a pick or
                // an outside tap.
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_login_xiala);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                role.setCompoundDrawables(null, null, drawable, null);
            }
        });

        mPopWindow.showAsDropDown(role);
    }

    /*
    获取角色列表
     */
    void getBookStoreRoleListTask() {
        YHttp.getBookStoreRoleList(Base_Id_Name_Bean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                if (t != null) {
                    Base_Id_Name_Bean bean = (Base_Id_Name_Bean) t;
                    if (bean.getCode() == 200) {
                        // Replaces the contents only on code 200. A failed or null response keeps
                        // the previous list, which stays empty if none was ever loaded.
                        roleList.clear();
                        roleList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
