/*
 * Publish callback used by AuthRequester. On error or on completion it shows a failure or success
 * toast through PrefsHelper and then finishes the Share activity.
 */
package com.ralvalix.share;

import com.c.a.a.a_2;
import com.c.a.a.a.h;
import com.ralvalix.app.ToastUtil;

final class ShareCallback implements h {

	ShareCallback(AuthRequester requester) {
	}

	@Override
	public final void a(a_2 error) {
		String m = "onError---e = " + error.getMessage();
     	ToastUtil.init();
     	PrefsHelper.showToast(AuthRequester.context, "分享失败，请检查网络连接。出错信息：" + error.getMessage());
     	// Share.instance must be non-null here, so Share must have been created before the
     	// publish.
     	Share.instance.finish();
	}

	@Override
	public final void a(String str) {
		String m = "onComplete---str = " + str;
		ToastUtil.init();
		PrefsHelper.showToast(AuthRequester.context, "分享成功，去你绑定的腾讯微博看看吧！");
		 Share.instance.finish();
	}

}
