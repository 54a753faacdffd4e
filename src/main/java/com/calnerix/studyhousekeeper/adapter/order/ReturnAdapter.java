/*
 * Shows a list of returned book orders, one row per BorrowBean.DataBean, with order, book, member
 * and store details and a fold-out detail block in each row. onCreateViewHolder inflates
 * item_return and wraps it in the ButterKnife-bound ViewHolder. onBindViewHolder then reads the
 * item from the inherited mList and fills every view. The fold state is kept on each data item
 * through isShowMore and setShowMore, not on the row. Because of that it survives scrolling and
 * row reuse: binding restores it, and the More toggle flips it and updates the row in place.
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

public class ReturnAdapter extends BaseRecyclerViewAdapter<BorrowBean.DataBean> {
    public ReturnAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing viewGroup still
        // lets the layout's own width and height params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_return, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, final int position) {
        // Lets the base adapter do its own binding before this row's fields are filled.
        super.onBindViewHolder(viewHolder, position);
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        final ViewHolder holder = (ViewHolder) viewHolder;

        holder.Ordernum.setText("订单号：" + mList.get(position).getSerial_number());
        // The header's time view shows the return time, converted by DateUtil.DateTZ2Normal.
        holder.Ordertime.setText(DateUtil.DateTZ2Normal(mList.get(position).getReturn_at()));
        holder.Pic.setImageURI(mList.get(position).getImg());
        holder.Name.setText("《" + mList.get(position).getTitle() + "》");
        // Joins the authors with commas. For ["A","B"] the builder holds "A,B,", and the trailing
        // comma is cut below to give "作者：A,B". An empty list gives "作者：".
        StringBuilder sb = new StringBuilder();
        for (String data : mList.get(position).getAuthor()) {
            sb.append(data).append(",");
        }
        // drop the trailing separator, if any author was appended
        holder.Author.setText("作者：" + (sb.length() > 0 ? sb.substring(0, sb.length() - 1) : ""));
        holder.Publish.setText("出版社：" + mList.get(position).getPublisher());
        holder.Publishtime.setText("出版时间：" + mList.get(position).getPubdate());
        // The type line is hidden for every row in this list.
        holder.Type.setVisibility(View.GONE);
        holder.Username.setText("会员名称：" + mList.get(position).getUsername());
        holder.Mobile.setText("手机号：" + mList.get(position).getMobile());
        holder.Borrowtime.setText("出借时间：" + DateUtil.DateTZ2Normal(mList.get(position).getBorrow_at()));
        // The read time is the raw borrow_days value, with no unit appended.
        holder.Readtime.setText("阅读时间：" + mList.get(position).getBorrow_days());
        holder.Borrowstore.setText("租借书店：" + mList.get(position).getBorrow_store_name());
        holder.Returnstore.setText("归还书店：" + mList.get(position).getReturn_store_name());
        // A reused row shows this item's own open state.
        holder.MoreLl.setVisibility(mList.get(position).isShowMore() ? View.VISIBLE : View.GONE);
        // The arrow matches the item's state: shouqi while the block is open and zhankai while it
        // is closed, the same pair the click handler uses.
        Drawable arrow = mContext.getResources().getDrawable(mList.get(position).isShowMore() ? R.mipmap.shouqi : R.mipmap.zhankai);
        // setCompoundDrawables draws only within a drawable's bounds, so the bounds are set to its
        // minimum size first.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        holder.More.setCompoundDrawables(null, null, arrow, null);

        // The handler flips the item's flag first, then sets the block's visibility and the arrow
        // directly, so the row is updated without a rebind. It uses the position captured when the
        // row was bound.
        holder.More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isShowMore()) {
                    mList.get(position).setShowMore(false);
                    holder.MoreLl.setVisibility(View.GONE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.zhankai);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.More.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mList.get(position).setShowMore(true);
                    holder.MoreLl.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shouqi);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.More.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });

    }

    /**
     * The fields are package-visible so ReturnAdapter$ViewHolder_ViewBinding can assign them.
     * ButterKnife.bind in the constructor fills them.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_return_ordernum)
        TextView Ordernum;
        @BindView(R.id.item_return_ordertime)
        TextView Ordertime;
        @BindView(R.id.item_return_pic)
        SimpleDraweeView Pic;
        @BindView(R.id.item_return_name)
        TextView Name;
        @BindView(R.id.item_return_author)
        TextView Author;
        @BindView(R.id.item_return_publish)
        TextView Publish;
        @BindView(R.id.item_return_publishtime)
        TextView Publishtime;
        @BindView(R.id.item_return_type)
        TextView Type;
        @BindView(R.id.item_return_username)
        TextView Username;
        @BindView(R.id.item_return_mobile)
        TextView Mobile;
        @BindView(R.id.item_return_borrowtime)
        TextView Borrowtime;
        @BindView(R.id.item_return_readtime)
        TextView Readtime;
        @BindView(R.id.item_return_borrowstore)
        TextView Borrowstore;
        @BindView(R.id.item_return_returnstore)
        TextView Returnstore;
        @BindView(R.id.item_return_more_ll)
        LinearLayout MoreLl;
        @BindView(R.id.item_return_more)
        TextView More;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
