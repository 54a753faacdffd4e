/*
 * Turns each notice in the list held by the base class into a row. onCreateViewHolder inflates
 * item_message and caches its four text views. onBindViewHolder first lets the base class wire the
 * row tap, then fills the kind, title, content and a reformatted creation time. The list is the
 * one passed to setList and is read by position without copying.
 */
package com.calnerix.studyhousekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.MessageBean;
import com.calnerix.studyhousekeeper.utils.DateUtil;

/**
 * The notice list: one row per notice with its kind, title, content and time.
 */
public class MessageAdapter extends BaseRecyclerViewAdapter<MessageBean.DataBean> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row takes its layout params from the RecyclerView, and the
        // RecyclerView itself does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Calling the base first is what makes the item click listener work for these rows.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // position is always below mList.size() because getItemCount reports that size, and there
        // are no rows while mList is null.
        MessageBean.DataBean bean = mList.get(position);
        // Same split as MessageActivity.onItemClick: any type but borrow and return is a system notice.
        if ("borrow".equals(bean.getType())) {
            viewHolder.type.setText("借出");
        } else if ("return".equals(bean.getType())) {
            viewHolder.type.setText("还书");
        } else {
            // A null or unknown type lands here, because equals on the literal returns false for
            // null.
            viewHolder.type.setText("系统");
        }
        viewHolder.title.setText(bean.getTitle());
        viewHolder.content.setText(bean.getContent());
        viewHolder.time.setText(DateUtil.DateTZ2Normal(bean.getCreated_at()));
    }

    /**
     * Caches the row's text views so that rebinding a recycled row needs no findViewById calls.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView type;
        TextView title;
        TextView content;
        TextView time;

        ViewHolder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.item_message_type);
            title = (TextView) view.findViewById(R.id.item_message_title);
            content = (TextView) view.findViewById(R.id.item_message_content);
            time = (TextView) view.findViewById(R.id.item_message_time);
        }
    }
}
