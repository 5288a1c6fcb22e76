/*
 * Shows blood sugar records one at a time in a pager and takes new readings from a Bluetooth
 * meter. onCreate reads the stored records from the local DAO, starts a remote load when a user is
 * logged in, inflates four page views for the adapter and starts measuring. The static methods
 * take the activity as an argument and work on its shared state: the sorted records list,
 * currentIndex, currentData, mealType and the view fields. Those view fields point into whichever
 * page bindResultViews last bound, so it must run before a record is drawn on a new page.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.dao.BsDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.TrapezoidButton;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class BsMain extends HealthMeasureUIActivity {

	// Scroll direction of the pager: 1 for the next record, 0 for the previous one
	int scrollDirection = -1;

	float lastTouchX;

	int lastPosition = 0;

	int lastTotal = 0;

	// Index of the record currently shown
	int currentIndex = 0;
	BluetoothDevice device;

	// Number of measurements received in this session
	int measureCount = 0;

	/**
	 * Passed to the pager adapter through setFlags; showAdjacentRecord sets it to 1 when the user
	 * scrolls back at the first record with no network.
	 */
	int fallbackState = 0;
	/**
	 * In that same case it is taken from the adapter's add flag and passed back together with
	 * fallbackState.
	 */
	int fallbackCount = 0;
	/**
	 * Meal type of the record on screen, copied from each record that is drawn; new readings are
	 * saved with it and the four time buttons are drawn from it.
	 */
	int mealType = 0;
	/**
	 * Set to 1 by markPendingMeasure and cleared to 0 once onMeasureResult has handled a reading.
	 */
	int pendingMeasure = 0;
	// Data related
	BsDataDateComparator recordComparator;

	// Blood sugar records, sorted by time
	List records = null;
	/**
	 * Record on screen; it stays null until a record is drawn or entered by hand.
	 */
	BsData currentData;
	/**
	 * Id of the first stored record, read in onCreate only when the local list is not empty; it is
	 * sent with each request for more records.
	 */
	String firstItemId;
	// Views of the current page
	RaiseNumberAnimTextView resultText;
	TextView unitText;
	Button equipmentButton;
	TrapezoidButton afterMealButton, beforeMealButton, nightButton,
			beforeDawnButton;
	/**
	 * Unlike the result views, targetText and timeText come from the activity layout in onCreate
	 * and not from a page, so rebinding a page leaves them alone.
	 */
	RaiseNumberAnimTextView targetText;
	TextView timeText;
	// Pager used to scroll through the records
	CustomViewPager viewPager;
	/**
	 * Built in onCreate; showAdjacentRecord sends it an empty message whose what is the pager item
	 * before the current one.
	 */
	Handler pageHandler;
	ViewPagerAdapter pagerAdapter;
	// Start in the middle so the pager can scroll both ways
	int centerPage = 5000;
	// Cache each page view
	View[] pageViews;
	// Sound
	SoundPool soundPool;
	/**
	 * Maps key 1 to the id of the loaded ring sound, which onMeasureResult looks up when a reading
	 * arrives.
	 */
	Map soundIds;
	// Loading dialog
	DialogUtils loadingHelper;

	/**
	 * Disables pager scrolling and loads a page of records when a network and
	 * a user are available.
	 */
	private void loadPage(int num, String id, boolean more) {
		// Set the scroll to false
		viewPager.setScanScroll(false);
		// Load only with a network connection and a logged in user
		if (NetworkUtils.isNetworkAvailable(BsMain.this)
				&& GlobalConfig.userProfile.getPassword() != null) {
			// The load runs 500 ms later on this thread's looper; num is the page number and id is
			// the first record's id, or null for a fresh load.
			new Handler().postDelayed(new BsTaskHolder(BsMain.this, num, id,
					false), 500);
			return;
		} else {
			// Without a network or a login, the progress dialog that callers opened is dismissed
			// here, and scrolling stays off.
			loadingHelper.dismissProgress();
			return;
		}
	}

	/**
	 * Points the shared result view fields at the widgets inside the given page and gives its four
	 * meal time buttons new click listeners, so later drawing lands on that page.
	 */
	private void bindResultViews(View child) {
		resultText = (RaiseNumberAnimTextView) child
				.findViewById(R.id.bs_result);
		unitText = (TextView) child.findViewById(R.id.bs_value_unit);
		equipmentButton = (Button) child
				.findViewById(R.id.bs_pl_in_equipment);

		afterMealButton = (TrapezoidButton) child
				.findViewById(R.id.bs_after_meal);
		afterMealButton.setOnClickListener(new BsAfterMealClickListener(this));
		beforeMealButton = (TrapezoidButton) child
				.findViewById(R.id.bs_before_meal);
		beforeMealButton.setOnClickListener(new BsBeforeMealClickListener(this));
		nightButton = (TrapezoidButton) child.findViewById(R.id.bs_night);
		nightButton.setOnClickListener(new BsNightClickListener(this));
		beforeDawnButton = (TrapezoidButton) child
				.findViewById(R.id.bs_before_dawn);
		beforeDawnButton.setOnClickListener(new BsBeforeDawnClickListener(this));
	}

	/**
	 * Flags that a measurement is awaited and returns 1.
	 */
	static int markPendingMeasure(BsMain main, int value) {
		main.pendingMeasure = 1;
		return 1;
	}

	/**
	 * Shows the next or previous record on the given page view, or loads more
	 * records when the end of the list is reached.
	 */
	static void showAdjacentRecord(BsMain main, int position, View view) {
		// With no records, nothing happens in either direction.
		if (main.records.size() != 0) {
			if (1 == main.scrollDirection) {
				// Going forward, take 3 records with currentIndex 1: the index moves to 2 and
				// records[2] is drawn. Once the index is at 2, the end of the list is reached and
				// more records are loaded instead.
				int lastIndex = main.records.size() - 1;
				if (main.currentIndex < lastIndex) {
					main.bindResultViews(view);
					main.currentIndex++;
					if (main.currentIndex >= 0
							&& main.currentIndex < main.records.size()) {
						main.currentData = (BsData) main.records
								.get(main.currentIndex);
						main.mealType = main.currentData.getMealType();
						BsViewHelper.showMeasureResult(main.currentData,
								main.afterMealButton, main.beforeMealButton,
								main.nightButton, main.beforeDawnButton,
								main.resultText, main.unitText,
								main.equipmentButton, main.targetText,
								main.timeText);
						return;
					}
				} else {
					// An open progress dialog means a load is already running, so a second request
					// is not sent.
					if (main.loadingHelper.isProgressShowing()) {
						return;
					}
					main.loadingHelper.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						Toast.makeText(main,
								"\u8bf7\u5148\u68c0\u67e5\u7f51\u7edc",
								Toast.LENGTH_SHORT).show();
						main.loadingHelper.dismissProgress();
						return;
					}
					// 20 records per page
					int page = main.records.size() / 20;
					new StringBuilder("loadmore....page: ").append(page);
					main.loadPage(page, main.firstItemId, false);
				}
				return;
			}
			if (main.scrollDirection == 0) {
				// Going backward moves toward index 0; at index 0 a fresh first page is requested
				// instead.
				if (main.currentIndex > 0) {
					main.bindResultViews(view);
					main.currentIndex--;
					if (main.currentIndex >= 0
							&& main.currentIndex < main.records.size()) {
						main.currentData = (BsData) main.records
								.get(main.currentIndex);
						main.mealType = main.currentData.getMealType();
						BsViewHelper.showMeasureResult(main.currentData,
								main.afterMealButton, main.beforeMealButton,
								main.nightButton, main.beforeDawnButton,
								main.resultText, main.unitText,
								main.equipmentButton, main.targetText,
								main.timeText);
						return;
					}
				} else if (!main.loadingHelper.isProgressShowing()) {
					main.loadingHelper.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						// When offline at the start of the list, the index is pinned to 0, the
						// adapter gets the fallback flags and the handler is told about the page
						// before the current one.
						main.loadingHelper.dismissProgress();
						main.currentIndex = 0;
						main.fallbackState = 1;
						main.fallbackCount = main.pagerAdapter.getAddFlag();
						main.pagerAdapter.setFlags(main.fallbackState,
								main.fallbackCount);
						main.pageHandler.sendEmptyMessage(main.viewPager
								.getCurrentItem() - 1);
						Toast.makeText(main,
								"\u8bf7\u5148\u68c0\u67e5\u7f51\u7edc",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Reloads page 0 with no first id, unlike the forward case.
					main.loadPage(0, null, false);
				}
			}
		}
	}

	/**
	 * Wrapper over bindResultViews for code that holds only the activity reference.
	 */
	static void bindPageViews(BsMain main, View view) {
		main.bindResultViews(view);
	}

	/**
	 * Plays the ring, shows the measured value and stores and uploads it.
	 */
	static void onMeasureResult(BsMain main, BTBsData btData) {
		// Plays the ring sound stored under key 1 at full volume on both channels, with priority
		// 1, no loop and normal rate; soundIds must have been filled in onCreate.
		main.soundPool.play((Integer) main.soundIds.get(1), 1.0F, 1.0F, 1, 0,
				1.0F);
		main.measureCount++;
		BsData result = new BsData();
		result.setValue("" + btData.getBsValue());
		result.setMealType(main.mealType);
		// device must be non-null before a reading arrives, since its name and address are read
		// here.
		result.setDeviceInfo(main.device.getName());
		result.setDeviceModel(btData.getDeviceModel());
		// This second setValue is the one that stays, so the record holds the meter's text form of
		// the value.
		result.setValue(btData.getValueText());
		result.setDeviceMac(main.device.getAddress());
		result.setDeviceInfo(btData.getFacilityModel());
		result.setMeasureTime(DateUtils.getCurrentDate());
		result.setWeekday(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		// The new reading is drawn and currentIndex goes back to 0, the first record's position.
		main.currentIndex = 0;
		BsViewHelper.showMeasureResult(result, main.afterMealButton,
				main.beforeMealButton, main.nightButton,
				main.beforeDawnButton, main.resultText, main.unitText,
				main.equipmentButton, main.targetText, main.timeText);
		main.pendingMeasure = 0;
		if (GlobalConfig.userProfile.getPassword() != null) {
			// The chart helper is updated only for a logged-in user.
			BsChartHelper.initHelper(main, main.mealType, btData.getBsValue());
		}
		// Upload needs both a login and a network; otherwise a toast is shown and the reading is
		// not sent.
		if (GlobalConfig.userProfile.getPassword() != null
				&& NetworkUtils.isNetworkAvailable(main)) {
			BsAdapter.uploadDataWithDevice(main, result, main.device,
					new BsUploadCallback(main, result));
			return;
		}
		Toast.makeText(
				main,
				"\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u67e5\u770b\u662f\u5426\u767b\u5f55\uff01",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a device state message in the equipment button and blanks the value and unit, while
	 * the time buttons are redrawn from mealType.
	 */
	static void showMeasureState(BsMain main, String state) {
		main.equipmentButton.setTextSize(16.0F);
		main.equipmentButton.setText(state);
		main.resultText.setText(" ");
		main.unitText.setText(" ");
		BsStateUtils.updateTimeButtons(main.mealType, main.afterMealButton,
				main.beforeMealButton, main.nightButton, main.beforeDawnButton);
	}

	static void showMeasuringValue(BsMain main, String text, float value) {
		BsViewHelper.resetStartButton(main.mealType, text, value,
				main.afterMealButton, main.beforeMealButton, main.nightButton,
				main.beforeDawnButton, main.resultText, main.unitText,
				main.equipmentButton);
	}

	/**
	 * Sets currentData to the first record; records must not be empty, or get throws.
	 */
	static void resetCurrentData(BsMain main, BsData data) {
		main.currentData = (BsData) main.records.get(0);
	}

	/**
	 * Sends the record's meal type change through BsAdapter, and BsUpdateCallback gets the outcome
	 * together with the activity and the record.
	 */
	static void syncRecord(BsMain main, BsData data) {
		BsAdapter.updateMensType(data, new BsUpdateCallback(main, data));
	}

	/**
	 * startActivity only queues the launch, so the callback stored in BsTimeType's static field
	 * right after the call is already in place when that screen is built.
	 */
	static void openTimeTypePicker(BsMain main, int type) {
		main.startActivity(new Intent(main, BsTimeType.class));
		BsTimeType.setCallback(new BsPositionConfirmCallback(main, type));
	}

	/**
	 * Sizes the result area and the four page frames to the smaller of the
	 * available height and the screen size.
	 */
	static void scaleResultLayout(BsMain main, int maxSize) {
		LinearLayout resultLayout = (LinearLayout) main
				.findViewById(R.id.scale_bs_result);
		// size is the smaller of the screen width and maxSize. With a 1080 px screen and maxSize
		// 900, the result area is 880 px high and each frame is 860 by 860.
		int screenSize = ScreenUtils.getScreenWidth(main);
		float size;
		if (screenSize > maxSize) {
			size = maxSize;
		} else {
			size = screenSize;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (size - 20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(8);
		resultLayout.setLayoutParams(params);
		int frameSize = (int) (size - 40.0F);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
				frameSize, frameSize);
		// All four cached pages get the same square size; pageViews must still be set, which no
		// longer holds after onDestroy.
		FrameLayout frame1 = (FrameLayout) main.pageViews[0]
				.findViewById(R.id.frameLayout1);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) main.pageViews[1]
				.findViewById(R.id.frameLayout1);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) main.pageViews[2]
				.findViewById(R.id.frameLayout1);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
		FrameLayout frame4 = (FrameLayout) main.pageViews[3]
				.findViewById(R.id.frameLayout1);
		frame4.setLayoutParams(frameParams);
		frame4.setVisibility(View.VISIBLE);
	}

	static int resetCurrentIndex(BsMain main, int value) {
		main.currentIndex = 0;
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without result data, there is nothing to apply.
		if (data == null) {
			return;
		}
		Bundle extras = data.getExtras();
		switch (requestCode) {
		// Request 0: a non-empty list under BsTread.EXTRA_DATA replaces the records in place, so
		// the same list object stays shared. An empty or missing list keeps the old records.
		case 0:
			List dataList = (List) extras.getSerializable(BsTread.EXTRA_DATA);
			if (dataList != null && dataList.size() != 0) {
				records.removeAll(records);
				records.addAll(dataList);
			}
			break;
		case 1:
			// The result must carry a record under HumanInput, or the getMealType call on the next
			// line fails.
			currentData = (BsData) extras.getSerializable("HumanInput");
			mealType = currentData.getMealType();
			// The status is classified from the parsed value and the entered meal type before the
			// record is added and sorted by date.
			currentData.setStatus(BsAdapter.classifyGlucose(
					NumberUtils.parseFloat(currentData.getValue()), mealType));
			records.add(currentData);
			Collections.sort(records, recordComparator);

			// Point at the entered record in its sorted position
			currentIndex = records.indexOf(currentData);

			// Show measurement results
			BsViewHelper.showMeasureResult(currentData,
					afterMealButton, beforeMealButton, nightButton,
					beforeDawnButton, resultText, unitText, equipmentButton,
					targetText, timeText);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_main);

		View stateMainView = findViewById(R.id.ll_state_content);
		stateMainView.setAnimation(ActivityUtils.createSlideAnimation(this));
		timeText = (TextView) findViewById(R.id.bs_time);
		targetText = (RaiseNumberAnimTextView) findViewById(R.id.bs_target);
		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		viewPager.setAnimation(ActivityUtils.createAnimation(1500));

		// View listener
		LinearLayout loginBtn = (LinearLayout) findViewById(R.id.ll_tread);
		loginBtn.setOnClickListener(new BsLoginOrListClickListener(this));
		LinearLayout warnBtn = (LinearLayout) findViewById(R.id.ll_guide);
		warnBtn.setOnClickListener(new BsWarningClickListener(this));
		LinearLayout inputBtn = (LinearLayout) findViewById(R.id.ll_input);

		inputBtn.setOnClickListener(new BsOpenInputClickListener(this));

		TextView backBtn = (TextView) findViewById(R.id.back_text);
		backBtn.setOnClickListener(new BsFinishClickListener(this));

		// Audio initialization
		soundIds = new HashMap();
		// One stream plays at a time, on the music stream. load is asynchronous, so a play request
		// made very early may find the sound not ready.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(BsMain.this, R.raw.ring, 1));
		/**
		 * Data-related
		 */
		loadingHelper = new DialogUtils();
		recordComparator = new BsDataDateComparator();
		BsDao blooddao = new BsDao(this);
		// The stored records fill the list before any remote load.
		records = blooddao.findAll();
		if(records.size() != 0)
		{
			firstItemId = ((BsData)records.get(0)).getId();
		}
		// loadingHelper and viewPager must already exist here, because loadPage uses both.
		if (GlobalConfig.userProfile.getPassword() != null) {
			loadingHelper.showProgress(this, "正在加载");
			String id = null;
			loadPage(0, id, false);
		}
		// Instantiation page component
		LayoutInflater inflater = getLayoutInflater();
		// The adapter receives exactly these four views, and scaleResultLayout sizes each one.
		pageViews = new View[4];
		View view1 = inflater.inflate(R.layout.ls_jkez_bs_result, null);
		pageViews[0] = view1;
		View view2 = inflater.inflate(R.layout.ls_jkez_bs_result, null);
		pageViews[1] = view2;
		View view3 = inflater.inflate(R.layout.ls_jkez_bs_result, null);
		pageViews[2] = view3;
		View view4 = inflater.inflate(R.layout.ls_jkez_bs_result, null);
		pageViews[3] = view4;

		pagerAdapter = new ViewPagerAdapter(pageViews);
		// The flags go in before setAdapter and start at 0 and 0.
		pagerAdapter.setFlags(fallbackState, fallbackCount);
		viewPager.setAdapter(pagerAdapter);
		// Select the middle page
		viewPager.setCurrentItem(centerPage);
		pageHandler = new BsPageHandler(this);
		viewPager.setOnPageChangeListener(new BsPageChangeListener(this));
		// For Page Touch listen
		viewPager.setOnTouchListener(new BsPagerTouchListener(this));
		// Fills the pages with data when the adapter instantiates them
		pagerAdapter.setInstantiateListener(new BsPagerItemListener(this));
		// This runs after loadPage, so while its load runs scrolling stays off until the load ends.
		if (GlobalConfig.userProfile.getPassword() == null) {
			viewPager.setScanScroll(false);
		} else if (!loadingHelper.isProgressShowing()) {
			viewPager.setScanScroll(true);
		}
		RelativeLayout scrollview = (RelativeLayout) this
				.findViewById(R.id.scrollview);
		// These listeners run after layout passes, when measured sizes are known.
		scrollview.getViewTreeObserver().addOnGlobalLayoutListener(
				new ResultLayoutListener(this, scrollview));
		targetText.getViewTreeObserver().addOnGlobalLayoutListener(
				new TargetLayoutListener(this));
		timeText.getViewTreeObserver().addOnGlobalLayoutListener(
				new TimeLayoutListener(this));
		// Initial Measurement
		super.startMeasure(HealthMeasureType.BTBSTYPE);
		super.setDataListener(new BsHealthDataListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pageViews != null) {
			pageViews = null;
		}
		if (soundPool != null) {
			// Frees the pool's native sound resources.
			soundPool.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics are reported only when GlobalConfig.autoUpload is on, and this call is paired
		// with the one in onResume.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("BsMain");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("BsMain");
			MobclickAgent.onResume(this);
		}
	}

}
