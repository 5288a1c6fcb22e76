/*
 * Checks that CommandParser builds the expected command bytes and decodes cuff-pressure, result
 * and error frames into BpValues. It also checks that StatusFrameParser turns a glucose frame into
 * a BtBsData reading and returns null when the same frame comes again.
 */
package com.ralvalix.measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralvalix.bloodglucose.BtBsData;
import com.ralvalix.bloodpressure.BpValues;

import org.junit.Test;

/** The old monitors' frame rules: commands with their sum byte, cuff pressure, result, error; a glucose value once. */
public class OldParsersTest {
	/**
	 * Casts each int to a byte, keeping its low eight bits, so frames can be written with values
	 * such as 0xFF.
	 */
	private static byte[] b(int... v) {
		byte[] out = new byte[v.length];
		for (int i = 0; i < v.length; i++) out[i] = (byte) v[i];
		return out;
	}

	@Test
	public void bloodPressureFrames() {
		// Each expected command ends in the low byte of the sum of the three bytes before it: 0x04
		// + 0xFF + 0xA0 = 0x1A3, giving 0xA3.
		assertArrayEquals(b(0x04, 0xFF, 0xA0, 0xA3), CommandParser.getStartCommand());
		assertArrayEquals(b(0x04, 0xFF, 0xA6, 0xA9), CommandParser.getStopCommand());
		CommandParser parser = new CommandParser();
		BpValues v = parser.parseFrame(b(0x06, 0xFF, 0xB7, 0x00, 0xC8, 0x00));
		assertEquals(1, v.getSportLevel());
		// The 200 expected here is 0xC8, the fifth byte of the frame.
		assertEquals(200, v.getMood());
		v = parser.parseFrame(b(0x08, 0xFF, 0xB8, 0x00, 125, 82, 71));
		assertEquals(2, v.getSportLevel());
		assertEquals(125, v.getSystolic());
		assertEquals(82, v.getDiastolic());
		assertEquals(71, v.getPulse());
		assertEquals("1@0", v.getRemark());
		v = parser.parseFrame(b(0x05, 0xFF, 0xB9, 0x02));
		assertEquals(3, v.getSportLevel());
		assertEquals(2, v.getMood());
	}

	@Test
	public void glucoseValueReportedOnce() {
		StatusFrameParser parser = new StatusFrameParser();
		// 108 mg/dL / 18 = 6.0 mmol/L
		BtBsData d = parser.parseStatus(b(0xFE, 0x6A, 0x75, 0x5A, 0x00, 0x6C, 0x88));
		assertEquals(0, d.getCount());
		assertEquals(6.0f, d.getRatio(), 0.001f);
		assertEquals("6@0", d.getLabel());
		// The same frame again yields null, so the parser keeps the last reading between calls.
		assertNull(parser.parseStatus(b(0xFE, 0x6A, 0x75, 0x5A, 0x00, 0x6C, 0x88)));
	}
}
