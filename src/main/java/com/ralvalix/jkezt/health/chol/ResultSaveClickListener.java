/*
 * Finishes CholTread and returns its rawList under EXTRA_CHOL_LIST with CholTread.resultCode, then
 * plays the exit animation.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

import java.io.Serializable;

final class ResultSaveClickListener implements View.OnClickListener {
	private final CholTread tread;

	ResultSaveClickListener(final CholTread parent) {
		this.tread = parent;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		// The cast throws ClassCastException unless the runtime type of rawList is Serializable.
		b.putSerializable(CholTread.EXTRA_CHOL_LIST,
				(Serializable) tread.rawList);
		tread.setResult(CholTread.resultCode,
				tread.getIntent().putExtras(b));
		tread.finish();
		ActivityUtils.applyExitAnimation(tread);
	}

}
