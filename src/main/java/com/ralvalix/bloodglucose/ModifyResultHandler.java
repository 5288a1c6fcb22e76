/*
 * Handles the reply to a record-modify upload. It stops the refresh indicator, sets saveFlag from
 * the network result and the server code, and passes that flag to uiHandler3.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;

final class ModifyResultHandler extends Handler {
	private CloudBtbs owner;

	ModifyResultHandler(CloudBtbs parent) {
		this.owner = parent;
	}

	@Override
	public final void handleMessage(Message msg) {
		CloudBtbs.clearRefreshing(owner, 0);
		owner.progressBar.setVisibility(View.GONE);
		
		if (msg.arg1 == 0) {
			Toast.makeText(owner, "网络连接失败", Toast.LENGTH_SHORT).show();
			owner.saveFlag=0;
		}
		else {
			try {
				// Code "200" sets saveFlag to 1 and "600" sets it to 0. Any other code leaves
				// saveFlag at its previous value.
				if (owner.uploader.getResultMessage().equals("200")) {
					Toast.makeText(owner, "数据修改成功", Toast.LENGTH_SHORT).show();
					owner.saveFlag=1;
				} else if(owner.uploader.getResultMessage().equals("600")) {
					Toast.makeText(owner, "数据修改失败", Toast.LENGTH_SHORT).show();
					owner.saveFlag=0;
				}
			} catch (Exception e) {
				String er=e.toString();
				ToastUtil.init();
				owner.saveFlag=0;
			}
		}
		// saveFlag is always forwarded to uiHandler3 (set by uploadMealType), whatever the outcome.
		Message reply= new Message();
		reply.arg1=owner.saveFlag;
		owner.uiHandler3.sendMessage(reply);
		
	}
}
