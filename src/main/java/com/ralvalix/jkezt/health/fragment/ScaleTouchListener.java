package com.ralvalix.jkezt.health.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks the swipe direction from the finger movement and sets slideDirection the same way the
 * page listener does.
 */
final class ScaleTouchListener implements View.OnTouchListener {
    final ScaleFragment fragment;

    ScaleTouchListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float pxLeft = event.getX();

        // Action 0 is ACTION_DOWN, and action 2 below is ACTION_MOVE.
        if (event.getAction() == MotionEvent.ACTION_DOWN)//按下
        {
            fragment.heightValue = pxLeft;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE)//移动
        {
            float delta = pxLeft - fragment.heightValue;
            if (delta < 0)//左移
            {
                fragment.slideDirection = 0;
            } else//右移
            {
                fragment.slideDirection = 1;
            }
            // The position is stored on every move, so each move is compared with the previous
            // one, not with the touch-down point.
            fragment.heightValue = pxLeft;
        }
        // Returning false leaves the event to the pager so it still scrolls.
        return false;
    }
}
