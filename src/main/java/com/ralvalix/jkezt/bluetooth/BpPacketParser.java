/*
 * Decodes blood pressure monitor packets that start with 0xAA, 0x80 into one reused BTBpData. The
 * state follows the command byte at index 5: 1 and 2 become states 1 and 2, 6 carries systolic,
 * diastolic and heart rate, and 7 carries an error. Packets with another header return the record
 * as the previous call left it. An exception, such as a packet too short for the indexes read,
 * sets state 10.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 *
 * 血压数据解析
 *
 */
public final class BpPacketParser extends BluetoothBase {

    /**
     * Kept across calls, so each packet only overwrites the fields its branch sets.
     */
    private BTBpData data = null;

    public final BTBpData parse(byte[] buffer) {
        try {
            if (data == null) {
                data = new BTBpData();
            }

            if (((byte) 0xAA == buffer[0]) && ((byte) 0x80 == buffer[1])) {

                if (((byte) 0x01 == buffer[5])) {
                    data.setState(1);

                } else if (((byte) 0x02 == buffer[5])) {
                    data.setState(2);

                } else if (((byte) 0x06 == buffer[5])) {
                    //检测结果

                    int hret_i = (NumberUtils.bytesToInt(buffer[13], buffer[14]));
                    // Read from a byte pair in the same way as systolic: diastolic from bytes 15
                    // and 16, and heart rate from bytes 17 and 18.
                    int lret_i = (NumberUtils.bytesToInt(buffer[15], buffer[16]));

                    int heart_i = (NumberUtils.bytesToInt(buffer[17], buffer[18]));

                    data.setState(0);

                    data.setSystolic(hret_i);
                    data.setDiastolic(lret_i);
                    data.setHeartRate(heart_i);
                    data.setDataSource(2);
                    data.setDeviceType(2);
                    data.setDeviceCount(1);
                    data.setBluetoothType(2);
                    data.setDeviceCode("2@0");

                    new StringBuilder("Hret:").append(hret_i);
                    new StringBuilder("Lret:").append(lret_i);
                    new StringBuilder("Heart:").append(heart_i);

                } else if (((byte) 0x07 == buffer[5])) {

                    data.setState(3);
                    // Error byte 6 maps 0x02, 0x04, 0x06 and 0x07 to codes 1 to 4, and any other
                    // value to 5.
                    if ((byte) 0x02 == buffer[6]) {
                        data.setErrorCode(1);
                    }
                    else if ((byte) 0x04 == buffer[6]) {
                        data.setErrorCode(2);
                    }
                    else if ((byte) 0x06 == buffer[6]) {
                        data.setErrorCode(3);
                    }
                    else if ((byte) 0x07 == buffer[6]) {
                        data.setErrorCode(4);
                    }
                    else {
                        data.setErrorCode(5);
                    }


                }
            }

        } catch (Exception e) {

            // State 10 marks a packet that could not be read, and fields from earlier packets stay
            // in place.
            data.setState(10);

        }

        return data;
    }
}
