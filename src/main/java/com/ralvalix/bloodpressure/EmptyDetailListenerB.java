package com.ralvalix.bloodpressure;

import android.support.v4.b.b_2;

/**
 * Second listener for BTBp_Detail that does nothing.
 */
final class EmptyDetailListenerB implements b_2 {

    /**
     * The detail argument is ignored and no state is kept.
     */
    EmptyDetailListenerB(BTBp_Detail detail) {}
}
