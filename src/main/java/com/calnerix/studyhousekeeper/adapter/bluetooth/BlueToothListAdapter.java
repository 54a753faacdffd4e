/*
 * Lists BluetoothDevice objects in a RecyclerView, one row per device showing its name.
 * onCreateViewHolder inflates the row layout into a ViewHolder whose constructor binds the row's
 * views through ButterKnife. onBindViewHolder then reads the device at the given position from the
 * base adapter's mList and writes its name into that holder's label.
 */
package com.calnerix.studyhousekeeper.adapter.bluetooth;

import android.bluetooth.BluetoothDevice;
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

public class BlueToothListAdapter extends BaseRecyclerViewAdapter<BluetoothDevice> {

    public BlueToothListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false keeps the row root's layout params while
        // leaving RecyclerView to add the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bluetoothlist,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // getName can return null for a device whose name is not known, in which case the label is
        // left empty.
        holder.name_tv.setText(mList.get(position).getName());
    }

    class ViewHolder extends BaseViewHolder{

        @BindView(R.id.item_bluetoothlist_name)
        TextView name_tv;
        @BindView(R.id.item_bluetoothlist_ll)
        LinearLayout ll;
        ViewHolder(View view){
            super(view);
            // Binding uses the row view as root, so name_tv and ll are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this,view);
        }

    }
}
