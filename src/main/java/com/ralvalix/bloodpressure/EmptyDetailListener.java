package com.ralvalix.bloodpressure;

import com.ralvalix.control.Marker;

/**
 * Listener for BTBp_Detail that does nothing.
 */
final class EmptyDetailListener implements Marker {

    /**
     * The detail argument is ignored and no state is kept.
     */
    EmptyDetailListener(BTBp_Detail detail) {}
}
