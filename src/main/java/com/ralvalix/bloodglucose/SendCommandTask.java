/*
 * Sends a command to the meter in one of two ways, chosen by mode.
 */
package com.ralvalix.bloodglucose;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.bluetoothUtil.AdapterHelper;
import com.ralvalix.measure.ProtocolParser;

final class SendCommandTask implements Runnable {
   private CloudBtbs btbs;
   private final BluetoothGattCharacteristic characteristic;
   private final String command;
   private final int mode;

   SendCommandTask(CloudBtbs btbs, int mode, BluetoothGattCharacteristic characteristic, String command) {
      this.btbs = btbs;
      this.mode = mode;
      this.characteristic = characteristic;
      this.command = command;
   }

   @Override
   public final void run() {
      // Makes sure btBgmParser exists; ParseDataTask also creates it when needed, so both share
      // one instance.
      if(this.btbs.btBgmParser == null) {
         this.btbs.btBgmParser = new ProtocolParser();
      }

      // Mode 4, as CharacteristicDiscovery passes, writes the command string's bytes to the given
      // characteristic.
      if(4 == this.mode) {
         ProtocolParser parser = this.btbs.btBgmParser;
         this.btbs.bleManager.writeCharacteristic(this.characteristic, this.command.getBytes());
      } else {
         ProtocolParser parser = this.btbs.btBgmParser;
         // Any other mode ignores the characteristic and command, sets "BT:0" on AdapterHelper and
         // calls sendData with "BSDATA".
         AdapterHelper.setData("BT:0".getBytes());
         this.btbs.sendData("BSDATA");
      }

   }
}
