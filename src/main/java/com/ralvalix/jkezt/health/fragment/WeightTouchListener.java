/*
 * Tracks the finger's horizontal movement on the weight page and writes the last direction into
 * scrollDirection, keeping the previous x position in the fragment's weight field.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.MotionEvent;
import android.view.View;

final class WeightTouchListener implements View.OnTouchListener {
    final WeightFragment fragment;

    WeightTouchListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float curX = event.getX();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.weight = curX;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Compared with the previous sample: a press at x 200 then a move to 180 gives −20, so
            // 0; no movement counts as 1.
            if (curX - fragment.weight < 0) {// 手指左滑
                fragment.scrollDirection = 0;
            } else {// 手指右滑
                fragment.scrollDirection = 1;
            }
            fragment.weight = curX;
        }
        // Returning false leaves the event unconsumed, so the view underneath still gets the
        // swipe.
        return false;
    }
}
