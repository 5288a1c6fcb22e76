/*
 * Shows a horizontally scrollable trend chart and a pull-to-refresh list for a list of
 * body-composition records, which start() passes in as a serializable extra. A tap on a metric
 * button, or a result code returned from another screen, sets currentType. relayout() then sizes
 * the chart content to the record count and redraws the chart and a second FatThreadView kept in
 * its own container, while the list adapter is updated for the same type. Several package-private
 * methods (scrollToData, selectItem, initListView, stopLoading, loadMonth) have no caller in this
 * class. The package helper listeners and runnables are built with a reference to this activity
 * and share fields such as dataList, itemWidth and selectedIndex with it.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.draw.FatThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.health.fat.FatAdapter.FatType;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class FatTread extends Activity implements View.OnClickListener,IXListViewListener {
	
	/**
	 * Intent extra key. start() stores the record list under it and onCreate reads the list back.
	 */
	public static String EXTRA_DATA_LIST = "FatTread";
	
	private  TextView titleView;
	
	private  Button weightButton;
	private  Button fatButton;
	private  Button visceralButton;
	private  Button bmiButton;
	private  Button bmrButton;
	private  Button waterButton;
	private  Button muscleButton;
	private  Button boneButton;
	private  Button proteinButton;
	private  Button ageButton;
	private  Button scoreButton;
	
	XListView listView;
	FatListAdapter adapter;
	ObservableScrollViewHorizontal scrollView;
	private LinearLayout contentLayout;
	/**
	 * Pixel width that relayout gives to the chart content inside the scroll view.
	 */
	float contentWidth;
	float baseWidth;
	
	float scrollOffset;
	/**
	 * Per-record horizontal spacing used by relayout and scrollToData. At its default of 0,
	 * relayout gives a content width of 100 for fewer than 5 records and 0 otherwise.
	 */
	float itemWidth;
	int  currentPage;
	private String currentDate;
	private TextView otherLabel;
	private ImageView otherIcon;
	
	
	FatThreadView treadView;
	private FatThreadView weightView;
	private LinearLayout weightContainer;
	/**
	 * Static and shared by all instances; start() resets it to 0 before launching.
	 */
	static int pendingResultIndex;
	DialogUtils loadingDialog;
	FatDataTimeComparator dateComparator;
	/**
	 * Raw list of records whose elements are cast to FatData wherever they are read.
	 */
	List dataList = null;
	
	Handler handler = new Handler();
	
	/**
	 * Left margin in pixels, applied to the chart's scroll view in onCreate.
	 */
	private final int leftMarginPx = 38;
	boolean isRefreshing = false;
	/**
	 * Index in dataList of the highlighted record, or -1 for none. selectItem and onRefresh
	 * maintain it.
	 */
	int selectedIndex = -1;

	/**
	 * Last result code handled by onActivityResult. It starts at 0, so the first result with code
	 * 0 is ignored, and a repeat of the current code never redraws.
	 */
	private int resultCode = 0;
	FatAdapter.FatType currentType = FatType.BODYFAT;

	private static String PAGE_NAME = "FatTread" ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_list);
		
		titleView = (TextView) findViewById(R.id.tv_back);
		listView = (XListView) findViewById(R.id.scrolllistView);
		weightButton = (Button) findViewById(R.id.weight_btn);
		
		fatButton = (Button) findViewById(R.id.fat_btn);
		visceralButton = (Button) findViewById(R.id.vis_btn);
		bmiButton = (Button) findViewById(R.id.bmi_btn);
		bmrButton = (Button) findViewById(R.id.bmr_btn);
		waterButton = (Button) findViewById(R.id.water_btn);
		muscleButton = (Button) findViewById(R.id.muscle_btn);
		boneButton = (Button) findViewById(R.id.bone_btn);
		proteinButton = (Button) findViewById(R.id.protein_btn);
		ageButton = (Button) findViewById(R.id.age_btn);
		scoreButton = (Button) findViewById(R.id.score_btn);
		
		weightButton.setOnClickListener(this);
		fatButton.setOnClickListener(this);
		visceralButton.setOnClickListener(this);
		bmiButton.setOnClickListener(this);
		bmrButton.setOnClickListener(this);
		waterButton.setOnClickListener(this);
		muscleButton.setOnClickListener(this);
		boneButton.setOnClickListener(this);
		proteinButton.setOnClickListener(this);
		ageButton.setOnClickListener(this);
		scoreButton.setOnClickListener(this);
		
		currentPage = 0;
		currentType = FatType.BODYFAT;
		
		// The title name uses the profile's head image URL field and falls back to the mobile
		// number when that field is null or holds the literal text "null".
		String name = GlobalConfig.userProfile.getHeadImageUrl();
		if (name == null || GlobalConfig.userProfile.getHeadImageUrl().equals("null")) {
			name = GlobalConfig.userProfile.getMobile();
		}
		titleView.setText(name+ "的人体脂肪");
		// Highlights the fat button so the tab strip matches the initial BODYFAT type.
		selectTab(1);
		
		dateComparator = new FatDataTimeComparator();
		dataList = (List) getIntent().getSerializableExtra(EXTRA_DATA_LIST);
		// The reload runs 500 ms later, so the list passed in the intent is what the views use
		// until then.
		requestData(0, null, false);
		isRefreshing = true;
		
		scrollView  = (ObservableScrollViewHorizontal) findViewById(R.id.fatTreadView);
		// The existing layout params are changed in place and set again so the new left margin
		// takes effect.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		params.leftMargin =leftMarginPx;
		scrollView.setLayoutParams(params);
		scrollView.setScrollViewListener(new FatTreadDragListener(this));
		contentLayout  = new LinearLayout(this);
		
		weightContainer = (LinearLayout)findViewById(R.id.ll_Y);
		// The second chart view starts on the WEIGHT series. relayout later feeds it currentType.
		weightView = new FatThreadView(this, 0);
		weightView.setData(dataList , FatType.WEIGHT);
		weightContainer.addView(weightView);
		weightView.recycleBitmaps();
		contentLayout  = new LinearLayout(this);
		
		treadView = new FatThreadView(this, 1);
		treadView.setIndexOnClickListener(new FatTreadPositionListener(this));
		
		((LinearLayout) findViewById(R.id.ll_tread)).setOnClickListener(new FatTreadTreadClickListener(this));
		titleView.setOnClickListener(new FatTreadTitleClickListener(this));
		
		otherLabel = (TextView) findViewById(R.id.tv_other);
		otherIcon = (ImageView) findViewById(R.id.iv_other);
		((LinearLayout) findViewById(R.id.ll_other)).setOnClickListener(new FatTreadOtherClickListener(this));
		
		// Global layout listeners fire after the views have been measured, which is the first
		// point at which their sizes are known.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new FatTreadHLayoutListener(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new FatTreadListLayoutListener(this));
		
		((LinearLayout) findViewById(R.id.ll_date)).setOnClickListener(new FatTreadRecordClickListener(this));

	}
	
	/**
	 * Codes 1–7 each pick one metric for the "other" slot, with a black icon and a label. Any
	 * other code, 0 included, picks WEIGHT. If the intent carries no data, or the code equals the
	 * last one handled, the method returns without changing anything.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data == null)
			return;
		if (this.resultCode != resultCode) {
			this.resultCode = resultCode;
		} else {
			return;
		}

		switch (this.resultCode) {
		case 1:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_water_black);
			otherLabel.setText("水分");
			currentType = FatType.BODYWATER;
			break;
		case 2:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_fat_black);
			otherLabel.setText("身体脂肪");
			currentType = FatType.BODYFAT;
			break;
		case 3:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bone_black);
			otherLabel.setText("骨骼");
			currentType = FatType.BONE;
			break;
		case 4:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmi_black);
			otherLabel.setText("体质指数");
			currentType = FatType.BMI;
			break;
		case 5:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_visceral_black);
			otherLabel.setText("内脏脂肪");
			currentType = FatType.VISFAT;
			break;
		case 6:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmr_back);
			otherLabel.setText("基础代谢");
			currentType = FatType.BMR;
			break;
		case 7:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_muscle_black);
			otherLabel.setText("肌肉含量");
			currentType = FatType.MUSCLE;
			break;
		default:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_weight_black);
			otherLabel.setText("体重");
			currentType = FatType.WEIGHT;
			break;
		}

		// With no records the method stops before redrawing, so relayout and the adapter are
		// skipped.
		if (dataList.size() == 0)
			return;

		
		relayout();
		adapter.updateData(dataList, currentType);
	}
	
	final void relayout() {
		// For example, with itemWidth 60, 3 records give 180 + 100 = 280 px and 10 records give
		// 600 px. The chart's height is DrawConstants.maxValue.
		contentWidth =dataList.size()<5?(int)(itemWidth*dataList.size())+100:(int) (itemWidth * dataList.size());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) contentWidth, (int) DrawConstants.maxValue);
		// Both views are detached before they are added again, because a view that already has a
		// parent cannot be added to a layout.
		contentLayout.removeAllViews();
		contentLayout.addView(treadView, params);
		scrollView.setContentLayout(contentLayout);
		treadView.setData(dataList,currentType);
		weightContainer.removeAllViews();
		weightView.setData(dataList, currentType);
		weightContainer.addView(weightView);
	}
	
	/**
	 * Resets all eleven buttons to their gray images, then sets the black image on the button for
	 * index 0–10, in the same order onClick uses. For any other index resId stays 0, so every
	 * button stays gray.
	 */
	private void selectTab(int index) {
		boneButton.setBackgroundResource(R.drawable.ls_jkez_pic_bone_gray);
		weightButton.setBackgroundResource(R.drawable.ls_jkez_pic_weight_gray);
		fatButton.setBackgroundResource(R.drawable.ls_jkez_pic_fat_gray);
		visceralButton.setBackgroundResource(R.drawable.ls_jkez_pic_visceral_gray);
		bmiButton.setBackgroundResource(R.drawable.ls_jkez_pic_bmi_gray);
		bmrButton.setBackgroundResource(R.drawable.ls_jkez_pic_bmr_gray);
		waterButton.setBackgroundResource(R.drawable.ls_jkez_pic_water_gray);
		muscleButton.setBackgroundResource(R.drawable.ls_jkez_pic_muscle_gray);
		proteinButton.setBackgroundResource(R.drawable.ls_pic_protein_gray);
		ageButton.setBackgroundResource(R.drawable.ls_jkez_pic_age_gray);
		scoreButton.setBackgroundResource(R.drawable.ls_jkez_pic_score_gray);

		int resId = 0;
		Button button = null;
		switch (index) {
		case 0:
			resId = R.drawable.ls_jkez_pic_weight_black;
			button = weightButton;
			break;
		case 1:
			resId = R.drawable.ls_jkez_pic_fat_black;
			button = fatButton;
			break;
		case 2:
			resId = R.drawable.ls_jkez_pic_visceral_black;
			button = visceralButton;
			break;
		case 3:
			resId = R.drawable.ls_jkez_pic_bmi_black;
			button = bmiButton;
			break;
		case 4:
			resId = R.drawable.ls_jkez_pic_bmr_back;
			button = bmrButton;
			break;
		case 5:
			resId = R.drawable.ls_jkez_pic_water_black;
			button = waterButton;
			break;
		case 6:
			resId = R.drawable.ls_jkez_pic_muscle_black;
			button = muscleButton;
			break;
		case 7:
			resId = R.drawable.ls_jkez_pic_bone_black;
			button = boneButton;
			break;
		case 8:
			resId = R.drawable.ls_pic_protein_black;
			button = proteinButton;
			break;
		case 9:
			resId = R.drawable.ls_jkez_pic_age_black;
			button = ageButton;
			break;
		case 10:
			resId = R.drawable.ls_jkez_pic_score_black;
			button = scoreButton;
			break;
		}
		if (resId > 0) {
			button.setBackgroundResource(resId);
		}
		
	}

	/**
	 * The context must be an Activity, because it is cast to one to start this screen for a
	 * result.
	 */
	public static void start(Context context, List dataList, int requestCode) {
		Intent newIntent = new Intent(context, FatTread.class);
		Bundle bundle = new Bundle();
		newIntent.putExtra(EXTRA_DATA_LIST, (Serializable) dataList);
		newIntent.putExtras(bundle);
		pendingResultIndex = 0;
		((Activity) context).startActivityForResult(newIntent, 0);
		ActivityUtils.applyEnterAnimation(context);
	}

	/**
	 * Posts the scroll runnable on this activity's main-thread handler after the given delay in
	 * milliseconds.
	 */
	void scrollDelayed(int delay) {
		handler.postDelayed(new FatTreadScrollRunnable(this), delay);
	}

	// Selects the list row of the given record and scrolls the chart to it; falls back to the first record.
	void scrollToData(FatData data) {
		// Records are matched on measure time, so the record passed in must have a non-null
		// measure time.
		int index = 0;
		for (int i = 0; i < dataList.size(); i++) {
			FatData item = (FatData) dataList.get(i);
			if (data.getMeasureTime().equals(item.getMeasureTime())) {
				index = i;
				break;
			}
		}
		listView.setSelection(index + 1);
		// Later records give a smaller x. For example, with itemWidth 60, 10 records and index 2,
		// x = 60·8 − 60·7 = 60. With 4 records and index 1, x = 60·2 − 60·1 = 60.
		int x = (int) (dataList.size() > 5 ? itemWidth * (dataList.size() - 2) - itemWidth * (index + 5)
				: itemWidth * (dataList.size() - 2) - itemWidth * index);
		scrollView.scrollTo(x, 0);
	}

	// Loads the records from the first day of the given month up to the first day of the next month.
	void loadMonth(String year, String month) {
		int yearValue = NumberUtils.parseInt(year);
		int monthValue = NumberUtils.parseInt(month);
		// The start date uses the year and month text as given. The end date is built from the
		// parsed numbers, and month 12 rolls over to month 1 of the following year.
		String startDate = year + "-" + month + "-1";
		int nextMonth = 1;
		if (monthValue == 12) {
			yearValue++;
		} else {
			nextMonth = 1 + monthValue;
		}
		String endDate = yearValue + "-" + nextMonth + "-1";
		// One progress dialog is created lazily and reused by later loads.
		if (loadingDialog == null) {
			loadingDialog = new DialogUtils();
		}
		loadingDialog.showProgress(this, "正在加载");
		FatAdapter.fetchMonthList(this, startDate, endDate, new FatTreadRefreshCallback(this));
	}

	/**
	 * Clears the flag on the previous record before setting the new one, then notifies the adapter
	 * so the rows redraw. The adapter must already exist, so initListView has to run first.
	 */
	void selectItem(int index) {
		if (-1 != selectedIndex) {
			((FatData) dataList.get(selectedIndex)).setSelected(0);
		}
		((FatData) dataList.get(index)).setSelected(1);
		adapter.notifyDataSetChanged();
		selectedIndex = index;
	}

	/**
	 * Builds the adapter with the given row height and enables both pull-to-refresh and load-more,
	 * with this activity as the listener. relayout callers that update the adapter depend on it.
	 */
	void initListView(float itemHeight) {
		adapter = new FatListAdapter(this, dataList, itemHeight);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new FatTreadItemClickListener(this));
		listView.setOnScrollListener(new FatTreadScrollListener(this, itemHeight));
	}

	/**
	 * Ends both the refresh and load-more indicators and stamps the current time as the last
	 * refresh.
	 */
	void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	// Vertical scroll offset of the list, assuming rows of equal height.
	int getListScrollY() {
		View childAt = listView.getChildAt(0);
		if (childAt == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		return -childAt.getTop() + firstVisiblePosition * childAt.getHeight();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		
		String name = GlobalConfig.userProfile.getHeadImageUrl();
		if (name == null || GlobalConfig.userProfile.getHeadImageUrl().equals("null")) {
			name = GlobalConfig.userProfile.getMobile();
		}
		// typeSelected stays true only for the eleven metric buttons, so a click on any other view
		// does not redraw.
		boolean typeSelected = true;
		if (id == R.id.weight_btn) {
			titleView.setText(name+ "的身体重量");
			selectTab(0);
			currentType = FatType.WEIGHT;
		} else if (id == R.id.fat_btn) {
			titleView.setText(name+ "的人体脂肪");
			selectTab(1);
			currentType = FatType.BODYFAT;
		} else if (id == R.id.vis_btn) {
			titleView.setText(name+ "的内脏脂肪");
			selectTab(2);
			currentType = FatType.VISFAT;
		} else if (id == R.id.bmi_btn) {
			titleView.setText(name+ "的体质指数");
			selectTab(3);
			currentType = FatType.BMI;
		} else if (id == R.id.bmr_btn) {
			titleView.setText(name+ "的基础代谢");
			selectTab(4);
			currentType = FatType.BMR;
		} else if (id == R.id.water_btn) {
			titleView.setText(name+ "的水分含量");
			selectTab(5);
			currentType = FatType.BODYWATER;
		} else if (id == R.id.muscle_btn) {
			titleView.setText(name+ "的肌肉含量");
			selectTab(6);
			currentType = FatType.MUSCLE;
		} else if (id == R.id.bone_btn) {
			titleView.setText(name+ "的骨骼含量");
			selectTab(7);
			currentType = FatType.BONE;
		} else if (id == R.id.protein_btn) {
			titleView.setText(name+ "的蛋白含量");
			selectTab(8);
			currentType = FatType.PROTEIN;
		} else if (id == R.id.age_btn) {
			titleView.setText(name+ "的身体年龄");
			selectTab(9);
			currentType = FatType.AGE;
		} else if (id == R.id.score_btn) {
			titleView.setText(name+ "的健康分数");
			selectTab(10);
			currentType = FatType.SCOURE;
		}  else {
			typeSelected = false;
		}

		if (typeSelected) {
			showType(currentType);
		}
		// Only the selection flag of the previously highlighted record is cleared. selectedIndex
		// keeps its value, and an empty list returns first.
		if (-1 != selectedIndex) {
			if(dataList.size() == 0)
				return;
			((FatData) dataList.get(selectedIndex)).setSelected(0);
		}
	}

	/**
	 * Relayouts the chart for the new type, then refreshes the list adapter and the second chart
	 * view with the same type.
	 */
	private void showType(FatType currentType) {
		relayout();
		adapter.updateData(dataList, currentType);
		weightView.setData(dataList, currentType);
		
		weightContainer.removeAllViews();
		weightContainer.addView(weightView);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the bitmaps held by the main chart view.
		treadView.recycleBitmaps();
	}
	
	private void requestData(int pageNum,String date,boolean fromRefresh){
		// Posts a reload task carrying the page number and date to a new main-thread handler, to
		// run after 500 ms.
		Handler h = new Handler();
		h.postDelayed(new FatTreadReloadTask(this, pageNum, date, false), 500);
	}
	@Override
	public void onLoadMore() {
		// Pages hold 20 records each. For example, 45 loaded records request page 2.
		int pageNum = dataList.size()/20;
		new StringBuilder().append("loadmore....page").append(pageNum);
		requestData(pageNum, currentDate, false);
		isRefreshing = false;
	}
	@Override
	public void onRefresh() {
		// A refresh asks for page 0 with no date and drops the highlighted index.
		requestData(0, null, false);
		selectedIndex = -1;
		isRefreshing = false;
	}

	@Override
    protected void onPause() {
		super.onPause();
		// Page analytics are reported only while GlobalConfig.autoUpload is set, with a page start
		// in onResume and a page end in onPause.
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd(PAGE_NAME);
	        MobclickAgent.onPause(this);
		}
    }
	
	@Override
    protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageStart(PAGE_NAME); 
	        MobclickAgent.onResume(this);
		}
    }
}
