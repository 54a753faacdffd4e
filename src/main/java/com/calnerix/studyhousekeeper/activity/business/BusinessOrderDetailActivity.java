/*
 * Loads a single order by the "orderid" extra and shows its phone, amount and status; the confirm
 * and refuse buttons appear only when the order is pending. Both buttons share onClick, which
 * sends the matching request through one result listener. On success, that listener sets the
 * result and closes the screen. In the load and in the action, a null reply shows a network error,
 * and code 401 restarts at LoginActivity in a fresh task. Any other code shows the server's
 * message.
 */
package com.calnerix.studyhousekeeper.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderConfirmOrRefuseBean;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderListBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

/**
 * 商户订单详情。确认或拒绝成功后返回 101，BusinessOrderActivity 据此刷新数量和列表。
 */
public class BusinessOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView phone, amount, status;
    View operate;
    /**
     * Read once in onCreate and used by the load and by both actions; it is null if the extra was
     * not supplied.
     */
    String orderid;

    /**
     * The detail reply: its data has the fields of a BusinessOrderListBean row.
     */
    static class DetailBean extends BaseBean {
        BusinessOrderListBean.DataBean.OrderListBean data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_order_detail);
        initTitle("订单详情");
        setNormalBackImage();
        phone = findViewById(R.id.activity_business_order_detail_phone);
        amount = findViewById(R.id.activity_business_order_detail_amount);
        status = findViewById(R.id.activity_business_order_detail_status);
        operate = findViewById(R.id.activity_business_order_detail_operate);
        findViewById(R.id.activity_business_order_detail_confirm).setOnClickListener(this);
        findViewById(R.id.activity_business_order_detail_refuse).setOnClickListener(this);
        orderid = getIntent().getStringExtra("orderid");
        // The load starts at once in onCreate; the labels stay empty until the reply arrives.
        getOrderDetailTask();
    }

    void getOrderDetailTask() {
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.GetOrderDetail(orderid, DetailBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                // The progress HUD is dismissed before branching so that each outcome can show its
                // own status.
                mSVProgressHUD.dismissImmediately();
                if (t == null) {
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                    return;
                }
                // The cast holds because DetailBean.class was passed as the reply type.
                DetailBean bean = (DetailBean) t;
                if (bean.getCode() == 200) {
                    BusinessOrderListBean.DataBean.OrderListBean order = bean.data;
                    phone.setText(order.getMobile());
                    // Cents as in the list: 1500 shows "15", 1550 shows "15.5".
                    if (order.getAmount() % 100.0 == 0.0) {
                        amount.setText((int) (order.getAmount() / 100.0) + "");
                    } else {
                        amount.setText(order.getAmount() / 100.0 + "");
                    }
                    // 0 待确定, 1 已确认, any other value 已拒绝; only a pending order offers the buttons.
                    status.setText(order.getStatus() == 0 ? "待确定" : order.getStatus() == 1 ? "已确认" : "已拒绝");
                    operate.setVisibility(order.getStatus() == 0 ? View.VISIBLE : View.GONE);
                } else if (bean.getCode() == 401) {
                    // CLEAR_TASK with NEW_TASK removes the current task's activities, so back
                    // cannot return to this screen after login is required.
                    startActivity(new Intent(BusinessOrderDetailActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        mSVProgressHUD.showWithProgress("正在处理...", SVProgressHUD.SVProgressHUDMaskType.Black);
        // One listener serves both requests because confirm and refuse reply with the same bean
        // type.
        NovateHttp.HttpResultListener listener = new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t == null) {
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                    return;
                }
                BusinessOrderConfirmOrRefuseBean bean = (BusinessOrderConfirmOrRefuseBean) t;
                if (bean.getCode() == 200) {
                    // Only the result code is set, with no Intent data, and it must come before
                    // finish to reach the caller.
                    setResult(101);
                    finish();
                } else if (bean.getCode() == 401) {
                    startActivity(new Intent(BusinessOrderDetailActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                }
            }
        };
        // Only confirm and refuse register this listener, so any id other than confirm is treated
        // as refuse.
        if (v.getId() == R.id.activity_business_order_detail_confirm) {
            YHttp.ConfirmOrder(orderid, BusinessOrderConfirmOrRefuseBean.class, listener);
        } else {
            YHttp.RefuseOrder(orderid, BusinessOrderConfirmOrRefuseBean.class, listener);
        }
    }
}
