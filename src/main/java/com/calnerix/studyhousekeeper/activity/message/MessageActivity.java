/*
 * Shows a paged, filterable list of notification messages and opens a detail screen for the one
 * tapped. getData sends the current page and type through MHttp.getNotificationAction. Its
 * callback either replaces mLists (page 1) or appends to it, then has the adapter redraw.
 * Pull-to-refresh and each filter option in the dialog set page to 1 before fetching. Stopping the
 * scroll on the last row raises page by one, and a failed next-page request lowers it again. Views
 * must be bound in onCreate before initView runs, because initView and every callback use them.
 */
package com.calnerix.studyhousekeeper.activity.message;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.MessageAdapter;
import com.calnerix.studyhousekeeper.bean.MessageBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.activity_message_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.activity_message_swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initView before the first request, because both the scroll listener and the
     * response callback use it.
     */
    MessageAdapter adapter;
    @BindView(R.id.public_right_tv)
    TextView rightTv;

    /**
     * Position of the last row on screen, refreshed on every scroll event and read when scrolling
     * stops.
     */
    private int lastVisibleItem;
    /**
     * The answer to a page-1 request replaces the list. A higher page is appended to it, unless
     * page 1 was asked for again before it answered.
     */
    private int page = 1;
    /**
     * The one list handed to the adapter. It is only cleared or appended to, never replaced, and
     * onItemClick indexes into it by adapter position.
     */
    private List<MessageBean.DataBean> mLists = new ArrayList<>();
    /**
     * Built on the first showDialog call and reused after that, so its click listeners are
     * attached only once.
     */
    Dialog dialog;

    /**
     * Filter sent with every request; the dialog sets it to "all", "borrow", "return" or "system".
     */
    String type = "all";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come before initTitle and initView, which touch the bound views.
        ButterKnife.bind(this);
        initTitle("消息中心");
        setNormalBackImage();

        Drawable drawable = getResources().getDrawable(R.drawable.selector_xiala);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTv.setCompoundDrawables(null, null, drawable, null);
        // The trailing space leaves a gap between the label and the drawable on its right; each
        // filter label keeps it.
        rightTv.setText("全部 ");
        rightTv.setVisibility(View.VISIBLE);
        initView();
    }

    /**
     * Wires the list and its listeners, then loads page 1 through onRefresh, the same path a swipe
     * takes.
     */
    void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newstate) {
                super.onScrollStateChanged(recyclerView, newstate);
                // More data is asked for only when scrolling stops on the final row. With 10 rows,
                // lastVisibleItem 9 gives 9 + 1 == 10, so page becomes 2.
                if (newstate == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                        // Raised before getData, which reads page; the callback lowers it again if
                        // that page fails.
                        page = page + 1;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取到最后一个可见的item
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this);
        adapter.setOnItemClickListener(MessageActivity.this);
        adapter.setList(mLists);
        recyclerview.setAdapter(adapter);
        // The first load goes through onRefresh so that page is reset to 1 and the answer replaces
        // the list.
        onRefresh();
    }

    @OnClick(R.id.public_right_tv)
    public void onViewClicked() {
        showDialog();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the answer replace the list and makes any next-page answer still
        // pending be dropped in the callback.
        page = 1;
        getData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        // Only "borrow" and "return" have their own screens; any other type, "system" included,
        // opens the system detail screen.
        if (mLists.get(position).getType().equals("borrow")) {
            intent = new Intent(this, MessageDetailActivity.class);
        } else if (mLists.get(position).getType().equals("return")) {
            intent = new Intent(this, MessageDetailReturnActivity.class);
        } else {
            intent = new Intent(this, MessageDetailSystemActivity.class);
        }
        Bundle bundle = new Bundle();
        // Each detail screen reads the item back under the key "data".
        bundle.putSerializable("data", mLists.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void getData() {
        // Captures the page this request asks for, because page may change before the answer
        // arrives and the callback compares the two.
        final int requested = page;
        MHttp.getNotificationAction(String.valueOf(page), type, MessageBean.class, new NovateHttp.HttpResultListener() {

            @Override
            public <T> void httpResult(T t) {
                // The spinner is stopped for every answer, including failures and dropped ones.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // A next page that answers after a refresh or a filter change belongs to the old list.
                if (requested > 1 && page == 1) {
                    return;
                }
                if (t == null) {
                    // A null result means the request produced no response object. The list is
                    // left as it was, and the next scroll asks for the same page again.
                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                    if (requested > 1) {
                        page--;
                    }
                } else {
                    MessageBean bean = (MessageBean) t;
                    // Only code 200 counts as success; otherwise the server's message is shown and
                    // the list is left as it was.
                    if (bean.getCode() != 200) {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                        // Same rollback as for a null result. For example, page 3 answering with
                        // an error sets page back to 2, so the next stop at the end asks for 3
                        // again.
                        if (requested > 1) {
                            page--;
                        }
                    } else {
                        // Page 1 replaces the whole list, so a refresh or filter change drops
                        // earlier pages. The page is the one this request asked for.
                        if (requested == 1) {
                            mLists.clear();
                        }
                        mLists.addAll(bean.getData());
                        // The whole list is redrawn, since page 1 may have replaced every row.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Builds the filter dialog on first use and shows it; later calls only show it again.
     */
    void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // Anchors the dialog to the top-right of the window and sizes it to its content.
            win.setGravity(Gravity.TOP | Gravity.RIGHT);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            // Each option dismisses the dialog, updates the label and type, resets page to 1 and
            // fetches, so the filtered answer replaces the list.
            view.findViewById(R.id.dialog_message_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rightTv.setText("全部 ");
                    type = "all";
                    // page must be reset before getData, which reads it when building the request.
                    page = 1;
                    getData();
                }
            });

            view.findViewById(R.id.dialog_message_today).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rightTv.setText("借出消息 ");
                    type = "borrow";
                    page = 1;
                    getData();
                }
            });

            view.findViewById(R.id.dialog_message_week).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rightTv.setText("还书消息 ");
                    type = "return";
                    page = 1;
                    getData();
                }
            });

            view.findViewById(R.id.dialog_message_one_month).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rightTv.setText("系统消息 ");
                    type = "system";
                    page = 1;
                    getData();
                }
            });
        }
        dialog.show();
    }
}
