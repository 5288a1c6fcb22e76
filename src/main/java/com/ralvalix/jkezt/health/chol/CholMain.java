/*
 * Shows cholesterol records one at a time in a pager that reuses four pages built from one result
 * layout. Records come from the local store at start and, when a password is stored and the
 * network is up, from pages loaded after a short delay. Swipes set scrollDirection, and switchPage
 * moves currentIndex through dataList, binding the page in view and asking for another page of 20
 * at the last index. Bluetooth readings from the base class reach handleMeasureData, which shows
 * and uploads them. Manual input and trend-screen results come back through onActivityResult,
 * which re-sorts or replaces dataList.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.dao.CholDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 胆固醇数据展示界面
 */
@SuppressLint("NewApi")
public class CholMain extends HealthMeasureUIActivity {
	//提示音播放
	SoundPool soundPool;
	//存放声音ID
	Map soundIds;
	//加载等待对话框
	DialogUtils loadingHelper;
	//胆固醇数据比较器
	CholDataComparator dataComparator;
	// 胆固醇数据每页adapter起始索引
	int adapterStart = 0;
	// 胆固醇数据每页adapter结束索引
	int adapterEnd = 0;
	// 胆固醇数据
	List<CholData> dataList = null;

	// 当前展示的胆固醇数据
	CholData currentData;

	/**
	 * Measure id of the record at dataList's head when the screen opens, passed to loadPage when
	 * more records are loaded at the tail; it stays null when the local store is empty.
	 */
	String lastMeasureId;

	// ViewPager初始页
	int initialPage = 5000;
	// 移动方向
	int scrollDirection = -1;

	float scrollOffset;

	/**
	 * switchPage's offline branch sends it the pager item before the current one as the message
	 * code.
	 */
	Handler pageHandler;

	int pendingCount = 0;

	int retryCount = 0;

	/**
	 * Position in dataList of the record on screen; switchPage only moves it within 0 to size - 1,
	 * and a new Bluetooth reading sets it back to 0.
	 */
	int currentIndex = 0;

	/**
	 * Four pages from the same layout, handed to the adapter; resizeResultViews reads all four, so
	 * they must be inflated first.
	 */
	View[] pageViews;

	ViewPagerAdapter pagerAdapter;

	TextView timeText;

	TextView targetText;

	TextView stateText;

	CustomViewPager viewPager;

	/**
	 * 胆固醇图表控件
	 */
	CholView cholView;

	/**
	 * 结果文本
	 */
	RaiseNumberAnimTextView resultText;

	TextView unitText;

	RaiseNumberAnimTextView tcText;

	RaiseNumberAnimTextView hdlText;

	RaiseNumberAnimTextView ldlText;

	RaiseNumberAnimTextView dangerousText;

	RaiseNumberAnimTextView trigText;

	BluetoothDevice bluetoothDevice;

	/**
	 * 加载一页数据
	 *
	 * @param page
	 * @param measureId
	 * @param isDropDown
	 * @return void
	 */
	private void loadPage(int page, String measureId, boolean isDropDown) {
		// Paging is turned off before any request, and turned back on when the request ends.
		viewPager.setScanScroll(false);
		// A request needs both a network and a stored password; otherwise no load is scheduled and
		// only the progress dialog is closed.
		if (NetworkUtils.isNetworkAvailable(this) && GlobalConfig.userProfile.getPassword() != null) {
			// 延迟0.5s后加载
			Handler handler = new Handler();
			// PageLoadRunnable receives the page and measure id and runs 500 ms later on the
			// calling thread's looper.
			handler.postDelayed(new PageLoadRunnable(this, page, measureId, false), 500);
		} else {
			loadingHelper.dismissProgress();
		}
	}

