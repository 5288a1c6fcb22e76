/*
 * Activity that shows a user's blood sugar readings as a list and as a horizontally scrolling
 * chart, with a filter by meal period. start() passes the readings in as a serialized list extra;
 * they are kept in allData, and the visible subset is copied into shownData, which both the list
 * adapter and the chart use. Filter changes arrive through onActivityResult, while pull-to-refresh
 * and load-more post a delayed FetchTask. The static helpers at the bottom are the entry points
 * the separate listener and callback classes use to scroll, select, reload and rebuild the chart.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.draw.GlucoseThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class BsTread extends Activity implements IXListViewListener {

	private static String PAGE_NAME = "BsTread";
	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page and session tracking run only when GlobalConfig.autoUpload is set;
		// onResume checks the same condition, so the start and end calls stay paired.
		if(GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd(PAGE_NAME);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart(PAGE_NAME);
			MobclickAgent.onResume(this);
		}
	}
	
	XListView listView;
	BsListAdapter adapter;
	ObservableScrollViewHorizontal scrollView;

	/**
	 * Left margin in pixels that onCreate applies to the chart's scroll view.
	 */
	private final int contentLeftMargin = 38;

	private LinearLayout contentLayout;

	float contentWidth;

	float listHeight;
	float itemHeight;

	float itemWidth;

	DialogUtils progressDialog;

	BsDataDateComparator dataHelper;
	
	int scrollLeader;

	private ImageView mealIcon;

	/**
	 * Request code used by start(); it is static and reset to 0 on each call.
	 */
	static int resultCode;
	private TextView mealLabel;
	private String lastCreateTime;
	/**
	 * allData holds every loaded reading and shownData holds the filtered subset. shownData is the
	 * same list instance the adapter holds, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	List allData = null;
	List shownData = null;

	private Handler handler = new Handler();
	/**
	 * Posts BsTreadScrollToEndRunnable on the activity's handler to run after delay milliseconds.
	 */
	private void scrollToEndAfterDelay(int delay){
		Runnable r = new BsTreadScrollToEndRunnable(this);
		handler.postDelayed(r,delay);
	}

	/**
	 * Posts a FetchTask for the page to run half a second later on the main thread's queue, so it
	 * can never run before onCreate returns.
	 */
	private void loadPage(int page, String createTime, boolean loadChart) {
		FetchTask task = new FetchTask(this, page,createTime, false);
		new Handler().postDelayed(task, 500);
	}
	
	/**
	 * context must be an Activity because of the cast, and allData must be serializable because it
	 * travels as the EXTRA_DATA extra.
	 */
	public static void start(Context context, List allData, int selectd) {
		Intent intent = new Intent(context, BsTread.class);

		Bundle bundle = new Bundle();
		intent.putExtra(EXTRA_DATA, (Serializable) allData);

		intent.putExtras(bundle);
		resultCode = 0;
		((Activity) context).startActivityForResult(intent, resultCode);
		ActivityUtils.applyEnterAnimation(context);
	}
	public static String EXTRA_DATA = "BsTread";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		glucoseView.reset();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (this.currentFilter == resultCode) {
			return;
		}
		this.currentFilter = resultCode;
		int currentFilter =this.currentFilter; 
		int flag = resultCode;
		// Empties shownData in place; any code outside 0–4 leaves it empty while still recording
		// the new filter.
		shownData.removeAll(shownData);
		switch (flag) {
		case 0:
			mealIcon.setImageResource(R.drawable.ls_jkez_pic_bmeal_focus);
			mealLabel.setText("餐前");
			filterByMealType(currentFilter);
			break;
		
		case 1:
			mealIcon.setImageResource(R.drawable.ls_jkez_pic_ameal_focus);
			mealLabel.setText("餐后");
			filterByMealType(currentFilter);
			break;
		case 2:
			mealIcon.setImageResource(R.drawable.ls_jkez_pic_evening_focus);
			mealLabel.setText("睡前");
			filterByMealType(currentFilter);
			break;
		case 3:
			mealIcon.setImageResource(R.drawable.ls_jkez_pic_before_dawn_focus);
			mealLabel.setText("凌晨");
			filterByMealType(currentFilter);
			break;
		case 4:
			mealIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			mealLabel.setText("全天");
			shownData.addAll(allData);
			break;
		
		default:
			break;
		}
		setupList(shownData);
		
		adapter.setItems(shownData);
		scrollToEndAfterDelay(100);
	}
	private void setupList(List datas) {
		// The chart width is itemWidth times the item count, plus 100 when there are fewer than 5
		// items. With itemWidth 60, 3 items give 280 and 10 items give 600. The height comes from
		// DrawConstants.maxValue.
		contentWidth = datas.size()<5?(int)(itemWidth*datas.size())+100:(int)(itemWidth*datas.size());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) contentWidth, (int) DrawConstants.maxValue);
		// glucoseView is detached and re-added with the new size each time, so this must run after
		// onCreate has created it.
		contentLayout.removeAllViews();
		contentLayout.addView(glucoseView, params);
		scrollView.setContentLayout(contentLayout);
		glucoseView.setData(datas);
		
	}
	/**
	 * 4 means the all-day view with no filtering. onActivityResult, onRefresh and onLoadMore keep
	 * this value matched with the icon and the label.
	 */
	private int currentFilter = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_list);
		listView = (XListView)findViewById(R.id.bsscrolllistView);
		scrollLeader = 0;
		shownData = new ArrayList();
		dataHelper = new BsDataDateComparator();
		// The extra must be present, because a null list would fail in addAll below.
		allData = (List) getIntent().getSerializableExtra(EXTRA_DATA);
		shownData.addAll(allData);
		loadingFirstPage = true;
		// Fetches the first page; because the task is posted with a delay, the views wired below
		// are in place when it runs.
		loadPage(0, null, false);

		
		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);
		ViewGroup.LayoutParams param = scrollView.getLayoutParams();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) param;
		// The cast requires the scroll view's parent to supply FrameLayout layout params.
		layoutParams.leftMargin = contentLeftMargin;
		scrollView.setLayoutParams(layoutParams);
		scrollView.setScrollViewListener(new BsTreadScrollCallback(this));

		LinearLayout ll_y = (LinearLayout) findViewById(R.id.ll_Y);
		// The view built with 0 goes into the fixed ll_Y column. The one built with 1 becomes the
		// scrolling content that setupList sizes.
		GlucoseThreadView viewY = new GlucoseThreadView(this, 0);
		ll_y.addView(viewY);
		viewY.reset();

		contentLayout = new LinearLayout(this);

		glucoseView = new GlucoseThreadView(this, 1);
		glucoseView.setIndexOnClickListener(new BsTreadPositionCallback(this));

		LinearLayout treadView = (LinearLayout) findViewById(R.id.ll_tread);
		treadView.setOnClickListener(new BsTreadTouchListener(this));

		TextView backTxt = (TextView) findViewById(R.id.tv_back);

		// The header uses the profile's head image URL value when it is non-null, and the mobile
		// number otherwise.
		backTxt.setText(GlobalConfig.userProfile.getHeadImageUrl() != null ? GlobalConfig.userProfile.getHeadImageUrl()+"的血糖": GlobalConfig.userProfile.getMobile()+"的血糖");
		backTxt.setOnClickListener(new BsTreadSaveClickListener(this));

		mealIcon = (ImageView) findViewById(R.id.iv_other);
		mealLabel = (TextView) findViewById(R.id.tv_other);
		LinearLayout ll_other = (LinearLayout) findViewById(R.id.ll_other);
		ll_other.setOnClickListener(new BsTreadOtherTypeClickListener(this));
		
		// These listeners observe the scroll view and the list after each layout pass.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new BsTreadWidthLayoutListener(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new BsTreadHeightLayoutListener(this));
		
		LinearLayout ll_date = (LinearLayout) findViewById(R.id.ll_date);
		ll_date.setOnClickListener(new BsTreadQueryClickListener(this));

	}
    
	boolean loadingFirstPage = false;
	@Override
	public void onRefresh() {
		// Clears the selection and switches back to the all-day filter, then fetches page 0 with
		// no createTime.
		selectedIndex = -1;
		int filter = currentFilter;
		if(4 != filter) {
			currentFilter = 4;
		mealIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
		mealLabel.setText("全天");
		}
		loadPage(0, null, false);
		loadingFirstPage = false;
	}
	
	@Override
	public void onLoadMore() {
		// Derives the next page from the loaded count and the page size of 20: 45 readings give
		// page 2, and so do 40.
		int page = allData.size() / 20;
		new StringBuilder("loadmore....page").append(page);
		int filter = currentFilter;
		if(4 != filter) {
			currentFilter = 4;
		mealIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
		mealLabel.setText("全天");
		}
		loadPage(page, lastCreateTime, false);
		loadingFirstPage = false;
	}
	/**
	 * Clears the selected flag on every reading in allData and appends to shownData each reading
	 * whose mensType matches id (0→2, 1→1, 2→3, 3→4); any other id adds nothing. The caller must
	 * empty shownData first, or matches are added twice.
	 */
	private void filterByMealType(int id){
		Iterator iterator = allData.iterator();
		while (iterator.hasNext()) {
			BsData data = (BsData) iterator.next();
			int mensType = data.getMensType();
			data.setSelected(0);
			switch (id) {
			case 0:
				if (2 == mensType) {
					shownData.add(data);
				}
				break;
			
			case 1:
				if (1 == mensType) {
					shownData.add(data);
				}
				break;
			case 2:
				if (3 == mensType) {
					shownData.add(data);
				}
				break;
			case 3:
				if (4 == mensType) {
					shownData.add(data);
				}
				break;
			}
		}
	}
	GlucoseThreadView glucoseView;

	static void postScrollToEnd(BsTread tread, int delay) {
		tread.scrollToEndAfterDelay(delay);
	}

	/**
	 * Finds data by id in shownData, falling back to index 0 when it is absent, then selects that
	 * row offset by one and scrolls the chart.
	 */
	static void scrollToData(BsTread tread, BsData data) {
		int index = 0;
		for (int i = 0; i < tread.shownData.size(); i++) {
			BsData item = (BsData) tread.shownData.get(i);
			if (data.getId().equals(item.getId())) {
				index = i;
				break;
			}
		}
		tread.listView.setSelection(index + 1);
		// With more than 5 items scrollX is itemWidth×(n−7−index), otherwise it is
		// itemWidth×(n−2−index). With itemWidth 60 and n = 10, index 0 gives 180 and index 2 gives
		// 60.
		int scrollX = (int) (tread.shownData.size() > 5
				? tread.itemWidth * (tread.shownData.size() - 2) - tread.itemWidth * (index + 5)
				: tread.itemWidth * (tread.shownData.size() - 2) - tread.itemWidth * index);
		tread.scrollView.scrollTo(scrollX, 0);
	}

	/**
	 * 按月查询：从本月1日到下月1日
	 */
	static void loadMonth(BsTread tread, String year, String month) {
		// December rolls over: month 12 of year Y ends at (Y+1)-1-1, while month 5 ends at Y-6-1.
		// The start keeps the month text exactly as given.
		int nextYear = NumberUtils.parseInt(year);
		int monthValue = NumberUtils.parseInt(month);
		String start = year + "-" + month + "-1";
		int nextMonth = 1;
		if (monthValue == 12) {
			nextYear++;
		} else {
			nextMonth = 1 + monthValue;
		}
		String end = nextYear + "-" + nextMonth + "-1";
		if (tread.progressDialog == null) {
			tread.progressDialog = new DialogUtils();
		}
		tread.progressDialog.showProgress(tread, "正在加载");
		// The next-month bound goes in as createTime and the chosen month's first day as
		// minCreateTime; the progress dialog is already showing when the request starts.
		BsAdapter.fetchMonthList(tread, end, start, new EmptyFetchCallback(tread));
	}

	static void updateChart(BsTread tread, List datas) {
		tread.setupList(datas);
	}

	/**
	 * Clears the previous selection only if its index is still valid in shownData, then marks
	 * position, which must be in range, and refreshes the list.
	 */
	static void selectItem(BsTread tread, int position) {
		if (-1 != tread.selectedIndex && tread.selectedIndex < tread.shownData.size()) {
			((BsData) tread.shownData.get(tread.selectedIndex)).setSelected(0);
		}
		((BsData) tread.shownData.get(position)).setSelected(1);
		tread.adapter.notifyDataSetChanged();
		tread.selectedIndex = position;
	}

	static void initList(BsTread tread, float itemSize) {
		// The adapter shares shownData, so in-place filtering shows up after notifyDataSetChanged
		// or setItems.
		tread.adapter = new BsListAdapter(tread, tread.shownData, itemSize);
		tread.listView.setAdapter(tread.adapter);
		tread.listView.setPullRefreshEnable(true);
		tread.listView.setPullLoadEnable(true);
		// The activity handles pull-to-refresh and load-more through its onRefresh and onLoadMore
		// methods.
		tread.listView.setXListViewListener(tread);
		tread.listView.setOnItemClickListener(new ListItemClickListener(tread));
		tread.listView.setOnScrollListener(new BsTreadScrollListener(tread, itemSize));
	}

	static void stopLoading(BsTread tread) {
		tread.listView.stopRefresh();
		tread.listView.stopLoadMore();
		// Ends both the refresh and load-more indicators and records the current date as the
		// refresh time.
		tread.listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	/**
	 * 列表当前的纵向滚动距离
	 */
	static int getListScrollY(BsTread tread) {
		View firstChild = tread.listView.getChildAt(0);
		if (firstChild == null) {
			return 0;
		}
		int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
		// Assumes all rows share one height: first visible position 3, row height 100 and top -40
		// give 340. With no children it returns 0.
		return -firstChild.getTop() + firstVisiblePosition * firstChild.getHeight();
	}

	/**
	 * -1 means no row is selected; onRefresh resets it to this value.
	 */
	int selectedIndex = -1;
}
