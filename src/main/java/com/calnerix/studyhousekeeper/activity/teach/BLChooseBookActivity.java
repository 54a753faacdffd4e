/*
 * Lets the user page through the agent bookshelf's books (all of them, one group, or a keyword
 * search), tick books, and add the ticked ones to the school bookshelf, returning them to the
 * caller. Each of the three fetch methods sends the shared page field to the server and hands the
 * data to addAdapter, which marks already chosen books through disposeData, then builds, refills
 * or extends the adapter, and outside search mode keeps the shown list in mList so cancelling a
 * search can put it back. mIdList holds the chosen books across every list shown, and itemClick
 * keeps it in step with each item's choose flag. The group filter comes back from
 * ScreenBookActivity as request 100 with result 99, and a successful add returns result 101 with
 * mIdList under "data".
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.teach.BLChooseBookAdapter;
import com.calnerix.studyhousekeeper.bean.BaseBean;
import com.calnerix.studyhousekeeper.bean.teach.AgentBookShelfBookListBean;
import com.calnerix.studyhousekeeper.bean.teach.AgentBookShelfGroupBooksBean;
import com.calnerix.studyhousekeeper.bean.teach.BookParentBean;
import com.calnerix.studyhousekeeper.bean.teach.SearchBookShelfBookBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.view.recycleview.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择代理书架图书
 */

public class BLChooseBookActivity extends BaseActivity implements MyRecycleView.OnLoadingClickLinstener,Animation.AnimationListener,BLChooseBookAdapter.OnItemClick{

    @BindView(R.id.activity_blchoosebook_recycleview)
    MyRecycleView activityBlchoosebookRecycleview;
    @BindView(R.id.activity_blchoosebook_search_ll)
    LinearLayout activityBlchoosebookSearchLl;
    @BindView(R.id.activity_blchoosebook_option_ll)
    RelativeLayout activityBlchoosebookOptionLl;
    @BindView(R.id.activity_blchoosebook_num)
    TextView activityBlchoosebookNum;
    @BindView(R.id.activity_blchoosebook_search_et)
    EditText activityBlchoosebookSearchEt;
    /**
     * Page number sent with every list request; each place that starts a new list sets it and the
     * recycler's pager to 1 together.
     */
    private int page = 1;
    /**
     * Built by the first successful page-1 response, so it stays null until one arrives.
     */
    private BLChooseBookAdapter adapter;
    private boolean isSearch;//判断是否处于搜索状态
    private int group_id = -1;//筛选的条件id 默认-1表示全部
    Animation animation_in_left;//左侧进入动画（取消搜索时执行）
    Animation animation_in_right;//右侧动画
    /**
     * out_left hides the option bar when it ends and out_right hides the search bar, as decided in
     * onAnimationEnd.
     */
    Animation animation_out_left;
    Animation animation_out_right;

