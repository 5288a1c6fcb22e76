/*
 * Checks the ECG library's rules by feeding hand-built packets through the static, stateful
 * EcgParser, writing files with EcgFileWriter and reading their bytes back, and probing pixels of
 * a report drawn by EcgReportRenderer. Each parser test calls initParser first. After that,
 * getEcgData and getLostCount hand out what has built up and report nothing more until new data
 * arrives.
 */
package com.meldafen.ecglib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.utils.EcgParser;
import com.meldafen.ecglib.utils.EcgRecordInfo;
import com.meldafen.ecglib.utils.EcgReportRenderer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The ECG library's rules: the device sample format, the .ecg file layout, the report's trace. */
@RunWith(RobolectricTestRunner.class)
public class EcgRulesTest {

	/** A packet: its number, then the samples (each lead's value per point) as little-endian int16. */
	static byte[] packet(int number, int... values) {
		// One number byte plus two bytes per value, so packet(255, 1, -2, 300) is 7 bytes, the
		// length passed with it to putEcgData.
		ByteBuffer b = ByteBuffer.allocate(1 + 2 * values.length).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) number);
		for (int v : values) {
			b.putShort((short) v);
		}
		return b.array();
	}

	@Test
	public void singleLeadSamplesAreDecodedInOrderAndLostPacketsCounted() {
		EcgParser.initParser(1);
		EcgParser.putEcgData(packet(255, 1, -2, 300), 7);
		EcgParser.putEcgData(packet(0, -32768, 32767), 5); // numbers wrap 255 -> 0
		EcgParser.putEcgData(packet(2, 9), 3);             // packet 1 lost
		short[] buf = new short[250];
		// All six values come out in arrival order across the wrap from 255 to 0; only the jump
		// from 0 to 2 counts as a loss.
		assertEquals(6, EcgParser.getEcgData(buf, 250));
		assertArrayEquals(new short[] {1, -2, 300, -32768, 32767, 9}, java.util.Arrays.copyOf(buf, 6));
		assertEquals(1, EcgParser.getLostCount());
		assertEquals("counted once", 0, EcgParser.getLostCount());
		assertEquals("taken once", 0, EcgParser.getEcgData(buf, 250));
	}

	@Test
	public void heartRateIsFromTheLastTwoRWavesAtLeastAFifthSecondApart() {
		EcgParser.initParser(1);
		// At 250 samples a second, beats 250 samples apart give 60 × 250 / 250 = 60 bpm, while
		// index 40 is only 30 samples after 10, short of the 50 samples that make a fifth of a
		// second.
		int[] trace = new int[500];
		trace[10] = 800;  // beat
		trace[40] = 800;  // 0.12 s later: too soon, not a beat
		trace[260] = 800; // 250 samples = 1 s after the first: 60 bpm
		trace[460] = 499; // below the threshold
		EcgParser.putEcgData(packet(0, trace), 1 + 2 * trace.length);
		assertEquals(60, EcgParser.getHeartRate());
		trace = new int[200];
		// Index 60 is overall sample 560, which is 300 samples after the beat at 260, so 60 × 250
		// / 300 = 50 bpm; the parser has to carry its sample count and last beat across packets.
		trace[60] = 600;  // 1.2 s after the last one, across packets: 50 bpm
		EcgParser.putEcgData(packet(1, trace), 1 + 2 * trace.length);
		assertEquals(50, EcgParser.getHeartRate());
	}

	@Test
	public void eightLeadPointsAreGivenLeadByLead() {
		EcgParser.initParser(3);
		EcgParser.putEcgData(packet(0, 10, 20, 30, 40, 50, 60, 70, 80, 11, 21, 31, 41, 51, 61, 71, 81), 33);
		short[] buf = new short[8 * 4];
		// Eight leads send two points in 16 values; with 4 slots per lead, lead L's points land at
		// buf[4L] and buf[4L + 1], and the count returned is points, not values.
		assertEquals(2, EcgParser.getEcgData(buf, 4));
		for (int lead = 0; lead < 8; lead++) {
			assertEquals(10 * (lead + 1), buf[4 * lead]);
			assertEquals(10 * (lead + 1) + 1, buf[4 * lead + 1]);
		}
	}

	@Test
	public void anEcgFileIsTheHeaderThenTheSamplesLittleEndian() throws Exception {
		new File(EcgFileWriter.ecgDirectory).mkdirs();
		short[] samples = new short[7500];
		samples[0] = -2;
		samples[7499] = 1000;
		EcgRecordInfo info = new EcgRecordInfo();
		info.sampleCount = 7500;
		info.duration = 30;
		assertTrue(EcgFileWriter.saveEcgFile(new short[][] {samples}, "one.ecg", info, 1));
		ByteBuffer f = ByteBuffer.wrap(Files.readAllBytes(new File(EcgFileWriter.ecgDirectory, "one.ecg").toPath())).order(ByteOrder.LITTLE_ENDIAN);
		// A 36-byte header, then two bytes per sample: 36 + 15000 bytes.
		assertEquals(36 + 2 * 7500, f.limit());
		assertArrayEquals(new byte[] {(byte) 0xEC, 1, 1, 1, 1, 10, 25}, java.util.Arrays.copyOf(f.array(), 7));
		assertEquals(250, f.getInt(7));
		assertEquals(7500, f.getInt(11));
		assertEquals(30, f.getInt(19));
		assertEquals("the record type given", 1, f.getInt(30));
		assertEquals((byte) 0xCE, f.get(35));
		assertEquals(-2, f.getShort(36));
		assertEquals(1000, f.getShort(36 + 2 * 7499));

		// four leads: I, II, V1, V5 of the eight interleaved point by point
		short[][] leads = new short[8][2500];
		for (int lead = 0; lead < 8; lead++) {
			leads[lead][1] = (short) (lead + 1);
		}
		info.leadCount = 4;
		assertTrue(EcgFileWriter.saveEcgFile(leads, "four.ecg", info, 4));
		f = ByteBuffer.wrap(Files.readAllBytes(new File(EcgFileWriter.ecgDirectory, "four.ecg").toPath())).order(ByteOrder.LITTLE_ENDIAN);
		// Four leads of 2500 samples are 10000 samples.
		assertEquals(36 + 2 * 10000, f.limit());
		assertEquals(4, f.getInt(30));
		for (int i = 0; i < 4; i++) {
			// Point 1 starts at sample 4 of the interleaved data; its values 1, 2, 7 and 8 are the
			// marks of leads 0, 1, 6 and 7.
			assertEquals(new int[] {1, 2, 7, 8}[i], f.getShort(36 + 2 * (4 + i)));
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theReportDrawsEachTenSecondRowOnTheGridAtTenMillimetresPerMillivolt() {
		short[][] rows = new short[3][2500];
		rows[1][1000] = 1000;
		HashMap<String, String> patient = new HashMap<>();
		patient.put("name", "张三");
		Bitmap report = EcgReportRenderer.createReportBitmap(rows, patient, new EcgAnalyzeResponse(), false);
		assertEquals(3508, report.getWidth());
		assertEquals(2479, report.getHeight());
		// The grid, 55 by 38 squares of 59.05512 px (5 × 11.811024), is centred on the page, so
		// left ≈ 129.98, and top, four squares below the grid's top edge, ≈ 353.68.
		float square = 59.05512f, left = (3508 - square * 55) / 2, top = (2479 - square * 38) / 2 + 4 * square;
		// Sample 1000 is drawn 1001 steps of 1.1811024 px after a 7 × 11.811024 px margin, giving
		// x ≈ 1394.9; the second row's baseline is 14 squares down, ≈ 1180.45.
		float x = left + 7 * 11.811024f + 1001 * 1.1811024f, baseline = top + 8 * square + 6 * square;
		// A rise of 1000 × 3.052 × 10 × 300 / 25.4 / 1000 ≈ 360.5 px puts the tip near y ≈ 820.
		float peak = baseline - 1000 * 3.052f * 10 * (300 / 25.4f) / 1000;
		assertTrue("the R wave's tip", dark(report, x, peak));
		assertTrue("the baseline", dark(report, x - 50, baseline));
		assertTrue("nothing in the next row at that time", !dark(report, x, peak + 8 * square));
		assertEquals(Color.WHITE, report.getPixel(5, 5));
	}

	/** A black trace pixel within 3 px of (x, y). */
	static boolean dark(Bitmap b, float x, float y) {
		// Scans the 7 by 7 block around the rounded point; a pixel with red, green and blue all
		// under 60 counts as dark.
		for (int dx = -3; dx <= 3; dx++) {
			for (int dy = -3; dy <= 3; dy++) {
				int c = b.getPixel(Math.round(x) + dx, Math.round(y) + dy);
				if (Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) {
					return true;
				}
			}
		}
		return false;
	}
}
