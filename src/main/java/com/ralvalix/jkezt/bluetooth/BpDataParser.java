/*
 * Turns raw blood pressure device frames into one reused BTBpData, choosing the frame kind by the
 * first byte. Each call updates and returns the same object. headerSeen lets only the first result
 * frame through; it is cleared by a measuring frame or an error frame.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class BpDataParser {
    private BTBpData bpData;

    private boolean headerSeen;

    public BpDataParser() {
        this.bpData = null;
        this.headerSeen = false;
    }

    public final BTBpData parse(byte[] values) {
        try {
            if (bpData == null) {
                bpData = new BTBpData();
            }
            byte firstByte = values[0];
            // result frame: systolic, diastolic and pulse
            if (28 == firstByte) {
                // A second result frame before any measuring or error frame returns null, so a
                // result is only reported once.
                if (headerSeen) {
                    return null;
                }
                headerSeen = true;
                // Each reading is built from two bytes by NumberUtils.bytesToInt. Pulse comes from
                // bytes 7 and 8, so bytes 5 and 6 are skipped.
                int bpSys = NumberUtils.bytesToInt(values[1], values[2]);
                int bpDia = NumberUtils.bytesToInt(values[3], values[4]);
                int bpPul = NumberUtils.bytesToInt(values[7], values[8]);
                bpData.setState(3);
                bpData.setSystolic(bpSys);
                bpData.setDiastolic(bpDia);
                bpData.setPulse(bpPul);
				bpData.setDataSource(2);
                bpData.setDeviceType(11);
                bpData.setMeasureMode(1);
                bpData.setUnitType(1);
                bpData.setDeviceCode("11@0");
            } else if (-1 == firstByte && -2 == values[1]) {
                // In a measuring frame, byte 3 read as unsigned (0–255) is the current value shown
                // while the device measures.
                int pul = values[3] & 0xFF;
                bpData.setState(1);
                bpData.setCurrentValue(pul);
                headerSeen = false;
            } else if (32 != firstByte) {
                bpData.setState(100);
            } else {
                int status = values[1] & 0xFF;
                bpData.setState(2);
                bpData.setErrorCode(status);
                headerSeen = false;
            }
        } catch (Exception e) {
            // A frame shorter than its kind needs throws an index exception that ends up here.
            // bpData was created before values were read, so this setState does not fail.
            bpData.setState(100);
        }
        return bpData;
    }
}
