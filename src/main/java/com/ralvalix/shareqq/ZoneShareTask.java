/*
 * Runnable started by ZoneClickListener on a background thread; run passes the zone activity, the
 * prepared bundle and a new ZoneShareListener to zone.tencent.a.
 */
package com.ralvalix.shareqq;

import android.app.Activity;
import android.os.Bundle;

final class ZoneShareTask implements Runnable {
	private Share_QQZone zone ;
	private final Activity activity ;
	private final Bundle bundle ;
	
	ZoneShareTask(Share_QQZone zone, Activity activity, Bundle bundle) {
		this.zone = zone ;
		this.activity = activity ;
		this.bundle = bundle ;
	}
	
	@Override
	public final void run() {
		zone.tencent.a(activity, bundle, new ZoneShareListener(this));
	}
}
