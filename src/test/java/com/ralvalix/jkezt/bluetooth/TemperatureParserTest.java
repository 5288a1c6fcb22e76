/*
 * Tests the thermometer's ASCII frame parser and the fever-band levels from TptApi. The parse
 * helper turns a frame string into US-ASCII bytes for the parser. The first test checks which mode
 * a frame selects, the error messages chosen by the letters in an error frame, and that a frame
 * with the wrong lead character is refused.
 */
package com.ralvalix.jkezt.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralvalix.jkezt.health.temperature.TptApi;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The thermometer's frame rules and the temperature levels. */
public class TemperatureParserTest {

	/**
	 * Converts the frame text to US-ASCII bytes, the form the parser receives from the device.
	 */
	static BTTptData parse(TemperatureParser parser, String frame) {
		return parser.parse(frame.getBytes(StandardCharsets.US_ASCII));
	}

	@Test
	public void modeDecidesBodyOrSurfaceAndErrorLettersTheMessage() {
		TemperatureParser parser = new TemperatureParser();
		// The frames differ at their fourth character: '0' here gives type 1 and '1' gives type 2.
		BTTptData data = parse(parser, "^00036.5C\r");
		assertEquals(1, data.getType());
		assertEquals(HealthMeasureState.NOMAL, data.getState());
		assertEquals("13@0", data.getFacilityModel());
		assertEquals(13, data.getFactory());
		assertEquals(2, parse(parser, "^00125.0C\r").getType());

		// An error frame has letters where the value goes; "-b-o", "-b-i" and "-a-i" each choose a
		// different message.
		data = parse(parser, "^0000-b-oC\r");
		assertEquals(HealthMeasureState.ERROR, data.getState());
		assertEquals("目标温度低于32°C", data.getMessage());
		assertEquals("目标温度高于100°C", parse(parser, "^0011-b-iC\r").getMessage());
		assertEquals("环境温度高于40°C", parse(parser, "^0000-a-iC\r").getMessage());
		// A frame that starts with '#' instead of '^' gives null.
		assertNull(parse(parser, "#00036.5C\r"));
	}

	@Test
	public void levelsFollowTheFeverBands() {
		// 0 异常, 1 正常, 2 低烧, 3 中度发烧, 4 高烧, 5 重度高烧
		float[][] cases = { { 0f, 0 }, { 36.5f, 1 }, { 37.39f, 1 }, { 37.4f, 2 }, { 38f, 3 }, { 38.9f, 3 }, { 39f, 4 }, { 41f, 5 } };
		// Each pair holds the temperature and its expected level, which is stored as a float and
		// cast to int. The temperature also serves as the failure message.
		for (float[] c : cases) {
			assertEquals("" + c[0], (int) c[1], TptApi.getTemperatureLevel(c[0]));
		}
	}
}
