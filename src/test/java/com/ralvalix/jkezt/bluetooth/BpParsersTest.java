/*
 * Unit tests that feed raw byte frames to three blood-pressure parsers and check the status,
 * values and error code of the BTBpData each one returns. The frame helper builds the byte arrays,
 * and the other parser tests in this package reuse it through static imports. A parser instance
 * keeps state between calls, so the order of frames within a test matters.
 */
package com.ralvalix.jkezt.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralvalix.jkezt.health.utils.BTBpData;

import org.junit.Test;

/** The frame rules of the blood pressure monitors' parsers. */
public class BpParsersTest {

	/**
	 * Builds a byte array from ints by a narrowing cast that keeps only the low 8 bits, so 0xFD
	 * and 200 both become negative bytes, as a device would send them.
	 */
	static byte[] frame(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}

	static void assertResult(BTBpData data, int systolic, int diastolic, int pulse) {
		assertEquals(systolic, data.getSystolic());
		assertEquals(diastolic, data.getDiastolic());
		assertEquals(pulse, data.getPulse());
	}

	/**
	 * The same parser sees a result, a repeat of that result, a progress frame, a new result, an
	 * error frame and a two-byte frame.
	 */
	@Test
	public void bluetoothBpReportsEachResultOnceAndMapsItsErrors() {
		BpFrameParser parser = new BpFrameParser();
		BTBpData data = parser.parse(frame(0xFD, 0xFD, 0xFC, 200, 130, 72));
		assertEquals(3, data.getStatus());
		assertResult(data, 200, 130, 72);
		// An identical result frame right after the first gives null, so one result is reported
		// once.
		assertNull("a repeated result frame", parser.parse(frame(0xFD, 0xFD, 0xFC, 200, 130, 72)));
		assertEquals(1, parser.parse(frame(0xFD, 0xFD, 0xFB, 0, 90)).getStatus());
		// A progress frame came between, and the readings differ, so this result is reported
		// (status 3).
		assertEquals(3, parser.parse(frame(0xFD, 0xFD, 0xFC, 118, 76, 66)).getStatus());
		data = parser.parse(frame(0xFD, 0xFD, 0xFD, 11));
		assertEquals(2, data.getStatus());
		assertEquals(6, data.getErrorCode());
		// A frame of only two bytes gives status 100 instead of an exception.
		assertEquals(100, parser.parse(frame(0xFD, 0xFD)).getStatus());
	}

	@Test
	public void yuwellReadsLowByteFirst() {
		PressureFrameParser parser = new PressureFrameParser();
		assertEquals(1, parser.parsePressure(frame(0x1E, 90, 0, 0xFF, 0x07)).getStatus());
		// 0x2C then 0x01, read low byte first, is 0x012C = 300, which is the systolic value
		// expected.
		BTBpData data = parser.parsePressure(frame(0x1E, 0x2C, 0x01, 85, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 70, 0));
		assertEquals(2, data.getStatus());
		assertResult(data, 300, 85, 70);
		assertEquals(100, parser.parsePressure(frame(0x1F, 0, 0)).getStatus());
	}

	@Test
	public void fmdReadsPressureResultAndError() {
		// a first frame too short to read is an error reading, not a crash
		assertEquals(100, new BpPressureParser().parse(frame(0x06)).getStatus());
		BpPressureParser parser = new BpPressureParser();
		assertEquals(1, parser.parse(frame(0x06, 0xFF, 0xB7, 0, 150)).getStatus());
		BTBpData data = parser.parse(frame(0x08, 0xFF, 0xB8, 0, 135, 88, 80));
		assertEquals(2, data.getStatus());
		assertResult(data, 135, 88, 80);
		data = parser.parse(frame(0x05, 0xFF, 0xB9, 2));
		assertEquals(3, data.getStatus());
		assertEquals(2, data.getErrorCode());
	}
}
