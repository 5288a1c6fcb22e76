package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BeforeHighestClick implements View.OnClickListener {
	private WarningFragment2 fragment;

	BeforeHighestClick(WarningFragment2 frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.b(), Warning_Before_max.class);
		// The field is refreshed from the visible text on each click, so the editor gets exactly
		// what the row shows.
		fragment.beforeHighestValue = fragment.beforeHighestText.getText().toString();
		Bundle data = new Bundle();
		data.putString("before_highestPass", fragment.beforeHighestValue);
		intent.putExtras(data);
		fragment.a(intent, 3);
	}

}
