/*
 * Handles the reply to the plan list fetch. On a "200" result it rebuilds AppState.pendingBsList
 * from the returned items, refreshes the screen through reloadPlan with 1 and saves the list. On
 * failure or "600" it shows a toast and calls reloadPlan with 0. The database is closed at the end
 * whatever the result.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

final class PlanListHandler extends Handler {
	private User_BpPlan planActivity;

	PlanListHandler(User_BpPlan plan) {
		this.planActivity = plan;
	}

	@Override
	public final void handleMessage(Message msg) {
		// arg1 0 marks a failed request: show the failure toast, then reload with 0.
		if (msg.arg1 == 0) {
			Toast.makeText(planActivity.getActivity(),
					"获取数据失败，请重试", Toast.LENGTH_SHORT)
					.show();
			User_BpPlan.reloadPlan(planActivity, 0);
		} else {
			try {
				// "200" rebuilds the list and "600" means no data. Any other code does nothing
				// except close the database below.
				if (planActivity.fetchRequest.getResultMessage().equals("200")) {

					// The list is replaced, not appended, so indexes such as bpTimeout and
					// bsTimeout now point into the new order.
					AppState.pendingBsList = new ArrayList<BtbpPlan>();

					List<KeyValueStore> planList = planActivity.fetchRequest
							.getItems();

					// Each KeyValueStore item becomes one BtbpPlan with ten keys copied, kept in
					// server order.
					for (int i = 0; i < planList.size(); i++) {

						BtbpPlan modle = new BtbpPlan();

						KeyValueStore store = planList.get(i);

						modle.setKeyId(store.getValue("id"));

						modle.setUserType(store.getValue("userType"));

						modle.setHealthType(store.getValue("healthType"));

						modle.setPlanName(store.getValue("planName"));

						modle.setCurFlag(store.getValue("curFlag"));

						modle.setWeeks(store.getValue("weeks"));

						modle.setNowWeeks(store.getValue("nowWeeks"));

						modle.setPlanType(store.getValue("planType"));

						modle.setFlag(store.getValue("flag"));

						modle.setTimes(store.getValue("times"));

						AppState.pendingBsList.add(modle);
					}

					// reloadPlan with 1 runs before the new list is saved through saveLatest
					// together with its size.
					User_BpPlan.reloadPlan(planActivity, 1);

					planActivity.saveLatest(AppState.pendingBsList,
							AppState.pendingBsList.size());

				} else if (planActivity.fetchRequest.getResultMessage().equals("600")) {
					Toast.makeText(planActivity.getActivity(),
							"无数据", Toast.LENGTH_SHORT)
							.show();
					User_BpPlan.reloadPlan(planActivity, 0);
				}
			} catch (Exception e) {
				// Any exception, including a null result message, shows the failure toast but does
				// not call reloadPlan.
				e.printStackTrace();
				Toast.makeText(planActivity.getActivity(),
						"获取数据失败，请重试", Toast.LENGTH_SHORT)
						.show();
			}

		}

		// Reached on every path, whether the fetch worked or not.
		DatabaseManager manager = ScaleApplication.manager;
		DatabaseManager.closeDatabase();
	}

}
