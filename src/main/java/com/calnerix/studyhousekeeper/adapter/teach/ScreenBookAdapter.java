/*
 * Lists bookshelf groups as checkboxes labelled with each group's name. Only the group whose id
 * equals the group_id given at construction is shown checked. Taps are forwarded to
 * mOnItemClickListener from BaseRecyclerViewAdapter, together with the checkbox and the position.
 * No method here changes group_id.
 */
package com.calnerix.studyhousekeeper.adapter.teach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.BaseViewHolder;
import com.calnerix.studyhousekeeper.bean.teach.AgentBookShelfGroupsBean;

public class ScreenBookAdapter extends BaseRecyclerViewAdapter<AgentBookShelfGroupsBean.DataBean> {
    private LayoutInflater mInflater;

    /**
     * Id of the selected group, compared with each item's getId while binding.
     */
    private int group_id;

    public ScreenBookAdapter(Context context, int group_id) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.group_id = group_id;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_activity_screenbook, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Both branches set the state, so a reused row never keeps an earlier check.
        if (mList.get(position).getId() == group_id) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        holder.cb.setText(mList.get(position).getName());
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled its own state when this runs, and the listener
                // receives it together with the bound position.
                mOnItemClickListener.onItemClick(holder.cb, position);
            }
        });

    }

    /**
     * Looks up the checkbox once with findViewById, so binding does no further lookups.
     */
    public class ViewHolder extends BaseViewHolder {
        CheckBox cb;

        public ViewHolder(View view) {
            super(view);
            cb = (CheckBox) view.findViewById(R.id.item_activity_screenbook_cb);

        }
    }
}
