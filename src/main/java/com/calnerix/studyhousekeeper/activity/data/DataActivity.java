/*
 * Shows store statistics for a date range: a three-column grid of summary values and a list of top
 * books, both fetched for the same start and end dates. onCreate binds the views, attaches each
 * adapter to its list field, fills the range with DateUtil's default dates and fires both
 * requests. Picking a new start or end date in a picker that is built on first use rewrites the
 * matching date field and repeats both requests. Their callbacks replace the list contents and
 * notify the adapter. The right title action opens a reusable help dialog.
 */
package com.calnerix.studyhousekeeper.activity.data;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.adapter.data.BaseDataAdapter;
import com.calnerix.studyhousekeeper.adapter.data.TopDataAdapter;
import com.calnerix.studyhousekeeper.bean.data.BaseDataBean;
import com.calnerix.studyhousekeeper.bean.data.BorrowDataBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;
import com.calnerix.studyhousekeeper.utils.DateUtil;
import com.calnerix.studyhousekeeper.view.timePicker.DateTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 数据统计
 */
public class DataActivity extends BaseActivity {

    /**
     * Built on the first showIntroDialog call and reused afterwards.
     */
    Dialog introDialog;

	@BindView(R.id.activity_data_time_start)
	TextView start_data_tv;
	@BindView(R.id.activity_data_time_finish)
	TextView end_data_tv;

	@BindView(R.id.date_base_rv)
	RecyclerView baserecyclerView;
	@BindView(R.id.data_base_top)
	RecyclerView toprecyclerView;
	BaseDataAdapter baseAdapter;
	/**
	 * getBaseDataTask clears and refills this same instance in place and then notifies
	 * baseAdapter, which was handed it in onCreate.
	 */
	List<BaseDataBean.DataBean> baseList=new ArrayList<>();
	TopDataAdapter topAdapter;
	/**
	 * Handled like baseList, but refilled by getTopDataTask for topAdapter.
	 */
	List<BorrowDataBean.DataBean> topList =new ArrayList<BorrowDataBean.DataBean>();
	/**
	 * Each picker is created on first use and kept, so its date bounds stay as they were computed
	 * when it was built.
	 */
	DateTimePicker startpicker;
	DateTimePicker endtpicker;

