/*
 * Walks a device's discovered GATT characteristics and wires them into CloudBtbp. Matching ones
 * get notifications enabled through bleManager, and some are stored in owner.gattCharacteristic.
 * Each characteristic is tested against every UUID check in turn, so a later match in the list
 * overwrites gattCharacteristic. The fff2 path posts the init command and then the poll command.
 * The 2a35 path enables notifications 100 ms later through NotifyEnableRunnable, which reads
 * gattCharacteristic when it runs, so it may act on a characteristic stored after this one.
 */
package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.ralvalix.app.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class GattServiceRunnable implements Runnable {
    final CloudBtbp owner;
    /**
     * Raw list. Each element is cast to BluetoothGattCharacteristic when the iterator returns it,
     * so any other element type throws ClassCastException.
     */
    private final List characteristics;
    
    GattServiceRunnable(CloudBtbp activity, List list) {
        this.owner = activity;
        this.characteristics = list;
    }

    @Override
    public final void run() {
    	for (Iterator<BluetoothGattCharacteristic> iterator = characteristics.iterator(); iterator
    			.hasNext(); ) {
    		BluetoothGattCharacteristic characteristic = iterator.next();
    		UUID uuid = characteristic.getUuid();
    		String s = "uuid " + uuid;
    		ToastUtil.init();
    		// UUID.toString yields lowercase hex, so these literals must stay lowercase to match.
    		if (uuid.toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")
    				|| uuid.toString().equals(
    						"0000fff1-0000-1000-8000-00805f9b34fb")
    						|| uuid.toString().equals(
    								"00002a36-0000-1000-8000-00805f9b34fb")
    								|| uuid.toString().equals(
    										"0000fff1-0000-1000-8000-00805f9b34fb")) {
    			ToastUtil.init();
    			owner.bleManager.setCharacteristicNotification(characteristic, true);
    		}
    		if (uuid.toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
    			owner.gattCharacteristic = characteristic;
    		}
    		// For this UUID, postInitCommand and then postPollCommand run, in that order, with the
    		// same characteristic.
    		if (uuid.toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
    			owner.gattCharacteristic = characteristic;
    			CloudBtbp.postInitCommand(owner, owner.gattCharacteristic);
    		}
    		if (uuid.toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
    			owner.gattCharacteristic = characteristic;
    			CloudBtbp.postPollCommand(owner, owner.gattCharacteristic);
    		}
    		if (uuid.toString().equals("00002a35-0000-1000-8000-00805f9b34fb")) {
    			owner.gattCharacteristic = characteristic;
    			// new Handler() needs a Looper on the current thread, so this runnable must run on
    			// one.
    			Handler h = new Handler();
    			h.postDelayed(new NotifyEnableRunnable(this), 100);
    		}
    	}
    }
}
