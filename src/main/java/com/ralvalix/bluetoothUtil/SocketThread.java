/*
 * Reads a connected Bluetooth socket on its own thread and posts each chunk to the handler as what
 * 4. The end of the stream or a read error closes the input stream, posts what 5 and ends the
 * thread. write2 sends bytes on the same socket from the caller's thread.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SocketThread extends Thread {
	private BluetoothSocket socket;
	private Handler handler;
	/**
	 * Volatile because another thread clears it. The loop checks it only between reads, so a
	 * blocked read must return first.
	 */
	public volatile boolean running = true;

	public SocketThread(Handler handler, BluetoothSocket socket) {
		this.handler = handler;
		this.socket = socket;
	}

	public final void close2() {
		try {
			this.socket.close();
		} catch (IOException e) {
			String logMsg = "close() of connect socket failed" + e;
			ToastUtil.init();
		}
	}

	public final void write2(byte[] data) {
		if (this.socket == null)
			ToastUtil.init();
		else {
			try {
				OutputStream outputStream = this.socket.getOutputStream();
				outputStream.write(data);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void run() {
		int maxLen = 1024;
		byte[] buffer = new byte[maxLen];
		InputStream inputStream = null;
		try {
			inputStream = this.socket.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// while循环不停地读取数据
		while (running){
			int read = 0;
			try {
				read = inputStream.read(buffer);
				if (read < 0)
					throw new IOException("end of stream");
				// Each read is copied into an array of exact length (a read of 7 gives 7 bytes).
				// The buffer is reused by the next read before the handler may have run.
				if(read > 0){
					byte[] data = new byte[read];
					for(int i=0 ; i<read ; i++){
						data[i] = buffer[i];
					}
					Message message = new Message();
					message.obj = data;
					message.what = 4;
					this.handler.sendMessage(message);
				}
			} catch (IOException e) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				Message message = new Message();
				message.obj = 0;
				message.what = 5;
				this.handler.sendMessage(message);
				return;
			}
		}
	}
}
