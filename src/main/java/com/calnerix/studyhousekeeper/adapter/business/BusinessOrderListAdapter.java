/*
 * Shows a list of orders waiting to be confirmed or refused, with one row per item in the
 * inherited list. Each bind fills in the mobile number and the amount, then picks one of three
 * button panels from the order's status and reward. The confirm and refuse buttons do no work
 * themselves; they pass the tapped view and the row position to the two listeners given in the
 * constructor. RefuseOrderTask and ConfirmOrderTask send the request and show a progress overlay
 * while it runs. On a 200 reply they drop the row and redraw the list.
 */
package com.calnerix.studyhousekeeper.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.BaseViewHolder;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderConfirmOrRefuseBean;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderListBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

/**
 * description: 业务端：确认订单列表
 */
public class BusinessOrderListAdapter extends BaseRecyclerViewAdapter<BusinessOrderListBean.DataBean.OrderListBean> {

    /**
     * Both listeners are called from click handlers without null checks, so they must be non-null
     * before any confirm or refuse button is tapped.
     */
    public onRefuseClickListener onRefuseClickListener;
    public onConfirmClickListener onConfirmClickListener;

    public BusinessOrderListAdapter(Context context, onRefuseClickListener onRefuseClickListener,
                                    onConfirmClickListener onConfirmClickListener) {
        super(context);
        this.onRefuseClickListener = onRefuseClickListener;
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it, so it gets its layout
        // params from the RecyclerView while the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        BusinessOrderListBean.DataBean.OrderListBean bean = mList.get(position);
        viewHolder.phone.setText(bean.getMobile());
        // The amount is shown divided by 100, with no decimal part when it divides evenly. For
        // example, 1500 shows "15", and 1550 shows "15.5" through the double's default string
        // form.
        if (bean.getAmount() % 100.0 == 0.0) {
            viewHolder.num.setText((int) (bean.getAmount() / 100.0) + "");
        } else {
            viewHolder.num.setText(bean.getAmount() / 100.0 + "");
        }

        //订单已确认
        if (bean.getStatus() == 1) {
            viewHolder.certain_rl.setVisibility(View.VISIBLE);
            viewHolder.no_redpacket_rl.setVisibility(View.GONE);
            viewHolder.redpacket_rl.setVisibility(View.GONE);
        } else {
            //使用了优惠券
            if(bean.getReward()>0){
                viewHolder.certain_rl.setVisibility(View.GONE);
                viewHolder.redpacket_rl.setVisibility(View.VISIBLE);
                viewHolder.no_redpacket_rl.setVisibility(View.GONE);
            }else {
                viewHolder.certain_rl.setVisibility(View.GONE);
                viewHolder.redpacket_rl.setVisibility(View.GONE);
                viewHolder.no_redpacket_rl.setVisibility(View.VISIBLE);
            }

        }


        //同意
        viewHolder.no_redpacket_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmClick(v, position);
            }
        });

        //拒绝
        viewHolder.no_redpacket_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefuseClickListener.onRefuseClick(v, position);
            }
        });

        //（有优惠券时）拒绝
        viewHolder.redpacket_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefuseClickListener.onRefuseClick(v, position);
            }
        });

        //（有优惠券时）同意
        viewHolder.redpacket_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmClick(v, position);
            }
        });

        //订单已确认
        viewHolder.certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    public interface onRefuseClickListener {
        void onRefuseClick(View view, int position);
    }

    public interface onConfirmClickListener {
        void onConfirmClick(View view, int position);
    }


    /**
     * The field names must match the ones assigned and cleared in
     * BusinessOrderListAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_business_orderlist_phone)
        TextView phone;
        @BindView(R.id.item_business_orderlis_num)
        TextView num;
        @BindView(R.id.item_business_orderlist_redpacket_refuse)
        TextView redpacket_refuse;
        @BindView(R.id.item_business_orderlist_redpacket_confirm)
        TextView redpacket_confirm;
        @BindView(R.id.item_business_orderlist_refuse)
        TextView no_redpacket_refuse;
        @BindView(R.id.item_business_orderlist_confirm)
        TextView no_redpacket_confirm;
        @BindView(R.id.item_business_orderlist_rl)
        LinearLayout no_redpacket_rl;
        @BindView(R.id.item_business_orderlist_certain)
        TextView certain;
        @BindView(R.id.item_business_orderlist_certain_rl)
        LinearLayout certain_rl;
        @BindView(R.id.item_business_orderlist_redpacket_rl)
        LinearLayout redpacket_rl;
        @BindView(R.id.item_business_orderlist_ll)
        LinearLayout ll;



        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row; they are null until this call.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a masked progress overlay, then asks YHttp to refuse the order. The callback closes
     * the overlay before anything else. On code 200 it shows the success message, removes the item
     * at position and redraws the whole list. Any other code only shows the server message and
     * leaves the list unchanged. A null result shows nothing and changes nothing.
     */
    void RefuseOrderTask(String orderid, final int position) {
        mSVProgressHUD.showWithProgress("正在处理...", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.RefuseOrder(orderid, BusinessOrderConfirmOrRefuseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t != null) {
                    BusinessOrderConfirmOrRefuseBean bean = (BusinessOrderConfirmOrRefuseBean) t;
                    if (bean.getCode() == 200) {
                        mSVProgressHUD.showSuccessWithStatus(bean.getMsg());
                        // The status is set on the item just before it is removed, so the change
                        // is visible only to code that still holds that item object.
                        mList.get(position).setStatus(1);
                        mList.remove(position);
                        // The whole list is redrawn because the removal shifts every later
                        // position by one.
                        notifyDataSetChanged();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Follows the same flow as RefuseOrderTask but calls YHttp.ConfirmOrder. Success handling is
     * identical: the row at the given position is removed.
     */
    void ConfirmOrderTask(String orderid, final int position) {
        mSVProgressHUD.showWithProgress("正在处理...", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.ConfirmOrder(orderid, BusinessOrderConfirmOrRefuseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t != null) {
                    BusinessOrderConfirmOrRefuseBean bean = (BusinessOrderConfirmOrRefuseBean) t;
                    if (bean.getCode() == 200) {
                        mSVProgressHUD.showSuccessWithStatus(bean.getMsg());
                        mList.get(position).setStatus(1);
                        mList.remove(position);
                        notifyDataSetChanged();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });

    }

}
