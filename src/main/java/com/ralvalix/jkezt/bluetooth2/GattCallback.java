/*
 * Receives Android GATT events for one GattWriter and turns them into calls on that writer and its
 * ConnectionCallback. A connect event sets the writer's connected flag, notifies the listener,
 * requests an RSSI read, runs setupConnection and starts RSSI polling, in that order. A disconnect
 * clears the flag and notifies the listener. Successful service discovery hands over to
 * onServicesReady, and both successful reads and change notifications route the characteristic to
 * handleCharacteristic.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Locale;

final class GattCallback extends BluetoothGattCallback {
    final GattWriter owner;

    private GattCallback(GattWriter writer) {
        this.owner = writer;
    }

    /**
     * The byte parameter is ignored; both constructors only store the writer.
     */
    GattCallback(GattWriter writer, byte b) {
        this(writer);
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // 2 is BluetoothProfile.STATE_CONNECTED; the flag is set before the listener is told, so
        // code run from onDeviceConnected already sees the writer as connected.
        if (newState == 2) {
            this.owner.connected = true;
            ConnectionCallback connectionCallback = this.owner.callback;
            connectionCallback.onDeviceConnected(this.owner.device);
            // The RSSI read is issued before setupConnection and polling start; its result arrives
            // in onReadRemoteRssi.
            this.owner.gatt.readRemoteRssi();
            this.owner.setupConnection();
            this.owner.startRssiPolling();
            return;
        }
        // 0 is STATE_DISCONNECTED; intermediate states such as connecting fall through with no
        // effect.
        if (newState == 0) {
            this.owner.connected = false;
            ConnectionCallback connectionCallback = this.owner.callback;
            connectionCallback.onDeviceDisconnected(this.owner.device);
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (status == 0) {
            ConnectionCallback connectionCallback = this.owner.callback;
            BluetoothGatt bluetoothGatt = this.owner.gatt;
            BluetoothDevice bluetoothDevice = this.owner.device;
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Status 0 is GATT_SUCCESS; on any other status onServicesReady is not called.
        if (status == 0) {
            this.owner.onServicesReady();
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status != 0) {
            return;
        }
        this.owner.handleCharacteristic(characteristic);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are handled without a status check, unlike reads, which are dropped on any
        // nonzero status.
        this.owner.handleCharacteristic(characteristic);
        ConnectionCallback connectionCallback = this.owner.callback;
        BluetoothGatt bluetoothGatt = this.owner.gatt;
        BluetoothDevice bluetoothDevice = this.owner.device;
        BluetoothGattService bluetoothGattService = this.owner.service;
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        BluetoothGattService bluetoothGattService;
        BluetoothDevice bluetoothDevice;
        BluetoothGatt bluetoothGatt;
        ConnectionCallback connectionCallback;
        // Both UUID strings are lower-cased before being mapped through BleNames to readable
        // names.
        String devStates = "Device: " + gatt.getDevice().getName() + " Service: " + BleNames.serviceName(characteristic.getService().getUuid().toString().toLowerCase(Locale.getDefault())) + " Characteristic: " + BleNames.characteristicName(characteristic.getUuid().toString().toLowerCase(Locale.getDefault()));
        if (status == 0) {
            connectionCallback = this.owner.callback;
            bluetoothGatt = this.owner.gatt;
            bluetoothDevice = this.owner.device;
            bluetoothGattService = this.owner.service;
            return;
        }
        connectionCallback = this.owner.callback;
        bluetoothGatt = this.owner.gatt;
        bluetoothDevice = this.owner.device;
        bluetoothGattService = this.owner.service;
        new StringBuilder().append(devStates).append(" STATUS = ").append(status);
    }
}
