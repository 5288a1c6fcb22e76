package com.ralvalix.jkezt.health.ua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralvalix.jkezt.bluetooth.MeterDataParser;
import com.ralvalix.jkezt.health.utils.BTUaData;

import org.junit.Test;

public class UaRulesTest {

	/** A BeneCheck frame: kind byte, then the value as mantissa m and exponent e (m x 10^(e-13) mmol/L), low byte first. */
	static byte[] frame(int kind, int m, int e) {
		return new byte[] { 0x24, (byte) kind, (byte) m, (byte) ((e << 4) | (m >> 8)), 0 };
	}

	@Test
	public void levelsFollowTheBandsOfTheDial() {
		// 0 无效 (negative), 1 偏低 below 0.18, 2 正常 from 0.18, 3 偏高 from 1.19
		float[][] cases = { { -0.1f, 0 }, { 0f, 1 }, { 0.17f, 1 }, { 0.18f, 2 }, { 0.42f, 2 }, { 1.18f, 2 }, { 1.19f, 3 }, { 2.5f, 3 } };
		for (float[] c : cases) {
			assertEquals("" + c[0], (int) c[1], UaApi.levelOf(c[0]));
		}
	}

	@Test
	public void theMeterParserReadsUricAcidFramesOnlyOncePerMeasurement() {
		MeterDataParser.resetResultSent();
		MeterDataParser parser = new MeterDataParser();
		// 0x51: uric acid; 456 x 10^-3 rounds to two decimals
		BTUaData data = parser.parseUa(frame(0x51, 456, 10));
		assertEquals(0, data.getMeasureType());
		assertEquals(0.46f, data.getValue(), 0);
		assertEquals("4@0", data.getDeviceModel());
		// a second reading of the same measurement is not reported again
		assertNull(parser.parseUa(frame(0x51, 42, 11)));

		// out of the strip's range 0.18..1.19: low 1, high 2; the value is not taken
		MeterDataParser.resetResultSent();
		assertEquals(1, parser.parseUa(frame(0x51, 17, 11)).getMeasureType());
		assertEquals(2, parser.parseUa(frame(0x51, 120, 11)).getMeasureType());
		assertEquals(0.46f, parser.parseUa(frame(0x51, 120, 11)).getValue(), 0);
		// glucose (0x41) and cholesterol (0x61) strips: state 3; a frame too short to decode: 100
		assertEquals(3, parser.parseUa(frame(0x41, 42, 11)).getMeasureType());
		assertEquals(3, parser.parseUa(frame(0x61, 42, 11)).getMeasureType());
		assertEquals(100, parser.parseUa(new byte[] { 0x51 }).getMeasureType());
		// after all that, one in-range reading is still reported
		assertEquals(0.42f, parser.parseUa(frame(0x51, 42, 11)).getValue(), 0);
	}
}
