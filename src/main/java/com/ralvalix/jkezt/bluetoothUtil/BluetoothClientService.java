/*
 * Runs in the background, finds nearby Bluetooth devices, connects to the one the UI picks and
 * turns its incoming bytes into readings that it broadcasts back inside the app. Control
 * broadcasts reach ServiceControlReceiver, which starts discovery, starts a ConnectThread or
 * writes outgoing bytes. Adapter discovery events go to DiscoveryReceiver, which fills
 * discoveredDevices. Both worker threads report through serviceHandler, which installs the
 * ConnectedThread and hands each chunk to a parser chosen by device name. The receivers and the
 * handler read and write this service's package-private fields directly, so those fields are the
 * state they all share.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.ralvalix.jkezt.bluetooth.AsciiGlucoseParser;
import com.ralvalix.jkezt.bluetooth.BloodSugarAnalyzer;
import com.ralvalix.jkezt.bluetooth.BpPacketParser;
import com.ralvalix.jkezt.bluetooth.BpPressureParser;
import com.ralvalix.jkezt.bluetooth.BpRecordParser;
import com.ralvalix.jkezt.bluetooth.GlucoseFrameParser;
import com.ralvalix.jkezt.bluetooth.GlucoseParser;
import com.ralvalix.jkezt.bluetooth.MeterDataParser;
import com.ralvalix.jkezt.bluetooth.ClassicScaleParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The name arrays below are substring keys. DiscoveryReceiver copies one of them into
 * matchingNames according to GlobalConfig.statusCode, and allDeviceNames is simply the other three
 * lists joined. ServiceHandler does not use these arrays and tests the connected name against its
 * own literals.
 */
public class BluetoothClientService extends Service {
	/** Bluetooth适配器 */
	public static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	/** 连接myThread */
	ConnectThread connectThread;
	/** 已连接myThread */
	ConnectedThread connectedThread;
	/** 接收到的数据 */
	byte[] receivedData;
	/** 已收到秤数据，后续数据不再解析 */
	boolean receivingScale=false;
	/**
	 * Each parser field is null until ServiceHandler gets the first chunk from a matching device.
	 * The parser is then created and kept, so every later chunk from that device type, for the
	 * life of this service, goes through the same instance.
	 */
	BloodSugarAnalyzer bloodSugarParser=null;
	BpRecordParser bpmParser=null;
	GlucoseParser sinocareParser = null;
	MeterDataParser beneCheckParser = null;
	BpPressureParser bloodPressureParser = null;
	GlucoseFrameParser yiChengParser=null;
	BpPacketParser rbpParser=null;
	AsciiGlucoseParser carenovoParser=null;
	ClassicScaleParser scaleParser=null;
	/**
	 * Fmd Human Scale name
	 */
	String[] scaleNames={"Fmd Human Scale","Fmd Fat Scale"};
	/**
	 * Fmd Blood Pre name
	 */
	String[] bloodPressureNames={"Fmd Blood Pre","BT-BPM","RBP"};
	
	/**
	 * Fmd Blood Sugar name
	 */
	String[] bloodSugarNames={"Fmd Blood Sugar","Sinocare","BeneCheck","YiCheng","Carenovo"};
	
	/**
	 * 全部蓝牙设备
	 */
	String[] allDeviceNames={"Fmd Blood Sugar","Sinocare","BeneCheck","YiCheng","Carenovo","Fmd Human Scale","Fmd Fat Scale","Fmd Blood Pre","BT-BPM","RBP"};
	
	
	/**
	 * 蓝牙设备集合
	 */
	List discoveredDevices = new ArrayList();
	/** 与控制activity的广播接收器 */
	private BroadcastReceiver controlReceiver = new ServiceControlReceiver(this);
	
	/** 当前用于匹配的设备名 */
	String[] matchingNames;



	/**
	 * 与蓝牙discover的广播接收器
	 */
	private BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
	
	/**
	 * 主UI 控制消息
	 */
	@SuppressLint("HandlerLeak")
	Handler serviceHandler = new ServiceHandler(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means binding gives no interface, so the service is driven only by start
		// and broadcasts.
		return null;
	}

	/**
	 * 创建时关闭旧的连接并注册广播接收器
	 */
	@Override
	public void onCreate() {
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}

		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}

		IntentFilter discoveryFilter = new IntentFilter();
		discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);

		IntentFilter controlFilter = new IntentFilter();
		controlFilter.addAction(BluetoothConfig.ACTION_START_DISCOVERY);
		controlFilter.addAction(BluetoothConfig.ACTION_CANCEL_DISCOVERY);
		controlFilter.addAction(BluetoothConfig.ACTION_SELECTED_DEVICE);
		controlFilter.addAction(BluetoothConfig.ACTION_STOP_SERVICE);
		controlFilter.addAction(BluetoothConfig.ACTION_DATA_TO_SERVICE);

		// 注册广播接收器，接收并处理搜索结果
		registerReceiver(discoveryReceiver, discoveryFilter);
		// From API 33 a context-registered receiver must declare whether it is exported.
		// Registering it as not exported limits the control actions to broadcasts sent from this
		// app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(controlReceiver, controlFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(controlReceiver, controlFilter);
		}

		super.onCreate();
	}

	/**
	 * 停止时的操作，取消两个广播
	 */
	@Override
	public void onDestroy() {
		if (connectThread != null)
			connectThread.cancel();

		if (connectedThread != null)
			connectedThread.running = false;

		// Both receivers are always registered in onCreate, so they are unregistered here to stop
		// them reaching a destroyed service.
		if (discoveryReceiver != null)
			unregisterReceiver(discoveryReceiver);

		if (controlReceiver != null)
			unregisterReceiver(controlReceiver);
		
		super.onDestroy();
	}
	
	final void sendDataBroadcast(String action,String key,Serializable parcelable){
		Intent intent = new Intent(action);
		// setPackage keeps the result broadcast inside this app. ServiceHandler passes one of the
		// keys SCALEDATA, BPDATA or BSDATA, together with the matching action.
		intent.setPackage(getPackageName());
		Bundle bundle = new Bundle();
		bundle.putSerializable(key,parcelable);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}
	
}
