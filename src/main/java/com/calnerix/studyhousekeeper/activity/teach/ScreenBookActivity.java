/*
 * Shows the agent bookshelf groups in a three-column grid beside an "all" checkbox and hands the
 * picked filter back to the caller with result code 99, carrying group_id and group_name. The
 * incoming group_id (-1 for all) ticks the checkbox and is given to the adapter; tapping a group
 * returns that group's id and name, while tapping the checkbox returns -1 and "全部". The groups are
 * fetched once at the end of onCreate, after the click listener is set.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.teach.ScreenBookAdapter;
import com.calnerix.studyhousekeeper.bean.teach.AgentBookShelfGroupsBean;
import com.calnerix.studyhousekeeper.http.MHttp;
import com.calnerix.studyhousekeeper.http.NovateHttp;

import java.util.ArrayList;
import java.util.List;

public class ScreenBookActivity extends BaseActivity{

    @BindView(R.id.activity_screenbook_all)
    CheckBox all;
    @BindView(R.id.activity_screenbook_group_recyclerview)
    RecyclerView group_recyclerView;
    private ScreenBookAdapter groupAdapter;
    private List<AgentBookShelfGroupsBean.DataBean> mGroupList =new ArrayList<>();
    int group_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenbook);
        ButterKnife.bind(this);
        initTitle("筛选");
        setNormalBackImage();

        // A missing extra also yields -1, the same as the "all" filter.
        group_id=getIntent().getIntExtra("group_id",-1);
        if (group_id==-1){
            all.setChecked(true);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        groupAdapter=new ScreenBookAdapter(this,group_id);
        group_recyclerView.setHasFixedSize(true);
        group_recyclerView.setLayoutManager(layoutManager);
        group_recyclerView.setAdapter(groupAdapter);

        groupAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mGroupList, the same list handed to the adapter in
                // getGroupData.
                group_id=mGroupList.get(position).getId();
                Intent rIntent=new Intent();
                rIntent.putExtra("group_id",group_id);
                rIntent.putExtra("group_name",mGroupList.get(position).getName());
                setResult(99,rIntent);
                finish();
            }
        });//条目点击事件

        getGroupData();
    }

    /**
     * 获取分组列表
     */
    void getGroupData(){

        // The black mask blocks the screen until the groups arrive; the callback dismisses it
        // first in every case.
        mSVProgressHUD.showWithProgress("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);

        MHttp.getAgentBookShelfGroups(AgentBookShelfGroupsBean.class,new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {

                mSVProgressHUD.dismissImmediately();

                if (t!=null){

                    AgentBookShelfGroupsBean bean= (AgentBookShelfGroupsBean) t;

                    if (bean.getCode()!=200){

                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());

                    }else {

                        // Appends to mGroupList and gives that same list to the adapter; a null
                        // result leaves the grid empty with no message.
                        mGroupList.addAll(bean.getData());
                        groupAdapter.setList(mGroupList);
                        groupAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick(R.id.activity_screenbook_all)
    public void onViewClicked() {
        // The "all" filter is sent as group_id -1 with the name "全部", matching what
        // BLChooseBookActivity treats as all books.
        group_id=-1;
        Intent rIntent=new Intent();
        rIntent.putExtra("group_id",-1);
        rIntent.putExtra("group_name","全部");
        setResult(99,rIntent);
        finish();
    }
}
