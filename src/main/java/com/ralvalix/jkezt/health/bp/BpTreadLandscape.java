/*
 * Landscape version of the blood pressure chart without a list: records are drawn on a
 * horizontally scrolling canvas and can be filtered by time of day. start passes both the full
 * record list and the currently shown list as serializable extras, and onCreate reads them into
 * allData and displayData. A filter choice returns through onActivityResult, which rebuilds
 * displayData from allData, resizes the canvas with setLayoutWidth and schedules a scroll 100 ms
 * later. offsetX and itemHeight drive all canvas sizing and scrolling and both start at 0, so they
 * need real values before setLayoutWidth or scrollToData gives a usable result.
 */
package com.ralvalix.jkezt.health.bp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.draw.BloodPressThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 血压走势横屏
 */
public class BpTreadLandscape extends Activity {

	/** 页面标识 **/
	private static String pageName = "BpTreadLandscape";
	/** 数据传递统一变量值 **/
	private static String dataExtraKey = pageName;
	/** 数据传递统一变量值 **/
	private static String listExtraKey = "list";
	/** 全部数据 **/
	List<BpData> allData = null;
	/** 界面显示数据 **/
	List<BpData> displayData = null;
	
	/**
	 * Holds only threadView; every setLayoutWidth call empties and refills it.
	 */
	private LinearLayout container;
	/** 画板宽度 **/
	float offsetX = 0;
	/** 画板高度 **/
	float itemHeight = 0;
	/** 画布宽度 **/
	private float itemWidth;
	/** 默认左边距38 **/
	private final int leftMargin = 38;
	/** 横向滚动条 **/
	ObservableScrollViewHorizontal scrollView;
	/**
	 * Created lazily by the first loadMonth call and reused afterwards.
	 */
	DialogUtils loadingDialog;
	BpDataTimeComparator dateComparator;
	//绘制画板
	private BloodPressThreadView threadView;

	/**
	 * scheduleScroll posts on this handler, which is bound to the looper of the thread that
	 * creates the activity.
	 */
	private Handler handler = new Handler();
	/** 选中过滤条件 **/
	private int selectedFilter = 0;
	/** 其它曲线 **/
	private ImageView filterIcon;
	private TextView filterLabel;
	
	/**
	 * 延时执行滚动
	 */
	final void scheduleScroll() {
		// Fixed 100 ms delay; each call queues a separate BpTreadLandscapeScrollRunnable.
		handler.postDelayed(new BpTreadLandscapeScrollRunnable(this), 100);
		
	}

	/**
	 * 根据时间过滤数据
	 * @param item
	 */
	private void filterByPeriod(int item){
		for (BpData data : allData){
			// The hour is the two characters after the first space of measureTime; without a space
			// the first two characters are parsed.
			int hour = NumberUtils.parseInt(data.getMeasureTime().substring(data.getMeasureTime().indexOf(' ') + 1, data.getMeasureTime().indexOf(' ') + 3));
			// Unlike the portrait filter, records' selected flags are left as they are.
			boolean inperiod = true;
			switch(item){
			// Periods are half-open hour ranges: 1 is 0 to 7, 2 is 8 to 11, 3 is 12 to 13, 4 is 14
			// to 19 and 5 is 20 to 23.
			case 1:
				if (hour >= 8){
					inperiod = false;
				}
				break;
			case 2:
				if (hour < 8 || hour >= 12){
					inperiod = false;
				}
				break;
			case 3:
				if (hour < 12 || hour >= 14){
					inperiod = false;
				}
				break;
			case 4:
				if (hour < 14 || hour >= 20){
					inperiod = false;
				}
				break;
			case 5:
				if (hour < 20 || hour >= 24){
					inperiod = false;
				}
				break;
			default:
				inperiod = false;
				break;
			}
			if (inperiod){
				// Records are appended, so the caller must clear displayData first.
				displayData.add(data);
			}
		}
	}

	/** 跳转到界面 **/
	public static void start(Context context, List records, List displays) {
		Intent intent = new Intent(context, BpTreadLandscape.class);
		Bundle bundle = new Bundle();
		intent.putExtra(dataExtraKey, (Serializable) records);
		// Both lists must be Serializable at runtime; onCreate reads records back into allData and
		// displays into displayData.
		intent.putExtra(listExtraKey, (Serializable) displays);
		intent.putExtras(bundle);
		((Activity) context).startActivity(intent);
		// The activity is started without a result, so the caller gets nothing back; the cast
		// before it requires an Activity context.
		ActivityUtils.applyEnterAnimation(context);
	}

	/**
	 * 折线图定位到指定数据
	 */
	void scrollToData(BpData data) {
		int index = 0;
		boolean found = false;
		for (; index < displayData.size(); index++){
			BpData item = displayData.get(index);
			// Matching is by record id; an id not found falls back to index 0.
			if (data.getRecordId().equals(item.getRecordId())){
				found = true;
				break;
			}
		}
		if (!found){
			index = 0;
		}
		float total;
		float step;
		// The step is offsetX divided by DrawConstants.visiblePointCount; with step s, 10 records
		// and index 0 give 8s - 6s = 2s, and 3 records with index 1 give 2s - s = s.
		if (displayData.size() > 5){
			total = offsetX / DrawConstants.visiblePointCount * (displayData.size() - 2);
			step = offsetX / DrawConstants.visiblePointCount;
			// For lists longer than 5 the index is shifted by 6 before the offset is taken.
			index += 6;
		}
		else{
			total = offsetX / DrawConstants.visiblePointCount * (displayData.size() - 1);
			step = offsetX / DrawConstants.visiblePointCount;
		}
		int scrollX = (int) (total - step * index);
		scrollView.scrollTo(scrollX, 0);
	}

