/*
 * Runs a camera barcode scan for a book's ISBN and looks the decoded text up, together with the
 * store id kept in the app's preferences. When the lookup answers with code 200, it opens
 * MakeLabelActivity with the store id, the code and the returned book data. ScanManager does the
 * camera work. This activity forwards its resume and pause calls to it and receives decoded text
 * or errors through ScanListener. A 'refreshnum' flag taken from any RESULT_OK activity result is
 * handed back unchanged to this screen's own caller when the user leaves by the back image or the
 * back key.
 */
package com.calnerix.studyhousekeeper.activity.label;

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
import com.calnerix.studyhousekeeper.bean.order.BookBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;
import com.calnerix.studyhousekeeper.zxing.ScanListener;
import com.calnerix.studyhousekeeper.zxing.ScanManager;

public class MakeLabelScanActivity extends BaseActivity implements ScanListener {

    private int scanMode = 256;
    ScanManager scanManager;
    @BindView(R.id.activity_scan_sf)
    SurfaceView surfaceView;
    @BindView(R.id.activity_scan_capture_container)
    View scanContainer;
    @BindView(R.id.activity_scan_capture_crop_view)
    View scanCropView;
    @BindView(R.id.activity_scan_capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.activity_borrowscan_flashlight_tx)
    TextView lighttext;
    /**
     * Holds the last 'refreshnum' value received in onActivityResult and stays false until one
     * arrives; both exit paths return it.
     */
    boolean refreshFlag;
    /**
     * Tracked here only to pick the button label, and flipped on each tap without reading the
     * state back from ScanManager.
     */
    boolean isOpenLight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding must come before ScanManager is built, because the views passed to it are the
        // bound fields and would otherwise be null.
        ButterKnife.bind(this);
        initTitle("扫描书籍ISBN码");
        setNormalBackImage();
        scanManager = new ScanManager(this, surfaceView, scanContainer, scanCropView, scanLine, scanMode, this);
        scanManager.reScan();

    }


    @Override
    public void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }


    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        Log.e("lxy", "result=" + rawResult.getText().toString());
        // Scanning pauses right after dispatch, so one code yields one lookup. It restarts through
        // onResume when the user comes back, or at once when the lookup finds no book.
        ScanTask(StudyHouseKeeperApp.getInstance().preferenceUtils.getBook_store_id(), rawResult.getText().toString());
        scanManager.onPause();
    }

    @Override
    public void scanError(Exception e) {
        // Shows the error text for a long toast and does nothing to restart scanning.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.activity_borrowscan_flashlight)
    void lightAction() {
        scanManager.switchLight();
        // The label shows the opposite action: after a tap that turns the light on, it offers to
        // turn it off.
        isOpenLight = !isOpenLight;
        if (isOpenLight)
            lighttext.setText("关闭手电筒");
        else
            lighttext.setText("打开手电筒");
    }

    /**
     * A null result or any code other than 200 opens no screen and scans again.
     */
    void ScanTask(final String book_store_id, final String isbn13) {

        // book_store_id and isbn13 are final so the callback can put the same values it looked up
        // into the intent.
        YHttp.GetBookInfo(book_store_id, isbn13, BookBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                if (t == null) {
                    scanManager.reScan();
                    return;
                }
                // The cast relies on the listener delivering an instance of the class passed as
                // BookBean.class.
                BookBean bookBean = (BookBean) t;
                if (bookBean.getCode() == 200) {
                    Intent ToMakeLabel = new Intent(MakeLabelScanActivity.this, MakeLabelActivity.class);
                    ToMakeLabel.putExtra("book_store_id", book_store_id);
                    ToMakeLabel.putExtra("isbn13", isbn13);
                    // These extra names must match the ones the receiving screen reads.
                    ToMakeLabel.putExtra("bookbean", bookBean.getData());
                    startActivity(ToMakeLabel);
                } else {
                    scanManager.reScan();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the flag; any other result keeps the previous value.
        if (resultCode == RESULT_OK) {
            refreshFlag = data.getBooleanExtra("refreshnum", false);
            Log.e("lxy", "yin");
            Log.e("lxy", "flag=" + refreshFlag);
        }
    }

    @OnClick(R.id.public_back_img)
    void reFinish() {
        Intent reintent = new Intent();
        reintent.putExtra("refreshnum", refreshFlag);
        setResult(RESULT_OK, reintent);
        Log.e("lxy", "yin");
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The back key is consumed here by returning true, so the default back handling does not
        // run as well; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent reintent = new Intent();
            reintent.putExtra("refreshnum", refreshFlag);
            setResult(RESULT_OK, reintent);
            Log.e("lxy", "yinjianpan");
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
