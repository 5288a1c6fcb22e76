/*
 * Runs the older blood-pressure measuring screen. On create it restores stored records, fills a
 * four-view pager around the record that AppState.bpFlag points at, and then either starts a cloud
 * sync (when paired and online) or starts measuring at once. Device events arrive through the
 * BleEventListener callbacks, are moved onto the UI thread by small runnables, and end in
 * onResultReceivedAlt, whose result branch fills the current page and uploads or stores the
 * reading. Swipes reach updateIndicator, which moves bpFlag and, at either end of the loaded list,
 * asks RecordManager for another cloud page. The helper listeners, handlers and runnables read and
 * write the package fields below.
 */
package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.app.AppState;
import com.ralvalix.bluetooth.ble.BleEventListener;
import com.ralvalix.bluetooth.ble.BleGattManager;
import com.ralvalix.bluetooth.ble.BleScanning;
import com.ralvalix.bluetooth.ble.BtbType;
import com.ralvalix.bluetoothUtil.BluetoothActivity;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.measure.BloodPressureParser;
import com.ralvalix.measure.CommandParser;
import com.ralvalix.measure.PressureDataHandler;
import com.ralvalix.measure.ProtocolParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 旧版血压测量页: 扫描并连接血压计, 显示测量过程与结果, 结果上传并存入 btbp;
 * 左右翻页查看更早或更新的云端记录.
 */
public class CloudBtbp extends BluetoothActivity implements BleEventListener {

