/*
 * Closes PromptBox with the exit animation, then reports the refusal by calling onStop on its
 * static dialogCallback, if one is set.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 取消：关闭提示框
final class PromptBoxNoClick implements View.OnClickListener {
	final PromptBox box;

	PromptBoxNoClick(PromptBox box) {
		this.box = box;
	}

	@Override
	public final void onClick(View v) {
		box.finish();
		ActivityUtils.applyExitAnimation(box);
		if (PromptBox.dialogCallback != null) {
			PromptBox.dialogCallback.onStop();
		}
	}
}
