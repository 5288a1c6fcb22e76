/*
 * Tests the lipid meter's text parser through the static CholesterolParser.dataReady flag, which
 * every instance shares. setUp clears that flag and sets the device type. feed then sends a report
 * in 20-byte packets, checks that no packet before the closing one sets the flag, and returns what
 * the closing packet parses to. Between two reports in one test, resetDataReady must be called
 * again, or feed's own check fails.
 */
package com.ralvalix.jkezt.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvalix.jkezt.health.utils.BTCholData;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The report rules of the CardioChek lipid meter's parser. */
public class CholParserTest {
	/**
	 * A new instance for each test, made in setUp.
	 */
	CholesterolParser parser;

	@Before
	public void setUp() {
		// dataReady is static and can still be true from an earlier test, so it is cleared before
		// each one.
		CholesterolParser.resetDataReady();
		parser = new CholesterolParser();
		// Without this device type the parser returns null and sets nothing, as the last test
		// shows.
		parser.setDeviceType("CardioChek");
	}

	/** Feeds the report in 20-byte packets (no line feed), then the 18-byte closing packet; returns the last parse. */
	BTCholData feed(String report) {
		byte[] body = report.getBytes(StandardCharsets.US_ASCII);
		// A 45-byte report, for example, goes out as packets of 20, 20 and 5 bytes; Math.min trims
		// the last one.
		for (int i = 0; i < body.length; i += 20) {
			parser.parseBytes(Arrays.copyOfRange(body, i, Math.min(body.length, i + 20)));
			assertFalse("no result before the closing packet", CholesterolParser.dataReady);
		}
		// Only this closing packet, with its LOT line, completes the report and sets dataReady.
		return parser.parseBytes("\"LOT 0001 ID:\"\n\nN\n".getBytes(StandardCharsets.US_ASCII));
	}

	@Test
	public void readsAnMmolReportOnceItIsClosed() {
		BTCholData data = feed("\r\"CHOL    :  5.18 mmol/L\"\r\"HDL CHOL:  1.30 mmol/L\"\r\"TRIG    :  1.50 mmol/L\"\r\"CALC LDL:  3.20 mmol/L\"\r\"TC/HDL  :  3.98\"");
		assertTrue(CholesterolParser.dataReady);
		assertEquals(5.18f, data.getTc(), 0.001f);
		assertEquals(1.30f, data.getHdl(), 0.001f);
		assertEquals(3.20f, data.getLdl(), 0.001f);
		assertEquals(1.50f, data.getTg(), 0.001f);
		assertEquals("result code 0: a good reading", 0, data.getMeasureType());
	}

	@Test
	public void convertsMgPerDlAndMarksOutOfRangeFields() {
		// 200 and 50 mg/dL are expected to give the same 5.18 and 1.30 mmol/L as the report in the
		// test above. The "---" LDL field leaves LDL at 0.
		BTCholData data = feed("\r\"CHOL    :  200 mg/dL\"\r\"HDL CHOL:   50 mg/dL\"\r\"TRIG    :  150 mg/dL\"\r\"CALC LDL:   ---     \"\r\"TC/HDL  :  4.00\"");
		assertEquals(5.18f, data.getTc(), 0.001f);
		assertEquals(1.30f, data.getHdl(), 0.001f);
		assertEquals(1.70f, data.getTg(), 0.001f);
		assertEquals("no calculated LDL", 0f, data.getLdl(), 0f);
		assertEquals(0, data.getMeasureType());

		CholesterolParser.resetDataReady(); // as the measuring base does after taking a result
		// Values marked with > or < are read as 0. The > on total cholesterol makes the result
		// code 5.
		data = feed("\r\"CHOL    :>10.36 mmol/L\"\r\"HDL CHOL:  1.30 mmol/L\"\r\"TRIG    :< 0.50 mmol/L\"\r\"CALC LDL:   ---     \"\r\"TC/HDL  :  ---\"");
		assertEquals("total cholesterol above range: result code 5", 5, data.getMeasureType());
		assertEquals(0f, data.getTc(), 0f);
		assertEquals(0f, data.getTg(), 0f);
	}

	@Test
	public void aShorterReportTakesNoValuesFromTheOneBefore() {
		feed("\r\"CHOL    :  5.18 mmol/L\"\r\"HDL CHOL:  1.30 mmol/L\"\r\"TRIG    :  1.50 mmol/L\"\r\"CALC LDL:  3.20 mmol/L\"\r\"TC/HDL  :  3.98\"");
		CholesterolParser.resetDataReady();
		// A report with only two fields: triglycerides and LDL must come out as 0, not as the 1.50
		// and 3.20 of the report before.
		BTCholData data = feed("\r\"CHOL    :  4.00 mmol/L\"\r\"HDL CHOL:  1.00 mmol/L\"");
		assertEquals(4.00f, data.getTc(), 0.001f);
		assertEquals("no triglycerides in this report", 0f, data.getTg(), 0f);
		assertEquals("no LDL in this report", 0f, data.getLdl(), 0f);
	}

	@Test
	public void parsesNothingForAnotherDevice() {
		// A parser whose device type was never set.
		CholesterolParser other = new CholesterolParser();
		assertNull(other.parseBytes("\"CHOL    :  5.18 mmol/L\"\n".getBytes(StandardCharsets.US_ASCII)));
		assertFalse(CholesterolParser.dataReady);
	}
}
