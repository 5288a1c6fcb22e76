package com.ralvalix.bloodpressure;

import android.support.v4.b.b_2;

/**
 * Listener for BTBp_Detail that does nothing.
 */
final class EmptyDetailListener implements b_2 {

    /**
     * The detail argument is ignored and no state is kept.
     */
    EmptyDetailListener(BTBp_Detail detail) {}
}
