/*
 * Writes each animated value into a RaiseNumberAnimTextView, formatted according to the view's
 * showType.
 */
package com.ralvalix.jkezt.widget;

import android.animation.ValueAnimator;

import com.ralvalix.jkezt.utils.NumberUtils;

final class NumberAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RaiseNumberAnimTextView view;

    NumberAnimUpdateListener(RaiseNumberAnimTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The float modes turn the animated value into a string, parse it with NumberUtils and
        // format it to one or two decimals. INT shows the value's own string, and any other
        // showType leaves the text unchanged.
        if (this.view.showType == RaiseNumberAnimTextView.ShowType.FLOAT_ONE) {
            this.view.setText(NumberUtils.formatOneDecimal(NumberUtils.parseNumber(animation.getAnimatedValue().toString())));
        } else if (this.view.showType == RaiseNumberAnimTextView.ShowType.INT) {
            this.view.setText(animation.getAnimatedValue().toString());
        } else if (this.view.showType == RaiseNumberAnimTextView.ShowType.FLOAT_TWO) {
            this.view.setText(NumberUtils.formatTwoDecimals(NumberUtils.parseNumber(animation.getAnimatedValue().toString())));
        }

    }
}
