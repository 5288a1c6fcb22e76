/*
 * Base activity for a device screen that reaches BluetoothClientService only through broadcasts.
 * initialize starts the service, registers ActivityReceiver and starts a scan 2000 ms later. Each
 * scan arms a 10000 ms timeout, which onDisconnected or a successful connect cancels. Subclasses
 * supply resolveDevice and the callbacks for connect, error, disconnect, delayed start and data.
 * device, connectionType, state, timeoutTask and both handlers are shared with the receiver and
 * task classes of this package.
 */
package com.ralvalix.bluetoothUtil;

import android.view.WindowManager;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import android.support.v4.prefs.PreferenceStore;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetooth.ble.BtbType;

public abstract class BluetoothActivity extends Activity{
	
	/**
	 * Set by initialize and cleared in onDestroy; scheduleScan starts nothing while it is false.
	 */
	private boolean connected = false;
	private BluetoothDevice selectedDevice;
	BluetoothDevice device;
	BtbType connectionType;
	
	Handler uiHandler = new Handler();
	
	Runnable timeoutTask;
	Handler timeoutHandler = new Handler();
	
	/**
	 * 0 when idle, and 1 once a found device has started a connection; ActivityReceiver reads and
	 * writes it.
	 */
	int state = 0;
	
	private BroadcastReceiver receiver = new ActivityReceiver(this);
    
	
	public abstract BluetoothDevice resolveDevice(BluetoothDevice device);
	public abstract void onConnected2();
	public abstract void onConnectError();
	public abstract void onDelayedStart();
	public abstract void onDisconnect();
	public abstract void onDataReceived(Object data);
	
	/**
	 * 扫描到目标设备后选择配对码并发起连接
	 * @param foundDevice
	 */
	void onDisconnected(BluetoothDevice foundDevice){
		AppState.lastSyncTime = foundDevice.getName();
		timeoutHandler.removeCallbacks(timeoutTask);
		BluetoothDevice device = resolveDevice(foundDevice);
		// With AppState.bindState 1, the device returned by the subclass is used; any other value
		// keeps the scanned device.
		if(AppState.bindState == 1){
			selectedDevice = device;
		}else{
			selectedDevice = foundDevice;
		}
		// 扫描到指定设备后的处理，连接或是重连等
		BluetoothDevice currentDevice = selectedDevice;
		 
		// A name in the first list gets "0000" saved for its address, and a name in the second
		// list gets "1234". Any other name saves no PIN but is still broadcast.
		if (currentDevice.getName().equals("Fmd Blood Pre")
				|| currentDevice.getName().equals("Fmd Blood Sugar")
				|| currentDevice.getName().equals("Fmd Human Scale")
				|| currentDevice.getName().equals("Fmd Fat Scale")
				|| currentDevice.getName().equals("BT-BPM V125")
				|| currentDevice.getName().equals("BT-BGM V125")
				|| currentDevice.getName().equals("RBP1505010371")) {
			PreferenceStore.savePin(currentDevice.getAddress(), "0000");
		} else if (currentDevice.getName().equals("Sinocare")
				|| currentDevice.getName().equals("BeneCheck-2DEA")
				|| currentDevice.getName().equals("YiCheng")) {
			PreferenceStore.savePin(currentDevice.getAddress(), "1234");
		}

		broadcastSelectedDevice();
		
	}

	public final void initialize(BtbType type) {
		Intent serviceIntent = new Intent(this, BluetoothClientService.class);
		startService(serviceIntent);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_NOT_FOUND_DEVICE");
		filter.addAction("ACTION_ACTION_DISCOVERY_STARTED");
		filter.addAction("ACTION_FOUND_DEVICE");
		filter.addAction("ACTION_DATA_TO_BP");
		filter.addAction("ACTION_DATA_TO_BS");
		filter.addAction("ACTION_CONNECT_SUCCESS");
		filter.addAction("ACTION_CONNECT_ERROR");
		filter.addAction("ACTION_DISCONNECT");
		registerReceiver(receiver, filter);
		ToastUtil.init();
		this.connectionType = type;
		this.connected = true;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		uiHandler.postDelayed(new ConnectCheckTask(this), 2000L);
		
	}

	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if initialize never registered the receiver. The catch lets
		// destruction finish in that case.
		try {
			this.connected = false;
			timeoutHandler.removeCallbacks(timeoutTask);
			sendBroadcast(new Intent("ACTION_STOP_SERVICE"));
			unregisterReceiver(this.receiver);
			Intent stopServiceIntent = new Intent(this,BluetoothClientService.class);
			stopService(stopServiceIntent);
			ToastUtil.init();
		} catch (Exception e) {
			e.toString();
			ToastUtil.init();
		}
	}

	public final void scheduleDelayedStart() {
		new Handler().postDelayed(new DelayedStartTask(this), 2000L);
	}

	public final void broadcastSelectedDevice() {
		String logMsg = "BtConnect:" + selectedDevice;
		ToastUtil.init();
		// Nothing is sent until onDisconnected has picked a device, so a reconnect before any
		// match does nothing.
		if (selectedDevice != null) {
			Intent intent = new Intent("ACTION_SELECTED_DEVICE");
			intent.putExtra("DEVICE", selectedDevice);
			sendBroadcast(intent);
		}
	}

	public final void scheduleScan() {
		if (this.connected)
			uiHandler.postDelayed(new ScanStartTask(this), 500L);
	}

	public final void sendData(String msg) {
		DataPayload dataPayload = new DataPayload();
		Intent intent = new Intent("ACTION_DATA_TO_SERVICE");
		// The intent carries only an empty DataPayload under the key msg. The bytes actually
		// written come from AdapterHelper.data, so setData must be called first.
		intent.putExtra(msg, dataPayload);
		sendBroadcast(intent);
	}

	public final void cancelDiscovery() {
		sendBroadcast(new Intent("ACTION_CANCEL_DISCOVERY"));
	}
}
