/*
 * Runnable that polls the blood-pressure device over BLE: it creates the owner's ProtocolParser on
 * first use, then writes that parser's poll command to the characteristic it was built with.
 */
package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothGattCharacteristic;
import com.ralvalix.measure.ProtocolParser;

final class CharacteristicSendTask implements Runnable
{
	private CloudBtbp owner; 
	private final BluetoothGattCharacteristic characteristic;
	
	CharacteristicSendTask(CloudBtbp activity, BluetoothGattCharacteristic characteristic)
	{
		owner = activity;
		this.characteristic = characteristic;
	}
	
	@Override
	public final void run() 
	{
		if(owner.bpDevice2 == null)
		{
			owner.bpDevice2 = new ProtocolParser();
		}
		owner.bleManager.writeCharacteristic(characteristic, owner.bpDevice2.getPollCommand());
	}
}