	/**
	 * Four recycled page views. The view at currentIndex shows bpFlag, and the views one step
	 * before and after it (modulo the array length) show its neighbours.
	 */
	View[] pageViews;
	/**
	 * While scrolling is 1, a cloud load is running and updateIndicator still moves currentIndex
	 * but does not change bpFlag. pageDelay is the pager item the screen starts on.
	 */
	int pendingPage = 0, lastPage = 0, currentIndex = 0, pageDelay = 0, moveDirection = -1, scrolling = 0, switching = 0;
	/**
	 * Hold the last finished reading. The result branch of onResultReceivedAlt writes them before
	 * uploadResult reads them to build the request.
	 */
	int uploadState = 0, systolicValue, diastolicValue, pulseValue, weekday;
	float startX, startY;
	boolean created = false;
	CustomViewPager recordPager;
	Handler pagerHandler, mainHandler = new Handler(), handler, resultHandler;
	/**
	 * Posted 15000 ms after the startup cloud sync begins. It is removed together with every other
	 * pending task in onDestroy.
	 */
	Runnable timeoutTask2 = new HideViewRunnable(this);
	Timer timer;
	ProgressBar progressBar;
	Toast toast;
	BleScanning bleScanner;
	BleGattManager bleManager;
	BluetoothGattCharacteristic gattCharacteristic;
	CommandParser bpDevice1;
	ProtocolParser bpDevice2;
	BloodPressureParser bpDevice3;
	PressureDataHandler deviceHandler;
	RecordManager recordManager;
	BtbpRecord currentRecord;
	ApiRequest uploader;
	/**
	 * timestamp uses the display pattern with milliseconds. Its first 20 characters end at the
	 * seconds.
	 */
	String timestamp, deviceName;
	TextView timeText;
	View outerPanel, innerPanel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_cloud_btbp);
		created = true;
		recordManager = new RecordManager(this);
		recordManager.restoreRecords();
		LayoutInflater inflater = getLayoutInflater();
		pageViews = new View[4];
		for (int i = 0; i < pageViews.length; i++) {
			pageViews[i] = inflater.inflate(R.layout.old_cloud_btbp_page, null);
		}
		timeText = (TextView) findViewById(R.id.old_bp_time);
		progressBar = (ProgressBar) findViewById(R.id.old_bp_progress);
		outerPanel = findViewById(R.id.old_bp_title);
		innerPanel = findViewById(R.id.old_bp_body);
		findViewById(R.id.old_bp_back).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.old_bp_help).setOnClickListener(new OpenHelpListener(this));
		findViewById(R.id.old_bp_enter).setOnClickListener(new OpenEnterListener(this));
		findViewById(R.id.old_bp_detail).setOnClickListener(new DetailClickListener(this));
		findViewById(R.id.old_bp_share).setOnClickListener(new ShareClickListener(this));
		handler = new MeasureErrorHandler(this);
		resultHandler = new CloudRecordHandler(this);
		pagerHandler = new PagerHandler(this);
		recordPager = (CustomViewPager) findViewById(R.id.old_bp_pager);
		// pageDelay becomes 4 * 1000 = 4000, a multiple of the page count, so item 4000 modulo 4
		// is 0, the same as the initial currentIndex, and the pager can still swipe a long way in
		// both directions.
		recordPager.setAdapter(new BannerPagerAdapter(this, (byte) 0));
		pageDelay = pageViews.length * 1000;
		recordPager.setCurrentItem(pageDelay);
		recordPager.addOnPageChangeListener(new PageSelectListener(this));
		recordPager.setOnTouchListener(new SwipeTouchListener(this));
		// Paging by scan-scroll is enabled only when pairingState is 1. It is switched off again
		// while a cloud load is running.
		recordPager.setScanScroll(1 == AppState.pairingState);
		// The pages are filled from the records already held before any cloud data arrives.
		showLastRecord();
		// 已登录且有网络时补传未上传的记录, 补传结束后开始测量并从云端取最新一页
		if (1 == AppState.pairingState && com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this)) {
			mainHandler.post(new CloudLoadRunnable(this));
			progressBar.setVisibility(View.VISIBLE);
			// Setting scrolling to 1 keeps swipes from moving bpFlag while the sync is running.
			// The progress bar and the 15000 ms timeout task cover the same period.
			setScrolling(this, 1);
			recordPager.setScanScroll(false);
			recordManager.setLoadListener(new CloudSyncCallback(this));
			mainHandler.postDelayed(timeoutTask2, 15000);
		} else {
			// When not paired or offline, measuring starts without any cloud step.
			startMeasure();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null drops every pending runnable and message on mainHandler, including the
		// timeout and any delayed BLE connect or command tasks, so none of them runs against a
		// destroyed screen.
		mainHandler.removeCallbacksAndMessages(null);
		if (bleManager != null) {
			bleManager.close();
		}
	}

	/** 切换页面的 Handler: msg.what 为要显示的页 */
	static final class PagerHandler extends Handler {
		private CloudBtbp owner;

		PagerHandler(CloudBtbp owner) {
			this.owner = owner;
		}

		@Override
		public final void handleMessage(Message msg) {
			// msg.what is used directly as the pager item index.
			owner.recordPager.setCurrentItem(msg.what);
		}
	}

	/**
	 * 开始测量: 系统版本不低于 4.3 (API 18) 时用 BLE 扫描, 否则用经典蓝牙
	 */
	final void startMeasure() {
		// When measuring starts while scrolling is still 1 (the startup sync path), the newest
		// cloud page is requested as well.
		if (scrolling == 1) {
			recordManager.loadPage(0);
		}
		if (Build.VERSION.SDK_INT >= 18) {
			// One BleGattManager is created on the first start and reused on later starts. The
			// connection itself is made by the posted BleConnectRunnable.
			if (bleManager == null) {
				bleManager = new BleGattManager(this, this);
				bleManager.initialize();
			}
			mainHandler.post(new BleConnectRunnable(this));
		} else {
			// Below API 18 the classic Bluetooth setup inherited from BluetoothActivity is used
			// instead.
			initialize(BtbType.BTBPTYPE);
		}
		showStatus("未连接状态");
	}

	final void stopMeasuring() {
		showStatus("未连接状态");
	}

	final void onDeviceNotFound() {
		showStatus("未找到血压计");
	}

	private void showStatus(String text) {
		// Status text always goes to the page at currentIndex, so it follows the page that is
		// currently selected.
		TextView status = (TextView) pageViews[currentIndex].findViewById(R.id.old_bp_status);
		status.setText(text);
	}

	/**
	 * 显示 AppState.bpFlag 所指的记录及其前后两条
	 */
	final void showLastRecord() {
		// Example with four views and currentIndex 0: record bpFlag goes to view 0, bpFlag - 1
		// goes to view (0 + 4 - 1) % 4 = 3, and bpFlag + 1 goes to view 1. Adding the length
		// before the modulo keeps the index from going negative.
		bindRecord(AppState.bpFlag, pageViews[currentIndex]);
		bindRecord(AppState.bpFlag - 1, pageViews[(currentIndex + pageViews.length - 1) % pageViews.length]);
		bindRecord(AppState.bpFlag + 1, pageViews[(currentIndex + 1) % pageViews.length]);
		if (AppState.bpDeviceManager != null && AppState.bpFlag >= 0 && AppState.bpFlag < AppState.bpDeviceManager.allRecords.size()) {
			BtbpRecord record = (BtbpRecord) AppState.bpDeviceManager.allRecords.get(AppState.bpFlag);
			String time = record.getTime();
			// Stored times look like "yyyy年MM月dd日 HH:mm:ss.SSS". The first 20 characters run
			// through the seconds, so the milliseconds are cut off. Shorter strings are shown
			// whole.
			timeText.setText((time.length() > 20 ? time.substring(0, 20) : time) + " " + DateUtils.getWeek(record.getWeek()));
		}
	}

	private void bindRecord(int index, View v) {
		TextView high = (TextView) v.findViewById(R.id.old_bp_high);
		TextView low = (TextView) v.findViewById(R.id.old_bp_low);
		TextView pulse = (TextView) v.findViewById(R.id.old_bp_pulse);
		// An index outside the loaded list, such as -1 before the oldest record or size() after
		// the newest, blanks all three fields with a single space.
		if (AppState.bpDeviceManager != null && index >= 0 && index < AppState.bpDeviceManager.allRecords.size()) {
			BtbpRecord record = (BtbpRecord) AppState.bpDeviceManager.allRecords.get(index);
			high.setText(record.getPcp());
			low.setText(record.getPdp());
			pulse.setText(record.getPm());
		} else {
			high.setText(" ");
			low.setText(" ");
			pulse.setText(" ");
		}
	}

	/**
	 * 血压计数据: 状态 0 开始, 1 袖带压力, 2 结果, 3 错误
	 */
	final void onResultReceivedAlt(BpValues values) {
		// A null reading is ignored and leaves the page unchanged.
		if (values == null) {
			return;
		}
		TextView high = (TextView) pageViews[currentIndex].findViewById(R.id.old_bp_high);
		TextView low = (TextView) pageViews[currentIndex].findViewById(R.id.old_bp_low);
		TextView pulse = (TextView) pageViews[currentIndex].findViewById(R.id.old_bp_pulse);
		if (values.getSportLevel() == 0) {
			showStatus("开始测量");
		} else if (values.getSportLevel() == 1) {
			// During inflation the value from getMood is shown in the systolic field as the live
			// cuff pressure.
			high.setText(String.valueOf(values.getMood()));
			showStatus("正在测量");
		} else if (values.getSportLevel() == 2) {
			// The values are stored in fields first because uploadResult and its handler read them
			// from there.
			systolicValue = values.getSystolic();
			diastolicValue = values.getDiastolic();
			pulseValue = values.getPulse();
			high.setText(String.valueOf(systolicValue));
			low.setText(String.valueOf(diastolicValue));
			pulse.setText(String.valueOf(pulseValue));
			showStatus(" ");
			// The display timestamp is kept for the record. The upload request gets its own time
			// in the server pattern.
			timestamp = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS").format(new Date());
			weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			timeText.setText(timestamp.substring(0, 20) + " " + DateUtils.getWeek(weekday));
			mainHandler.post(new CharacteristicWriteTask(this, 4));
			uploadResult(values);
		} else if (values.getSportLevel() == 3) {
			// An error reading is passed to MeasureErrorHandler as message 0.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 上传测量结果; 未登录时只存本地, 无网络时也存本地待补传
	 */
	private void uploadResult(BpValues values) {
		uploadState = 0;
		deviceName = null;
		Handler saveHandler = new UploadRecordHandler(this, values);
		// With no access token or no network, the same UploadRecordHandler receives an arg1 = 0
		// message at once, so the local save goes through the handler a finished request would
		// use.
		if (AppState.accessToken == null || !com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this)) {
			Message message = new Message();
			message.arg1 = 0;
			saveHandler.sendMessage(message);
			return;
		}
		// newUploader sends the request immediately. The handler is attached to the returned
		// request afterwards.
		uploader = newUploader(String.valueOf(systolicValue), String.valueOf(diastolicValue), String.valueOf(pulseValue),
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		uploader.handler = saveHandler;
	}

	/** 上传一条血压记录（uploadbpdate），已提交 */
	static ApiRequest newUploader(String pcp, String pdp, String pm, String createTime) {
		// Posts the reading as form parameters. The reply is parsed for a "bpData" value with
		// "createTime" and "id" keys, and "success" is set as the token. createTime must use the
		// "yyyy-MM-dd HH:mm:ss.SSS" pattern.
		ApiRequest request = new ApiRequest();
		request.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/uploadbpdate");
		request.setValues(new String[] { "bpData" });
		request.setKeys(new String[] { "createTime", "id" });
		request.setToken("success");
		request.clearParams();
		request.addParam("userid", AppState.accessToken);
		request.addParam("pcp", pcp);
		request.addParam("pdp", pdp);
		request.addParam("pm", pm);
		request.addParam("createtime", createTime);
		request.addParam("vs", AppState.errorCode);
		request.execute();
		return request;
	}

	/**
	 * 翻页时由页面适配器调用: moveDirection 为 1 翻到更早的记录, 为 0 翻到更新的记录, 其余为首次显示
	 */
	static void updateIndicator(CloudBtbp c, int position) {
		// Older side: while bpFlag > 0 it only decrements. At 0 it marks a load as running and
		// asks for the previous page. In both cases currentIndex becomes (position + 1) % 4; for
		// example, position 4001 gives 2.
		if (c.moveDirection == 1) {
			if (c.scrolling != 1 && AppState.bpDeviceManager != null) {
				if (AppState.bpFlag > 0) {
					AppState.bpFlag--;
				} else {
					setScrolling(c, 1);
					c.switching = 1;
					c.progressBar.setVisibility(View.VISIBLE);
					c.recordPager.setScanScroll(false);
					c.recordManager.setRefreshListener(new OldDataNextCallback(c));
					c.recordManager.loadPreviousPage();
				}
			}
			c.currentIndex = (position + 1) % c.pageViews.length;
			c.showLastRecord();
		} else if (c.moveDirection == 0) {
			if (c.scrolling != 1 && AppState.bpDeviceManager != null) {
				// Newer side: bpFlag increments until it reaches size() - 1. At the last record it
				// loads page 1 instead. currentIndex becomes (position + 3) % 4; for example,
				// position 4001 gives 0.
				if (AppState.bpFlag < AppState.bpDeviceManager.allRecords.size() - 1) {
					AppState.bpFlag++;
				} else {
					setScrolling(c, 1);
					c.switching = 1;
					c.progressBar.setVisibility(View.VISIBLE);
					c.recordPager.setScanScroll(false);
					c.recordManager.setLoadListener(new OldDataPrevCallback(c));
					c.recordManager.loadPage(1);
				}
			}
			c.currentIndex = (position + c.pageViews.length - 1) % c.pageViews.length;
			c.showLastRecord();
		}
	}

	/** 连接扫描到的 BLE 设备 */
	static void connectDevice(CloudBtbp c, BluetoothDevice device) {
		c.showStatus("正在连接");
		// It connects by address with autoConnect false. BleGattManager.connect closes any earlier
		// GATT connection first.
		c.bleManager.connect(device.getAddress(), false);
	}

	/** 断开后重新扫描连接 */
	static void reconnect(CloudBtbp c, BluetoothDevice device) {
		// Retries the scan and connect 1000 ms after a disconnect.
		c.mainHandler.postDelayed(new BleConnectRunnable(c), 1000L);
	}

	static void postInitCommand(CloudBtbp c, BluetoothGattCharacteristic characteristic) {
		// The first command is sent 500 ms after the characteristics are known. Later polling
		// commands wait 1000 ms each.
		c.mainHandler.postDelayed(new InitCommandTask(c, characteristic), 500L);
	}

	static void postPollCommand(CloudBtbp c, BluetoothGattCharacteristic characteristic) {
		c.mainHandler.postDelayed(new CharacteristicSendTask(c, characteristic), 1000L);
	}

	static void setScrolling(CloudBtbp c, int value) {
		c.scrolling = value;
	}

	/** 云端记录载入后重新显示 (0 更新的, 1 更早的) */
	static void showLoadedRecords(CloudBtbp c, int older) {
		c.showLastRecord();
	}

	static void setSwitching(CloudBtbp c, int value) {
		c.switching = value;
	}

	/** 补传 currentRecord */
	static void uploadCurrentRecord(CloudBtbp c) {
		c.uploadState = 0;
		// Rebuilds the server time from the stored display time. Characters 0-4 give the year, 5-7
		// the month, 8-10 the day, and everything from index 12 gives "HH:mm:ss.SSS", which yields
		// "yyyy-MM-dd HH:mm:ss.SSS".
		String time = c.currentRecord.getTime();
		c.uploader = newUploader(c.currentRecord.getPcp(), c.currentRecord.getPdp(), c.currentRecord.getPm(),
				time.substring(0, 4) + "-" + time.substring(5, 7) + "-" + time.substring(8, 10) + " " + time.substring(12));
		c.uploader.handler = new UploadResultHandler(c);
	}

	@Override
	public final BluetoothDevice resolveDevice(BluetoothDevice device) {
		// Marks the sync state as 2 and accepts the device unchanged.
		AppState.syncState = 2;
		return device;
	}

	@Override
	public final void onConnected2() {
		showStatus("连接成功");
	}

	@Override
	public final void onConnectError() {
		showStatus("未连接状态");
	}

	@Override
	public final void onDelayedStart() {
	}

	@Override
	public final void onDisconnect() {
		stopMeasuring();
	}

	@Override
	public final void onDataReceived(Object data) {
		// data must be a BpValues, or the cast throws.
		onResultReceivedAlt((BpValues) data);
	}

	@Override
	public final void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
	}

	@Override
	public final void onServicesFound(List characteristics) {
		// The list is handed to the UI thread because the work it starts touches views and the
		// shared fields.
		runOnUiThread(new GattServiceRunnable(this, characteristics));
	}

	@Override
	public final void onConnected() {
		runOnUiThread(new StatusRunnable(this));
	}

	/** 连接成功的提示 */
	static final class StatusRunnable implements Runnable {
		private CloudBtbp owner;

		StatusRunnable(CloudBtbp owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			owner.onConnected2();
		}
	}

	@Override
	public final void onDisconnected(BluetoothDevice remoteDevice) {
		runOnUiThread(new DisconnectNotifier(this, remoteDevice));
	}

	@Override
	public final void onDataReceived(byte[] data) {
		// Raw bytes are parsed on the UI thread by MeasureDataRunnable, which is the same thread
		// that updates the pages.
		runOnUiThread(new MeasureDataRunnable(this, data));
	}

	@Override
	public final void onNotification() {
	}

	@Override
	public final void onDeviceReady(BluetoothDevice device) {
		// Each discovered service is passed to subscribeService, which calls back onServicesFound
		// with that service's characteristics. A device with several services therefore triggers
		// several callbacks.
		for (BluetoothGattService service : bleManager.getServices()) {
			bleManager.subscribeService(service);
		}
	}

	@Override
	public final void onWriteSuccess() {
	}

	@Override
	public final void onWriteFailed() {
	}
}
