/*
 * Shows Bluetooth blood pressure measurements and lets the user swipe through past records.
 * onCreate loads local records from BpDao, asks the server for a first page when a password is
 * set, and places four result pages in a ViewPager starting at position 5000. It then starts a
 * Bluetooth measurement whose listener reports back here. Static helpers called by the listener
 * and handler classes share this activity's fields: pageIndex points into records, scrollDirection
 * picks the next or previous record, and the result views are rebound to the page on screen. A
 * finished measurement plays a sound, is shown, and is uploaded when the user is logged in and
 * online.
 */
package com.ralvalix.jkezt.health.bp;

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
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.dao.BpDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 血压计页面
 * 
 * 
 */
@SuppressLint({ "InflateParams", "NewApi" })
public class BpMain extends HealthMeasureUIActivity {

	// Single-stream pool; soundIds maps key 1 to the loaded ring sound.
	SoundPool soundPool = null;
	Map soundIds = null;
	RaiseNumberAnimTextView pcpView = null;
	RaiseNumberAnimTextView pdpView = null;
	RaiseNumberAnimTextView pmView = null;
	CustomViewPager viewPager;
	TextView timeText = null;

	TextView resultText;
	ImageView scanningImage;
	ImageView pointerImage;
	ImageView stateImage;

	BluetoothDevice device;

	Handler handler;
	// The four result pages the adapter cycles through; resizeResultLayout sizes exactly these
	// four.
	View[] pageViews;
	//--------------------------record相关---------------------------------
	//------------------------------------------------------------

	int recordCount = 0;

	int pageSize = 0;

	// Record list that pageIndex indexes into. Index 0 gives latestDate at load, and
	// onActivityResult re-sorts it with dateComparator.
	List<BpData> records = null;
	BpDataTimeComparator dateComparator;

	// onPageSwitched treats 1 as moving to the next record (higher index) and 0 as moving to the
	// previous one; any other value does nothing.
	int scrollDirection = -1;


	int startPage = 5000;
	
	int pageIndex = 0;
	ViewPagerAdapter pagerAdapter;
	
	// Flags passed to pagerAdapter.setFlags. onPageSwitched changes them when a backward load at
	// the first record finds no network.
	int firstPage = 0;
	int pageOffset = 0;
	
	// Measure time of the first local record, sent as the start date when loading more. It stays
	// null when the local store is empty.
	String latestDate;

