/*
 * Receives the zone share's outcome but ignores all three callbacks, so cancel, success and
 * failure give the user no feedback.
 */
package com.ralvalix.shareqq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ZoneShareListener implements IUiListener {
	ZoneShareListener(ZoneShareTask task) {
		
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onComplete(Object response) {
	}

	@Override
	public final void onError(UiError e) {
	}
	
}
