/*
 * A pair of callbacks, signalled on start and on stop.
 */
package com.ralvalix.jkezt.callback;

public abstract interface StartStopListener {
    public abstract void onStart();

    public abstract void onStop();

}
