/*
 * Answers system pairing requests from known meters. It picks a fixed PIN from substrings of the
 * device name, then bonds and dismisses the pairing prompt, all through BluetoothPairing's
 * reflective calls. Devices whose names match neither group get no automatic answer and go through
 * normal pairing.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 配对请求的广播,需要自动配对的设备有：
 * 血糖仪：Fmd Blood Sugar，BT-BGM，Sinocare，BeneCheck，YiCheng
 * 体脂秤：Fmd Human Scale，Fmd Fat Scale
 * 血压计：Fmd Blood Pre，BT-BPM，RBP
 */
public class BluetoothConnectActivityReceiver extends BroadcastReceiver {
	String tag="BluetoothConnectActivityReceiver";

	String defaultPin="0";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			try {
				// The first group is tested first, so a name containing a substring from both
				// groups gets "0000".
				if (device.getName().contains("Fmd Blood Pre") || device.getName().contains("Fmd Blood Sugar") || device.getName().contains("Fmd Human Scale") || device.getName().contains("Fmd Fat Scale") || device.getName().contains("BT-BPM") || device.getName().contains("BT-BGM")||device.getName().contains("RBP")) {
					BluetoothPairing.setPin(device.getClass(), device, "0000");
				} else if(device.getName().contains("Sinocare")||device.getName().contains("BeneCheck")||device.getName().contains("YiCheng")){
					BluetoothPairing.setPin(device.getClass(),device,"1234");
				} else {
					return;
				}
				
				// The PIN is set before createBond so that it is already available when the bond
				// starts.
				BluetoothPairing.createBond(device.getClass(), device);
				
				BluetoothPairing.cancelPairingUserInput(device.getClass(), device);
			} catch (Exception e) {
				e.printStackTrace();
				e.toString();
			}
		}
	}
}
