package com.ralvalix.jkezt.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;

import org.junit.Test;

/** The pulse oximeter's frame rules and the SpO2 levels. */
public class Spo2ParserTest {

	@Test
	public void readingFramesCarryOxygenPulseAndProbeState() {
		Spo2Parser parser = new Spo2Parser();
		// pulse 300 = 0x012C, low byte first; status 0x40: probe off
		SPO2HData data = parser.parse(BpParsersTest.frame(0xAA, 0x55, 0x0F, 0x08, 0x01, 95, 0x2C, 0x01, 31, 0x40, 0x1F, 0));
		assertEquals("95", data.getSpo2h());
		assertEquals("300", data.getPulseRate());
		assertEquals("31", data.getPi());
		assertEquals("1", data.getProbeState());
		assertEquals("探头脱落，手指未插入！", Spo2Parser.getProbeError(data.getProbeState()));
		assertEquals("16@0", data.getFacilityModel());
		// another header leaves the reading as it was; a reset starts a new one
		assertSame(data, parser.parse(BpParsersTest.frame(0xAB, 0x55, 0x0F, 0x08, 0x01, 80, 60, 0, 20, 0, 0x1F, 0)));
		assertEquals("95", data.getSpo2h());
		Spo2Parser.requestReset(true);
		assertNotSame(data, parser.parse(BpParsersTest.frame(0xAA, 0x55, 0x0F, 0x08, 0x01, 97, 70, 0, 20, 0, 0x1F, 0)));
		assertEquals("null", Spo2Parser.getProbeError("0"));
	}

	@Test
	public void levelsAreNormalFrom94To99() {
		// 0 无结果, 1 正常, 2 偏低, 3 偏高
		float[][] cases = { { 0, 0 }, { 85, 2 }, { 93.9f, 2 }, { 94, 1 }, { 99, 1 }, { 100, 3 } };
		for (float[] c : cases) {
			assertEquals("" + c[0], (int) c[1], BpStatusCalculator.getSpo2hLevel(c[0]));
		}
	}
}
