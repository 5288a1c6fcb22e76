package com.meldafen.ecglib.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meldafen.ecglib.state.AppState;

/**
 * Reacts to the Bluetooth LE broadcasts. isConn becomes true only on ACTION_GATT_READED, so
 * acquisition waits for that event, not for the connect event.
 */
class EcgFragment$7 extends BroadcastReceiver {
    final EcgFragment this$0;

    EcgFragment$7(EcgFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("com.zrq.ecg.ACTION_GATT_CONNECTED".equals(action)) {
            this.this$0.initChart();
            this.this$0.init = 1;
            this.this$0.progressDialog.dismiss();
            this.this$0.ishow = true;
            if(this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
                this.this$0.popupWindow.dismiss();
            }

            this.this$0.mdevice = intent.getParcelableExtra("com.meldafen.DEVICE");
            Toast.makeText(this.this$0.getActivity(), "蓝牙已连接", 0).show();
        }
        else if("com.bleapi.BLEAPI_GATT_FOUNDDEVICE".equals(action)) {
            this.this$0.rl_ecg.setVisibility(0);
            this.this$0.rl_box.setVisibility(8);
            BluetoothDevice device = intent.getParcelableExtra("device");
            String macAddress = intent.getStringExtra("macaddress");
            // Connects automatically only to the device whose address equals AppState.userAccount,
            // and only while the service reports state 0. The macaddress extra must be non-null
            // here. Otherwise the device picker opens once, guarded by ishow.
            if(!this.this$0.isConn && macAddress.equals(AppState.userAccount) && (this.this$0.mBluetoothLeService.getConnectionState() == 0)) {
                this.this$0.mdevice = device;
                this.this$0.mBluetoothLeService.connect2(this.this$0.mdevice.getAddress());
            }
            else if(!this.this$0.isConn && !this.this$0.ishow && (this.this$0.popupWindow == null || !this.this$0.popupWindow.isShowing())) {
                this.this$0.openDevicesView();
                this.this$0.ishow = true;
            }

            // While the picker is open, every found device is added to its list.
            if(this.this$0.popupWindow != null && (this.this$0.popupWindow.isShowing())) {
                this.this$0.mLeDeviceListAdapter.addDevice(device);
            }
        }
        else if("com.zrq.ecg.ACTION_GATT_DISCONNECTED".equals(action)) {
            this.this$0.progressDialog.dismiss();
            Toast.makeText(this.this$0.getActivity(), "设备已断开", 0).show();
            this.this$0.isConn = false;
            this.this$0.isSave = false;
            // Reconnects to the remembered address; a null or empty account skips this.
            if(AppState.userAccount != null && !"".equals(AppState.userAccount)) {
                this.this$0.mBluetoothLeService.connect2(AppState.userAccount);
            }

            this.this$0.isConn = false;
            this.this$0.isSave = false;
            // An unfinished recording is dropped: saving stops and the start button comes back.
            this.this$0.eCGDynamicView.setSave(false);
            this.this$0.tx_cj_mins.setVisibility(8);
            this.this$0.btn_cj.setVisibility(0);
        }
        else if("com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            this.this$0.progressDialog.dismiss();
            Toast.makeText(this.this$0.getActivity(), "获取蓝牙服务成功", 0).show();
        }
        else if("com.zrq.ecg.ACTION_GATT_READED".equals(action)) {
            this.this$0.progressDialog.dismiss();
            this.this$0.isConn = true;
            this.this$0.init = 1;
            this.this$0.mdevice = intent.getParcelableExtra("com.meldafen.DEVICE");
            Toast.makeText(this.this$0.getActivity(), "连接成功开始读取心电数据", 0).show();
            if(this.this$0.popupWindow != null && this.this$0.popupWindow.isShowing()) {
                this.this$0.popupWindow.dismiss();
            }
        }
        else if("com.meldafen.bluetooth.le.ACTION_BA_BATTERY".equals(action)) {
            this.this$0.progressDialog.dismiss();
            intent.getIntExtra("com.meldafen.bluetooth.le.BATTERY_DATA", 0);
        }
    }
}
