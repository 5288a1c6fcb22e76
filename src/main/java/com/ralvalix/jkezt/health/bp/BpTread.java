/*
 * Shows a user's blood pressure records as a scrolling list beside a horizontally scrolling line
 * chart, with a filter by time of day. start passes the record list as a serializable intent
 * extra, and onCreate copies it into displayData, schedules a delayed page load and wires the
 * chart, list and layout events to helper listener classes that call back into the package-private
 * methods here. allData holds every loaded record, while displayData holds the subset currently
 * shown to the list adapter and the chart. A filter choice comes back through onActivityResult as
 * a result code from 0 to 5, and both refresh and load-more reset the filter to all day.
 */
package com.ralvalix.jkezt.health.bp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.draw.BloodPressThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ls_jkez_bp_list.xml 血压折线图
 */
@SuppressLint("NewApi")
public class BpTread extends Activity implements IXListViewListener {

	/** 其它曲线 **/
	private ImageView filterIcon;
	private TextView filterLabel;
	/** 页面标识 **/
	private static String pageName = "BpTread";
	/** 数据传递统一变量key **/
	public static String extraKey = pageName;

	/** 全部数据 **/
	List<BpData> allData = null;
	/** 界面显示数据 **/
	List<BpData> displayData = null;
	XListView listView;
	
	/**
	 * Wrapper that holds only threadView; setLayoutWidth empties and refills it each time the
	 * chart width changes and hands it to scrollView.
	 */
	private LinearLayout container;
	/** 画布宽度 **/
	float contentWidth;
	float contentHeight;
	float scrollOffset;
	/** 每格宽度 **/
	float itemWidth;
	/** 加载列表适配 **/
	BpListAdapter adapter;
	/** 滚动横向滚动条 **/
	ObservableScrollViewHorizontal scrollView;
	/**
	 * Created lazily on the first loadMonth call and reused for later month loads.
	 */
	DialogUtils loadingDialog;
	BpDataTimeComparator dateComparator;
	int pageIndex;
	BloodPressThreadView threadView;
	/**
	 * Bound to the looper of the thread that constructs the activity, so runnables posted by
	 * scheduleScroll run on that thread.
	 */
	private Handler handler = new Handler();
	boolean isLoading = false;
	/** 当前选中数据 **/
	int selectedIndex = -1;
	/**
	 * Passed as the date argument to loadPage by onLoadMore, while onCreate and onRefresh pass
	 * null instead.
	 */
	private String currentDate;
	/**
	 * Static, so one value is shared by every instance of this activity; start sets it back to 0
	 * before each launch.
	 */
	static int resultFlag = 0;
	/** 选中过滤条件 **/
	private int filterType = 0;

	/**
	 * 延时执行页面滚动
	 */
	void scheduleScroll(int delay) {
		// Each call posts a new BpTreadScrollRunnable, so several quick calls queue several
		// scrolls; onActivityResult calls it with 100 ms after resizing the chart.
		handler.postDelayed(new BpTreadScrollRunnable(this), delay);
	}

	/**
	 * 定时加载(0.5s)
	 */
	private void loadPage(final int pageIndex, final String currentDate, 
			final boolean refresh) {
		// Waits 500 ms on a newly created Handler before BpTreadLoadRunnable runs with the page
		// index, date and refresh flag; nothing here cancels a pending load.
		new Handler().postDelayed(new BpTreadLoadRunnable(this, pageIndex, currentDate, refresh), 500);
	}

	/**
	 * 列表和折线图定位到指定数据
	 */
	void scrollToData(BpData data) {
		int index = 0;
		boolean found = false;
		for (; index < displayData.size(); index++){
			BpData item = displayData.get(index);
			// Records are matched by record id rather than by reference; a null id on data throws
			// NullPointerException.
			if (data.getRecordId().equals(item.getRecordId())){
				found = true;
				break;
			}
		}
		// An id that is not in displayData falls back to index 0, the first record.
		if (!found){
			index = 0;
		}
		// The list position is one past the data index.
		listView.setSelection(index + 1);
		// The chart offset counts back from the right end of the canvas. With itemWidth 50, 10
		// records and index 0 give 50*8 - 50*5 = 150; 3 records and index 1 give 50*1 - 50*1 = 0.
		int scrollX = (int) (displayData.size() > 5 ? itemWidth * (displayData.size() - 2) - itemWidth * (index + 5)
				: itemWidth * (displayData.size() - 2) - itemWidth * index);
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
		// Dates are built as year-month-1 without zero padding, covering the first of the given
		// month up to the first of the next month.
		String startDate = year + "-" + month + "-1";
		int nextMonth = 1;
		// December wraps: yearValue is incremented and nextMonth stays 1, so month "12" ends on
		// the first of January of the following year, while month "5" ends on month 6 of the same
		// year.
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
		// endDate is passed before startDate, and BpTreadMonthCallback receives the loaded month.
		BpAdapter.loadMonthList(this, endDate, startDate, new BpTreadMonthCallback(this));
	}

