/*
 * Runnable that sends a stop command for one step of the exchange, and acts only while
 * AppState.lastSyncTime equals the literal checked in run; any step other than 2 or 4 does
 * nothing.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.AppState;
import com.ralvalix.bluetoothUtil.AdapterHelper;
import com.ralvalix.measure.CommandParser;

final class CharacteristicWriteTask implements Runnable
{
	private CloudBtbp owner; 
	private final int step;
	
	CharacteristicWriteTask(CloudBtbp activity, int step)
	{
		owner = activity;
		this.step = step;
	}
	
	@Override
	public final void run() 
	{
		if(AppState.lastSyncTime.equals("Fmd Blood Pre")) 
		{			
			if(4 == this.step)
			{
				owner.bleManager.writeCharacteristic(owner.gattCharacteristic, owner.bpDevice1.getStopCommand()); 
			}
			else if(2 == this.step)
			{
				// Step 2 creates the CommandParser on first use, hands its stop command to
				// AdapterHelper and then sends it through sendData.
				if(owner.bpDevice1 == null)
				{
					owner.bpDevice1 = new CommandParser();
				}
				AdapterHelper.setData(owner.bpDevice1.getStopCommand());
				owner.sendData("BPDATA");
			}
		}
	}
}
