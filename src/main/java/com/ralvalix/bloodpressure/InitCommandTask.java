/*
 * Runnable that makes sure the owner's BloodPressureParser exists, then writes a fixed eight-byte
 * initialisation command to the given characteristic.
 */
package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothGattCharacteristic;
import com.ralvalix.measure.BloodPressureParser;

final class InitCommandTask implements Runnable
{
	private CloudBtbp owner;
	private final BluetoothGattCharacteristic characteristic;

	InitCommandTask(CloudBtbp activity, BluetoothGattCharacteristic characteristic)
	{
		owner = activity;
		this.characteristic = characteristic;
	}

	@Override
	public final void run() 
	{
		if(owner.bpDevice3 == null)
		{
			owner.bpDevice3 = new BloodPressureParser();
		}
		// 初始化命令
		byte[] initCommand = new byte[8];
		initCommand[0] = -52;
		initCommand[1] = -128;
		initCommand[2] = 2;
		initCommand[3] = 3;
		initCommand[4] = 1;
		initCommand[5] = 1;
		// Index 6 is never assigned and keeps Java's default of zero.
		initCommand[7] = 1;
		owner.bleManager.writeCharacteristic(characteristic, initCommand);
	}
}
