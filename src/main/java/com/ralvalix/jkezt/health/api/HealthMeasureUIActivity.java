/*
 * Bridges a Bluetooth health device to a HealthMeasureListener: it receives connection callbacks
 * from the Bluetooth layer, sends each device's opening command, and turns parsed readings into
 * listener notifications and uploads. The call order matters: startMeasure sets the measurement
 * type and clears parser state, then setDataListener creates the GattWriter and starts measuring.
 * Raw bytes from onDataReceived(byte[]) go to AnalyzeValuesManager together with a callback
 * adapter bound to this activity. Parsed objects reach onMeasureData or onDataReceived(Object),
 * which branch on GlobalConfig.deviceName and on status codes and then call MeasureNotifier and
 * HealthUploader. Several pieces of state are shared: uiHandler with its single timeout task, and
 * the measuring flag, which onPause and onResume toggle and both data entry points check.
 */
package com.ralvalix.jkezt.health.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import com.ralvalix.jkezt.bluetooth2.BleDeviceScanner;
import com.ralvalix.jkezt.bluetooth2.ConnectionCallback;
import com.ralvalix.jkezt.bluetooth2.GattWriter;
import com.ralvalix.jkezt.bluetooth.BpRecordParser;
import com.ralvalix.jkezt.bluetooth.CholesterolParser;
import com.ralvalix.jkezt.bluetooth.GlucoseFrameParser;
import com.ralvalix.jkezt.bluetooth.GlucoseParser;
import com.ralvalix.jkezt.bluetooth.MeterDataParser;
import com.ralvalix.jkezt.bluetooth.ScaleDataParser;
import com.ralvalix.jkezt.bluetooth.Spo2Parser;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.api.MeasureListener;
import com.ralvalix.jkezt.health.api.measure.BpResultHandler;
import com.ralvalix.jkezt.health.api.measure.MeasureController;
import com.ralvalix.jkezt.health.api.measure.MeasureDispatcher;
import com.ralvalix.jkezt.health.api.measure.MeasureNotifier;
import com.ralvalix.jkezt.health.api.measure.MeasureResultHandler;
import com.ralvalix.jkezt.health.api.upload.HealthUploader;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.ScreenUtils;

import java.util.List;
import java.util.UUID;

/**
 * Implements ConnectionCallback so the scanner and GattWriter can report scan results, connection
 * changes, discovered services and data back into this activity.
 */
public class HealthMeasureUIActivity extends MeasureActivity implements ConnectionCallback {

	/**
	 * Created lazily, and only when the OS version is at least ScreenUtils.MIN_OS_VERSION, in
	 * setDataListener or onMeasureStarted. The connect, reconnect, notify and service-discovery
	 * paths dereference it, so one of those two methods must run first.
	 */
	GattWriter bleConnector = null;
	BleDeviceScanner bleClient = null;
	/**
	 * Built when the activity is constructed, so it posts to the looper of the thread that created
	 * the activity. Unlike the fresh Handler objects used by the other post helpers, work posted
	 * here can be cancelled with removeCallbacks.
	 */
	Handler uiHandler = new Handler();
	/**
	 * The activity keeps one timeout task and reuses it for every timeout. scheduleTimeout changes
	 * its mode in place, and the disconnect, error and destroy paths cancel it.
	 */
	PacketSenderTask packetTimeoutTask = new PacketSenderTask(this, (byte) 0);
	HealthMeasureType currentType;
	HealthMeasureListener dataListener;
	/**
	 * Starts true, is set to false in onPause, and is set back to true in onResume and
	 * startMeasure. While it is false, both onMeasureData and onDataReceived(Object) drop every
	 * reading.
	 */
	private boolean measuring = true;

	/**
	 * True for the urine acid, cholesterol, temperature, SpO2 and scale types. setDataListener
	 * passes it to startMeasuring, and only the false path calls super.setMeasureType.
	 */
	boolean useSimpleFlow = false;
	/**
	 * Used by enableNotification, which turns on notifications for it directly instead of posting
	 * a NotifyTask.
	 */
	BluetoothGattCharacteristic primaryCharacteristic;
	/**
	 * Scheduled for a read whenever scale data arrives with status 200.
	 */
	BluetoothGattCharacteristic secondaryCharacteristic;
	private AnalyzeValuesManager measureTaskManager;

