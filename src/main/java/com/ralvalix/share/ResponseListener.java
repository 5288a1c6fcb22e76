/*
 * User-info callback. A completed response goes to the user-info handler as message 0 for the
 * nickname, and to a new FigureLoader thread for the avatar; cancel and error do nothing.
 */
package com.ralvalix.share;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ResponseListener implements IUiListener {
	ResponseListener(Share share) {
	}

	public final void onCancel() {
	}

	public final void onComplete(Object response) {
		Message msg = new Message();
		msg.obj = response;
		msg.what = 0;
		Share.getUserInfoHandler().sendMessage(msg);
		FigureLoader figureLoader = new FigureLoader(this, response);
		figureLoader.start();
	}

	public final void onError(UiError error) {
	}
}
