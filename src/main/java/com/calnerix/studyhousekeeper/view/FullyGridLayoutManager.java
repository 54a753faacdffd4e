/*
 * Measures a grid's full height itself. For every row of spanCount items, it measures each view at
 * an exact column width and takes the tallest. It then sums the rows plus the vertical padding,
 * and chooseSize fits that total to the height spec.
 */
package com.calnerix.studyhousekeeper.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical grid that measures every row, so a wrap_content list inside a scroll view shows all
 * its items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * With auto-measure off, RecyclerView calls this layout manager's onMeasure instead of
     * measuring itself.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int span = getSpanCount();
        // Example: width 1080, padding 0 and three spans give each view an exact 360 px column;
        // integer division drops any remainder.
        int cell = View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / span, View.MeasureSpec.EXACTLY);
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        // Rows step by span: with seven items and three spans, rows start at 0, 3 and 6, and the
        // last row holds one view.
        for (int i = 0; i < state.getItemCount(); i += span) {
            int row = 0;
            for (int j = i; j < Math.min(i + span, state.getItemCount()); j++) {
                View v = recycler.getViewForPosition(j);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                // Margins are taken off the cell width here, and the row height below adds them
                // back.
                v.measure(ViewGroup.getChildMeasureSpec(cell, lp.leftMargin + lp.rightMargin, lp.width),
                        ViewGroup.getChildMeasureSpec(free, lp.topMargin + lp.bottomMargin, lp.height));
                row = Math.max(row, v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                // Each view goes back to the recycler once measured, so layout can reuse it.
                recycler.recycleView(v);
            }
            height += row;
        }
        setMeasuredDimension(width, chooseSize(heightSpec, height, getMinimumHeight()));
    }
}
