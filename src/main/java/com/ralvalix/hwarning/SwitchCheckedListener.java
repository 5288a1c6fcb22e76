/*
 * Reacts whenever the message checkbox changes. It records the new state as "1" or "0" in the box,
 * in AppState.sexCode and in the fragment's switchValue. It then sends a saveHealthSet request
 * with the user id, switch value and cell location, and SaveHandler handles the reply.
 */
package com.ralvalix.hwarning;

import android.widget.CompoundButton;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private HealthSettingFragment owner;

	SwitchCheckedListener(HealthSettingFragment f) {
		this.owner = f;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (!isChecked) {
			// Setting the box to the state it already has does not fire this listener again, so
			// this call does not loop.
			owner.checkBox.setChecked(false);
			AppState.setSexCode("0");
			owner.switchValue = "0";
		} else {
			owner.checkBox.setChecked(true);
			AppState.setSexCode("1");
			owner.switchValue = "1";
		}
		// send the new message switch state to the server
		owner.getActivity();
		owner.request = new ApiRequest();
		owner.request.setBaseUrl("http://" + AppState.appsHost
				+ AppState.serverPort + "/jkezapp/saveHealthSet");
		owner.request.setToken("success");
		owner.request.addParam("userid", AppState.accessToken);
		owner.request.addParam("messagesw", owner.switchValue);
		owner.request.addParam("lac", String.valueOf(owner.lac) + "");
		owner.request.addParam("cid", String.valueOf(owner.cid) + "");
		owner.request.execute();
		owner.request.handler = new SaveHandler(owner);
	}
}
