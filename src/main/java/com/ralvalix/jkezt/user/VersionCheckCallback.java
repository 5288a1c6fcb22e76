/*
 * Receives the outcome of a version check for VersionInfo. Both callbacks first dismiss its
 * progress dialog. They then either open CheckVersion for an update or continue with
 * nextAction.start(activity, false).
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.account.CheckVersion;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.net.VersionCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 类名：VersionCheckCallback.java
 */
final class VersionCheckCallback implements VersionCallback{
	final  VersionInfo versionInfo;
	VersionCheckCallback(VersionInfo v){
		versionInfo=v;
	}
	@Override
	public final void onVersionLoaded(VersionData versionModel) {
		versionInfo.dialogUtils.dismissProgress();
		// A missing flag is treated as "0", which counts as an update being available.
		if(null==versionModel.getLatestFlag()){
			versionModel.setLatestFlag("0");
		}
		if(!"1".equals(versionModel.getLatestFlag())){//有版本需要更新提示
			CheckVersion.start(versionInfo.getActivity(), versionModel);
		}else{
			versionInfo.nextAction.start(versionInfo.getActivity(), false);
		}
	}

	@Override
	public final void onConnectStateChanged(ConnectUtils.CONNECTSTATE state) {
		versionInfo.dialogUtils.dismissProgress();
		// Only CONNECT_600 continues to nextAction; every other state shows a failure toast and
		// stops there.
		if (ConnectUtils.CONNECTSTATE.CONNECT_600 == state) {
			Toast.makeText(versionInfo.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
			versionInfo.nextAction.start(versionInfo.getActivity(), false);
		} else {
			Toast.makeText(versionInfo.getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
		}
	}

}
