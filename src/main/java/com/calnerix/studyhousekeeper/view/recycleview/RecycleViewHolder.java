/*
 * Gives adapters typed access to a row's child views, with setText as a shortcut for labels.
 */
package com.calnerix.studyhousekeeper.view.recycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one row; it finds each child view once and keeps it by id.
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        // On a miss the row is searched again, and whatever is found is stored under its id. A
        // null result is stored too, so that id is searched again on its next request.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
