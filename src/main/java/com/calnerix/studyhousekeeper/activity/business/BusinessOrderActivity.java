/*
 * Shows an orders screen with two tabs, each a BusinessOrderListFragment given a status of "0" or
 * "1", placed in one container and switched by hiding and showing. A change in the radio group
 * refreshes the chosen list, switches the fragment and slides an indicator image under the tabs.
 * Order counts are fetched into the tab labels at start and again when a child screen answers
 * request 100 with result 101, which also refreshes the current tab's list. The right title icon
 * opens the settings screen.
 */
package com.calnerix.studyhousekeeper.activity.business;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.bean.business.BusinessOrderNumBean;
import com.calnerix.studyhousekeeper.fragment.business.BusinessOrderListFragment;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

public class BusinessOrderActivity extends BaseActivity {
    @BindView(R.id.activity_business_order_uncertain)
    RadioButton uncertain_rb;
    @BindView(R.id.activity_business_order_all)
    RadioButton all_rb;
    @BindView(R.id.activity_business_order_rg)
    RadioGroup radiogroup;
    @BindView(R.id.activity_business_order_index)
    ImageView index;


    private int width;
    /**
     * A placeholder that is never added, so the first switch has something to hide; afterwards it
     * holds the last tab that was switched to.
     */
    private Fragment currentFragment = new Fragment();
    private int int_img_width;
    private int int_img_offset = 0;

    BusinessOrderListFragment uncertainFragment;
    BusinessOrderListFragment allFragment;

    /**
     * Tab index, 0 for the first tab and 1 for the second; it sets where the indicator animation
     * starts.
     */
    private Integer int_current_index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        initTitle("我的订单");
        setNormalBackImage();
        // The back button is hidden on this screen.
        back.setVisibility(View.GONE);
        setRightImageView1(R.mipmap.ic_set);


        // Fragments that a recreation brought back know no status: the tabs below add new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        uncertainFragment = new BusinessOrderListFragment();
        uncertainFragment.setStatus("0");
        allFragment = new BusinessOrderListFragment();
        allFragment.setStatus("1");

        DisplayMetrics dmetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dmetrics);

        width = dmetrics.widthPixels;

        int_img_width = index.getDrawable().getIntrinsicWidth();// 是图片固有的宽度；
        // Half of one third of the screen width; for a 1080 px screen this is 1080 / 3 / 2 = 180.
        int_img_offset = (width / 3 / 2);// 移动哪长的多少

        Matrix matrix = new Matrix();
        // The indicator starts shifted right by that offset.
        matrix.postTranslate(int_img_offset, 0);
        index.setImageMatrix(matrix);


        // The listener is set before the first button is clicked, so that click adds the first
        // tab's fragment; it is also created only after the offset and image width are known,
        // because its step width is computed when it is built.
        radiogroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());


        ((RadioButton) radiogroup.getChildAt(0)).performClick();

        rightImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BusinessOrderActivity.this, BusinessSettingActivity.class));
            }
        });
        getOrderNumTask();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == 101) {
            getOrderNumTask();
            if (int_current_index == null)
                return;
            // Index 0 refreshes the first tab's list; any other index refreshes the second tab's
            // list.
            if (int_current_index ==0) {
                uncertainFragment.freshList();
            }else {
                allFragment.freshList();
            }

        }

    }

    public void getOrderNumTask() {
        YHttp.GetOrderNum(BusinessOrderNumBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                if (t != null) {
                    BusinessOrderNumBean bean = (BusinessOrderNumBean) t;
                    if (bean.getCode() == 200) {
                        // Both labels show their counts in parentheses; a null reply or a code
                        // other than 200 leaves the labels unchanged.
                        uncertain_rb.setText("待确定(" + bean.getData().getCount() + ")");
                        all_rb.setText("全部(" + bean.getData().getTotalCount() + ")");
                    }
                }
            }
        });
    }


    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * One indicator step, fixed when the listener is built; with an offset of 180 and a 40 px
         * image it is 180 * 2 + 40 = 400.
         */
        int int_one_width = int_img_offset * 2 + int_img_width;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int int_indexId = 0;
            switch (checkedId) {
                case R.id.activity_business_order_uncertain:
                    int_indexId = 0;
                    // The list is refreshed before its fragment is switched in.
                    uncertainFragment.freshList();
                    setUnCertainFragment();
                    break;

                case R.id.activity_business_order_all:
                    int_indexId = 1;
                    allFragment.freshList();
                    setAllFragment();;
                    break;
                default:
                    break;
            }

            Animation animation;
            // Slides from the old tab's position to the new tab's; going from tab 0 to tab 1 with
            // a step of 400 moves the image from 0 to 400.
            animation = new TranslateAnimation(int_one_width * int_current_index, int_one_width * int_indexId, 0, 0);

            // Updated only after the animation is built, so the animation starts from the previous
            // tab.
            int_current_index = int_indexId;
            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(300);
            index.startAnimation(animation);


        }
    }

    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On its first use a fragment is added and tagged with its class name; after that it is
        // only shown again.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            transaction.add(R.id.activity_business_order_fragment, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        currentFragment = targetFragment;
        // The transaction is returned uncommitted, and each caller commits it.
        return transaction;
    }

    void setUnCertainFragment(){
        switchFragment(uncertainFragment).commit();
        // Keeps both buttons in step with the fragment on screen, including when this method is
        // called directly.
        uncertain_rb.setChecked(true);
        all_rb.setChecked(false);
    }

    void setAllFragment(){
        switchFragment(allFragment).commit();
        uncertain_rb.setChecked(false);
        all_rb.setChecked(true);
    }


}
