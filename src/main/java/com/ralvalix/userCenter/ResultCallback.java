/*
 * Callback for request outcomes; the handlers here pass 1 on success and 0 otherwise.
 */
package com.ralvalix.userCenter;

public interface ResultCallback {
	void onResult(int resultCode);
}
