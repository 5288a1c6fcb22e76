/*
 * Handles the confirm tap on the guardian-number screen. It reads the typed number from the
 * activity's edit box and rejects a non-empty number shorter than 3 characters. It also rejects a
 * number equal to the one already stored in the user session for the same slot (bp or sg, slots 1
 * to 3). It refuses to continue offline. Otherwise it returns the number to the calling screen,
 * finishes the activity, and then asks WarningSetManager to save it on the server, reporting
 * through SetNumberCallback. It works on the activity's contentEdit, warningData and sender fields
 * directly, creating sender on first use.
 */
package com.ralvalix.jkezt.health.warning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class SureClickListener implements View.OnClickListener {

	final WarningSetNumber activity;

	SureClickListener(WarningSetNumber activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String content = activity.contentEdit.getText().toString();
		// Input that NumberUtils.isEmpty reports empty skips the length check, so clearing a
		// number is allowed; "12" is rejected, "123" passes.
		if (!NumberUtils.isEmpty(content) && content.length() < 3) {
			Toast.makeText(activity, "请输入有效号码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the slot named by warningData's type is compared; an unchanged number stops here,
		// so nothing is returned or saved. A null stored number lets any input through.
		if (WARNINGSETTYPE.TYPE_BPNUM1 == activity.warningData.getType()) {
			if (GlobalConfig.userSession.bpWarnNumbers.getNumber1() != null
					&& GlobalConfig.userSession.bpWarnNumbers.getNumber1().equals(content)) {
				Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (WARNINGSETTYPE.TYPE_BPNUM2 == activity.warningData.getType()) {
			if (GlobalConfig.userSession.bpWarnNumbers.getNumber2() != null
					&& GlobalConfig.userSession.bpWarnNumbers.getNumber2().equals(content)) {
				Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (WARNINGSETTYPE.TYPE_BPNUM3 == activity.warningData.getType()) {
			if (GlobalConfig.userSession.bpWarnNumbers.getNumber3() != null
					&& GlobalConfig.userSession.bpWarnNumbers.getNumber3().equals(content)) {
				Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (WARNINGSETTYPE.TYPE_SGNUM1 == activity.warningData.getType()) {
			if (GlobalConfig.userSession.sgWarnNumbers.getNumber1() != null
					&& GlobalConfig.userSession.sgWarnNumbers.getNumber1().equals(content)) {
				Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (WARNINGSETTYPE.TYPE_SGNUM2 == activity.warningData.getType()) {
			if (GlobalConfig.userSession.sgWarnNumbers.getNumber2() != null
					&& GlobalConfig.userSession.sgWarnNumbers.getNumber2().equals(content)) {
				Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (WARNINGSETTYPE.TYPE_SGNUM3 == activity.warningData.getType()) {
			if (GlobalConfig.userSession.sgWarnNumbers.getNumber3() != null
					&& GlobalConfig.userSession.sgWarnNumbers.getNumber3().equals(content)) {
				Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
				return;
			}

		}
		// This check comes before setResult, so when offline the screen stays open and the caller
		// gets nothing.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}
		// The caller receives the raw text, so an empty entry reaches it as "" before the server
		// substitution below.
		Bundle bundle = new Bundle();
		bundle.putString(WarningSetNumber.dataKey, content);
		Intent intent = activity.getIntent();
		intent = intent.putExtras(bundle);
		// The request code read in onCreate is passed as the result code.
		activity.setResult(WarningSetNumber.requestCode, intent);
		// The server save below still runs after finish, using the finished activity as its
		// context.
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);

		// an empty number is sent to the server as "null"
		if (content != null && content.equals("")) {
			content = "null";
		}
		// The manager is kept on the activity, so later taps reuse it.
		if (activity.sender == null) {
			activity.sender = new WarningSetManager();
		}
		activity.sender.saveToServer(activity, content, null, activity.warningData.getType(), new SetNumberCallback(
				activity));
	}
}
