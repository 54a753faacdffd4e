/*
 * Shows one status's business orders in a paged list with pull to refresh. onCreateView binds the
 * views, sets up the RecyclerView and starts a first load. getOrderListTask fetches pages of 10
 * for stauts: a page 1 reply replaces mlist and later pages are appended, and when stauts is "0"
 * only orders with status 0 are kept. Scrolling to the last row asks for the next page, or reloads
 * page 1 when fewer than 10 orders have arrived. Confirm and refuse post the change, then reload
 * page 1 and ask the host BusinessOrderActivity to recount orders through getOrderNum.
 */
package com.calnerix.studyhousekeeper.fragment.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.activity.business.BusinessOrderActivity;
import com.calnerix.studyhousekeeper.activity.business.BusinessOrderDetailActivity;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.business.BusinessOrderListAdapter;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderConfirmOrRefuseBean;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderListBean;
import com.calnerix.studyhousekeeper.fragment.BaseFragment;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

import java.util.ArrayList;
import java.util.List;

public class BusinessOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BusinessOrderListAdapter.onConfirmClickListener,
        BusinessOrderListAdapter.onRefuseClickListener, BaseRecyclerViewAdapter.OnItemClickListener{
    @BindView(R.id.fragment_borrow_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_borrow_sr)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.public_data_empty)
    LinearLayout empty_ll;
    @BindView(R.id.public_data_empty_info)
    TextView empty_tv;
    /**
     * Page number sent with the next list request. The value 1 means the reply rebuilds the list
     * from scratch. The scroll listener, refresh, freshList and order actions all change it.
     */
    private int page = 1;
    /**
     * Status sent with every list request and compared with "0" when a reply is applied; it is set
     * only through setStatus.
     */
    String stauts;
    BusinessOrderListAdapter adapter;
    /**
     * Adapter position of the last visible row, refreshed on every scroll so the idle check can
     * tell that the end of the list is showing.
     */
    private int lastVisibleItem;
    /**
     * Orders the server sent for the pages loaded since page 1, counted before the status "0"
     * filter.
     */
    private int received;
    Unbinder unbinder;
    String orderid = "";


    /**
     * Rows on screen. The list is cleared and filled in place and handed to the adapter in
     * initAdapter, and click handlers index it by adapter position.
     */
    List<BusinessOrderListBean.DataBean.OrderListBean> mlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_borrow, container, false);
        // Binding must come before initRefreshLayout, which uses recyclerView and
        // swipeRefreshLayout straight away.
        unbinder = ButterKnife.bind(this, view);
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // Spinner end offset of 24 dp converted to pixels, so on a density-2 screen it is 48 px.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires once scrolling stops with the last row visible; with 10 rows,
                // lastVisibleItem 9 plus 1 equals the item count of 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem) + 1 == adapter
                        .getItemCount()) {
                    // Fewer than 10 orders received means page 1 was not full, so page 1 and the
                    // counts are reloaded instead of requesting page 2.
                    if (received < 10) {
                        page = 1;
                        getOrderNum();
                    } else {
                        page += 1;
                    }
                    getOrderListTask();


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The first visible child's top is negative once the list has scrolled. Refresh is
                // therefore enabled only at the top, and an empty list counts as being at the top.
                int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView
                        .getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before onRefresh, because a reply calls notifyDataSetChanged on
        // it.
        initAdapter();
        // Calling onRefresh directly does not start the spinner, so it is switched on by hand for
        // the first load.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    void initAdapter() {
        adapter = new BusinessOrderListAdapter(getActivity(), this, this);
        adapter.setList(mlist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Needs to run before any list reply succeeds, since the reply handler calls stauts.equals.
     */
    public void setStatus(String s){
        stauts = s;

    }
    /**
     * Reloads page 1 without asking the host activity for new counts, unlike onRefresh.
     */
    public void freshList(){
        page = 1;
        getOrderListTask();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in the list reply rely
        // on.
        unbinder.unbind();
    }

    void getOrderListTask() {

        // Captured because page is a field that scrolling, refresh or an order change can alter
        // before this reply comes back.
        final int requested = page;
        // The page size of 10 is the same number the scroll listener compares received against.
        YHttp.GetBusinessOrderList(String.valueOf(page),"10", stauts, BusinessOrderListBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                // The views are null after onDestroyView, and a reply can still arrive after that;
                // it is then dropped.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A next page that answers after page 1 was asked for again belongs to the old list.
                if (empty_ll == null || requested > 1 && page == 1) {
                    return;
                }
                if (t != null) {
                    BusinessOrderListBean bean = (BusinessOrderListBean) t;
                    if (bean.getCode() == 200) {
                        // A response for page 1 replaces the list, and any later page is appended
                        // to it. The page is the one this request asked for.
                        if (requested == 1) {
                            mlist.clear();
                            received = 0;
                        }
                        // With stauts "0", a full page of 10 orders of which 3 have status 0 adds
                        // 3 rows but 10 here, so the next scroll still asks for page 2.
                        received += bean.getData().getOrderList().size();
                        if (stauts.equals("0")){
                            for (int i = 0; i < bean.getData().getOrderList().size(); i++){
                                if (bean.getData().getOrderList().get(i).getStatus()==0){
                                    mlist.add(bean.getData().getOrderList().get(i));
                                }
                            }
                        }else{
                            mlist.addAll(bean.getData().getOrderList());
                        }

                        if (adapter == null) {
                            initAdapter();
                        }
                        adapter.notifyDataSetChanged();
                        // The empty message also shows when every order on page 1 was filtered out
                        // by the status "0" check.
                        if (mlist.size() == 0) {
                            empty_ll.setVisibility(View.VISIBLE);
                            empty_tv.setText("当前暂未产生消费数据，要加油哦！");
                        } else {
                            empty_ll.setVisibility(View.GONE);
                        }

                    } else if (bean.getCode()==401){
                        // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task,
                        // removing the current screens from the back stack.
                        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        // Any other code only shows the server's message. A null reply just stops
                        // the spinner.
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        // A pull or the first load rebuilds the list from page 1 and asks the host for fresh order
        // counts.
        page = 1;
        getOrderNum();
        getOrderListTask();
    }

    @Override
    public void onRefuseClick(View view, int positoin) {
        // Position is the adapter row, which indexes mlist directly.
        RefuseOrderTask(mlist.get(positoin).getOrder_id());

    }

    @Override
    public void onConfirmClick(View view, int positoin) {
        ConfirmOrderTask(mlist.get(positoin).getOrder_id());
    }

    void RefuseOrderTask(String orderid) {
        // The progress overlay stays up until the reply arrives, and the callback dismisses it
        // first.
        mSVProgressHUD.showWithProgress("正在处理...", SVProgressHUD.SVProgressHUDMaskType.Black);
        YHttp.RefuseOrder(orderid,BusinessOrderConfirmOrRefuseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t != null) {
                    BusinessOrderConfirmOrRefuseBean bean = (BusinessOrderConfirmOrRefuseBean) t;
                    if (bean.getCode() == 200) {
                        mSVProgressHUD.showSuccessWithStatus(bean.getMsg());
                        // After a change succeeds, the list from page 1 and the order counts are
                        // reloaded.
                        page = 1;
                        getOrderListTask();
                        getOrderNum();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());

                    }
                }
            }

        });
    }

    void ConfirmOrderTask(String orderid) {
        mSVProgressHUD.showWithProgress("正在处理...", SVProgressHUD.SVProgressHUDMaskType.Black);
        // Follows the same flow as RefuseOrderTask, using the confirm call instead.
        YHttp.ConfirmOrder(orderid,BusinessOrderConfirmOrRefuseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                if (t != null) {
                    BusinessOrderConfirmOrRefuseBean bean = (BusinessOrderConfirmOrRefuseBean) t;
                    if (bean.getCode() == 200) {
                        mSVProgressHUD.showSuccessWithStatus(bean.getMsg());
                        page = 1;
                        getOrderListTask();
                        getOrderNum();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());

                    }
                }
            }

        });

    }
    void getOrderNum(){
        Log.e("lxy","getnum");
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        BusinessOrderActivity orderActivity = (BusinessOrderActivity) getActivity();
        orderActivity.getOrderNumTask();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), BusinessOrderDetailActivity.class);
        intent.putExtra("orderid",mlist.get(position).getOrder_id());
        // The activity starts the detail screen, so request 100's result goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond the superclass handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
