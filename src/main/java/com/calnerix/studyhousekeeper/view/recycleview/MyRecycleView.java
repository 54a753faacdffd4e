package com.calnerix.studyhousekeeper.view.recycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calnerix.studyhousekeeper.R;

/**
 * A pull-to-refresh list with paging. Pulling down asks the listener for page 1; scrolling down to
 * the list's end, or a layout that leaves the end in view (a full page that fits the screen never
 * scrolls), asks for the next page while the adapter's last page was full.
 */
public class MyRecycleView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    private final SwipeRefreshLayout refresh;
    private final RecyclerView recyclerView;
    private OnLoadingClickLinstener listener;
    private boolean needLoadingMore;
    private boolean loading;
    private int pager = 1;

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                loadMoreAtEnd();
            }
        };
        recyclerView.setBackgroundResource(R.color.bg_gray);
        refresh.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refresh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Pulling works once a listener is there to load page 1.
        refresh.setEnabled(false);
        refresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    loadMoreAtEnd();
                }
            }
        });
    }

    private void loadMoreAtEnd() {
        if (needLoadingMore && !loading && recyclerView.getAdapter() != null && !recyclerView.canScrollVertically(1)
                && ((RecyclerUniversalAdapter<?>) recyclerView.getAdapter()).hasMore()) {
            loading = true;
            pager++;
            listener.setOnRecyclerViewClick(false, pager);
        }
    }

    public void startLoad() {
        loading = true;
        refresh.setRefreshing(true);
    }

    public void stopLoad() {
        loading = false;
        refresh.setRefreshing(false);
    }

    public void setNeedLoadingMore(boolean needLoadingMore) {
        this.needLoadingMore = needLoadingMore;
    }

    /**
     * A vertical grid of the given columns; foot rows take a whole line.
     */
    public void setAdapterGridViewVertical(final int spans) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), spans);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < ((RecyclerUniversalAdapter<?>) recyclerView.getAdapter()).getBoadysCount() ? 1 : spans;
            }
        });
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerUniversalAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * true drops the list's grey background so the screen's own shows through.
     */
    public void setNotShowViewBg(boolean notShow) {
        recyclerView.setBackgroundResource(notShow ? 0 : R.color.bg_gray);
    }

    public void setOnLoadingClick(OnLoadingClickLinstener listener) {
        this.listener = listener;
        refresh.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        pager = 1;
        startLoad();
        listener.setOnRecyclerViewClick(true, pager);
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    public interface OnLoadingClickLinstener {
        /**
         * @param type  true for a refresh (page 1), false for loading more
         * @param pager the page to load, from 1
         */
        void setOnRecyclerViewClick(boolean type, int pager);
    }
}
