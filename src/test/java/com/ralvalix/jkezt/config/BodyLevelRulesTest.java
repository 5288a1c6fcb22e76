/*
 * Tests the BpStatusCalculator level functions at the bounds where their results change. Most of
 * them take the sex as 1 or 2 next to an age, but not in the same order everywhere:
 * getBodyFatLevel takes the age before the sex, while getProteinLevel and getBmrLevel take the sex
 * first.
 */
package com.ralvalix.jkezt.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The weight and body-fat levels, at the bounds the measure pages show. */
public class BodyLevelRulesTest {

	@Test
	public void bmiHasFiveLevels() {
		// 18.4 and 18.5 sit on either side of the first bound, so 18.5 already counts as level 2;
		// 24 opens level 3.
		assertEquals(1, BpStatusCalculator.getBmiLevel(18.4f));
		assertEquals(2, BpStatusCalculator.getBmiLevel(18.5f));
		assertEquals(2, BpStatusCalculator.getBmiLevel(23.9f));
		assertEquals(3, BpStatusCalculator.getBmiLevel(24f));
		assertEquals(4, BpStatusCalculator.getBmiLevel(27f));
		assertEquals(5, BpStatusCalculator.getBmiLevel(30f));
	}

	@Test
	public void bodyFatBoundsFollowSexAndAge() {
		// a man of 35: 15.1 / 20.1 / 25.1 / 30.1; a woman of 35: 20.1 / 25.1 / 30.1 / 35.1
		assertEquals(1, BpStatusCalculator.getBodyFatLevel(15f, 35, 1));
		// 15.1 lands in level 2, so each lower bound belongs to the level above it.
		assertEquals(2, BpStatusCalculator.getBodyFatLevel(15.1f, 35, 1));
		assertEquals(4, BpStatusCalculator.getBodyFatLevel(25.1f, 35, 1));
		assertEquals(5, BpStatusCalculator.getBodyFatLevel(30.1f, 35, 1));
		assertEquals(2, BpStatusCalculator.getBodyFatLevel(24f, 35, 2));
		// A girl of 12 at 13 percent is level 1, below her lowest bound.
		assertEquals(1, BpStatusCalculator.getBodyFatLevel(13f, 12, 2));
	}

	@Test
	public void threeLevelMeasuresUseTheirTables() {
		assertEquals(1, BpStatusCalculator.getBoneLevel(2.7f, 65, 1));
		assertEquals(2, BpStatusCalculator.getBoneLevel(3.0f, 65, 1));
		assertEquals(3, BpStatusCalculator.getBoneLevel(2.4f, 40, 2));
		assertEquals(2, BpStatusCalculator.getMuscleLevel(75f, 35, 1));
		assertEquals(1, BpStatusCalculator.getMuscleLevel(64f, 35, 2));
		assertEquals(3, BpStatusCalculator.getWaterLevel(68f, 25, 1));
		assertEquals(2, BpStatusCalculator.getWaterLevel(48f, 65, 2));
		// The argument order here is value, sex, age, unlike getBodyFatLevel.
		assertEquals(1, BpStatusCalculator.getProteinLevel(15.9f, 1, 40));
		assertEquals(2, BpStatusCalculator.getProteinLevel(15f, 1, 70));
		assertEquals(1, BpStatusCalculator.getVisFatLevel(7));
		assertEquals(2, BpStatusCalculator.getVisFatLevel(8));
		assertEquals(3, BpStatusCalculator.getVisFatLevel(14));
	}

	@Test
	public void bmrIsLowBelowTheAgeBandsStandard() {
		// At sex 1 and age 25, 1200 is low and 1210 is not, so the standard lies above 1200 and at
		// most 1210.
		assertEquals(1, BpStatusCalculator.getBmrLevel(1200, 1, 25));
		assertEquals(2, BpStatusCalculator.getBmrLevel(1210, 1, 25));
		assertEquals(1, BpStatusCalculator.getBmrLevel(1499, 2, 40));
		// 1010 counts as normal at age 80, which shows that older age bands have a lower standard.
		assertEquals(2, BpStatusCalculator.getBmrLevel(1010, 1, 80));
	}
}