	/**
	 * 调整显示宽度
	 */
	void setLayoutWidth(List data) {
		// Fewer than 5 records get 100 extra pixels; with itemWidth 60, 3 records give a width of
		// 280 and 10 records give 600.
		if (data.size() < 5){
			contentWidth = (int) (itemWidth * data.size()) + 100;
		}
		else{
			contentWidth = (int) (itemWidth * data.size());
		}
		// The canvas height comes from DrawConstants.maxValue, not from contentHeight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)contentWidth, (int)DrawConstants.maxValue);
		// threadView is removed and re-added so the new layout params take effect before the
		// container goes back to scrollView.
		container.removeAllViews();
		container.addView(threadView, params);
		scrollView.setContentLayout(container); 
		this.threadView.setRecords(data);
	}

	/**
	 * @brief 跳转到血压走势页面
	 * @param context
	 * @param list 数据列表
	 */
	public static void start(Context context, List list, int requestCode) {
		Intent intent = new Intent(context, BpTread.class);
		Bundle bundle = new Bundle();
		// The list must be Serializable at runtime or this cast throws ClassCastException;
		// onCreate reads it back under the same extraKey.
		intent.putExtra(extraKey, (Serializable) list);
		intent.putExtras(bundle);
		resultFlag = 0;
		((Activity) context).startActivityForResult(intent, requestCode);
		ActivityUtils.applyEnterAnimation(context);
	}

	/**
	 * 根据时间过滤数据
	 * @param item
	 */
	private void filterByPeriod(int item){
		for (BpData data : allData){
			// The hour is the two characters after the first space of measureTime, so a time part
			// of " 09:30" reads as 9; with no space indexOf returns -1 and the first two
			// characters are parsed instead.
			int hour = NumberUtils.parseInt(data.getMeasureTime().substring(data.getMeasureTime().indexOf(' ') + 1, data.getMeasureTime().indexOf(' ') + 3));
			// Every record's selected flag is cleared, whether or not it passes the filter.
			data.setSelected(0);
			boolean inperiod = true;
			switch(item){
			// Periods are half-open hour ranges: 1 is 0 to 7, 2 is 8 to 11, 3 is 12 to 13, 4 is 14
			// to 19 and 5 is 20 to 23, so hour 9 lands only in period 2.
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
			// Any other item, 0 included, adds nothing; onActivityResult handles 0 itself by
			// copying allData.
			default:
				inperiod = false;
				break;
			}
			if (inperiod){
				// Records are appended, so the caller must clear displayData first, as
				// onActivityResult does.
				displayData.add(data);
			}
		}
	}

	/**
	 * 设置选中的数据项
	 */
	void selectIndex(int index) {
		// The previous selection is cleared only while it still lies inside displayData, which may
		// have shrunk after a filter change.
		if (-1 != selectedIndex && selectedIndex < displayData.size()){
			displayData.get(selectedIndex).setSelected(0);
		}
		// With no data the selection resets to -1 and nothing is marked.
		if (displayData.size() == 0){
			selectedIndex = -1;
			return;
		}
		// index must lie within displayData, otherwise get throws IndexOutOfBoundsException.
		displayData.get(index).setSelected(1);
		adapter.notifyDataSetChanged();
		selectedIndex = index;
	}

