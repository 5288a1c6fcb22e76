/*
 * Holds no state; its constructor accepts a DetailedInfo and ignores it.
 */
package com.ralvalix.healthInformation;

public class DetailedInfoHelper {
	DetailedInfoHelper(DetailedInfo owner) {
	}
}
