/*
 * Opens an RFCOMM client socket to one device on its own thread and reports the outcome to a
 * Handler. On success it sends CON_SUCCESS with the connected socket in obj; on failure it closes
 * the socket and sends CON_ERROR. The constructor only creates the socket, run does the blocking
 * connect, and cancel, called from another thread, closes the socket.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * @category 连接线程，当连接故障时执行Handler.obtainMessage(CON_ERROR)信息，当连接成功时执行Handler.obtainMessage(CON_SUCCESS)信息
 */
@SuppressLint("NewApi")
public final class ConnectThread extends Thread {
	private BluetoothSocket socket;
	private Handler handler;
	

	public ConnectThread(Handler handler,BluetoothDevice device) {
		this.handler = handler;
		BluetoothSocket tmpsocket = null;
		try {
			// The insecure variant does not require an authenticated link key.
			if (Build.VERSION.SDK_INT >= 10) {// 非安全的RFCOMM连接
                tmpsocket = device.createInsecureRfcommSocketToServiceRecord(BluetoothConfig.uuid);
			}
			else {// 安全的RFCOMM连接
                tmpsocket = device.createRfcommSocketToServiceRecord(BluetoothConfig.uuid);
			}
		} catch (IOException e) {
			// The socket stays null here, so connect in run throws. The general catch turns that
			// into CON_ERROR.
			socket=null;
			new StringBuilder("create() failed").append(e);
			return;
		}
		
		socket = tmpsocket;
		new StringBuilder("tmpsocket:").append(tmpsocket.toString());
	}

	public final void cancel() {
		try {
			if(socket!=null){
				 socket.close();
				 socket=null;
			 }
		} catch (IOException e) {
			new StringBuilder("close() of connect socket failed").append(e);
		}
	}

	public final void run() {
		try {
			// This blocks until the link is up or fails. Calling cancel from another thread makes
			// it throw.
			socket.connect();
			
			Message msg = handler.obtainMessage();
			msg.what =  BluetoothConfig.CON_SUCCESS;
			// The socket now belongs to whoever handles the message. ServiceHandler passes it to a
			// new ConnectedThread.
			msg.obj = socket;
			msg.sendToTarget();
		} catch (Exception e) {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			
			new StringBuilder().append(e.getMessage());
			handler.obtainMessage(BluetoothConfig.CON_ERROR).sendToTarget();
		}
	}
}
