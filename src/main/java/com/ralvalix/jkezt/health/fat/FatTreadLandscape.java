/*
 * Shows a chart-only view of a record list passed in as a serializable extra, with no list and no
 * metric buttons. The chart content and a second FatThreadView start on WEIGHT. A result code
 * returned from a picker screen sets currentType. relayout() then sizes the content from baseWidth
 * divided by DrawConstants.visiblePointCount and the record count, and refreshDelayed() posts a
 * scroll runnable after 100 ms. Back, "other" and date taps, and the first layout pass, go to
 * package helper classes built with this activity.
 */
package com.ralvalix.jkezt.health.fat;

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
import com.ralvalix.jkezt.draw.FatThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.health.fat.FatAdapter.FatType;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class FatTreadLandscape extends Activity {
	
	ObservableScrollViewHorizontal scrollView;
	private LinearLayout contentLayout;
	
	
	private FatThreadView treadView;
	private FatThreadView weightView;
	private LinearLayout weightContainer;
	
	DialogUtils loadingDialog;
	FatDataTimeComparator dateComparator;
	List dataList = null;
	private Handler handler = new Handler();
	
	/**
	 * Left margin in pixels, applied to the chart's scroll view in onCreate.
	 */
	private final int leftMarginPx = 38;
	float baseWidth = 0;
	/**
	 * relayout uses this value as the chart content's height. Together with baseWidth it defaults
	 * to 0 here.
	 */
	float itemWidth = 0;
	private FatType currentType = FatType.WEIGHT;
	/**
	 * Last result code handled by onActivityResult. Repeats of the current code are ignored.
	 */
	private int resultCode = 0;
	
	/**
	 * This key differs from the portrait screen's key, so this screen's own start() must be used
	 * to pass the list.
	 */
	private static String EXTRA_DATA_LIST = "HumanTreadLandscape";
	
	private float contentWidth;
	private TextView otherLabel;
	private ImageView otherIcon;

	private static String PAGE_NAME = "HumanTreadLandscape" ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_tread_landscape);
		dateComparator = new FatDataTimeComparator();
		dataList = (List) getIntent().getSerializableExtra(EXTRA_DATA_LIST);
		scrollView  = (ObservableScrollViewHorizontal) findViewById(R.id.bs_draw);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		params.leftMargin =leftMarginPx;
		scrollView.setLayoutParams(params);
		
		weightContainer = (LinearLayout)findViewById(R.id.ll_Y);
		weightView = new FatThreadView(this, 0);
		weightView.setData(dataList , FatType.WEIGHT);
		weightContainer.addView(weightView);
		// The second chart view starts on the WEIGHT series. relayout later feeds it currentType.
		weightView.recycleBitmaps();
		contentLayout  = new LinearLayout(this);
		
		treadView = new FatThreadView(this, 1);
		// This chart view is set to show pop-ups, which the portrait screen does not set.
		treadView.setShowPop(true);
		
		((TextView) findViewById(R.id.tv_back)).setOnClickListener(new FatTreadLandscapeBackListener(this));
		otherLabel = (TextView) findViewById(R.id.tv_other);
		otherIcon = (ImageView) findViewById(R.id.iv_other);
		((LinearLayout) findViewById(R.id.ll_other)).setOnClickListener(new FatTreadLandscapeOtherClickListener(this));
		
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new FatTreadLandscapeLayoutListener(this));
		((LinearLayout) findViewById(R.id.ll_date)).setOnClickListener(new FatTreadLandscapeAddClickListener(this));
	}
	/**
	 * Waits 100 ms after a relayout before the scroll runnable runs.
	 */
	final void refreshDelayed() {

		handler.postDelayed(new FatTreadLandscapeScrollRunnable(this), 100);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		treadView.recycleBitmaps();
		
	}

	

	/**
	 * Starts the screen without a request code, so this screen returns no result to the caller.
	 */
	public static void start(Context context, List dataList) {
		Intent newIntent = new Intent(context, FatTreadLandscape.class);
		Bundle bundle = new Bundle();
		newIntent.putExtra(EXTRA_DATA_LIST, (Serializable) dataList);
		newIntent.putExtras(bundle);
		((Activity) context).startActivity(newIntent);
		ActivityUtils.applyEnterAnimation(context);
	}

	// Scrolls the chart to the given record; falls back to the first record.
	void scrollToData(FatData data) {
		int index = 0;
		for (int i = 0; i < dataList.size(); i++) {
			FatData item = (FatData) dataList.get(i);
			if (data.getMeasureTime().equals(item.getMeasureTime())) {
				index = i;
				break;
			}
		}
		// With step = baseWidth / visiblePointCount, 10 records and index 0 give x = step·(8 − 6)
		// = 2·step. With 4 records and index 1, x = step·(3 − 1) = 2·step. A higher index scrolls
		// further left.
		float end;
		float step;
		if (dataList.size() > 5) {
			end = baseWidth / DrawConstants.visiblePointCount * (dataList.size() - 2);
			step = baseWidth / DrawConstants.visiblePointCount;
			index += 6;
		} else {
			end = baseWidth / DrawConstants.visiblePointCount * (dataList.size() - 1);
			step = baseWidth / DrawConstants.visiblePointCount;
		}
		int x = (int) (end - step * index);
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
		if (loadingDialog == null) {
			loadingDialog = new DialogUtils();
		}
		loadingDialog.showProgress(this, "正在加载");
		FatAdapter.fetchMonthList(this, startDate, endDate, new FatTreadLandscapeLoadCallback(this));
	}

	final void relayout() {
		// Each record gets baseWidth / visiblePointCount pixels, and fewer than 5 records get an
		// extra 100 px. For example, with a 100 px step, 3 records give 400 px.
		contentWidth =dataList.size()<5?(int)(baseWidth / DrawConstants.visiblePointCount * dataList.size())+100:(int) (baseWidth / DrawConstants.visiblePointCount * dataList.size());
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) contentWidth, (int) itemWidth);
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

		// Same mapping as the portrait screen, but with white icons. Codes 1–7 pick a metric and
		// any other code picks WEIGHT.
		switch (this.resultCode) {
		case 1:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_water_white);
			otherLabel.setText("水分");
			currentType = FatType.BODYWATER;
			break;
		case 2:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_fat_white);
			otherLabel.setText("身体脂肪");
			currentType = FatType.BODYFAT;
			break;
		case 3:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bone_white);
			otherLabel.setText("骨骼");
			currentType = FatType.BONE;
			break;
		case 4:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmi_white);
			otherLabel.setText("体质指数");
			currentType = FatType.BMI;
			break;
		case 5:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_visceral_white);
			otherLabel.setText("内脏脂肪");
			currentType = FatType.VISFAT;
			break;
		case 6:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmr_white);
			otherLabel.setText("基础代谢");
			currentType = FatType.BMR;
			break;
		case 7:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_muscle_white);
			otherLabel.setText("肌肉含量");
			currentType = FatType.MUSCLE;
			break;
		default:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_weight_white);
			otherLabel.setText("体重");
			currentType = FatType.WEIGHT;
			break;
		}

		if (dataList.size() == 0)
			return;
		// Unlike the portrait screen, there is no list adapter to update here. The chart is
		// redrawn and a scroll is scheduled instead.
		relayout();
		refreshDelayed();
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
