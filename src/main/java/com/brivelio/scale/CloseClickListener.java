/*
 * Click handler that closes the trend activity it was given by calling its finish method.
 */
package com.brivelio.scale;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private BTfatScale_DetaTrend trend;

	CloseClickListener(final BTfatScale_DetaTrend trend) {
		this.trend = trend;
	}

	@Override
	public final void onClick(final View view) {
		this.trend.finish();
	}
}
