/*
 * Shows temperature records in an endlessly swipeable pager and takes live Bluetooth readings.
 * Records load from the local RecordDao first, then from the server through TptMainController once
 * a user is logged in. position indexes the shown record in records, and loadDirection selects the
 * step taken by switchRecord. Swiping past either end triggers another load behind a progress
 * dialog that also guards against repeat loads. Readings entered by hand or chosen from the trend
 * screen come back through onActivityResult and update the same list and views.
 */
package com.ralvalix.jkezt.health.temperature;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.dao.RecordDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BTTptData;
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

@SuppressLint("NewApi")
public class TptMain extends HealthMeasureUIActivity {
	CustomViewPager viewPager;
	ImageView pointer;

	String lastId;
	TextView timeView,targetView,targetValueView;
	/**
	 * The pager opens at item 5000 so that the user can swipe far in both directions over the four
	 * reused pages.
	 */
	int centerPage = 5000;
	/**
	 * 1 moves to the next index (older records after sorting), 0 moves toward index 0, and -1 is
	 * the initial value, which switchRecord ignores.
	 */
	int loadDirection = -1;
	int lastPage = 0;
	int currentPage = 0;
	/**
	 * Index into records of the record currently shown.
	 */
	int position = 0;
	/**
	 * loadState and loadIndex are pushed to the pager adapter through setFlags whenever they
	 * change.
	 */
	int loadState = 0;
	int loadIndex = 0;
	float offset;
	List records = null;
	TptData current;
	View[] pages;
	ViewPagerAdapter pagerAdapter;
	
	SoundPool soundPool;
	Map sounds;
	RaiseNumberAnimTextView resultView;
	TextView unitView;
	RaiseNumberAnimTextView stateView;

