package com.ralvalix.bloodpressure;

import com.ralvalix.control.Marker;

/**
 * Second listener for BTBp_Detail that does nothing.
 */
final class EmptyDetailListenerB implements Marker {

    /**
     * The detail argument is ignored and no state is kept.
     */
    EmptyDetailListenerB(BTBp_Detail detail) {}
}
