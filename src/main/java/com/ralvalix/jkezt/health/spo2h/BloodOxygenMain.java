/*
 * Runs a Bluetooth blood-oxygen measurement screen. It shows the first reading stored in the local
 * database and, when the user is logged in and online, requests server history. onCreate wires the
 * views and click listeners, starts the measurement through the base activity and registers
 * BluetoothMeasureCallback for incoming readings. uploadMeasurement posts one reading, with phone
 * and Bluetooth device details, to the server and hands the reply to SaveDataCallback. index,
 * threshold and running go back to their initial values in onDestroy.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.DataDbHelper;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.health.utils.MeasureHelper;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.view.PathView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodOxygenMain extends HealthMeasureUIActivity{
	RaiseNumberAnimTextView spo2hText,hzText;
	TextView timeText,stateText;
	ImageView statusImage;
	PathView pathView;
	MeasureHelper measureHelper;
	BluetoothDevice bluetoothDevice;
	int index=0,threshold=30;
	boolean running=false;
	StringBuilder spo2hBuffer=new StringBuilder(),
			pulseBuffer=new StringBuilder(), piBuffer=new StringBuilder(),
			timeBuffer=new StringBuilder();
	DialogUtils loadingDialog;
	/**
	 * Filled from DataDbHelper.queryAll in onCreate; only element 0 is read there, and it drives
	 * the values shown.
	 */
	private List resultList;
	private Spo2hTrends dataStore = new Spo2hTrends();

	/**
	 * Builds a form-encoded body and posts it asynchronously. SaveDataCallback receives the data,
	 * the activity and an UploadResultCallback for the response. A missing IMEI or IMSI is sent as
	 * the text NO. The facility model and device name pass through NumberUtils.encode, while the
	 * other values are appended as they are.
	 */
	static void uploadMeasurement(BloodOxygenMain main, SPO2HData data) {
		BluetoothDevice device = main.bluetoothDevice;
		UploadResultCallback listener = new UploadResultCallback(main);
		if (main != null) {
			PhoneInfo phoneInfo = new PhoneInfo(main);
			String url = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/uploadBloodoxygenData";
			StringBuilder sb = new StringBuilder();
			sb.append("userid=");
			sb.append(GlobalConfig.userProfile.getPassword());
			String imei = phoneInfo.getImei();
			sb.append("&imei=");
			sb.append(imei == null ? "NO" : imei);
			String imsi = phoneInfo.getImsi();
			sb.append("&imsi=");
			sb.append(imsi == null ? "NO" : imsi);
			sb.append("&bloodOxygen=");
			sb.append(data.getBloodOxygen());
			sb.append("&pulseRate=");
			sb.append(data.getPulseRateTrend());
			sb.append("&pi=");
			sb.append(data.getPiTrend());
			sb.append("&testingTime=");
			sb.append(data.getTestingTime());
			sb.append("&vs=LS_JKEZ_0312_2.5");
			sb.append("&cmid=03");
			sb.append("&csid=12");
			sb.append("&lac=");
			sb.append(phoneInfo.getLac());
			sb.append("&cid=");
			sb.append(phoneInfo.getCid());
			sb.append("&lat=0");
			sb.append("&lng=0");
			sb.append("&msgType=");
			sb.append("" + data.getMsgType());
			sb.append("&voiceType=");
			sb.append("" + data.getVoiceType());
			sb.append("&facilityType=");
			sb.append("" + data.getFacilityType());
			sb.append("&factory=");
			sb.append("" + data.getFactory());
			sb.append("&facilityModel=");
			sb.append(NumberUtils.encode(data.getFacilityModel()));
			sb.append("&btname=");
			sb.append(NumberUtils.encode(device.getName()));
			sb.append("&btaddr=");
			sb.append(device.getAddress());

			new StringBuilder("URL:").append(url).append("?").append(sb.toString());

			// Tells the request which reply path, fields and success key to read.
			final RequestParams requestSettings = new RequestParams();
			requestSettings.setPaths(new String[] { "bloodoxygenData" });
			requestSettings.setFields(new String[] { "createTime", "id" });
			requestSettings.setSuccessKey("success");

			ConnectUtils.postAsyncWithParams(url, sb.toString(), requestSettings, new SaveDataCallback(data, main, listener));
		}
	}

	/**
	 * Static entry that lets other classes in the package release the connector through the
	 * private superFinishMeasure.
	 */
	static void onProbeDetached(BloodOxygenMain main) {
		main.superFinishMeasure();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blood_oxygen_main);
		measureHelper=new MeasureHelper(this);
		findViewById(R.id.ll_result_content).setAnimation(ActivityUtils.createSlideAnimation(this));
		loadingDialog = new DialogUtils();
		pathView=(PathView) this
				.findViewById(R.id.pathView);		
		pathView.setVisibility(View.INVISIBLE);
		findViewById(R.id.ll_guide).setOnClickListener(
				new LoginOrWarnSetClickListener(this));
		findViewById(R.id.ll_tread).setOnClickListener(
				new LoginOrSpo2hClickListener(this));
		spo2hText = (RaiseNumberAnimTextView) this.findViewById(R.id.tv_spo2h);
		hzText = (RaiseNumberAnimTextView) this.findViewById(R.id.tv_Hz);
		spo2hText.setShowType(ShowType.INT);
		hzText.setShowType(ShowType.INT);
		timeText = (TextView) this.findViewById(R.id.bo_time);
		timeText.setAnimation(ActivityUtils.createSlideAnimation(this));
		stateText = (TextView) this.findViewById(R.id.bo_state);
		stateText.setAnimation(ActivityUtils.createAnimation(1500));
		statusImage = (ImageView) this.findViewById(R.id.img_status);
		statusImage.setAnimation(ActivityUtils.createAnimation(1500));
		stateText.setText("--");
		
		this.findViewById(R.id.back_text).setOnClickListener(new BackClickListener(this));
		// Starts a measurement of the Bluetooth SpO2 type, then routes its readings to
		// BluetoothMeasureCallback.
		super.startMeasure(HealthMeasureType.BTSPO2HTYPE);
		super.setDataListener(new BluetoothMeasureCallback(this));
		// Shown here. The logged-out or offline branch below dismisses it directly; otherwise it
		// stays up while the server request runs.
		loadingDialog.showProgress(this, "正在加载");
		index=0;
		threshold=30;
		DataDbHelper dataDbHelper = new DataDbHelper(this);
		resultList=new ArrayList<SPO2HData>();
		resultList=dataDbHelper.queryAll();
		// With an empty database the screen keeps its placeholders, including the "--" state text.
		if (resultList.size() != 0) {
			// Only the first stored record is expanded with Spo2hTrends.buildTrend, and the first
			// entry of that result supplies the SpO2 and pulse numbers.
			List list_byDay = Spo2hTrends.buildTrend((SPO2HData)resultList.get(0));
			SPO2HData data = (SPO2HData) list_byDay.get(0);
			String  spo2hValue=data.getSpo2hValue();
			String Hz_Value=data.getHzValue();
			spo2hText.setNumberWithAnim(NumberUtils.parseNumber(spo2hValue));
			hzText.setNumberWithAnim(NumberUtils.parseNumber(Hz_Value));
			// The time label comes from the stored record, not the trend entry, and is shown as
			// date, a space, then time.
			Date date=DateUtils.parseDate(((SPO2HData) resultList.get(0)).getMeasureTime());
			String time=DateUtils.formatDate(date) + " " + DateUtils.formatTime(date);
				timeText.setText("测量时间    " + time);
				// The level computed from the SpO2 value is stored on the trend entry. Through
				// Spo2hStyle it also picks the state text, the colour of both numbers and the
				// status icon.
				int type = BpStatusCalculator.getSpo2hLevel(NumberUtils.parseNumber(data.getSpo2hValue()));
				data.setState(type);
				stateText.setText(Spo2hStyle.getStateText(type));
				stateText.setTextSize(60);
				spo2hText.setTextColor(Spo2hStyle.getColor(type));
				hzText.setTextColor(Spo2hStyle.getColor(type));
				statusImage.setImageResource(Spo2hStyle.getIconRes(type));
		}
		
		// A null user id or no network ends onCreate here with a toast, so only the local reading
		// is shown.
		if (null == GlobalConfig.userProfile.getUserId()
				|| !NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
			loadingDialog.dismissProgress();
			return;
		}
		// Requests page 0 with no createTime filter.
		SPO2HAdapter.loadPage(BloodOxygenMain.this, 0, null, new ConnectStateCallback(BloodOxygenMain.this));
	}
	@Override
	protected void onDestroy() {
		// Resets the same three fields to the values onCreate gives them.
		running=false;
		index=0;
		threshold=30;
		super.onDestroy();
	}	

	private void superFinishMeasure() {
		super.releaseConnector();
	}
	
}
