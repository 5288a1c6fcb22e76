/*
 * Holds static chart range values: visiblePointCount starts at 7, and the three float fields start
 * at zero.
 */
package com.ralvalix.jkezt.draw.base.model;

public final class DrawConstants {

    public static float minValue;
    public static float maxValue;
    public static float valueStep;
    public static int visiblePointCount = 7;
}
