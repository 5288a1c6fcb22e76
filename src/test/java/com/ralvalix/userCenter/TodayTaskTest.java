package com.ralvalix.userCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.db.SportPlanDao;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The older version's daily tasks (User_Task's first tab): advice, diet and sport plans from the backend, the reminder times. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {

	/** The daily tasks tab: User_Task opened by its intent with num 0. */
	static FragmentActivity openTodayTask() {
		return Robolectric.buildActivity(User_Task.class, new Intent(RuntimeEnvironment.getApplication(), User_Task.class).putExtra("num", 0)).setup().get();
	}

	static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void adviceDietSportAndReminderTimesShown() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		BackendServer.giveAdvice(userId, "李医生", "每天少盐，按时测量");
		BackendServer.setDietPlan(userId, "控糖饮食", "燕麦,蔬菜", "甜食");
		BackendServer.setSportPlan(userId, "散步计划", new String[] { "散步", "30", "饭后1小时" }, new String[] { "太极", "20", "早上" });
		// today's blood sugar plan: before breakfast and before dinner, at the times the time editor keeps
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		int index = day == 1 ? 7 : day - 1;
		StringBuilder week = new StringBuilder();
		for (int i = 1; i <= 7; i++) {
			week.append(i == index ? "10001000" : "00000000");
		}
		AppState.selectedDeviceIndex = -1;
		java.util.Arrays.fill(AppState.sensorValues, 0);
		AppState.planType = "1";
		AppState.planBits = week.toString();
		AppState.scheduleType = "0";
		AppState.setBreakfastTime("07:10");
		AppState.setDinnerTime("18:20");
		AppState.doctorInfo = new AlarmScheduler(RuntimeEnvironment.getApplication());
		AppState.doctorInfo.scheduleAll();

		FragmentActivity activity = openTodayTask();
		TextView advice = activity.findViewById(R.id.task_advice_text);
		TestHost.await(() -> advice.getText().length() > 0 && "燕麦,蔬菜".equals(AppState.reportId) && AppState.pendingTempList.size() == 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.task_advice_layout).getVisibility());
		assertEquals("李医生:\n每天少盐，按时测量", advice.getText().toString());
		// the user scrolls to the diet row and taps it: the list is built again from what came in
		ListView list = activity.findViewById(R.id.task_list);
		list.setSelection(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(2 - list.getFirstVisiblePosition()), 2, 2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("07:10", row(list, 0, R.id.task_clock));
		assertEquals("开始您今日的控糖/降压之旅吧!", row(list, 0, R.id.task_text));
		assertEquals("18:20", row(list, 1, R.id.task_clock));
		assertEquals("李医生提醒您测量血糖", row(list, 1, R.id.task_text));
		assertEquals("饮食", row(list, 2, R.id.task_main));
		assertEquals("适宜：燕麦,蔬菜\n\n不宜：甜食", row(list, 2, R.id.task_text));
		assertEquals("散步,30分钟,饭后1小时\n太极,20分钟,早上\n", row(list, 3, R.id.task_text));
		// kept for the next opening: the plan row, then both sports
		assertEquals(3, SportPlanDao.listSportPlans().size());
	}

	@Test
	public void dietRowBuiltFromItsReply() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		BackendServer.setDietPlan(userId, "清淡饮食", "米粥", "油炸"); // no sport plan: its reply builds no list
		ListView list = openTodayTask().findViewById(R.id.task_list);
		TestHost.await(() -> "米粥".equals(AppState.reportId));
		assertEquals("适宜：米粥\n\n不宜：油炸", row(list, list.getAdapter().getCount() - 3, R.id.task_text)); // before the sport row and the footer
	}

	@Test
	public void theCurrentReminderIsTheFirstNotYetPast() {
		assertEquals("10:30", TodayTaskFragment.pickLaterTime("10:00", "10:30"));
		assertEquals("10:00", TodayTaskFragment.pickLaterTime("10:00", "10:00"));
		assertEquals("10:00", TodayTaskFragment.pickLaterTime("10:00", "09:30")); // past: not the reminder's time
		assertEquals(null, TodayTaskFragment.pickLaterTime("10:00", "--"));
	}
}