	/**
	 * 初始化列表
	 */
	void initListView(float itemHeight) {
		// Built over displayData with the row height supplied by the caller; pull-to-refresh and
		// load-more are both enabled and report to this activity's onRefresh and onLoadMore.
		adapter = new BpListAdapter(this, displayData, itemHeight);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new BpTreadItemClickListener(this));
		listView.setOnScrollListener(new BpTreadScrollListener(this, itemHeight));
	}

	/** 结束刷新和加载 **/
	void stopLoading() {
		// Ends both the refresh and the load-more indicators and stamps the current date as the
		// refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	/**
	 * 列表纵向滚动距离
	 */
	int getListScrollY() {
		View childAt = listView.getChildAt(0);
		// Before any row is laid out there is no first child, so the distance is 0.
		if (childAt == null){
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		// Estimates the scroll distance assuming equal row heights: first visible position 3, row
		// height 100 and top -40 give 40 + 300 = 340.
		return -childAt.getTop() + firstVisiblePosition * childAt.getHeight();
	}

	/**
	 * 接受其它参数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null){
			return;
		}
		// The result code is the filter id; choosing the current filter again changes nothing.
		if (filterType == resultCode){
			return;
		}
		filterType = resultCode;
		int item = filterType;
		// resultCode: 0 全天, 1~5 其它曲线
		
		displayData.removeAll(displayData);
		// A code outside 0 to 5 still updates filterType but leaves displayData empty.
		switch(item){
		case 0 :
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			filterLabel.setText("全天");
			// Filter 0 restores every record from allData.
			displayData.addAll(allData);
			break;
		case 1:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_before_dawn_focus);
			filterLabel.setText("凌晨");
			filterByPeriod(item);
			break;
		case 2:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_morning_focus);
			filterLabel.setText("上午");
			filterByPeriod(item);
			break;
		case 3:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_noon_focus);
			filterLabel.setText("中午");
			filterByPeriod(item);
			break;
		case 4:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_afternoon_focus);
			filterLabel.setText("下午");
			filterByPeriod(item);
			break;
		case 5:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_evening_focus);
			filterLabel.setText("晚上");
			filterByPeriod(item);
			break;
		}
		// 显示折线图
		setLayoutWidth(displayData);
		
		// The adapter is given the rebuilt list after the chart has been resized.
		adapter.setItems(displayData);
		
		scheduleScroll(100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_bp_list);
		
		listView = (XListView) findViewById(R.id.scrolllistView);
        
        pageIndex = 0;
        displayData = new ArrayList<BpData>();
        dateComparator = new BpDataTimeComparator();
		Intent data = getIntent();
		//获取全部血压数据
		allData = (List) data.getSerializableExtra(extraKey);
		// The intent must carry the list, since addAll on a null list throws NullPointerException;
		// displayData is a separate list, so filtering never removes records from allData.
		displayData.addAll(allData);
        
        // Marked as loading before the first delayed page load is queued.
        isLoading = true;
        loadPage(0, null, false); //获取加载数据（每次20条）

		//血压滚动视图
		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bpTreadView);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)scrollView.getLayoutParams();
		layoutParams.leftMargin = 45;
		scrollView.setLayoutParams(layoutParams);
		scrollView.setScrollViewListener(new BpTreadHorizontalScrollListener(this));
		container = new LinearLayout(this);

		//含Y轴画布
		LinearLayout bpVAxis = (LinearLayout)findViewById(R.id.ll_Y);
		//Y轴画布
		BloodPressThreadView AxisV = new BloodPressThreadView(this, 0);
		bpVAxis.addView(AxisV);
		AxisV.recycleBitmaps();
		container = new LinearLayout(this);
		//初始画布
		threadView = new BloodPressThreadView(this, 1);
        threadView.setIndexOnClickListener(new BpTreadSelectListener(this));
			
		//选择日期
		LinearLayout selectLayout = (LinearLayout)findViewById(R.id.ll_tread);
		selectLayout.setOnClickListener(new BpTreadClickListener(this));

		
		TextView titleText = (TextView) findViewById(R.id.tv_back);
		if (GlobalConfig.userProfile.getHeadImageUrl() != null){
			titleText.setText(GlobalConfig.userProfile.getHeadImageUrl()+"的血压");
		}else{
			titleText.setText(GlobalConfig.userProfile.getMobile()+"的血压");
		}
		titleText.setOnClickListener(new BpTreadDoneListener(this));
		filterIcon = (ImageView) findViewById(R.id.iv_other);
		filterLabel = (TextView) findViewById(R.id.tv_other);
		//其它曲线
		LinearLayout linearLayoutOther = (LinearLayout) findViewById(R.id.ll_other);
		linearLayoutOther.setOnClickListener(new BpTreadOtherTypeListener(this));
		
		//获取画布宽度
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new BpTreadWidthLayoutListener(this));
		
		//获取画布高度
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new BpTreadHeightLayoutListener(this));
		
		//展示选择日期框
		((LinearLayout) findViewById(R.id.ll_date)).setOnClickListener(new BpTreadDateClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the chart's bitmaps; threadView is always created in onCreate, so it is not
		// null here.
		threadView.recycleBitmaps();
	}

	@Override
	public void onLoadMore() {
		// The next page is derived from the records loaded so far at 20 per page, so 45 records
		// give page 2.
		int pageIndex = allData.size() / 20;
		
		new StringBuilder("loadmore....page: ").append(pageIndex);
		
		// Only the filter id, icon and label are reset here; displayData is not touched.
		if (filterType != 0){
			filterType = 0;
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			filterLabel.setText("全天");
		}
		
		// Passes currentDate, unlike onRefresh, which always passes null.
		loadPage(pageIndex, currentDate, false);
		isLoading = false;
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
	public void onRefresh() {
		// With records already present the reload is requested in refresh mode; an empty list
		// reloads page 0 without it.
		if (allData.size() == 0){
			loadPage(0, null, false);
		}
		else{
			loadPage(0, null, true);
		}
		
		if (filterType != 0){
			filterType = 0;
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			filterLabel.setText("全天");
		}
		//重新加载列表时，重置选中数据项
		selectedIndex = -1;
		// Cleared right after queueing the delayed load, before that load has run.
		isLoading = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
        if (GlobalConfig.autoUpload){
        	MobclickAgent.onPageStart(pageName);
        	MobclickAgent.onResume(this);
        }
	}
	
}