	/**
	 * Posts a SendInitCommandTask 2000 ms later, on a new Handler bound to the calling thread's
	 * looper. There is no reference kept for cancelling it.
	 */
	void scheduleCharacteristicRead(BluetoothGattCharacteristic characteristic) {
		new Handler().postDelayed(new SendInitCommandTask(this, characteristic), 2000);
	}

	/**
	 * Removing the task before re-posting keeps at most one timeout pending. For example, a call
	 * with 5000 ms followed by a call with 3000 ms leaves only the second, which fires 3000 ms
	 * after that call with the second reqCode.
	 */
	static void scheduleTimeout(HealthMeasureUIActivity activity, long delay, int reqCode) {
		activity.uiHandler.removeCallbacks(activity.packetTimeoutTask);
		activity.packetTimeoutTask.setMode(reqCode);
		activity.uiHandler.postDelayed(activity.packetTimeoutTask, delay);
	}

	/**
	 * Waits 1000 ms on uiHandler before DeviceFoundTask runs for the given device.
	 */
	static void postConnectDevice(HealthMeasureUIActivity activity, BluetoothDevice device) {
		DeviceFoundTask task = new DeviceFoundTask(activity, device);
		activity.uiHandler.postDelayed(task, 1000);
	}

	/**
	 * A null device returns quietly. Otherwise the connector receives only the device address and
	 * the caller's autoConnect flag.
	 */
	static void connectDevice(HealthMeasureUIActivity activity, BluetoothDevice device, boolean autoConnect) {
		if (device == null) {
			return;
		}
		activity.bleConnector.connect(device.getAddress(), autoConnect);
	}

	// The characteristic and both ints are ignored; the command always goes out after 1000 ms with code 4.
	static void sendCommandLater(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic,
			String command, int delay, int reqCode) {
		activity.delayedSendCommand(command, 1000, 4);
	}

	private void handleBpData(BTBpData data) {
		MeasureResultHandler.handleBpResult(this, data, dataListener);
	}

	/**
	 * The reqCode travels inside the ResponseHandler. onMeasureData passes 4 here and
	 * onDataReceived(Object) passes 2.
	 */
	private void dispatchBpData(BTBpData data, int reqCode) {
		BpResultHandler.handleBpWithListener(this, data, dataListener, new ResponseHandler(this, reqCode));
	}

