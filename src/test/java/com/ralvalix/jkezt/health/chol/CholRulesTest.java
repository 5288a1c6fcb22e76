/*
 * Pins the limits of the lipid level functions: CholAdapter.classify for total cholesterol, and
 * BpStatusCalculator for HDL, LDL, triglycerides and the ratio. Each pair of asserts sits on
 * either side of one limit, and where a zero reading is checked it gives 0.
 */
package com.ralvalix.jkezt.health.chol;

import static org.junit.Assert.assertEquals;

import com.ralvalix.jkezt.config.BpStatusCalculator;

import org.junit.Test;

/** The lipid level rules: 0 invalid, 1 normal, 2 low, 3 high. */
public class CholRulesTest {

	@Test
	public void totalCholesterolIsNormalFrom2_86To5_98() {
		// the limits are double constants: as floats, 2.86f falls just below and 5.98f just above
		assertEquals(0, CholAdapter.classify(0f));
		assertEquals(2, CholAdapter.classify(2.86f));
		assertEquals(1, CholAdapter.classify(2.87f));
		assertEquals(1, CholAdapter.classify(5.97f));
		assertEquals(3, CholAdapter.classify(5.98f));
	}

	@Test
	public void hdlIsLowBelow1_04AndLdlTriglyceridesAndRatioHighFromTheirLimits() {
		// Among the BpStatusCalculator functions checked, only HDL scores low below its limit;
		// LDL, triglycerides and the ratio turn high at theirs.
		assertEquals(0, BpStatusCalculator.getHdlStatus(0f));
		assertEquals(2, BpStatusCalculator.getHdlStatus(1.03f));
		assertEquals(1, BpStatusCalculator.getHdlStatus(1.04f));
		assertEquals(1, BpStatusCalculator.getLdlStatus(3.36f));
		assertEquals(3, BpStatusCalculator.getLdlStatus(3.37f));
		assertEquals(1, BpStatusCalculator.getTgStatus(1.69f));
		assertEquals(3, BpStatusCalculator.getTgStatus(1.70f));
		assertEquals(0, BpStatusCalculator.getTgStatus(0f));
		// 5 is still normal and 5.01 is high, so the ratio limit is exclusive: only values above 5
		// count as high.
		assertEquals(1, BpStatusCalculator.getApoplexyStatus(5f));
		assertEquals(3, BpStatusCalculator.getApoplexyStatus(5.01f));
	}
}
