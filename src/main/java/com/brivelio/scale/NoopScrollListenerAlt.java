/*
 * Scroll listener for the trend screen that ignores every offset; the constructor keeps no
 * reference to the activity.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class NoopScrollListenerAlt
        implements ScrollListener {

    NoopScrollListenerAlt(BTScale_DetaTrend activity) {
    }

    @Override
    public final void onScrolled(int i) {
    }
}
