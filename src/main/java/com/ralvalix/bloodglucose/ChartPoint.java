/*
 * Mutable holder for one plotted point's on-screen x and y pixels.
 */
package com.ralvalix.bloodglucose;

final class ChartPoint {

	/** x*/
	float pointX;

	/** y*/
	float pointY;

	ChartPoint() {
	}

}
