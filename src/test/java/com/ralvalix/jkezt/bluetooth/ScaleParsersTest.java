/*
 * Tests two scale parsers, each fed frames built with BpParsersTest.frame. The classic parser
 * turns each frame into a typed BtScaleData, and returns null for frames it does not take. The
 * body-fat parser gathers one measure per item frame into a single result and marks it complete
 * only on the end item. It then starts over with the next item.
 */
package com.ralvalix.jkezt.bluetooth;

import static com.ralvalix.jkezt.bluetooth.BpParsersTest.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvalix.jkezt.health.utils.BtScaleData;

import org.junit.Test;

/** The frame rules of the weight scale (classic "Fmd Human Scale") and the BLE body-fat scale ("SWAN"). */
public class ScaleParsersTest {

	@Test
	public void classicScaleFramesGiveTheirStatusAndWeight() {
		ClassicScaleParser parser = new ClassicScaleParser();
		// The weight bytes 0x02 0x8A make 0x028A = 650, expected back as "65.0": tenths of a
		// kilogram.
		BtScaleData weight = parser.parse(frame(0xCE, 0, 0, 0, 0x02, 0x8A));
		assertEquals(4, weight.getType());
		assertEquals("65.0", weight.getWeight());
		// The longer frame with head 0xCF gives type 1, and its weight 0x029E = 670 reads "67.0".
		BtScaleData full = parser.parse(frame(0xCF, 0, 0, 0, 0x02, 0x9E, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		assertEquals(1, full.getType());
		assertEquals("67.0", full.getWeight());
		assertEquals(2, parser.parse(frame(0xFD, 0x31)).getType());
		assertEquals(3, parser.parse(frame(0xFD, 0x33)).getType());
		// A weight frame one byte short gives null, not a partial reading.
		assertNull("a short weight frame", parser.parse(frame(0xCE, 0, 0, 0, 0x02)));
		assertNull(parser.parse(frame(0xAA, 0x31)));
	}

	@Test
	public void swanItemsGatherUntilTheEndItem() {
		ScaleParser parser = new ScaleParser();
		// Each item frame carries an item number in its fourth byte and a value in the next two.
		// Item 0, the weight, is 0x028F = 655, which becomes "65.5".
		BtScaleData data = parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 0, 0x02, 0x8F, 0xCB));
		assertFalse(data.isComplete());
		// The items that follow give 0x00EB = 235 (body fat 23.5), 0x0212 = 530 (water 53.0),
		// 0x05DC = 1500 (BMR), 0x01C2 = 450 (muscle 45.0) and 0x001C = 28 (bone 2.8).
		parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 1, 0x00, 0xEB, 0xCB));
		parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 2, 0x02, 0x12, 0xCB));
		parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 4, 0x05, 0xDC, 0xCB));
		parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 5, 0x01, 0xC2, 0xCB));
		parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 8, 0x00, 0x1C, 0xCB));
		// Item number 0xFC closes the set, so this is the first frame whose result is complete.
		data = parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 0xFC, 0, 0, 0xCB));
		assertTrue(data.isComplete());
		assertEquals(1, data.getType());
		assertEquals("65.5", data.getWeight());
		assertEquals("23.5", data.getBodyFat());
		assertEquals("53.0", data.getWater());
		assertEquals("1500", data.getBmr());
		assertEquals("45.0", data.getMuscle());
		assertEquals("2.8", data.getBone());
		// A new weight item after the end item begins a new set, so the result is incomplete
		// again.
		assertFalse("finished only right after the end item", parser.parseScaleFrame(frame(0xAC, 0x02, 0xFE, 0, 0x02, 0x8F, 0xCB)).isComplete());
		// A frame ending in 0xCC instead of 0xCB gives type 200, already complete.
		data = parser.parseScaleFrame(frame(0xAC, 0, 0, 0x0A, 0, 0, 0xCC));
		assertEquals(200, data.getType());
		assertTrue(data.isComplete());
	}
}
