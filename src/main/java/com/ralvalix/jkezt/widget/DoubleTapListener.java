/*
 * Double-tap handler that toggles a DoubleScaleImageView between its initial scale and its
 * double-tap scale, animating around the tap point.
 */
package com.ralvalix.jkezt.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final DoubleScaleImageView view;

    DoubleTapListener(DoubleScaleImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // A double tap while a zoom is running is consumed and ignored; the flag is set below and
        // ZoomAnimRunnable clears it once it reaches its target.
        if (this.view.isAutoScaling) {
            return true;
        } else {
            float x = e.getX();
            float y = e.getY();
            // Below the double-tap scale the view zooms in to it, otherwise it zooms back to
            // initScale; the first frame runs after 16 ms.
            if (this.view.getScale() < this.view.doubleTapScale) {
                this.view.postDelayed(new ZoomAnimRunnable(this.view, this.view.doubleTapScale, x, y), 16L);
            } else {
                this.view.postDelayed(new ZoomAnimRunnable(this.view, this.view.initScale, x, y), 16L);
            }

            this.view.isAutoScaling = true;
            return true;
        }
    }
}
