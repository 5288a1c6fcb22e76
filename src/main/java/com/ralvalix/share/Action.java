/*
 * Base callback with no-op hooks; subclasses override onAction or onResult to react.
 */
package com.ralvalix.share;

public class Action {


	public Action(Share share) {
	}

	public void onAction() {
	}

	public void onResult(boolean flag) {
	}
}
