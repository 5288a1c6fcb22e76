/*
 * Android service that cannot be bound and is driven by broadcasts. On create it registers one
 * receiver for the system's classic discovery actions and one for its own control actions. It
 * holds the current scan worker and connect thread and closes both when it is destroyed.
 * parseReceivedData reads the device name stored in AppState.lastSyncTime and either passes the
 * received bytes to a matching parser or decodes scale frames itself. Each result goes out as a
 * broadcast limited to this app's package.
 */
package com.ralvalix.bluetoothUtil;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.brivelio.scale.ScaleSettings;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BluetoothClientService extends Service {
	/**
	 * Static, so every instance of the service shares one adapter; getDefaultAdapter returns null
	 * on hardware without Bluetooth.
	 */
	public static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * containsName checks device names against these tables, which use exact, case-sensitive
	 * names.
	 */
	String[] scaleNames = { "Fmd Human Scale", "Fmd Fat Scale" };
	String[] bloodPressureNames = { "Fmd Blood Pre", "BT-BPM V125", "RBP1505010371" };
	String[] bloodSugarNames = { "Fmd Blood Sugar", "Sinocare", "BeneCheck-2DEA", "YiCheng" };
	String[] deviceNames;
	List foundDevices = new ArrayList<>();

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	/**
	 * Field initializers run at construction, so this receiver exists before onCreate registers
	 * it.
	 */
	private BroadcastReceiver controlReceiver = new ServiceControlReceiver(this);
	
	@Override
	public void onCreate() {
		// A connection or worker left from earlier is closed before the receivers are registered,
		// so no old socket keeps running.
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		if (scanWorker != null) {
			scanWorker.close2();
			scanWorker = null;
		}

		// Actions the system broadcasts during classic discovery, routed to discoveryReceiver.
		IntentFilter mFilter_discovery = new IntentFilter();
		mFilter_discovery.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
		mFilter_discovery.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
		mFilter_discovery.addAction("android.bluetooth.device.action.FOUND");

		// App-defined action strings; only controlReceiver is registered for them.
		IntentFilter mFilter_common = new IntentFilter();
		mFilter_common.addAction("ACTION_START_DISCOVERY");
		mFilter_common.addAction("ACTION_CANCEL_DISCOVERY");
		mFilter_common.addAction("ACTION_SELECTED_DEVICE");
		mFilter_common.addAction("ACTION_STOP_SERVICE");
		mFilter_common.addAction("ACTION_DATA_TO_SERVICE");
		this.registerReceiver(discoveryReceiver, mFilter_discovery);

		this.registerReceiver(controlReceiver, mFilter_common);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// The worker's running flag is cleared and it is closed; a pending connection is cancelled.
		if (scanWorker != null) {
			scanWorker.running = false;
			scanWorker.close2();
			scanWorker = null;
		}
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		// Each receiver is unregistered once; both were registered in onCreate, and unregistering
		// a receiver that was never registered would throw.
		if (discoveryReceiver != null) {
			this.unregisterReceiver(discoveryReceiver);
		}
		if (controlReceiver != null) {
			this.unregisterReceiver(controlReceiver);
		}
		super.onDestroy();
	}

	private BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
	SocketThread scanWorker;
	ConnectThread connectThread;
	/**
	 * Set to true only when a scale frame is decoded in parseReceivedData.
	 */
	boolean dataReady = false;
	byte[] receivedData;
	/**
	 * Each parser is created the first time its device sends data and is then reused, so any state
	 * it keeps lasts between frames.
	 */
	com.ralvalix.measure.StatusFrameParser bloodSugarParser = null;// 血糖仪
	com.ralvalix.measure.ProtocolParser bpBgmParser = null;// 血压仪和血糖仪
	com.ralvalix.measure.ResultCodeParser sinocareParser = null;// 血糖仪
	com.ralvalix.measure.BloodGlucoseParser beneCheckParser = null;// 血糖仪
	com.ralvalix.measure.CommandParser bpParser = null;// 血压仪
	com.ralvalix.measure.GlucoseDataHandler yiChengParser = null;// 血糖仪
	com.ralvalix.measure.BloodPressureParser rbpParser = null;// 血压仪
	com.common.util.text.parse.DateParser packetParser = new com.common.util.text.parse.DateParser();

	// always clears the flag, whatever is passed
	void resetDataReady(boolean ready) {
		dataReady = false;
	}

	/**
	 * setPackage limits delivery to receivers in this app, and the bundle holds a single
	 * serializable value under dataTag.
	 */
	final void sendDataBroadcast(String action, String dataTag, Serializable data) {
		Intent bt_intent = new Intent(action);
		bt_intent.setPackage(getPackageName());
		Bundle bt_data = new Bundle();
		bt_data.putSerializable(dataTag, data);
		bt_intent.putExtras(bt_data);
		sendBroadcast(bt_intent);
	}

	/**
	 * Linear scan with equals. For example, "Sinocare" against bloodSugarNames matches at index 1
	 * and returns true, while an empty array returns false. A null name throws
	 * NullPointerException.
	 */
	boolean containsName(String name, String[] names) {
		boolean found = false;
		for (int i = 0; i < names.length; i++) {
			if (name.equals(names[i])) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Non-scale names go to a per-device parser, and a name with no branch is ignored. Scale names
	 * are decoded by their leading bytes, and the length checks make short frames fall through.
	 * For example, a 10-byte frame starting with -49 fails the first test; it then matches the -50
	 * test only if its first byte were -50, so it is dropped.
	 */
	void parseReceivedData() {
		if (!AppState.lastSyncTime.equals("Fmd Human Scale") && !AppState.lastSyncTime.equals("Fmd Fat Scale")) {
			if (AppState.lastSyncTime.equals("Fmd Blood Pre")) {
				if (bpParser == null) {
					bpParser = new com.ralvalix.measure.CommandParser();
				}
				sendDataBroadcast("ACTION_DATA_TO_BP", "BPDATA", bpParser.parseFrame(receivedData));
			} else if (AppState.lastSyncTime.equals("Fmd Blood Sugar")) {
				if (bloodSugarParser == null) {
					bloodSugarParser = new com.ralvalix.measure.StatusFrameParser();
				}
				sendDataBroadcast("ACTION_DATA_TO_BS", "BSDATA", bloodSugarParser.parseStatus(receivedData));
			} else if (AppState.lastSyncTime.equals("Sinocare")) {
				if (sinocareParser == null) {
					sinocareParser = new com.ralvalix.measure.ResultCodeParser();
				}
				sendDataBroadcast("ACTION_DATA_TO_BS", "BSDATA", sinocareParser.parseFrame(receivedData));
			} else if (AppState.lastSyncTime.equals("BT-BPM V125")) {
				if (bpBgmParser == null) {
					bpBgmParser = new com.ralvalix.measure.ProtocolParser();
				}
				sendDataBroadcast("ACTION_DATA_TO_BP", "BPDATA", bpBgmParser.parseFrame(receivedData));
			} else if (AppState.lastSyncTime.equals("BT-BGM V125")) {
				if (bpBgmParser == null) {
					bpBgmParser = new com.ralvalix.measure.ProtocolParser();
				}
				sendDataBroadcast("ACTION_DATA_TO_BS", "BSDATA", bpBgmParser.parseStream(receivedData));
			} else if (AppState.lastSyncTime.equals("BeneCheck-2DEA")) {
				if (beneCheckParser == null) {
					beneCheckParser = new com.ralvalix.measure.BloodGlucoseParser();
				}
				sendDataBroadcast("ACTION_DATA_TO_BS", "BSDATA", beneCheckParser.parseChunk(receivedData));
			} else if (AppState.lastSyncTime.equals("YiCheng")) {
				if (yiChengParser == null) {
					yiChengParser = new com.ralvalix.measure.GlucoseDataHandler();
				}
				sendDataBroadcast("ACTION_DATA_TO_BS", "BSDATA", yiChengParser.receiveData(receivedData));
			} else if (AppState.lastSyncTime.equals("RBP1505010371")) {
				if (rbpParser == null) {
					rbpParser = new com.ralvalix.measure.BloodPressureParser();
				}
				sendDataBroadcast("ACTION_DATA_TO_BP", "BPDATA", rbpParser.parseFrame(receivedData));
			}
		} else if (receivedData.length >= 16 && -49 == receivedData[0]) {
			ScaleSettings settings = new ScaleSettings();
			// two-byte values are in units of 0.1
			float weight = (float) (com.common.util.text.parse.DateParser.bytesToInt(receivedData[4], receivedData[5]) * 0.1);
			float value6 = (float) (com.common.util.text.parse.DateParser.bytesToInt(receivedData[6], receivedData[7]) * 0.1);
			// Byte 8 is read unsigned, scaled by 0.1 and taken as a percentage of weight. For
			// example, a byte of 50 gives 5.0, and 5.0 / 62.5 * 100 = 8.0. A weight of zero gives
			// Infinity or NaN rather than an exception.
			float ratio8 = (float) ((receivedData[8] & 0xff) * 0.1 / weight * 100.0);
			float value9 = (float) (com.common.util.text.parse.DateParser.bytesToInt(receivedData[9], receivedData[10]) * 0.1);
			// Stored signed and unscaled, so 0xFF becomes "-1".
			byte value11 = receivedData[11];
			float value12 = (float) (com.common.util.text.parse.DateParser.bytesToInt(receivedData[12], receivedData[13]) * 0.1);
			// This pair is not scaled, unlike the pairs above.
			int value14 = com.common.util.text.parse.DateParser.bytesToInt(receivedData[14], receivedData[15]);
			dataReady = true;
			settings.setLabel(com.common.util.text.parse.DateParser.format(weight));
			settings.setUnit(com.common.util.text.parse.DateParser.format(value6));
			settings.setSource(com.common.util.text.parse.DateParser.format(ratio8));
			settings.setStatus(com.common.util.text.parse.DateParser.format(value9));
			settings.setOwner(String.valueOf(value11));
			settings.setNote(com.common.util.text.parse.DateParser.format(value12));
			settings.setExtra(String.valueOf(value14));
			settings.setMode(1);
			sendDataBroadcast("ACTION_DATA_TO_SCALE", "SCALEDATA", settings);
			ToastUtil.init();
		} else if (receivedData.length >= 2 && -3 == receivedData[0] && 49 == receivedData[1]) {
			ScaleSettings settings = new ScaleSettings();
			settings.setMode(2);
			dataReady = true;
			sendDataBroadcast("ACTION_DATA_TO_SCALE", "SCALEDATA", settings);
			ToastUtil.init();
		} else if (receivedData.length >= 2 && -3 == receivedData[0] && 51 == receivedData[1]) {
			ScaleSettings settings = new ScaleSettings();
			settings.setMode(3);
			dataReady = true;
			sendDataBroadcast("ACTION_DATA_TO_SCALE", "SCALEDATA", settings);
			ToastUtil.init();
		} else if (receivedData.length >= 6 && -50 == receivedData[0]) {
			ScaleSettings settings = new ScaleSettings();
			float weight = (float) (com.common.util.text.parse.DateParser.bytesToInt(receivedData[4], receivedData[5]) * 0.1);
			dataReady = true;
			settings.setLabel(com.common.util.text.parse.DateParser.format(weight));
			settings.setMode(4);
			sendDataBroadcast("ACTION_DATA_TO_SCALE", "SCALEDATA", settings);
			String message = "\u4eba\u4f53\u79e4\u6210\u529f:" + weight;
			ToastUtil.init();
		}
	}

	Handler handler = new ServiceMessageHandler(this);
}
