/*
 * Finishes PromptBox with the exit animation, then calls onStart on the static dialogCallback. A
 * null callback just closes the box.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 确定：关闭提示框后通知调用者
final class PromptBoxYesClick implements View.OnClickListener {
	final PromptBox box;

	PromptBoxYesClick(PromptBox box) {
		this.box = box;
	}

	@Override
	public final void onClick(View v) {
		box.finish();
		ActivityUtils.applyExitAnimation(box);
		if (PromptBox.dialogCallback != null) {
			PromptBox.dialogCallback.onStart();
		}
	}
}
