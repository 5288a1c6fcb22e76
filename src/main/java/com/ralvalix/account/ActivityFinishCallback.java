/*
 * Start/stop listener that finishes the activity held by its ActivityCloser when started; stopping
 * does nothing.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.callback.StartStopListener;

final class ActivityFinishCallback implements StartStopListener {
	
	final ActivityCloser owner;

	ActivityFinishCallback(ActivityCloser activityCloser) {
		super();
		this.owner = activityCloser;
	}

	@Override
	public final void onStart() {
		this.owner.activity.finish();
	}

	@Override
	public final void onStop() {
		
	}
}
