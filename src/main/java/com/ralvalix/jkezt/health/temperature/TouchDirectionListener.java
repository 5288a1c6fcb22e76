/*
 * Records the finger's horizontal direction on TptMain. ACTION_DOWN stores the start x, and each
 * ACTION_MOVE compares against the last x before updating it.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.MotionEvent;
import android.view.View;

final class TouchDirectionListener implements View.OnTouchListener {
    final TptMain main;

    TouchDirectionListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float pointerX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            main.offset = pointerX;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A leftward move gives 0, and a rightward or zero move gives 1, matching
            // PageChangeListener's forward/backward values.
            if (pointerX - main.offset < 0.0F) {
                main.loadDirection = 0;
            } else {
                main.loadDirection = 1;
            }
            main.offset = pointerX;
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