	/**
	 * 加载指定月份的数据
	 * @param year 年
	 * @param month 月
	 */
	void loadMonth(String year, String month) {
		int yearValue = NumberUtils.parseInt(year);
		int monthValue = NumberUtils.parseInt(month);
		String startDate = year + "-" + month + "-1";
		int nextMonth = 1;
		// December wraps: yearValue is incremented and nextMonth stays 1, so month "12" ends on
		// the first of January of the following year.
		if (monthValue == 12){
			yearValue++;
		}
		else{
			nextMonth = 1 + monthValue;
		}
		String endDate = yearValue + "-" + nextMonth + "-1";
		if (loadingDialog == null){
			loadingDialog = new DialogUtils();
		}
		loadingDialog.showProgress(this, "正在加载");
		// endDate is passed before startDate, and BpTreadLandscapeLoadCallback receives the loaded
		// month.
		BpAdapter.loadMonthList(this, endDate, startDate, new BpTreadLandscapeLoadCallback(this));
	}

	/**
	 * 设置画布大小
	 * @param data 显示数据
	 */
	void setLayoutWidth(List data) {
		// The canvas width is stored in itemWidth: step times record count, plus 100 pixels under
		// 5 records, so a step of 60 with 3 records gives 280.
		if (data.size() < 5){
			itemWidth = (int)(offsetX / DrawConstants.visiblePointCount * data.size()) + 100;
		}
		else{
			itemWidth = (int)(offsetX / DrawConstants.visiblePointCount * data.size());
		}
		// The height comes from itemHeight, which is 0 until assigned.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)itemWidth, (int)itemHeight);
		container.removeAllViews();
		container.addView(threadView, params);
		scrollView.setContentLayout(container); 
		threadView.setRecords(data);
	}

	/**
	 * 其它曲线返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null){
			return;
		}
		// The result code is the filter id; repeating the current filter changes nothing, and a
		// code outside 0 to 5 leaves displayData empty.
		if (selectedFilter == resultCode){
			return;
		}
		selectedFilter = resultCode;
		int item = selectedFilter;
		
		displayData.removeAll(displayData);
		switch(item){
		case 0 :
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day_white);
			filterLabel.setText("全天");
			displayData.addAll(allData);
			break;
		case 1:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_before_dawn_white);
			filterLabel.setText("凌晨");
			filterByPeriod(item);
			break;
		case 2:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_morning_white);
			filterLabel.setText("上午");
			filterByPeriod(item);
			break;
		case 3:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_noon_white);
			filterLabel.setText("中午");
			filterByPeriod(item);
			break;
		case 4:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_afternoon_white);
			filterLabel.setText("下午");
			filterByPeriod(item);
			break;
		case 5:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_evening_white);
			filterLabel.setText("晚上");
			filterByPeriod(item);
			break;
		}
		// 显示折线图
		setLayoutWidth(displayData);
		//执行滚动
		scheduleScroll();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_bp_tread_landscape);
        
        dateComparator = new BpDataTimeComparator();
		Intent intent = getIntent();
		// Unchecked casts; a missing extra leaves a null list that throws once it is iterated or
		// sized.
		allData = (List<BpData>) intent.getSerializableExtra(dataExtraKey);
		displayData = (List<BpData>) intent.getSerializableExtra(listExtraKey);

		//滚动横向滚动视图
		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bp_draw);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)scrollView.getLayoutParams();
		// Applies the fixed 38-pixel left margin to the scroll view.
		layoutParams.leftMargin = leftMargin;
		scrollView.setLayoutParams(layoutParams);
		
		//含Y轴画布
		LinearLayout bpVAxis = (LinearLayout)findViewById(R.id.ll_Y);
		//Y轴画布
		BloodPressThreadView AxisV = new BloodPressThreadView(this, 0);
		bpVAxis.addView(AxisV);
		AxisV.recycleBitmaps();
		container = new LinearLayout(this);
		
		//初始画布
		threadView = new BloodPressThreadView(this, 1);
		// Enables the chart's pop display for this landscape canvas.
		threadView.setShowPop(true);

		//关闭当前页面
		TextView backText = (TextView) findViewById(R.id.tv_back);
		backText.setOnClickListener(new BpTreadLandscapeCloseListener(this));

		//切换过滤条件
		filterIcon = (ImageView) findViewById(R.id.iv_other);
		filterLabel = (TextView) findViewById(R.id.tv_other);
		LinearLayout iconLayout = (LinearLayout) findViewById(R.id.ll_other);
		iconLayout.setOnClickListener(new BpTreadLandscapeOtherTypeListener(this));

		//画布布局监听
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new BpTreadLandscapeLayoutListener(this));

		//选中日期框
		LinearLayout dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		dateLayout.setOnClickListener(new BpTreadLandscapeDateClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the chart's bitmaps; threadView is always created in onCreate.
		threadView.recycleBitmaps();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (GlobalConfig.autoUpload){
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}

}
