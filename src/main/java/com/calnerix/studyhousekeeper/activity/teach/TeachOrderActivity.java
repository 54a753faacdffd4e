/*
 * Shows the teacher's orders under two radio-button tabs, waiting and delivered. Each tab is a
 * TeachOrderFragment given status "1" or "2". The group's listener switches the visible fragment
 * through switchFragment and slides an indicator image between tab positions. The counts for both
 * tabs are fetched and written into the tab labels. A result for request 100 with RESULT_OK
 * reloads the counts and refreshes the list in the tab that int_current_index names.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.teach.TeachOrderCountBean;
import com.calnerix.studyhousekeeper.fragment.teach.TeachOrderFragment;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

public class TeachOrderActivity extends BaseActivity {
    @BindView(R.id.activity_teach_order_wait)
    RadioButton wait_rb;
    @BindView(R.id.activity_teach_order_already)
    RadioButton already_rb;
    @BindView(R.id.activity_teach_order_rg)
    RadioGroup radiogroup;
    @BindView(R.id.activity_teach_order_index)
    ImageView index;
    private int width;
    private int int_img_width;
    /**
     * Starts as a fresh Fragment that is never added, so the first switchFragment call has
     * something to hide.
     */
    private Fragment currentFragment = new Fragment();// 定义一个当前正在显示的Fragment
    private int int_img_offset = 0;// 图片的偏移量
    /**
     * Index of the selected tab (0 waiting, 1 delivered); it is the start point of the next slide
     * and picks which list onActivityResult refreshes.
     */
    private Integer int_current_index = 0;
    TeachOrderFragment waitFragment;
    TeachOrderFragment alreadyFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("我的订单");
        setNormalBackImage();
        // Fragments that a recreation brought back know no status: the tabs below add new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // commitNow applies each removal at once, so the old fragments are gone before the
            // tabs add new ones.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        waitFragment = new TeachOrderFragment();
        waitFragment.setStatus("1");
        alreadyFragment = new TeachOrderFragment();
        alreadyFragment.setStatus("2");
        // 获取屏幕的分辨率
        DisplayMetrics dmetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dmetrics);
        width = dmetrics.widthPixels;
        // index是那个图片导航条.这里首先要获取图片的宽度
        int_img_width = index.getDrawable().getIntrinsicWidth();
        // The indicator starts half a tab-third into the screen; on a 1080 px wide screen the
        // offset is 1080 / 3 / 2 = 180 px.
        int_img_offset = width / 3 / 2;
        // 使用Matrix对图片做一个矩阵运算.在这里做偏移
        Matrix matrix = new Matrix();
        // The image matrix puts the indicator at its first-tab position before any animation runs.
        matrix.postTranslate(int_img_offset, 0);
        index.setImageMatrix(matrix);


        // 给RadioGroup设置监听事件（用于实现Tab切换和导航条动画）
        radiogroup
                .setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        // 默认：代表点击了第一个TabButton
        ((RadioButton) radiogroup.getChildAt(0)).performClick();
        getOrderCountTask();
    }

    /**
     * Commits the switch to the waiting tab and keeps both radio buttons' checked states in line
     * with it.
     */
    void setWaitFragment() {
        switchFragment(waitFragment).commit();
        wait_rb.setChecked(true);
        already_rb.setChecked(false);
    }

    void setAlreadyFragment() {
        switchFragment(alreadyFragment).commit();
        wait_rb.setChecked(false);
        already_rb.setChecked(true);
    }

    // 定义切换Fragment的方法
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On first use the target is added under its class name as tag; both tabs share one class,
        // so both fragments get the same tag.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.activity_teach_order_fragment, targetFragment,
                    targetFragment.getClass().getName());
        } else {
            // An already added target is shown again while the current one is hidden, so each
            // fragment keeps its state between switches.
            transaction.hide(currentFragment).show(targetFragment);
        }
        // currentFragment changes before the caller commits, so the next switch hides this target.
        currentFragment = targetFragment;
        return transaction;
    }

    public void getOrderCountTask() {
        YHttp.getTeachOrderCount(TeachOrderCountBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                if (t != null) {
                    TeachOrderCountBean bean = (TeachOrderCountBean) t;
                    if (bean.getCode() == 200) {
                        // Labels take the form "待送货(3)"; a non-200 or null reply leaves them
                        // unchanged.
                        wait_rb.setText("待送货(" + bean.getData().getWaitCount() + ")");
                        already_rb.setText("已送货(" + bean.getData().getFinishCount() + ")");
                    }
                }
            }
        });
    }

    private class MyOnCheckedChangeListener implements
            RadioGroup.OnCheckedChangeListener {
        /**
         * Distance between two tab positions, computed once: with a 180 px offset and a 60 px
         * image it is 180 * 2 + 60 = 420 px.
         */
        int int_one_width = int_img_offset * 2 + int_img_width;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int int_indexId = 0;
            switch (checkedId) {
                case R.id.activity_teach_order_wait:
                    int_indexId = 0;
                    setWaitFragment();
                    break;
                case R.id.activity_teach_order_already:
                    int_indexId = 1;
                    setAlreadyFragment();
                    break;
                default:
                    break;
            }

            // 动画
            Animation animation = new TranslateAnimation(int_one_width
                    * int_current_index, int_one_width * int_indexId, 0, 0);
            // Updated only after the animation is built, because the start position needs the old
            // index.
            int_current_index = int_indexId;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            index.startAnimation(animation);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                getOrderCountTask();
                // Only the visible tab's list is refreshed; the other tab keeps its current data.
                if (int_current_index == 0) waitFragment.freshList();
                else alreadyFragment.freshList();
            }
        }

    }
}
