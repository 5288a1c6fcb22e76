/*
 * Declares a single completion callback, onDone, taking no arguments and returning nothing.
 */
package com.ralvalix.control;

public abstract interface Callback {

	public abstract void onDone();
}
