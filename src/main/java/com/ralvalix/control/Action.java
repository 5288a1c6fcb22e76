/*
 * Declares a single callback, perform, that takes no arguments and returns nothing.
 */
package com.ralvalix.control;

public interface Action {
	void perform();
}
