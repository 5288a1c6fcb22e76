/*
 * Handles the save tap on the address screen: when a network is available it joins the nation,
 * province, city and county fields with '#' and returns that string to the caller as the activity
 * result under UserBirthAddr.KEY_ADDR. It then closes the screen with its exit animation and calls
 * UserBirthAddr.uploadAddress.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;

/**
 * 类名：AddressClickListener.java
 */
final class AddressClickListener implements View.OnClickListener {
	final UserBirthAddr addrActivity;

	AddressClickListener(UserBirthAddr activity) {
		addrActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		boolean flag = false;
		// 必须连接网络
		if (NetworkUtils.isNetworkAvailable(addrActivity)) {
			flag = true;
		} else {
			Toast.makeText(addrActivity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			// Without a network nothing is returned and the activity stays open, so the user can
			// retry.
			return;
		}
		// 开始提交请求
		if (flag) {
			// 开始提交数据
			String nation = addrActivity.nationEdit.getText().toString();
			String province = addrActivity.provinceEdit.getText().toString();
			String city = addrActivity.cityEdit.getText().toString();
			String county = addrActivity.countyEdit.getText().toString();
			// Empty fields keep their separators, e.g. "CN", "GD", "", "" gives "CN#GD##".
			String address = nation + "#" + province + "#" + city + "#"
					+ county;
			Bundle bundle = new Bundle();
			bundle.putString(UserBirthAddr.KEY_ADDR, address);
			// The result is set before finish, and uploadAddress receives the same joined string.
			addrActivity.setResult(UserBirthAddr.RESULT_ADDR, addrActivity.getIntent().putExtras(bundle));
			addrActivity.finish();
			ActivityUtils.applyExitAnimation(addrActivity);
			try {
				UserBirthAddr.uploadAddress(addrActivity, address);
			} catch (UnsupportedEncodingException e) {
				// An encoding failure in the upload is only logged; the caller already has the
				// result by this point.
				e.printStackTrace();
			}
		}
	}

}
