/*
 * Thread that opens a client RFCOMM connection to a device using AdapterHelper.sppUuid. The
 * constructor creates the socket; a creation failure leaves it null. run blocks in connect and
 * reports to the handler with what=2 and the socket on success, or what=3 on any failure. cancel
 * closes the socket and can be called from another thread.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;

import java.io.IOException;

/**
 * ConnectThread:尝试去连接一个设备, 功能：用本机作为客户端。
 */
public final class ConnectThread extends Thread {
	
	private BluetoothSocket socket;
	
	private Handler handler;
	
	public ConnectThread(Handler handler, BluetoothDevice device) {
		this.handler = handler;
		BluetoothSocket tmpSocket = null;
		try {
			// On API 10 and later, the insecure socket connects without requiring an authenticated
			// link key.
			if (Build.VERSION.SDK_INT >= 10) {
				tmpSocket = device.createInsecureRfcommSocketToServiceRecord(
                        AdapterHelper.sppUuid);
			} else {
				tmpSocket = device.createRfcommSocketToServiceRecord(
                        AdapterHelper.sppUuid);
			}
			String message = "tmpsocket:" + tmpSocket.toString();
			ToastUtil.init();
		} catch (IOException e) {
			String message = "create() failed" + e;
			ToastUtil.init();
			// A null socket makes run fail straight away and post what=3.
			tmpSocket = null;
		}
		this.socket = tmpSocket;
	}

	/**
	 * Closing the socket while connect is blocking makes connect throw, so run ends by posting
	 * what=3.
	 */
	public final void cancel() {
		try {
			if (this.socket != null)
				this.socket.close();
		} catch (IOException e) {
			String message = "close() of connect socket failed" + e;
			ToastUtil.init();
		}
	}

	public final void run() {
		try {
			if (this.socket == null) {
				throw new IOException("socket not created");
			}
			// Blocks until the connection succeeds or fails.
			this.socket.connect();
			Message msgConnect = this.handler.obtainMessage();
			msgConnect.what = 2;
			// From here the open socket belongs to whoever handles message 2; this thread no
			// longer closes it.
			msgConnect.obj = this.socket;
			msgConnect.sendToTarget();
		} catch (IOException connectException) {
			try {
				if (this.socket != null) {
					// The socket is closed on failure so that a half-open connection is not left
					// behind.
					this.socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			String message = connectException.getMessage() + "";
			ToastUtil.init();

			Message msgConnect = this.handler.obtainMessage();
			msgConnect.what = 3;
			msgConnect.sendToTarget();
		}
	}

}
