/*
 * Turns the service's broadcasts into calls on the owning BluetoothActivity, driving its scan,
 * connect and reconnect cycle. A found device whose name is on the list for the activity's
 * connectionType starts a connection through onDisconnected. Success, error and disconnect each
 * reset the shared state field to 0. Blood glucose and blood pressure readings arrive as
 * Serializable extras and are passed to onDataReceived.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.BpValues;
import com.ralvalix.bloodglucose.BtBsData;
import com.ralvalix.bluetooth.ble.BtbType;

final class ActivityReceiver extends BroadcastReceiver {
	/**
	 * Package-visible so that ReconnectTask can reach the activity's handler and
	 * broadcastSelectedDevice.
	 */
	BluetoothActivity activity;

	ActivityReceiver(BluetoothActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("ACTION_NOT_FOUND_DEVICE".equals(action)) {
			// 搜索结束后无扫描到设备的广播
			ToastUtil.init();
		} else if ("ACTION_ACTION_DISCOVERY_STARTED".equals(action)) {
			// 开始搜索的广播
			ToastUtil.init();
		} else if ("ACTION_FOUND_DEVICE".equals(action)) {
			// 扫描到设备
			BluetoothActivity currentActivity = this.activity;
			// 获得设备
			Bundle extras = intent.getExtras();
			currentActivity.device = (BluetoothDevice) extras.get("DEVICE");
			// 名称
			String deviceName = currentActivity.device.getName();
			String logMsg = "name:" + deviceName;
			ToastUtil.init();
			// The checks below call equals on the name, so a device with no name must stop here.
			if (deviceName != null) {
				if (currentActivity.connectionType == BtbType.BTBPTYPE) {
					BluetoothDevice device = currentActivity.device;
					// state 0 means no connection attempt is under way, and only then can a
					// matching device start one.
					if (currentActivity.state == 0) {
						if (device.getName().equals("Fmd Blood Pre")
								|| device.getName().equals("BT-BPM V125")
								|| device.getName().equals("RBP1505010371")) {
							// 当扫描到指定血压计时执行蓝牙连接
							currentActivity.onDisconnected(device);
							// 设置状态为1防止重复连接
							currentActivity.state = 1;
						}
					}
				} else if (currentActivity.connectionType == BtbType.BTBSTYPE) {
					BluetoothDevice device = currentActivity.device;
					if (currentActivity.state == 0) {
						if (device.getName().equals("Fmd Blood Sugar")
								|| device.getName().equals("Sinocare")
								|| device.getName().equals("BeneCheck-2DEA")
								|| device.getName().equals("YiCheng")
								|| device.getName().equals("BT-BGM V125")) {
							// 当扫描到指定血糖仪时执行蓝牙连接
							currentActivity.onDisconnected(device);
							// 设置状态为1防止重复连接
							currentActivity.state = 1;
						}
					}
				}
			}
		} else if ("ACTION_CONNECT_SUCCESS".equals(action)) {
			// 连接成功
			this.activity.timeoutHandler
					.removeCallbacks(this.activity.timeoutTask);
			// Reset to 0, so a matching device from any later scan can start a new connection.
			this.activity.state = 0;
			this.activity.onConnected2();
			ToastUtil.init();
		} else if ("ACTION_DATA_TO_BS".equals(action)) {
			// 血糖数据
			// 获取数据
			Bundle extras = intent.getExtras();
			// 类型转换
			BtBsData btBsData = (BtBsData) extras.getSerializable("BSDATA");
			this.activity.onDataReceived(btBsData);
		} else if ("ACTION_DATA_TO_BP".equals(action)) {
			// 血压数据
			Bundle extras = intent.getExtras();
			BpValues btBpData = (BpValues) extras
					.getSerializable("BPDATA");
			this.activity.onDataReceived(btBpData);
		} else if ("ACTION_CONNECT_ERROR".equals(action)) {
			ToastUtil.init();
			this.activity.state = 0;
			this.activity.onConnectError();
			// 重连
			this.activity.timeoutHandler
					.removeCallbacks(this.activity.timeoutTask);
			// The pending discovery timeout is dropped and the same selectedDevice is broadcast
			// again 2000 ms later through ReconnectTask. Each further error schedules another
			// retry.
			this.activity.uiHandler.postDelayed(new ReconnectTask(this), 2000L);
		} else if ("ACTION_DISCONNECT".equals(action)) {
			ToastUtil.init();
			this.activity.state = 0;
			// Unlike a connect error, a disconnect retries at once by rebroadcasting the selected
			// device, with no delay.
			this.activity.onDisconnect();
			this.activity.broadcastSelectedDevice();
		}
	}
}
