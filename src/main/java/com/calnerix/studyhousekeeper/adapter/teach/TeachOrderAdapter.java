/*
 * Shows teaching orders, one row per TeachOrderListBean.DataBean, with date, delivery status, book
 * cover and title, unit price, count and the amount paid. onCreateViewHolder inflates
 * item_teach_order into the ButterKnife-bound ViewHolder, and onBindViewHolder fills it from
 * mList. No listeners are set, so the rows only display data.
 */
package com.calnerix.studyhousekeeper.adapter.teach;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.BaseViewHolder;
import com.calnerix.studyhousekeeper.bean.teach.TeachOrderListBean;
import com.calnerix.studyhousekeeper.utils.DateUtil;

public class TeachOrderAdapter extends BaseRecyclerViewAdapter<TeachOrderListBean.DataBean> {

    public TeachOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teach_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Lets the base adapter do its own binding before the row's fields are filled.
        super.onBindViewHolder(baseViewHolder, i);
        TeachOrderListBean.DataBean dataBean = mList.get(i);
        ViewHolder holder = (ViewHolder) baseViewHolder;
        // Only the month and day of the order time are shown.
        holder.date.setText(DateUtil.DateTZ2NormalMonthDay(dataBean.getOrder_time()));
        // Only status 1 shows 待送货. Every other value, 0 or unknown ones included, shows 已送货.
        if (dataBean.getStatus() == 1) {
            holder.status.setText("待送货");
        } else {
            holder.status.setText("已送货");
        }
        // The image string is parsed to a Uri before being handed to the drawee view.
        holder.pic.setImageURI(Uri.parse(dataBean.getImg()));
        holder.name.setText(dataBean.getTitle());
        // The price is divided by 100.0 and printed as a double without two-decimal formatting. A
        // stored 2550 shows as ￥25.5 and 2500 as ￥25.0.
        holder.price.setText("￥" + dataBean.getBook_price() / 100.0);
        holder.num.setText("x" + dataBean.getCounts());
        // The x-count and the total both read getCounts, so they always show the same number.
        holder.totalnum.setText("共" + dataBean.getCounts() + "件");
        holder.actualprice.setText("￥" + dataBean.getFinally_price() / 100.0);
    }

    /**
     * A static nested class whose package-visible fields TeachOrderAdapter$ViewHolder_ViewBinding
     * assigns during ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.team_teach_order_date)
        TextView date;
        @BindView(R.id.team_teach_order_book_status)
        TextView status;
        @BindView(R.id.team_teach_order_book_pic)
        SimpleDraweeView pic;
        @BindView(R.id.team_teach_order_book_name)
        TextView name;
        @BindView(R.id.team_teach_order_book_price)
        TextView price;
        @BindView(R.id.team_teach_order_book_num)
        TextView num;
        @BindView(R.id.item_teach_order_totalnum)
        TextView totalnum;
        @BindView(R.id.item_teach_order_actualprice)
        TextView actualprice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
