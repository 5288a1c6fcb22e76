/*
 * Handles the reply to the sex update. arg1 of 0 means the request failed. A result message of
 * "200" saves the sex locally, while "600" or an exception shows the failure toast; any other
 * message shows nothing.
 */
package com.ralvalix.userSetting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SexUpdateHandler extends Handler {

	private SexSaveClickListener owner;
	SexUpdateHandler(SexSaveClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message message) {
		// Cleared first, so a new save is allowed whatever the outcome.
		owner.activity.submitting = 0;
		if (message.arg1==0) {
			Toast.makeText(owner.activity, "网络连接失败,请重新修改性别", Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (owner.activity.request.getResultMessage().equals("200")) {
					Toast.makeText(owner.activity, "性别修改成功", Toast.LENGTH_SHORT).show();
					owner.activity.saveSex();
				} else if (owner.activity.request.getResultMessage().equals("600")) {
					Toast.makeText(owner.activity, "网络连接失败,请重新修改性别", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				Toast.makeText(owner.activity, "网络连接失败,请重新修改性别", Toast.LENGTH_SHORT).show();

			}
		}

	}

}
