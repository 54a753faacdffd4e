/*
 * Binds BookParentBean items as choosable book cells, each with a checkbox, a cover and a title,
 * through RecyclerUniversalAdapter's setDate hook. The choice is stored on the bean through
 * isChoose and setChoose. Each change made from the checkbox or the cover is reported to the
 * OnItemClick callback with the row position. The header and footer hooks do nothing.
 */
package com.calnerix.studyhousekeeper.adapter.teach;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.teach.BookParentBean;
import com.calnerix.studyhousekeeper.view.recycleview.RecycleViewHolder;
import com.calnerix.studyhousekeeper.view.recycleview.RecyclerUniversalAdapter;

import java.util.List;

public class BLChooseBookAdapter extends RecyclerUniversalAdapter<BookParentBean> {
    /**
     * Callback given at construction. It is called after the bean's choice has already flipped.
     */
    protected OnItemClick onItemClick;


    public BLChooseBookAdapter(Context context, List<BookParentBean> list, int layoutId, OnItemClick onItemClick) {
        super(context, list, layoutId);
        this.onItemClick = onItemClick;
    }

    @Override
    public void setDate(final RecycleViewHolder holder, final BookParentBean dataBean, final int position) {
        //复选框
        final CheckBox cb = holder.getView(R.id.item_activity_blchoosebook_cb);
        // The checkbox is restored from the bean on every bind, because a reused row would
        // otherwise show its former book's choice.
        cb.setChecked(dataBean.isChoose());
        // The checkbox toggles itself on tap, so this handler only mirrors the new state into the
        // bean and reports the position.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataBean.setChoose(!dataBean.isChoose());
                onItemClick.itemClick(position);
            }
        });
        //图片
        SimpleDraweeView img = holder.getView(R.id.item_activity_blchoosebook_img);
        if (!TextUtils.isEmpty(dataBean.getImg())) {
            img.setImageURI(Uri.parse(dataBean.getImg()));
            // Tapping the cover acts like tapping the checkbox. The box is set to the negation of
            // the old value before the bean flips, so both end at the same value. For example,
            // false becomes a checked box and a bean of true.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cb.setChecked(!dataBean.isChoose());
                    dataBean.setChoose(!dataBean.isChoose());
                    onItemClick.itemClick(position);
                }
            });
        } else {
            // With no image URL, a local resource URI is shown instead, and the cover of a
            // reused row keeps no tap of its former book.
            img.setImageURI("res:///2130903116");
            img.setOnClickListener(null);
        }
        //名称
        holder.setText(R.id.item_activity_blchoosebook_name,
                dataBean.getTitle());

    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    /**
     * Implemented by the owner to react once an item's choice has changed.
     */
    public interface OnItemClick {
        void itemClick(int position);
    }

}
