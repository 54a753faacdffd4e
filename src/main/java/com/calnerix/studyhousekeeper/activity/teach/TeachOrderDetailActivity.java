/*
 * Shows one order's details for the teaching side and lets the user confirm delivery. onCreate
 * binds the views, then initView reads the order_id extra and starts getOrderDetailTask, whose
 * callback fills the status, receiver, book, price and order rows from the response. The confirm
 * button is shown only for a pending order; it opens a cached dialog whose sure button runs
 * confirmTask. On success, DelayFinish returns RESULT_OK and closes the screen a second later.
 * order_id and dialog are shared across these steps, and each request shows the progress HUD first
 * and dismisses it at the start of its callback.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.UiThread;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.calnerix.studyhousekeeper.adapter.teach.TeachOrderDetailBean;
import com.calnerix.studyhousekeeper.bean.BaseMsgDateBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;
import com.calnerix.studyhousekeeper.utils.DateUtil;

/**
 * 用户--我教的--订单详情
 */

public class TeachOrderDetailActivity extends BaseActivity {

    /**
     * These bound views are filled only by the order-detail callback, so they keep their layout
     * defaults until a successful response arrives.
     */
    @BindView(R.id.activity_teach_order_detail_phone)
    TextView phone;
    @BindView(R.id.activity_teach_order_detail_status)
    TextView status;
    @BindView(R.id.activity_teach_order_detail_receivername)
    TextView receivername;
    @BindView(R.id.activity_teach_order_detail_receivergrade)
    TextView receivergrade;
    @BindView(R.id.activity_teach_order_detail_receiverclass)
    TextView receiverclass;
    @BindView(R.id.activity_teach_order_detail_receiverschool)
    TextView receiverschool;

    @BindView(R.id.activity_teach_order_detail_book_pic)
    SimpleDraweeView bookpic;
    @BindView(R.id.activity_teach_order_detail_book_name)
    TextView bookname;
    @BindView(R.id.activity_teach_order_detail_book_price)
    TextView bookprice;
    @BindView(R.id.activity_teach_order_detail_book_num)
    TextView booknum;

    @BindView(R.id.activity_teach_order_detail_totalprice)
    TextView totalprice;
    @BindView(R.id.activity_teach_order_detail_transprice)
    TextView transprice;
    @BindView(R.id.activity_teach_order_detail_actualprice)
    TextView actualprice;

    @BindView(R.id.activity_teach_order_detail_ordernum)
    TextView ordernum;
    @BindView(R.id.activity_teach_order_detail_paytime)
    TextView paytime;

    /**
     * The confirm-delivery button becomes visible only when the order status is 1, and is the only
     * click target handled by onClick.
     */
    @BindView(R.id.activity_teach_order_detail_confirm)
    TextView confirm_tv;
    /**
     * Label views whose text switches between school fields and phone, city and address fields,
     * depending on the order type.
     */
    @BindView(R.id.activity_teach_order_detail_receivername_label)
    TextView receivername_label;
    @BindView(R.id.activity_teach_order_detail_receivergrade_label)
    TextView receivergrade_label;
    @BindView(R.id.activity_teach_order_detail_receiverclass_label)
    TextView receiverclass_label;
    @BindView(R.id.activity_teach_order_detail_receiverschool_label)
    TextView receiverschool_label;
    @BindView(R.id.activity_teach_order_detail_phone_label)
    TextView phone_label;

    /**
     * Taken from the launching Intent's "order_id" extra and sent unchanged to both the detail
     * request and the confirm request; it is null if the extra is absent.
     */
    String order_id;

