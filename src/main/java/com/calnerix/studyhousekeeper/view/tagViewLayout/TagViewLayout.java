/*
 * Wraps an adapter's views into rows, like words in a line. fill rebuilds the children from the
 * adapter, onMeasure measures them and asks place for the height, and onLayout runs place again to
 * position them. The observer ties the adapter to fill, so each onChanged notice rebuilds every
 * child.
 */
package com.calnerix.studyhousekeeper.view.tagViewLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays out the views of an adapter left to right in rows that wrap, and rebuilds them whenever the
 * adapter's data changes.
 */
public class TagViewLayout extends ViewGroup {
    private BaseAdapter adapter;
    private final int gap;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public TagViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 10 dp between views, both across a row and between rows, converted to pixels
        // for the screen.
        gap = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is released first so its later changes no longer rebuild this layout.
        // The new adapter must not be null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is passed for reuse, so each rebuild gets fresh views from the adapter.
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The layout is gone with its window; it follows the adapter no more.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            // Children get the parent's width limit but no height limit, so each takes its natural
            // height.
            measureChild(getChildAt(i), widthMeasureSpec, free);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Walks the children in rows no wider than width, laying them out if asked; returns the
     * height used.
     */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A view wraps only when its row already holds a view, so a view wider than the row
            // still gets a row of its own. Example at gap 10, width 300, views 120 wide: the first
            // two sit at x 0 and 130, and the third would end at 380, so it moves down.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingBottom();
    }
}
