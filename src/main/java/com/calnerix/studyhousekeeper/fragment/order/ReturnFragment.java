/*
 * Lists orders with the status "return" in a pull-to-refresh RecyclerView, ten per page, loading
 * more when scrolling stops on the last row. After onCreateView binds the views, initRefreshLayout
 * sets up the layout manager, the scroll and refresh listeners and the ReturnAdapter, and triggers
 * the first load. Every load goes through getBorrowListTask, which saves the page and filters in
 * fields and sends the search. Its callback replaces or extends mlist and shows or hides the empty
 * view, and it returns early once onDestroyView has nulled the bound views.
 */
package com.calnerix.studyhousekeeper.fragment.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.order.ReturnAdapter;
import com.calnerix.studyhousekeeper.fragment.BaseFragment;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;
import com.calnerix.studyhousekeeper.mvptest.bean.BorrowBean;

import java.util.ArrayList;
import java.util.List;

public class ReturnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{



    @BindView(R.id.fragment_return_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_return_sr)
    SwipeRefreshLayout swipeRefreshLayout;

    Unbinder unbinder;

    ReturnAdapter adapter;
    @BindView(R.id.public_data_empty)
    LinearLayout empty_ll;
    @BindView(R.id.public_data_empty_info)
    TextView empty_info;

    /**
     * Shared with the adapter through setList in initRefreshLayout; a page-1 answer clears it and
     * later pages add to it.
     */
    List<BorrowBean.DataBean> mlist = new ArrayList<>();

    // 最后一个可见的Item
    private int lastVisibleItem;
    // 页数
    private int page = 1;

    /**
     * The filters are null until getBorrowListTask is called with values, then reused on refresh
     * and paging; stauts is the fixed status sent with each search.
     */
    String keyword, days, orderby, stauts = "return",orderid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_return, container, false);
        // initRefreshLayout uses the bound fields, so binding must happen first; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initRefreshLayout();

        return view;
    }
    private void initRefreshLayout() {

        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // The end offset is 24dp in pixels, e.g. 72px at a density of 3.
        swipeRefreshLayout.setProgressViewOffset(false,0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs when scrolling stops and the last visible position is the adapter's last
                // row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // With fewer than 10 rows the first page is fetched again; with 10 or more the
                    // page number grows by one, e.g. 20 rows after page 2 ask for page 3.
                    if (adapter.getItemCount() < 10) {
                        page = 1;
                    } else {
                        page += 1;
                    }

                    getBorrowListTask(page, keyword, orderby, days);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager
                        .findLastVisibleItemPosition();

                boolean enable = true;
                // Refresh stays enabled only while the first laid-out child sits at or below the
                // top edge, so a downward drag in a scrolled list moves the list instead; with no
                // children it stays enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    int top = recyclerView.getChildAt(0).getTop();
                    enable = top >= 0;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        // Built after the scroll listener is added; the listener only reads this field when scroll
        // events arrive.
        adapter = new ReturnAdapter(getActivity());
        adapter.setList(mlist);
        recyclerView.setAdapter(adapter);

        // onRefresh starts the request without showing the spinner, so it is shown here and hidden
        // again in the callback.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 获取订单列表
     */
    public void getBorrowListTask(int pager,String keyword,String orderBy,String days) {

        // Stored first so the scroll listener and onRefresh repeat these filters, and so the
        // callback can tell whether page 1 was asked for after its own request.
        page = pager;
        this.keyword = keyword;
        this.orderby = orderBy;
        this.days = days;

        // The page size "10" matches the 10-row threshold in the scroll listener.
        YHttp.searchOrders(keyword,stauts,orderby,days,String.valueOf(page),"10",BorrowBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T data) {
                // The response may arrive after onDestroyView has nulled the bound views; it is
                // then dropped.
                if(swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (empty_ll == null) {
                    return;
                }

                // A next page that answers after page 1 was asked for again belongs to the old list.
                if (pager > 1 && page == 1) {
                    return;
                }
                if (data != null) {
                    BorrowBean reslut = (BorrowBean) data;
                    // A code other than 200 leaves mlist untouched.
                    if(reslut.getCode() == 200) {
                        // Page 1 replaces the list; later pages append to it. The page is the one this
                        // request asked for, not the one asked for last.
                        if (pager == 1) {
                            mlist.clear();
                        }
                        mlist.addAll(reslut.getData());

                        adapter.notifyDataSetChanged();
                    }

                    //处理空界面
                    if (mlist.size() == 0) {
                        empty_ll.setVisibility(View.VISIBLE);
                        empty_info.setText("暂无");
                    } else {
                        empty_ll.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which the request callback checks for.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 causes next-page answers still pending to be dropped by the page
        // check.
        page = 1;
        getBorrowListTask(page,keyword,orderby,days);
    }
}
