/*
 * Tracks a glucose meter's status frames, which start with bytes -2, 106, 117 and 90, using two
 * flags kept across calls. measuring is set when byte 5 is -69 and cleared when it is 5. reported
 * marks that a reading or the -18 notice has already been returned. A repeat while reported
 * returns null and drops the held result, so the next call starts with a fresh BtBsData.
 */
package com.ralvalix.measure;

import com.common.util.text.parse.DateParser;
import com.ralvalix.bloodglucose.BtBsData;
import com.ralvalix.bluetoothUtil.BluetoothBase;

public final class StatusFrameParser extends BluetoothBase {
	private BtBsData result = null;
	private DateParser converter = new DateParser();
	private boolean reported = false;
	private boolean measuring = false;
	
	public final BtBsData parseStatus(byte[] aValue) {
		if (this.result == null) {
			this.result = new BtBsData();
		}
		if ((-2 == aValue[0]) && (106 == aValue[1]) && (117 == aValue[2])
				&& (90 == aValue[3])) {
			if ((-18 == aValue[5]) && (-120 != aValue[6])) {
				// Repeated frames after a report yield no result
				if (reported) {
					this.result = null;
					return this.result;
				}
				reported = true;
				this.result.setStatus(8);
			}
			// The byte 5 checks are independent, so one frame can set several statuses, and the
			// last matching check wins.
			if (-86 == aValue[5]) {
				if (!measuring) {
					reported = false;
					this.result.setStatus(7);
				} else {
					if (reported) {
						this.result = null;
						return this.result;
					}
					reported = false;
					this.result.setStatus(6);
				}
			}
			if (-69 == aValue[5]) {
				measuring = true;
				reported = false;
				this.result.setStatus(6);
			}
			if (5 == aValue[5]) {
				measuring = false;
				this.result.setStatus(5);
			}
			if (4 == aValue[5]) {
				this.result.setStatus(4);
			}
			if (3 == aValue[5]) {
				this.result.setStatus(3);
			}
			if (2 == aValue[5]) {
				this.result.setStatus(2);
			}
			if (1 == aValue[5]) {
				this.result.setStatus(1);
			}
			// When byte 6 is -120, the reading is built from bytes 4 and 5 divided by 18. Byte 5
			// has already passed through the status checks above.
			if (-120 == aValue[6]) {				
				if (reported) {
					this.result = null;
					return this.result;
				}
				reported = true;
				
				this.result.setStatus(0);
				this.result.setCategory(2);
				this.result.setDeviceType(6);
				this.result.setConnectionType(1);
				this.result.setDataType(1);
				this.result.setDeviceCode("6@0");
				int xResult = DateParser.bytesToInt(aValue[4],
						aValue[5]);
				float xTmpValue = (float) (xResult / 18.0D);
				this.result.setValue(DateParser.parseFloat(DateParser.formatFloat(xTmpValue)));
			}
		}
		return this.result;
	}
}