	DialogUtils loadingHelper;
	float touchX;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_bp_main);
		//------------------------------------------------------------------------------------
		// 背景主布局的动画
		View mainLayout = findViewById(R.id.RelativeLayout);
		Animation slideAnimation = ActivityUtils.createSlideAnimation(this);
		mainLayout.setAnimation(slideAnimation);
		//------------------------------------------------------------------------------------
		//时间文本
		timeText = (TextView)findViewById(R.id.bp_timeText);
		pcpView = (RaiseNumberAnimTextView) findViewById(R.id.pcpresult);
		pdpView = (RaiseNumberAnimTextView) findViewById(R.id.pdpresult);
		pmView = (RaiseNumberAnimTextView) findViewById(R.id.pmresult);
		//------------------------------------------------------------------------------------
		// Resultview的动画
		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		Animation viewPagerAnimation = ActivityUtils.createAnimation(1500);
		viewPager.setAnimation(viewPagerAnimation);
		//------------------------------------------------------------------------------------
		TextView back_text =(TextView) this.findViewById(R.id.back_text);
		back_text.setOnClickListener(new BpMainBackClickListener(this));
		
		//------------------------------------------------------------------------------------
		LinearLayout ll_tread = (LinearLayout) this.findViewById(R.id.ll_tread);
		ll_tread.setOnClickListener(new BpMainUploadClickListener(this));
		
		//------------------------------------------------------------------------------------
		LinearLayout ll_guide = (LinearLayout) this.findViewById(R.id.ll_guide);
		ll_guide.setOnClickListener(new BpMainWarningClickListener(this));
		//------------------------------------------------------------------------------------
		LinearLayout ll_input = (LinearLayout) this.findViewById(R.id.ll_input);    //添加新纪录
		ll_input.setOnClickListener(new BpMainInputClickListener(this));
		//------------------------------------------------------------------------------------
		// 准备测压音乐
		soundIds = new HashMap();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(this, R.raw.ring, 1));
		//-----------------------------------------------------------------------------------
		loadingHelper =  new DialogUtils();
		
		dateComparator = new BpDataTimeComparator();
		BpDao dao = new BpDao(this);
		records = dao.findAll();

		if (records.size() != 0) {
			latestDate = records.get(0).getMeasureTime();
		}
		// A non-null password is the logged-in check throughout this class; only then is the first
		// server page requested.
		if(GlobalConfig.userProfile.getPassword() != null){
			loadingHelper.showProgress(this, "正在加载");
			//进入方法，先加载一页
			loadPage(0,null,false);
		}
		//-----------------------------------------------------------------------------------
		LayoutInflater inflater = getLayoutInflater();
		// Four pages are enough because the pager only needs neighbouring views.
		pageViews = new View[4];

		View resultPage0 = inflater.inflate(R.layout.ls_jkez_bp_result, null);
		pageViews[0] = resultPage0;
		View resultPage1 = inflater.inflate(R.layout.ls_jkez_bp_result, null);
		pageViews[1] = resultPage1;
		View resultPage2 = inflater.inflate(R.layout.ls_jkez_bp_result, null);
		pageViews[2] = resultPage2;
		View resultPage3 = inflater.inflate(R.layout.ls_jkez_bp_result, null);
		pageViews[3] = resultPage3;
		
		pagerAdapter = new ViewPagerAdapter(pageViews);
		pagerAdapter.setFlags(firstPage, pageOffset);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startPage);
		
		handler = new BpMainHandler(this);

		viewPager.setOnPageChangeListener(new BpMainPageChangeListener(this));
		viewPager.setOnTouchListener(new BpMainTouchListener(this));
		
		pagerAdapter.setInstantiateListener(new BpMainPagerItemListener(this));
		
		// Not logged in means swiping is locked. Logged in, swiping is re-enabled here only if no
		// load is showing progress; loadPage dismisses the progress dialog when offline, so that
		// case unlocks here too.
		if(GlobalConfig.userProfile.getPassword() == null){
			//只加载第一页
			viewPager.setScanScroll(false);
		}else if(!loadingHelper.isProgressShowing()){
			viewPager.setScanScroll(true);
		}
		
		//---------------------------------------------------------------------------
		final LinearLayout scrollLayout = (LinearLayout) findViewById(R.id.RelativeLayout);
		final ViewTreeObserver vto2 = scrollLayout.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new BpMainLayoutListener(this,scrollLayout));

		//---------------------------------------------------------------------------
		//布局初始化在可见时
		final RelativeLayout realMainLayout = (RelativeLayout)findViewById(R.id.bp_mainlay);
		final ViewTreeObserver vto = realMainLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new BpMainRelativeLayoutListener(this,realMainLayout));

		super.startMeasure(HealthMeasureType.BTBPTYPE);
		super.setDataListener(new BpMeasureListener(this));
	}
	
	
	/**
	 * 加载数据页
	 */
	private void loadPage(int pageIndex, String startDate, boolean load) {
		// Swiping is locked first so no page change runs while a load is pending. Offline or
		// logged out, the progress dialog is dismissed and nothing is loaded.
		viewPager.setScanScroll(false);
		
		if(!NetworkUtils.isNetworkAvailable(this)
				||GlobalConfig.userProfile.getPassword() == null){
			loadingHelper.dismissProgress();
			return;
		}
		
		// BpMainLoadRunnable runs 500 ms later on a Handler bound to the calling thread's looper,
		// with the page, start date and load flag.
		Handler handler = new Handler();
		BpMainLoadRunnable runnable = new BpMainLoadRunnable(this,pageIndex,startDate,load);
		handler.postDelayed(runnable, 500);
	}
	

	private void bindResultViews(View view){
		resultText = (TextView) view.findViewById(R.id.bp_result);   //结果等级显示
		scanningImage = (ImageView) view.findViewById(R.id.bp_scanning);  //度数盘
		pointerImage = (ImageView) view.findViewById(R.id.bp_pointer);     //指针
		stateImage = (ImageView) view.findViewById(R.id.bp_measurement_state);
	}

	/**
	 * 翻页后显示上一条或下一条记录,到头时加载更多
	 */
	static void onPageSwitched(BpMain main, int position, View view) {
		// Nothing happens while records is empty.
		if (main.records.size() != 0) {
			// Forward: if a later record exists, rebind the views to the new page, advance
			// pageIndex and show that record with its time. At the last record, ask for more
			// instead.
			if (1 == main.scrollDirection) {
				int lastIndex = main.records.size() - 1;
				if (main.pageIndex < lastIndex) {
					main.bindResultViews(view);
					main.pageIndex++;
					if (main.pageIndex >= 0 && main.pageIndex < main.records.size()) {
						BpViewHelper.showMeasureResultWithTime(main.records.get(main.pageIndex),
								main.scanningImage, main.resultText, main.pointerImage, main.pcpView, main.pdpView, main.pmView, main.timeText);
						return;
					}
				} else {
					// A visible progress dialog means a load is already running, so repeated
					// swipes do not start another one.
					if (main.loadingHelper.isProgressShowing()) {
						return;
					}
					main.loadingHelper.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						main.loadingHelper.dismissProgress();
						DialogUtils.showToast(main, R.string.ls_jkez_check_network);
						return;
					}
					// Counts 20 records per page with integer division: 45 loaded records request
					// page 2.
					int page = main.records.size() / 20;
					new StringBuilder("loadmore....page: ").append(page);
					main.loadPage(page, main.latestDate, false);
				}
				return;
			}
			// Backward: step back while pageIndex is above 0. At the first record, reload page 0
			// with load set to true, unless a load is already showing progress.
			if (main.scrollDirection == 0) {
				if (main.pageIndex > 0) {
					main.bindResultViews(view);
					main.pageIndex--;
					if (main.pageIndex >= 0 && main.pageIndex < main.records.size()) {
						BpViewHelper.showMeasureResultWithTime(main.records.get(main.pageIndex),
								main.scanningImage, main.resultText, main.pointerImage, main.pcpView, main.pdpView, main.pmView, main.timeText);
						return;
					}
				} else if (!main.loadingHelper.isProgressShowing()) {
					main.loadingHelper.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						main.loadingHelper.dismissProgress();
						// Offline at the first record: pageIndex goes to 0, the adapter gets new
						// flags, and the handler is sent the position one before the current item.
						main.pageIndex = 0;
						main.firstPage = 1;
						main.pageOffset = main.pagerAdapter.getAddFlag();
						main.pagerAdapter.setFlags(main.firstPage, main.pageOffset);
						main.handler.sendEmptyMessage(main.viewPager.getCurrentItem() - 1);
						DialogUtils.showToast(main, R.string.ls_jkez_check_network);
						return;
					}
					if (main.records.size() == 0) {
						main.loadPage(0, null, false);
						return;
					}
					main.loadPage(0, null, true);
				}
			}
		}
	}

	static void bindPageViews(BpMain main, View view) {
		main.bindResultViews(view);
	}

	/**
	 * 蓝牙测量完成:播放提示音,显示结果并上传
	 */
	static void onMeasureResult(BpMain main, BTBpData data) {
		// Plays the ring once at full volume on both channels (priority 1, no loop, normal rate).
		main.soundPool.play((Integer) main.soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
		BpData record = new BpData();
		record.setPcp(data.getSystolic());
		record.setPdp(data.getDiastolic());
		record.setPulseRate(data.getPulse());
		record.setMeasureMode(data.getFacilityType());
		record.setArrhythmia(data.getArrhythmia());
		record.setMeasureState(data.getMeasureState());
		record.setUserIndex(data.getFacilityType());
		record.setPulseRate(data.getPulse());
		// A device record is stamped with the current time, and its weekday comes from today's
		// calendar.
		record.setMeasureTime(DateUtils.getCurrentDate());
		record.setWeekday(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		// Resets pageIndex so the next swipe moves from the newest position.
		main.pageIndex = 0;
		BpViewHelper.showMeasureResult(record, main.scanningImage, main.resultText, main.pointerImage,
				main.stateImage, main.pcpView, main.pdpView, main.pmView, main.timeText);
		// BpHelper.prepare runs whenever the user is logged in, even if the upload below is
		// skipped.
		if (GlobalConfig.userProfile.getPassword() != null) {
			BpHelper.prepare(main, record.getPcp(), record.getPdp(), record.getPulseRate());
		}
		// Uploads only when logged in and online; in every other case a toast asks the user to
		// check the network or log in.
		if (GlobalConfig.userProfile.getPassword() != null && NetworkUtils.isNetworkAvailable(main)) {
			BpAdapter.uploadBpDataFromDevice(main, record, main.device, new BpUploadCallback(main, record));
			return;
		}
		Toast.makeText(main, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 按可用高度调整结果区域和各页表盘的大小
	 */
	static void resizeResultLayout(BpMain main, int height) {
		LinearLayout resultLayout = (LinearLayout) main.findViewById(R.id.scale_bp_result);
		int screenWidth = ScreenUtils.getScreenWidth(main);
		float side;
		// side is the smaller of screen width and the given height. With width 1080 and height
		// 900, side is 900: the result area becomes 880 high and each dial frame 860 by 860.
		if (screenWidth > height) {
			side = height;
		} else {
			side = screenWidth;
		}
		// -1 is MATCH_PARENT, so the result area keeps the full width and only its height changes.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) (side - 20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(8);
		resultLayout.setLayoutParams(layoutParams);
		int frameSize = (int) (side - 40.0F);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameSize, frameSize);
		FrameLayout frame0 = (FrameLayout) main.pageViews[0].findViewById(R.id.mframelay);
		frame0.setLayoutParams(frameParams);
		frame0.setVisibility(View.VISIBLE);
		FrameLayout frame1 = (FrameLayout) main.pageViews[1].findViewById(R.id.mframelay);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) main.pageViews[2].findViewById(R.id.mframelay);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) main.pageViews[3].findViewById(R.id.mframelay);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
	}

	// The index argument is not read; pageIndex is set to 0 and 0 is returned.
	static int resetPageIndex(BpMain main, int index) {
		main.pageIndex = 0;
		return 0;
	}

	static void onMeasureStopped(BpMain main) {
		// Swiping is unlocked again only for logged-in users, as in onCreate.
		if (GlobalConfig.userProfile.getPassword() != null) {
			main.viewPager.setScanScroll(true);
		}
		BpViewHelper.showMeasureStart(main.scanningImage, main.stateImage);
	}

	static void onMeasureStarted(BpMain main) {
		// Swiping stays locked while a measurement is running.
		main.viewPager.setScanScroll(false);
		BpViewHelper.showMeasuring(main, main.scanningImage, main.resultText, main.pointerImage, main.stateImage,
				main.pcpView, main.pdpView, main.pmView, main.timeText);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result (for example a cancelled screen) changes nothing.
		if(data == null) return;
		Bundle bundle = data.getExtras();
		
		switch(requestCode){
		
		
		// ------------------ 日历返回内容 ------------------------------------//
		case 0:
			// The list returned by BpTread replaces records only when it is non-empty; a null or
			// empty list keeps the current records.
			List list  = (List)bundle.getSerializable(BpTread.extraKey);
			if(list != null && list.size() != 0){
				records.removeAll(records);
				records.addAll(list);
			}
			return;
			
		case 1:
			// Request code 1 matches BpInput.start. The new record is added, records is re-sorted,
			// and pageIndex moves to the record's sorted position so swiping continues from there.
			BpData newData = (BpData)bundle.getSerializable("HumanInput");  //取得新纪录
			records.add(newData);  //加入列表中
			
			Collections.sort(records, dateComparator);  //重排
			pageIndex = records.indexOf(newData);
			BpViewHelper.showMeasureResultWithTime(newData,
					scanningImage, resultText, pointerImage, pcpView, pdpView, pmView,timeText);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears BpLevelHelper's animation state and frees the sound pool's resources.
		BpLevelHelper.resetAnimating();
		if (soundPool != null)
			soundPool.release();
		if (pageViews != null)
			pageViews = null;
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Analytics run only when GlobalConfig.autoUpload is set; the page name must match the one
		// passed in onResume.
		if(GlobalConfig.autoUpload){		
			MobclickAgent.onPageEnd("BpMain");
			MobclickAgent.onPause(this);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload){		
			MobclickAgent.onPageStart("BpMain");
			MobclickAgent.onResume(this);	
		}
	}

}