    //门店id
    String bookstore_id ;
	/**
	 * Both requests send these two fields as the range bounds; each is replaced from its label
	 * text whenever a date is picked.
	 */
	String start_data;//开始日期
	String end_data ;//结束日期
	/**
	 * Today's date in GMT+8, set at the end of onCreate; the pickers use it as their latest
	 * selectable and initially selected day, with month one-based.
	 */
	int year,month,day;
	int yearC,monthC,dayC;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);
		ButterKnife.bind(this);
		initTitle("门店数据");
		setRightTitleAndColor("说明",R.color.white);
		setNormalBackImage();


		GridLayoutManager  gridLayoutManager = new GridLayoutManager(this,3);
		baserecyclerView.setLayoutManager(gridLayoutManager);
		baseAdapter =new BaseDataAdapter(this);
		baseAdapter.setList(baseList);
		baserecyclerView.setAdapter(baseAdapter);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		toprecyclerView.setLayoutManager(linearLayoutManager);
		topAdapter =new TopDataAdapter(this);
		topAdapter.setList(topList);
		toprecyclerView.setAdapter(topAdapter);


		start_data= DateUtil.get7AgoDate();
		start_data_tv.setText(start_data);
		end_data=DateUtil.getNowDate();
		end_data_tv.setText(end_data);
		// Both requests run at once with the default range; each shows the shared progress HUD and
		// refills its own list.
		getBaseDataTask();
		getTopDataTask();

		// This runs after the requests are fired, but the values are only read when a picker is
		// first built on a click, after onCreate has returned.
		Calendar cal=Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		year=cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0 and the picker takes a one-based month, so a MONTH of 2
		// becomes 3.
		month=cal.get(Calendar.MONTH)+1;//记得+1
		day=cal.get(Calendar.DAY_OF_MONTH);



	}
		/**
		 * A single handler serves both date labels and the title's right text, sending each id to
		 * its own dialog.
		 */
		@OnClick({R.id.activity_data_time_start,R.id.activity_data_time_finish,R.id.public_right_tv})
		void onClck(View view){
			switch (view.getId()){
				case R.id.activity_data_time_start:
					showStartTimePicker();
					break;
				case R.id.activity_data_time_finish:
					showEndTimePicker();
					break;
				case R.id.public_right_tv: showIntroDialog(); break;
			}
		}

	/**
	 * 数据接口
	 */
	void getBaseDataTask(){
		mSVProgressHUD.showWithStatus("查询中...", SVProgressHUD.SVProgressHUDMaskType.Black);
		// The store id is read from the app's preference utils on each call, and the result
		// arrives as a BaseDataBean through the listener.
		YHttp.getBookStoreData(StudyHouseKeeperApp.getInstance().preferenceUtils.getBook_store_id(),
				start_data,end_data, BaseDataBean.class, new NovateHttp.HttpResultListener() {
					@Override
					public <T> void httpResult(T result) {
						mSVProgressHUD.dismissImmediately();
						// A null result or any code other than 200 leaves the previous grid
						// contents in place.
						if (result!=null){
							BaseDataBean baseDataBean = (BaseDataBean) result;
							if (baseDataBean.getCode() == 200){
								// Clearing before addAll makes a repeated query replace the rows
								// rather than append to them.
								baseList.clear();
								baseList.addAll(baseDataBean.getData());
								baseAdapter.notifyDataSetChanged();
							}
						}

					}
				});
	}

	/**
	 * 热销图书 接口
	 */
	void getTopDataTask(){
		mSVProgressHUD.showWithStatus("查询中...", SVProgressHUD.SVProgressHUDMaskType.Black);
		// Uses the same store and range as getBaseDataTask; the response is parsed as a
		// BorrowDataBean.
		YHttp.getBookStoreTop10Books(StudyHouseKeeperApp.getInstance().preferenceUtils.getBook_store_id(),
				start_data,end_data, BorrowDataBean.class, new NovateHttp.HttpResultListener() {
					@Override
					public <T> void httpResult(T result) {
						mSVProgressHUD.dismissImmediately();
						// As with the grid, only a non-null result with code 200 replaces the top
						// list.
						if (result!=null){
							BorrowDataBean borrowDataBean = (BorrowDataBean) result;
							if (borrowDataBean.getCode()== 200){
								topList.clear();
								topList.addAll(borrowDataBean.getData());
								topAdapter.notifyDataSetChanged();
							}
						}

					}
				});
	}







	/**
	 * 时间选择器
	 */
	private void showStartTimePicker() {
		if (startpicker==null){
			// Configured once: dates run from the fixed lower bound up to the day captured in
			// onCreate, times from 9:00 to 20:30, and the wheels open on that day.
			startpicker = new DateTimePicker(this, 3);
			startpicker.setCanLoop(false);
			startpicker.setWheelModeEnable(true);
			startpicker.setTopPadding(15);
			startpicker.setWeightEnable(true);
			startpicker.setDateRangeStart(2017, 1, 1);
			startpicker.setDateRangeEnd(year, month, day);
			startpicker.setTimeRangeStart(9, 0);
			startpicker.setTimeRangeEnd(20, 30);
			startpicker.setSelectedItem(year, month, day);
			startpicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
				@Override
				public void onDateTimePicked(String year, String month, String day, String hour) {

					// Zero-padding gives a fixed yyyy-MM-dd form, so month "3" and day "9" become
					// "03" and "09".
					if (month.length()==1){
						month ="0"+month;
					}
					if (day.length()==1){
						day ="0"+day;
					}

					start_data_tv.setText(year + "-" + month + "-" + day );
					 // The field is read back from the label so the request uses exactly the text
					 // shown; then both lists are queried again with the new start.
					 start_data= start_data_tv.getText().toString();
					getBaseDataTask();
					getTopDataTask();
				}
			});
			// While the wheels turn, the title previews the current year-month-day; the hour and
			// minute wheels leave it unchanged.
			startpicker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
				@Override
				public void onYearWheeled(int index, String year) {
					startpicker.setTitleText(year + "-" + startpicker.getSelectedMonth() + "-"
							+ startpicker.getSelectedDay());
				}

				@Override
				public void onMonthWheeled(int index, String month) {
					startpicker.setTitleText(startpicker.getSelectedYear()+"-"+month + "-" + startpicker.getSelectedDay());
				}

				@Override
				public void onDayWheeled(int index, String day) {
					startpicker.setTitleText(startpicker.getSelectedYear() +"-"+startpicker.getSelectedMonth()+"-"+day);
				}

				@Override
				public void onHourWheeled(int index, String hour) {

				}

				@Override
				public void onMinuteWheeled(int index, String minute) {

				}
			});
		}
		startpicker.show();
	}

	private void showEndTimePicker() {
		// Mirrors showStartTimePicker with the same bounds; only the label, the field and the
		// picker instance differ.
		if (endtpicker==null){
			endtpicker = new DateTimePicker(this, 3);
			endtpicker.setCanLoop(false);
			endtpicker.setWheelModeEnable(true);
			endtpicker.setTopPadding(15);
			endtpicker.setWeightEnable(true);
			endtpicker.setDateRangeStart(2017, 1, 1);
			endtpicker.setDateRangeEnd(year, month, day);
			endtpicker.setTimeRangeStart(9, 0);
			endtpicker.setTimeRangeEnd(20, 30);
			endtpicker.setSelectedItem(year, month, day);

			endtpicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
				@Override
				public void onDateTimePicked(String year, String month, String day, String hour) {

					if (month.length()==1){
						month ="0"+month;
					}
					if (day.length()==1){
						day ="0"+day;
					}

					end_data_tv.setText(year + "-" + month + "-" + day );
					// Setting end_data before the calls makes both requests use the new end date
					// together with the current start_data.
					end_data = end_data_tv.getText().toString();
                    getBaseDataTask();
                    getTopDataTask();
				}
			});
			endtpicker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
				@Override
				public void onYearWheeled(int index, String year) {
					endtpicker.setTitleText(year + "-" + endtpicker.getSelectedMonth() + "-" +
							endtpicker.getSelectedDay());
				}

				@Override
				public void onMonthWheeled(int index, String month) {
					endtpicker.setTitleText(endtpicker.getSelectedYear()+"-"+month + "-" + endtpicker.getSelectedDay());
				}

				@Override
				public void onDayWheeled(int index, String day) {
					endtpicker.setTitleText(endtpicker.getSelectedYear() +"-"+endtpicker.getSelectedMonth()+"-"+day);
				}

				@Override
				public void onHourWheeled(int index, String hour) {

				}

				@Override
				public void onMinuteWheeled(int index, String minute) {

				}
			});
		}
		endtpicker.show();
	}

    void showIntroDialog() {
        if (introDialog == null) {
            // Inflated and wired once; later calls only show the stored dialog again.
            introDialog = new Dialog(this, R.style.dialognew);
            View introDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_sure, null);
            introDialog.setCanceledOnTouchOutside(true);
            introDialog.setContentView(introDialogView);
            Window win = introDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // MATCH_PARENT width and height stretch the dialog window across the screen, and a
            // touch outside the content cancels it.
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            TextView tv = (TextView) introDialogView.findViewById(R.id.dialog_show_msg_tv);
            tv.setText("数据统计值为昨日数据，数据更新时间为24:00,统计数据为从开始日期(包括)到结束日期(不包括)");

            // The confirm button only dismisses the dialog, so the same instance can be shown
            // again.
            introDialogView.findViewById(R.id.dialog_sure).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            introDialog.dismiss();
                        }
                    }
            );
        }
        introDialog.show();
    }
}
