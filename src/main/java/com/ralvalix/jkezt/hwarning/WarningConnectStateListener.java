/*
 * Toggles one fail icon on SgFragment from an upload outcome. TYPE_BPUPLOAD drives uploadFailIcon,
 * and any other type drives smsFailIcon. A CONNECT_200 state hides the icon, while a CONNECT_600
 * state or onFailure shows it.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class WarningConnectStateListener implements WarningUploadListener {

    WarningConnectStateListener(SgFragment fragment, WARNINGSETTYPE type) {
        this.fragment = fragment;
        this.type = type;
    }

	@Override
	public void onResult(CONNECTSTATE state_OK) {
		// Any other state leaves the icon as it is. INVISIBLE keeps the icon's layout space,
		// unlike GONE.
		if (state_OK == CONNECTSTATE.CONNECT_200) {
			(WARNINGSETTYPE.TYPE_BPUPLOAD == type ? fragment.uploadFailIcon : fragment.smsFailIcon).setVisibility(View.INVISIBLE);
		} else if (state_OK == CONNECTSTATE.CONNECT_600) {
			(WARNINGSETTYPE.TYPE_BPUPLOAD == type ? fragment.uploadFailIcon : fragment.smsFailIcon).setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onFailure() {
		(WARNINGSETTYPE.TYPE_BPUPLOAD == type ? fragment.uploadFailIcon : fragment.smsFailIcon).setVisibility(View.VISIBLE);
	}
	

    final SgFragment fragment;
    final WARNINGSETTYPE type;
}
