/*
 * Opens the Warning_Maxweight screen from Scale_Warning. It first refreshes maxWeightValue from
 * the on-screen text and passes that as "maxweightPass", and the reply comes back under request
 * code 0.
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MaxWeightClickListener implements View.OnClickListener {
	private Scale_Warning owner;

	MaxWeightClickListener(Scale_Warning activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner, Warning_Maxweight.class);
		owner.maxWeightValue = owner.maxWeightText.getText().toString();
		Bundle b = new Bundle();
		b.putString("maxweightPass", owner.maxWeightValue);
		i.putExtras(b);
		owner.startActivityForResult(i, 0);
	}
}
