/*
 * Backs an AdapterView of checkable filter tags. Each row is a CheckBox showing an item's name and
 * a checked state taken from getIschoosed. A click does not change the item here; it reports the
 * row position and this adapter's tag string to the listener. notifyDataSetChanged(boolean, List)
 * replaces the shown items with either all of the new ones or at most the first three.
 */
package com.calnerix.studyhousekeeper.adapter.order;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.Base_Id_Name_Bean;

import java.util.List;

public class FilterTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<Base_Id_Name_Bean.DataBean> mList;
    private TagCheckClickListener mListener;
    /**
     * Passed back with every click, so a listener shared by several adapters can tell them apart.
     */
    private String tag;

    public FilterTagAdapter(Context context, List<Base_Id_Name_Bean.DataBean> data, TagCheckClickListener listener,String tag) {
        mContext = context;
        // The caller's list is kept, not copied, so the clear and add calls below change the
        // caller's list too.
        mList = data;
        mListener = listener;
        this.tag=tag;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Base_Id_Name_Bean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // A new row is inflated only when there is no recycled view; the holder is stored as the
        // view's tag so later calls skip findViewById.
        if (convertview==null){
            convertview=LayoutInflater.from(mContext).inflate(R.layout.item_filter_tag,null);
            viewHolder=new ViewHolder();
            viewHolder.tagTv=(CheckBox) convertview.findViewById(R.id.item_filter_tag_cb);
            convertview.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertview.getTag();
        }
        // The listener is set on every call so that a recycled view reports its new position.
        viewHolder.tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.itemClick(position,tag);
            }
        });

        String text=getItem(position).getName();
        viewHolder.tagTv.setText(text);
        // Setting the box from the data each time keeps a recycled box from showing the previous
        // item's state.
        viewHolder.tagTv.setChecked(getItem(position).getIschoosed());
        return convertview;
    }

    public void setCheckClickListener(TagCheckClickListener listener) {
        this.mListener = listener;
    }

    public void notifyDataSetChanged(boolean more,List<Base_Id_Name_Bean.DataBean> temdata) {
        // Null or empty input returns early and leaves the current items shown.
        if (temdata == null || temdata.size() == 0) {
            return;
        }
        mList.clear();
        if (more) {
            mList.addAll(temdata);
        }
        else {
            Log.e("lxy","temdata.size2222="+temdata.size());
            // When more is false, lists longer than three are cut to their first three: 5 items
            // give items 0 to 2, while a list of 3 is added whole.
            if (temdata.size()>3){
                mList.add(temdata.get(0));
                mList.add(temdata.get(1));
                mList.add(temdata.get(2));
            }else {
                mList.addAll(temdata);
            }
        }
        this.notifyDataSetChanged();
    }

    public interface TagCheckClickListener {
        void itemClick(int position,String tag);
    }

    static class ViewHolder {
        CheckBox tagTv;
    }
}
