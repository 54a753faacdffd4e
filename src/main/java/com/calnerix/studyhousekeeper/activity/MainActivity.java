/*
 * Main home screen: it shows the current store name and its borrow and return counts, a
 * three-column grid of shortcut tiles, and entry points to scanning and to the order lists. On
 * creation it shows the last saved address, asks the server for store data using the coordinates
 * held on the application object, and starts location updates once coarse location is granted.
 * Each new fix that differs from the stored coordinates updates them and triggers a new store
 * lookup. Permission requests, the settings screen and child screens report back through request
 * codes 321, 322, 123 and 100, which the result callbacks use to retry location or refresh the
 * counts.
 */
package com.calnerix.studyhousekeeper.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.data.DataActivity;
import com.calnerix.studyhousekeeper.activity.label.MakeLabelScanActivity;
import com.calnerix.studyhousekeeper.activity.message.MessageActivity;
import com.calnerix.studyhousekeeper.activity.order.OrderListActivity;
import com.calnerix.studyhousekeeper.activity.returnbook.ReturnBookActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.ChangePasswordActivity;
import com.calnerix.studyhousekeeper.activity.userinfo.UserinfoActivity;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.main.MainLabelJaveAdapter;
import com.calnerix.studyhousekeeper.bean.BSGeoBean;
import com.calnerix.studyhousekeeper.bean.SureBorrowOrReturnBean;
import com.calnerix.studyhousekeeper.bean.main.MainLabelBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.mvptest.view.borrow.BorrowActivity;
import com.calnerix.studyhousekeeper.utils.LocationUtil;
import com.calnerix.studyhousekeeper.view.FullyGridLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener{


    @BindView(R.id.main_health_conner)
    TextView health_conner;
    @BindView(R.id.main_borrow_num)
    TextView mainBorrowNum;
    @BindView(R.id.main_return_num)
    TextView mainReturnNum;
    @BindView(R.id.main_address)
    TextView mainAddress;
    @BindView(R.id.main_scan)
    ImageView mainScan;
    @BindView(R.id.main_bottom_label_rv)
    RecyclerView bottomRecyclerView;
    /**
     * Grid adapter; it is given mlist itself, so setList fills that same list and then notifies
     * the adapter.
     */
    MainLabelJaveAdapter adapter;

    /**
     * item的数据采用自定义的javabean
     */
    List<MainLabelBean> mlist = new ArrayList<>();
    private Dialog dialog;
    private Dialog tipDialog;
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};//定位权限
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mkeyTime;
    /**
     * Stays null unless location permission was granted, and onDestroy uses that to decide whether
     * there is anything to stop.
     */
    private LocationUtil mLocationUtil;
    /**
     * Not read or written by any code in this class.
     */
    private boolean isBusiness;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        //需要先展示上次定位的内容
        mainAddress.setText(StudyHouseKeeperApp.getInstance().preferenceUtils.getCurrentAddress());
        // Runs before getLocation, so it only sends a request if coordinates from an earlier fix
        // are already stored on the application object; otherwise the first fix starts the lookup.
        getBSGeoAction();
        getLocation();
        /**
         * 九宫格
         */
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        bottomRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MainLabelJaveAdapter(this);
        adapter.setList(mlist);
        bottomRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Runs after the adapter is attached, so the notify call inside setList redraws the grid
        // that is already showing.
        setList();
    }

    /**
     * Builds the six tiles from two parallel lists paired by index, so both lists must keep the
     * same length and order. The resulting positions 0 to 5 are the ones onItemClick switches on,
     * so reordering a label also changes which screen it opens.
     */
    private void setList() {
        List<String> labelNameList = new ArrayList<String>();
        labelNameList.add("打印标签");
        labelNameList.add("个人信息");

        labelNameList.add("消息");
        labelNameList.add("意见反馈");

        labelNameList.add("修改密码");
        labelNameList.add("门店数据");

        List<Integer> labelImgList = new ArrayList<Integer>();
        labelImgList.add(R.drawable.selector_user);
        labelImgList.add(R.drawable.selector_user);
        labelImgList.add(R.drawable.selector_message);
        labelImgList.add(R.drawable.selector_feed);
        labelImgList.add(R.drawable.selector_changepw);
        labelImgList.add(R.drawable.selector_data);
        for (int i = 0; i < labelNameList.size(); i++) {
            MainLabelBean bean = new MainLabelBean();
            bean.setLabelname(labelNameList.get(i));
            bean.setImg(labelImgList.get(i));

            mlist.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.main_health_conner, R.id.main_borrow_ll, R.id.main_return_ll,R.id.main_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_health_conner:
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.books.example/healthCornor.html");
                startActivity(intent);
                break;
            case R.id.main_borrow_ll:
                Intent bIntent = new Intent(MainActivity.this, OrderListActivity.class);
                // Index of the tab the order list opens on: 0 here for borrow orders and 1 below
                // for return orders.
                bIntent.putExtra("comeshowIndex", 0);
                startActivity(bIntent);
                break;
            case R.id.main_return_ll:
                Intent rIntent = new Intent(MainActivity.this, OrderListActivity.class);
                rIntent.putExtra("comeshowIndex", 1);
                startActivity(rIntent);
                break;
            case R.id.main_scan:
                // If the camera is not yet granted, this only starts the permission request. The
                // result with code 322 is not handled in this class, so the user taps scan again
                // after granting.
                if(checkCameraJurisdiction()) {
                    // Request code 100 is shared with the borrow, return and login screens.
                    // onActivityResult refreshes the store data for code 100 when it gets result
                    // 99, or RESULT_OK with "refreshnum" set to true.
                    startActivityForResult(new Intent(MainActivity.this, ScanActivity.class), 100);
                }


                break;

        }
    }

    /**
     * RecyclerView item click
     *
     * @param view     被点击的view
     * @param position 被点击的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order that setList built: label printing, user info, messages,
        // feedback, change password and store data.
        switch (position) {
            case 0:
                startActivity(new Intent(MainActivity.this, MakeLabelScanActivity.class));
                break;
            case 1:
                startActivity(new Intent(MainActivity.this, UserinfoActivity.class));
                break;
            case 2:
                startActivity(new Intent(MainActivity.this, MessageActivity.class));
                break;
            case 3:
                startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
                break;
            case 4:
                startActivity(new Intent(MainActivity.this, ChangePasswordActivity.class));
                break;
            case 5:
                startActivity(new Intent(MainActivity.this, DataActivity.class));
                break;
        }
    }

    /**
     * 检查位置权限
     */
    boolean checkJurisdiction() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showDialogTipUserRequestPermission();
            return false;
        } else {
            return true;
        }
    }
    /**
     * 检查相机权限
     */
    boolean checkCameraJurisdiction() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    MainActivity.this, new String[]{Manifest.permission.CAMERA},
                    322);
            return false;
        } else {
            return true;
        }
    }
    /**
     * 定位
     */
    private void getLocation() {
        if (checkJurisdiction()){
        mLocationUtil = LocationUtil.getInstance();
        mLocationUtil.initLocation();
        //注册监听函数
        mLocationUtil.setListener(mLocatedListener);
        mLocationUtil.startLocation();
        }
    }

    /**
     * 根据经纬度获取电子围栏内的门店信息
     */
    private void getBSGeoAction() {
        // Returns without a request if either coordinate is empty; the lookup always uses the
        // latest values that the location listener stored.
        if(!TextUtils.isEmpty(StudyHouseKeeperApp.getInstance().lat)&&!TextUtils.isEmpty(StudyHouseKeeperApp.getInstance().lon)){
        MHttp.getBSGeoAction(StudyHouseKeeperApp.getInstance().lat,StudyHouseKeeperApp.getInstance().lon, BSGeoBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t == null) {
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                } else {
                    BSGeoBean bean = (BSGeoBean) t;
                    // On 200 the store name and counts are shown, and the name is saved so the
                    // next launch can show it right away. On 401 this screen is replaced by login
                    // in a fresh task. Any other code clears the address.
                    if (bean.getCode() == 200) {
                        //刷新数据
                        mainAddress.setText(bean.getData().getStore_name());
                        mainBorrowNum.setText(String.valueOf((bean.getData().getBorrow_count())));
                        mainReturnNum.setText(String.valueOf((bean.getData().getReturn_count())));
                        StudyHouseKeeperApp.getInstance().preferenceUtils.setCurrentAddress(bean.getData().getStore_name());
                    } else if(bean.getCode()==401){
                        startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),100);
                        finish();
                    }else{
                        mainAddress.setText("");
                    }
                }
            }
        });
        }
    }

    /**
     * Coordinates are rounded to six decimals before they are compared, so small jitter between
     * fixes does not cause a new request. For example, 31.2304167 becomes "31.230417". Only when a
     * formatted value differs from the stored one is the store lookup sent again.
     */
    private LocationUtil.OnLocatedListener mLocatedListener = new LocationUtil.OnLocatedListener() {
        @Override
        public void onLocated(AMapLocation location) {
            if (location==null) {
                mSVProgressHUD.showInfoWithStatus("定位失败");
            }else{
                DecimalFormat df = new DecimalFormat("###.000000");
                if(df.format(location.getLatitude()).equals(StudyHouseKeeperApp.getInstance().lat)&&df.format(location.getLongitude()).equals(StudyHouseKeeperApp.getInstance().lon)){
                    StudyHouseKeeperApp.getInstance().lat=(df.format(location.getLatitude()));
                    StudyHouseKeeperApp.getInstance().lon=(df.format(location.getLongitude()));
                }else{
                    StudyHouseKeeperApp.getInstance().lat=(df.format(location.getLatitude()));
                    StudyHouseKeeperApp.getInstance().lon=(df.format(location.getLongitude()));
                    //获取围栏
                    getBSGeoAction();
                }
                Log.d("mjm",location.getLatitude()+"="+location.getLongitude());
            }
        }
    };


    /**
     * 结束服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationUtil != null) {
            mLocationUtil.stopLocation();
            mLocationUtil.destroyLocation();
            // Dropping the listener after the location helper is stopped and destroyed keeps this
            // activity from receiving late fixes.
            mLocatedListener = null;
        }
    }

    /**
     * 没有定位权限，弹出对话框
     */
    private void showDialogTipUserRequestPermission() {
        // The dialog is built once and reused. Later calls only show it again.
        if (tipDialog == null) {
            tipDialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_jurisdiction, null);
            tipDialog.setContentView(view);
            tipDialog.setCanceledOnTouchOutside(false);
            Window win = tipDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            TextView title = (TextView) view.findViewById(R.id.dialog_jurisdiction_title);
            TextView content = (TextView) view.findViewById(R.id.dialog_jurisdiction_content);
            TextView sure = (TextView) view.findViewById(R.id.dialog_jurisdiction_sure);

            title.setText("定位权限未启用");
            content.setText("打开定位可以获得更好的体验哦");
            sure.setText("立即开启");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for permission before closing the dialog; the outcome comes back
                    // through onRequestPermissionsResult with code 321.
                    startRequestPermission();
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }
    private void startRequestPermission() {
        ActivityCompat.requestPermissions(MainActivity.this, permissions, 321);
    }

    /**
     * 权限申请回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组为空
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, false here means the system will no longer show the prompt. The
                // user is then sent to app settings rather than asked again.
                boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                if (!b) {
                    //用户还是想用我的 APP 的，但是拒绝了权,这时我们应该引导用户到设置中去。
                    showDialogTipUserGoToAppSettting();
                } else {
                    //继续申请权限
                    startRequestPermission();
                }
            } else {
                mSVProgressHUD.showInfoWithStatus("权限获取成功");
                getLocation();
            }
        }

    }

    private void showDialogTipUserGoToAppSettting() {

        // Built once like tipDialog. Its button does not dismiss it; onActivityResult closes it
        // only once the permission has been granted.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_jurisdiction, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            TextView title = (TextView) view.findViewById(R.id.dialog_jurisdiction_title);
            TextView content = (TextView) view.findViewById(R.id.dialog_jurisdiction_content);
            TextView sure = (TextView) view.findViewById(R.id.dialog_jurisdiction_sure);

            title.setText("定位权限未启用");
            content.setText("请在-应用设置-权限，允许书房管家使用定位权限获取当前位置");
            sure.setText("设置");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAppSetting();
                }
            });
        }
        dialog.show();

    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // 根据包名打开对应的设置界面
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Code 123 makes onActivityResult check the permission again when the user returns from
        // settings.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings the dialog opens again while permission is still missing.
        // Otherwise it is closed and location starts.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int i = ContextCompat.checkSelfPermission(this, permissions[0]);
                if (i != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mSVProgressHUD.showInfoWithStatus("权限获取成功");
                    getLocation();
                }
            }
        }else if (requestCode == 100 && resultCode==99){
            getBSGeoAction();
        }
        // This is a separate check, not part of the chain above. Result 99 fails it because
        // RESULT_OK is -1, so each result triggers at most one refresh.
        if (requestCode == 100 && resultCode==RESULT_OK){
            boolean refreshFlag=data.getBooleanExtra("refreshnum",false);
            if (refreshFlag){
                getBSGeoAction();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent reads the extras of the new launch instead
        // of the first one.
        setIntent(intent);
        boolean refreshflag = getIntent().getBooleanExtra("refreshnum",false);
        if (refreshflag){
            getBSGeoAction();
        }
    }

    /**
     * Sends the order id with the current coordinates. A status of "pending" opens the borrow
     * confirmation and anything else opens the return confirmation. Both carry the response as
     * "data" and use request code 100, so their results come back through the refresh path in
     * onActivityResult.
     */
    void ScanTask(final String order_id){
        boolean netConnect = inspectNet();
        if(!netConnect){
            mSVProgressHUD.showInfoWithStatus("当前网络不可用，请检查您的网络设置");
        }else {
            MHttp.bookOrderAction(order_id,null, StudyHouseKeeperApp.getInstance().lat, StudyHouseKeeperApp.getInstance().lon, SureBorrowOrReturnBean.class, new NovateHttp.HttpResultListener() {
                @Override
                public <T> void httpResult(T t) {


                    if (t == null) {
                        mSVProgressHUD.showInfoWithStatus("网络连接失败！");
                    } else {
                        final SureBorrowOrReturnBean bean = (SureBorrowOrReturnBean) t;
                        if (bean.getCode() == 200) {
                            if (bean.getData().getOrder_status().equals("pending")) {
                                //借书确认界面
                                Intent intent = new Intent(MainActivity.this, BorrowActivity.class);
                                intent.putExtra("order_id",order_id);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", bean);
                                intent.putExtras(bundle);
                                startActivityForResult(intent,100);
                            } else {
                                //还书确认界面
                                Intent intent = new Intent(MainActivity.this, ReturnBookActivity.class);
                                intent.putExtra("order_id",order_id);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", bean);
                                intent.putExtras(bundle);
                                startActivityForResult(intent,100);
                            }
                        } else {
                            mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                        }

                    }
                }


            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Exit takes two back presses within 2000 ms. For example, a press at 10,000 ms shows
            // the hint and a press at 11,500 ms calls finishAll, while a press at 12,500 ms would
            // show the hint again. Returning true keeps the default back handling from closing the
            // screen.
            if (System.currentTimeMillis() - mkeyTime > 2000) {
                mkeyTime = System.currentTimeMillis();
                mSVProgressHUD.showInfoWithStatus("再按一次退出程序");
            } else {
                finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
