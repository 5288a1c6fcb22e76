/*
 * Animates a DoubleScaleImageView's matrix toward a target scale, one multiplicative step per 16
 * ms frame about a fixed pivot, and clears the view's isAutoScaling flag when done. Each frame
 * scales the matrix, lets the view correct borders and centring, and applies the matrix before
 * checking progress.
 */
package com.ralvalix.jkezt.widget;

final class ZoomAnimRunnable implements Runnable {
    final DoubleScaleImageView view;
    private final float zoomOutFactor;
    private final float zoomInFactor;
    private float scaleFactor;
    private float targetScale;
    private float pivotX;
    private float pivotY;

    public ZoomAnimRunnable(DoubleScaleImageView view, float targetScale, float pivotX, float pivotY) {
        this.view = view;
        // Each frame grows or shrinks the scale by 7%: from 1.0 toward 2.0, 1.07^10 is about 1.97
        // and 1.07^11 about 2.10, so the eleventh frame overshoots and triggers the final snap.
        this.zoomInFactor = 1.07F;
        this.zoomOutFactor = 0.93F;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // The step direction is chosen once, from the scale at the time this runnable is created.
        if (view.getScale() < targetScale) {
            this.scaleFactor = this.zoomInFactor;
        }

        if (view.getScale() > targetScale) {
            this.scaleFactor = this.zoomOutFactor;
        }

    }

    @Override
    public final void run() {
        this.view.scaleMatrix.postScale(this.scaleFactor,this.scaleFactor,this.pivotX, this.pivotY);
        this.view.checkBorderAndCenter();
        this.view.setImageMatrix(this.view.scaleMatrix);
        float currentScale = this.view.getScale();
        // Finished when a zoom in has reached or passed the target, or a zoom out has reached or
        // dropped below it; otherwise the next frame is posted.
        if ((this.scaleFactor <= 1.0F || currentScale >= this.targetScale) && (this.scaleFactor >= 1.0F || currentScale <= this.targetScale)) {
            // target passed: snap exactly to the target scale
            currentScale = this.targetScale / currentScale;
            // The correction factor is target divided by current, for example 2.0 / 2.10 ≈ 0.95,
            // which returns the scale to exactly 2.0.
            this.view.scaleMatrix.postScale(currentScale,currentScale, this.pivotX, this.pivotY);
            this.view.checkBorderAndCenter();
            this.view.setImageMatrix(this.view.scaleMatrix);
            this.view.isAutoScaling = false;
        } else {
            this.view.postDelayed(this, 16L);
        }
    }
}
