/*
 * Lists borrow orders as expandable rows. Each bind fills the order number, borrow time, cover
 * image, title, joined authors, publisher, publish date, member name and phone from the item at
 * the position, and hides the type view. It then sets the details container and the arrow on the
 * More text from the item's showMore flag. Clicking More flips that flag on the item and updates
 * the container and arrow at once. Because the open state lives on the data item rather than the
 * row, it survives row reuse.
 */
package com.calnerix.studyhousekeeper.adapter.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.BaseViewHolder;
import com.calnerix.studyhousekeeper.mvptest.bean.BorrowBean;
import com.calnerix.studyhousekeeper.utils.DateUtil;

public class BorrowAdapter extends BaseRecyclerViewAdapter<BorrowBean.DataBean> {

    public BorrowAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_borrow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.Order_id.setText("订单号：" + mList.get(position).getSerial_number());
        viewHolder.Order_time.setText(DateUtil.DateTZ2Normal(mList.get(position).getBorrow_at()));
        viewHolder.Pic.setImageURI(mList.get(position).getImg());
        viewHolder.Name.setText("《" + mList.get(position).getTitle() + "》");
        StringBuilder sb = new StringBuilder();
        // Authors are joined with commas: for ["A", "B"] the loop builds "A,B," and the trim below
        // leaves "A,B"; an empty list gives an empty string.
        for (String author : mList.get(position).getAuthor()) {
            sb.append(author).append(",");
        }
        // drop the trailing comma
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        viewHolder.Author.setText("作者：" + sb.toString());
        viewHolder.Publish.setText("出版社：" + mList.get(position).getPublisher());
        viewHolder.Publishtime.setText("出版时间：" + mList.get(position).getPubdate());
        // The type view is hidden for every row in this list.
        viewHolder.Type.setVisibility(View.GONE);
        viewHolder.Username.setText("会员名称：" + mList.get(position).getUsername());
        viewHolder.Mobile.setText("手机号：" + mList.get(position).getMobile());
        // A reused row shows this item's own open state.
        viewHolder.Morell.setVisibility(mList.get(position).isShowMore() ? View.VISIBLE : View.GONE);
        // An open item gets shouqi and a closed one zhankai, the same pairing the click handler
        // uses.
        Drawable arrow = mContext.getResources().getDrawable(mList.get(position).isShowMore() ? R.mipmap.shouqi : R.mipmap.zhankai);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own minimum size first.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        viewHolder.More.setCompoundDrawables(null, null, arrow, null);
        // Each bind replaces the previous listener, and the new one captures this bind's position,
        // so a reused row acts on the item it now shows.
        viewHolder.More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The flag is read from the item at click time, not from the view, so each click
                // toggles from the current state.
                if (mList.get(position).isShowMore()) {
                    //收起
                    mList.get(position).setShowMore(false);
                    // Only this row's views change; no notify call is made, so the list is not
                    // rebound.
                    viewHolder.Morell.setVisibility(View.GONE);
                    Drawable top = mContext.getResources().getDrawable(R.mipmap.zhankai);
                    /// 必须设置图片大小，否则不显示
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    viewHolder.More.setCompoundDrawables(null, null, top, null);


                } else {
                    //展开
                    mList.get(position).setShowMore(true);
                    viewHolder.Morell.setVisibility(View.VISIBLE);
                    Drawable top = mContext.getResources().getDrawable(R.mipmap.shouqi);
                    /// 必须设置图片大小，否则不显示
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    viewHolder.More.setCompoundDrawables(null, null, top, null);

                }

            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_borrow_order_id)
        TextView Order_id;
        @BindView(R.id.item_borrow_order_time)
        TextView Order_time;
        @BindView(R.id.item_borrow_pic)
        SimpleDraweeView Pic;
        @BindView(R.id.item_borrow_name)
        TextView Name;
        @BindView(R.id.item_borrow_author)
        TextView Author;
        @BindView(R.id.item_borrow_publish)
        TextView Publish;
        @BindView(R.id.item_borrow_publishtime)
        TextView Publishtime;
        @BindView(R.id.item_borrow_type)
        TextView Type;
        @BindView(R.id.item_borrow_username)
        TextView Username;
        @BindView(R.id.item_borrow_mobile)
        TextView Mobile;
        @BindView(R.id.item_borrow_more)
        TextView More;
        @BindView(R.id.item_borrow_more_ll)
        LinearLayout Morell;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
