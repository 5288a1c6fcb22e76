/*
 * Enum with two constants and no fields or methods.
 */
package com.ralvalix.bluetooth.ble;

public enum BtbType
{
	BTBPTYPE,
	BTBSTYPE
}