	/**
	 * 绑定结果
	 *
	 * @param pageView
	 * @return void
	 */
	private void bindResultViews(View pageView) {
		// Points the shared result fields at the widgets inside the given page, so the next
		// showResult call draws on the page now in view rather than on one bound earlier.
		resultText = (RaiseNumberAnimTextView) pageView.findViewById(R.id.bs_result);
		unitText = (TextView) pageView.findViewById(R.id.bs_value_unit);
		cholView = (CholView) pageView.findViewById(R.id.ls_jkez_cholview);
	}

	/**
	 * 按滑动方向切换到下一条或上一条数据，到头时加载更多
	 */
	static void switchPage(CholMain main, View view) {
		// With an empty list a swipe neither moves nor loads.
		if (main.dataList.size() != 0) {
			int direction = main.scrollDirection;
			// Direction 1 steps to a higher index and direction 0 to a lower one; any other value
			// does nothing.
			if (1 == direction) {
				int lastIndex = main.dataList.size() - 1;
				if (main.currentIndex < lastIndex) {
					main.bindResultViews(view);
					main.currentIndex++;
					if (main.currentIndex >= 0 && main.currentIndex < main.dataList.size()) {
						main.currentData = main.dataList.get(main.currentIndex);
						// The comparison record is the one at the next index, or null at the last
						// index; e.g. with 3 records and currentIndex 1, the record at index 2 is
						// compared.
						CholData lastData = main.dataList.size() > 1 && main.currentIndex != main.dataList.size() - 1
								? main.dataList.get(main.currentIndex + 1) : null;
						CholResultUi.showResult(main.currentData, lastData, main.resultText, main.unitText,
								main.targetText, main.timeText, main.cholView, main.tcText, main.hdlText,
								main.ldlText, main.trigText, main.dangerousText);
						return;
					}
				} else {
					// A load whose progress dialog is still showing blocks a second request.
					if (main.loadingHelper.isProgressShowing()) {
						return;
					}
					main.loadingHelper.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						main.loadingHelper.dismissProgress();
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					// 每页20条
					int page = main.dataList.size() / 20;
					new StringBuilder("loadmore....page: ").append(page);
					// The measure id saved in onCreate goes with the request.
					main.loadPage(page, main.lastMeasureId, false);
				}
				return;
			}
			if (main.scrollDirection == 0) {
				if (main.currentIndex > 0) {
					main.bindResultViews(view);
					main.currentIndex--;
					if (main.currentIndex >= 0 && main.currentIndex < main.dataList.size()) {
						CholData lastData = main.dataList.size() > 1 && main.currentIndex != main.dataList.size() - 1
								? main.dataList.get(main.currentIndex + 1) : null;
						main.currentData = main.dataList.get(main.currentIndex);
						CholResultUi.showResult(main.currentData, lastData, main.resultText, main.unitText,
								main.targetText, main.timeText, main.cholView, main.tcText, main.hdlText,
								main.ldlText, main.trigText, main.dangerousText);
						return;
					}
				} else if (!main.loadingHelper.isProgressShowing()) {
					main.loadingHelper.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						main.loadingHelper.dismissProgress();
						// Offline, the index and the adapter flags are reset, start 1 and end from
						// the adapter's add flag, and the pager is sent back one item so the swipe
						// has no effect.
						main.currentIndex = 0;
						main.adapterStart = 1;
						main.adapterEnd = main.pagerAdapter.getAddFlag();
						main.pagerAdapter.setFlags(main.adapterStart, main.adapterEnd);
						main.pageHandler.sendEmptyMessage(main.viewPager.getCurrentItem() - 1);
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					// Page 0 is requested with no measure id.
					main.loadPage(0, null, false);
				}
			}
		}
	}

