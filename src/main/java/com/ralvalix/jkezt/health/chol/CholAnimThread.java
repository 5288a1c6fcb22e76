/*
 * Thread whose run calls CholProgressAnimator.animateProgress for its animator, so that loop runs
 * on this thread.
 */
package com.ralvalix.jkezt.health.chol;

/**
 * 在后台推进圆环进度
 */
final class CholAnimThread extends Thread {
	final CholProgressAnimator animator;

	CholAnimThread(CholProgressAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		CholProgressAnimator.animateProgress(animator);
	}
}
