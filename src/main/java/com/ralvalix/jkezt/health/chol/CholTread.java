/*
 * Activity that charts lipid readings on a horizontally scrolling CholThreadView and lists them in
 * a pull-to-refresh XListView, switchable between five measures. start() passes the readings as a
 * Serializable extra; onCreate copies them into dataList and schedules a CholLoadTask 500 ms
 * later. Tapping a measure icon updates the title, the icon highlight and cholType. refreshChart
 * then redraws the chart and the list and scrolls to the end after 100 ms. Helper listener classes
 * receive the activity and work on its package-private fields, such as dataList, listView,
 * chartView and selectedIndex.
 */
package com.ralvalix.jkezt.health.chol;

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
import com.ralvalix.jkezt.draw.CholThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CholTread extends Activity implements View.OnClickListener, IXListViewListener {
	ObservableScrollViewHorizontal horizontalScrollView;
	CholThreadView chartView;
	private LinearLayout chartContainer;
	
	private ImageView iconChol, iconHdl, iconLdl, iconTrig,iconTchdl;
	private ImageView iconOther;
	private TextView textOther;
	private static String TAG = "CholThread";
	private TextView titleText;
	XListView listView;
	CholListAdapter listAdapter;
	CholDataComparator dataStore;
	public static String EXTRA_CHOL_LIST = "CholThread";
	/**
	 * rawList is the list as received in the intent; dataList is a separate ArrayList that the
	 * chart and the list display.
	 */
	List rawList = null;
	List dataList = null;

	/**
	 * Applied in onCreate as the scroll view's left margin, in pixels.
	 */
	private final int startMargin = 38;
	private Handler handler = new Handler();
	/**
	 * Set true before the first load in onCreate, and set false right after onRefresh or
	 * onLoadMore schedules a load.
	 */
	boolean loading = false;

	float itemMinWidth, itemWidth;
	int scrollLeader;

	/**
	 * Posts ScrollToLastRunnable on the activity's handler after delay milliseconds.
	 */
	void scrollToLastDelayed(int delay) {
		handler.postDelayed(new ScrollToLastRunnable(this), delay);
	}

	/**
	 * pixelsPerItem scales the chart width in renderChart; it is not assigned in onCreate.
	 */
	float pixelsPerItem, chartHeight;

	private void loadData(int type, String keyword, boolean refresh) {
		// new Handler() binds to the calling thread's looper, so the task runs on that thread
		// after half a second.
		new Handler().postDelayed(
				new CholLoadTask(this, type, keyword, false), 500L);
	}
    CholAdapter.CholType cholType=CholAdapter.CholType.CHOL;
	/**
	 * context must be an Activity and list must be Serializable, or the casts throw
	 * ClassCastException; the request code passed to startActivityForResult is 0.
	 */
	public static void start(Context context, List list, int numpage) {
		Intent intent = new Intent(context, CholTread.class);
		Bundle bundle = new Bundle();
		intent.putExtra(EXTRA_CHOL_LIST, (Serializable) list);
		intent.putExtras(bundle);
		resultCode = 0;
		((Activity) context).startActivityForResult(intent, 0);
		ActivityUtils.applyEnterAnimation(context);
	}

	// 重绘图表
	void renderChart(List dataList) {
		// Example: with pixelsPerItem 60, three items give 180 + 100 = 280 pixels while ten items
		// give 600, so fewer than five items get 100 pixels extra.
		itemWidth = dataList.size() < 5 ? (((int) (pixelsPerItem * dataList
				.size())) + 100) : ((int) (pixelsPerItem * dataList.size()));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) itemWidth, (int) DrawConstants.maxValue);

		// Removing first detaches chartView so it can be re-added with the new size; adding a view
		// that still has a parent throws.
		chartContainer.removeAllViews();
		chartContainer.addView(chartView, params);
		horizontalScrollView.setContentLayout(chartContainer);
         //设置当前要显示的胆固醇类型
		chartView.setCholType(cholType);
		chartView.setData(dataList);
	}

	/**
	 * -1 means no row is selected; onRefresh resets it to -1.
	 */
	int selectedIndex = -1;

	/**
	 * Redraws the chart and the list for the current cholType, then schedules ScrollToLastRunnable
	 * 100 ms later.
	 */
	private void refreshChart() {
		renderChart(dataList);
		listAdapter.updateData(dataList,cholType);
		scrollToLastDelayed(100);

	}

	// 选中列表中的一项，并取消之前选中的项
	void selectItem(int position) {
		// position must be a valid index into dataList; the previous row is unflagged before the
		// new one is flagged.
		if (-1 != selectedIndex) {
			((CholData) dataList.get(selectedIndex)).setSelected(0);
		}
		((CholData) dataList.get(position)).setSelected(1);
		listAdapter.notifyDataSetChanged();
		selectedIndex = position;
	}

	void initListView(float itemHeight) {
		// listAdapter stays null until this runs, and refreshChart and selectItem dereference it.
		listAdapter = new CholListAdapter(this, dataList, itemHeight);
		listView.setAdapter(listAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(new ScrollListener(this, itemHeight));
	}

	void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	// 计算列表当前的纵向滚动距离
	int getListScrollY() {
		// Example: first visible position 3, row height 120 and top -40 give 40 + 360 = 400; this
		// assumes every row is as tall as the first visible one.
		View firstChild = listView.getChildAt(0);
		if (firstChild == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		return -firstChild.getTop() + firstVisiblePosition * firstChild.getHeight();
	}

	static int resultCode;
	private static int MAX_PER_PAGE = 20;
	/**
	 * onRefresh and onLoadMore force this back to 4 and reset the other icon and its label.
	 */
	private int dayType = 4;
	
	private void updateIconSelection(int position) {
		// All five icons go gray first, so a position outside 0 to 4 leaves none highlighted.
		iconChol.setImageResource(R.drawable.ls_pic_chol_gray);
		iconHdl.setImageResource(R.drawable.ls_pic_hdl_gray);
		iconLdl.setImageResource(R.drawable.ls_pic_ldl_gray);
		iconTrig.setImageResource(R.drawable.ls_pic_tg_gray);
		iconTchdl.setImageResource(R.drawable.ls_pic_tchdl_gray);
		switch (position) {
		case 0:
			iconChol.setImageResource(R.drawable.ls_pic_chol_black);
			break;
		case 1:
			iconHdl.setImageResource(R.drawable.ls_pic_hdl_black);
			break;
		case 2:
			iconLdl.setImageResource(R.drawable.ls_pic_ldl_black);
			break;
		case 3:
			iconTrig.setImageResource(R.drawable.ls_pic_tg_black);
			break;
		case 4:
			iconTchdl.setImageResource(R.drawable.ls_pic_tchdl_black);
			break;
		}
		
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The title prefix is the head image URL, replaced by the mobile number when that URL is
		// null or the text "null".
		String str = GlobalConfig.userProfile.getHeadImageUrl();
		if(str == null){
			str = GlobalConfig.userProfile.getMobile();
			}
		if(str.equals("null")){
			str = GlobalConfig.userProfile.getMobile();
		}
		if (id == R.id.iv_chol) {
			titleText.setText(str + "的总胆固醇");
			updateIconSelection(0);
			cholType=CholAdapter.CholType.CHOL;
			refreshChart();
		} else if (id == R.id.iv_hdl) {
			titleText.setText(str + "的高密度脂蛋白胆固醇");
			updateIconSelection(1);
			cholType=CholAdapter.CholType.HDL;
			refreshChart();
		} else if (id == R.id.iv_ldl) {
			titleText.setText(str + "的低密度脂蛋白胆固醇");
			updateIconSelection(2);
			cholType=CholAdapter.CholType.LDL;
			refreshChart();
		} else if (id == R.id.iv_trig) {
			titleText.setText(str + "的甘油三酯");
			updateIconSelection(3);
			cholType=CholAdapter.CholType.TRIG;
			refreshChart();
		}else if (id == R.id.iv_tchdl) {
			titleText.setText(str + "的卒中");
			updateIconSelection(4);
			cholType=CholAdapter.CholType.TCHDL;
			refreshChart();
		}
		// selectedIndex is kept, so a later selectItem clears that record's flag again.
		if(-1!=selectedIndex){
			CholData c=(CholData) dataList.get(selectedIndex);
			c.setSelected(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_chol_list);

		listView = (XListView) findViewById(R.id.bsscrolllistView);

		iconChol = (ImageView) findViewById(R.id.iv_chol);
		iconHdl = (ImageView) findViewById(R.id.iv_hdl);
		iconLdl = (ImageView) findViewById(R.id.iv_ldl);
		iconTrig = (ImageView) findViewById(R.id.iv_trig);
		iconTchdl = (ImageView) findViewById(R.id.iv_tchdl);

		iconChol.setOnClickListener(this);
		iconHdl.setOnClickListener(this);
		iconLdl.setOnClickListener(this);
		iconTrig.setOnClickListener(this);
		iconTchdl.setOnClickListener(this);

		scrollLeader = 0;

		updateIconSelection(0);

		dataStore = new CholDataComparator();

		dataList = new ArrayList();
		// getSerializableExtra returns null when the extra is absent, and addAll(null) then throws
		// NullPointerException.
		rawList = (List) getIntent().getSerializableExtra(EXTRA_CHOL_LIST);
		dataList.addAll(rawList);
		loading = true;
		loadData(0, null, false);

		horizontalScrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) horizontalScrollView
				.getLayoutParams();
		params.leftMargin = startMargin;
		horizontalScrollView.setLayoutParams(params);

		horizontalScrollView.setScrollViewListener(new HorizontalScrollCallback(this));

		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_Y);
		CholThreadView tapCholThreadView = new CholThreadView(this, 0);
		ll.addView(tapCholThreadView);
		tapCholThreadView.recycleBitmaps();

		chartContainer = new LinearLayout(this);
		// This CholThreadView, built with 1, is the one renderChart sizes and places in
		// chartContainer.
		chartView = new CholThreadView(this, 1);
		chartView.setIndexOnClickListener(new ItemSelectCallback(this));
       
		titleText = (TextView) findViewById(R.id.tv_back);
		// Unlike onClick, only a null value falls back to the mobile number here.
		if (GlobalConfig.userProfile.getHeadImageUrl() != null) {
			titleText.setText(GlobalConfig.userProfile.getHeadImageUrl()
					+ "的总胆固醇");
		} else {
			titleText.setText(GlobalConfig.userProfile.getMobile() + "的总胆固醇");
		}
		titleText.setOnClickListener(new ResultSaveClickListener(this));
		iconOther = (ImageView) findViewById(R.id.iv_other);
		textOther = (TextView) findViewById(R.id.tv_other);
		// These listeners run on later layout passes; chart sizing and list setup are not done
		// directly in onCreate.
		horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new InitialLayoutListener(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeightLayoutListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		chartView.recycleBitmaps();
	}

	@Override
	public void onLoadMore() {
		// Integer division by MAX_PER_PAGE: 45 received records give page 2, and fewer than 20
		// give page 0, the same page onRefresh requests.
		final int page = (rawList.size()) / MAX_PER_PAGE;
		
		new StringBuilder("loadmore....page").append(page);
				if (4 != dayType) {
			dayType = 4;
			iconOther.setImageResource(R.drawable.ls_jkez_pic_all_day);
			textOther.setText("全天");
		}
		loadData(page, requestKeyword, false);
		loading = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Analytics page and session tracking run only while GlobalConfig.autoUpload is set;
		// onResume starts both in the matching order.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd(TAG);
			MobclickAgent.onPause(this);
		}
	}

	private String requestKeyword;// 请求参数

	@Override
	public void onRefresh() {
		if (4 != dayType) {
			dayType = 4;
			iconOther.setImageResource(R.drawable.ls_jkez_pic_all_day);
			textOther.setText("全天");
		}
		loadData(0, null, false);
		// Clearing selectedIndex keeps selectItem from unflagging a row in the reloaded list.
		selectedIndex = -1;
		loading = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart(TAG);
			MobclickAgent.onResume(this);
		}
	}

}
