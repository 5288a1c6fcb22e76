/*
 * Receives a single string result, such as a refreshed profile value.
 */
package com.ralvalix.jkezt.net;

public interface StringListener {
	public void onResult(String value);
}
