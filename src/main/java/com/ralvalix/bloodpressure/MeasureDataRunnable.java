/*
 * Decodes one raw frame of bytes from the connected device and passes the parsed BpValues to
 * owner.onResultReceivedAlt. The parser is chosen by which of four fixed strings
 * AppState.lastSyncTime equals. Each parser is created on first use and kept in a field of owner,
 * so any state it holds carries over between frames. If no string matches, the frame is dropped
 * and nothing is reported. A null lastSyncTime throws NullPointerException.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.AppState;
import com.ralvalix.measure.BloodPressureParser;
import com.ralvalix.measure.CommandParser;
import com.ralvalix.measure.PressureDataHandler;
import com.ralvalix.measure.ProtocolParser;

final class MeasureDataRunnable implements Runnable {
    private CloudBtbp owner;
    private final byte[] data;

    MeasureDataRunnable(CloudBtbp activity, byte[] bytes) {
        this.owner = activity;
        this.data = bytes;
    }

    @Override
    public final void run() {
    	if (AppState.lastSyncTime.equals("Fmd Blood Pre")) {
    		if (owner.bpDevice1 == null) {
    			owner.bpDevice1 = new CommandParser();
    		}
    		BpValues bpValues = owner.bpDevice1.parseFrame(data);
    		owner.onResultReceivedAlt(bpValues);
    	} else if (AppState.lastSyncTime.equals("Yuwell BloodPressure")) {
    		if (owner.deviceHandler == null) {
    			owner.deviceHandler = new PressureDataHandler();
    		}
    		BpValues bpValues = owner.deviceHandler.parsePressure(data);
    		owner.onResultReceivedAlt(bpValues);
    	} else if (AppState.lastSyncTime.equals("BT-BPM V125")) {
    		if (owner.bpDevice2 == null) {
    			owner.bpDevice2 = new ProtocolParser();
    		}
    		BpValues bpValues = owner.bpDevice2.parseFrame(data);
    		owner.onResultReceivedAlt(bpValues);
    	} else if (AppState.lastSyncTime.equals("RBP1505010371")) {
    		if (owner.bpDevice3 == null) {
    			owner.bpDevice3 = new BloodPressureParser();
    		}
    		BpValues bpValues = owner.bpDevice3.parseFrame(data);
    		owner.onResultReceivedAlt(bpValues);
    	}
    }
}
