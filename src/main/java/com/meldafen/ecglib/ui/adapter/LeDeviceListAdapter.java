/*
 * Backs a ListView of Bluetooth LE devices found by a scan. Devices come in through addDevice or
 * addAll and are read back by position. getView shows each one as name, address and signal
 * strength, and reuses row views through a ViewHolder kept in the view tag. The colour and rssi
 * text come from two shared static maps, BleState.attributes and AppState.cache, both keyed by
 * device address. They are read only when a row is drawn, so changes to those maps appear only
 * when the list redraws.
 */
package com.meldafen.ecglib.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.services.BleState;
import com.meldafen.ecglib.state.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeDeviceListAdapter extends BaseAdapter {
    /**
     * Raw list of BluetoothDevice in insertion order; row position i maps directly to index i.
     */
    private ArrayList mLeDevices;
    private LayoutInflater mInflater;
    private Context context;

    public LeDeviceListAdapter(Context context) {
        super();
        this.context = context;
        mLeDevices = new ArrayList<BluetoothDevice>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * contains uses BluetoothDevice.equals, which compares hardware addresses, so a device
     * reported again by a later scan result is ignored and causes no redraw.
     */
    public void addDevice(BluetoothDevice device) {
        if (!mLeDevices.contains(device)) {
            mLeDevices.add(device);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends every given device, duplicates included, and does not call notifyDataSetChanged.
     */
    public void addAll(List<BluetoothDevice> devices) {
        mLeDevices.addAll(devices);
    }

    public BluetoothDevice getDevice(int position) {
        return (BluetoothDevice) mLeDevices.get(position);
    }

    public void clear() {
        mLeDevices.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLeDevices.size();
    }

    @Override
    public Object getItem(int i) {
        return mLeDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // General ListView optimization code.
        ViewHolder viewHolder;
        // A null view means no recycled row is available; otherwise the holder saved in its tag
        // avoids repeating the three findViewById lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.listitem_device, null);
            viewHolder = new ViewHolder();
            viewHolder.deviceName = (TextView) view.findViewById(R.id.device_name);
            viewHolder.device_mac = (TextView) view.findViewById(R.id.device_mac);
            viewHolder.rssi = (TextView) view.findViewById(R.id.device_rssi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        BluetoothDevice device = (BluetoothDevice) mLeDevices.get(i);
        String color = "#333333";
        int black = Color.parseColor(color);
        if (device != null) {
            // devices present in this map are highlighted
            Map connections = BleState.attributes;
            // Any non-null value stored under the device's address in BleState.attributes turns
            // all three fields yellow. Otherwise they are reset to #333333, which recycled rows
            // need because they keep the previous row's colour.
            Object connection = connections.get(device.getAddress());
            if (connection != null) {
                viewHolder.deviceName.setTextColor(Color.YELLOW);
                viewHolder.rssi.setTextColor(Color.YELLOW);
                viewHolder.device_mac.setTextColor(Color.YELLOW);
            } else {
                viewHolder.deviceName.setTextColor(black);
                viewHolder.rssi.setTextColor(black);
                viewHolder.device_mac.setTextColor(black);
            }

            final String deviceName = device.getName();
            if (deviceName != null && deviceName.length() > 0)
                viewHolder.deviceName.setText(deviceName);
            else
                viewHolder.deviceName.setText("");
            Map rssiCache = AppState.cache;
            viewHolder.device_mac.setText("" + device.getAddress());
            // An address missing from AppState.cache shows as "rssi：null", since string
            // concatenation turns the null lookup into text.
            viewHolder.rssi.setText("rssi：" + rssiCache.get(device.getAddress()));
        } else {
            mLeDevices.remove(device);
        }
        return view;
    }

    static class ViewHolder {
        TextView deviceName;
        TextView device_mac;
        TextView rssi;
    }
}
