/*
 * Checks the rules behind blood-pressure levels and record loading without any screen. One test
 * runs calculateLevel over a table of systolic/diastolic pairs. The other uploads two records to
 * the test server, then pages and month-loads them through BpAdapter, and checks the values, the
 * levels, how many copies are stored locally and the order by time. Outcome collects each
 * asynchronous BpAdapter reply, and TestHost.await polls its done flag.
 */
package com.ralvalix.jkezt.health.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralvalix.account.LoginTest;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.BpDao;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BpRulesTest {

	/** What a BpCallback was told. */
	static final class Outcome implements BpCallback {
		/**
		 * The whole list passed to onSuccess; null until a success arrives.
		 */
		List<BpData> list;
		/**
		 * The single record passed to onSuccess alongside the list; in these tests it is the
		 * newest one.
		 */
		BpData first;
		CONNECTSTATE failure;
		boolean done;

		@Override
		public void onFailure(CONNECTSTATE state) {
			failure = state;
			// done is set after the result fields, so a poller that sees done also sees the
			// result.
			done = true;
		}

		@Override
		public void onSuccess(List<BpData> data, BpData bpData) {
			list = data;
			first = bpData;
			done = true;
		}
	}

	@Test
	public void levelsFollowTheBandsOfTheDial() {
		// 0 偏低, 1 理想, 2 正常, 3 轻度, 4 中度, 5 重度; both values in one band give that band
		int[][] cases = { { 85, 55, 0 }, { 79, 70, 0 }, { 110, 70, 1 }, { 130, 85, 2 }, { 150, 95, 3 }, { 170, 105, 4 },
				{ 181, 80, 5 }, { 130, 111, 5 },
				// values in different bands: the systolic band decides
				{ 125, 95, 2 }, { 150, 110, 5 }, { 100, 85, 1 }, { 180, 70, 4 } };
		for (int[] c : cases) {
			// The message names the pair, so a failing case shows which reading broke.
			assertEquals(c[0] + "/" + c[1], c[2], BpStatusCalculator.calculateLevel(c[0], c[1]));
		}
	}

	@Test
	public void recordsAreReadStoredOnceAndSortedByTime() throws Exception {
		TestHost.start();
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
		String userId = GlobalConfig.userProfile.getPassword();
		// The createtime here has no zero padding and carries milliseconds, so reading must parse
		// loose time formats.
		TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=150&pdp=95&pm=66&createtime=2026-3-5 9:05:7.000");
		TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=118&pdp=75&pm=70&createtime=2026-03-05 21:40:00");

		Outcome page = new Outcome();
		// Page 0 with a null third argument loads the newest records for the logged-in user.
		BpAdapter.loadPageList(RuntimeEnvironment.getApplication(), 0, null, page);
		TestHost.await(() -> page.done);
		assertEquals(2, page.list.size());
		BpData evening = page.first;
		assertEquals(118, evening.getPcp());
		assertEquals(75, evening.getPdp());
		assertEquals(70, evening.getPm());
		// 118/75 is level 1; the 150/95 record at index 1 is level 3.
		assertEquals(1, evening.getLevel());
		assertEquals("2026-03-05 21:40:00", evening.getMeasureTime());
		assertEquals(3, page.list.get(1).getLevel());
		// Both records are now stored locally, once each.
		assertEquals(2, new BpDao(RuntimeEnvironment.getApplication()).findAll().size());

		// the month holds nothing new: no record is stored twice, and its first one is still reported
		Outcome month = new Outcome();
		// The month bounds are unpadded like the upload time above; both records are already
		// stored, so the new-record list comes back empty.
		BpAdapter.loadMonthList(RuntimeEnvironment.getApplication(), "2026-4-1", "2026-03-1", month);
		TestHost.await(() -> month.done);
		assertEquals(0, month.list.size());
		assertNotNull(month.first);
		assertEquals(2, new BpDao(RuntimeEnvironment.getApplication()).findAll().size());

		// same day: the later time sorts first
		List<BpData> sorted = new ArrayList<BpData>(page.list);
		// Reversing first means the sort, not the input order, must put the evening record first.
		Collections.reverse(sorted);
		Collections.sort(sorted, new BpDataTimeComparator());
		assertEquals(118, sorted.get(0).getPcp());

		// past the last page
		Outcome more = new Outcome();
		BpAdapter.loadPageList(RuntimeEnvironment.getApplication(), 1, null, more);
		TestHost.await(() -> more.done);
		// Asking for page 1 when both records fit on page 0 is reported through onFailure with
		// CONNECT_600.
		assertEquals(CONNECTSTATE.CONNECT_600, more.failure);
	}
}
