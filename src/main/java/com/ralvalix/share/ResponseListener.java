package com.ralvalix.share;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * On completion it sends the raw response to the user-info handler as message 0, then starts the
 * avatar load. Cancel and error do nothing.
 */
final class ResponseListener implements IUiListener {
	ResponseListener(Share share) {
	}

	public final void onCancel() {
	}

	public final void onComplete(Object obj) {
		Message localMessage = new Message();
		localMessage.obj = obj;
		localMessage.what = 0;
		Share.getUserInfoHandler().sendMessage(localMessage);
		FigureLoader figureLoader = new FigureLoader(this, obj);
		figureLoader.start();
	}

	public final void onError(UiError compat2) {
	}
}
