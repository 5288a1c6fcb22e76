/*
 * Base activity that runs the discover-and-connect cycle with a Bluetooth client service over
 * broadcasts. startMeasuring starts the service and registers a MeasureReceiver, then sends a
 * measure request after a delay. Found devices come back through the receiver, which calls
 * selectDevice to record the device in GlobalConfig and broadcast it to the service. Connection,
 * data and error events are forwarded to the abstract callbacks that subclasses implement, and
 * onDestroy stops the service and unregisters the receiver.
 */
package com.ralvalix.jkezt.health.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothClientService;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothConfig;
import com.ralvalix.bluetoothUtil.DataPayload;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

public abstract class MeasureActivity extends Activity {
    BluetoothDevice selectedDevice;
    BluetoothDevice foundDevice;
    /**
     * Both handlers are created with the activity, so their delayed tasks run on the looper of the
     * thread that constructs it.
     */
    Handler delayHandler = new Handler();
    /**
     * Is 0 while searching and 1 once a device is chosen. MeasureReceiver ignores further found
     * devices while it is 1 and resets it to 0 on connect, error or disconnect.
     */
    int deviceSelected = 0;
    Handler timeoutHandler = new Handler();
    HealthMeasureType measureType;
    Runnable timeoutTask;

    /**
     * Guards postMeasureRequest, so requests are dropped before the receiver is registered and
     * after stopBluetoothService.
     */
    private boolean receiverRegistered = false;

    private BroadcastReceiver receiver = new MeasureReceiver(this);

    final void selectDevice(BluetoothDevice selectedDevice) {
        String name = selectedDevice.getName();
        String address = selectedDevice.getAddress();
        // Stored first because DataDispatchRunnable picks its parser from GlobalConfig.deviceName.
        // The pending discovery timeout is then cancelled so it does not restart scanning after a
        // device has been picked.
        GlobalConfig.deviceName = name;
        GlobalConfig.deviceAddress = address;
        timeoutHandler.removeCallbacks(timeoutTask);
        // prepareDevice runs before the device is stored and broadcast. Its return value is
        // stored.
        this.selectedDevice = prepareDevice(selectedDevice);
        // If prepareDevice returned null, nothing is broadcast.
        sendSelectedDevice();
    }

    /**
     * 10 秒后取消搜索并重新扫描
     */
    final void scheduleDiscoveryTimeout() {
        timeoutTask = new DiscoveryTimeoutRunnable(this);
        // Each call replaces timeoutTask, so only the most recently posted task can be cancelled
        // through the field.
        timeoutHandler.postDelayed(timeoutTask, 10000);
    }

    /**
     * 配对成功后，在此方法中提醒用户进行数据测量，可更改界面
     */
    protected abstract void onConnected(BluetoothDevice selectedDevice);

    /**
     * 连接成功后，设备已经断开连接
     */
    protected abstract void onDisconnected();

    /**
     * 连接失败
     */
    protected abstract void onConnectError();

    /**
     * 接收到测量数据
     */
    protected abstract void onDataReceived(Object data);

    /**
     * 选中设备后调用
     */
    protected abstract BluetoothDevice prepareDevice(BluetoothDevice selectedDevice);

    protected abstract void onMeasureStarted();

    /**
     * Registers the receiver before any request is posted, because postMeasureRequest checks
     * receiverRegistered.
     */
    protected final void startMeasuring(HealthMeasureType type, boolean isRetry) {
        startBluetoothService();
        this.measureType = type;
        // With empty values, no parser branch in DataDispatchRunnable matches until a new device
        // is selected.
        GlobalConfig.deviceName = "";
        GlobalConfig.deviceAddress = "";
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // A retry rescans after 1 second. A first start waits 2 seconds and then
        // StartMeasureRunnable sends the request.
        if (isRetry) {
            retryScan();
        } else {
            delayHandler.postDelayed(new StartMeasureRunnable(this), 2000);
        }
    }

    public final void setMeasureType(HealthMeasureType type) {
        this.measureType = type;
    }

    public final void retryScan() {
        // Uses a new Handler each time, so this posted task cannot be removed through delayHandler
        // or timeoutHandler.
        new Handler().postDelayed(new RetryScanRunnable(this), 1000);
    }

    @SuppressLint({"NewApi", "InlinedApi"})
    public final void startBluetoothService() {
        startService(new Intent(this, BluetoothClientService.class));
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_NOT_FOUND_DEVICE");
        filter.addAction("ACTION_ACTION_DISCOVERY_STARTED");
        filter.addAction("ACTION_FOUND_DEVICE");
        filter.addAction("ACTION_DATA_TO_BP");
        filter.addAction("ACTION_DATA_TO_BS");
        filter.addAction("ACTION_DATA_TO_SCALE");
        filter.addAction("ACTION_CONNECT_SUCCESS");
        filter.addAction("ACTION_CONNECT_ERROR");
        filter.addAction("ACTION_DISCONNECT");
        // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        receiverRegistered = true;
    }

    public final void stopBluetoothService() {
        try {
            // The flag is cleared first so later requests stop even if a following step throws.
            // Any exception, such as unregistering a receiver that was never registered, is caught
            // and ignored.
            receiverRegistered = false;
            timeoutHandler.removeCallbacks(timeoutTask);
            Intent stopIntent = new Intent("ACTION_STOP_SERVICE");
            sendBroadcast(stopIntent);
            unregisterReceiver(receiver);
            stopService(new Intent(this, BluetoothClientService.class));
        } catch (Exception e) {
            e.toString();
        }
    }

    public final void sendSelectedDevice() {
        new StringBuilder().append("BtConnect:").append(selectedDevice);
        // Nothing is sent until a device has been selected. The service receives the device in the
        // DEVICE extra, and this is also used to send the same device again after an error or
        // disconnect.
        if (selectedDevice != null) {
            Intent intent = new Intent("ACTION_SELECTED_DEVICE");
            intent.putExtra("DEVICE", selectedDevice);
            sendBroadcast(intent);
        }
    }

    public final void postMeasureRequest() {
        if (!receiverRegistered) {
            return;
        }
        // MeasureRequestRunnable sends the request half a second later.
        delayHandler.postDelayed(new MeasureRequestRunnable(this), 500);
    }

    @SuppressLint("NewApi")
    public final void sendTransmitData(byte[] data, String broadcastName) {
        // The payload goes through BluetoothConfig.setData. The broadcast only carries a new
        // DataPayload, with broadcastName as the extra key.
        BluetoothConfig.setData(data);
        DataPayload tb = new DataPayload();
        Intent intentService = new Intent("ACTION_DATA_TO_SERVICE");
        intentService.putExtra(broadcastName, tb);
        sendBroadcast(intentService);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when startBluetoothService was never called; the catch in stopBluetoothService
        // absorbs the unregister failure in that case.
        stopBluetoothService();
    }
}
