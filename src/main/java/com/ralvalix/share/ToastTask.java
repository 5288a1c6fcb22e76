/*
 * Runnable that shows a short toast with a fixed context and message; PrefsHelper.showToast posts
 * it to the main handler so it runs on the UI thread.
 */
package com.ralvalix.share;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {
	private final Context context;
	private final String message;
	
	ToastTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
