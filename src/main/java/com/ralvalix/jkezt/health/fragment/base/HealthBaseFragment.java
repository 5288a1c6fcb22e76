package com.ralvalix.jkezt.health.fragment.base;

import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

/**
 * 体重秤、体脂秤页面的基类：宿主 Activity 把蓝牙事件、测量数据和页面返回结果转给当前显示的页面
 */
public abstract class HealthBaseFragment extends Fragment {

	/** 蓝牙已连接 */
	public abstract void onBluetoothConnected(BluetoothDevice device);

	/** 蓝牙已断开 */
	public abstract void onBluetoothDisconnected();

	/** 接收到秤的数据 */
	public abstract void onScaleDataReceived(Object data);

	/** 宿主 Activity 的 onActivityResult */
	public abstract void handleActivityResult(int requestCode, Intent intent);
}
