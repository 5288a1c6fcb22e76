/*
 * A callback that reports a rectangle's left, top, width and height, then completion.
 */
package com.ralvalix.jkezt.callback;

public interface RegionListener {
    public void onRegionChanged(int left, int top, int width, int height);
    public void onComplete();
}
