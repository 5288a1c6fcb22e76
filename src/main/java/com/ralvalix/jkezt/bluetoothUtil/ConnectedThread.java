/*
 * Owns a connected socket, reads it in a loop on its own thread and posts each chunk to the
 * Handler as DATA_TO_ACTIVITY. write2 sends bytes on the caller's thread. When a read throws,
 * including after cancel closes the socket, the loop closes the stream, posts CON_DISCONNECT and
 * ends.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

/**
 * @category 已连接线程
 */
public final class ConnectedThread extends Thread {
	private BluetoothSocket socket;
	private Handler handler;
	public volatile boolean running=true;

	public ConnectedThread(Handler handler, BluetoothSocket socket){
		this.handler = handler;
		this.socket = socket;
	}

	public final void cancel(){
		try {
			 if(socket != null){
				 socket.close();
				 socket=null;
			 }
		} catch (IOException e) {
			new StringBuilder("close() of connect socket failed").append(e);
		}
	}
	
	/**
	 * If there is no socket, the write is dropped without notice. A failed write is only printed
	 * and does not end the read loop.
	 */
	public final void write2(byte[] data) {
		if(socket == null){
			return;
		}
		try {
			 socket.getOutputStream().write(data);
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}

	public final void run() {
		InputStream inputStream = null;
		
		try {
			inputStream = socket.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Each read returns at most 1024 bytes, and one device message can arrive split over
		// several reads, so parsers may see one message in pieces.
		byte[] buffer = new byte[1024];
		int length =0;
		while (true) {
			try {
				length = inputStream.read(buffer);
				// A read of 0 or -1 posts nothing.
				if (length > 0) {
					// The chunk is copied to its own array because buffer is reused by the next
					// read, which can happen before the handler processes this message.
					byte[] data = new byte[length];
					for (int i = 0; i < length; i++) {
						data[i] = buffer[i];
					}
					Message message = new Message();
					message.obj = data;
					message.what =  BluetoothConfig.DATA_TO_ACTIVITY;
					handler.sendMessage(message);
				}
			} catch (IOException e) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				Message message = new Message();
				// ServiceHandler ignores obj for CON_DISCONNECT.
				message.obj = 0;
				message.what =  BluetoothConfig.CON_DISCONNECT;
				handler.sendMessage(message);
				break;
			}
		}
	}
}
