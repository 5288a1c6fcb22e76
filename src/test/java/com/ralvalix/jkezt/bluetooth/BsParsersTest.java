package com.ralvalix.jkezt.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralvalix.jkezt.health.utils.BTBsData;

import org.junit.Test;

/** The frame rules of the blood sugar meters' parsers; the Fmd Blood Sugar meter's frames are FE 6A 75 5A A B C. */
public class BsParsersTest {

	static byte[] frame(int a, int b, int c) {
		return BpParsersTest.frame(0xFE, 0x6A, 0x75, 0x5A, a, b, c);
	}

	@Test
	public void stripDropAndCountdownAreTips() {
		BloodSugarAnalyzer parser = new BloodSugarAnalyzer();
		assertEquals(7, parser.parse(frame(0, 0xAA, 0)).getStatus());
		assertEquals(6, parser.parse(frame(0, 0xBB, 0)).getStatus());
		// waiting again while measuring is the drop tip once more
		assertEquals(6, parser.parse(frame(0, 0xAA, 0)).getStatus());
		for (int s = 5; s >= 1; s--) {
			assertEquals(s, parser.parse(frame(0, s, 0)).getStatus());
		}
	}

	@Test
	public void theResultIsMgPerDlOver18AndReportedOnce() {
		BloodSugarAnalyzer parser = new BloodSugarAnalyzer();
		BTBsData data = parser.parse(frame(0x01, 0x2C, 0x88));
		assertEquals(0, data.getStatus());
		assertEquals(16.7f, data.getValue(), 0);
		assertNull("a repeated result", parser.parse(frame(0x01, 0x2C, 0x88)));
		// a new strip starts the next measurement
		assertEquals(7, parser.parse(frame(0, 0xAA, 0)).getStatus());
		assertEquals(7.0f, parser.parse(frame(0, 126, 0x88)).getValue(), 0);
	}

	@Test
	public void aResultWhoseLowByteIsTheErrorCodeIsReported() {
		BloodSugarAnalyzer parser = new BloodSugarAnalyzer();
		BTBsData data = parser.parse(frame(0x00, 0xEE, 0x88)); // 238 mg/dL
		assertEquals(0, data.getStatus());
		assertEquals(13.2f, data.getValue(), 0);
	}

	@Test
	public void anErrorIsReportedOnce() {
		BloodSugarAnalyzer parser = new BloodSugarAnalyzer();
		assertEquals(8, parser.parse(frame(0, 0xEE, 0)).getStatus());
		assertNull(parser.parse(frame(0, 0xEE, 0)));
	}

	/** The BT-BGM meter's record stream: a data frame ahead of its header (e.g. after a reconnect) waits for the header. */
	@Test
	public void aBgmFrameBeforeTheHeaderWaitsForIt() {
		BpRecordParser parser = new BpRecordParser();
		assertEquals(10, parser.parseSugar(frame(0x10, 0x20, 0x30)).getState());
		assertEquals(2, parser.parseSugar(BpParsersTest.frame(0xFA, 0x5A, 0xF1, 0xF2)).getState());
	}

	/** A chunk shorter than a frame head is record data, not a frame. */
	@Test
	public void aShortBgmChunkIsRecordData() {
		BpRecordParser parser = new BpRecordParser();
		parser.parseSugar(BpParsersTest.frame(0xFA, 0x5A, 0xF1, 0xF2));
		assertEquals(10, parser.parseSugar(BpParsersTest.frame(0x10, 0x20)).getState());
	}

	/** The Carenovo meter's hex text: a packet cut inside its first three bytes waits for the rest. */
	@Test
	public void anAsciiPacketCutInsideItsHeadIsJoined() {
		AsciiGlucoseParser parser = new AsciiGlucoseParser();
		assertNull(parser.parse("AA091".getBytes()));
		assertEquals(1, parser.parse("000000000000000".getBytes()).getState());
	}
}
