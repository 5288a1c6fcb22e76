/*
 * Shows saved weight and body-composition records one at a time and takes new readings from a
 * Bluetooth scale. On creation, humanList is filled from the local HumanDataDao, and a delayed
 * HumanMainLoadTask is posted when the user is logged in and online. A four-page ViewPager is
 * driven by helper listeners that call switchRecord, which moves currentIndex through humanList
 * and binds that record into the page's widgets, loading more when it reaches either end. Scale
 * readings arrive through the listener registered after startMeasure and go to onScaleData, which
 * displays and uploads them. Results from the history screen (request 0) and manual entry (request
 * 1) update humanList in onActivityResult.
 */
package com.ralvalix.jkezt.health.human;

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
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.bluetooth2.GattWriter;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.control.flingpage.DefinedScrollView;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.dao.HumanDataDao;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HumanMain extends HealthMeasureUIActivity {
	TextView timeView;
	ImageView dialView;
	ImageView bmiIcon;
	ImageView buoyIcon;
	// 结果文字
	TextView resultView;
	TextView unitView;
	// 图表信息
	DefinedScrollView scrollView;
	CustomViewPager viewPager;
	private TextView targetView;

	/**
	 * Index into humanList of the record currently bound to the result widgets.
	 */
	int pendingCount;
	RaiseNumberAnimTextView stateView;
	String lastDate;
	DialogUtils loadingDialog;
	HumanDataDateComparator comparator;
	Handler handler;
	ViewPagerAdapter pagerAdapter;
	SoundPool soundPool = null;
	Map soundIds = null;
	List<HumanData> humanList = null;
	LinearLayout analysisLayout = null;
	LinearLayout resultLayout = null;
	View[] resultViews;
	/**
	 * 1 means step forward, 0 means step back; at the initial -1, switchRecord changes nothing.
	 */
	int loadDirection = -1;
	/**
	 * Pager position set right after the adapter is attached in onCreate.
	 */
	int startPage = 5000;
	int currentIndex = 0;
	/**
	 * pageType and pageOffset are handed to the adapter through setFlags; switchRecord changes
	 * them when stepping back fails offline.
	 */
	int pageType = 0;
	int pageOffset = 0;
	float scaleFactor;
	
	private GattWriter connection=null;
	BluetoothDevice bluetoothDevice;
	
	/**
	 * 读取数据
	 * @param page 第几页
	 * @param date 日期
	 */
	private void loadData(int page, final String date,final boolean isSearch)
	{
		// Swiping is switched off before the checks, so an early return leaves it off.
		viewPager.setScanScroll(false);
		// 如果网络未连接或未登录
		if(!NetworkUtils.isNetworkAvailable(this) || GlobalConfig.userProfile.getUserId() == null)
		{
			loadingDialog.dismissProgress();
			
			return;
		}
		// The load runs on the main looper 500 ms later, after the current call chain, including
		// onCreate, has finished.
		new Handler().postDelayed(new HumanMainLoadTask(this, page, date, isSearch), 500);
	}

	/**
	 * 翻到后一条或前一条记录，到头时加载更多数据
	 */
	void switchRecord(int position, View view) {
		// With an empty list no direction does anything.
		if (humanList.size() != 0) {
			// 向后翻
			if (1 == loadDirection) {
				int lastIndex = humanList.size() - 1;
				if (currentIndex < lastIndex) {
					// Result widgets are re-pointed at the incoming page before binding, so the
					// record is drawn on the page being shown.
					bindViews(view);
					currentIndex++;
					if (currentIndex >= 0 && currentIndex < humanList.size()) {
						HumanData humanData = humanList.get(currentIndex);
						if (humanList.size() > 1 && currentIndex != humanList.size() - 1) {
							humanList.get(currentIndex + 1);
						}
						HumanViewBinder.bindData(humanData, timeView, stateView, dialView, resultView, unitView);
						return;
					}
				} else {
					// A showing progress dialog means a load is already pending, so a second one
					// is not started.
					if (loadingDialog.isProgressShowing()) {
						return;
					}
					loadingDialog.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(this)) {
						loadingDialog.dismissProgress();
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					// The list is treated as pages of 20, so 45 records request page 2 (45 / 20),
					// continuing from lastDate.
					int page = humanList.size() / 20;
					new StringBuilder("loadmore....page: ").append(page);
					loadData(page, lastDate, false);
				}
				return;
			}
			// 向前翻
			if (loadDirection == 0) {
				if (currentIndex > 0) {
					bindViews(view);
					currentIndex--;
					if (currentIndex >= 0 && currentIndex < humanList.size()) {
						HumanData humanData = humanList.get(currentIndex);
						if (humanList.size() > 1 && currentIndex != humanList.size() - 1) {
							humanList.get(currentIndex + 1);
						}
						HumanViewBinder.bindData(humanData, timeView, stateView, dialView, resultView, unitView);
						return;
					}
				} else if (!loadingDialog.isProgressShowing()) {
					loadingDialog.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(this)) {
						loadingDialog.dismissProgress();
						// When offline, the index goes back to 0, the adapter gets the new flags,
						// and the handler receives the previous pager item so the pager can move
						// back.
						currentIndex = 0;
						pageType = 1;
						pageOffset = pagerAdapter.getRemoveFlag();
						pagerAdapter.setFlags(pageType, pageOffset);
						handler.sendEmptyMessage(viewPager.getCurrentItem() - 1);
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					if (humanList.size() == 0) {
						loadData(0, null, false);
						return;
					}
					// isSearch is true here because this branch only runs with a non-empty list.
					loadData(0, null, true);
				}
			}
		}
	}

	/**
	 * 处理体重秤返回的数据
	 */
	void onScaleData(BtScaleData data) {
		// Status 1 only plays the ring; 2 and 3 show errors; 4 is a full reading; any other status
		// is ignored.
		if (1 == data.getStatus()) {
			soundPool.play((Integer) soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
			return;
		}
		if (data.getStatus() == 2) {
			Toast.makeText(this, "连接蓝牙错误", Toast.LENGTH_SHORT).show();
			return;
		}
		if (data.getStatus() == 3) {
			Toast.makeText(this, "脂肪错误", Toast.LENGTH_SHORT).show();
			return;
		}
		if (data.getStatus() == 4) {
			soundPool.play((Integer) soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
			// 身高（米），未设置时按1.7米计算
			float height;
			// Height is 1.7 m when getSex() returns 0; otherwise it is that value divided by 100.
			if (GlobalConfig.userProfile.getSex() == 0) {
				height = 1.7F;
			} else {
				height = (float) (GlobalConfig.userProfile.getSex() / 100.0);
			}
			// Example: weight "70" with height 1.7 gives 70 / 2.89 ≈ 24.22, which is stored as
			// text.
			float bmi = NumberUtils.parseNumber(data.getWeight()) / (height * height);
			HumanData humanData = new HumanData();
			humanData.setWeight(data.getWeight());
			humanData.setBmi("" + bmi);
			humanData.setBodyFat(data.getFatRate());
			humanData.setMuscle(data.getMuscle());
			humanData.setWater(data.getWater());
			humanData.setBone(data.getBone());
						humanData.setDate(DateUtils.getCurrentDate());
			humanData.setWeekday(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
			// The fresh reading is shown as the first record, although it is not inserted into
			// humanList.
			currentIndex = 0;
			if (humanList.size() > 0) {
				humanList.get(0);
			}
			HumanViewBinder.bindData(humanData, timeView, stateView, dialView, resultView, unitView);
			if (GlobalConfig.userProfile.getUserId() != null) {
				// The session helper only gets the weight when a user is logged in.
				HumanSession.initHelper(this, NumberUtils.parseNumber(humanData.getWeight()));
			}
			// Upload needs both login and network; HumanUploadCallback receives the same HumanData
			// that was displayed.
			if (GlobalConfig.userProfile.getUserId() != null && NetworkUtils.isNetworkAvailable(this)) {
				HumanNetwork.uploadBluetoothData(this, humanData, bluetoothDevice.getName(), bluetoothDevice.getAddress(),
						new HumanUploadCallback(this, humanData));
				return;
			}
			Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 根据屏幕宽度调整结果区域的大小
	 */
	void resizeResultViews(int baseSize) {
		// The side is the smaller of screen width and 1.3 × baseSize. Example: base 600 gives
		// limit 780; on a 1080-px screen the row is 760 high and each frame 740 × 740.
		int limit = (int) (baseSize * 1.3);
		int screenWidth = ScreenUtils.getScreenWidth(this);
		float size;
		if (screenWidth > limit) {
			size = limit;
		} else {
			size = screenWidth;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (size - 20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(8);
		resultLayout.setLayoutParams(params);
		// All four pages get the same square frame, 20 px smaller than the row.
		int frameSize = (int) (size - 40.0F);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameSize, frameSize);
		FrameLayout frame0 = (FrameLayout) resultViews[0].findViewById(R.id.scaleframelay);
		frame0.setLayoutParams(frameParams);
		frame0.setVisibility(View.VISIBLE);
		FrameLayout frame1 = (FrameLayout) resultViews[1].findViewById(R.id.scaleframelay);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) resultViews[2].findViewById(R.id.scaleframelay);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) resultViews[3].findViewById(R.id.scaleframelay);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ls_jkez_human_main);
		
		// 设置标题上的日期
		timeView = (TextView) findViewById(R.id.human_time);
		targetView = (TextView) findViewById(R.id.human_target);
		stateView = (RaiseNumberAnimTextView) findViewById(R.id.human_state);
		TextView viewBack = (TextView) this.findViewById(R.id.tv_back);
		viewBack.setText("体重测量");
		viewBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		LinearLayout btnTread = (LinearLayout) this.findViewById(R.id.ll_tread);
		btnTread.setOnClickListener(new HumanMeasureClick(HumanMain.this));
		LinearLayout btnGuide = (LinearLayout) this.findViewById(R.id.ll_guide);
		btnGuide.setOnClickListener(new HumanWarningClick(HumanMain.this));
		// 点击添加
		LinearLayout btnAdd = (LinearLayout) this.findViewById(R.id.ll_input);
		btnAdd.setOnClickListener(new HumanInputClick(HumanMain.this));
		scrollView = (DefinedScrollView) findViewById(R.id.sv_view);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// The pager sits in its own inflated view, which is wrapped in a LinearLayout because the
		// scroll view holds that single child.
		View humanView = this.getLayoutInflater().inflate(R.layout.ls_jkez_human_view, null);
		viewPager = (CustomViewPager) humanView.findViewById(R.id.viewPager);
		analysisLayout = (LinearLayout) humanView.findViewById(R.id.ll_analysis);
		resultLayout = (LinearLayout) humanView.findViewById(R.id.ll_human_result);
		bmiIcon = (ImageView) humanView.findViewById(R.id.iv_bmi);

		buoyIcon = (ImageView) humanView.findViewById(R.id.iv_buoy);

		LinearLayout layout = new LinearLayout(this);
		layout.addView(humanView, params);
		scrollView.addView(layout);

		buoyIcon.getViewTreeObserver().addOnGlobalLayoutListener(
				new HumanLayoutListener(this));

		// Sound id key 1 is what onScaleData plays for statuses 1 and 4.
		soundIds = new HashMap();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(this, R.raw.ring, 1));
		loadingDialog = new DialogUtils();
		comparator = new HumanDataDateComparator();
		humanList = new HumanDataDao(this).queryAll();
		// The newest stored date is taken from the first DAO record and passed to paged loads.
		if (humanList.size() != 0) {
			lastDate = humanList.get(0).getDate();
		}
		// 登录用户：加载数据
		if (GlobalConfig.userProfile.getUserId() != null) {
			loadingDialog.showProgress(this, "正在加载");
			// Posted with a delay, so the adapter and handler created below already exist when the
			// task runs.
			loadData(0, null,false);
		}
		LayoutInflater inflater = getLayoutInflater();

		// Four copies of the same result layout are the pager's pages; resizeResultViews and
		// bindViews work on them.
		resultViews = new View[4];
		resultViews[0] = inflater.inflate(R.layout.ls_jkez_human_result, null);
		resultViews[1] = inflater.inflate(R.layout.ls_jkez_human_result, null);
		resultViews[2] = inflater.inflate(R.layout.ls_jkez_human_result, null);
		resultViews[3] = inflater.inflate(R.layout.ls_jkez_human_result, null);

		pagerAdapter = new ViewPagerAdapter(resultViews);
		pagerAdapter.setFlags(pageType, pageOffset);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startPage);
		handler = new HumanHandler(this);
		viewPager.setOnPageChangeListener(new HumanPageListener(this));
		viewPager.setOnTouchListener(new HumanTouchListener(this));
		pagerAdapter.setInstantiateListener(new HumanItemListener(this));
		
		// Swiping is enabled only for a logged-in user with no load in progress.
		if (GlobalConfig.userProfile.getUserId() == null) {
			viewPager.setScanScroll(false);
		} else if (!loadingDialog.isProgressShowing()) {
			viewPager.setScanScroll(true);
		}
		analysisLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new HumanAnalysisLayoutListener(this));
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HumanScrollLayoutListener(this));
		
		// The measurement type must be started before the data listener that forwards readings to
		// onScaleData is registered.
		super.startMeasure(HealthMeasureType.BTWEIGHTTYPE);
		super.setDataListener(new HumanScaleListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		if (soundPool != null) {
			soundPool.release();
		}
		try {
			// The GATT connection is closed only on OS versions at or above
			// ScreenUtils.MIN_OS_VERSION, and any exception from closing is discarded.
			if (ScreenUtils.getOsVersion().compareTo(ScreenUtils.MIN_OS_VERSION) >= 0 && connection != null) {
				connection.close();
			}
		} catch (Exception e) {
			 e.toString();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result carries no Intent, so there is nothing to apply.
		if (data == null) {
			return;
		}
		Bundle extras = data.getExtras();
		switch (requestCode) {
		// 历史
		case 0:
			List list = (List) extras.getSerializable(HumanTread.EXTRA_LIST);
			if (list == null || list.size() == 0) {
				return;
			}
			// Clearing and refilling keeps the same list object and replaces its contents with the
			// history screen's list; a null or empty result leaves it unchanged.
			humanList.removeAll(humanList);
			humanList.addAll(list);
			break;
		// 手动输入
		case 1:
			// Manual entry (request 1): the entry is added and the list re-sorted by date. The new
			// entry is displayed, and currentIndex points at the position sorting gives it.
			HumanData humanData = (HumanData) extras.getSerializable("HumanInput");
			humanList.add(humanData);
			Collections.sort(humanList, comparator);
			currentIndex = humanList.indexOf(humanData);
			if (humanList.size() > 1) {
				HumanData lastData = humanList.get(1);
			}
			HumanViewBinder.bindData(humanData, timeView, stateView, dialView, resultView, unitView);
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Analytics page tracking runs only when GlobalConfig.isEnabled is set; it is paired with
		// onResume.
		if(GlobalConfig.isEnabled){
			MobclickAgent.onPageEnd("HumanMain");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(GlobalConfig.isEnabled){ 
			MobclickAgent.onPageStart("HumanMain");
			MobclickAgent.onResume(this);
		}
	}

	/**
	 * Later bindData calls write into whichever page view was passed here most recently; the unit
	 * label is hidden each time.
	 */
	void bindViews(View view){
		resultView = (TextView) view.findViewById(R.id.tv_res);
		unitView = (TextView) view.findViewById(R.id.tv_unit);
		unitView.setVisibility(View.INVISIBLE);
		dialView = (ImageView) view.findViewById(R.id.iv_dial);		
	}
	
}
