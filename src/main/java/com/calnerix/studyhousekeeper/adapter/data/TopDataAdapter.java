/*
 * Displays a ranked list of entries, each row showing a rank, the title, the joined authors and
 * the ISBN-13, with no tap handling. The rank comes from the row position, not from the data. The
 * order of the inherited list is therefore the ranking shown, and the first three ranks get
 * colored badges.
 */
package com.calnerix.studyhousekeeper.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.BaseViewHolder;
import com.calnerix.studyhousekeeper.bean.data.BorrowDataBean;

/**
 * description: 数据页面-borrow 没有点击事件
 */
public class TopDataAdapter extends BaseRecyclerViewAdapter<BorrowDataBean.DataBean> {


    public TopDataAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_borrow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        BorrowDataBean.DataBean bean = mList.get(position);

        // The first three rows get red, yellow and blue badges and all later rows get gray. Every
        // branch sets a background, so recycled rows are always repainted.
        if (position == 0) {
            viewHolder.num.setBackgroundResource(R.drawable.bg_circle_red);
        } else if (position == 1) {
            viewHolder.num.setBackgroundResource(R.drawable.bg_circle_yellow);
        } else if (position == 2) {
            viewHolder.num.setBackgroundResource(R.drawable.bg_circle_blue);
        } else {
            viewHolder.num.setBackgroundResource(R.drawable.bg_circle_gray);
        }

        // The rank is 1-based, so position 0 shows "1".
        viewHolder.num.setText(String.valueOf(position + 1));
        viewHolder.title.setText(bean.getTitle());

        // The author text is only set when the list has at least one name; else it is cleared.
        if (bean.getAuthor() != null && bean.getAuthor().size() > 0) {
            // Each name is followed by a slash, and the final slash is cut off below. For example,
            // ["A", "B"] builds "A/B/" and shows "A/B". The size check above ensures the buffer is
            // never empty when the last character is dropped.
            StringBuffer authorString = new StringBuffer();
            for (String s : bean.getAuthor()) {
                authorString = authorString.append(s).append("/");
            }
            viewHolder.author.setText(authorString.substring(0, authorString.length() - 1).toString());
        } else {
            viewHolder.author.setText("");
        }

        viewHolder.isbn.setText(bean.getIsbn13());
    }


    /**
     * The field names must match the ones assigned in TopDataAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_data_borrow_num)
        TextView num;
        @BindView(R.id.item_data_borrow_title)
        TextView title;
        @BindView(R.id.item_data_borrow_author)
        TextView author;
        @BindView(R.id.item_data_borrow_isbn)
        TextView isbn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
