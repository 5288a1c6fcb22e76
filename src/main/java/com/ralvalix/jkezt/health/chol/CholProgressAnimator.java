/*
 * Drives the cholesterol ring view. The constructor sets the view's max to 6.2 and its colors from
 * the value. animateProgress then advances the progress in 20 steps of 30 ms, choosing the
 * per-step increment and the max from the value. getStatusColor maps a status code to a fixed
 * color, and getColor and getLabel read back the view's current color and status text.
 */
package com.ralvalix.jkezt.health.chol;

import android.graphics.Color;

public final class CholProgressAnimator {
    CholView view;
    /**
     * progress starts at 0 and accumulates across the animation steps; value selects which
     * increment branch is used.
     */
    float value, progress;
    float minRange, maxRange;
    float maxValue = 6.2f;
    public CholAnimThread animThread = new CholAnimThread(this);

    public CholProgressAnimator(CholView valuesView, float value, float min, float max) {
        valuesView.setMax(maxValue);
        valuesView.setValueToColors(value);
        view = valuesView;
        this.value = value;
        this.minRange = min;
        this.maxRange = max;
        this.progress = 0f;
    }

    /**
     * 获取状态颜色
     */
    public static int getStatusColor(int status) { // 获取状态颜色
        // Statuses 0 to 3 each get their own color; any other status falls back to black.
        int color = Color.parseColor("#000000");
        if (status == 2) {
            color = Color.parseColor("#2173ee");
        } else if (status == 3) {
            color = Color.parseColor("#feb030");
        } else if (status == 0) {
            color = Color.parseColor("#7897A4");
        } else if (status == 1) {
            color = Color.parseColor("#008000");
        }
        return color;
    }

    // 分20步推进圆环进度，每步间隔30毫秒
    static void animateProgress(CholProgressAnimator animator) {
        for (int i = 0; i < 20; i++) {
            float max;
            // Over 20 steps: a value of 0 adds 18 per step, giving 360 against max 360. Otherwise
            // a value below 6.2 adds value/20 per step, which totals value; for example, 5.0
            // reaches 5.0 against 6.2.
            if (animator.value == 6.2) {
                animator.progress += 0.31f;
                max = animator.maxValue;
            } else if (animator.value > 6.2) {
                // Above 6.2 each step adds 16.75, so 20 steps reach 335, matching the max of 335
                // set here.
                animator.progress += 16.75f;
                max = 335.0f;
            } else if (animator.value == 0f) {
                animator.progress += 18.0f;
                max = 360.0f;
            } else {
                animator.progress += (float) (animator.value / 20.0);
                max = animator.maxValue;
            }
            animator.view.setMax(max);
            animator.view.setProgress(animator.progress, animator.minRange, animator.maxRange);
            try {
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public int getColor() {
        return view.getColor();
    }

    public String getLabel() {
        return view.getStatusText();
    }
}
