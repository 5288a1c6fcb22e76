/*
 * Runs through the GATT characteristics passed in and acts on each one by its UUID. A match in a
 * fixed set turns on notifications through the shared bleManager. The fff2 characteristic is
 * stored as btbs.notifyCharacteristic, and "BT:9" is scheduled on it through
 * CloudBtbs.sendReadCommandDelayed with a 1000 ms delay and mode 4. Mode 4 is the value for which
 * SendCommandTask writes the command bytes straight to the characteristic. Each characteristic is
 * checked against both tests, so every matching one in the list is handled.
 */
package com.ralvalix.bloodglucose;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.app.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class CharacteristicDiscovery implements Runnable {
   private CloudBtbs btbs;
   private final List characteristics;

   CharacteristicDiscovery(CloudBtbs btbs, List characteristics) {
      this.btbs = btbs;
      this.characteristics = characteristics;
   }

   @Override
   public final void run() {
      Iterator iterator = this.characteristics.iterator();

      while(iterator.hasNext()) {
         BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)iterator.next();
         UUID uuid = characteristic.getUuid();
         String line = "uuid " + uuid;
         System.out.println(line);
         // UUID.toString yields lowercase hex, so the literals must stay lowercase for equals to
         // match.
         if(uuid.toString().equals("0000fff4-0000-1000-8000-00805f9b34fb") || uuid.toString().equals("00002a18-0000-1000-8000-00805f9b34fb") || uuid.toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb") || uuid.toString().equals("00002a18-0000-1000-8000-00805f9b34fb") || uuid.toString().equals("0000ff61-0000-1000-8000-00805f9b34fb") || uuid.toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
            ToastUtil.init();
            this.btbs.bleManager.setCharacteristicNotification(characteristic, true);
         }

         if(uuid.toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
            this.btbs.notifyCharacteristic = characteristic;
            CloudBtbs.sendReadCommandDelayed(this.btbs, this.btbs.notifyCharacteristic, "BT:9", 1000, 4);
         }
      }

   }
}
