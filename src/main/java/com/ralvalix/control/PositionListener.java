/*
 * Declares a single callback, onPosition, that receives one integer position.
 */
package com.ralvalix.control;

public interface PositionListener {

	public abstract void onPosition(int position);
}
