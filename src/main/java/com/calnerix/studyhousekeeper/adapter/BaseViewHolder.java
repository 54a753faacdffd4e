package com.calnerix.studyhousekeeper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common holder type of the app's RecyclerView adapters.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
