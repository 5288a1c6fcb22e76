/*
 * Opens the Warning_Minweight screen from Scale_Warning. It first refreshes minWeightValue from
 * the on-screen text and passes that as "minweightPass", and the reply comes back under request
 * code 1.
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MinWeightClickListener implements View.OnClickListener {
	private Scale_Warning owner;

	MinWeightClickListener(Scale_Warning activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner, Warning_Minweight.class);
		owner.minWeightValue = owner.minWeightText.getText().toString();
		Bundle b = new Bundle();
		b.putString("minweightPass", owner.minWeightValue);
		i.putExtras(b);
		owner.startActivityForResult(i, 1);
	}
}
