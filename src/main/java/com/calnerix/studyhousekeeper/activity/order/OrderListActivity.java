/*
 * Shows orders on two pages, borrow orders and return orders, each a fragment in a ViewPager,
 * under a radio-button tab bar whose indicator image slides to the selected tab. Swipes and tab
 * checks stay in step: a page change clicks the matching radio button, and the check change moves
 * the pager and animates the indicator. The title bar's right text opens a filter popup that is
 * rebuilt on each opening but reuses the tag lists and adapters held in fields. Tag taps come back
 * through itemClick, and confirming asks the current page's fragment for page 1 with the keyword,
 * timeby and readtime values.
 */
package com.calnerix.studyhousekeeper.activity.order;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.adapter.TagAdapter;
import com.calnerix.studyhousekeeper.adapter.order.FilterTagAdapter;
import com.calnerix.studyhousekeeper.bean.Base_Id_Name_Bean;
import com.calnerix.studyhousekeeper.fragment.order.BorrowFragment;
import com.calnerix.studyhousekeeper.fragment.order.ReturnFragment;
import com.calnerix.studyhousekeeper.view.tagViewLayout.TagViewLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements FilterTagAdapter.TagCheckClickListener,
        View.OnClickListener {

    @BindView(R.id.activity_orderlist_borrow)
    RadioButton borrow_rb;
    @BindView(R.id.activity_orderlist_return)
    RadioButton return_rb;
    @BindView(R.id.activity_orderlist_rg)
    RadioGroup radiogroup;
    @BindView(R.id.activity_orderlist_index)
    ImageView index;
    @BindView(R.id.activity_orderlist_vp)
    ViewPager viewpager;

    /**
     * Page order matters: index 0 is the borrow fragment and index 1 the return fragment, matching
     * the radio group's child order, the check listener's id mapping and the confirm handler's
     * index test.
     */
    List<Fragment> mlist = new ArrayList<>();
    BorrowFragment borrowFragment;
    ReturnFragment returnFragment;

    /**
     * Screen width in pixels, set in initView.
     */
    private int width;
    private int int_img_width;
    /**
     * Half of a third of the screen width, so a 1080 px wide screen gives 180.
     */
    private int int_img_offset = 0;//动画图片偏移量
    private int int_current_index = 0;//当前页卡编号

    TagAdapter adapter;
    PopupWindow filterPopup;

    /**
     * Each tag list has a Temp twin filled by addAll, which copies references to the same bean
     * objects, so choices set through one list show through the other; the adapters are built on
     * the Temp lists.
     */
    List<Base_Id_Name_Bean.DataBean> timeTagList = new ArrayList<>();
    List<Base_Id_Name_Bean.DataBean> timeTempTagList = new ArrayList<>();
    List<Base_Id_Name_Bean.DataBean> belongTagList = new ArrayList<>();
    List<Base_Id_Name_Bean.DataBean> belongTempTagList = new ArrayList<>();
    List<Base_Id_Name_Bean.DataBean> readtimeTagList = new ArrayList<>();
    List<Base_Id_Name_Bean.DataBean> readtimeTempTagList = new ArrayList<>();

    FilterTagAdapter timeTagAdapter;
    FilterTagAdapter testtypeTagAdapter;
    FilterTagAdapter belongTagAdapter;
    FilterTagAdapter readtimeTagAdapter;
    /**
     * Expand state for each tag block; each popup opening starts collapsed.
     */
    boolean timeFlag;
    boolean typeFlag;
    boolean belongFlag;
    boolean readtimeFlag;
    ImageView timeMore;
    ImageView belongMore;
    ImageView readMore;

    /**
     * Filter values sent on confirm: timeby and readtime stay null until a tag is tapped and
     * become empty strings after a reset.
     */
    String keyword;
    String timeby;
    String readtime;
    /**
     * comeshowIndex is the start page from the intent; filterIndex is the page the current filter
     * values were set for, which showPopupWindow compares with the shown page.
     */
    int comeshowIndex;
    int filterIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("订单列表");
        setRightTitleAndColor("筛选", null);
        setNormalBackImage();
        //fragment
        borrowFragment = new BorrowFragment();
        returnFragment = new ReturnFragment();
        mlist.add(borrowFragment);
        mlist.add(returnFragment);
        //里面布局list
        initTimeList();
        initBelongList();
        initReadTimeList();

        // Pager adapter over mlist, so page positions follow mlist order.
        adapter = new TagAdapter(getSupportFragmentManager(), mlist);
        viewpager.setAdapter(adapter);

        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        width = dm.widthPixels;

        /*获取动画图片的宽度*/
        int_img_width = index.getDrawable().getIntrinsicWidth();
        /*计算偏移量*/
        int_img_offset = (width / 3) / 2;
        /*设置图片偏移的初始位置*/
        Matrix matrix = new Matrix();
        // The indicator starts shifted right by the offset, for example 180 px on a 1080 px
        // screen.
        matrix.postTranslate(int_img_offset, 0);
        index.setImageMatrix(matrix);

        //pageview监听
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Created here, after int_img_width and int_img_offset are set, because its field
        // initializer reads them at construction.
        radiogroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        ((RadioButton) radiogroup.getChildAt(0)).performClick();
        //设置右边点击事件
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopupWindow();
            }
        });

        // Extra defaults to 0, the borrow page; filterIndex starts at this page so the first popup
        // opening does not reset the filter.
        comeshowIndex =  getIntent().getIntExtra("comeshowIndex", 0);
        viewpager.setCurrentItem(comeshowIndex);
        filterIndex = comeshowIndex;
    }

    /**
     * Five entries with the first preselected; itemClick sends the tapped index itself as
     * readtime, so the first entry gives "0".
     */
    private void initReadTimeList() {
        Base_Id_Name_Bean.DataBean readtimeBean1 = new Base_Id_Name_Bean.DataBean();
        readtimeBean1.setName("全部");
        Base_Id_Name_Bean.DataBean readtimeBean2 = new Base_Id_Name_Bean.DataBean();
        readtimeBean2.setName("小于10天");
        Base_Id_Name_Bean.DataBean readtimeBean3 = new Base_Id_Name_Bean.DataBean();
        readtimeBean3.setName("10-20天");
        Base_Id_Name_Bean.DataBean readtimeBean4 = new Base_Id_Name_Bean.DataBean();
        readtimeBean4.setName("20-30天");
        Base_Id_Name_Bean.DataBean readtimeBean5 = new Base_Id_Name_Bean.DataBean();
        readtimeBean5.setName("大于30天");

        readtimeTagList.add(readtimeBean1);
        readtimeTagList.add(readtimeBean2);
        readtimeTagList.add(readtimeBean3);
        readtimeTagList.add(readtimeBean4);
        readtimeTagList.add(readtimeBean5);
        readtimeTagList.get(0).setIschoosed(true);
        readtimeTempTagList.addAll(readtimeTagList);
        readtimeTagAdapter = new FilterTagAdapter(this, readtimeTempTagList, this, "readtime");
    }

    /**
     * Three entries with none preselected; reSetFilter also leaves all of them unchosen.
     */
    private void initBelongList() {
        Base_Id_Name_Bean.DataBean belongBean1 = new Base_Id_Name_Bean.DataBean();
        belongBean1.setName("全部");
        Base_Id_Name_Bean.DataBean belongBean2 = new Base_Id_Name_Bean.DataBean();
        belongBean2.setName("本店书籍");
        Base_Id_Name_Bean.DataBean belongBean3 = new Base_Id_Name_Bean.DataBean();
        belongBean3.setName("非本店书籍");

        belongTagList.add(belongBean1);
        belongTagList.add(belongBean2);
        belongTagList.add(belongBean3);
        belongTempTagList.addAll(belongTagList);
        belongTagAdapter = new FilterTagAdapter(this, belongTempTagList, this, "belong");
    }

    /**
     * Two entries; the first is marked chosen after the addAll, which still shows in
     * timeTempTagList because both lists hold the same objects.
     */
    private void initTimeList() {
        Base_Id_Name_Bean.DataBean timeBean1 = new Base_Id_Name_Bean.DataBean();
        timeBean1.setName("由近到远");
        Base_Id_Name_Bean.DataBean timeBean2 = new Base_Id_Name_Bean.DataBean();
        timeBean2.setName("由远到近");

        timeTagList.add(timeBean1);
        timeTagList.add(timeBean2);
        timeTempTagList.addAll(timeTagList);
        timeTagList.get(0).setIschoosed(true);
        timeTagAdapter = new FilterTagAdapter(this, timeTempTagList, this, "timeby");
    }

    @OnClick(R.id.activity_orderlist_borrow)
    public void onBorrow_rbClicked() {
    }

    @OnClick(R.id.activity_orderlist_return)
    public void onReturn_rbClicked() {
    }

    /**
     * Called by the filter adapters with the tapped position and the tag string given to their
     * constructors. Each branch is single-select: mark the tapped bean, clear every other, then
     * refresh that adapter. timeby is 1-based and readtime 0-based: tapping the second entry gives
     * timeby "2" and readtime "1".
     */
    @Override
    public void itemClick(int position, String tag) {
        if (tag.equals("timeby")) {
            timeby = String.valueOf((position+1));
            if (!timeTagList.get(position).getIschoosed()) {
                timeTagList.get(position).setIschoosed(true);
            }
            for (int i = 0; i < timeTagList.size(); i++) {
                if (position != i) {
                    timeTagList.get(i).setIschoosed(false);
                }
            }
            timeTagAdapter.notifyDataSetChanged();
        } else if (tag.equals("readtime")) {
            readtime = String.valueOf(position);
            if (!readtimeTagList.get(position).getIschoosed()) {
                readtimeTagList.get(position).setIschoosed(true);
            }
            for (int i = 0; i < readtimeTagList.size(); i++) {
                if (position != i) {
                    readtimeTagList.get(i).setIschoosed(false);
                }
            }
            readtimeTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If the shown page differs from the one the filter was confirmed on, the keyword and tag
     * choices are reset first so one page's filter does not carry to the other. Views and the
     * popup are rebuilt on each call; the lists, adapters and filter values persist.
     */
    void showPopupWindow() {
        if (viewpager.getCurrentItem() != filterIndex) {
            reSetFilter();
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_filter_book, null);
        // Focusable, so it takes input for the keyword field.
        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的View
        filterPopup.setContentView(contentView);
        filterPopup.setAnimationStyle(R.style.orderpopwindow_anim_style);
        View blankView = contentView.findViewById(R.id.popup_goods_noview);
        //返回
        TextView back = (TextView) contentView.findViewById(R.id.pop_filter_back);
        // Kept in fields so onClick can swap their icons.
        timeMore = (ImageView) contentView.findViewById(R.id.pop_filter_time_more);
        belongMore = (ImageView) contentView.findViewById(R.id.pop_filter_belong_more);
        readMore = (ImageView) contentView.findViewById(R.id.pop_filter_readtime_more);
        ImageView typemore = (ImageView) contentView.findViewById(R.id.pop_filter_type_more);
        TextView reset = (TextView) contentView.findViewById(R.id.filter_reset);
        TextView confirm = (TextView) contentView.findViewById(R.id.filter_sure);

        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.pop_filter_belong_ll);
        EditText keyword_et = (EditText) contentView.findViewById(R.id.pop_filter_keyword_et);
        // Restores the last confirmed keyword with the cursor placed at its end.
        if (!TextUtils.isEmpty(keyword)) {
            keyword_et.setText(keyword);
            keyword_et.setSelection(keyword.length());
        }
        // 设置按钮监听
        timeMore.setOnClickListener(this);
        belongMore.setOnClickListener(this);
        readMore.setOnClickListener(this);
        typemore.setOnClickListener(this);
        blankView.setOnClickListener(this);
        back.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);

        TagViewLayout timeTag = (TagViewLayout) contentView.findViewById(R.id.pop_filter_time_tag);
        timeTag.setAdapter(timeTagAdapter);
        // Each opening shows every tag block collapsed, and the expand flags say so.
        timeFlag = belongFlag = readtimeFlag = false;
        // Refreshes the time block with the collapsed flag and the full tag list.
        timeTagAdapter.notifyDataSetChanged(false, timeTagList);

        TagViewLayout belongTag = (TagViewLayout) contentView.findViewById(R.id.pop_filter_belong_tag);
        belongTag.setAdapter(belongTagAdapter);
        belongTagAdapter.notifyDataSetChanged(false, belongTagList);

        TagViewLayout readtimeTag = (TagViewLayout) contentView.findViewById(R.id.pop_filter_readtime_tag);
        readtimeTag.setAdapter(readtimeTagAdapter);
        readtimeTagAdapter.notifyDataSetChanged(false, readtimeTagList);

        // 显示窗口
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_orderlist, null);
        // Shown from the top-left, pushed down by the status bar height returned by
        // getStatusBarHeight.
        filterPopup.showAtLocation(rootview, Gravity.NO_GRAVITY, 0, getStatusBarHeight(this));//设置layout在PopupWindow中显示的位置

        // Records the shown page as filterIndex and the typed keyword, then asks that page's
        // fragment for page 1; any index other than 0 goes to the return fragment.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterIndex = viewpager.getCurrentItem();
                keyword = keyword_et.getText().toString();
                if (filterIndex == 0) {
                    borrowFragment.getBorrowListTask(1, keyword, timeby, readtime);
                } else {
                    returnFragment.getBorrowListTask(1, keyword, timeby, readtime);
                }
                filterPopup.dismiss();
            }
        });
        // Clears the typed text and the stored filter but keeps the popup open; filterIndex is not
        // changed.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword_et.setText("");
                reSetFilter();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_goods_noview:
                filterPopup.dismiss();
                break;
            case R.id.pop_filter_back:
                filterPopup.dismiss();
                break;
            case R.id.pop_filter_time_more:
                // Each expand toggle flips its flag, swaps the icon between two drawables and
                // re-notifies the adapter with the new flag; since flags are cleared on every
                // opening, the first tap expands.
                if (timeFlag) {
                    timeFlag = false;
                    timeMore.setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));
                } else {
                    timeFlag = true;
                    timeMore.setImageDrawable(getResources().getDrawable(R.mipmap.zhankai));
                }
                timeTagAdapter.notifyDataSetChanged(timeFlag, timeTagList);
                break;
            case R.id.pop_filter_belong_more:
                if (belongFlag) {
                    belongFlag = false;
                    belongMore.setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));
                } else {
                    belongFlag = true;
                    belongMore.setImageDrawable(getResources().getDrawable(R.mipmap.zhankai));
                }
                belongTagAdapter.notifyDataSetChanged(belongFlag, belongTagList);
                break;
            case R.id.pop_filter_readtime_more:
                if (readtimeFlag) {
                    readtimeFlag = false;
                    readMore.setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));
                } else {
                    readtimeFlag = true;
                    readMore.setImageDrawable(getResources().getDrawable(R.mipmap.zhankai));
                }
                readtimeTagAdapter.notifyDataSetChanged(readtimeFlag, readtimeTagList);
                break;
            // Flips typeFlag only; no view or adapter is touched.
            case R.id.pop_filter_type_more://类型更多
                if (typeFlag) {
                    typeFlag = false;
                } else {
                    typeFlag = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Top edge in pixels of the window's visible display frame, used as the popup's vertical
     * offset.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * 重置
     */
    void reSetFilter() {
        // Restores defaults: empty keyword, first time and readtime tags chosen, no belong tag
        // chosen, and empty strings for timeby and readtime rather than the null they start as.
        keyword = "";
        // The tag blocks below are redrawn collapsed, and the expand flags say so.
        timeFlag = belongFlag = readtimeFlag = false;
        for (int i = 0; i < timeTagList.size(); i++) {
            timeTagList.get(i).setIschoosed(false);
        }
        // get(0) relies on the list having entries, which the init methods guarantee.
        timeTagList.get(0).setIschoosed(true);
        timeby="";
        timeTagAdapter.notifyDataSetChanged(false, timeTagList);

        for (int i = 0; i < belongTagList.size(); i++) {
            belongTagList.get(i).setIschoosed(false);
        }
        belongTagAdapter.notifyDataSetChanged(false, belongTagList);

        for (int i = 0; i < readtimeTagList.size(); i++) {
            readtimeTagList.get(i).setIschoosed(false);
        }
        readtimeTagList.get(0).setIschoosed(true);
        readtime = "";
        readtimeTagAdapter.notifyDataSetChanged(false, readtimeTagList);
    }

    /**
     * Keeps the tab bar in step with swipes; only onPageSelected acts, by clicking the radio
     * button at the same index as the page.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // 当前页面被滑动时调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) radiogroup.getChildAt(position)).performClick();
        }

    }

    /**
     * 点击标题栏按钮监听器
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * 一个动画图片的宽度
         */
        int int_one_width = int_img_offset * 2 + int_img_width;

        /**
         * Maps the checked id to a page index, 0 for any unlisted id, moves the pager there and
         * slides the indicator from the old tab to the new one.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int int_indexId = 0;
            switch (checkedId) {
                case R.id.activity_orderlist_borrow:
                    int_indexId = 0;
                    break;
                case R.id.activity_orderlist_return:
                    int_indexId = 1;
                    break;
            }
            viewpager.setCurrentItem(int_indexId);
            // Both ends are measured from the tab 0 position, so going from tab 0 to tab 1
            // animates from 0 to int_one_width. setFillAfter keeps the indicator at the end point.
            Animation animation = new TranslateAnimation(
                    int_one_width * int_current_index,
                    int_one_width * int_indexId, 0, 0);
            // Updated only after the animation is built, since its start point needs the previous
            // index.
            int_current_index = int_indexId;
            animation.setFillAfter(true);
            // 300 ms slide.
            animation.setDuration(300);
            index.startAnimation(animation);
        }
    }
}
