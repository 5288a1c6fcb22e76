/*
 * Handles the Yes tap on PromptBoxEx: it finishes the box with the exit animation, then calls
 * onStart on the static dialogCallback when one is set.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class PromptBoxExYesClick implements View.OnClickListener {
	final PromptBoxEx box;

	PromptBoxExYesClick(PromptBoxEx box) {
		this.box = box;
	}

	@Override
	public final void onClick(View v) {
		box.finish();
		ActivityUtils.applyExitAnimation(box);
		if (PromptBoxEx.dialogCallback != null) {
			PromptBoxEx.dialogCallback.onStart();
		}
	}
}
