/*
 * Shows the weight history as a pull-to-refresh list next to a horizontally scrolling trend chart.
 * It starts from the list passed in the Intent under EXTRA_LIST and posts delayed
 * HumanTreadLoadTask loads for refresh and paging. Helper listeners keep the list and chart in
 * step through scrollToRecord, selectItem and getListScrollY. refreshChart rebuilds both chart
 * views from humanList, and queryMonth fetches a single month through HumanNetwork.
 */
package com.ralvalix.jkezt.health.human;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.draw.HumanThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class HumanTread extends Activity implements IXListViewListener {
	
	private final int leftMargin = 38;
	private static String pageName = "HumanTread";
	/**
	 * Horizontal chart pixels per record; every chart width and scroll offset here is a multiple
	 * of it.
	 */
	float pixelsPerItem;
	float totalWidth;
	float itemSpacing;
	float itemHeight;
	ObservableScrollViewHorizontal horizontalScroll;
	LinearLayout contentLayout;
	HumanThreadView yearView;
	HumanThreadView indexView;
	public static String EXTRA_LIST = "HumanTread";
	List humanList = null;
	LinearLayout yLayout;
	private String lastDate;
	/**
	 * True only for the first load started in onCreate; refresh and load-more set it back to
	 * false.
	 */
	boolean autoLoad = false;
	int selectedIndex = 0;
	Handler handler = new Handler();
	/**
	 * Position of the record flagged as selected, or -1 when none is flagged.
	 */
	int selectedPosition = -1;
	DialogUtils loadingDialog;
	HumanDataDateComparator comparator;
	
	static int resultCode;
	XListView listView;
	HumanListAdapter listAdapter;

	public static void open(Context context, List humanList, int resultCode) {
		Intent intent = new Intent(context, HumanTread.class);
		Bundle bundle = new Bundle();
		intent.putExtra(EXTRA_LIST, (Serializable) humanList);
		intent.putExtras(bundle);
		
		// Started with request code 0, which HumanMain's onActivityResult handles as the history
		// result.
		HumanTread.resultCode = 0;		
		((Activity) context).startActivityForResult(intent, 0);
		
		ActivityUtils.applyEnterAnimation(context);
	}

	void scheduleDelayedTask(int delayMillis) {
		handler.postDelayed(new HumanTreadScrollTask(this), delayMillis);
	}

	/**
	 * 列表和趋势图定位到指定记录
	 */
	void scrollToRecord(HumanData data) {
		int index = 0;
		while (true) {
			// A recordId that is not found falls back to index 0.
			if (index >= humanList.size()) {
				index = 0;
				break;
			}
			HumanData item = (HumanData) humanList.get(index);
			if (data.getRecordId().equals(item.getRecordId())) {
				break;
			}
			index++;
		}
		// The list selection is offset by one from the record index.
		listView.setSelection(index + 1);
		// Example with 50 px per item: 10 records at index 2 give 50 × 8 − 50 × 7 = 50; 4 records
		// at index 1 give 50 × 2 − 50 × 1 = 50.
		int scrollX = (int) (humanList.size() > 5
				? pixelsPerItem * (humanList.size() - 2) - pixelsPerItem * (index + 5)
				: pixelsPerItem * (humanList.size() - 2) - pixelsPerItem * index);
		horizontalScroll.scrollTo(scrollX, 0);
	}

	/**
	 * 查询指定年月一个月内的数据
	 */
	void queryMonth(String year, String month) {
		int yearValue = NumberUtils.parseInt(year);
		int monthValue = NumberUtils.parseInt(month);
		// The range runs from the first of the month to the first of the next month. Month 5 ends
		// at month 6; month 12 moves the year up by one and ends at month 1.
		String startDate = year + "-" + month + "-1";
		int nextMonth = 1;
		if (monthValue == 12) {
			yearValue++;
		} else {
			nextMonth = 1 + monthValue;
		}
		String endDate = yearValue + "-" + nextMonth + "-1";
		if (loadingDialog == null) {
			loadingDialog = new DialogUtils();
		}
		loadingDialog.showProgress(this, "正在加载");
		HumanNetwork.loadMonthList(this, startDate, endDate, new HumanTreadMonthCallback(this));
	}

	void selectItem(int position) {
		// The previous selection is cleared first, so at most one record carries the flag.
		if (-1 != selectedPosition) {
			((HumanData) humanList.get(selectedPosition)).setSelected(0);
		}
		((HumanData) humanList.get(position)).setSelected(1);
		listAdapter.notifyDataSetChanged();
		selectedPosition = position;
	}

	void refreshChart() {
		// Fewer than 5 records get 100 extra px; for example, 3 records at 50 px give 250, while 6
		// records give 300.
		totalWidth = humanList.size() < 5 ? (int) (pixelsPerItem * humanList.size()) + 100
				: (int) (pixelsPerItem * humanList.size());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) totalWidth,
				(int) DrawConstants.maxValue);
		// Both axes are cleared and rebuilt, so repeated calls do not stack views.
		contentLayout.removeAllViews();
		contentLayout.addView(indexView, params);
		horizontalScroll.setContentLayout(contentLayout);
		indexView.setData(humanList);
		yLayout.removeAllViews();
		yearView.setData(humanList);
		yLayout.addView(yearView);
	}

	void initList(float rowHeight) {
		listAdapter = new HumanListAdapter(this, humanList, rowHeight);
		listView.setAdapter(listAdapter);
		listView.setPullRefreshEnable(true);
		// Both pull gestures report to this activity through onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new HumanTreadItemClick(this));
		listView.setOnScrollListener(new HumanTreadListScrollListener(this, rowHeight));
	}

	void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	/**
	 * 计算列表当前的纵向滚动距离
	 */
	int getListScrollY() {
		View childAt = listView.getChildAt(0);
		if (childAt == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		// Estimated from the first child, assuming equal row heights: first visible row 3, height
		// 80, top −20 gives 20 + 240 = 260.
		return -childAt.getTop() + firstVisiblePosition * childAt.getHeight();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_human_list);
		listView = (XListView) findViewById(R.id.scrolllistView);
		selectedIndex = 0;
		comparator = new HumanDataDateComparator();
		// 通过intent传递的数据
		humanList = (List) getIntent().getSerializableExtra(EXTRA_LIST);
		autoLoad = true;
		// Posted 500 ms later, so the views set up in the rest of onCreate exist when it runs.
		loadData(0, null, false);
		horizontalScroll = (ObservableScrollViewHorizontal) findViewById(R.id.humanTreadView);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) horizontalScroll.getLayoutParams();
		params.leftMargin = leftMargin;
		horizontalScroll.setLayoutParams(params);
		horizontalScroll.setScrollViewListener(new HumanTreadScrollCallback(this));
		contentLayout = new LinearLayout(this);
		yLayout = (LinearLayout) findViewById(R.id.ll_Y);
		yearView = new HumanThreadView(this, 0);
		yearView.setData(humanList);
		
		yLayout.addView(yearView);
		
		yearView.recycleBitmaps();
		
		contentLayout = new LinearLayout(this);
		// The index chart is created here but only placed on screen by refreshChart.
		indexView = new HumanThreadView(this, 1);
		indexView.setIndexOnClickListener(new HumanTreadScrollListener(this));
		TextView textView = (TextView) findViewById(R.id.tv_back);
		
		textView.setText((GlobalConfig.userProfile.getHeadImageUrl() != null ? GlobalConfig.userProfile.getHeadImageUrl()
						: GlobalConfig.userProfile.getMobile())
						+ "的体重");
		textView.setOnClickListener(new HumanTreadSaveClick(this));
		horizontalScroll.getViewTreeObserver().addOnGlobalLayoutListener(new HumanTreadWidthLayout(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HumanTreadHeightLayout(this));
		LinearLayout searchDate = (LinearLayout) findViewById(R.id.ll_date);
		searchDate.setOnClickListener(new HumanTreadSearchClick(this));

	}

	/**
	 * 加载数据
	 * 
	 * @param page
	 *            页码
	 * @param date
	 *            日期
	 */
	private void loadData(final int page, final String date,boolean searchMode) {
		// Every load is posted with the search flag false.
		new Handler().postDelayed(new HumanTreadLoadTask(this,page,date,false), 500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		indexView.recycleBitmaps();
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 0 and drops the selection marker.
		loadData(0, null, false);
		autoLoad = false;
		selectedPosition = -1;
	}

	@Override
	public void onLoadMore() {
		// Pages are counted as 20 records, so 40 records request page 2, continuing from lastDate.
		int page = humanList.size() / 20;
		String msg = "loadmore....page" + page;
		loadData(page, lastDate, false);
		autoLoad = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(GlobalConfig.isEnabled){
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(GlobalConfig.isEnabled){
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}
}
