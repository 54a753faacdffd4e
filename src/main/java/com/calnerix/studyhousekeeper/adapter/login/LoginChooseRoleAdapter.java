/*
 * Shows a list of id-and-name items as RecyclerView rows, one label per item. onCreateViewHolder
 * inflates the row layout and wraps it in a ViewHolder whose fields ButterKnife fills.
 * onBindViewHolder reads the item at the position from the inherited mList and puts its name in
 * the label. The bound divider view is not touched in this class.
 */
package com.calnerix.studyhousekeeper.adapter.login;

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
import com.calnerix.studyhousekeeper.bean.Base_Id_Name_Bean;

public class LoginChooseRoleAdapter extends BaseRecyclerViewAdapter<Base_Id_Name_Bean.DataBean> {

    public LoginChooseRoleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // without adding it to the parent here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_login_choose_role, parent, false);
        return new LoginChooseRoleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Base_Id_Name_Bean.DataBean bean = mList.get(position);
        // The cast holds because onCreateViewHolder above always creates this ViewHolder type.
        LoginChooseRoleAdapter.ViewHolder viewHolder = (LoginChooseRoleAdapter.ViewHolder) holder;
        viewHolder.choose_tv.setText(bean.getName());
    }

    static
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_login_choose_tv)
        TextView choose_tv;
        @BindView(R.id.item_login_choose_line)
        View choose_line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
