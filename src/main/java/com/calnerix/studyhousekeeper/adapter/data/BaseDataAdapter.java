/*
 * Displays data entries as rows, each showing the entry's number and name, with no tap handling.
 * Row backgrounds cycle through three drawables by position, so the color pattern depends only on
 * row order and not on the data.
 */
package com.calnerix.studyhousekeeper.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.BaseViewHolder;
import com.calnerix.studyhousekeeper.bean.data.BaseDataBean;

/**
 * description:数据页面 没有点击事件
 */
public class BaseDataAdapter extends BaseRecyclerViewAdapter<BaseDataBean.DataBean> {

    public BaseDataAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_survey, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        BaseDataBean.DataBean bean = mList.get(position);
        // The three checks cover every non-negative position, so each bind sets a background and a
        // recycled row never keeps its old one. For example, position 4 gives 4 % 3 == 1, which
        // selects yellow.
        if (position % 3 == 0)
            viewHolder.ll.setBackgroundResource(R.drawable.bg_conners_data_red);
        if (position % 3 == 1)
            viewHolder.ll.setBackgroundResource(R.drawable.bg_conners_data_yellow);
        if (position % 3 == 2)
            viewHolder.ll.setBackgroundResource(R.drawable.bg_conners_data_blue);
        viewHolder.num.setText(String.valueOf(bean.getNumber()));
        viewHolder.title.setText(bean.getName());
    }


    /**
     * The field names must match the ones assigned in BaseDataAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_data_survey_num)
        TextView num;
        @BindView(R.id.item_data_survey_title)
        TextView title;
        @BindView(R.id.item_data_survey_ll)
        LinearLayout ll;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
