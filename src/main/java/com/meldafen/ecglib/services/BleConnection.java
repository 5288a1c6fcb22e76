/*
 * Holds the Bluetooth LE session for one device: its BluetoothDevice, the BluetoothGatt handle,
 * the write and notify characteristics, and an integer state. Code elsewhere sets and reads all of
 * these through plain setters and getters. It also owns a Handler that schedules a ten-second
 * timeout task, which startTimeout arms and cancelTimeout disarms.
 */
package com.meldafen.ecglib.services;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import java.io.Serializable;

public class BleConnection implements Serializable {
    private BluetoothDevice device;
    private BluetoothGatt gatt = null;
    private BluetoothGattCharacteristic writeCharacteristic = null;
    private BluetoothGattCharacteristic notifyCharacteristic = null;
    private boolean paused = false;
    private byte[] buffer = new byte[12];
    private boolean waitingForResponse = false;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this object; constructing a BleConnection on a thread without a Looper throws
     * here.
     */
    private Handler handler = new Handler();

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.writeCharacteristic = writeCharacteristic;
    }

    public void setWaitingForResponse(boolean waitingForResponse) {
        this.waitingForResponse = waitingForResponse;
    }

    /**
     * The state field starts at 0, which equals none of these values until setState runs.
     */
    public static int STATE_IDLE = 1;
    public static int STATE_CONNECTED = 2;
    public static int STATE_READY = 3;
    private int state;

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setNotifyCharacteristic(BluetoothGattCharacteristic notifyCharacteristic) {
        this.notifyCharacteristic = notifyCharacteristic;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public BluetoothGattCharacteristic getNotifyCharacteristic() {
        return notifyCharacteristic;
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Each call posts another run ten seconds ahead, so two calls schedule it twice; cancelTimeout
     * removes every pending post of this same Runnable instance.
     */
    public void startTimeout() {
        handler.postDelayed(timeoutTask,10*1000); //10秒后超时
    }
    public void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    public int getState() {
        return state;
    }
}
