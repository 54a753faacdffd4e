/*
 * Lays out BookParentBean items as a bookshelf grid, with a strip image behind each cell and a
 * selection checkbox shown only in delete mode. getBoadysCount pads the body up to a multiple of
 * three. setDate hides the checkbox, cover and title when it is given a null bean. The choice
 * lives on each bean and is forced on for beans found in mDeleteList. Taps and long taps are
 * reported with the position to OnItemClick and OnItemLongClick. setDelete only stores the flag,
 * so rows show the new mode when they are next bound.
 */
package com.calnerix.studyhousekeeper.adapter.teach;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.teach.BookParentBean;
import com.calnerix.studyhousekeeper.view.recycleview.RecycleViewHolder;
import com.calnerix.studyhousekeeper.view.recycleview.RecyclerUniversalAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeachBRAdapter extends RecyclerUniversalAdapter<BookParentBean> {


    protected OnItemClick onItemClick;
    /**
     * Beans to show as chosen, matched with List.contains and so with equals. It starts empty and
     * is replaced as a whole by setIdList.
     */
    private List<BookParentBean> mDeleteList = new ArrayList<>();

    /**
     * Delete mode. It only controls whether the checkbox is visible.
     */
    private boolean isDelete;

    protected OnItemLongClick onItemLongClick;


    public TeachBRAdapter(Context context, List<BookParentBean> list, int layoutId, OnItemClick onItemClick, OnItemLongClick onItemLongClick) {
        super(context, list, layoutId);
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public void setDate(final RecycleViewHolder holder, final BookParentBean dataBean, final int position) {
        //层级
        View changtiao = holder.getView(R.id.item_activity_teachbr_changtiao);
        // The strip image cycles with the position: remainder 0 gives ceng1, 1 gives ceng2 and 2
        // gives ceng3, so position 4 gets ceng2.
        if (position % 3 == 0) {
            changtiao.setBackgroundResource(R.mipmap.ceng1);
        } else if (position % 3 == 1) {
            changtiao.setBackgroundResource(R.mipmap.ceng2);
        } else if (position % 3 == 2) {
            changtiao.setBackgroundResource(R.mipmap.ceng3);
        }
        //图片
        SimpleDraweeView img = holder.getView(R.id.item_activity_teachbr_img);
        //名称
        TextView name = holder.getView(R.id.item_activity_teachbr_name);

        //复选框
        final CheckBox cb = holder.getView(R.id.item_activity_teachbr_cb);

        // With a null bean the checkbox leaves the layout (GONE), while the cover and name keep
        // their space (INVISIBLE). The cell therefore keeps its size.
        if (dataBean == null) {
            cb.setVisibility(View.GONE);
            img.setVisibility(View.INVISIBLE);
            name.setVisibility(View.INVISIBLE);

        } else {
            // All three views are made visible first, because a reused cell may have been hidden
            // as an empty one. The delete flag then decides the checkbox.
            cb.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            if (isDelete) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
            // This only forces the choice on. Beans outside the list keep their own flag, so
            // taking a bean out of the list does not uncheck it.
            if (mDeleteList.contains(dataBean)) {
                dataBean.setChoose(true);
            }
            cb.setChecked(dataBean.isChoose());
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataBean.setChoose(!dataBean.isChoose());
                    onItemClick.itemClick(position);
                }
            });
            // Returns false, so the long tap is reported as not handled.
            cb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick.itemLongClick(position);
                    return false;
                }
            });

            // With no image URL, the cover is cleared and its listeners removed, so a reused cell
            // keeps nothing from its former book.
            if (!TextUtils.isEmpty(dataBean.getImg())) {
                img.setImageURI(Uri.parse(dataBean.getImg()));

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As in the checkbox handler, the box is set to the negation of the old
                        // value before the bean flips, so both agree afterwards.
                        cb.setChecked(!dataBean.isChoose());
                        dataBean.setChoose(!dataBean.isChoose());
                        onItemClick.itemClick(position);
                    }
                });
                img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClick.itemLongClick(position);
                        return false;
                    }
                });
            } else {
                // A reused cell keeps neither the cover nor the taps of its former book.
                img.setImageURI((Uri) null);
                img.setOnClickListener(null);
                img.setOnLongClickListener(null);
            }

            name.setText(dataBean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // The total is the padded body plus one position. For example, 4 books give 6 + 1 = 7.
        return getBoadysCount() + 1;
    }

    @Override
    public int getBoadysCount() {
        // Rounds the size up to a multiple of three, and null or empty gives 0. For example, 4
        // gives 4 + (3 − 1) = 6, and 6 stays 6.
        return list != null && list.size() != 0 ? list.size() == 0 || list.size() % 3 == 0 ? list
                .size() : list.size() + (3 - (list.size() % 3)) : 0;
    }

    @Override
    public void setHeadDate(View v, int position) {

    }

    @Override
    public void setFootDate(View v, int position) {

    }

    /**
     * A null argument is ignored and the old list kept. Otherwise the given list object itself is
     * held, so the caller's later changes show on the next bind.
     */
    public void setIdList(List<BookParentBean> idList) {
        if (idList != null) {
            mDeleteList = idList;
        }
    }

    public boolean isDelete() {
        return isDelete;
    }


    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public  interface OnItemClick {
        void itemClick(int position);
    }

    public interface OnItemLongClick {
        void itemLongClick(int position);
    }


}
