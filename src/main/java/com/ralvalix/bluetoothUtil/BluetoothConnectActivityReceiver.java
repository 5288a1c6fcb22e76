/*
 * Answers classic pairing requests from known devices. It sets one fixed PIN for the "Fmd" and
 * "V125"/"RBP" name groups and another for the third group, then always calls pairDevice and
 * cancelPairing through PairingHelper. A device whose name matches no group skips setPin but still
 * reaches both calls. Any exception, including the NullPointerException from a device without a
 * name, is caught and printed.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.app.ToastUtil;

public class BluetoothConnectActivityReceiver extends BroadcastReceiver {
	private String tag = "BluetoothConnectActivityReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only this action is handled; a null action would throw here before any check.
		if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
			// 手机和蓝牙采集器配对
			BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			try {
				if (btDevice.getName().equals("Fmd Blood Pre") || btDevice.getName().equals("Fmd Blood Sugar") || 
						btDevice.getName().equals("Fmd Human Scale") || btDevice.getName().equals("Fmd Fat Scale")) {
					PairingHelper.setPin(btDevice.getClass(), btDevice, "0000");
				} else if (btDevice.getName().equals("BT-BPM V125") || btDevice.getName().equals("BT-BGM V125") || btDevice.getName().equals("RBP1505010371")) {
					PairingHelper.setPin(btDevice.getClass(), btDevice, "0000");
				} else if (btDevice.getName().equals("Sinocare") || btDevice.getName().equals("BeneCheck-2DEA") || btDevice.getName().equals("YiCheng")) {
					PairingHelper.setPin(btDevice.getClass(), btDevice, "1234");
				}
				// These calls run after whichever PIN branch matched, including when none did.
				PairingHelper.pairDevice(btDevice.getClass(), btDevice);
				PairingHelper.cancelPairing(btDevice.getClass(), btDevice);
			} catch (Exception e) {
				e.printStackTrace();
				String message = tag + e.toString();
				ToastUtil.init();
			}
		}
	}

}
