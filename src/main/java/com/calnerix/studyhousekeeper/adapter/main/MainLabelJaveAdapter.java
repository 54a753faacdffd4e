/*
 * Shows labels as rows, each a text view with an icon drawn above its text. Rows are inflated from
 * the label layout. Binding sets the item's label name, loads the item's image resource id as a
 * drawable, and places it on the top side with a fixed gap below it.
 */
package com.calnerix.studyhousekeeper.adapter.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.BaseViewHolder;
import com.calnerix.studyhousekeeper.bean.main.MainLabelBean;

public class MainLabelJaveAdapter extends BaseRecyclerViewAdapter<MainLabelBean> {

    public MainLabelJaveAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mainLableName.setText(mList.get(position).getLabelname());
        // getImg must return a drawable resource id; an unknown id makes getDrawable throw
        // Resources.NotFoundException.
        Drawable top = mContext.getResources().getDrawable(mList.get(position).getImg());
        //进行top位置的标题设置，0,1,2,3分别对应左，上，右，下
        viewHolder.mainLableName.setCompoundDrawablesWithIntrinsicBounds(null,top,null,null);
//进行标题和图片的间距设置
        viewHolder.mainLableName.setCompoundDrawablePadding(10);

    }

    /**
     * As an inner, non-static class, each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.main_lable_name)
        TextView mainLableName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