	DialogUtils loadingHelper;
	BluetoothDevice device;
	TptDateComparator comparator;
	Handler handler;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_tpt_main);

		findViewById(R.id.ll_state_content).setAnimation(ActivityUtils.createSlideAnimation(this));
		timeView = (TextView) findViewById(R.id.bs_time);
		targetView = (TextView) findViewById(R.id.bs_target);
		targetValueView = (TextView) findViewById(R.id.bs_target);
		stateView = (RaiseNumberAnimTextView) findViewById(R.id.tpt_state);

		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		viewPager.setAnimation(ActivityUtils.createAnimation(1500));

		LinearLayout listLayout = (LinearLayout) findViewById(R.id.ll_tread);
		listLayout.setOnClickListener(new TreadOpenClickListener(this));
		LinearLayout preLayout = (LinearLayout) findViewById(R.id.ll_guide);
		preLayout.setOnClickListener(new WarningSetClickListener(this));
		LinearLayout preTestMainLayout = (LinearLayout) findViewById(R.id.ll_input);
		preTestMainLayout.setOnClickListener(new InputClickListener(this));

		TextView backView = (TextView) findViewById(R.id.back_text);
		backView.setOnClickListener(new FinishClickListener(this));

		sounds = new HashMap();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sounds.put(1, soundPool.load(this, R.raw.ring, 1));// 加载一段音频

		loadingHelper = new DialogUtils();
		comparator = new TptDateComparator();

		records = new RecordDao(this).getTptRecords();
		if (records.size() != 0) {
			// The first local record's measure time becomes lastId, the cursor passed to
			// loadRecords when loading more.
			lastId = ((TptData) records.get(0)).getMeasureTime();
		}
		// Only a logged-in user triggers the server load of page 0; the progress shown here also
		// blocks scroll enabling below.
		if (GlobalConfig.userProfile.getUserId() != null) {
			loadingHelper.showProgress(this, "正在加载");
			loadRecords(0, null, false);
		} 

		LayoutInflater inflater = getLayoutInflater();
		pages = new View[4];

		View page = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		pages[0] = page;

		page = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		pages[1] = page;

		page = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		pages[2] = page;

		page = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		pages[3] = page;

		pagerAdapter = new ViewPagerAdapter(pages);
		pagerAdapter.setFlags(loadState, loadIndex);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(this.centerPage);

		handler = new PagerHandler(this);

		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setOnTouchListener(new TouchDirectionListener(this));
		pagerAdapter.setInstantiateListener(new ItemShownCallback(this));

		// Without a user the pager cannot scroll. With one, scrolling is enabled only if no load
		// is in progress; otherwise loadRecords has already disabled it.
		if (GlobalConfig.userProfile.getUserId() == null) {
			viewPager.setScanScroll(false);
		} else if (!loadingHelper.isProgressShowing()) {
			viewPager.setScanScroll(true);
		}

		RelativeLayout scrollView = (RelativeLayout) findViewById(R.id.scrollview);
		ViewTreeObserver vto = scrollView.getViewTreeObserver();
	    vto.addOnGlobalLayoutListener(new ScrollLayoutListener(this, scrollView));
		
	    ViewTreeObserver vto2 = targetView.getViewTreeObserver();
	    vto2.addOnGlobalLayoutListener(new TargetLayoutListener(this));
	    ViewTreeObserver vto3 = timeView.getViewTreeObserver();
	    vto3.addOnGlobalLayoutListener(new TimeLayoutListener(this));
	    // The measurement is started before the data listener is attached.
	    super.startMeasure(HealthMeasureType.BTTEMPERATURETYPE);
		super.setDataListener(new TptMainHealthListener(this));
	}

	/**
	 * Repoints the shared result fields at whichever page the pager is about to show, so every
	 * later update goes to that page.
	 */
	void bindResultViews(View page) {
		resultView = (RaiseNumberAnimTextView) page.findViewById(R.id.tpt_result);
		unitView = (TextView) page.findViewById(R.id.tpt_value_unit);
		pointer = (ImageView) page.findViewById(R.id.ls_jkez_tpt_pointer);
	}

	// Shows the next or previous record on the given page, loading more records at either end
	void switchRecord(int page, View view) {
		if (records.size() != 0) {
			TptData pre = null;
			// Example with 3 records: position 1 steps to 2. Because 2 is the last index, next is
			// null.
			if (1 == loadDirection) {
				int last = records.size() - 1;
				if (position < last) {
					bindResultViews(view);
					position++;
					if (position >= 0 && position < records.size()) {
						current = (TptData) records.get(position);
						TptData next = records.size() > 1 && position != records.size() - 1
								? (TptData) records.get(position + 1) : pre;
						TptResultViewUpdater.updateTemperatureView(current,next,resultView,unitView,timeView,pointer,targetValueView,stateView);
						return;
					}
				} else {
					// At the last record, more records are requested. The showing progress dialog
					// stops a second request while one is running.
					if (loadingHelper.isProgressShowing()) {
						return;
					}
					loadingHelper.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(this)) {
						loadingHelper.dismissProgress();
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					// Assumes pages of 20 records; for example, 45 loaded records request page 2.
					int nextPage = records.size() / 20;
					new StringBuilder("loadmore....page: ").append(nextPage);
					loadRecords(nextPage, lastId, false);
				}
				return;
			}
			// Moving toward index 0. At index 0 the first page is reloaded from the start with no
			// cursor.
			if (loadDirection == 0) {
				if (position > 0) {
					bindResultViews(view);
					position--;
					if (position >= 0 && position < records.size()) {
						current = (TptData) records.get(position);
						TptData next = records.size() > 1 && position != records.size() - 1
								? (TptData) records.get(position + 1) : pre;
						TptResultViewUpdater.updateTemperatureView(current,next,resultView,unitView,timeView,pointer,targetValueView,stateView);
						return;
					}
				} else if (!loadingHelper.isProgressShowing()) {
					loadingHelper.showProgress(this, "正在加载");
					// When offline, position is reset and the adapter is flagged with state 1. A
					// message for the item before the current one is then sent to the handler.
					if (!NetworkUtils.isNetworkAvailable(this)) {
						loadingHelper.dismissProgress();
						position = 0;
						loadState = 1;
						loadIndex = pagerAdapter.getAddFlag();
						pagerAdapter.setFlags(loadState, loadIndex);
						handler.sendEmptyMessage(viewPager.getCurrentItem() - 1);
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					loadRecords(0, null, false);
				}
			}
		}
	}

	void onMeasureResult(BTTptData btData) {
		// Plays the sound loaded under key 1 in onCreate at full volume, with no loop.
		soundPool.play((Integer) sounds.get(1), 1.0f, 1.0f, 1, 0, 1.0f);
		TptData data = new TptData();
		String value;
		// Type 1 takes the body temperature and type 2 the space temperature; any other type
		// leaves value null.
		if (btData.getMeasureType() == 1) {
			value = String.valueOf(btData.getBodyTemperature());
		} else if (btData.getMeasureType() != 2) {
			value = null;
		} else {
			value = String.valueOf(btData.getSpaceTemperature());
		}
		data.setValue(value);
		data.setDeviceInfo(btData.getDeviceId());
		data.setDeviceName(device.getName());
		// The stored value and deviceInfo are overwritten by getValueText and getDeviceType. The
		// local value is still what is passed to TptHelper below.
		data.setValue(btData.getValueText());
		data.setDeviceMac(device.getAddress());
		data.setDeviceInfo(btData.getDeviceType());
		data.setMeasureTime(DateUtils.getCurrentDate());
		data.setWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		// The new reading is treated as the newest, so records[0] becomes its previous one. The
		// reading itself is not added to records here.
		this.position = 0;
		TptData pre = records.size() > 0 ? (TptData) records.get(0) : null;
		TptResultViewUpdater.updateTemperatureView(data,pre,resultView,unitView,timeView,pointer,targetValueView,stateView);
		// Float.parseFloat runs only for a logged-in user and a non-null value.
		if (GlobalConfig.userProfile.getUserId() != null && value != null) {
			TptHelper.initHelper(this, Float.parseFloat(value));
		}
		// Upload needs both a user and a network connection; otherwise only the toast is shown.
		if (GlobalConfig.userProfile.getUserId() != null && NetworkUtils.isNetworkAvailable(this)) {
			TptApi.uploadDeviceData(this, data, device, new UploadResultCallback(this, data));
			return;
		}
		Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
	}

	void refreshCurrent(TptData data) {
		// Ignores its argument and throws IndexOutOfBoundsException when records is empty.
		current = (TptData) records.get(0);
	}

	// Sizes the result area to the smaller of the screen width and the given height
	void resizeResultLayout(int height) {
		// Example: screen width 1080 and height 900 give size 900, a result area 880 high and
		// 860x860 frames.
		LinearLayout resultLayout = (LinearLayout) findViewById(R.id.scale_bs_result);
		int screenWidth = ScreenUtils.getScreenWidth(this);
		float size;
		if (screenWidth > height) {
			size = height;
		} else {
			size = screenWidth;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (size - 20.0f));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(8);
		resultLayout.setLayoutParams(params);
		int side = (int) (size - 40.0f);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(side, side);
		// All four pager pages get the same square frame and are made visible.
		FrameLayout frame1 = (FrameLayout) pages[0].findViewById(R.id.frameLayout1);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) pages[1].findViewById(R.id.frameLayout1);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) pages[2].findViewById(R.id.frameLayout1);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
		FrameLayout frame4 = (FrameLayout) pages[3].findViewById(R.id.frameLayout1);
		frame4.setLayoutParams(frameParams);
		frame4.setVisibility(View.VISIBLE);
		// Shows "--" when there is no user or no record to display.
		if (GlobalConfig.userProfile.getUserId() == null || records.size() == 0) {
			resultView.setText("--");
		}
	}

	/**
	 * Ignores page and always resets position to 0.
	 */
	int resetPosition(int page) {
		this.position = 0;
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		Bundle extras = data.getExtras();

		switch (requestCode) {
		case 0:
			// Request 0 returns a list from TptTread. An empty or missing list leaves records
			// unchanged.
			List temp = (List) extras.getSerializable(TptTread.extraKey);
			if (temp == null || temp.size() == 0) {
				return;
			}

			// Clears the list in place so that records stays the same object while taking the
			// returned contents.
			records.removeAll(records);
			records.addAll(temp);
			break;
		case 1:
			// Request 1 adds the entered record, re-sorts with comparator, and shows it with
			// the record after it as the previous one.
			current = (TptData) extras.getSerializable("TptInput");
			records.add(current);
			Collections.sort(records, comparator);
			// indexOf locates the record with equals, after the sort.
			this.position = records.indexOf(current);
			TptData pre = null;
			if(records.size() > this.position+1){
				pre = (TptData) records.get(this.position+1);
			}
			TptResultViewUpdater.updateTemperatureView(current,pre,resultView,unitView,timeView,pointer,targetValueView,stateView);
			break;
		}
	}

	/**
	 * Scrolling stays off until the load finishes. The controller runs 500 ms later on the looper
	 * of the calling thread.
	 */
	private void loadRecords(int direction, String time, boolean reload) {
		viewPager.setScanScroll(false);
		if (NetworkUtils.isNetworkAvailable(this)) {
			if (GlobalConfig.userProfile.getUserId() != null) {
				new Handler().postDelayed(new TptMainController(this,  direction, time,
						false), 500);
			} else {
				// Without a user or a network, only the progress dialog is dismissed.
				loadingHelper.dismissProgress();
			}
		} else {
			loadingHelper.dismissProgress();
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		if (pages != null) {
			pages = null;
		}
		if (soundPool != null) {
			// Releases the loaded sound once the screen is gone.
			soundPool.release();
		}
	}

	protected void onPause()  
	{  
		super.onPause();  
		if(GlobalConfig.autoUpload)
		{
		    // Page tracking runs only when GlobalConfig.autoUpload is set, and each onPageEnd
		    // pairs with the onPageStart in onResume.
		    MobclickAgent.onPageEnd("TptMain");  
		    MobclickAgent.onPause(this);
		}
	}
	
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload)
		{
		  MobclickAgent.onPageStart("TptMain");  
		  MobclickAgent.onResume(this);  
		}
	}
}
