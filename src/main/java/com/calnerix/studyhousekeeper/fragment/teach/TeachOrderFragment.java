/*
 * Shows a paged list of teaching orders, 10 per page, with pull-to-refresh and load-more when the
 * list is scrolled to its end. A refresh resets the page to 1 and asks the host TeachOrderActivity
 * to reload its order counts. It then requests the page with the current status filter. The
 * response callback clears the shared list for page 1, appends data on code 200 and toggles the
 * empty-state view. Stale or post-unbind responses are dropped. Tapping a row opens the detail
 * screen through the host activity. Views must be bound before any request runs, because the first
 * load starts inside onCreateView.
 */
package com.calnerix.studyhousekeeper.fragment.teach;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.calnerix.studyhousekeeper.activity.teach.TeachOrderActivity;
import com.calnerix.studyhousekeeper.activity.teach.TeachOrderDetailActivity;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.teach.TeachOrderAdapter;
import com.calnerix.studyhousekeeper.bean.teach.TeachOrderListBean;
import com.calnerix.studyhousekeeper.fragment.BaseFragment;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

import java.util.ArrayList;
import java.util.List;

public class TeachOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewAdapter.OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.public_data_empty)
    LinearLayout empty_ll;
    @BindView(R.id.public_data_empty_info)
    TextView empty_tv;
    /**
     * One-based page index sent with each request; it is shared by refresh, load-more and the
     * response callback's stale-page check.
     */
    private int page = 1;
    @BindView(R.id.fragment_teach_order_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_teach_order_sr)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the last adapter row
     * is on screen.
     */
    private int lastVisibleItem;
    TeachOrderAdapter adapter;
    String orderid = "";
    /**
     * Filter sent with every list request; the first load uses whatever value it holds when the
     * view is created.
     */
    String status;
    /**
     * The adapter is handed this same instance, so in-place clear/addAll plus notifyDataSetChanged
     * update the screen; reassigning the field would detach it from the adapter.
     */
    List<TeachOrderListBean.DataBean> mlist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_teach_order, container, false);
        // Binding must happen before initRefreshLayout, which uses every bound view and starts the
        // first request.
        unbinder = ButterKnife.bind(this, view);
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {

        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // Moves the spinner's resting position to 24dp from the top, e.g. 48px at a density of
        // 2.0.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics()));
        // Kept final so the scroll listener below can read positions from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires once scrolling stops with the last row visible, e.g. 10 rows and
                // lastVisibleItem 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // Fewer than 10 rows means the list is shorter than one page, so page 1 and
                    // the counts are reloaded instead of advancing; with 20 rows the next request
                    // is page 3.
                    if (adapter.getItemCount() < 10) {
                        page = 1;
                        getOrderNum();
                    } else {
                        page++;
                    }
                    getTeachOrderListTask();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // With no children the position counts as 0, so refresh stays enabled on an empty
                // list.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only while the top row is not scrolled above the
                // edge, so a downward drag mid-list scrolls instead of refreshing.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before onRefresh, since the response callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        // Calling onRefresh directly does not show the spinner, so it is switched on here by hand.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void initAdapter() {
        adapter = new TeachOrderAdapter(getActivity());
        adapter.setList(mlist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getOrderNum();
        getTeachOrderListTask();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The position indexes mlist directly, which matches the adapter because both share the same
     * list.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), TeachOrderDetailActivity.class);
        intent.putExtra("order_id", mlist.get(position).getId());
        // Started from the activity, so the result (request code 100) goes to the activity's
        // onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * Reloads the list from page 1.
     */
    public void freshList() {
        // Unlike onRefresh, this does not ask the host to reload its order counts.
        page = 1;
        getTeachOrderListTask();
    }

    public void getOrderNum() {

        // Throws ClassCastException if the host is another activity, and NullPointerException once
        // the fragment is detached and getActivity returns null.
        TeachOrderActivity teachOrderActivity = (TeachOrderActivity) getActivity();
        teachOrderActivity.getOrderCountTask();
    }

    void getTeachOrderListTask() {
        Log.e("lxy", "task");
        // Captures the page at send time, because page can change before the response arrives.
        final int requested = page;
        // The page size of "10" here must match the threshold of 10 in the scroll listener.
        YHttp.getTeachOrderList(String.valueOf(page), "10", status, TeachOrderListBean.class, new NovateHttp.HttpResultListener() {

            @Override
            public <T> void httpResult(T t) {
                // The response can arrive after unbind has nulled the views; it is then dropped.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A next page that answers after page 1 was asked for again belongs to the old list.
                if (empty_ll == null || requested > 1 && page == 1) {
                    return;
                }
                // A null result only stops the spinner; the list and empty view are left as they
                // were.
                if (t != null) {
                    TeachOrderListBean res = (TeachOrderListBean) t;
                    // Page 1 clears the list even when the code is not 200, so a failed refresh
                    // leaves the empty state showing. The page is the one this request asked for.
                    if (requested == 1) {
                        mlist.clear();
                    }
                    // On a later page a non-200 code leaves the list untouched.
                    if (res.getCode() == 200) {
                        mlist.addAll(res.getData());

                    }
                    adapter.notifyDataSetChanged();
                    if (mlist.size() == 0) {
                        empty_ll.setVisibility(View.VISIBLE);
                        empty_tv.setText("当前暂未产生消费数据，要加油哦！");
                    } else {
                        empty_ll.setVisibility(View.GONE);
                    }
                }
            }

        });

    }

}