    private List<BookParentBean> mList = new ArrayList<>();//未搜索时保留的最后一份数据list
    /**
     * Books chosen so far, kept across paging, group changes and searches and matched by id;
     * declared as ArrayList so it can be put into the result Bundle with putSerializable.
     */
    private ArrayList<BookParentBean> mIdList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blchoosebook);
        ButterKnife.bind(this);
        initTitle("选择书籍");
        setNormalBackImage();

        // All four animations report to this activity, and onAnimationEnd tells them apart by
        // identity.
        animation_in_left = AnimationUtils.loadAnimation(this, R.anim.anim_bl_in_left);
        animation_in_left.setAnimationListener(this);

        animation_in_right = AnimationUtils.loadAnimation(this, R.anim.anim_bl_in_right);
        animation_in_right.setAnimationListener(this);

        animation_out_left = AnimationUtils.loadAnimation(this, R.anim.anim_bl_out_left);
        animation_out_left.setAnimationListener(this);

        animation_out_right = AnimationUtils.loadAnimation(this, R.anim.anim_bl_out_right);
        animation_out_right.setAnimationListener(this);
        // Shows the loading state and fetches page 1 of all books; each response callback calls
        // stopLoad.
        activityBlchoosebookRecycleview.startLoad();
        getMyAllBooks();
    }


    /**
     * 添加适配器
     */
    private void addAdapter(List<BookParentBean> mLists) {
        // Ticks are set before the list reaches the adapter, so chosen books stay marked across
        // paging and re-fetches.
        disposeData(mLists);
        // The first page-1 result wires the recycler once (3 columns, load-more, click callback);
        // later page-1 results from a new filter or search replace the list, and any other page is
        // appended.
        if (page == 1 && adapter == null) {

            adapter = new BLChooseBookAdapter(this, mLists, R.layout.item_activity_blchoosebook,this);
            adapter.setMaxNum(9);

            activityBlchoosebookRecycleview.setNeedLoadingMore(true);

            activityBlchoosebookRecycleview.setAdapterGridViewVertical(3);

            activityBlchoosebookRecycleview.setAdapter(adapter);

            activityBlchoosebookRecycleview.setNotShowViewBg(true);

            activityBlchoosebookRecycleview.setOnLoadingClick(this);

        } else if (page == 1) {

            adapter.setList(mLists);

        } else {

            adapter.addListMore(mLists);
        }

        if (!isSearch) {//判断是否进行了搜索,如果未搜索,保留最后一份list数据
            mList = adapter.getList();
        }
    }


    /**
     * 加载列表时回调此方法
     */
    @Override
    public void setOnRecyclerViewClick(boolean type, int pager) {
        // The recycler's pager is the source of the page number. Every new list below sets both the
        // pager and this field to 1, so load-more continues from page 2; cancelling a search sets
        // the pager to the last page of the list it puts back.
        page = pager;//获取当前加载的页数
        // Search mode wins over the group filter; outside search, group_id -1 means all books.
        if (isSearch) {
            //加载更多搜索。。。
            getBooksForKeyword();
        } else {
            //全部书目
            if (group_id == -1) {

                getMyAllBooks();
            } else {
                //筛选
                getBooksForGroup(group_id);
            }
        }


    }

    /**
     * 获取全部代理书架图书列表
     */
    void getMyAllBooks() {
        // stopLoad ends the loading state whatever the outcome; a null result is dropped without a
        // message here, and a non-200 code shows the server message and leaves the list unchanged.
        MHttp.getAgentBookShelfBookList(String.valueOf(page), AgentBookShelfBookListBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                activityBlchoosebookRecycleview.stopLoad();

                if (t != null) {

                    AgentBookShelfBookListBean bean = (AgentBookShelfBookListBean) t;

                    if (bean.getCode() != 200) {

                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());

                    } else {

                        addAdapter(bean.getData());
                    }
                }
            }
        });
    }

    /**
     * 获取代理书架分组图书列表
     *
     * @param group_id 分组id
     */
    void getBooksForGroup(int group_id) {
        // Same flow as getMyAllBooks, with the group id sent as a string beside the page; the
        // parameter hides the field of the same name.
        MHttp.getAgentBookShelfGroupBooks(String.valueOf(page), String.valueOf(group_id), AgentBookShelfGroupBooksBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                activityBlchoosebookRecycleview.stopLoad();

                if (t != null) {

                    AgentBookShelfGroupBooksBean bean = (AgentBookShelfGroupBooksBean) t;

                    if (bean.getCode() != 200) {

                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());

                    } else {

                        addAdapter(bean.getData());
                    }
                }
            }
        });
    }

    /**
     * 搜索书架图书
     */
    void getBooksForKeyword() {
        // The keyword is read from the search box at call time, so load-more pages use whatever
        // text is in it then; unlike the other fetches, a null result shows a network error.
        MHttp.searchBookShelfBook(String.valueOf(page), activityBlchoosebookSearchEt.getText().toString(), SearchBookShelfBookBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                activityBlchoosebookRecycleview.stopLoad();

                if (t == null) {

                    mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                } else {

                    SearchBookShelfBookBean bean = (SearchBookShelfBookBean) t;

                    if (bean.getCode() != 200) {

                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    } else {

                        addAdapter(bean.getData());
                    }

                }
            }
        });
    }

    /**
     * 将选中的书目添加至学校书架
     *
     */

    void schoolBookShelfAddBook() {

        // With nothing chosen the user is prompted and no request is sent.
        if (mIdList.size()==0){

            mSVProgressHUD.showInfoWithStatus("请选择要添加的书籍");
        }else {

            StringBuffer stringBuffer=new StringBuffer();

            // Joins the chosen ids with commas and no trailing comma, e.g. ids 3, 8 and 12 give
            // "3,8,12".
            for (int i=0;i<mIdList.size();i++){

                stringBuffer.append(mIdList.get(i).getId());
                if (i<mIdList.size()-1){
                    stringBuffer.append(",");
                }
            }

            // The black mask blocks the screen until the response arrives.
            mSVProgressHUD.showWithProgress("正在添加中", SVProgressHUD.SVProgressHUDMaskType.Black);

            MHttp.schoolBookShelfAddBook(stringBuffer.toString(), BaseBean.class, new NovateHttp.HttpResultListener() {
                @Override
                public <T> void httpResult(T t) {

                    mSVProgressHUD.dismissImmediately();
                    activityBlchoosebookRecycleview.stopLoad();
                    if (t==null){
                        mSVProgressHUD.showErrorWithStatus("网络连接发生错误");
                    }else {

                        BaseBean bean= (BaseBean) t;

                        if (bean.getCode()!=200){
                            mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                        }else {

                            // On success the whole chosen book objects, not only their ids, go
                            // back to the caller under "data" with result code 101, and the screen
                            // closes.
                            Intent rIntent=new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("data",mIdList);
                            rIntent.putExtras(bundle);
                            setResult(101,rIntent);
                            finish();
                        }
                    }
                }
            });
        }

    }

    /**
     * 表示动画开始时被调用
     */
    @Override
    public void onAnimationStart(Animation animation) {

        // Any of the four animations makes both bars visible while it runs, so the outgoing bar is
        // still drawn as it slides out; onAnimationEnd then hides the one that left.
        activityBlchoosebookSearchLl.setVisibility(View.VISIBLE);

        activityBlchoosebookOptionLl.setVisibility(View.VISIBLE);

    }

    /**
     * 表示动画完成时被调用
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        // Outgoing animations set their bar GONE at the end and incoming ones leave theirs
        // VISIBLE.
        if (animation == animation_out_left) {

            activityBlchoosebookOptionLl.setVisibility(View.GONE);
        }

        if (animation == animation_in_right) {

            activityBlchoosebookSearchLl.setVisibility(View.VISIBLE);
        }

        if (animation == animation_out_right) {

            activityBlchoosebookSearchLl.setVisibility(View.GONE);
        }

        if (animation == animation_in_left) {

            activityBlchoosebookOptionLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 表示动画重复时被调用
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /*
        处理软键盘搜索逻辑
     */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Enter anywhere in this activity runs a fresh keyword search and is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            // The keyboard is hidden only when the input method is active.
            if (imm.isActive()) {

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }


            // Resetting both the pager and page to 1 makes the results replace the list instead of
            // being appended, and lets load-more go on from page 2.
            activityBlchoosebookRecycleview.setPager(1);
            page=1;
            activityBlchoosebookRecycleview.startLoad();
            getBooksForKeyword();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void itemClick(int position) {
        // Finds where the clicked book's id sits in mIdList (-1 if absent); then the item's choose
        // flag decides: chosen and absent means add, unchosen and present means remove. Example:
        // chosen ids [4, 7], the user unticks 7, temp becomes 1 and that entry is removed. This
        // path never adds a second entry for an id.
        int temp=-1;
        int positionId=adapter.getList().get(position).getId();
        for (int i=0;i<mIdList.size();i++){
            if (positionId==mIdList.get(i).getId()){
                temp=i;
            }
        }
        if (adapter.getList().get(position).isChoose()){
                if (temp==-1){
                    mIdList.add(adapter.getList().get(position));
                }
        }else {
            if (temp!=-1){
                mIdList.remove(temp);
            }
        }
    }

    @OnClick({R.id.activity_blchoosebook_search, R.id.activity_blchoosebook_cancel, R.id.activity_blchoosebook_num, R.id.activity_blchoosebook_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only switches the bars; no request is sent until Enter is pressed in
            // dispatchKeyEvent.
            case R.id.activity_blchoosebook_search:
                isSearch = true;//处于搜索状态

                activityBlchoosebookOptionLl.startAnimation(animation_out_left);

                activityBlchoosebookSearchLl.startAnimation(animation_in_right);
                break;
            case R.id.activity_blchoosebook_cancel://取消 回到全部数据
                isSearch = false;//非搜索状态

                //左-->右
                activityBlchoosebookOptionLl.startAnimation(animation_in_left);

                //右-->左
                activityBlchoosebookSearchLl.startAnimation(animation_out_right);

                activityBlchoosebookSearchEt.setText("");

                // Clears the restored list's ticks and re-marks the books still chosen (a search
                // may have added or removed some) before it is shown.
                for (BookParentBean bean : mList) bean.setChoose(false);
                disposeData(mList);

                // The list shown before searching comes back without a request.
                adapter.setList(mList);
                // Load-more goes on after the restored list's last page of 9.
                activityBlchoosebookRecycleview.setPager((mList.size() + 8) / 9);

                break;
            // Passes the current group_id so the filter screen can tick "all" when it is -1; its
            // answer comes back in onActivityResult.
            case R.id.activity_blchoosebook_num:

                Intent intent = new Intent(BLChooseBookActivity.this, ScreenBookActivity.class);
                intent.putExtra("group_id", group_id);
                startActivityForResult(intent, 100);
                break;
            case R.id.activity_blchoosebook_complete://完成选择图书 -提交服务器

                schoolBookShelfAddBook();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request or result code leaves the filter and the list as they were.
        if (requestCode == 100 && resultCode == 99) {

            // The returned name is shown on the filter button; both branches restart from page 1
            // so the new results replace the list.
            group_id = data.getIntExtra("group_id", -1);

            activityBlchoosebookNum.setText(data.getStringExtra("group_name"));
            if (group_id == -1) {
                activityBlchoosebookRecycleview.setPager(1);//默认页数从第一页开始
                page = 1;
                activityBlchoosebookRecycleview.startLoad();
                getMyAllBooks();
            } else {

                activityBlchoosebookRecycleview.setPager(1);
                page = 1;
                activityBlchoosebookRecycleview.startLoad();

                getBooksForGroup(group_id);
            }

        }
    }

    /**
     * 将已选中的书目在列表中标记为选中
     */
    private void disposeData(List<BookParentBean> mLists){
        // Only sets flags to true; clearing stale ticks is up to the caller, as the search-cancel
        // branch does before calling this. Every chosen id is compared with every listed book,
        // e.g. 3 chosen and 9 listed give 27 comparisons.
        if (mIdList.size()>0&&mLists.size()>0){
            for (int i=0;i<mIdList.size();i++){
                int iId=mIdList.get(i).getId();
                for (int j=0;j<mLists.size();j++){
                    if (iId==mLists.get(j).getId()){
                        mLists.get(j).setChoose(true);
                    }
                }
            }
        }
    }
}
