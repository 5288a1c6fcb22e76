/*
 * Holds constants and static state shared across this package. These are the RFCOMM service UUID
 * used by ConnectThread, the message codes the worker threads send to ServiceHandler, the control
 * actions ServiceControlReceiver registers for, and helpers that switch the default adapter on or
 * off. Outgoing bytes are staged in the static data field through setData before
 * ACTION_DATA_TO_SERVICE is broadcast, because that broadcast carries no payload of its own.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

/**
 * @category 蓝牙连接参数
 ACTION_START_DISCOVERY 开始设备搜索
 ACTION_ACTION_DISCOVERY_STARTED 设备搜索开始时的广播
 ACTION_CANCEL_DISCOVERY 取消设备搜索
 ACTION_FOUND_DEVICE 搜到了设备的广播
 ACTION_NOT_FOUND_DEVICE 没有搜到设备
 ACTION_SELECTED_DEVICE 选择了设备的广播
 ACTION_CONNECT_SUCCESS 连接成功的广播
 ACTION_CONNECT_ERROR 连接失败的广播
 ACTION_DATA_TO_SERVICE 通过服务向设备发送数据
 */
public final class BluetoothConfig {

	/**
	 * 通信协议和唯一识别码
	 */
	public static UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/** Bluetooth适配器 */
	public static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	/** 连接成功 */
	public static final int CON_SUCCESS = 2;
	/** 连接失败 */
	public static final int CON_ERROR = 3;
	
	/** 收到数据 */
	public static final int DATA_TO_ACTIVITY = 4;
	/** 连接断开 */
	public static final int CON_DISCONNECT = 5;
	/**
	 * These are bare strings with no package prefix, and senders must use exactly these values to
	 * reach the service.
	 */
	public static final String ACTION_START_DISCOVERY = "ACTION_START_DISCOVERY";
	public static final String ACTION_CANCEL_DISCOVERY = "ACTION_CANCEL_DISCOVERY";
	public static final String ACTION_SELECTED_DEVICE = "ACTION_SELECTED_DEVICE";
	public static final String ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE";
	public static final String ACTION_DATA_TO_SERVICE = "ACTION_DATA_TO_SERVICE";
	/**
	 * 启动蓝牙
	 */
	public static void enableAdapter(){
		// getDefaultAdapter returns null on hardware without Bluetooth, so both helpers do nothing
		// there.
		if(adapter == null)
			return;
		if(!adapter.isEnabled()){
			// enable only asks for the change and returns before the radio is on. This is why
			// ServiceControlReceiver waits before it starts discovery.
			adapter.enable();
		}
	}
	
	/**
	 * 关闭蓝牙
	 */
	public static void disableAdapter(){
		if(adapter == null)
			return;
		adapter.disable();
	}


	/**
	 * 要发送的数据
	 */
	public static byte[] data;
	/**
	 * 设置发送的数据
	 */
	public static void setData(byte[] d){
		// The array is stored by reference, so changing it before the write changes what is sent.
		data=d;
	}
}
