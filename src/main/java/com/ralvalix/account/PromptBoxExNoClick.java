/*
 * Handles the No tap on PromptBoxEx: it finishes the box with the exit animation, then calls
 * onStop on the static dialogCallback when one is set.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 关闭提示框
final class PromptBoxExNoClick implements View.OnClickListener {
	final PromptBoxEx box;

	PromptBoxExNoClick(PromptBoxEx box) {
		this.box = box;
	}

	@Override
	public final void onClick(View v) {
		box.finish();
		ActivityUtils.applyExitAnimation(box);
		if (PromptBoxEx.dialogCallback != null) {
			PromptBoxEx.dialogCallback.onStop();
		}
	}
}
