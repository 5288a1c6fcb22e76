package com.ralvalix.bloodglucose;

import static org.junit.Assert.assertEquals;

import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.RecordManager;
import com.ralvalix.db.BtbpRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older version's level rules: blood pressure levels 0-5 of a saved record, glucose ranges per meal slot. */
@RunWith(RobolectricTestRunner.class)
public class OldLevelRulesTest {

	@Test
	public void bloodPressureLevels() throws Exception {
		TestHost.start();
		AppState.bpDeviceManager = null;
		RecordManager manager = new RecordManager(RuntimeEnvironment.getApplication());
		// below 80/60, ideal, normal, mild, moderate, severe; a mixed pair falls back to the systolic band
		String[][] cases = { { "75", "65", "0" }, { "110", "70", "1" }, { "130", "85", "2" }, { "150", "95", "3" },
				{ "170", "105", "4" }, { "185", "70", "5" }, { "130", "70", "2" }, { "110", "95", "1" } };
		for (String[] c : cases) {
			BtbpRecord record = new BtbpRecord();
			record.setPcp(c[0]);
			record.setPdp(c[1]);
			record.setPm("70");
			record.setTime("2026年01月05日 09:30:00");
			record.setUpload("1");
			manager.addRecord(record);
			assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), record.getFlagValue());
		}
		assertEquals(8, AppState.bpDeviceManager.hour08to11.size());
	}

	@Test
	public void glucoseRangesPerSlot() {
		// slot 1 uses the fasting pair 4.4-8.0, 2 the after-meal pair 4.4-6.1, 4 the 3.9-6.1 pair; bounds are inside
		assertEquals(0, RecordPager.classifyRange(4.3f, 1));
		assertEquals(1, RecordPager.classifyRange(8.0f, 1));
		assertEquals(2, RecordPager.classifyRange(6.2f, 2));
		assertEquals(1, RecordPager.classifyRange(3.9f, 4));
		assertEquals(3, RecordPager.classifyRange(5.0f, 5));
	}
}
