package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.xmlparse.KeyValueStore;

/**
 * Handles the server reply to a plan on/off change; exceptions are logged without a user message.
 */
final class SwitchResultHandler extends Handler {
	private User_BpPlan planActivity;

	SwitchResultHandler(User_BpPlan plan) {
		this.planActivity = plan;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(planActivity.getActivity(),
					"网络连接失败", Toast.LENGTH_SHORT)
					.show();
		} else {
			try {

				if (planActivity.saveRequest.getResultMessage().equals("200")) {

					Toast.makeText(planActivity.getActivity(),
							"开关状态修改成功", Toast.LENGTH_SHORT)
							.show();

					String id = ((KeyValueStore) planActivity.saveRequest.getItems()
							.get(0)).getValue("id");

					ToastUtil.log();

					// Stores the new flag in the cached plan at bpTimeout (the current plan's index), which must be a
					// valid index into pendingBsList, then saves the whole list.
					((BtbpPlan) AppState.pendingBsList.get(
							AppState.bpTimeout)).setFlag(
							AppState.scheduleType);

					planActivity.saveLatest(AppState.pendingBsList,
							AppState.pendingBsList.size());
				} else if (planActivity.saveRequest.getResultMessage()
						.equals("600")) {

					Toast.makeText(planActivity.getActivity(),
							"网络连接失败,开关状态修改失败",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e("SwitchResultHandler", "plan switch reply not applied to cached plan", e);
			}

		}

	}

}
