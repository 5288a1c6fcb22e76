/*
 * Abstract class with no members; subclasses inherit nothing from it.
 */
package com.ralvalix.bluetoothUtil;

public abstract class BluetoothBase {
}
