/*
 * Runs the app's Bluetooth LE link as a bound Android service, and reports every result as
 * broadcasts limited to the app's own package. scanLeDevice finds devices by advertised name, and
 * connect2 opens a GATT connection. connect2 also tags each connection in BleState.attributes with
 * a state chosen from the device name, and the gattCallback methods use that tag to route each
 * connection. The usual path is: connection, then service discovery, then choosing the notify and
 * write characteristics by UUID prefix, then enabling indications, then receiving data. Data from
 * one kind of connection goes to EcgParser; data from the others goes into a queue or out as a
 * broadcast. Time-sync bytes go into commandQueue, and the handler writes them one at a time, 300
 * ms apart, to the write characteristic of the connection stored in connectedAddress.
 */
package com.meldafen.ecglib.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.utils.EcgParser;
import com.meldafen.ecglib.utils.FileLogger;
import com.meldafen.ecglib.utils.PrefUtils;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BluetoothLeService extends Service {
    static final String TAG = "BluetoothLeService";

    /**
     * Session state of the service, separate from each BleConnection's own state. It moves from
     * STATE_IDLE to STATE_CONNECTED when an IDLE-tagged connection comes up, and to STATE_READY on
     * that connection's first notification. It returns to STATE_IDLE on that connection's
     * disconnect or on close2.
     */
    int connectionState = STATE_IDLE;
    private static final int STATE_IDLE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_READY = 3;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * Address of the connection that the handler's queued commands are written to; it is set
     * together with bluetoothGatt in onServicesDiscovered.
     */
    private String connectedAddress;
    private boolean connecting = false;
    private boolean notifyEnabled = false;
    /**
     * When true, scanning uses classic discovery and scanReceiver instead of the LE scanner;
     * initialize loads it from the "search_ble_type" preference.
     */
    boolean useClassicDiscovery = false;
    boolean connected = false;

    /**
     * One-byte GattCommand entries filled by sendTimeSync. The handler drains them, and they are
     * cleared whenever the session goes back to idle.
     */
    Queue commandQueue = new LinkedList<>();
    /**
     * One callback object is shared by every connection connect2 opens, so each method first looks
     * up that device's BleConnection by address to decide how to handle the event.
     */
    private final BluetoothGattCallback gattCallback =
            new BluetoothGattCallback() {

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt,
                        BluetoothGattCharacteristic characteristic) {
                    // The branch is chosen by the BleConnection tag that connect2 set, not by
                    // connectionState.
                    BleConnection bleConnection = BleState.attributes.get(gatt.getDevice().getAddress());
                    if (bleConnection != null && bleConnection.getState() == BleConnection.STATE_IDLE) {
                        // Only the first notification after a connect broadcasts
                        // ACTION_GATT_READED; later ones find STATE_READY already set.
                        if (connectionState != STATE_READY) {
                            broadcastAction(ACTION_GATT_READED, gatt.getDevice());
                        }
                        connectionState = STATE_READY;
                        EcgParser.putEcgData(characteristic.getValue(),characteristic.getValue().length);  //此方法是解读实时心电数据的
                    } else if (bleConnection != null && bleConnection.getState() == BleConnection.STATE_CONNECTED) {
                        // For connections tagged STATE_CONNECTED, the raw notification bytes are
                        // only queued in receivedData, with no broadcast.
                        receivedData.add(characteristic.getValue());
                    } else if (bleConnection != null && bleConnection.getState() == BleConnection.STATE_READY) {
                        // For connections tagged STATE_READY, each notification goes out at once
                        // as a data-available broadcast that carries the device and the raw bytes.
                        Intent intent = new Intent(
                                "com.meldafen.bluetooth.le.ACTION_DATA_AVAILABLE");
                        intent.putExtra("com.meldafen.DEVICE", gatt.getDevice());
                        intent.putExtra("com.meldafen.bluetooth.le.EXTRA_DATA",
                                characteristic.getValue());
                        sendAppBroadcast(intent);
                    }
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt,
                        BluetoothGattCharacteristic characteristic,
                        int status) {
                    super.onCharacteristicRead(gatt, characteristic, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt,
                        BluetoothGattCharacteristic characteristic, int status) {
                    BleConnection bleConnection = BleState.attributes.get(gatt.getDevice().getAddress());
                    // The write result is only logged, and only for STATE_CONNECTED connections; a
                    // byte at index 4 equal to 132 or 133 picks which log line is written.
                    if (status == BluetoothGatt.GATT_SUCCESS && bleConnection.getState() == BleConnection.STATE_CONNECTED) {
                        byte[] data = characteristic.getValue();
                        if (data != null && data.length > 0) {
                            if ((data[4] & 0xFF) == 132) {
                                Log.i(TAG, "enable param of request-> send success");
                            } else if ((data[4] & 0xFF) == 133) {
                                Log.d(TAG, "enable [ wave ] of request-> send success");
                            }
                        }
                    }
                }

                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    final String intentAction;
                    // On connect, the connection's timeout is restarted so that it covers service
                    // discovery instead of the connect attempt.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        BleConnection bleConnection = BleState.attributes.get(gatt.getDevice().getAddress());
                        if(bleConnection != null){
                            bleConnection.cancelTimeout();
                            bleConnection.startTimeout();
                        }
                        // If discovery cannot be started, the connection is torn down and removed
                        // from the map, and listeners get a disconnect broadcast instead of a
                        // connect.
                        if (!gatt.discoverServices()) {
                            disconnectDevice(gatt.getDevice());
                            if(bleConnection.getState() == BleConnection.STATE_IDLE){
                            }
                            intentAction = ACTION_GATT_DISCONNECTED;
                            broadcastAction(intentAction, gatt.getDevice());
                        } else {
                            // connected becomes true for any device, but the CONNECTED broadcast
                            // and the parser setup happen only for IDLE-tagged connections.
                            connected = true;
                            intentAction = ACTION_GATT_CONNECTED;
                            if (bleConnection.getState() == BleConnection.STATE_IDLE) {
                                connectionState = STATE_CONNECTED;
                                // defaultDeviceType was set by connect2 from the device name
                                // ("191" gives 1, "194" gives 3, "198" gives 5); any other value
                                // leaves the parser as it was.
                                if(AppState.defaultDeviceType == 1){
                                    EcgParser.initParser(1);
                                }else if(AppState.defaultDeviceType == 3){
                                    EcgParser.initParser(3);
                                }else if(AppState.defaultDeviceType == 5){
                                    EcgParser.initParser(5);
                                }
                                broadcastAction(intentAction, gatt.getDevice());
                            }
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // On disconnect, the pending-response flag and the timeout are cleared so
                        // that a late timeout does not act on a dead link.
                        BleConnection bleConnection = BleState.attributes.get(gatt.getDevice().getAddress());
                        if(bleConnection != null){
                            bleConnection.setWaitingForResponse(false);
                            bleConnection.cancelTimeout();
                        }
                        intentAction = ACTION_GATT_DISCONNECTED;
                        // Only the IDLE-tagged connection resets the session and drops queued
                        // commands; losing another device leaves the ECG session untouched.
                        if (bleConnection != null && bleConnection.getState() == BleConnection.STATE_IDLE) {
                            connectionState = STATE_IDLE;
                            commandQueue.clear();
                        }
                        // The disconnect broadcast goes out for every device, whatever its tag.
                        broadcastAction(intentAction, gatt.getDevice());
                    }
                    super.onConnectionStateChange(gatt, status, newState);

                }

                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    BleConnection bleConnection = BleState.attributes.get(gatt.getDevice().getAddress());
                    // Only STATE_CONNECTED connections chain descriptor writes, and the status
                    // argument is not checked.
                    if (bleConnection.getState() == BleConnection.STATE_CONNECTED) {
                        // Writing the notify descriptor finishes the first step. Android allows
                        // one outstanding GATT operation at a time, so the second descriptor
                        // write, on the write characteristic, is started only from this callback.
                        if (charNotifyUuid.equals(descriptor.getCharacteristic().getUuid())) {
                            Log.d(TAG, "CHARACTER_READ-> Notification Enabled");
                            BluetoothGattCharacteristic characteristic = bleConnection.getWriteCharacteristic();
                            enableNotification(
                                bleConnection.getGatt(),
                                characteristic,
                                true
                            );

                        } else if (charWriteUuid.equals(descriptor.getCharacteristic().getUuid())) {
                            Log.d(TAG, "CHARACTER_WRITE-> Notification Enabled");
                            // The write characteristic's descriptor finishing is the end of the
                            // chain, and it is reported with a broadcast.
                            broadcastAction("com.example.bluetooth.le.notification.success", gatt.getDevice());
                        }
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    Log.i("", "onServicesDiscovered...");
                    BleConnection bleConnection = BleState.attributes.get(gatt.getDevice().getAddress());
                    if(bleConnection != null){
                        if(bleConnection.getState() != BleConnection.STATE_READY){
                        }
                    }
                    if(bleConnection != null){
                        // Discovery has completed either way, so the connect timeout that was
                        // restarted in onConnectionStateChange is stopped here.
                        bleConnection.cancelTimeout();
                    }
                    // Status 0 is GATT_SUCCESS, so the inner check repeats the same test.
                    if (status == 0) {
                        BluetoothGattCharacteristic notifyCharacteristic = null;
                        BluetoothGattCharacteristic writeCharacteristic = null;
                        if(status == BluetoothGatt.GATT_SUCCESS){
                            List<BluetoothGattService> gattServices = gatt.getServices();
                            if(!gattServices.isEmpty()){
                                for (BluetoothGattService gattService : gattServices) {
                                    // UUID.toString yields lowercase hex, so the lowercase
                                    // prefixes such as "0000fff0" match without any case
                                    // conversion.
                                    String uuid = gattService.getUuid().toString();
                                    // The tag decides which service and characteristic prefixes
                                    // count. IDLE uses fff0 with write fff1 and notify fff4.
                                    // CONNECTED uses ffb0 with write ffb2 and notify ffb1. READY
                                    // uses ffe5, ffe0 or fff0.
                                    if(bleConnection.getState() == BleConnection.STATE_IDLE && uuid.startsWith("0000fff0")){
                                        List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                                        if(!characteristics.isEmpty()){
                                            for (BluetoothGattCharacteristic characteristic : characteristics) {
                                                String chUuid = characteristic.getUuid().toString();
                                                if(chUuid.startsWith("0000fff1")){
                                                    writeCharacteristic = characteristic;
                                                }else if(chUuid.startsWith("0000fff4")){
                                                    notifyCharacteristic = characteristic;
                                                }
                                            }
                                        }
                                    }else if(bleConnection.getState() == BleConnection.STATE_CONNECTED && uuid.startsWith("0000ffb0")){
                                        List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                                        if(!characteristics.isEmpty()){
                                            for (BluetoothGattCharacteristic characteristic : characteristics) {
                                                String chUuid = characteristic.getUuid().toString();
                                                if(chUuid.startsWith("0000ffb2")){
                                                    writeCharacteristic = characteristic;
                                                }else if(chUuid.startsWith("0000ffb1")){
                                                    notifyCharacteristic = characteristic;
                                                }
                                            }
                                        }
                                    }else if(bleConnection.getState() == BleConnection.STATE_READY &&
                                            (uuid.startsWith("0000ffe5") || uuid.startsWith("0000ffe0") || uuid.startsWith("0000fff0"))){
                                        List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                                        if(!characteristics.isEmpty()){
                                            for (BluetoothGattCharacteristic characteristic : characteristics) {
                                                String chUuid = characteristic.getUuid().toString();
                                                // In the READY branch, ffe4 and ffe9 always take the
                                                // slot, while fff2 and fff1 only fill an empty one.
                                                // For example, if fff1 is seen first and ffe4 later,
                                                // notify ends as ffe4; if ffe4 comes first, fff1 is
                                                // skipped.
                                                if(chUuid.startsWith("0000ffe4")){
                                                    notifyCharacteristic = characteristic;
                                                }else if(chUuid.startsWith("0000ffe9") || (chUuid.startsWith("0000fff2") && writeCharacteristic == null)){
                                                    writeCharacteristic = characteristic;
                                                }else if(chUuid.startsWith("0000fff1") && notifyCharacteristic == null){
                                                    notifyCharacteristic = characteristic;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Nothing is stored or enabled unless both characteristics were found; a
                        // device missing either one gets no further event from this method.
                        if(notifyCharacteristic != null && writeCharacteristic != null){
                            bleConnection.setNotifyCharacteristic(notifyCharacteristic);
                            bleConnection.setWriteCharacteristic(writeCharacteristic);
                            // The ECG link is the one the queued time-sync commands are written to.
                            if (bleConnection.getState() == BleConnection.STATE_IDLE) {
                                // Only the IDLE-tagged connection becomes the target that the
                                // command queue writes to.
                                bluetoothGatt = gatt;
                                connectedAddress = gatt.getDevice().getAddress();
                            }
                            // The SERVICES_DISCOVERED broadcast is sent only when the indication
                            // setup reports success. For STATE_CONNECTED connections, the
                            // descriptor write also starts the onDescriptorWrite chain.
                            if(enableIndications(bleConnection)){
                                broadcastActionWithState(ACTION_GATT_SERVICES_DISCOVERED, gatt.getDevice(), BluetoothGatt.GATT_SUCCESS);
                            }
                        }
                    }else{
                        // On a failed discovery the connection stays open, with no broadcast; only
                        // the timeout and the waiting flag are cleared.
                        if(bleConnection != null){
                            bleConnection.cancelTimeout();
                            bleConnection.setWaitingForResponse(false);
                        }
                    }
                }
            };

    /**
     * Bound clients run in the same process, so the binder only hands back this service instance.
     */
    private final IBinder binder = new LocalBinder(this);

    public static class LocalBinder extends Binder {
        final BluetoothLeService service;

        public LocalBinder(BluetoothLeService service) {
            this.service = service;
        }

        public BluetoothLeService getService() {
            return service;
        }
    }

    /**
     * Handler built with no Looper argument, so messages run on the thread that created the
     * service. Message 101 retries the connection, 102 drains commandQueue, and 103 starts a time
     * sync.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // If the session has not reached STATE_READY, everything is closed and a fresh
                // connect2 is made to AppState.userAccount.
                case 101:
                    if (connectionState != STATE_READY) {
                        FileLogger.writeLine("conn to ble timeout "+" mConnectionState="+connectionState);
                        close2();
                        connect2(AppState.userAccount);
                    }
                    break;
                case WHAT_COMMOND_WRITE:
                    // An empty queue or an idle session ends the drain and resets writeRetry, so
                    // the next batch starts with a fresh single retry.
                    if (commandQueue.isEmpty() || connectionState == STATE_IDLE) {
                        writeRetry = false;
                        return;
                    }
                    GattCommand poll = (GattCommand) commandQueue.poll();

                    if (poll == null) {
                        return;
                    }

                    // A command byte of -1 stamps lastWriteTime, and the success log later reports
                    // the time elapsed since that stamp.
                    if (poll.getCommand() == -1) {
                        lastWriteTime = System.currentTimeMillis();
                    }

                    String msgLog = "";
                    // The target is looked up each time, so a connection that was removed makes
                    // writeCharacteristic return false and count as a failure.
                    BleConnection ecgConnection = BleState.attributes.get(connectedAddress);
                    if (!writeCharacteristic(ecgConnection == null ? null : ecgConnection.getWriteCharacteristic(), new byte[]{poll.getCommand()})) {
                        // A first failure appends the failed command again at the tail, after any
                        // commands that were queued behind it, and sets writeRetry. A failure
                        // while writeRetry is set drops everything still queued.
                        if (writeRetry) {
                            msgLog = poll.getCommand() == -1
                                    ? "update ble time error send oxff false"
                                    : "update ble time error the command==" + poll.getCommand();
                            commandQueue.clear();
                            writeRetry = false;
                        } else {
                            commandQueue.add(poll);
                            writeRetry = true;
                            msgLog = "write error, the command==" + poll.getCommand();
                        }
                    } else {
                        // writeRetry is not reset on success, so after one failure any later
                        // failure in the same drain clears the rest of the queue.
                        msgLog = poll.isTimeUpdate()
                                ? "update ble time success the times use "
                                + (System.currentTimeMillis() - lastWriteTime)
                                : "write  commd success comm=" + poll.getCommand();
                    }
                    FileLogger.writeLine(msgLog);
                    // Each message sends one byte and schedules the next 300 ms later; a queue of
                    // eight commands therefore finishes about 2.4 s after the first message.
                    if (!commandQueue.isEmpty()) {
                        handler.sendEmptyMessageDelayed(WHAT_COMMOND_WRITE, 300);
                    }
                    break;
                case 103 :   //同步时间
                    // Builds the sync packet and starts the drain itself, so message 103 needs
                    // nothing queued beforehand.
                    sendTimeSync();
                    break;
                default:
                    break;
            }
        }
    };
    int reconnectCount = 0;

    /**
     * Filled by notifications from STATE_CONNECTED connections and created once per service
     * instance by the instance initializer.
     */
    LinkedBlockingQueue receivedData;
    {
        receivedData = new LinkedBlockingQueue();
    }


    /**
     * Same UUIDs as the ffb1 notify and ffb2 write prefixes matched in onServicesDiscovered, and
     * onDescriptorWrite compares against them to step through its chain.
     */
    public static final UUID charNotifyUuid = UUID.fromString(
            "0000FFB1-0000-1000-8000-00805f9b34fb");

    public static UUID charWriteUuid = UUID.fromString(
            "0000FFB2-0000-1000-8000-00805f9b34fb");

    public static final UUID serviceUuid = UUID.fromString(
            "0000FFB0-0000-1000-8000-00805f9b34fb");

    /**
     * Holds the same UUID string as clientConfigUuid; the descriptor lookups use clientConfigUuid.
     */
    public static final UUID descriptorUuid = UUID.fromString(
            "00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID deviceUuid = UUID.fromString(GattUuidNames.heartRateServiceUuid);
    public static final UUID clientConfigUuid = UUID.fromString(
            "00002902-0000-1000-8000-00805f9b34fb");

    private long statTime;
    private static final byte[] commandHeader = new byte[]{(byte) 0xAA, 0x55};

    /**
     * initialize registers scanReceiver with this filter, but the receiver acts only on
     * ACTION_FOUND.
     */
    private static IntentFilter createScanFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }


    public long getStartTime() {
        return this.statTime;
    }

    /**
     * Removes the device from BleState.attributes after closing its GATT, so a later connect2 for
     * that address builds a new connection instead of reusing the old one.
     */
    public void disconnectDevice(BluetoothDevice device) {
        if (bluetoothAdapter == null || device == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        BleConnection bleConnection = BleState.attributes.get(device.getAddress());
        if(bleConnection == null){
            return;
        }
        bleConnection.cancelTimeout();
        bleConnection.getGatt().disconnect();
        bleConnection.getGatt().close();
        BleState.attributes.remove(device.getAddress());
    }

    /**
     * Enables notifications both locally and on the device. The descriptor write finishes in
     * onDescriptorWrite, so no other GATT operation should be started until it does.
     */
    public void enableNotification(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, boolean enable) {
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor =
                characteristic.getDescriptor(BluetoothLeService.clientConfigUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    /**
     * Sends the device as a parcelable extra when one is given; a null device sends the action
     * alone.
     */
    public void broadcastAction(String action, BluetoothDevice device) {
        Intent intent = new Intent(action);
        if (device != null) {
            intent.putExtra("com.meldafen.DEVICE", device);
        }
        sendAppBroadcast(intent);
    }

    public void broadcastActionWithState(String action, BluetoothDevice device,int state) {
        Intent intent = new Intent(action);
        if (device != null) {
            intent.putExtra("com.meldafen.DEVICE", device);
        }
        intent.putExtra("com.meldafen.state",state);
        sendAppBroadcast(intent);
    }

    /**
     * setPackage limits delivery to receivers in this app's own package.
     */
    private void sendAppBroadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private boolean scanning = false;
    /**
     * Three scan paths: classic discovery when the preference is set, BluetoothLeScanner on API 23
     * and above, and the older startLeScan below that.
     */
    public void scanLeDevice(boolean isStart) {
        if (bluetoothAdapter == null) {
            return;
        }
        if (isStart) {
            scanning = true;
            if(useClassicDiscovery){
                bluetoothAdapter.startDiscovery();
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(scanCallback == null){
                        createScanCallback();
                    }
                    // The ScanCallback is created lazily, the first time a scan starts.
                    bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
                }else{
                    bluetoothAdapter.startLeScan(leScanCallback);
                }
            }
            // Stops scanning after a pre-defined scan period.
            scanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each start posts its own 30-second stop on scanHandler.
                    scanLeDevice(false);
                }
            }, 30000);
        } else {
            scanning = false;
            if (useClassicDiscovery){
                bluetoothAdapter.cancelDiscovery();
            } else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                }else{
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
            }
        }
    }

    long lastWriteTime;
    private static final int WHAT_COMMOND_WRITE = 102;
    /**
     * Receives classic-discovery results. Unlike the LE callbacks, it reports only names
     * containing "EL-" or "DL-".
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
            public void onReceive(Context context, Intent intent) {
            BluetoothDevice btDevice;
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                intent.getExtras();
                // The RSSI extra defaults to 0 when it is missing, and that value is still cached.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
                if(btDevice.getName() != null && !"".equals(btDevice.getName())){
                    if(btDevice.getName().contains("EL-") || btDevice.getName().contains("DL-") ){
                        Intent foundIntent = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
                        foundIntent.putExtra("device", btDevice);
                        foundIntent.putExtra("macaddress", btDevice.getAddress());
                        // AppState.cache maps each address to its latest RSSI, so later results
                        // for the same device overwrite earlier ones.
                        AppState.cache.put(btDevice.getAddress(), (int) rssi);
                        sendAppBroadcast(foundIntent);
                    }
                }
            }
        }
    };

    /**
     * Always writes through bluetoothGatt, the connection chosen in onServicesDiscovered. The
     * return value only tells whether the write was queued; the outcome arrives in
     * onCharacteristicWrite.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic,
            byte[] value) {
        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        characteristic.setValue(value);
        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Enables indications, not notifications, on the notify characteristic, and returns whether
     * the descriptor write was queued.
     */
    public boolean enableIndications(BleConnection bleConnection) {
        boolean bc = false;
        if (bleConnection.getWriteCharacteristic() != null) {
            bc = bleConnection.getGatt().setCharacteristicNotification(bleConnection.getNotifyCharacteristic(), true);
            if (bc) {
                BluetoothGattDescriptor descriptor = bleConnection.getNotifyCharacteristic().getDescriptor(
                        BluetoothLeService.clientConfigUuid);
                // When the notify characteristic has no client-config descriptor, the method
                // returns the setCharacteristicNotification result, so it can report true with no
                // descriptor write and no later onDescriptorWrite.
                if (descriptor != null) {
                    bc = descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    if (bc) {
                        return bleConnection.getGatt().writeDescriptor(descriptor);
                    }
                }
            }
        }
        return bc;
    }

    /**
     * Returns true once a connection attempt is started; whether it connected is reported later
     * through onConnectionStateChange broadcasts. getRemoteDevice throws on a malformed address
     * instead of returning null.
     */
    public boolean connect2(String address) {
        BluetoothDevice device = bluetoothAdapter == null ? null : bluetoothAdapter.getRemoteDevice(address);
        if (bluetoothAdapter == null || device == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        BleConnection bleConnection = BleState.attributes.get(device.getAddress());
        // A stored connection is reconnected through its existing GATT, and its tag from the first
        // connect is kept.
        if (bleConnection != null && device.getAddress().equals(bleConnection.getDevice().getAddress()) && bleConnection.getGatt() != null) {
            Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            if (bleConnection.getGatt().connect()) {
                bleConnection.startTimeout();
                return true;
            } else {
                bleConnection.setWaitingForResponse(false);
                broadcastAction(ACTION_GATT_DISCONNECTED, bleConnection.getDevice());
                return false;
            }
        }
        BluetoothDevice btDevice = bluetoothAdapter.getRemoteDevice(device.getAddress());
        if (btDevice == null) {
            broadcastAction(ACTION_GATT_DISCONNECTED, device);
            return false;
        }

        // Names matching no case below keep the service's own STATE_CONNECTING value as the
        // connection tag.
        int connect_state = STATE_CONNECTING;
        String name = device.getName();
        if (name != null && name.contains("ECG") ) {
            PrefUtils.saveString(this, "zrq_share.pref", "deviceMac", address);
            // The checks run in order, so a name containing both "198" and "191" sets type 5.
            if(name != null && name.contains("198")){
                AppState.defaultDeviceType = 5;
            }else if(name != null && name.contains("194")){
                AppState.defaultDeviceType = 3;
            }else if(name != null && name.contains("191")){
                AppState.defaultDeviceType = 1;
            }
        }else if("PC-60NW-1".equalsIgnoreCase(name)
                || "POD".equalsIgnoreCase(name) || "PC-68B".equalsIgnoreCase(name)){
            // These devices are tagged STATE_CONNECTED, which sends their discovery to the ffb0
            // service and their data to receivedData.
            connect_state = BleConnection.STATE_CONNECTED;
            PrefUtils.saveString(this,"zrq_share.pref","deviceMacPod",address);
        } else if (name != null && name.contains("WBP-02")) {
            // WBP-02 devices are tagged STATE_READY, so their data goes out as broadcasts.
            connect_state = BleConnection.STATE_READY;
            PrefUtils.saveString(this,"zrq_share.pref","deviceMacWbp",address);
        }
        bleConnection = new BleConnection();
        bleConnection.setDevice(device);
        bleConnection.setState(connect_state);
        // autoConnect false asks for a direct connection attempt instead of waiting in the
        // background for the device.
        bleConnection.setGatt(btDevice.connectGatt(this, false, gattCallback));
        bleConnection.startTimeout();
        // Stored only after the GATT is created, but callbacks look it up by address, so the map
        // entry is what ties events back to this connection.
        BleState.attributes.put(device.getAddress(), bleConnection);
        return true;
    }

    /**
     * Must succeed before scanning or connecting, since both return early while bluetoothAdapter
     * is null.
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        useClassicDiscovery = PrefUtils.getBoolean(BluetoothLeService.this,"zrq_share.pref", "search_ble_type", false);
        // Each successful call registers scanReceiver again.
        registerReceiver(scanReceiver, createScanFilter());
        return true;
    }

    Calendar calendar;
    /**
     * Broadcast actions sent to listeners; ACTION_GATT_READED marks the first ECG notification of
     * a session.
     */
    public static final String ACTION_GATT_CONNECTED =
            "com.zrq.ecg.ACTION_GATT_CONNECTED";

    public static final String ACTION_GATT_DISCONNECTED =
            "com.zrq.ecg.ACTION_GATT_DISCONNECTED";

    public static final String ACTION_GATT_SERVICES_DISCOVERED =
            "com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";

    public static final String ACTION_GATT_READED =
            "com.zrq.ecg.ACTION_GATT_READED";

    private Handler scanHandler = new Handler();

    /**
     * Closes every stored connection and empties the map that callbacks and connect2 use to find
     * connections.
     */
    public void disconnectAll(){
        if(BleState.attributes != null && BleState.attributes.size() > 0){
            for(Map.Entry<String, BleConnection> next : BleState.attributes.entrySet()) {
                next.getKey();
                BleConnection value = next.getValue();
                // A null entry ends the method at once, so the map is left as it is and is not
                // cleared.
                if(value == null){
                    return;
                }
                value.cancelTimeout();
                value.getGatt().disconnect();
                value.getGatt().close();
            }
            BleState.attributes.clear();
        }
    }

    /**
     * Disconnects and closes every stored connection, then resets the service-level session state
     * and queued commands. The bluetoothGatt teardown runs only when that field is set.
     */
    public void close2() {
        disconnectAll();
        connectionState = STATE_IDLE;
        connected = false;
        commandQueue.clear();
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        bluetoothGatt = null;
        connectedAddress = null;
        notifyEnabled = false;
    }

    /**
     * Queues eight one-byte commands: a start marker, year, month, day, hour, minute, second, and
     * a checksum.
     */
    public void sendTimeSync() {
        calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        // The time sent is 3 s ahead of now, which is more than the roughly 2.4 s the eight
        // commands take to drain at 300 ms each.
        calendar.setTimeInMillis(timeInMillis + 3000L);
        checksum = 0;
        // Year is stored as an offset from 2005, and Calendar months start at 0, so one is added.
        byte year = (byte) (calendar.get(Calendar.YEAR) - 2005);
        byte month = (byte) (calendar.get(Calendar.MONTH)+1);
        byte day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        byte hour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        byte minute = (byte) calendar.get(Calendar.MINUTE);
        byte second = (byte) calendar.get(Calendar.SECOND);
        // The sum is computed as an int and its low eight bits are sent. For example, bytes 10,
        // 12, 31, 23, 59 and 59 sum to 194, which the byte cast sends as 0xC2.
        checksum = year + month + day + hour + minute + second;
        commandQueue.add(new GattCommand(GattCommand.SYNC_START, true));
        commandQueue.add(new GattCommand(year));
        commandQueue.add(new GattCommand(month));
        commandQueue.add(new GattCommand(day));
        commandQueue.add(new GattCommand(hour));
        commandQueue.add(new GattCommand(minute));
        commandQueue.add(new GattCommand(second));
        commandQueue.add(new GattCommand((byte) checksum, true));
        handler.sendEmptyMessageDelayed(WHAT_COMMOND_WRITE, 300); //每300ms 都只发送一次时间同步包
    }

    private ScanCallback scanCallback = null;
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Accepts EL- and DL- names plus the listed oximeter and WBP-02 names; for each match it
     * caches the RSSI and broadcasts the device.
     */
    public void createScanCallback(){
        scanCallback = new ScanCallback() {

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Log.e("" , "Ble scanFailed"+errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                BluetoothDevice btDev = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btDev = result.getDevice();
                }

                if(btDev != null && btDev.getName() != null && !"".equals(btDev.getName())){
                    if(btDev.getName().contains("EL-") || btDev.getName().contains("DL-") ){
                        //发广播 出去 给 扫描界面
                        Intent foundIntent = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
                        foundIntent.putExtra("device", btDev);
                        foundIntent.putExtra("macaddress", btDev.getAddress());
                        AppState.cache.put(btDev.getAddress(), result.getRssi());
                        sendAppBroadcast(foundIntent);
                    }else if("PC-60NW-1".equalsIgnoreCase(btDev.getName())
                            || "POD".equalsIgnoreCase(btDev.getName()) || "PC-68B".equalsIgnoreCase(btDev.getName()) || "WBP-02".equalsIgnoreCase(btDev.getName())
                            || (btDev.getName() != null && btDev.getName().contains("WBP-02"))){
                        //发广播 出去 给 扫描界面
                        Intent foundIntent = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
                        foundIntent.putExtra("device", btDev);
                        foundIntent.putExtra("macaddress", btDev.getAddress());
                        AppState.cache.put(btDev.getAddress(), result.getRssi());
                        sendAppBroadcast(foundIntent);
                    }
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                // Batched results go through the same name filter one by one; a non-matching name
                // is skipped with continue.
                for (ScanResult result : results) {
                    BluetoothDevice btDev = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        btDev = result.getDevice();
                    }

                    Intent foundIntent = null;
                    if(btDev != null && btDev.getName() != null && !"".equals(btDev.getName())){
                        if(btDev.getName().contains("EL-") || btDev.getName().contains("DL-") ) {
                            //发广播 出去 给 扫描界面
                            foundIntent = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
                        }else if("PC-60NW-1".equalsIgnoreCase(btDev.getName())
                                || "POD".equalsIgnoreCase(btDev.getName()) || "PC-68B".equalsIgnoreCase(btDev.getName()) || "WBP-02".equalsIgnoreCase(btDev.getName())
                                || (btDev.getName() != null && btDev.getName().contains("WBP-02"))){
                            //发广播 出去 给 扫描界面
                            foundIntent = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
                        }else{
                            continue;
                        }

                        foundIntent.putExtra("device", btDev);
                        foundIntent.putExtra("macaddress", btDev.getAddress());
                        AppState.cache.put(btDev.getAddress(), result.getRssi());
                        sendAppBroadcast(foundIntent);
                    }
                }
            }
        };
    }
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Android calls onUnbind once all clients have unbound, so every connection and queued
        // command is dropped then.
        close2();
        return super.onUnbind(intent);
    }

    /**
     * Filled by sendTimeSync and read only while the checksum command is being built.
     */
    int checksum = 0;
    /**
     * Set after one failed write, so the next failure clears commandQueue instead of queueing the
     * command again.
     */
    boolean writeRetry = false;
    /**
     * Used below API 23 with the same name filter as the ScanCallback, and the RSSI comes straight
     * from the callback argument.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice btDevice, final int rssi,
                        byte[] scanRecord) {
                    if(btDevice.getName() != null && !"".equals(btDevice.getName())){
                        if(btDevice.getName().contains("EL-") || btDevice.getName().contains("DL-") ){
                            //发广播 出去 给 扫描界面
                            Intent foundIntent = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
                            foundIntent.putExtra("device", btDevice);
                            foundIntent.putExtra("macaddress", btDevice.getAddress());
                            AppState.cache.put(btDevice.getAddress(), rssi);
                            sendAppBroadcast(foundIntent);
                        }else if("PC-60NW-1".equalsIgnoreCase(btDevice.getName())
                                || "POD".equalsIgnoreCase(btDevice.getName()) || "PC-68B".equalsIgnoreCase(btDevice.getName()) || "WBP-02".equalsIgnoreCase(btDevice.getName())
                                || (btDevice.getName() != null && btDevice.getName().contains("WBP-02"))){
                            //发广播 出去 给 扫描界面
                            Intent foundIntent = new Intent("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
                            foundIntent.putExtra("device", btDevice);
                            foundIntent.putExtra("macaddress", btDevice.getAddress());
                            AppState.cache.put(btDevice.getAddress(), rssi);
                            sendAppBroadcast(foundIntent);
                        }
                    }
                }
            };
}
