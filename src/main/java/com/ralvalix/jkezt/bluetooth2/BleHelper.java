/*
 * Holds an empty final class that declares no fields or methods.
 */
package com.ralvalix.jkezt.bluetooth2;

public final class BleHelper {
}
