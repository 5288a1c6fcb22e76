package com.ralvalix.jkezt.health.bloodsugar;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blood sugar level rules: the text shown for a value in a meal slot, and the stored level. */
@RunWith(RobolectricTestRunner.class)
public class BsRulesTest {
	final Button badge = new Button(RuntimeEnvironment.getApplication());

	String text(int slot, float value) {
		return BsStateUtils.getStateText(slot, value, badge, 0);
	}

	@Test
	public void eachSlotHasItsNormalRangeWithTheLimitsIncluded() {
		// after a meal and at bedtime 4.4 .. 8.0
		for (int slot : new int[] { 1, 3 }) {
			assertEquals("偏低", text(slot, 4.3f));
			assertEquals("正常", text(slot, 4.4f));
			assertEquals("正常", text(slot, 8.0f));
			assertEquals("偏高", text(slot, 8.1f));
		}
		// before a meal 4.4 .. 6.1, early morning 3.9 .. 6.1
		assertEquals("偏低", text(2, 4.3f));
		assertEquals("正常", text(2, 6.1f));
		assertEquals("偏高", text(2, 6.2f));
		assertEquals("偏低", text(4, 3.8f));
		assertEquals("正常", text(4, 3.9f));
		assertEquals("偏高", text(4, 6.2f));
	}

	@Test
	public void noSlotOrAStartStateShowsTheSlotInsteadOfALevel() {
		assertEquals("请选择时间", text(0, 5.0f));
		assertEquals("餐前", BsStateUtils.getStateText(2, 9.0f, badge, 1));
	}

	@Test
	public void theStoredLevelFollowsTheSameRanges() {
		assertEquals(0, BsAdapter.classifyGlucose(4.3f, 1));
		assertEquals(1, BsAdapter.classifyGlucose(8.0f, 1));
		assertEquals(2, BsAdapter.classifyGlucose(6.2f, 2));
		assertEquals(1, BsAdapter.classifyGlucose(3.9f, 4));
		assertEquals(2, BsAdapter.classifyGlucose(8.1f, 3));
		// no slot: no level
		assertEquals(3, BsAdapter.classifyGlucose(5.0f, 0));
	}
}
