/*
 * Decodes fixed-layout frames from a scale into one BtScaleData that is reused across calls, so
 * each frame adds or overwrites one field. A data frame has -84 at byte 0, 2 and -2 at bytes 1 and
 * 2, and -53 at byte 6. Byte 3 names the item and bytes 4–5 hold its value. A frame with 10 at
 * byte 3 and -52 at byte 6 sets result code 200 and marks the measurement finished.
 */
package com.ralvalix.jkezt.bluetooth;

import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class ScaleParser {
	/**
	 * Created on the first call and never replaced, so fields from earlier frames remain in later
	 * results.
	 */
	private BtScaleData scaleData;

	public final BtScaleData parseScaleFrame(byte[] frameBuffer) {
		int value = 0;
		if (this.scaleData == null) {
			this.scaleData = new BtScaleData();
			this.scaleData.setFinished(false);
		}
		// Cleared on every call, so finished is true only in the result of a frame that sets it. A
		// frame whose byte 0 is -84 must hold at least 7 bytes, or the checks throw.
		this.scaleData.setFinished(false);
		if ((frameBuffer[0] == -84) && (frameBuffer[6] == -53)) {
			if ((frameBuffer[1] == 2) && (frameBuffer[2] == -2)) {
				// frameBuffer[3] selects the measured item, frameBuffer[4..5] hold its value
				switch (frameBuffer[3]) {
				case 0:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					// Tenths: if bytesToInt yields 655, the weight becomes 65.5, and the other
					// decimal items scale the same way.
					this.scaleData.setWeight(NumberUtils.formatFloat((float) (value/10.0)));
					break;
				case 1:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					this.scaleData.setBodyFat(NumberUtils.formatFloat((float) (value/10.0)));
					break;
				case 2:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					this.scaleData.setBodyWater(NumberUtils.formatFloat((float) (value/10.0)));
					break;
				case 3:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					// Items 3, 9 and 10 are read but not stored.
					break;
				case 4:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					// Basal metabolism and age are stored as whole-number strings without scaling.
					this.scaleData.setBasalMetabolism(value + "");
					break;
				case 5:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					this.scaleData.setMuscle(NumberUtils.formatFloat((float) (value/10.0)));
					break;
				case 6:
					int AgeVale = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					this.scaleData.setAge(AgeVale + "");
					break;
				case 7:
					int heightValue = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					this.scaleData.setHeight(NumberUtils.formatFloat((float) (heightValue/10.0)));
					break;
				case 8:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					this.scaleData.setBoneMass(NumberUtils.formatFloat((float) (value/10.0)));
					break;
				case 9:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					break;
				case 10:
					value = NumberUtils.bytesToInt(frameBuffer[4],frameBuffer[5]);
					break;
				// Item -4 uses no value and only marks the measurement as finished.
				case -4:
					this.scaleData.setFinished(true);
					break;
				default:
					break;
				}

				this.scaleData.setResultCode(1);
				this.scaleData.setMeasureType(2);
				this.scaleData.setDeviceType(15);
				this.scaleData.setUploadState(1);
				this.scaleData.setSourceType(2);
				this.scaleData.setDeviceKey("15@0");
			}
		} else if ((frameBuffer[0] == -84) && (frameBuffer[3] == 10)
				&& (frameBuffer[6] == -52)) {
			this.scaleData.setResultCode(200);
			this.scaleData.setFinished(true);
		}
		return this.scaleData;
	}
}
