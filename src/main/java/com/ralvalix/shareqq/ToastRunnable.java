/*
 * Shows one short toast through the shared ToastHelper.toast, cancelling any toast still on screen
 * first so that new messages replace old ones rather than queue behind them.
 */
package com.ralvalix.shareqq;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	private final Activity activity ;
	private final String message ;
	
	ToastRunnable(Activity activity, String message) {
		this.activity = activity ;
		this.message = message ;
	}
	
	@Override
	public final void run() {
		if(ToastHelper.toast != null) {
			ToastHelper.toast.cancel() ;
			ToastHelper.toast = null ;
		}
		ToastHelper.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT) ;
		ToastHelper.toast.show() ;
	}
}
