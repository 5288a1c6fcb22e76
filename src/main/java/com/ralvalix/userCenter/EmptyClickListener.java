/*
 * A do-nothing click handler that the adapter sets on the expanded row's extra field.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

	EmptyClickListener(DrugAdapter adapter) {
	}

	public final void onClick(View v) {
	}
}
