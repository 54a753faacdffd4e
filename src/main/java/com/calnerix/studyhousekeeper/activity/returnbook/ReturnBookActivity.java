/*
 * Shows the details of one book return and sends the return to the server when the user confirms.
 * onCreate reads an "order_id" string and a serialized SureBorrowOrReturnBean under "data" from
 * the launching Intent and fills the text views from it. onSureClicked posts a "return" order
 * action with the app's current lat and lon. On success it shows a modal dialog; on failure it
 * shows a message and turns the confirm button back on. The dialog is built on first use and kept
 * in a field so later calls reuse it.
 */
package com.calnerix.studyhousekeeper.activity.returnbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.MainActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.bean.SureBorrowOrReturnBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.utils.DateUtil;

/**
 * 还书扫码结果处理
 */

public class ReturnBookActivity extends BaseActivity {


    @BindView(R.id.activity_returnbook_icon)
    SimpleDraweeView icon;
    @BindView(R.id.activity_returnbook_name)
    TextView name;
    @BindView(R.id.activity_returnbook_author)
    TextView author;
    @BindView(R.id.activity_returnbook_publishing)
    TextView publishing;
    @BindView(R.id.activity_returnbook_publishing_time)
    TextView publishingTime;
    @BindView(R.id.activity_returnbook_type)
    TextView type;
    @BindView(R.id.activity_returnbook_borrow_time)
    TextView borrowTime;
    @BindView(R.id.activity_returnbook_borrow_address)
    TextView borrowAddress;
    @BindView(R.id.activity_returnbook_address)
    TextView address;
    @BindView(R.id.activity_returnbook_time)
    TextView time;
    @BindView(R.id.activity_returnbook_read_time)
    TextView readTime;
    @BindView(R.id.activity_returnbook_cash_pledge)
    TextView cashPledge;
    @BindView(R.id.activity_returnbook_cancel)
    TextView cancel;
    @BindView(R.id.activity_returnbook_sure)
    TextView sure;

    String order_id;
    SureBorrowOrReturnBean sureBorrowOrReturnBean;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returnbook);
        ButterKnife.bind(this);
        initTitle("还书信息确认");
        setNormalBackImage();
        // The bean is used below with no null check, so whoever starts this screen must put "data"
        // in the Intent.
        order_id = getIntent().getStringExtra("order_id");
        sureBorrowOrReturnBean = (SureBorrowOrReturnBean) getIntent().getSerializableExtra("data");
        icon.setImageURI(sureBorrowOrReturnBean.getData().getImg());
        name.setText("《" + sureBorrowOrReturnBean.getData().getTitle() + "》");
        // The author arrives as a JSON-style array string, so the brackets and quotes are
        // stripped: ["A","B"] becomes A,B and ["A"] becomes A.
        author.setText("作者：" + sureBorrowOrReturnBean.getData().getAuthor().replace("[\"", "").replace("\"]", "").replace("\",\"", ","));
        publishing.setText("出版社：" + sureBorrowOrReturnBean.getData().getPublisher());
        publishingTime.setText("出版时间：" + sureBorrowOrReturnBean.getData().getPubdate());
        borrowTime.setText(sureBorrowOrReturnBean.getData().getBorrow_at());
        borrowAddress.setText(sureBorrowOrReturnBean.getData().getBorrow_store_address());
        // Return place and time come from this device, the stored current address and today's
        // date, not from the order.
        address.setText(StudyHouseKeeperApp.getInstance().preferenceUtils.getCurrentAddress());
        time.setText(DateUtil.getDate());
        // String concatenation turns the value into text before it is shown.
        readTime.setText("" + sureBorrowOrReturnBean.getData().getRead_time());
        cashPledge.setText("" + sureBorrowOrReturnBean.getData().getPay());
    }

    @OnClick(R.id.activity_returnbook_cancel)
    public void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.activity_returnbook_sure)
    public void onSureClicked() {
        // The button is disabled before the request so a second tap cannot send the return twice.
        // Both failure paths turn it back on; on success it stays off because the dialog takes
        // over.
        sure.setEnabled(false);
        sure.setClickable(false);
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        MHttp.bookOrderAction(order_id, "return", StudyHouseKeeperApp.getInstance().lat, StudyHouseKeeperApp.getInstance().lon, BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T result) {
                mSVProgressHUD.dismissImmediately();
                // A null result means the request itself failed, so no server message is
                // available.
                if (result == null) {
                    mSVProgressHUD.showInfoWithStatus("网络连接失败！");
                    sure.setEnabled(true);
                    sure.setClickable(true);
                    return;
                }
                BaseBean baseBean = (BaseBean) result;
                // Only code 200 counts as success. Any other code shows the server's msg and lets
                // the user retry.
                if (baseBean.getCode() == 200) {
                    showDialog();
                } else {
                    mSVProgressHUD.showInfoWithStatus(baseBean.getMsg());
                    sure.setEnabled(true);
                    sure.setClickable(true);
                }
            }
        });
    }

    /**
     * The dialog is built only when the field is null, so the view and listeners are set up once
     * and each later call only shows it again.
     */
    void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(ReturnBookActivity.this, R.style.dialog);
            View view = LayoutInflater.from(ReturnBookActivity.this).inflate(R.layout.dialog_scan_book, null);
            dialog.setContentView(view);
            // Neither touching outside nor the back key closes it, so the user must pick one of the
            // two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            // Wrap-content size together with centre gravity makes the dialog a small box in the
            // middle of the screen.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            ((TextView) view.findViewById(R.id.dialog_scan_book_title)).setText("还书成功，是否再次扫描");
            view.findViewById(R.id.dialog_scan_book_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Goes back to MainActivity with "refreshnum" set. CLEAR_TOP removes any
                    // activities stacked above an existing MainActivity.
                    Intent intent = new Intent(ReturnBookActivity.this, MainActivity.class);
                    intent.putExtra("refreshnum", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.dialog_scan_book_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // This button answers the "scan again" question, so the screen hands RESULT_OK
                    // with "refreshnum" back to the caller and closes.
                    Intent finishIntent = new Intent();
                    finishIntent.putExtra("refreshnum", true);
                    setResult(RESULT_OK, finishIntent);
                    finish();
                }
            });
        }
        dialog.show();
    }
}
