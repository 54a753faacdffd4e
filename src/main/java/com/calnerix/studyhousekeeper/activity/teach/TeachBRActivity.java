/*
 * Shows the school bookshelf as a paged three-column grid and lets the user pick books to delete.
 * Each page is fetched from the server and passed to addAdapter, which creates, replaces or
 * appends the adapter's list depending on the page number. A long press puts the adapter into
 * delete mode. While in that mode, item clicks keep mDeleteList in step with each book's choose
 * flag. The bottom button reads its own label to decide between sending a comma-joined id list for
 * deletion and opening the book chooser for a result. A successful delete or a chooser result of
 * 101 refreshes the grid.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.teach.TeachBRAdapter;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.bean.teach.BookParentBean;
import com.calnerix.studyhousekeeper.bean.teach.SchoolBookShelfBookListBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.view.recycleview.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own paging callback (setOnRecyclerViewClick) and as the adapter's click and
 * long-click listener.
 */
public class TeachBRActivity extends BaseActivity implements MyRecycleView.OnLoadingClickLinstener, TeachBRAdapter.OnItemClick, TeachBRAdapter.OnItemLongClick {
    @BindView(R.id.activity_teachbr_recycleview)
    MyRecycleView recycleview;
    @BindView(R.id.activity_teachbr_complete)
    TextView complete;
    private TeachBRAdapter adapter;
    /**
     * One-based page sent with each fetch; 1 means the fetched list replaces the grid, any other
     * value appends to it.
     */
    private int page = 1;
    private List<BookParentBean> mList = new ArrayList<>();
    /**
     * Books marked for deletion; itemClick's contains checks keep each book in it at most once,
     * and it is emptied on cancel and after a successful delete.
     */
    private ArrayList<BookParentBean> mDeleteList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachbr);
        ButterKnife.bind(this);
        initTitle("校园书房");
        setNormalBackImage();
        // The right-hand title acts as the cancel button for delete mode, so it stays hidden until
        // itemLongClick shows it.
        setRightTitleAndColor("取消", R.color.white);
        rightTextView.setVisibility(View.GONE);
        // The loading state started here is ended by stopLoad in the fetch callback.
        recycleview.startLoad();
        getSchoolBookShelfBookList();
    }

    private void addAdapter(List<BookParentBean> mLists) {
        // The adapter is built only once, on the first page; later page-1 results (refreshes)
        // replace its list instead of building a new grid.
        if (page == 1 && adapter == null) {
            adapter = new TeachBRAdapter(this, mLists, R.layout.item_activity_teachbr, this, this);
            adapter.setMaxNum(9);
            recycleview.setNeedLoadingMore(true);
            recycleview.setAdapterGridViewVertical(3);
            recycleview.setAdapter(adapter);
            recycleview.setNotShowViewBg(true);
            recycleview.setOnLoadingClick(this);
        } else if (page == 1) {
            adapter.setList(mLists);
        } else {
            adapter.addListMore(mLists);
        }

    }


    @Override
    public void setOnRecyclerViewClick(boolean type, int pager) {
        // The page number from the recycle view is stored before fetching so the request asks for
        // that page; the boolean is not used.
        page = pager;
        getSchoolBookShelfBookList();
    }


    @OnClick({R.id.public_right_tv, R.id.activity_teachbr_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel leaves delete mode: the selection is dropped, the button goes back to its
            // add-books label and icon, and cancel hides again.
            case R.id.public_right_tv:
                mDeleteList.clear();
                adapter.setDelete(false);
                adapter.notifyDataSetChanged();
                complete.setText("从书库加书");
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_shukutianjia);
                // setCompoundDrawables draws a drawable only within its bounds, so without
                // setBounds the icon would have zero size and not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                complete.setCompoundDrawables(drawable, null, null, null); //设置左图标
                rightTextView.setVisibility(View.GONE);
                break;
            case R.id.activity_teachbr_complete:
                // The button's label is the only record of delete mode, so this text must match
                // what itemLongClick sets.
                if (complete.getText().toString().equals("删除")) {
                    deleteBooks();
                } else {
                    // Request code 100 pairs with the check in onActivityResult.
                    startActivityForResult(new Intent(this, BLChooseBookActivity.class), 100);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's result code 101 triggers a reload; any other result leaves the grid
        // as it is.
        if (requestCode == 100 && resultCode == 101) {
            recycleview.onRefresh();
        }
    }

    void getSchoolBookShelfBookList() {
        MHttp.getSchoolBookShelfBookList(String.valueOf(page), SchoolBookShelfBookListBean.class, new NovateHttp.HttpResultListener() {


            @Override
            public <T> void httpResult(T t) {
                // Loading stops whatever the outcome; a null result changes nothing else.
                recycleview.stopLoad();
                if (t != null) {
                    SchoolBookShelfBookListBean bean = (SchoolBookShelfBookListBean) t;
                    // A non-200 code shows the server message and keeps the current grid.
                    if (bean.getCode() != 200) {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    } else {
                        addAdapter(bean.getData());
                    }
                }
            }
        });
    }

    void deleteBooks() {
        // With nothing selected, the user gets a prompt and no request is sent.
        if (mDeleteList.size() == 0) {
            mSVProgressHUD.showInfoWithStatus("请选择要删除的书籍");
            return;
        }
        // Ids are joined with commas and no trailing comma, so ids 4, 7 and 9 become "4,7,9" and a
        // single id 4 stays "4".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mDeleteList.size(); i++) {
            stringBuffer.append(mDeleteList.get(i).getId());
            if (i < mDeleteList.size() - 1) stringBuffer.append(",");
        }
        // The black-masked progress HUD blocks input until the callback dismisses it first thing.
        mSVProgressHUD.showWithProgress("正在删除中", SVProgressHUD.SVProgressHUDMaskType.Black);
        MHttp.schoolBookShelfDeleteBook(stringBuffer.toString(), BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                recycleview.stopLoad();
                if (t != null) {
                    BaseBean bean = (BaseBean) t;
                    if (bean.getCode() != 200) {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    } else {
                        // On success the selection is cleared and delete mode ended before the
                        // reload, which starts again from page 1.
                        mDeleteList.clear();
                        adapter.setDelete(false);
                        adapter.notifyDataSetChanged();
                        recycleview.onRefresh();
                        // The button and cancel control are reset exactly as in the cancel branch
                        // of onViewClicked.
                        complete.setText("从书库加书");
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_shukutianjia);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        complete.setCompoundDrawables(drawable, null, null, null); //设置左图标
                        rightTextView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void itemClick(int position) {
        // The item's choose flag is read as it stands when this callback runs; chosen books are
        // added if absent and unchosen ones removed if present, so repeated clicks never duplicate
        // entries.
        if (adapter.getList().get(position).isChoose()) {
            if (!mDeleteList.contains(adapter.getList().get(position)))
                mDeleteList.add(adapter.getList().get(position));
        } else {
            if (mDeleteList.contains(adapter.getList().get(position)))
                mDeleteList.remove(adapter.getList().get(position));
        }
    }

    @Override
    public void itemLongClick(int position) {
        // A long press on any item enters delete mode; the position is ignored. The label "删除" set
        // here is what onViewClicked checks to route the button to deleteBooks.
        adapter.setDelete(true);
        adapter.notifyDataSetChanged();
        complete.setText("删除");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_shanchu);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        complete.setCompoundDrawables(drawable, null, null, null); //设置左图标
        rightTextView.setVisibility(View.VISIBLE);
    }
}
