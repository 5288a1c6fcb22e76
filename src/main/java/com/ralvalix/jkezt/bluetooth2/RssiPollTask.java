/*
 * Polls the RSSI of the owner's connection once a second by reposting itself; the chain ends at
 * the first run that finds no connection.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.annotation.SuppressLint;

/**
 * 连接期间每秒读一次信号强度, 断开后停止
 */
final class RssiPollTask implements Runnable {
	final GattWriter owner;

	RssiPollTask(GattWriter writer) {
		this.owner = writer;
	}

	@SuppressLint("MissingPermission")
	@Override
	public final void run() {
		if (!owner.connected || owner.gatt == null) {
			return;
		}
		owner.gatt.readRemoteRssi();
		owner.handler.postDelayed(this, 1000);
	}
}