	/**
	 * Status 0 is a final reading: notify state 2, then upload. Statuses 1 to 7 set a tip and
	 * notify state 1, and status 8 sets an error message and notifies state 3. Any other status
	 * produces no notification.
	 */
	private void handleBsData(BTBsData data) {
		HealthMeasureListener healthListener = dataListener;
		if (data.getStatus() == 0) {
			MeasureNotifier.notifyState(2, HealthMeasureType.BTBSTYPE, data, healthListener);
			HealthUploader.uploadBdsData(this, data);
		} else if (data.getStatus() == 1) {
			data.setTip("1");
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, data, healthListener);

		} else if (data.getStatus() == 2) {
			data.setTip("2");
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, data, healthListener);

		} else if (data.getStatus() == 3) {
			data.setTip("3");
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, data, healthListener);

		} else if (data.getStatus() == 4) {
			data.setTip("4");
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, data, healthListener);

		} else if (data.getStatus() == 5) {
			data.setTip("5");
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, data, healthListener);

		} else if (data.getStatus() == 6) {
			data.setTip("请滴血进行测量");
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, data, healthListener);

		} else if (data.getStatus() == 7) {
			data.setTip("请将试纸插入卡槽");
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, data, healthListener);
		} else if (data.getStatus() == 8) {
			data.setErrorMessage("错误请重新测量");
			MeasureNotifier.notifyState(3, HealthMeasureType.BTBSTYPE, data, healthListener);

		}
	}

	/**
	 * When the status is 1, the "BT:0" command is queued for 500 ms later before the result is
	 * handed on. The handler therefore runs before the command is sent.
	 */
	private void handleBsDataWithDelay(BTBsData data, int reqCode) {
		if (1 == data.getStatus()) {
			delayedSendCommand("BT:0", 500, reqCode);
		}

		MeasureResultHandler.handleBsResult(this, data, dataListener);
	}

	/**
	 * Invalid data is dropped. Status 200 triggers a read of secondaryCharacteristic instead of
	 * any notification. Status 1 and status 4 notify state 2 and upload through different uploader
	 * methods, statuses 2 and 3 notify state 3 with an error message, and any other status does
	 * nothing.
	 */
	private void handleScaleData(BtScaleData data) {
		if (!data.isValid()) {
			return;
		}

		if (200 == data.getStatus()) {
			scheduleCharacteristicRead(secondaryCharacteristic);
		} else {
			HealthMeasureType measureType = currentType;
			HealthMeasureListener healthListener = dataListener;
			if (data.getStatus() == 1) {
				MeasureNotifier.notifyState(2, measureType, data, healthListener);

				HealthUploader.uploadScaleData(this, data);
			} else if (data.getStatus() == 2) {
				data.setErrorMessage("连接蓝牙错误");
				MeasureNotifier.notifyState(3, measureType, data, healthListener);

			} else if (data.getStatus() == 3) {
				data.setErrorMessage("脂肪错误");
				MeasureNotifier.notifyState(3, measureType, data, healthListener);

			} else if (data.getStatus() == 4) {
				// Status 4 uploads through uploadBodyCompositionData, not uploadScaleData. The SENSSUN FAT
				// branch in onMeasureData notifies for status 4 without uploading.
				MeasureNotifier.notifyState(2, measureType, data, healthListener);

				HealthUploader.uploadBodyCompositionData(this, data);
			}
		}
	}

	/**
	 * Each call creates its own Handler, so separate commands are independent. For example, "BT:0"
	 * queued at 500 ms goes out before a command queued at 1000 ms, whatever order the calls were
	 * made in.
	 */
	private void delayedSendCommand(String command, int delay, int reqCode) {
		new Handler().postDelayed(new SendStringTask(this, reqCode, command), delay);
	}

	// The autoConnect flag is ignored; reconnection is always requested with true.
	static void reconnectDevice(HealthMeasureUIActivity activity, BluetoothDevice device, boolean autoConnect) {
		// A null device returns before the connector is touched. Otherwise only the address is
		// passed on.
		if (device == null) {
			return;
		}
		activity.bleConnector.reconnect(device.getAddress(), true);
	}

	/**
	 * The DataResultListener is newly built and therefore non-null, so statuses 0 and 1 always
	 * send an acknowledgement carrying the reqCode. Status 0 notifies state 2, acknowledges with 0
	 * and uploads. Status 1 only acknowledges. Status 2 notifies progress. Status 3 picks a
	 * message by error code (1 to 4, otherwise the generic text) and notifies state 3.
	 */
	private void handleRbpData(BTBpData data, int reqCode) {
		HealthMeasureListener healthListener = dataListener;
		MeasureListener listener = new DataResultListener(this, reqCode);
		if (data.getStatus() == 0) {
			MeasureNotifier.notifyState(2, HealthMeasureType.BTBPTYPE, data, healthListener);

			if (listener != null) {
				listener.onResult(0);
			}
			HealthUploader.uploadBpData(this, data);
		} else if (data.getStatus() == 1) {
			if (listener != null) {
				listener.onResult(1);
			}
		} else if (data.getStatus() == 2) {
			MeasureNotifier.notifyState(1, HealthMeasureType.BTBPTYPE, data, healthListener);

		} else if (data.getStatus() == 3) {
			String errorMessage = "错误，请重新测量";
			if (1 == data.getErrorCode()) {
				errorMessage = "漏气或者绑带过松";
			} else if (2 == data.getErrorCode()) {
				errorMessage = "没有正确佩戴，测量错误";
			} else if (3 == data.getErrorCode()) {
				errorMessage = "没有检测到信号，测量错误";
			} else if (4 == data.getErrorCode()) {
				errorMessage = "电池电量低";
			}
			data.setErrorMessage(errorMessage);
			MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, data, healthListener);
		}
	}

	/**
	 * Posts the notify request 2000 ms later on a fresh Handler.
	 */
	static void postNotifyCharacteristic(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
		new Handler().postDelayed(new CharacteristicNotifyRunnable(activity, characteristic), 2000);
	}

	private void dispatchMeasureResult(Object data) {
		MeasureDispatcher.dispatch(data, currentType, dataListener);
	}

	/**
	 * Unlike the other post helpers, this one posts on uiHandler, 3000 ms ahead.
	 */
	static void postWriteCharacteristic(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
		activity.uiHandler.postDelayed(new WriteDefaultPacketTask(activity, characteristic), 3000);
	}

	static void requestCharacteristicRead(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
		activity.scheduleCharacteristicRead(characteristic);
	}

	/**
	 * Posts a ReadResultRunnable 3000 ms later on a fresh Handler.
	 */
	static void postReadCharacteristic(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
		new Handler().postDelayed(new ReadResultRunnable(activity, characteristic), 3000);
	}

	/**
	 * When the device name matches the first branch, notifications on primaryCharacteristic are
	 * turned on synchronously and the method returns. Every other device gets a NotifyTask 100 ms
	 * later.
	 */
	static void enableNotification(HealthMeasureUIActivity activity) {
		if (GlobalConfig.deviceName.contains("SENSSUN FAT")) {
			activity.bleConnector.setCharacteristicNotification(activity.primaryCharacteristic, true);
			return;
		}
		new Handler().postDelayed(new NotifyTask(activity), 100);
	}

	/**
	 * Posts a SendUnitCommandTask 3000 ms later on a fresh Handler.
	 */
	static void postSubscribeCharacteristic(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
		new Handler().postDelayed(new SendUnitCommandTask(activity, characteristic), 3000);
	}

	/**
	 * Posts a WriteEmptyValueTask 500 ms later on a fresh Handler.
	 */
	static void postRetryCharacteristic(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
		new Handler().postDelayed(new WriteEmptyValueTask(activity, characteristic), 500);
	}

	/**
	 * ScanStartRunnable always goes through runOnUiThread, because connection callbacks can arrive
	 * on a Bluetooth thread.
	 */
	private void showConnectedState() {
		runOnUiThread(new ScanStartRunnable(this));
	}

	public final void onConnectReady() {
		showConnectedState();
	}

	/**
	 * Runs DeviceLostTask on the UI thread with the lost device.
	 */
	public final void onDeviceLost(BluetoothDevice device) {
		runOnUiThread(new DeviceLostTask(this, device));
	}

	@Override
	public final void onDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// The listener can still be null before setDataListener runs. In that case scanned devices
		// are not reported.
		if (dataListener != null) {
			dataListener.onDeviceFound(device);
		}
	}

	/**
	 * Must run before setDataListener and onDataReceived(byte[]). Those read currentType, useSimpleFlow and
	 * measureTaskManager, which are set only here.
	 */
	public void startMeasure(HealthMeasureType type) {
		currentType = type;
		measuring = true;
		measureTaskManager = AnalyzeValuesManager.getInstance();
		measureTaskManager.setActivity(this);
		measureTaskManager.setMeasureType(type);
		if (currentType == HealthMeasureType.BTUATYPE || currentType == HealthMeasureType.BTCHOLTYPE
				|| currentType == HealthMeasureType.BTTEMPERATURETYPE || currentType == HealthMeasureType.BTSPO2HTYPE
				|| currentType == HealthMeasureType.BTSCALETYPE) {
			useSimpleFlow = true;
		} else {
			useSimpleFlow = false;
			super.setMeasureType(type);
		}
		// Clears parser state and the scanner's match left from an earlier session, so a previous
		// result, ready flag or device cannot block or repeat this one.
		MeterDataParser.resetResultSent();
		CholesterolParser.resetDataReady();
		ScaleDataParser.reset();
		if (bleClient != null)
			bleClient.clearMatch();
	}

	/**
	 * The GattWriter is built at most once, because the null check means a later call reuses it.
	 * The new listener is stored only after startMeasuring returns, so callbacks fired
	 * synchronously during startMeasuring see the previous listener.
	 */
	public void setDataListener(HealthMeasureListener listener) {
		if (ScreenUtils.getOsVersion().compareTo(ScreenUtils.MIN_OS_VERSION) >= 0 && bleConnector == null) {
			bleConnector = new GattWriter(this, this);
		}
		startMeasuring(currentType, useSimpleFlow);
		this.dataListener = listener;
	}

	/**
	 * Only the first device-name branch whose text is contained in GlobalConfig.deviceName runs,
	 * so the order of the branches decides which handler a name matching two entries gets. Each
	 * cast assumes the parser produced the data class for that device. This path passes reqCode 4
	 * where a code is needed.
	 */
	public final void onMeasureData(Object data) {
		if (data == null)
			return;
		if (!measuring)
			return;

		if (GlobalConfig.deviceName.contains("Fmd Blood Pre")) {
			dispatchBpData((BTBpData) data, 4);
		} else if (GlobalConfig.deviceName.contains("Jkez Blood Pre")) {
			dispatchBpData((BTBpData) data, 4);
		} else if (GlobalConfig.deviceName.contains("Fmd Blood Sugar")) {
			handleBsData((BTBsData) data);
		} else if (GlobalConfig.deviceName.contains("Yuwell BloodPressure")) {
			MeasureController.startBpMeasure(this, (BTBpData) data, dataListener);
		} else if (GlobalConfig.deviceName.contains("BT-BPM")) {
			handleBpData((BTBpData) data);
		} else if (GlobalConfig.deviceName.contains("RBP")) {
			handleRbpData((BTBpData) data, 4);
		} else if (GlobalConfig.deviceName.contains("eBlood-Pressure")) {
			// This branch treats status 3 as the final reading: acknowledge with 3, notify state
			// 2, then upload. Status 1 notifies progress. Status 2 picks one of six messages by
			// error code (the generic text otherwise) and notifies state 3.
			BTBpData bpdata = (BTBpData) data;
			HealthMeasureListener listener = dataListener;
			MeasureListener callback = new AckDataSender(this, 4);
			if (bpdata.getStatus() == 3) {
				if (callback != null) {
					callback.onResult(3);
				}
				MeasureNotifier.notifyState(2, HealthMeasureType.BTBPTYPE, bpdata, listener);
				HealthUploader.uploadBpData(this, bpdata);
			} else if (bpdata.getStatus() == 1) {
				MeasureNotifier.notifyState(1, HealthMeasureType.BTBPTYPE, bpdata, listener);
			} else if (bpdata.getStatus() == 2) {
				String message = "错误，请重新测量";
				if (1 == bpdata.getErrorCode()) {
					message = "传感器震荡异常";
				} else if (2 == bpdata.getErrorCode()) {
					message = "检测不到足够的心跳";
				} else if (3 == bpdata.getErrorCode()) {
					message = "测量结果异常";
				} else if (4 == bpdata.getErrorCode()) {
					message = "测量结果异常或压力超过上限";
				} else if (5 == bpdata.getErrorCode()) {
					message = "袖带过松或漏气";
				} else if (6 == bpdata.getErrorCode()) {
					message = "电池电量过低";
				}
				bpdata.setErrorMessage(message);
				MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, bpdata, listener);
			}
		} else if (GlobalConfig.deviceName.contains("Bluetooth BP")) {
			// Status 3 is again the final reading, but here the notification is sent before the
			// acknowledgement. In the error case only error code 6 gets a specific message; every
			// other code uses the generic instruction text.
			BTBpData bpdata = (BTBpData) data;
			HealthMeasureListener listener = dataListener;
			MeasureListener callback = new RetryAckDataSender(this, 4);
			if (bpdata.getStatus() == 3) {
				MeasureNotifier.notifyState(2, HealthMeasureType.BTBPTYPE, bpdata, listener);
				if (callback != null) {
					callback.onResult(3);
				}
				HealthUploader.uploadBpData(this, bpdata);
			} else if (bpdata.getStatus() == 1) {
				MeasureNotifier.notifyState(1, HealthMeasureType.BTBPTYPE, bpdata, listener);
			} else if (bpdata.getStatus() == 2) {
				String message = "量测错误,请根据说明书,重新戴好CUFF,保持安静,重新量测";
				if (6 == bpdata.getErrorCode()) {
					message = "电源低电压";
				}
				bpdata.setErrorMessage(message);
				MeasureNotifier.notifyState(3, HealthMeasureType.BTBPTYPE, bpdata, listener);
			}
		} else if (GlobalConfig.deviceName.contains("Yuwell Glucose")) {
			MeasureController.startBsMeasure(this, (BTBsData) data, dataListener);
		} else if (GlobalConfig.deviceName.contains("Sinocare")) {
			// Status 0 notifies state 2 and uploads, and status 1 is ignored. Status 6 becomes a
			// tip from GlucoseParser.describeState, and any other status becomes an error message
			// from the same method.
			BTBsData bsData = (BTBsData) data;
			HealthMeasureListener listener = this.dataListener;
			if (bsData == null)
				return;

			if (bsData.getStatus() == 0) {
				MeasureNotifier.notifyState(2, HealthMeasureType.BTBSTYPE, bsData, listener);
				HealthUploader.uploadBdsData(this, bsData);
			} else if (bsData.getStatus() == 1) {
			} else if (bsData.getStatus() == 6) {
				bsData.setTip(GlucoseParser.describeState(bsData));
				MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, bsData, listener);
			} else {
				bsData.setErrorMessage(GlucoseParser.describeState(bsData));
				MeasureNotifier.notifyState(3, HealthMeasureType.BTBSTYPE, bsData, listener);
			}

		} else if (GlobalConfig.deviceName.contains("BeneCheck")) {
			// The data class is chosen from currentType, which startMeasure sets. A type outside
			// these three is dropped.
			if (currentType == HealthMeasureType.BTBSTYPE) {
				dispatchMeasureResult((BTBsData) data);
			} else if (currentType == HealthMeasureType.BTUATYPE) {
				dispatchMeasureResult((BTUaData) data);
			} else if (currentType == HealthMeasureType.BTCHOLTYPE) {
				dispatchMeasureResult((BTCholData) data);
			}
		} else if (GlobalConfig.deviceName.contains("finltop")) {
			// Status 0 notifies state 2 and uploads. Statuses 6, 8 and 9 are errors, and 10, 11
			// and 12 produce nothing. Every other non-zero status becomes a tip text from
			// GlucoseFrameParser.describeStatus.
			BTBsData bsData = (BTBsData) data;
			HealthMeasureListener listener = this.dataListener;
			if (bsData == null)
				return;

			if (bsData.getStatus() != 0) {
				if (6 == bsData.getStatus() || 8 == bsData.getStatus() || 9 == bsData.getStatus()) {
					bsData.setErrorMessage(GlucoseFrameParser.describeStatus(bsData));
					MeasureNotifier.notifyState(3, HealthMeasureType.BTBSTYPE, bsData, listener);
				} else if (10 != bsData.getStatus() && 11 != bsData.getStatus() && 12 != bsData.getStatus()) {
					bsData.setTip(GlucoseFrameParser.describeStatus(bsData));
					MeasureNotifier.notifyState(1, HealthMeasureType.BTBSTYPE, bsData, listener);
				}
			} else {
				MeasureNotifier.notifyState(2, HealthMeasureType.BTBSTYPE, bsData, listener);
				HealthUploader.uploadBdsData(this, bsData);
			}
		} else if (GlobalConfig.deviceName.contains("BT-BGM")) {
			handleBsDataWithDelay((BTBsData) data, 4);
		} else if (GlobalConfig.deviceName.contains("IR Thermo")) {
			// A NOMAL state always notifies state 2, but only uploads when the flag equals 1. An
			// ERROR state notifies state 3, and any other state is dropped.
			BTTptData tptData = (BTTptData) data;
			HealthMeasureListener listener = this.dataListener;
			if (tptData.getState() == HealthMeasureState.NOMAL) {
				MeasureNotifier.notifyState(2, HealthMeasureType.BTTEMPERATURETYPE, tptData, listener);
				if (1 == tptData.getFlag()) {
					HealthUploader.uploadEtgData(this, tptData);
				}
			} else if (tptData.getState() == HealthMeasureState.ERROR) {
				MeasureNotifier.notifyState(3, HealthMeasureType.BTTEMPERATURETYPE, tptData, listener);
			}
		} else if (GlobalConfig.deviceName.contains("SWAN")) {
			BtScaleData sData = (BtScaleData) data;
			handleScaleData(sData);
		} else if (GlobalConfig.deviceName.contains("POD")) {
			SPO2HData ssData = (SPO2HData) data;
			MeasureNotifier.notifyState(2, HealthMeasureType.BTSPO2HTYPE, ssData, dataListener);
		} else if (GlobalConfig.deviceName.contains("CardioChek")) {
			dispatchMeasureResult((BTCholData) data);
		} else if (GlobalConfig.deviceName.contains("CardioChek")) {
			dispatchMeasureResult((BTCholData) data);
		} else if (GlobalConfig.deviceName.contains("SENSSUN FAT")) {
			BtScaleData sData = (BtScaleData) data;
			if (sData.isValid()) {
				if (200 == sData.getStatus()) {
					scheduleCharacteristicRead(secondaryCharacteristic);
				} else {
					HealthMeasureType measureType = currentType;
					HealthMeasureListener healthListener = dataListener;
					if (sData.getStatus() == 1) {
						MeasureNotifier.notifyState(2, measureType, sData, healthListener);
						HealthUploader.uploadScaleData(this, sData);
					} else if (sData.getStatus() == 2) {
						sData.setErrorMessage("连接蓝牙错误");
						MeasureNotifier.notifyState(3, measureType, sData, healthListener);
					} else if (sData.getStatus() == 3) {
						sData.setErrorMessage("脂肪错误");
						MeasureNotifier.notifyState(3, measureType, sData, healthListener);
					} else if (sData.getStatus() == 4) {
						MeasureNotifier.notifyState(2, measureType, sData, healthListener);
					}
				}
			}
		}

	}

	@SuppressLint("NewApi")
	@Override
	public final void onBatchScanned(List services) {
		runOnUiThread(new ServiceDiscoveryTask(this, services));
	}

	@Override
	public final void onDataReceived(byte[] data) {
		measureTaskManager.analyzeValues(data, new ObjectCallbackAdapter(this));
	}

	@Override
	public final void onMeasureStarted() {
		if (ScreenUtils.getOsVersion().compareTo(ScreenUtils.MIN_OS_VERSION) >= 0) {
			if (bleConnector == null) {
				bleConnector = new GattWriter(this, this);
			}
			if (bleConnector.isServiceReady()) {
				showConnectedState();
			} else {
				showConnectedState();
			}
		} else {
			showConnectedState();
		}
	}

	@Override
	public final void onDeviceDisconnected(BluetoothDevice device) {
		MeterDataParser.resetResultSent();
		ScaleDataParser.reset();
		CholesterolParser.resetDataReady();
		Spo2Parser.requestReset(true);
		uiHandler.removeCallbacks(packetTimeoutTask);
		runOnUiThread(new ScanStopTask(this, device));
	}

	@Override
	public final void onDataReceived(Object data) {
		if (data == null)
			return;
		if (!measuring) {
			return;
		}

		if (GlobalConfig.deviceName.contains("Fmd Blood Pre")) {
			dispatchBpData((BTBpData) data, 2);
		} else if (GlobalConfig.deviceName.contains("BT-BPM")) {
			handleBpData((BTBpData) data);
		} else if (GlobalConfig.deviceName.contains("RBP")) {
			handleRbpData((BTBpData) data, 2);
		} else if (GlobalConfig.deviceName.contains("Fmd Human Scale")) {
			BtScaleData scaleData = (BtScaleData) data;
			scaleData.setFinished(true);
			handleScaleData(scaleData);
		} else if (GlobalConfig.deviceName.contains("Fmd Fat Scale")) {
			BtScaleData scaleData = (BtScaleData) data;
			scaleData.setFinished(true);
			handleScaleData(scaleData);
		} else if (GlobalConfig.deviceName.contains("Fmd Blood Sugar")) {
			handleBsData((BTBsData) data);
		} else if (GlobalConfig.deviceName.contains("BeneCheck")) {
			dispatchMeasureResult((BTBsData) data);
		} else if (GlobalConfig.deviceName.contains("BT-BGM")) {
			handleBsDataWithDelay((BTBsData) data, 2);
		}

	}

	@Override
	public final void onConnectError() {
		uiHandler.removeCallbacks(packetTimeoutTask);
	}

	@Override
	@SuppressLint("NewApi")
	public final void onDeviceReady(BluetoothDevice device) {
		String logMessage = "uiAvailableServices  " + device.getAddress();
		List<BluetoothGattService> services = bleConnector.getServices();
		for (BluetoothGattService service : services) {
			UUID serviceUUID = service.getUuid();
			logMessage = "server --  uuid " + serviceUUID;
			bleConnector.discoverCharacteristics(service);
		}
	}

	@Override
	public final void onDisconnected() {
		uiHandler.removeCallbacks(packetTimeoutTask);
		if (dataListener != null) {
			dataListener.onDisconnected();
		}
	}

	@Override
	public final void onConnected(BluetoothDevice device) {
		if (GlobalConfig.deviceName.contains("BT-BPM")) {
			byte[] command = BpRecordParser.getPollCommand();
			String tag = "BPDATA";
			sendTransmitData(command, tag);
		} else if (GlobalConfig.deviceName.contains("RBP")) {
			byte[] bpCommand = {(byte) 0xCC,(byte) 0x80,0x02,0x03,1,1,0,1};
			String tag = "BPDATA";
			sendTransmitData(bpCommand, tag);
		} else if (GlobalConfig.deviceName.contains("Fmd Fat Scale")) {
			// The packet has eight bytes: a header byte, six payload bytes from the user profile,
			// and a checksum.
			byte[] command = new byte[8];
			byte[] params = new byte[6];
			command[0] = (byte) 0xF1;
			command[1] = 0;
			// userProfile keeps sex under getHeight() and the height under getSex().
			if (1 == GlobalConfig.userProfile.getHeight()) {
				command[2] = 1;
			} else {
				command[2] = 0;
			}
			command[3] = 0;
			command[4] = (byte) GlobalConfig.userProfile.getSex();
			command[5] = (byte) GlobalConfig.userProfile.getAge();
			command[6] = 1;
			params[0] = command[1];
			params[1] = command[2];
			params[2] = command[3];
			params[3] = command[4];
			params[4] = command[5];
			params[5] = command[6];
			// XOR checksum over bytes 1..6 of the packet
			int cs = 0;
			for (int i : params) {
				cs = cs ^ i;
			}
			command[7] = (byte) cs;
			String tag = "SCALEDATA";
			sendTransmitData(command, tag);
		} else if (GlobalConfig.deviceName.contains("BT-BGM")) {
			// The command is the ASCII text "BT:9" converted with the platform default charset.
			byte[] command = "BT:9".getBytes();
			String tag = "BSDATA";
			sendTransmitData(command, tag);
		}
		if (dataListener != null) {
			dataListener.onConnected(device);
		}
	}

	@Override
	public final void onDeviceConnected(BluetoothDevice device) {
		// Both connection callbacks share one path, so a device reported through either one gets
		// the same opening command.
		onConnected(device);
	}

	@Override
	public final BluetoothDevice prepareDevice(BluetoothDevice device) {
		GlobalConfig.statusCode = 4;
		if (dataListener != null) {
			dataListener.onDeviceFound(device);
		}
		return device;
	}

	/**
	 * 体重秤页面: 经典蓝牙搜索按秤的名字匹配
	 */
	public final void onWeightTypeSelected() {
		GlobalConfig.statusCode = 0;
	}

	/**
	 * 体脂秤页面
	 */
	public final void onScaleTypeSelected() {
		GlobalConfig.statusCode = 1;
	}

	public final void stopConnector() {
		// Does nothing when no connector was ever created.
		if (bleConnector != null) {
			bleConnector.stop();
		}
	}

	public final void releaseConnector() {
		// Disconnects before closing. An exception from either call is caught, so onDestroy
		// continues with its remaining teardown.
		try {
			if (ScreenUtils.getOsVersion().compareTo(ScreenUtils.MIN_OS_VERSION) >= 0 && bleConnector != null) {
				bleConnector.disconnect();
				bleConnector.close();
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	@Override
	protected void onDestroy() {
		// The connector is released and the timeout cancelled before super.onDestroy, so no GATT
		// callback or delayed task reaches an activity that is already torn down.
		releaseConnector();
		uiHandler.removeCallbacks(packetTimeoutTask);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Set after super.onPause, so data that arrives while the activity is paused is dropped,
		// not queued.
		measuring = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set after super.onResume, so data is accepted again once the activity is visible.
		measuring = true;
	}
}