	/**
	 * 处理蓝牙测得的胆固醇数据
	 */
	static void handleMeasureData(CholMain main, BTCholData data) {
		// Plays the sound stored under key 1 in onCreate at full volume on both channels, once and
		// at normal rate.
		main.soundPool.play((Integer) main.soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
		CholData cholData = new CholData();
		// Both the value and the total field come from the total cholesterol reading, formatted to
		// two decimals; triglycerides are kept as the float turned into text.
		cholData.setValue(NumberUtils.formatTwoDecimals(data.getTc()));
		cholData.setTc(NumberUtils.formatTwoDecimals(data.getTc()));
		cholData.setHdl(NumberUtils.formatTwoDecimals(data.getHdl()));
		cholData.setLdl(NumberUtils.formatTwoDecimals(data.getLdl()));
		cholData.setTrig("" + data.getTg());
		// Both the overall state and the total cholesterol state come from the total reading.
		cholData.setState(CholAdapter.classify(data.getTc()));
		float tc = data.getTc();
		UserInfo2 userProfile = GlobalConfig.userProfile;
		cholData.setTcState(CholAdapter.classify(tc));
		cholData.setHdlState(BpStatusCalculator.getHdlStatus(data.getHdl()));
		cholData.setLdlState(BpStatusCalculator.getLdlStatus(data.getLdl()));
		cholData.setTrigState(BpStatusCalculator.getTgStatus(data.getTg()));
		cholData.setDeviceType(data.getDeviceType());
		cholData.setDeviceMac(data.getDeviceMac());
		cholData.setDeviceName(data.getDeviceName());
		cholData.setDeviceSn(data.getDeviceSn());
		cholData.setDeviceId(data.getDeviceId());
		// The record is stamped with the current date, not a time from the device.
		cholData.setMeasureTime(DateUtils.getCurrentDate());
		// The reading is shown as index 0 and compared with dataList's head when one exists;
		// dataList itself is not changed here.
		main.currentIndex = 0;
		CholResultUi.showResult(cholData, main.dataList.size() > 0 ? main.dataList.get(0) : null,
				main.resultText, main.unitText, main.targetText, main.timeText, main.cholView,
				main.tcText, main.hdlText, main.ldlText, main.trigText, main.dangerousText);
		if (GlobalConfig.userProfile.getPassword() != null) {
			CholChartHelper.initHelper(main, data.getTc());
		}
		// Upload needs both a stored password and a network; the listener receives the new record,
		// and without either a toast asks the user to check.
		if (GlobalConfig.userProfile.getPassword() != null && NetworkUtils.isNetworkAvailable(main)) {
			CholAdapter.uploadDeviceData(main, cholData, main.bluetoothDevice, new UploadResultListener(main, cholData));
			return;
		}
		Toast.makeText(main, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces the number with a fixed invalid-data label in larger text and blanks the unit.
	 */
	static void showInvalidData(CholMain main, String message) {
		RaiseNumberAnimTextView resultText = main.resultText;
		TextView unitText = main.unitText;
		resultText.setText("无效数据");
		resultText.setTextSize(26.0F);
		unitText.setText(" ");
	}

	/**
	 * Static form of bindResultViews that takes the activity as an argument.
	 */
	static void bindPageViews(CholMain main, View view) {
		main.bindResultViews(view);
	}

	/**
	 * Makes dataList's head the shown record; dataList must not be empty.
	 */
	static void resetCurrentData(CholMain main, CholData data) {
		main.currentData = main.dataList.get(0);
	}

	/**
	 * 按可用高度调整结果区域及各页面的大小
	 */
	static void resizeResultViews(CholMain main, int height) {
		// The smaller of screen width and the given height sets every size: width 1080 and height
		// 900 give size 900, a result area 840 tall and chart frames 860 on a side.
		LinearLayout resultLayout = (LinearLayout) main.findViewById(R.id.scale_bs_result);
		int screenWidth = ScreenUtils.getScreenWidth(main);
		float size;
		if (screenWidth > height) {
			size = height;
		} else {
			size = screenWidth;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (size - 60.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(8);
		resultLayout.setLayoutParams(params);
		int side = (int) (size - 40.0F);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(side, side);
		// All four pages get the same square frame size, so each page looks the same whichever is
		// in view.
		FrameLayout frame0 = (FrameLayout) main.pageViews[0].findViewById(R.id.frameLayout1);
		frame0.setLayoutParams(frameParams);
		frame0.setVisibility(View.VISIBLE);
		FrameLayout frame1 = (FrameLayout) main.pageViews[1].findViewById(R.id.frameLayout1);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) main.pageViews[2].findViewById(R.id.frameLayout1);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) main.pageViews[3].findViewById(R.id.frameLayout1);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
		// The chart and the drawing range in CholResultUi take the same side length as the frames.
		main.cholView.setMeasureViewWH(side, side);
		float sideSize = side;
		CholResultUi.setRange(sideSize, sideSize);
		// With no password or no records, the chart plays its animation and the result shows a
		// dash placeholder.
		if (GlobalConfig.userProfile.getPassword() == null || main.dataList.size() == 0) {
			CholResultUi.startAnimation(main.cholView);
			main.resultText.setText("--");
		}
	}

	/**
	 * Sets the shown position back to the head and returns 0.
	 */
	static int resetCurrentIndex(CholMain main, int page) {
		main.currentIndex = 0;
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that comes back without an intent is ignored.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();

		switch (requestCode) {
			case 0: //趋势图返回的数据
				// A non-empty list from the trend screen replaces the contents of dataList; a
				// missing or empty list leaves it as it was.
				List tempList = (List) bundle.getSerializable(CholTread.EXTRA_CHOL_LIST);
				if (tempList != null && tempList.size() != 0) {
					dataList.removeAll(dataList);
					dataList.addAll(tempList);
				}
				break;
			case 1: //  输入胆固醇数据
				//获得输入的数据
				currentData = ((CholData) bundle.getSerializable("CholInput"));
				currentData.setState(
						CholAdapter.classify(NumberUtils.parseNumber(currentData.getValue())));
				// 将当前点添加到数据列表中
				dataList.add(currentData);

				// 排序
				Collections.sort(dataList, dataComparator);
				// After sorting, indexOf finds where the new record landed, so the index follows
				// the comparator's order.
				currentIndex = dataList.indexOf(currentData);
				CholData lastData = null;
				// The comparison record is the one after the new record once sorted. It stays null
				// when the new record is the oldest.
				if (dataList.size() > currentIndex + 1) {
					lastData = dataList.get(currentIndex + 1);
				}
				//显示数据
				CholResultUi.showResult(currentData, lastData,
						resultText, unitText,
						targetText, timeText, cholView, tcText, hdlText, ldlText, trigText, dangerousText);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_chol_main);

		// The result area slides in and the pager fades in over 1500 ms.
		findViewById(R.id.ll_result_content).setAnimation(ActivityUtils.createSlideAnimation(this));
		timeText = (TextView) findViewById(R.id.bs_time);
		targetText = (TextView) findViewById(R.id.bs_target);
		stateText = (TextView) findViewById(R.id.chol_state);
		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		viewPager.setAnimation(ActivityUtils.createAnimation(1500));

		tcText = (RaiseNumberAnimTextView) findViewById(R.id.tv_tc); //总胆固醇
		hdlText = (RaiseNumberAnimTextView) findViewById(R.id.tv_hdl); //高密度胆固醇
		ldlText = (RaiseNumberAnimTextView) findViewById(R.id.tv_ldl); //低密度胆固醇
		trigText = (RaiseNumberAnimTextView) findViewById(R.id.tv_trig); //甘油三酯
		dangerousText = (RaiseNumberAnimTextView) findViewById(R.id.tv_dangerous); //动脉危险指数

		LinearLayout chartOpenLinear = (LinearLayout) findViewById(R.id.ll_tread);
		// Each click listener holds this activity so it can open the next screen or close this
		// one.
		chartOpenLinear.setOnClickListener(new ChartOpenClickListener(this));
		LinearLayout warningSetLayou = (LinearLayout) findViewById(R.id.ll_guide);
		warningSetLayou.setOnClickListener(new WarningSetClickListener(this));
		LinearLayout inputLayout = (LinearLayout) findViewById(R.id.ll_input);
		inputLayout.setOnClickListener(new InputClickListener(this));
		TextView closeText = (TextView) findViewById(R.id.back_text);
		closeText.setOnClickListener(new CloseClickListener(this));

		// 蓝牙测量提示音
		this.soundIds = new HashMap();
		// 第一个参数：最多允许SoundPool同时播放音频的数量
		// 第二个参数：音频流的类型，这里指定为音乐
		// 第三个参数：目前没有实际作用
		this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// 加载提示音并保存其ID
		this.soundIds.put(1, this.soundPool.load(this, R.raw.ring, 1));
		// One dialog helper is shared, and switchPage checks whether its progress is showing to
		// prevent a second load.
		this.loadingHelper = new DialogUtils();

		this.dataComparator = new CholDataComparator();
		// Local records fill dataList before any network load, so a list exists even offline.
		this.dataList = new CholDao(this).findAll();
		// 取本地最新一条胆固醇数据的ID
		if (dataList.size() != 0) {
			CholData currentData = dataList.get(0);
			lastMeasureId = currentData.getMeasureId();
		}
		// With a stored password, page 0 is requested behind a progress dialog; loadPage turns
		// paging off.
		if (GlobalConfig.userProfile.getPassword() != null) {
			this.loadingHelper.showProgress(this, "正在加载");
			loadPage(0, null, false);
		}

		// 获取界面布局
		LayoutInflater inflater = getLayoutInflater();
		pageViews = new View[4];// 定义页面View数组

		View page0 = inflater.inflate(R.layout.ls_jkez_chol_result, null);
		pageViews[0] = page0;
		View page1 = inflater.inflate(R.layout.ls_jkez_chol_result, null);
		pageViews[1] = page1;
		View page2 = inflater.inflate(R.layout.ls_jkez_chol_result, null);
		pageViews[2] = page2;
		View page3 = inflater.inflate(R.layout.ls_jkez_chol_result, null);
		pageViews[3] = page3;

		// 绑定适配器
		pagerAdapter = new ViewPagerAdapter(pageViews);
		// Both flags are 0 at start; switchPage's offline branch changes them later.
		pagerAdapter.setFlags(adapterStart, adapterEnd);
		viewPager.setAdapter(pagerAdapter);
		// Starting at item 5000 puts the pager far from item 0, so swipes toward lower items have
		// room.
		viewPager.setCurrentItem(initialPage);

		pageHandler = new PageSwitchHandler(this);

		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setOnTouchListener(new PageTouchListener(this));
		pagerAdapter.setInstantiateListener(new PageIndicatorCallback(this));

		// Paging stays off without a password, and is turned on here only when no load's progress
		// is showing.
		if (GlobalConfig.userProfile.getPassword() == null) {
			viewPager.setScanScroll(false);
		} else if (!loadingHelper.isProgressShowing()) {
			viewPager.setScanScroll(true);
		}

		final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.scrollview);
		ViewTreeObserver vto2 = relativeLayout.getViewTreeObserver();
		// These listeners run after layout, when the views have real sizes for resizing.
		vto2.addOnGlobalLayoutListener(new ScrollLayoutListener(this, relativeLayout));

		ViewTreeObserver vto = targetText.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new TargetLayoutListener(this));

		ViewTreeObserver vto3 = timeText.getViewTreeObserver();
		vto3.addOnGlobalLayoutListener(new TimeLayoutListener(this));
		// Starts cholesterol measurement in the base class and registers CholDeviceCallback to
		// receive its data.
		super.startMeasure(HealthMeasureType.BTCHOLTYPE);
		super.setDataListener(new CholDeviceCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundPool != null) {
			// Frees the sound pool loaded in onCreate.
			soundPool.release();
		}
		if (pageViews != null) {
			pageViews = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking runs only when GlobalConfig.autoUpload is set, and onResume uses
		// the same page name so the start and end pair up.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("CholMain");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("CholMain");
			MobclickAgent.onResume(this);
		}
	}


}
