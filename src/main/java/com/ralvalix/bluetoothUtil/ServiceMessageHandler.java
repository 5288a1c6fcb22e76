/*
 * Handles messages from the connect and socket threads on the handler's thread and turns them into
 * broadcasts for the activity. A connected socket gets a new SocketThread reader and a reset
 * data-ready flag. Each packet read is stored in receivedData and parsed only while dataReady is
 * false.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;

final class ServiceMessageHandler extends Handler {
	private BluetoothClientService service;

	ServiceMessageHandler(BluetoothClientService service) {
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2: // MESSAGE_CONNECTED
			BluetoothSocket socket = (BluetoothSocket) msg.obj;
			this.service.scanWorker = new SocketThread(this.service.handler, socket);
			this.service.scanWorker.start();
			this.service.resetDataReady(false);
			Intent broadcastIntent = new Intent("ACTION_CONNECT_SUCCESS");
			this.service.sendBroadcast(broadcastIntent);
			break;
		case 3: // MESSAGE_CONNECT_ERROR
			ToastUtil.init();
			Intent errorIntent = new Intent("ACTION_CONNECT_ERROR");
			this.service.sendBroadcast(errorIntent);
			break;
		case 4: // MESSAGE_READ
			byte[] receivedData = (byte[]) msg.obj;
			this.service.receivedData = receivedData;
			// receivedData[5] is used only for a log string. The catch stops packets shorter than
			// six bytes, such as a four-byte read, from breaking the handler.
			try {
				DateParser dateParser = this.service.packetParser;
				String logMsg = "ReadBuf[5]"
						+ Integer.toHexString(receivedData[5] & 0xFF);
				ToastUtil.init();
			} catch (Exception e) {
				// 仅用于日志，忽略异常
			}
			if (!this.service.dataReady)
				this.service.parseReceivedData();
			break;
		case 5: // MESSAGE_DISCONNECT
			ToastUtil.init();
			Intent disconnectIntent = new Intent("ACTION_DISCONNECT");
			this.service.sendBroadcast(disconnectIntent);
			break;
		}
		super.handleMessage(msg);
	}
}
