/*
 * Shows uric acid readings in a swipeable pager and takes new readings from a measuring device.
 * onCreate loads stored records from UaDao and, when a password is present, starts a delayed
 * server fetch. It then sets up a pager over four inflated result views, starting on item 5000.
 * switchRecord moves pageIndex through records and shows each entry with the following one as
 * comparison, fetching more at either end. onMeasureResult plays a sound, shows a device reading
 * and uploads it; manual entries and trend data return through onActivityResult. records,
 * pageIndex and the shared view fields tie these paths together.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.dao.UaDao;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class UaMain extends HealthMeasureUIActivity {
	BluetoothDevice device;
	/**
	 * Loaded from UaDao in onCreate and re-sorted with timeComparator after a manual entry; index
	 * 0 supplies lastTime, and the entry at pageIndex + 1 is the comparison for the one shown.
	 */
	List records = null;
	RaiseNumberAnimTextView bsResultView;
	TextView unitView;
	TextView targetView;
	TextView secondTargetView;
	RaiseNumberAnimTextView stateView;
	TextView timeView;
	ImageView pointerView;
	Handler pageHandler;
	CustomViewPager viewPager;
	
	float scaleFactor;
	
	UaDataComparator timeComparator;
	
	String lastTime;
	
	/**
	 * The pager is set to this item in onCreate.
	 */
	int centerPage = 5000;	
	/**
	 * 1 moves pageIndex up through records and 0 moves it down; any other value, such as the
	 * initial -1, makes switchRecord do nothing.
	 */
	int scrollDirection = -1;	
	int pendingCount = 0;
	int reservedCount = 0;
	/**
	 * Index into records of the entry currently displayed.
	 */
	int pageIndex =0; 
	/**
	 * pagerMode and pagerPosition are handed to the adapter through setFlags; switchRecord sets
	 * mode 1 with the adapter's add flag when a reload at the start fails offline.
	 */
	int pagerMode = 0;
	
	int pagerPosition = 0;
	
	ViewPagerAdapter pagerAdapter;
	
	View resultViews[];
	SoundPool soundPool;
	Map soundIds;
	UaData currentData;
	
	DialogUtils loadingHelper;
	
	/**
	 * Scrolling is turned off first. Offline or without a password, the progress dialog is
	 * dismissed and nothing is fetched; otherwise UaFetchRunnable runs after 500 ms.
	 */
	private void fetchPage(int start, String lastTime, boolean isUpdate) {
		viewPager.setScanScroll(false);
		if (!NetworkUtils.isNetworkAvailable(this)
				|| GlobalConfig.userProfile.getPassword() == null) {
			loadingHelper.dismissProgress();
			return;
		} else {
			new Handler().postDelayed(new UaFetchRunnable(this, start, lastTime, false), 500);
		}
	}
	
	void bindResultViews(View view) {
		bsResultView = (RaiseNumberAnimTextView) view.findViewById(R.id.bs_result);
		unitView = (TextView) view.findViewById(R.id.bs_value_unit);
		pointerView = (ImageView) view.findViewById(R.id.ls_jkez_ua_pointer);
	}
	
	/**
	 * 翻页时切换显示的记录,到达两端时加载更多
	 */
	void switchRecord(int position, View view) {
		// With no records there is nothing to page through.
		if (records.size() == 0) {
			return;
		}
		UaData preData = null;
		if (scrollDirection == 1) {
			if (pageIndex < records.size() - 1) {
				// Each of the four pages inflates its own copy of the result widgets, so they are
				// rebound to the page being shown.
				bindResultViews(view);
				pageIndex++;
				if (pageIndex >= 0 && pageIndex < records.size()) {
					currentData = (UaData) records.get(pageIndex);
					if (records.size() > 1 && pageIndex + 1 < records.size()) {
						preData = (UaData) records.get(pageIndex + 1);
					}
					UaViewBinder.showResult(currentData, preData, bsResultView, unitView, targetView, timeView, pointerView, stateView);
				}
			} else {
				// A showing progress dialog means a load is already under way, so another swipe at
				// the end does not start a second one.
				if (loadingHelper.isProgressShowing()) {
					return;
				}
				loadingHelper.showProgress(this, "正在加载");
				if (!NetworkUtils.isNetworkAvailable(this)) {
					loadingHelper.dismissProgress();
					Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					return;
				}
				// Integer division picks the next page, e.g. 45 loaded records gives page 2,
				// continuing from lastTime.
				int page = records.size() / 20;
				fetchPage(page, lastTime, false);
			}
			return;
		}
		if (scrollDirection == 0) {
			// Backward swipes step toward index 0; at index 0 the list is reloaded from page 0
			// with no lastTime.
			if (pageIndex > 0) {
				bindResultViews(view);
				pageIndex--;
				if (pageIndex >= 0 && pageIndex < records.size()) {
					currentData = (UaData) records.get(pageIndex);
					if (records.size() > 1 && pageIndex + 1 < records.size()) {
						preData = (UaData) records.get(pageIndex + 1);
					}
					UaViewBinder.showResult(currentData, preData, bsResultView, unitView, targetView, timeView, pointerView, stateView);
				}
			} else if (!loadingHelper.isProgressShowing()) {
				loadingHelper.showProgress(this, "正在加载");
				if (!NetworkUtils.isNetworkAvailable(this)) {
					// Offline at the start, the pager is reset to index 0 in mode 1. The handler
					// is sent the item before the current one, and then the error is shown.
					pageIndex = 0;
					pagerMode = 1;
					pagerPosition = pagerAdapter.getAddFlag();
					pagerAdapter.setFlags(pagerMode, pagerPosition);
					pageHandler.sendEmptyMessage(viewPager.getCurrentItem() - 1);
					loadingHelper.dismissProgress();
					Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					return;
				}
				fetchPage(0, null, false);
			}
		}
	}
	
	void onMeasureResult(BTUaData data) {
		// Plays the sound loaded under key 1 in onCreate at full volume on both channels, without
		// looping, at normal rate.
		soundPool.play((Integer) soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
		UaData result = new UaData();
		// The value is kept as a two-decimal string, while the level is derived from the raw
		// number with UaApi.levelOf.
		result.setValue(NumberUtils.formatTwoDecimals(data.getValue()));
		result.setDeviceId(data.getDeviceId());
		result.setDeviceName(data.getDeviceName());
		result.setDeviceType(data.getDeviceType());
		result.setDeviceSn(data.getDeviceSn());
		result.setDeviceModel(data.getDeviceModel());
		result.setMeasureTime(DateUtils.getCurrentDate());
		result.setWeekDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		result.setLevel(UaApi.levelOf(data.getValue()));
		// The new reading is shown as the first entry and compared with records.get(1) when more
		// than one record exists.
		pageIndex = 0;
		UaViewBinder.showResult(result, records.size() > 1 ? (UaData) records.get(pageIndex + 1) : null, bsResultView, unitView,
				targetView, timeView, pointerView, stateView);
		// Phone info is set up only for a logged-in user; upload needs both a login and a network,
		// otherwise a toast asks for them.
		if (GlobalConfig.userProfile.getPassword() != null) {
			UaPhoneInfoHolder.init(this, data.getValue());
		}
		if (GlobalConfig.userProfile.getPassword() != null && NetworkUtils.isNetworkAvailable(this)) {
			UaApi.uploadWithDevice(this, result, device, new UaUploadCallback(this, result));
			return;
		}
		Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
	}
	
	void resetCurrentData(UaData data) {
		// Points at the first record; records.get(0) throws IndexOutOfBoundsException when records
		// is empty.
		currentData = (UaData) records.get(0);
	}
	
	/**
	 * 按可用高度与屏幕宽度中较小者调整结果区域大小
	 */
	void adjustResultLayout(int height) {
		// The smaller of screen width and height sets the size: width 1080 with height 900 gives
		// size 900, a result area 880 tall and square frames of 860 on each of the four pages.
		LinearLayout resultLayout = (LinearLayout) findViewById(R.id.scale_bs_result);
		int screenWidth = ScreenUtils.getScreenWidth(this);
		float size;
		if (screenWidth > height) {
			size = height;
		} else {
			size = screenWidth;
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (size - 20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(8);
		resultLayout.setLayoutParams(layoutParams);
		int side = (int) (size - 40.0F);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(side, side);
		for (int index = 0; index < 4; index++) {
			FrameLayout frameLayout = (FrameLayout) resultViews[index].findViewById(R.id.frameLayout1);
			frameLayout.setLayoutParams(frameParams);
			frameLayout.setVisibility(View.VISIBLE);
		}
		// Without a login or any records, the result shows "--" instead of a number.
		if (GlobalConfig.userProfile.getPassword() == null || records.size() == 0) {
			bsResultView.setText("--");
		}
	}
	
	/**
	 * Resets to the first record and returns 0 for any position.
	 */
	int resetPageIndex(int position) {
		pageIndex = 0;
		return 0;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without an Intent there are no extras to read, so nothing changes.
		if(data == null){
			return;
		}
		Bundle ex = data.getExtras();
		switch (requestCode) {
		// Request code 0 returns a trend list that replaces records in place, only when it is
		// non-empty, so an empty reply keeps the current data.
		case 0:
			List newRecords = (List)ex.getSerializable(UaTread.TREAD_DATA_KEY);
			if(newRecords != null && newRecords.size() != 0){
				records.removeAll(records);
				records.addAll(newRecords);
			}
			break;
		// Request code 1 is the code UaInput.start uses. The returned record gets its level and
		// joins records; after sorting, indexOf finds its position, so the new entry is shown with
		// its following neighbour.
		case 1:
			UaData result = (UaData)ex.getSerializable("UaInput");
			currentData = result;
			currentData.setLevel(UaApi.levelOf(NumberUtils.parseNumber(currentData.getValue())));
			records.add(result);
			Collections.sort(records, timeComparator);
			pageIndex = records.indexOf(result);
			UaData preData = null;
			if(records.size() > 1){
				if(pageIndex + 1 < records.size()){
					preData = (UaData) records.get(pageIndex + 1);
				}
			}
			UaViewBinder.showResult(currentData, preData, bsResultView, unitView, targetView, timeView, pointerView, stateView);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_ua_main);
		findViewById(R.id.ll_state_content).setAnimation(ActivityUtils.createSlideAnimation(this));
		timeView = (TextView) findViewById(R.id.bs_time);
		targetView = (TextView) findViewById(R.id.ua_target);
		secondTargetView = (TextView) findViewById(R.id.ua_target);
		stateView = (RaiseNumberAnimTextView) findViewById(R.id.ua_state);
		viewPager= (CustomViewPager)findViewById(R.id.viewPager);
		viewPager.setAnimation(ActivityUtils.createAnimation(1500));
		((LinearLayout)findViewById(R.id.ll_tread)).setOnClickListener(new UaTreadClickListener(this));
		((LinearLayout)findViewById(R.id.ll_guide)).setOnClickListener(new UaWarningClickListener(this));
		((LinearLayout)findViewById(R.id.ll_input)).setOnClickListener(new UaInputClickListener(this));
	
		((TextView)findViewById(R.id.back_text)).setOnClickListener(new UaFinishClickListener(this));
		
		//===============
		//音频
		soundIds=new HashMap();
		soundPool=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		soundIds.put(1,soundPool.load(this, R.raw.ring, 1));

		loadingHelper = new DialogUtils();
		timeComparator = new UaDataComparator();
		
		//===============
		records = new UaDao(this).queryAll();
		if(records.size() != 0){
			lastTime = (((UaData) records.get(0)).getMeasureTime());
		}
		// Only a stored password triggers the first server fetch, and the progress dialog is shown
		// before the delayed request.
		if(GlobalConfig.userProfile.getPassword() != null){
			loadingHelper.showProgress(UaMain.this, "正在加载");
			fetchPage(0, null, false);
		}
		
		//===============
		//viewpager
		
		LayoutInflater inflter = getLayoutInflater();
		// All four pages inflate the same layout; adjustResultLayout later sizes each page's
		// frame.
		resultViews  = new View[4];
		
		View view1 = inflter.inflate(R.layout.ls_jkez_ua_result, null);
		resultViews[0] = view1;
		View view2 = inflter.inflate(R.layout.ls_jkez_ua_result, null);
		resultViews[1] = view2;
		View view3 = inflter.inflate(R.layout.ls_jkez_ua_result, null);
		resultViews [2]= view3;
		View view4 = inflter.inflate(R.layout.ls_jkez_ua_result, null);
		resultViews[3]=view4;
		
		pagerAdapter = new ViewPagerAdapter(resultViews);
		pagerAdapter.setFlags(pagerMode, pagerPosition);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(centerPage);
		
		pageHandler = new UaPageHandler(this);
		viewPager.setOnPageChangeListener(new UaPageChangeListener(this));
		viewPager.setOnTouchListener(new UaTouchListener(this));
		pagerAdapter.setInstantiateListener(new UaPagerItemListener(this));
		// Scrolling stays off without a login and is enabled only when no progress dialog is
		// showing.
		if(GlobalConfig.userProfile.getPassword() == null){
			viewPager.setScanScroll(false);
		}else if(!loadingHelper.isProgressShowing()){
			viewPager.setScanScroll(true);
		}
		RelativeLayout scrollview = (RelativeLayout) this.findViewById(R.id.scrollview);
		scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new UaScrollLayoutListener(this, scrollview));
		targetView.getViewTreeObserver().addOnGlobalLayoutListener(new UaTargetLayoutListener(this));
		timeView.getViewTreeObserver().addOnGlobalLayoutListener(new UaTimeLayoutListener(this));
		super.startMeasure(HealthMeasureType.BTUATYPE);
		super.setDataListener(new UaHealthDeviceListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(resultViews != null){
			resultViews = null;
		}
		// Releases the SoundPool's resources; the pool cannot play sounds after this.
		if(soundPool != null){
			soundPool.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page and session tracking run only when GlobalConfig.autoUpload is set;
		// onResume checks the same flag, so start and end calls stay paired.
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd("UaMain");
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageStart("UaMain");
			MobclickAgent.onResume(this);
		}
	}

	
}
