/*
 * Scans a QR code with the camera, sends the decoded text as an order id to the server along with
 * the app's stored latitude and longitude, and opens either a borrow screen or a return screen
 * depending on the order status in the reply. ScanManager drives the camera and calls back into
 * scanResult or scanError through ScanListener; this activity forwards onResume and onPause to it.
 * Scanning is paused while a lookup runs and restarted when the lookup ends. A refresh flag
 * reported by the child screens is kept and handed back to this screen's caller when it is closed
 * by the back image or the back key.
 */
package com.calnerix.studyhousekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.returnbook.ReturnBookActivity;
import com.calnerix.studyhousekeeper.bean.SureBorrowOrReturnBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.mvptest.view.borrow.BorrowActivity;
import com.calnerix.studyhousekeeper.zxing.ScanListener;
import com.calnerix.studyhousekeeper.zxing.ScanManager;

public class ScanActivity extends BaseActivity implements ScanListener {

    @BindView(R.id.activity_scan_sf)
    SurfaceView surfaceView;
    @BindView(R.id.activity_scan_capture_container)
    View scanContainer;
    @BindView(R.id.activity_scan_capture_crop_view)
    View scanCropView;
    @BindView(R.id.activity_scan_capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.activity_borrowscan_tip)
    TextView scan_tip;
    @BindView(R.id.activity_borrowscan_flashlight_tx)
    TextView lighttext;
    ScanManager scanManager;
    /**
     * Passed unchanged to ScanManager as its mode; its meaning is decided there.
     */
    private int scanMode = 512;
    /**
     * Mirrors the flashlight state only through lightAction, starting from off; it is not read
     * back from the camera.
     */
    boolean isOpenLight = false;
    /**
     * Last "refreshnum" value from a child screen that returned RESULT_OK; stays false until one
     * does, and is sent back on exit.
     */
    boolean refreshFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Before the binding, so reFinish (bound to the same view) replaces its plain finish.
        setNormalBackImage();
        ButterKnife.bind(this);
        initTitle("扫码");
        scan_tip.setText("请对准用户二维码");
        // This activity is passed both as the context and as the ScanListener that receives decode
        // results.
        scanManager = new ScanManager(this, surfaceView, scanContainer, scanCropView, scanLine, scanMode, this);
        scanManager.reScan();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets ScanManager start and stop the camera together with the
        // activity.
        scanManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();

    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // Paused before the lookup, so its reScan (also the one with no network) opens it again.
        scanManager.onPause();
        ScanTask(rawResult.getText().toString());
    }


    @Override
    public void scanError(Exception e) {
        Toast.makeText(ScanActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.activity_borrowscan_flashlight)
    void lightAction() {
        scanManager.switchLight();
        // The flag flips after the switch, so the label names the action the next click will take.
        isOpenLight = !isOpenLight;
        if (isOpenLight) {
            lighttext.setText("关闭手电筒");
        } else {
            lighttext.setText("打开手电筒");
        }
    }

    void ScanTask(final String order_id) {
        boolean netConnect = inspectNet();
        if (!netConnect) {
            // Scanning restarts at once, so the user can retry after fixing the connection.
            scanManager.reScan();
            mSVProgressHUD.showInfoWithStatus("当前网络不可用，请检查您的网络设置");
            return;
        }


        MHttp.bookOrderAction(order_id, null, StudyHouseKeeperApp.getInstance().lat, StudyHouseKeeperApp.getInstance().lon, SureBorrowOrReturnBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                // Scanning resumes on every reply, success or failure, before the outcome is
                // checked; a successful reply then opens the next screen on top.
                scanManager.reScan();
                // A null result is treated as a connection failure.
                if (t == null) {
                    mSVProgressHUD.showInfoWithStatus("网络连接失败！");
                } else {
                    SureBorrowOrReturnBean bean = (SureBorrowOrReturnBean)t;
                    // Only code 200 continues; any other code shows the server's message.
                    if(bean.getCode()==200){

                        // Any status other than "pending" goes to the return screen, and both
                        // screens receive the same order id and bean.
                        if(bean.getData().getOrder_status().equals("pending")) {
                            Intent intent = new Intent(ScanActivity.this, BorrowActivity.class);
                            intent.putExtra("order_id", order_id);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", bean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                        }else{
                            Intent intent = new Intent(ScanActivity.this, ReturnBookActivity.class);
                            intent.putExtra("order_id", order_id);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", bean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                        }

                    }else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The flag falls back to false when the child did not set the extra.
            refreshFlag = data.getBooleanExtra("refreshnum", false);
            Log.e("lxy", "yin");
            Log.e("lxy", "flag=" + refreshFlag);
        }
    }

    @OnClick(R.id.public_back_img)
    void reFinish() {
        // Reports RESULT_OK even when no child screen ran, so the caller always receives the
        // current flag.
        Intent refreshIntent = new Intent();
        refreshIntent.putExtra("refreshnum", refreshFlag);
        setResult(RESULT_OK, refreshIntent);
        Log.e("lxy", "yin");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            Intent refreshIntent = new Intent();
            refreshIntent.putExtra("refreshnum", refreshFlag);
            setResult(RESULT_OK, refreshIntent);
            Log.e("lxy", "yinjianpan");
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