    /**
     * Created on first use and then reused, so its button listeners are attached only once.
     */
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_order_detail);
        // Binding has to follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        initTitle("订单详情");
        setNormalBackImage();

        order_id = getIntent().getStringExtra("order_id");
        // The request runs on every onCreate, including after the activity is recreated, because
        // nothing is restored from savedInstanceState.
        getOrderDetailTask();
    }
    @OnClick({
            R.id.activity_teach_order_detail_confirm
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_teach_order_detail_confirm:
                ConfirmDialog();
                break;
        }
    }

    void ConfirmDialog() {
        // The dialog is built only once; later taps just call show on the same instance.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialognew);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_teach_send_confirm, null);
            dialog.setContentView(view);
            // Touches outside the dialog are ignored, so the cancel and sure buttons are the
            // intended ways to close it.
            dialog.setCanceledOnTouchOutside(false);
            Window win =dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            // Wrap-content sizing combined with centre gravity sizes the dialog to its own layout
            // and places it mid-screen.
            lp.width=WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            view.findViewById(R.id.dialog_teach_send_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.dialog_teach_send_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is started before the dialog closes; its outcome is reported
                    // through the HUD, not the dialog.
                    confirmTask();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    void getOrderDetailTask() {
        // The black mask blocks interaction until the callback dismisses the HUD.
        mSVProgressHUD.showWithProgress("", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.getTeachOrderDetail(order_id, TeachOrderDetailBean.class, new NovateHttp.HttpResultListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                // A null result only dismisses the HUD, leaving every field unfilled and showing
                // no message.
                if (t != null) {
                    TeachOrderDetailBean bean = (TeachOrderDetailBean) t;
                    // Code 200 means success; any other code shows the server's msg instead.
                    if (bean.getCode() == 200) {

                        // Status 1 shows 待送货 (awaiting delivery) along with the confirm button;
                        // every other value shows 已送货 (delivered) and hides the button.
                        if (bean.getData().getStatus() == 1) {
                            status.setText("待送货");
                            confirm_tv.setVisibility(View.VISIBLE);
                        } else {
                            status.setText("已送货");
                            confirm_tv.setVisibility(View.GONE);
                        }

                        // Type 0 fills the four rows with name, grade, class and school; any other
                        // type reuses the same rows for name, masked mobile, city and address.
                        if (bean.getData().getType() == 0) {
                            phone_label.setVisibility(View.GONE);
                            phone.setVisibility(View.VISIBLE);

                            receivername_label.setText("收货人：");
                            receivergrade_label.setText("年级：");
                            receiverclass_label.setText("班级：");
                            receiverschool_label.setText("学校：");

                            receivername.setText(bean.getData().getUserAddress().getName());
                            receivergrade.setText(bean.getData().getUserAddress().getGrade_name());
                            receiverclass.setText(bean.getData().getUserAddress().getClass_name());
                            receiverschool.setText(bean.getData().getUserAddress().getSchool_name());
                        } else {
                            // Masking keeps the first 3 characters and everything from index 7
                            // onward, replacing indices 3 to 6 with four asterisks, so an
                            // 11-character mobile shows its first 3, then ****, then its last 4.
                            // The mobile needs at least 7 characters, or substring throws.
                            String phoneString = bean.getData().getUserAddress().getMobile();
                            phone_label.setVisibility(View.GONE);
                            // phone holds the masked text but stays invisible; the masked number
                            // is actually shown in the receivergrade row.
                            phone.setVisibility(View.INVISIBLE);
                            phone.setText(phoneString.substring(0, 3) + "****" + phoneString.substring(7, phoneString.length()));
                            receivername_label.setText("收货人：");
                            receivergrade_label.setText("手机号：");
                            receiverclass_label.setText("城市：");
                            receiverschool_label.setText("地址：");
                            receivername.setText(bean.getData().getUserAddress().getName());
                            receivergrade.setText(phoneString.substring(0, 3) + "****" + phoneString.substring(7, phoneString.length()));
                            receiverclass.setText(bean.getData().getUserAddress().getCity());
                            receiverschool.setText(bean.getData().getUserAddress().getAddress());
                        }

                        bookpic.setImageURI(Uri.parse(bean.getData().getImg()));
                        bookname.setText(bean.getData().getTitle());
                        // Amounts arrive as integer hundredths. Casting to double before dividing
                        // keeps the fraction, so 1250 shows "￥12.5" and 1200 shows "￥12.0",
                        // whereas integer division would give 12 for both.
                        bookprice.setText("￥" + (double) bean.getData().getBook_price() / 100);
                        booknum.setText("x" + bean.getData().getCounts());
                        totalprice.setText("￥" + (double) bean.getData().getOrigin_price() / 100);
                        transprice.setText("￥" + (double) bean.getData().getFreight() / 100);
                        actualprice.setText("￥" + (double) bean.getData().getFinally_price() / 100);

                        ordernum.setText(bean.getData().getOut_trade_no());
                        // The raw order time is converted by DateUtil.DateTZ2Normal before it is
                        // displayed.
                        paytime.setText(DateUtil.DateTZ2Normal(bean.getData().getOrder_time()));
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }

    void confirmTask() {
        mSVProgressHUD.showWithProgress("正在处理", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.ConfirmDeliver(order_id, BaseMsgDateBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t != null) {
                    BaseMsgDateBean bean = (BaseMsgDateBean) t;
                    // On success, the success HUD stays visible during the one-second delay before
                    // the screen closes.
                    if (bean.getCode() == 200) {
                        mSVProgressHUD.showSuccessWithStatus("已确认");
                        DelayFinish();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }

    @UiThread
    void DelayFinish() {
        // A Handler built without arguments binds to the calling thread's Looper, so this method
        // has to run on a thread that has one, as @UiThread marks.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                // The intent carries no data; the caller learns of success only through RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 1000);
    }
}
