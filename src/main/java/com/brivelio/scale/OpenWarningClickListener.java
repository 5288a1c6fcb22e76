/*
 * Starts the Scale_Warning activity from the detail screen when clicked, with no extras in the
 * intent.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.view.View;

import com.ralvalix.hwarning.Scale_Warning;

final class OpenWarningClickListener implements View.OnClickListener {
	private Scale_Detail detail;
	OpenWarningClickListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(detail, Scale_Warning.class);
        detail.startActivity(intent);
	}

}
