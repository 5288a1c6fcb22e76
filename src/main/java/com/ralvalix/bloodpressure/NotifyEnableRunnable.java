/*
 * Enables notifications on whatever owner.gattCharacteristic holds at run time, reached through
 * the GattServiceRunnable that posted this.
 */
package com.ralvalix.bloodpressure;

final class NotifyEnableRunnable implements Runnable {
	private GattServiceRunnable parent;
	
	NotifyEnableRunnable(GattServiceRunnable serviceRunnable) {
		parent = serviceRunnable;
	}
	
	@Override
	public final void run() {
		parent.owner.bleManager.setCharacteristicNotification(parent.owner.gattCharacteristic, true);
	}
}
