package com.calnerix.studyhousekeeper.view.recycleview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;

import java.util.List;

/**
 * Adapter of a paged list. Positions below getBoadysCount() are body rows of layoutId (a position
 * past the list's end binds a null item); positions from there up to getItemCount() are foot rows
 * that tell whether more pages may follow.
 */
public abstract class RecyclerUniversalAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOT = 1;
    protected Context context;
    protected List<T> list;
    private int layoutId;
    /**
     * Page size. A page shorter than it is the last one; with 0 (not set) only an empty page is.
     */
    private int maxNum;
    private int lastPageSize;

    public RecyclerUniversalAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        lastPageSize = list.size();
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
        lastPageSize = list.size();
        notifyDataSetChanged();
    }

    public void addListMore(List<T> more) {
        list.addAll(more);
        lastPageSize = more.size();
        notifyDataSetChanged();
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Whether the last page received was full, so another one may exist.
     */
    public boolean hasMore() {
        return lastPageSize > 0 && lastPageSize >= maxNum;
    }

    public int getBoadysCount() {
        return list.size();
    }

    @Override
    public int getItemCount() {
        return getBoadysCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getBoadysCount() ? TYPE_BODY : TYPE_FOOT;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BODY) {
            return new RecycleViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        TextView foot = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        foot.setPadding(0, pad, 0, pad);
        foot.setGravity(Gravity.CENTER);
        foot.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
        foot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecycleViewHolder(foot);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOT) {
            ((TextView) holder.itemView).setText(hasMore() ? "上拉加载更多" : "没有更多了");
            setFootDate(holder.itemView, position);
        } else {
            setDate(holder, position < list.size() ? list.get(position) : null, position);
        }
    }

    public abstract void setDate(RecycleViewHolder holder, T t, int position);

    public abstract void setHeadDate(View v, int position);

    public abstract void setFootDate(View v, int position);
}
